/*
 * Fetches several kinds of search-related configuration through SearchConfigRequestHelper and
 * publishes each result to its own lazily created LiveData holder. The one exception is the gas
 * source config, which is written to shared preferences under GAS_SOURCE_CONFIG_JSON. Most request
 * methods read only the first OperateInfo of the response's map app configs, parse its JSON value
 * with GsonUtil and post what they get. Failures mostly post null, or store an empty string, so
 * observers can tell that nothing usable arrived. UI code and the network callbacks meet only
 * through these holders, because postValue hands values to the main thread.
 */
package com.huawei.maps.businessbase.request;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.retrievalservice.bean.BottomMenu;
import com.huawei.maps.businessbase.retrievalservice.bean.OperateInfo;
import com.huawei.maps.businessbase.retrievalservice.bean.OperateResponse;
import com.huawei.maps.businessbase.retrievalservice.bean.PoiIconBean;
import com.huawei.maps.businessbase.retrievalservice.bean.PoiTicketsInfo;
import com.huawei.maps.businessbase.retrievalservice.bean.PoiVideoPicBean;
import com.huawei.maps.businessbase.retrievalservice.bean.SearchConfigResponse;
import com.huawei.maps.businessbase.retrievalservice.bean.ThirdPartBean;
import com.huawei.maps.businessbase.utils.SearchConfigRequestHelper;
import com.huawei.maps.utils.MapSharedPreUtil;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SearchConfigRequester extends BaseRequester {
    /**
     * This preference key holds the JSON value of the first gas source config entry. It holds an
     * empty string when the request failed or returned nothing usable.
     */
    public static final String GAS_SOURCE_CONFIG_JSON = "gas_source_config_json";

    private static final String TAG = "SearchConfigRequester";

    /**
     * This holder is written only when the search config request succeeds. A failure leaves its
     * last value in place.
     */
    private MutableLiveData<SearchConfigResponse> mSearchConfigResponse;

    private MapMutableLiveData<List<OperateInfo>> mOperateData;

    private MutableLiveData<JsonObject> mSearchConfigJson;

    private MapMutableLiveData<ThirdPartBean> thirdPartData;

    private MapMutableLiveData<BottomMenu> mBottomMenuData;

    private MapMutableLiveData<List<PoiIconBean>> mPoiIconData;

    private MapMutableLiveData<List<PoiTicketsInfo>> mPoiTicketsInfo;

    private MapMutableLiveData<List<PoiVideoPicBean>> mPoiVideoPicData;

    /**
     * Each getter creates its holder on the first call and returns the same instance afterwards.
     * Observers and the request callbacks therefore share one holder per kind of data.
     */
    public MapMutableLiveData<BottomMenu> getBottomMenuData() {
        if (mBottomMenuData == null) {
            mBottomMenuData = new MapMutableLiveData<>();
        }
        return mBottomMenuData;
    }

    public MutableLiveData<SearchConfigResponse> getConfigResponse() {
        if (mSearchConfigResponse == null) {
            mSearchConfigResponse = new MutableLiveData<>();
        }
        return mSearchConfigResponse;
    }

    public MutableLiveData<List<OperateInfo>> getOperateData() {
        if (mOperateData == null) {
            mOperateData = new MapMutableLiveData<>();
        }

        return mOperateData;
    }

    public MutableLiveData<List<PoiIconBean>> getPoiIconData() {
        if (mPoiIconData == null) {
            mPoiIconData = new MapMutableLiveData<>();
        }
        return mPoiIconData;
    }

    public MutableLiveData<List<PoiTicketsInfo>> getPoiTicketsData() {
        if (mPoiTicketsInfo == null) {
            mPoiTicketsInfo = new MapMutableLiveData<>();
        }
        return mPoiTicketsInfo;
    }
    public MutableLiveData<List<PoiVideoPicBean>> getPoiVideoPicData() {
        if (mPoiVideoPicData == null) {
            mPoiVideoPicData = new MapMutableLiveData<>();
        }
        return mPoiVideoPicData;
    }

    public MutableLiveData<JsonObject> getSearchConfigJson() {
        if (mSearchConfigJson == null) {
            mSearchConfigJson = new MapMutableLiveData<>();
        }

        return mSearchConfigJson;
    }

    public MapMutableLiveData<ThirdPartBean> getThirdPartData() {
        if (thirdPartData == null) {
            thirdPartData = new MapMutableLiveData<>();
        }
        return thirdPartData;
    }

    /**
     * get bottom menu config
     */
    public void getBottomMenu() {
        // Only the first config entry is used and any further entries are ignored. The parsed menu
        // is posted exactly as GsonUtil returns it.
        SearchConfigRequestHelper.requestBottomMenu(new DefaultObserver<OperateResponse>() {
            @Override
            public void onSuccess(OperateResponse result) {
                LogM.logWarning(TAG, "getBottomMenu end -- success");
                if (result != null && !ValidateUtil.isEmptyCollection(result.getMapAppConfigs())) {
                    OperateInfo operateInfo = result.getMapAppConfigs().get(0);
                    BottomMenu menu = GsonUtil.fromJson(operateInfo.getJsonValue(), BottomMenu.class);
                    getBottomMenuData().postValue(menu);
                } else {
                    // A null or empty response posts null, so observers drop any menu shown
                    // earlier.
                    getBottomMenuData().postValue(null);
                }
            }

            @Override
            public void onFail(int errorCode, @NonNull ResponseData responseData, String errMsg) {
                LogM.logError(TAG, "getBottomMenu end -- fail" + errMsg);
                getBottomMenuData().postValue(null);
            }
        });
    }

    /**
     * get and save gas source configs
     */
    public void getGasSourceConfig() {
        // ConfigRequestObserver's no-op callbacks are overridden here. The result is stored in
        // preferences instead of being posted to a holder.
        SearchConfigRequestHelper.requestGasSource(new ConfigRequestObserver() {
            @Override
            public void onSuccess(OperateResponse response) {
                LogM.logWarning(TAG, "getGasSourceConfig end -- success");
                if (response == null || ValidateUtil.isEmptyCollection(response.getMapAppConfigs())) {
                    // An empty string, rather than removing the key, marks "no gas source config"
                    // for readers of this preference.
                    MapSharedPreUtil.putString(GAS_SOURCE_CONFIG_JSON, "", CommonUtil.getContext());
                    return;
                }
                OperateInfo operateInfo = response.getMapAppConfigs().get(0);
                // A null first entry is treated like an empty response and clears the stored
                // value.
                if (operateInfo == null) {
                    MapSharedPreUtil.putString(GAS_SOURCE_CONFIG_JSON, "", CommonUtil.getContext());
                    return;
                }
                MapSharedPreUtil.putString(GAS_SOURCE_CONFIG_JSON, operateInfo.getJsonValue(), CommonUtil.getContext());
            }

            @Override
            public void onFail(int errorCode, @NonNull ResponseData responseData, String errMsg) {
                LogM.logError(TAG, "getGasSourceConfig end -- fail" + errMsg);
                MapSharedPreUtil.putString(GAS_SOURCE_CONFIG_JSON, "", CommonUtil.getContext());
            }
        });
    }

    public void getOperateInfo() {
        SearchConfigRequestHelper.requestPoiCard(new DefaultObserver<OperateResponse>() {
            @Override
            public void onSuccess(OperateResponse result) {
                LogM.logWarning(TAG, "getOperateInfo end -- success");
                if (result != null && !ValidateUtil.isEmptyCollection(result.getMapAppConfigs())) {
                    // The config list is reversed in place before being posted, so the last
                    // configured card comes first. For example, entries [A, B, C] are posted as
                    // [C, B, A].
                    Collections.reverse(result.getMapAppConfigs());
                    getOperateData().postValue(result.getMapAppConfigs());
                } else {
                    getOperateData().postValue(null);
                }
            }

            @Override
            public void onFail(int errorCode, @NonNull ResponseData responseData, String errMsg) {
                LogM.logError(TAG, "getOperateInfo end -- fail" + errMsg);
                getOperateData().postValue(null);
            }
        });

    }

    public void getPoiIconInfo() {
        SearchConfigRequestHelper.requestPoiIcon(new DefaultObserver<OperateResponse>() {
            @Override
            public void onSuccess(OperateResponse result) {
                LogM.logDebug(TAG, "getPoiIcon end -- success");
                if (result == null || ValidateUtil.isEmptyCollection(result.getMapAppConfigs())) {
                    getPoiIconData().postValue(null);
                    return;
                }
                OperateInfo operateInfo = result.getMapAppConfigs().get(0);
                // A null first entry or an unparsable list returns without posting, so the holder
                // keeps its previous value. This differs from an empty response, which posts null.
                if (operateInfo == null) {
                    return;
                }
                List<PoiIconBean> iconBeans = GsonUtil.fromJsonList(operateInfo.getJsonValue(), PoiIconBean.class);
                if (iconBeans == null) {
                    return;
                }
                getPoiIconData().postValue(iconBeans);
            }

            @Override
            public void onFail(int errorCode, @NonNull ResponseData responseData, String errMsg) {
                LogM.logDebug(TAG, "getPoiIcon end -- fail" + errMsg);
                getPoiIconData().postValue(null);
            }
        });
    }

    /**
     * get poi tickets config
     */
    public void getPoiTicketsConfig() {
        SearchConfigRequestHelper.requestPoiTickets(new DefaultObserver<OperateResponse>() {
            @Override
            public void onSuccess(OperateResponse result) {
                LogM.logWarning(TAG, "getPoiTicketsData end -- success");
                if (result == null || ValidateUtil.isEmptyCollection(result.getMapAppConfigs())) {
                    getPoiTicketsData().postValue(null);
                    return;
                }
                OperateInfo operateInfo = result.getMapAppConfigs().get(0);
                List<PoiTicketsInfo> ticketsMenu = GsonUtil.fromJsonList(operateInfo.getJsonValue(), PoiTicketsInfo.class);
                if (ticketsMenu == null) {
                    return;
                }
                // Sources are upper-cased with Locale.ROOT so the result does not depend on the
                // device locale; "abc" always becomes "ABC".
                for (PoiTicketsInfo element : ticketsMenu) {
                    element.setSource(element.getSource().toUpperCase(Locale.ROOT));
                }

                getPoiTicketsData().postValue(ticketsMenu);
            }

            @Override
            public void onFail(int errorCode, @NonNull ResponseData responseData, String errMsg) {
                LogM.logError(TAG, "getPoiTicketsData end -- fail" + errMsg);
                getPoiTicketsData().postValue(null);
            }
        });
    }
    public void getPoiVideoPicInfo() {
        SearchConfigRequestHelper.requestPoiVideoPic(new DefaultObserver<OperateResponse>() {
            @Override
            public void onSuccess(OperateResponse result) {
                LogM.logWarning(TAG, "getPoiVideoPicInfo end -- success");
                if (result == null || ValidateUtil.isEmptyCollection(result.getMapAppConfigs())) {
                    getPoiVideoPicData().postValue(null);
                    return;
                }
                OperateInfo operateInfo = result.getMapAppConfigs().get(0);
                // As in getPoiIconInfo, a null entry or a null parse result leaves the holder
                // unchanged, while an empty response posts null.
                if (operateInfo == null) {
                    return;
                }
                List<PoiVideoPicBean> videoPicBeans = GsonUtil.fromJsonList(operateInfo.getJsonValue(), PoiVideoPicBean.class);
                if (videoPicBeans == null) {
                    return;
                }
                getPoiVideoPicData().postValue(videoPicBeans);
            }

            @Override
            public void onFail(int errorCode, @NonNull ResponseData responseData, String errMsg) {
                LogM.logError(TAG, "getPoiVideoPicInfo end -- fail" + errMsg);
                getPoiVideoPicData().postValue(null);
            }
        });
    }

    public void getSearchConfig() {
        SearchConfigRequestHelper.requestSearchConfig(new DefaultObserver<SearchConfigResponse>() {
            @Override
            public void onSuccess(SearchConfigResponse result) {
                LogM.logWarning(TAG, "getSearchConfig--onSuccess");
                // A success posts both the full response and its dynamic card cloud data, each to
                // its own holder.
                getConfigResponse().postValue(result);
                getSearchConfigJson().postValue(result.getDynamicCardCloudData());
            }

            @Override
            public void onFail(int errorCode, @NonNull ResponseData responseData, String errMsg) {
                LogM.logError(TAG, "getSearchConfig---onFail:" + errMsg);
                // A failure stores the server response code on this requester through setCode. It
                // posts null only to the JSON holder and leaves the config response holder
                // untouched.
                SearchConfigRequester.this.setCode(responseData.getCode());
                getSearchConfigJson().postValue(null);
            }
        });
    }

    /**
     * get third party config
     */
    public void getThirdPart() {
        SearchConfigRequestHelper.requestThirdPartySource(new DefaultObserver<OperateResponse>() {
            @Override
            public void onSuccess(OperateResponse result) {
                LogM.logWarning(TAG, "getThirdParty end -- success");
                // An empty response, a null entry or a null parse result returns without posting.
                // Only a failed request posts null here.
                if (result == null || ValidateUtil.isEmptyCollection(result.getMapAppConfigs())) {
                    return;
                }

                OperateInfo operateInfo = result.getMapAppConfigs().get(0);
                if (operateInfo == null) {
                    return;
                }

                ThirdPartBean third = GsonUtil.fromJson(operateInfo.getJsonValue(), ThirdPartBean.class);
                if (third == null) {
                    return;
                }
                // The icon URL comes from the OperateInfo entry rather than from the parsed JSON,
                // so it is copied onto the bean before posting.
                third.setIconUrl(operateInfo.getIconUrl());
                getThirdPartData().postValue(third);
            }

            @Override
            public void onFail(int errorCode, @NonNull ResponseData responseData, String errMsg) {
                LogM.logError(TAG, "getThirdParty end -- fail" + errMsg);
                getThirdPartData().postValue(null);
            }
        });
    }

    /**
     * Provides empty callbacks for requests that need to override only what they use. The private
     * constructor limits instantiation, including anonymous subclasses such as the one in
     * getGasSourceConfig, to code inside SearchConfigRequester.
     */
    public static class ConfigRequestObserver extends DefaultObserver<OperateResponse> {
        private ConfigRequestObserver() {
        }

        @Override
        public void onSuccess(OperateResponse result) {
        }

        @Override
        public void onFail(int errorCode, @NonNull ResponseData responseData, String errMsg) {
        }
    }
}
