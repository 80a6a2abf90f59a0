/*
 * Holds the view state for a travel home screen and fills it from network calls. getReverseGeocode
 * takes the map camera's target point and sends it to the site reverse geocode endpoint.
 * OnReverseGeocodeListener then parses the reply through dealResponse and getRspCharset and hands
 * the site list to the caller's listener. queryMenuData, queryVoucher and queryVoucherContent each
 * start one asynchronous TravelManager request and post the parsed result, or null on failure,
 * into their LiveData fields, so observers must accept null. The three queries share no fields, so
 * their call order does not matter.
 */
package com.huawei.petal.ride.travel.viewmodel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.network.base.common.Headers;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.map.mapapi.model.CameraPosition;
import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.NetworkRequestManager;
import com.huawei.maps.businessbase.utils.RequestAssembleUtil;
import com.huawei.maps.businessbase.utils.SiteRestUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.commonui.databind.DataBoundListAdapter;
import com.huawei.maps.travel.init.repository.TravelManager;
import com.huawei.maps.travel.init.request.PortalConfigRequest;
import com.huawei.maps.travel.init.request.QueryMyVoucherRequest;
import com.huawei.maps.travel.init.response.TravelBaseResp;
import com.huawei.maps.travel.init.response.bean.CurrentOrder;
import com.huawei.maps.travel.init.response.bean.QueryVoucherResponse;
import com.huawei.maps.travel.init.response.bean.TravelConfig;
import com.huawei.maps.travelbusiness.network.DefaultObserver;
import com.huawei.maps.travelbusiness.network.ResponseData;
import com.huawei.petal.ride.travel.api.ReverseGeocodeListener;
import com.huawei.petal.ride.travel.carmodel.bean.HomeMenu;
import com.huawei.petal.ride.travel.carmodel.bean.HomeVoucher;
import com.huawei.petal.ride.travel.util.TravelUtil;
import com.huawei.secure.android.common.util.SafeString;

import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class TravelViewModel extends TravelBaseViewModel {

    private static final String TAG = "TravelViewModel";

    /**
     * Bound text for the origin address; written by setFromAddress and exposed by getFromAddress.
     */
    public ObservableField<String> mFromAddress = new ObservableField<>();

    public ObservableField<String> mToAddress = new ObservableField<>();

    /**
     * Latest voucher query result; null after a failed call or when the reply wrapper is null.
     */
    public MutableLiveData<QueryVoucherResponse> voucherResponse = new MutableLiveData<>();

    /**
     * Voucher display settings parsed from the "homeCoupon" portal entry; null on failure or
     * missing data.
     */
    public MutableLiveData<HomeVoucher> voucherConfig = new MutableLiveData<>();

    /**
     * No method here assigns this adapter; holders of the ViewModel set it and read it through
     * getMenuAdapter.
     */
    public MapMutableLiveData<DataBoundListAdapter> menuAdapter = new MapMutableLiveData<>();

    /**
     * Menu entries parsed from the "indexBannerHilives" portal entry; null when the call fails or
     * the payload is missing.
     */
    public MapMutableLiveData<List<HomeMenu>> homeMenu = new MapMutableLiveData<>();

    /**
     *主页菜单是否显示
     */
    public MapMutableLiveData<Boolean> isShowMenu = new MapMutableLiveData<>(false);

    /**
     * 当前订单详情是否显示
     */
    public ObservableField<Boolean> isShowCurrentOrder = new ObservableField<>(false);

    /**
     * 当前订单的适配器
     */
    public MapMutableLiveData<DataBoundListAdapter> currentOrderAdapter = new MapMutableLiveData<>();

    /**
     * 当前订单列表
     */
    public MapMutableLiveData<List<CurrentOrder>> currentOrderList = new MapMutableLiveData<>();

    /**
     * 设置帐号检查是否需要绑定手机号
     */
    private MutableLiveData<Boolean> isNeedRequestBindPhone = new MutableLiveData<>(false);

    /**
     * 根据经纬度获取详细城市信息
     * @param reverseGeocodeListener - 反向地理编码结果回调接口
     */
    public void getReverseGeocode(ReverseGeocodeListener reverseGeocodeListener) {
        // Both key checks report the failure to the listener when either key is missing.
        if (TextUtils.isEmpty(MapApiKeyClient.getMapApiKey())) {
            LogM.logError(TAG, "getReverseGeocode failed, no getMapApiKey");
            reverseGeocodeListener.onGeocodeFailed();
            return;
        }
        // Only this second key goes into the request URL; the map key above is only checked for
        // presence.
        String apiKey = RequestAssembleUtil.getApiKey();
        if (TextUtils.isEmpty(apiKey)) {
            LogM.logError(TAG, "getReverseGeocode failed, no apikey");
            reverseGeocodeListener.onGeocodeFailed();
            return;
        }
        // Without a camera position, no request is sent and the listener is not called at all.
        CameraPosition cameraPosition = MapHelper.getInstance().getCameraPosition();
        if (cameraPosition != null) {
            // The URL is the site base URL plus the reverse geocode path carrying apiKey; the
            // result arrives later through OnReverseGeocodeListener.
            NetworkRequestManager.getReverseGeocodebyLatLng(MapHttpClient.getSiteUrl() + SiteRestUtil.reverseGeocodeUrl(apiKey), CommonUtil.getContext(), cameraPosition.target, new OnReverseGeocodeListener(reverseGeocodeListener));
        }
    }

    /**
     * 反向地理编码查询结果返回监听类
     */
    public static class OnReverseGeocodeListener implements NetworkRequestManager.OnNetworkListener {
        /**
         * Caller's listener; each network outcome, success or failure, is forwarded to it.
         */
        public ReverseGeocodeListener reverseGeocodeListener;

        public OnReverseGeocodeListener(ReverseGeocodeListener result) {
            this.reverseGeocodeListener = result;
        }

        @Override
        public void requestFail(String errorCode, String errorMessage) {
            LogM.logError(TAG, "getReverseGeocode is Failed." + errorMessage);
            reverseGeocodeListener.onGeocodeFailed();
        }

        @Override
        public void requestSuccess(Response rsp) {
            LogM.logError(TAG, "getReverseGeocode is requestSuccess.");
            // dealResponse can return null on a parse or read error, so onGeocodeSuccess may
            // receive null instead of a list.
            List<Site> sites = TravelViewModel.dealResponse(rsp);
            reverseGeocodeListener.onGeocodeSuccess(sites);
        }
    }

    /**
     * Parses the "sites" array of a reverse geocode response.
     * @param rsp the network response
     * @return the parsed sites, or null on failure
     */
    public static List<Site> dealResponse(Response<ResponseBody> rsp) {
        LogM.logDebug(TAG, "dealResponse start.");
        if (rsp == null) {
            LogM.logError(TAG, "the input param rsp is null.");
            return null;
        }
        // try-with-resources closes the body on every path, including when JSON parsing throws.
        try (ResponseBody body = rsp.getBody()) {
            if (body != null) {
                // Bytes are decoded with the charset named in the response headers, so non-UTF-8
                // replies are read correctly.
                String respBody = new String(body.bytes(), getRspCharset(rsp));
                JSONObject rspJsObj = new JSONObject(respBody);
                // A reply without a "sites" key makes getString throw JSONException, which is
                // logged and turns into a null result; a null body also falls through to null.
                return GsonUtil.fromJsonList(rspJsObj.getString("sites"), Site.class);
            }
        } catch (JSONException e) {
            LogM.logError(TAG, "JSONException err");
        } catch (IOException e) {
            LogM.logError(TAG, "IOException");
        }
        return null;
    }

    // Charset from the Content-Type header, UTF-8 if none is given
    private static String getRspCharset(Response<ResponseBody> response) {
        String defaultCharset = "UTF-8";
        Headers headers = Headers.of(response.getHeaders());
        String contentType = headers.get("Content-Type");
        if (!ValidateUtil.isBlank(contentType)) {
            // For example "application/json; charset=ISO-8859-1" finds "charset=" and returns
            // everything after it, "ISO-8859-1".
            int pos = contentType.indexOf("charset=");
            if (pos != -1) {
                return SafeString.substring(contentType, pos + "charset=".length());
            }
        }
        return defaultCharset;
    }

    public void setFromAddress(String address) {
        mFromAddress.set(address);
    }

    public void setToAddress(String address) {
        mToAddress.set(address);
    }

    public void queryMenuData() {
        // The same key is used as both name and subType to select the portal entry.
        PortalConfigRequest config = new PortalConfigRequest();
        config.setName("indexBannerHilives");
        config.setSubType("indexBannerHilives");
        TravelManager.getInstance().getPortalConfig(config, new DefaultObserver<TravelBaseResp<TravelConfig>>() {
            @Override
            public void onSuccess(TravelBaseResp<TravelConfig> data) {
                LogM.logInfo(TAG, "queryMenuData onSuccess");

                List<HomeMenu> menuList = null;

                // A null wrapper or a null payload leaves menuList null, which the next lines
                // treat as "no menu".
                if(data != null && data.getData() != null) {
                    String jsonValue = data.getData().getJsonValue();
                    menuList = GsonUtil.fromJsonList(jsonValue, HomeMenu.class);
                }

                // The menu is shown only for a non-null, non-empty list; a null or empty list
                // posts false.
                isShowMenu.postValue(!ValidateUtil.isEmptyCollection(menuList));
                // postValue is used because the callback may run off the main thread; LiveData
                // delivers the value on the main thread.
                homeMenu.postValue(menuList);
            }

            @Override
            public void onFailure(int errorCode, @NonNull ResponseData errorData, String errReason) {
                LogM.logInfo(TAG, "queryMenuData onFail code " + errorCode + " message " + errReason);
                // Failure clears the menu list and hides the menu, so entries from an earlier
                // success are not left visible.
                homeMenu.postValue(null);
                isShowMenu.postValue(false);
            }
        });
    }

    /**
     * Fixed values sent unchanged in every voucher query.
     */
    private static final String VOUCHER_REQUEST_PAGE_SIZE = "100";
    private static final String VOUCHER_REQUEST_SHEET_FLAG = "1010";
    /**
     * JSON rule asking the server to sort by the expireTime field in ascending order.
     */
    private static final String VOUCHER_REQUEST_ORDER_RULE = "[{\"sheet\":\"0100\",\"field\":\"expireTime\",\"sord\":\"asc\"}]";
    private static final String VOUCHER_REQUEST_VERSION = "100";
    private static final String VOUCHER_REQUEST_LANGUAGE = "zh";
    private static final String VOUCHER_REQUEST_DEVICE_TYPE = "unknown";
    private static final String VOUCHER_REQUEST_FEE_MODE = "0|1|2";
    public void queryVoucher() {
        LogM.logInfo(TAG, "start queryVoucher");
        QueryMyVoucherRequest queryMyVoucherRequest = new QueryMyVoucherRequest();
        // A new transaction id is generated for each call, so repeated queries are not sent with
        // the same id.
        queryMyVoucherRequest.setSrcTranID(TravelUtil.generateTransactionId()); // 请求流水ID
        queryMyVoucherRequest.setVersion(VOUCHER_REQUEST_VERSION);
        // Request timestamp in milliseconds, taken when the request is built.
        queryMyVoucherRequest.setTs(System.currentTimeMillis());
        // The appVersion field carries the scene code as a string.
        queryMyVoucherRequest.setAppVersion(String.valueOf(AppInitConfigUtil.getSceneCode()));
        queryMyVoucherRequest.setLanguage(VOUCHER_REQUEST_LANGUAGE);
        queryMyVoucherRequest.setDeviceType(VOUCHER_REQUEST_DEVICE_TYPE);
        queryMyVoucherRequest.setFeeMode(VOUCHER_REQUEST_FEE_MODE);
        queryMyVoucherRequest.setPageSize(VOUCHER_REQUEST_PAGE_SIZE);
        queryMyVoucherRequest.setSheetFlag(VOUCHER_REQUEST_SHEET_FLAG);
        queryMyVoucherRequest.setOrderRule(VOUCHER_REQUEST_ORDER_RULE);

        // The access token is read at call time, so the query uses whichever account is signed in
        // then.
        TravelManager.getInstance().getMyVoucher(AccountFactory.getAccountApi().getAccessToken(), queryMyVoucherRequest, new DefaultObserver<TravelBaseResp<QueryVoucherResponse>>() {
            @Override
            public void onSuccess(TravelBaseResp<QueryVoucherResponse> data) {
                LogM.logInfo(TAG, "queryVoucher onSuccess");

                if (data != null) {
                    // Even on success, data.getData() may be null, so observers can still get null
                    // here.
                    voucherResponse.postValue(data.getData());
                } else {
                    voucherResponse.postValue(null);
                }

            }

            @Override
            public void onFailure(int errorCode, @NonNull @NotNull ResponseData errorData, String errReason) {
                LogM.logError(TAG, "queryVoucher onFail code = " + errorCode + " message = " + errReason);
                voucherResponse.postValue(null);
            }
        });
    }

    public void queryVoucherContent() {
        PortalConfigRequest config = new PortalConfigRequest();
        // Selects the portal entry holding the home voucher settings; name and subType share the
        // key.
        config.setName("homeCoupon");
        config.setSubType("homeCoupon");
        TravelManager.getInstance().getPortalConfig(config, new DefaultObserver<TravelBaseResp<TravelConfig>>() {
            @Override
            public void onSuccess(TravelBaseResp<TravelConfig> data) {
                LogM.logInfo(TAG, "queryVoucherContent onSuccess");

                HomeVoucher result = null;

                if(data != null && data.getData() != null) {
                    String jsonValue = data.getData().getJsonValue();
                    // Parsed as a single object, unlike the menu entry, which is a list.
                    result = GsonUtil.fromJson(jsonValue, HomeVoucher.class);
                }

                voucherConfig.postValue(result);
            }

            @Override
            public void onFailure(int errorCode, @NonNull ResponseData errorData, String errReason) {
                LogM.logInfo(TAG, "queryVoucherContent onFail code " + errorCode + " message " + errReason);
                voucherConfig.postValue(null);
            }
        });
    }

    public MapMutableLiveData<DataBoundListAdapter> getMenuAdapter() {
        return menuAdapter;
    }

    public MapMutableLiveData<DataBoundListAdapter> getCurrentOrderAdapter() {
        return currentOrderAdapter;
    }

    public ObservableField<String> getFromAddress() {
        return mFromAddress;
    }

    public ObservableField<String> getToAddress() {
        return mToAddress;
    }

    public MutableLiveData<Boolean> getIsNeedRequestBindPhone() {
        return isNeedRequestBindPhone;
    }
}
