/*
 * Builds and sends site-search requests: bounding-box and detail searches, search-word checks,
 * hotel prices and text guides. Online requests serialize a bean to UTF-8 JSON and post it to a
 * service URL that carries the API key. The Observable from MapNetUtils goes either to a
 * DefaultObserver or, for text guides, back to the caller. When offline search is allowed,
 * detailSearch uses the native SearchEngine instead: it initializes offline search, sets the
 * search viewport, searches by name and location, and converts the engine's result into the app's
 * DetailSearchResponse for the observer. reportTileCoordinates is separate and reports a zoom-14
 * tile id for a coordinate.
 */
package com.huawei.maps.businessbase.siteservice.util;

import android.text.TextUtils;

import com.bean.DetailSearchResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.UrlEncodeUtil;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.manager.SearchInitHelper;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.MapNetUtils;
import com.huawei.maps.businessbase.network.NetworkConstant;
import com.huawei.maps.businessbase.network.converter.RequestBodyProviders;
import com.huawei.maps.businessbase.offline.OfflineSwitchHelper;
import com.huawei.maps.businessbase.report.MapDevOpsReport;
import com.huawei.maps.businessbase.report.PerSessionReportUtil;
import com.huawei.maps.businessbase.retrievalservice.RetrievalService;
import com.huawei.maps.businessbase.servicepermission.ServicePermissionManager;
import com.huawei.maps.businessbase.siteservice.SiteService;
import com.huawei.maps.businessbase.siteservice.bean.BoundingSearchRequest;
import com.huawei.maps.businessbase.siteservice.bean.CheckWordRequest;
import com.huawei.maps.businessbase.siteservice.bean.CoordinateInfo;
import com.huawei.maps.businessbase.siteservice.bean.DetailSearchRequest;
import com.huawei.maps.businessbase.siteservice.bean.PoiHotelPriceRequest;
import com.huawei.maps.businessbase.siteservice.bean.PoiHotelPriceResponse;
import com.huawei.maps.businessbase.siteservice.bean.TextGuideResponse;
import com.huawei.maps.businessbase.siteservice.bean.TextGuideSearchRequest;
import com.huawei.maps.businessbase.siteservice.utils.RestUtil;
import com.huawei.maps.businessbase.utils.CoordinatesUtils;
import com.huawei.maps.businessbase.utils.MapAppNetworkUtil;
import com.huawei.maps.businessbase.utils.RequestAssembleUtil;
import com.huawei.maps.businessbase.utils.SiteRestUtil;
import com.lorbezo.maps.Framework;
import com.lorbezo.maps.search.OnNativeDetailSearcListener;
import com.lorbezo.maps.search.SearchEngine;

import io.reactivex.rxjava3.core.Observable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * http请求封装
 */
public class SiteRequestUtil {

    /**
     * 按照围栏范围进行兴趣点检索的接口，所有检索参数由请求体传入
     * @param request 请求参数
     * @param observer 接口响应回调
     */
    public static void boundingSearch(BoundingSearchRequest request, DefaultObserver observer) {
        // A null request is only logged; the observer gets no callback.
        if (request == null) {
            LogM.logError("SiteRequestUtil", "boundingSearch: request cannot be null.");
            return;
        }
        String jsonRequest = GsonUtil.toJson(RequestAssembleUtil.fillSiteRequest(request));
        String apiKey = RequestAssembleUtil.getApiKey();
        String url = MapHttpClient.getSiteUrl() + RestUtil.boundingSearchPath(apiKey);
        RequestBody jsonBody =
                RequestBodyProviders.create("application/json; charset=utf-8", jsonRequest.getBytes(NetworkConstant.UTF_8));
        // The empty-body check only logs and dispatches a dev-ops report and does not stop the
        // request. The request below is also sent when contentLength throws.
        try {
            if (jsonRequest.isEmpty() || jsonBody.contentLength() == 0) {
                LogM.logError("SiteRequestUtil", "boundingSearch -- requestBody error , jsonRequest empty is "
                        + jsonRequest.isEmpty());
                MapDevOpsReport.newBuilder("app_search_service_fail").setDescriptionEvent("searchByText: body is empty")
                        .build().dispatchReport();
            }
        } catch (IOException e) {
            LogM.logError("SiteRequestUtil", "boundingSearch -- catch requestBody.contentLength");
        }

        Observable observable =
                MapNetUtils.getInstance().getApi(SiteService.class).boundingSearch(url, jsonBody);
        MapNetUtils.getInstance().request(observable, observer);
    }

    /**
     * 检索词校验
     */
    public static void checkSearchWord(CoordinateInfo location, String word, DefaultObserver observer) {
        CheckWordRequest request = new CheckWordRequest();
        request.setLocation(location);
        request.setWord(word);
        // The country code is sent as a one-element array holding the value from
        // ServicePermissionManager.
        request.setCountryCode(new String[]{ServicePermissionManager.INSTANCE.getOtCountry()});
        String jsonRequest = GsonUtil.toJson(request);
        // When serialization gives null, the method returns without calling the observer.
        if (jsonRequest == null) {
            LogM.logError("SiteRequestUtil", "checkSearchWord request cannot be null.");
            return;
        }
        // Here the API key is URL-encoded before it enters the query, and the app version code is
        // sent as a decimal string.
        String encryptedApiKey = UrlEncodeUtil.encode(MapApiKeyClient.getMapApiKey());
        String version = String.valueOf(SystemUtil.getVersionCode(CommonUtil.getContext()));
        String postUrl = MapHttpClient.getSiteUrl() + SiteRestUtil.checkSearchWordUrl(encryptedApiKey, version);
        RequestBody jsonBody =
                RequestBodyProviders.create("application/json; charset=utf-8", jsonRequest.getBytes(NetworkConstant.UTF_8));

        // The word check is posted through RetrievalService's requestServicePermission call, using
        // the check-word URL built above.
        Observable observable =
                MapNetUtils.getInstance().getApi(RetrievalService.class).requestServicePermission(postUrl, jsonBody);
        MapNetUtils.getInstance().request(observable, observer);
    }

    /**
     * 兴趣点详情检索，根据传入的兴趣点id查询兴趣点详细信息
     * @param request 请求参数
     * @param observer 接口响应回调
     */
    public static void detailSearch(DetailSearchRequest request, DefaultObserver observer) {
        if (request == null) {
            LogM.logError("SiteRequestUtil", "detailSearch: request cannot be null.");
            return;
        }
        // This switch chooses the native engine over the HTTP service. Both branches report to the
        // same observer, but the offline one reaches it only through the listener.
        if (OfflineSwitchHelper.Companion.isOfflineAllowed()) {
            // 离线检索：结果通过本地检索引擎回调返回
            detailSearchWhenReady(request);
            // The search is started by detailSearchWhenReady just above, and the listener is
            // registered afterwards on the shared SearchEngine instance.
            SearchEngine.INSTANCE.setDetailSearchListener(new OnNativeDetailSearcListener() {
                @Override
                public void onDetailResultsEnd(DetailSearchResponse response) {
                    // A null response produces no callback, and a conversion exception is only
                    // logged, so in both cases the observer is not called.
                    if (response != null) {
                        try {
                            // The native response is a different type, so it is serialized to JSON
                            // and parsed back as the app bean, matching fields by name.
                            // serializeNulls keeps null fields in the JSON, and
                            // disableHtmlEscaping leaves characters such as < and > unescaped.
                            Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
                            com.huawei.maps.businessbase.siteservice.bean.DetailSearchResponse searchResponse =
                                    gson.fromJson(gson.toJson(response),
                                            com.huawei.maps.businessbase.siteservice.bean.DetailSearchResponse.class);
                            LogM.logDebug("SiteRequestUtil", "detailSearch end -- success response");
                            observer.onSuccess(searchResponse);
                        } catch (Exception e) {
                            LogM.logDebug("SiteRequestUtil",
                                    " The detailed query interface returns an exception:     " + e.getMessage());
                        }
                    }
                }
            });
        } else {
            String jsonRequest = GsonUtil.toJson(RequestAssembleUtil.fillSiteRequest(request));
            String apiKey = RequestAssembleUtil.getApiKey();
            // The online detail search uses the search-by-id URL built from the same key that
            // getApiKey supplies.
            String url = MapHttpClient.getSiteUrl() + SiteRestUtil.searchByIdUrl(apiKey);
            RequestBody jsonBody =
                    RequestBodyProviders.create("application/json; charset=utf-8", jsonRequest.getBytes(NetworkConstant.UTF_8));
            Observable observable =
                    MapNetUtils.getInstance().getApi(SiteService.class, 2).siteSearch(url, jsonBody);
            LogM.logDebug("SiteRequestUtil", "detailSearch start jsonRequest");
            MapNetUtils.getInstance().request(observable, observer);
        }
    }

    /**
     * 获取POI酒店价格
     */
    public static void getPoiHotelPrice(PoiHotelPriceRequest request, DefaultObserver<PoiHotelPriceResponse> observer) {
        String jsonRequest = GsonUtil.toJson(request);
        // Hotel prices go to the map root host rather than the site URL. MapAppNetworkUtil appends
        // the key, and the client version is added as a further query parameter.
        String url = MapHttpClient.getMapRootHostAddress() + "/map-app/v1/retrieval-service/getPoiListPrice";
        String version = String.valueOf(SystemUtil.getVersionCode(CommonUtil.getContext()));
        String encryptedApiKey = MapApiKeyClient.getMapApiKey();
        String postUrl = MapAppNetworkUtil.appendApiKey(url, encryptedApiKey) + "&appClientVersion=" + version;
        RequestBody jsonBody =
                RequestBodyProviders.create("application/json; charset=utf-8", jsonRequest.getBytes(NetworkConstant.UTF_8));
        Observable observable =
                MapNetUtils.getInstance().getApi(SiteService.class).poiHotelPriceSearch(postUrl, jsonBody);
        MapNetUtils.getInstance().request(observable, observer);
    }

    /**
     * 文本引导
     */
    public static Observable<TextGuideResponse> textGuideSearch(TextGuideSearchRequest request) {
        // Unlike the other requests, this one does not subscribe; it returns the Observable
        // wrapped by resultObservable to the caller.
        String url = MapHttpClient.getSiteUrl() + RestUtil.textGuidePath(MapApiKeyClient.getMapApiKey());
        RequestBody jsonBody =
                RequestBodyProviders.create("application/json; charset=utf-8",
                        GsonUtil.toJson(request).getBytes(NetworkConstant.UTF_8));
        Observable observable =
                MapNetUtils.getInstance().getApi(SiteService.class).textGuideSearch(url, jsonBody);
        return MapNetUtils.getInstance().resultObservable(observable);
    }

    public static void searchById(DetailSearchRequest request) {
        // The viewport comes from the current camera target, and the zoom is truncated to an int,
        // so 15.7 becomes 15. The viewport is set even when the search below is skipped, and a
        // null request throws here.
        Framework.INSTANCE.setSearchViewport(MapHelper.getInstance().getCameraPosition().target.latitude,
                MapHelper.getInstance().getCameraPosition().target.longitude,
                (int) MapHelper.getInstance().getCameraPosition().zoom);
        // The search id is the current time in whole seconds: 5,999 ms becomes "5", which
        // Long.parseLong turns back into 5.
        String searchId = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        // The native search runs only when the name is non-empty and the location is non-null;
        // otherwise nothing further happens.
        if (!TextUtils.isEmpty(request.getName()) && request.getLocation() != null) {
            SearchEngine.INSTANCE.searchById(request.getName(),
                    Long.parseLong(searchId),
                    false,
                    request.getLocation().getLat(),
                    request.getLocation().getLng());

        }
    }

    public static void reportTileCoordinates(Coordinate coordinate) {
        // Converts the coordinate to its tile at zoom 14 and reports "tileX,tileY,zoom", with the
        // zoom cast to an int.
        CoordinatesUtils.TileCoordinates tileCoordinates =
                CoordinatesUtils.latLngToTile(new LatLng(coordinate.getLat(), coordinate.getLng()),
                        (short) 14);
        PerSessionReportUtil.reportTileId(tileCoordinates.getTileX() + ","
                + tileCoordinates.getTileY() + "," + (int) tileCoordinates.getZoom());
    }

    public static void searchByIdDirect(DetailSearchRequest request){
        searchById(request);
    }

    public static void detailSearchWhenReady(DetailSearchRequest request){
        // The search runs from the callback passed to initOfflineSearch, so it happens whenever
        // SearchInitHelper invokes that callback.
        SearchInitHelper.initOfflineSearch(() -> searchByIdDirect(request));
    }
}
