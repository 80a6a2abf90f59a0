/*
 * Works out, for each coordinate, whether it lies in CN, HK or MO (for my location) and whether
 * route planning is supported there (for route points). It does this by sending a reverse geocode
 * request and caching the status in two static maps keyed by LatLng. requestGeocode stores an
 * INVALID placeholder and starts the request. The network callback then passes through parse,
 * onGeocodeResult and handleGeocodeResult into updateLocationStatus or updateRouteStatus, which
 * replace the placeholder using computeIfPresent. Route updates then call notifyRouteStatus, which
 * folds all route entries into one status for the single static listener.
 */
package com.huawei.maps.businessbase.manager.routeplan;

import android.text.TextUtils;

import com.huawei.hms.network.base.common.Headers;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.NetworkRequestManager;
import com.huawei.maps.businessbase.siteservice.bean.ReverseCityRequester;
import com.huawei.maps.businessbase.utils.AGCSwitchUtil;
import com.huawei.maps.businessbase.utils.RequestAssembleUtil;
import com.huawei.maps.businessbase.utils.SiteRestUtil;
import com.huawei.maps.utils.CommonParamsUtil;
import com.huawei.secure.android.common.util.SafeString;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路线规划路线与定位点检测
 */
public class RoutePlanGeocode {
    /**
     * When null, notifyRouteStatus returns without doing anything.
     */
    public static GeocodeListener listener;

    /**
     * Route points mapped to their status. INVALID means the request is still pending or its
     * result never arrived.
     */
    public static Map<LatLng, Status> routeStatusMap = new HashMap<>();

    public static Map<LatLng, Status> locationStatusMap = new HashMap<>();

    public enum Status {
        /**
         * request geocode network
         */
        NOT_NET_WORK,
        /**
         * geocode status invalid
         */
        INVALID,
        /**
         * position in chinese mainland or hk or mo.
         */
        IN_CHINESE_MAINLAND_OR_HK_OR_MO,
        /**
         * position not in chinese mainland or hk or mo.
         */
        OUT_OF_CHINESE_MAINLAND_NOR_HK_NOR_MO,
        /**
         * not support route plan in china.
         */
        NOT_SUPPORT_ROUTE_IN_CHINA,
        /**
         * support route plan in china.
         */
        SUPPORT_ROUTE_IN_CHINA
    }

    /**
     * A request is sent only for a point not already in the map, so repeated calls
     * for the same point do not send it again.
     */
    public static void requestGeocode(LatLng latLng, boolean isLocation) {
        // For my location, fetchLocationStatus first empties the whole map, so it only ever holds
        // the newest point. The INVALID returned is then stored as the placeholder that the
        // callback overwrites.
        if (isLocation) {
            if (!locationStatusMap.containsKey(latLng)) {
                Status pending = fetchLocationStatus(latLng, latLng);
                locationStatusMap.put(latLng, pending);
            }
        } else {
            // fetchRouteStatus runs only for a point not yet in the map. Route points accumulate,
            // and nothing in this class removes them.
            routeStatusMap.computeIfAbsent(latLng, key -> fetchRouteStatus(latLng, key));
        }
    }

    public static Status fetchLocationStatus(LatLng latLng, LatLng key) {
        // Clearing here also means a late answer for an earlier location finds no entry and is
        // dropped by computeIfPresent.
        locationStatusMap.clear();
        requestReverseGeocode(latLng, true);
        return Status.INVALID;
    }

    public static Status fetchRouteStatus(LatLng latLng, LatLng key) {
        requestReverseGeocode(latLng, false);
        return Status.INVALID;
    }

    /**
     * Priority runs NOT_SUPPORT first, then NOT_NET_WORK. SUPPORT is sent only once no entry is
     * still INVALID. For example, {A: SUPPORT, B: INVALID} sends nothing; once B turns SUPPORT,
     * SUPPORT_ROUTE_IN_CHINA is sent. With {A: SUPPORT, B: NOT_NET_WORK}, NOT_NET_WORK is sent.
     */
    public static void notifyRouteStatus() {
        if (listener == null) {
            return;
        }

        if (routeStatusMap.containsValue(Status.NOT_SUPPORT_ROUTE_IN_CHINA)) {
            listener.onStatusChanged(Status.NOT_SUPPORT_ROUTE_IN_CHINA);
        } else if (routeStatusMap.containsValue(Status.NOT_NET_WORK)) {
            listener.onStatusChanged(Status.NOT_NET_WORK);
        } else if (routeStatusMap.containsValue(Status.SUPPORT_ROUTE_IN_CHINA)
                && !routeStatusMap.containsValue(Status.INVALID)) {
            listener.onStatusChanged(Status.SUPPORT_ROUTE_IN_CHINA);
        }
    }

    /**
     * NSP reverseGeocode
     *
     * @param latLng location which is needed to receive address
     * @param isLocation is My Location
     */
    public static void requestReverseGeocode(LatLng latLng, boolean isLocation) {
        String apiKey = RequestAssembleUtil.getApiKey();
        // With no API key no request is sent, so the map entry stays INVALID.
        if (TextUtils.isEmpty(apiKey)) {
            return;
        }
        String reverseGeo = MapHttpClient.getSiteUrl() + SiteRestUtil.reverseGeocodeUrl(apiKey);
        NetworkRequestManager.getReverseGeocodebyLatLng(reverseGeo, CommonUtil.getContext(),
                latLng, new NetworkRequestManager.OnNetworkListener() {
                    @Override
                    public void requestFail(String errorCode, String errorMsg) {
                        LogM.logError("RoutePlanGeocode", "getReverseGeocode is Failed.");
                        // An empty country code makes the update methods record NOT_NET_WORK.
                        onGeocodeResult("", latLng, isLocation, null);
                    }

                    @Override
                    public void requestSuccess(Response rsp) {
                        onReverseGeocodeResponse(latLng, rsp, isLocation);
                    }
                });
    }

    public static void onReverseGeocodeResponse(LatLng latLng, Response rsp, boolean isLocation) {
        parseReverseGeocodeResponse(latLng, rsp, isLocation);
    }

    /**
     * 解析reverseGeocode回调结果
     *
     * @param latLng param LatLng
     * @param rsp callBack response
     * @param isLocation extra param to judge is myLocation
     */
    public static void parseReverseGeocodeResponse(LatLng latLng, Response<ResponseBody> rsp, boolean isLocation) {
        // Returns without any update, which leaves the entry INVALID.
        if (rsp == null) {
            LogM.logError("RoutePlanGeocode", "the input param rsp is null.");
            return;
        }
        String body;
        JSONObject jsonObj;
        // try-with-resources closes the body on every path. A null body leads to no update at all.
        try (ResponseBody responseBody = rsp.getBody()) {
            if (responseBody != null) {
                // UTF-8 is the default. Otherwise the charset is the text after "charset=" in
                // Content-Type; for example, "application/json; charset=UTF-8" gives "UTF-8".
                String charset = "UTF-8";
                Headers headers = Headers.of(rsp.getHeaders());
                String contentType = headers.get("Content-Type");
                if (contentType != null) {
                    int pos = contentType.indexOf("charset=");
                    if (pos != -1) {
                        charset = SafeString.substring(contentType, pos + "charset=".length());
                    }
                }

                // An unknown charset name throws UnsupportedEncodingException, which is an
                // IOException and is caught below.
                body = new String(responseBody.bytes(), charset);
                // A quick text check before parsing. A body without "sites" is treated like a
                // failed request.
                if (!body.contains("sites")) {
                    onGeocodeResult("", latLng, isLocation, null);
                    return;
                }

                jsonObj = new JSONObject(body);
                JSONArray array = jsonObj.getJSONArray("sites");
                // Only the first site is used, and its country code decides the status.
                if (array.length() > 0 && array.get(0) instanceof JSONObject) {
                    Site site = GsonUtil.fromJson(((JSONObject) array.get(0)).toString(), Site.class);
                    if (site == null || site.getAddress() == null) {
                        onGeocodeResult("", latLng, isLocation, null);
                        return;
                    }

                    // Side effect: sets the channel id from the city of the first site.
                    CommonParamsUtil.setChannelId(site.getAddress().getCity());
                    onGeocodeResult(site.getAddress().getCountryCode(), latLng, isLocation, array);
                } else {
                    onGeocodeResult("", latLng, isLocation, null);
                }
            }
        } catch (JSONException e) {
            LogM.logError("RoutePlanGeocode", "JSONException err");
        } catch (IOException e) {
            LogM.logError("RoutePlanGeocode", "IOException");
        }
    }

    public static void onGeocodeResult(String countryCode, LatLng latLng, boolean isLocation, JSONArray array) {
        handleGeocodeResult(countryCode, latLng, isLocation, array);
    }

    /**
     * 处理site请求结果，根据结果更新地图切换功能按钮
     *
     * @param countryCode param countryCode
     * @param latLng param latLng
     * @param isLocation true is MyLocation
     * @param sites reverse geocode site list
     */
    public static void handleGeocodeResult(String countryCode, LatLng latLng, boolean isLocation, JSONArray sites) {
        // isLocation, carried from requestGeocode through the network callback, picks which map
        // receives the result.
        if (isLocation) { // 使用isLocation区分取的是 我的位置 还是 路线规划的起终点
            updateLocationStatus(latLng, countryCode);
        } else {
            updateRouteStatus(latLng, countryCode, ReverseCityRequester.getLevel1AdministrativeArea(sites));
        }
    }

    /**
     * 使用请求olp后的countryCode更新所选位置状态判断逻辑(我的位置地图切换使用)
     *
     * @param countryCode 用于区分状态
     * @param latLng 方便在回调里修改状态.
     */
    public static void updateLocationStatus(LatLng latLng, String countryCode) {
        Status status;
        // An empty code means the request failed or returned no usable site. In that case, unlike
        // the branch below, LocationSourceHandler is not updated.
        if (TextUtils.isEmpty(countryCode)) {
            status = Status.NOT_NET_WORK;
            LogM.logWarning("RoutePlanGeocode", "updateLatLngStatusForMyLocation countryCode is empty, status = " + status);
            locationStatusMap.computeIfPresent(latLng, (key, value) -> status);
            return;
        }
        // Any code other than CN, HK or MO counts as outside; for example, "DE" gives OUT_OF,
        // while "HK" gives IN.
        if (!"CN".equals(countryCode) && !"HK".equals(countryCode) && !"MO".equals(countryCode)) {
            status = Status.OUT_OF_CHINESE_MAINLAND_NOR_HK_NOR_MO;
        } else {
            status = Status.IN_CHINESE_MAINLAND_OR_HK_OR_MO;
        }
        LogM.logWarning("RoutePlanGeocode", "updateLatLngStatusForMyLocation, status = " + status);
        Status finalStatus = status;
        locationStatusMap.computeIfPresent(latLng, (key, value) -> finalStatus);
        // The handler is updated even if the map entry was cleared in the meantime.
        LocationSourceHandler.setLocationStatus(finalStatus);
    }

    /**
     * 使用请求olp后的countryCode更新各所选位置路线状态判断逻辑.
     *
     * @param countryCode 用于区分状态
     * @param latLng 方便在回调里修改状态.
     * @param provinceName 用于区分该路线位置在哪个省级区域
     */
    public static void updateRouteStatus(LatLng latLng, String countryCode, String provinceName) {
        Status status;
        // This early return skips notifyRouteStatus. The stored NOT_NET_WORK reaches the listener
        // only when a later point triggers a notify.
        if (TextUtils.isEmpty(countryCode)) {
            status = Status.NOT_NET_WORK;
            LogM.logWarning("RoutePlanGeocode", "updateRouteLatLngStatus, countryCode is empty, status = " + status);
            routeStatusMap.computeIfPresent(latLng, (key, value) -> status);
            return;
        }
        // Support depends on both the country code and the province name taken from the sites.
        if (AGCSwitchUtil.canRouteForSiWei(countryCode, provinceName)) {
            status = Status.SUPPORT_ROUTE_IN_CHINA;
        } else {
            status = Status.NOT_SUPPORT_ROUTE_IN_CHINA;
        }
        Status finalStatus = status;
        routeStatusMap.computeIfPresent(latLng, (key, value) -> finalStatus);
        LogM.logWarning("RoutePlanGeocode", "updateRouteLatLngStatus, status = " + status);
        // Called after storing, so the aggregate sees this point's new status.
        notifyRouteStatus();
    }

    /**
     * Receives one status folded from all route points, and never a location status.
     */
    public interface GeocodeListener {
        /**
         * 按钮状态
         *
         * @param statusBtn status
         */
        void onStatusChanged(Status statusBtn);
    }
}
