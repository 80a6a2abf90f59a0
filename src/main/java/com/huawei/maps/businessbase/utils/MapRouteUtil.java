/*
 * Determines the country of the navigation start point and checks it against country lists from
 * remote config. queryCountryIdOfFromSite sends a reverse-geocode request and passes the country
 * code from parseCountryCode to the caller's callback. checkFromSiteInBlacklist reads the start
 * country from NaviCurRecord and stores it in fromSiteCountryId. It also tells location sharing
 * whether future ETA applies and publishes the waypoint-blacklist result through
 * fromSiteBlacklistResult.
 */
package com.huawei.maps.businessbase.utils;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.network.base.common.Headers;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.model.NaviCurRecord;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.NetworkRequestManager;
import com.huawei.maps.dependencycallback.locationshare.ShareLocationDependencyCallbackHelper;
import com.huawei.secure.android.common.util.SafeString;

import java.io.IOException;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapRouteUtil {
    private static final String TAG = "MapRouteUtil";

    /**
     * Shared static state. It is written only by checkFromSiteInBlacklist and read through
     * getFromSiteCountryId, and stays empty until the first check runs.
     */
    public static String fromSiteCountryId = "";

    /**
     * Starts at false. Each checkFromSiteInBlacklist call posts its waypoint result here, so
     * observers receive it on the main thread.
     */
    public static final MutableLiveData<Boolean> fromSiteBlacklistResult = new MutableLiveData<>(false);

    public interface TransportRequestDefaultValue {
    }


    /**
     * 对获取到site中的国家码进行解析
     *
     * @param rsp 返回的信息
     * @return 国家码信息
     */
    public static String parseCountryCode(Response<ResponseBody> rsp) {
        LogM.logDebug(TAG, "dealResponse start.");
        if (rsp == null) {
            LogM.logError(TAG, "the input param rsp is null.");
            return "";
        }

        // try-with-resources closes the body on every path, including the early empty returns and
        // the caught exceptions.
        try (ResponseBody responseBody = rsp.getBody()) {
            if (responseBody == null) {
                return "";
            }
            Headers headers = Headers.of(rsp.getHeaders());
            // The charset defaults to UTF-8. When Content-Type holds "charset=", everything after
            // it is used, e.g. "application/json; charset=UTF-8" gives "UTF-8".
            String charset = "UTF-8";
            String contentType = headers.get("Content-Type");
            if (!ValidateUtil.isBlank(contentType)) {
                String charsetKey = "charset=";
                int pos = contentType.indexOf(charsetKey);
                if (pos != -1) {
                    charset = SafeString.substring(contentType, pos + charsetKey.length());
                }
            }
            byte[] bytes = responseBody.bytes();
            // An unknown charset name throws UnsupportedEncodingException, which is an
            // IOException, so it lands in the catch below and yields "".
            String jsonStr = new String(bytes, charset);
            JSONObject json = new JSONObject(jsonStr);
            // getJSONArray throws JSONException when "sites" is absent. Only the first site is
            // read. An empty array, a non-object entry, or a site without an address or country
            // code all give "".
            JSONArray array = json.getJSONArray("sites");
            if (array.length() > 0 && array.get(0) instanceof JSONObject) {
                Site site = GsonUtil.fromJson(((JSONObject) array.get(0)).toString(), Site.class);
                if (site == null || site.getAddress() == null) {
                    return "";
                }
                return Optional.ofNullable(site.getAddress().getCountryCode()).orElse("");
            }
        } catch (JSONException e) {
            LogM.logError(TAG, "JSONException err");
        } catch (IOException e) {
            LogM.logError(TAG, "IOException");
        }
        return "";
    }

    /**
     * 判断导航起点的国家码是否在途经点黑名单中
     *
     * @return 是否在黑名单中
     */
    public static boolean checkFromSiteInBlacklist() {
        boolean inWaypointBlackList = false;
        // retry up to 5 times, 20 ms apart
        final int interval = 5;
        String countryId = null;
        // Polls up to 5 times and sleeps 20 ms after each "invalid" reading, so the calling thread
        // can block for about 100 ms. If every reading is "invalid", that string is kept and
        // tested against the lists.
        for (int i = 0; i < interval; i++) {
            // Obtain the country code of the start point of navigation
            countryId = NaviCurRecord.getInstance().getFromSiteCountryId();
            if (!"invalid".equals(countryId)) {
                break;
            }
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                LogM.logError(TAG, "isFromSiteInBlacklist catch InterruptedException");
            }
        }
        // Stored before the list tests, so getFromSiteCountryId reflects the latest attempt even
        // when the result is false.
        fromSiteCountryId = countryId;

        String waypointBlackList = AGCSwitchUtil.getWaypointBlackList();
        String futureForecastList = AGCSwitchUtil.getFutureEtaShowCountryList();
        boolean resultWaypoint = false;
        boolean resultFutureForecast = false;
        // Both tests are plain substring checks on the raw config strings rather than on split
        // entries. An empty countryId or an empty list leaves the result false.
        if (!TextUtils.isEmpty(countryId) && !TextUtils.isEmpty(waypointBlackList)) {
            resultWaypoint = waypointBlackList.contains(countryId);
        }
        if (!TextUtils.isEmpty(countryId) && !TextUtils.isEmpty(futureForecastList)) {
            resultFutureForecast = futureForecastList.contains(countryId);
        }

        // The future-ETA result goes only to the location-share helper; it is neither returned nor
        // posted.
        ShareLocationDependencyCallbackHelper.INSTANCE.notifyEtaChanged(resultFutureForecast);

        inWaypointBlackList = resultWaypoint;


        LogM.logDebug(TAG, "isFromSiteInBlacklist catch InterruptedException, countryId = "
                + countryId + " ,result = " + resultWaypoint + " ,resultFutureForecast = " + resultFutureForecast);

        // postValue may be called from any thread. The return value carries the same waypoint
        // result for direct callers.
        fromSiteBlacklistResult.postValue(inWaypointBlackList);
        return inWaypointBlackList;
    }

    public static void queryCountryIdOfFromSite(LatLng latLng, NaviCurRecord.CountryIdQueryCallback callback) {
        String apiKey = RequestAssembleUtil.getApiKey();
        LogM.logWarning(TAG, "queryCountryIdOfFromSite start");
        // Without an API key the method returns before any request is sent, and the callback is
        // never invoked.
        if (TextUtils.isEmpty(apiKey)) {
            LogM.logError(TAG, "queryCountryIdOfFromSite failed, no apikey");
            return;
        }
        String url = MapHttpClient.getSiteUrl() + SiteRestUtil.reverseGeocodeUrl(apiKey);
        NetworkRequestManager.getReverseGeocodebyLatLng(url, CommonUtil.getContext(), latLng, new NetworkRequestManager.OnNetworkListener() {
            @Override
            public void requestFail(String errMsg, String errorCode) {
                LogM.logError(TAG, "getReverseGeocode is Failed.");
                // On failure the callback still receives the coordinate, with an empty country
                // code, the same value parseCountryCode returns for unusable responses.
                callback.updateCountryId(latLng, "");
            }

            @Override
            public void requestSuccess(Response rsp) {
                String countryCode = getCountryCodeFromResponse(rsp);
                callback.updateCountryId(latLng, countryCode);
            }
        });
    }

    public static String getCountryCodeFromResponse(Response rsp) {
        return parseCountryCode(rsp);
    }

    public static String getFromSiteCountryId() {
        return fromSiteCountryId;
    }

}
