/*
 * Answers a nearby search around a point and posts a SearchNearbyResponse to a lazily created
 * LiveData. nearBySearch returns an empty response for an invalid coordinate and answers locally
 * when offline, as described in the existing comment. Otherwise it zips a reverse-geocode
 * Observable with a nearby-search Observable. The combiner builds the site list from the
 * reverse-geocode result, puts a "[Marked Location]" copy at the requested point first, and picks
 * the codes according to whether the query is empty. Because the synchronous paths call
 * LiveData.setValue, nearBySearch must be called on the main thread.
 */
package com.huawei.petal.ride.search.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.offline.OfflineDataManager;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.utils.POIShieldedListUtil;
import com.huawei.petal.ride.search.poi.NearbySearchRequest;
import com.huawei.petal.ride.search.poi.PoiRepository;
import com.huawei.petal.ride.search.poi.PoiRequestHelper;
import com.huawei.petal.ride.search.poi.ReverseGeocodeResponse;
import com.huawei.petal.ride.search.poi.SearchNearbyResponse;
import com.huawei.petal.ride.search.poi.SiteFormatUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NearBySearchRequester {
    private MapMutableLiveData<SearchNearbyResponse> nearbySearchResponse;

    /**
     * Creates the LiveData on first call, so every later value and observer uses the same
     * instance.
     */
    public MapMutableLiveData<SearchNearbyResponse> getNearbySearchResponse() {
        if (nearbySearchResponse == null) {
            nearbySearchResponse = new MapMutableLiveData<>();
        }
        return nearbySearchResponse;
    }

    public void nearBySearch(NearbySearchRequest request) {
        // An invalid location gets a new response with no sites and no codes set, posted
        // immediately.
        if (!SiteFormatUtil.isCoordinateValid(request.getLocation())) {
            SearchNearbyResponse result = new SearchNearbyResponse();
            getNearbySearchResponse().setValue(result);
            return;
        }
        // When OfflineDataManager.getInstance().getDownloadBasicStatus() is "2" and the network type is -1, the result is
        // answered locally without requests. An empty query gets a single "[Marked Location]" site
        // at the request point. A non-empty query gets an empty list, still with code 200 and
        // return code "0".
        boolean isOfflineTheme = "2".equals(OfflineDataManager.getInstance().getDownloadBasicStatus());
        if (isOfflineTheme && NetworkUtil.getNetworkType(CommonUtil.getContext()) == -1) {
            Site markSite = new Site();
            markSite.setLocation(request.getLocation());
            markSite.setName("[Marked Location]");
            List<Site> tempList = new ArrayList<>();
            if (TextUtils.isEmpty(request.getQuery())) {
                tempList.add(markSite);
            }
            SearchNearbyResponse result = new SearchNearbyResponse();
            result.setCode(200);
            result.setReturnCode("0");
            result.setSites(tempList);
            getNearbySearchResponse().setValue(result);
            return;
        }
        // Both are raw Observables. When either is null, nothing is posted for this request.
        Observable rGObservable = PoiRepository.getInstance().getReverseGeocodebyLatLng(request);
        Observable searchNearbyResponseObservable = PoiRequestHelper.searchNearby(CommonUtil.getContext(), request);
        // ReverseGeocode和searchNearby都是异步请求,用Observable.zip合并两者的返回
        if (rGObservable != null && searchNearbyResponseObservable != null) {
            // Only reverse-geocode sites enter the list. Example: an empty query with
            // reverse-geocode sites [A, B] gives [marked copy of A, A, B]. A non-empty query gives
            // just [marked copy of A].
            Observable.zip(rGObservable, searchNearbyResponseObservable, (BiFunction<ResponseData, ResponseData, SearchNearbyResponse>) (responseData, searchNearbyResponse) -> {
                SearchNearbyResponse mResult = new SearchNearbyResponse();
                List<Site> tempList = new ArrayList<>();
                if (responseData instanceof ReverseGeocodeResponse) {
                    ReverseGeocodeResponse result = (ReverseGeocodeResponse) responseData;
                    List<Site> rGSiteList = PoiRepository.getInstance().getReverseSiteList(result);
                    if (!ValidateUtil.isEmptyCollection(rGSiteList)) {
                        if (TextUtils.isEmpty(request.getQuery())) {
                            tempList.addAll(rGSiteList);
                        }
                        Site markSite = rGSiteList.get(0);
                        if (markSite != null) {
                            // Cloning keeps the renamed, relocated marker separate from
                            // rGSiteList's first site, which stays in the list for an empty query.
                            Site colneSite = (Site) markSite.clone();
                            colneSite.setLocation(request.getLocation());
                            colneSite.setName("[Marked Location]");
                            tempList.add(0, colneSite);
                        }
                    }
                }
                // Example: for an empty query, reverse-geocode code 500 with nearby code 200 gives
                // 200 and "0". If neither is 200, the reverse-geocode codes are kept. A non-empty
                // query always uses the nearby-search codes.
                if (TextUtils.isEmpty(request.getQuery())) {
                    if (responseData.getCode() == 200 || searchNearbyResponse.getCode() == 200) {
                        mResult.setCode(200);
                        mResult.setReturnCode("0");
                    } else {
                        mResult.setCode(responseData.getCode());
                        mResult.setReturnCode(responseData.getReturnCode());
                    }
                } else {
                    mResult.setCode(searchNearbyResponse.getCode());
                    mResult.setReturnCode(searchNearbyResponse.getReturnCode());
                }
                mResult.setSites(tempList);
                return mResult;
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<SearchNearbyResponse>() {
                @Override
                public void onSuccess(SearchNearbyResponse searchNearbyResponse) {
                    // The shielded filter runs on the merged list, so it also applies to the
                    // marked-location copy.
                    if (!ValidateUtil.isEmptyCollection(searchNearbyResponse.getSites())) {
                        searchNearbyResponse.setSites(POIShieldedListUtil
                                .getInstance().filterShieldedSites(searchNearbyResponse.getSites()));
                    }

                    getNearbySearchResponse().setValue(searchNearbyResponse);
                    MapBIDataHelper.getInstance().updateResponseIds(searchNearbyResponse);
                }

                @Override
                public void onFail(int errorCode, @NonNull ResponseData reservedResponseData,
                                   String errorMsg) {
                    // The failure response has no sites; only the return code is copied from
                    // reservedResponseData.
                    ResponseData responseData = new SearchNearbyResponse();
                    responseData.setReturnCode(reservedResponseData.getReturnCode());
                    getNearbySearchResponse().setValue((SearchNearbyResponse) responseData);
                    MapBIDataHelper.getInstance().updateResponseIds(reservedResponseData);
                }
            });
        }
    }
}
