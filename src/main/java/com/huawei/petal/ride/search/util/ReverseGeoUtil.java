/*
 * Chooses which coordinate a search should query: the camera centre or the map centre coordinate.
 * getQueryLatLng reverse-geocodes both points in parallel and waits on a shared two-count latch
 * for at most 2 seconds. The parse step records a city-level site id for each point in static
 * fields and may update zoomThreshold. The camera centre is returned only when both points resolve
 * to the same city id or the zoom is at or below the threshold. activeLatch, guarded by the class
 * lock, lets responses that belong to an earlier call be ignored.
 */
package com.huawei.petal.ride.search.util;

import android.text.TextUtils;

import com.huawei.hms.network.base.common.Headers;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.NetworkRequestManager;
import com.huawei.maps.businessbase.utils.AGCSwitchUtil;
import com.huawei.maps.businessbase.utils.RequestAssembleUtil;
import com.huawei.maps.businessbase.utils.SiteRestUtil;
import com.huawei.secure.android.common.util.SafeString;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReverseGeoUtil {
    private static final String TAG = "ReverseGeoUtil";

    /**
     * This is the fallback priority order: LOCALITY is tried first, then administrative levels 4,
     * 3 and 2.
     */
    public static final String[] cityPoiTypes = new String[]{"LOCALITY", "ADMINISTRATIVE_AREA_LEVEL_4",
            "ADMINISTRATIVE_AREA_LEVEL_3", "ADMINISTRATIVE_AREA_LEVEL_2"};

    public static String originSiteId;

    public static String targetSiteId;

    /**
     * Starts at 11 and is only replaced when a target city is matched, so the last country value
     * carries over into later calls.
     */
    public static float zoomThreshold = 11.0f;

    public static boolean useQueryLatLng = false;

    /**
     * Identifies the current query; a response whose latch is not this one is not parsed.
     */
    private static CountDownLatch activeLatch;

    public static void parseGeoResponse(Response<ResponseBody> rsp, boolean isTarget) {
        LogM.logDebug(TAG, "dealResponse start.");
        if (rsp == null) {
            LogM.logError(TAG, "the input param rsp is null.");
            return;
        }

        // try-with-resources closes the body on every return path.
        try (ResponseBody body = rsp.getBody()) {
            if (body == null) {
                return;
            }

            String contentType = Headers.of(rsp.getHeaders()).get("Content-Type");
            String charset = "UTF-8";
            if (contentType != null) {
                int index = contentType.indexOf("charset=");
                if (index != -1) {
                    charset = SafeString.substring(contentType, index + "charset=".length());
                }
            }
            String response = new String(body.bytes(), charset);
            JSONObject jsonObej = new JSONObject(response);
            JSONArray sitesObj = jsonObej.getJSONArray("sites");
            List<Site> siteList = GsonUtil.fromJsonList(sitesObj.toString(), Site.class);
            if (!ValidateUtil.isEmptyCollection(siteList)) {
                // First pass: the first site with the city flag wins, and the method returns
                // without trying the POI-type fallback.
                for (Site site : siteList) {
                    if (site != null && site.isCityFlag()) {
                        if (isTarget) {
                            targetSiteId = site.getSiteId();
                            zoomThreshold = AGCSwitchUtil.getSearchZoomLevelForCountry(
                                    site.getAddress().getCountryCode());
                        } else {
                            originSiteId = site.getSiteId();
                        }
                        return;
                    }
                }
            }

            // Second pass: for each type in priority order, look for a site whose first POI type
            // matches. For example, LOCALITY on any site beats ADMINISTRATIVE_AREA_LEVEL_2 on an
            // earlier site.
            if (!ValidateUtil.isEmptyCollection(siteList)) {
                for (String poiType : cityPoiTypes) {
                    if (matchPoiType(poiType, siteList, isTarget)) {
                        return;
                    }
                }
            }

        } catch (JSONException je) {
            // On a parse failure the ids keep the empty values set by getQueryLatLng, so the
            // same-city test fails.
            LogM.logError(TAG, "JSONException err");
        } catch (IOException io) {
            LogM.logError(TAG, "IOException");
        }
    }

    public static boolean matchPoiType(String poiType, List<Site> siteList, boolean isTarget) {
        // Only the first entry of each site's POI types is compared, and sites with no id, no POI
        // or no types are skipped.
        for (int i = 0; i < siteList.size(); i++) {
            Site site = siteList.get(i);
            if (site == null || site.getSiteId() == null || site.getPoi() == null) {
                continue;
            }

            if (ValidateUtil.isEmptyArray(site.getPoi().getHwPoiTypes())
                    || site.getPoi().getHwPoiTypes()[0] == null) {
                continue;
            }

            if (TextUtils.equals(poiType, site.getPoi().getHwPoiTypes()[0])) {
                if (isTarget) {
                    targetSiteId = site.getSiteId();
                    zoomThreshold = AGCSwitchUtil.getSearchZoomLevelForCountry(
                            site.getAddress().getCountryCode());
                } else {
                    originSiteId = site.getSiteId();
                }
                return true;
            }
        }

        return false;
    }

    public static LatLng getQueryLatLng() {
        LatLng centerLatLng = MapHelper.getInstance().getCameraCenter();
        Coordinate mapCenter = MapHelper.getInstance().getCenterCoordinate();
        // A missing map centre falls back to (0, 0), which is still a valid coordinate for the
        // target query.
        if (mapCenter == null) {
            mapCenter = new Coordinate(0, 0);
        }

        LatLng targetLatLng = new LatLng(mapCenter.getLat(), mapCenter.getLng());
        // When the map is centred on the user's location, the target point is returned straight
        // away and no network request is made.
        if (MapHelper.getInstance().isLocationCentered()) {
            useQueryLatLng = false;
            return targetLatLng;
        }
        CountDownLatch latch = new CountDownLatch(2);
        // The latch and both ids are set together under the class lock, so responses that still
        // carry an older latch cannot write into this call's ids.
        synchronized (ReverseGeoUtil.class) {
            activeLatch = latch;
            originSiteId = "";
            targetSiteId = "";
        }

        queryReverseGeo(centerLatLng, latch, false);

        queryReverseGeo(targetLatLng, latch, true);

        try {
            // On a timeout or interrupt the target point is returned without checking the ids, and
            // useQueryLatLng keeps its previous value.
            boolean result = latch.await(2, TimeUnit.SECONDS);

            if (!result) {
                return targetLatLng;
            }
        } catch (InterruptedException e) {
            LogM.logError(TAG, "getQueryLatLng failed");
            return targetLatLng;
        }
        // Example: both points resolve to the same city id, or the zoom is 10 with a threshold of
        // 11. In either case the camera centre is used and useQueryLatLng becomes true.
        if ((!TextUtils.isEmpty(originSiteId) && !TextUtils.isEmpty(targetSiteId) &&
                TextUtils.equals(originSiteId, targetSiteId))
                || MapHelper.getInstance().getZoom() <= zoomThreshold) {

            SearchResultReportUtil.reportMapCenterQuery();
            useQueryLatLng = true;
            return centerLatLng;
        } else {
            useQueryLatLng = false;
            return targetLatLng;
        }
    }

    public static void queryReverseGeo(LatLng coornidate, CountDownLatch latch, boolean isTarget) {
        // An invalid coordinate still counts the latch down, so the waiting thread is not held for
        // the full 2 seconds.
        if (!isValidLatLng(coornidate)) {
            latch.countDown();
            return;
        }
        String reqUrl = MapHttpClient.getSiteUrl() + SiteRestUtil.reverseGeocodeUrl(RequestAssembleUtil.getApiKey());
        NetworkRequestManager.getReverseGeocodebyLatLng(reqUrl, CommonUtil.getContext(), coornidate,
                new NetworkRequestManager.OnNetworkListener() {
                    @Override
                    public void requestSuccess(Response rsp) {
                        LogM.logDebug(TAG, "getReverseGeoSite is Succeed.");
                        // The check and the parse both run under the class lock, which orders them
                        // against the reset in getQueryLatLng.
                        synchronized (ReverseGeoUtil.class) {
                            if (latch == activeLatch) {
                                handleResponse(rsp, isTarget);
                            }
                        }
                        latch.countDown();
                    }

                    @Override
                    public void requestFail(String eventId, String message) {
                        LogM.logError(TAG, "getReverseGeoSite is Failed." + message);
                        latch.countDown();
                    }
                });
    }


    public static void handleResponse(Response rsp, boolean isTarget) {
        parseGeoResponse(rsp, isTarget);
    }

    public static boolean isValidLatLng(LatLng latLng) {
        // Only null and NaN are rejected; out-of-range values such as a latitude of 100 pass.
        if (latLng == null || Double.isNaN(latLng.latitude) || Double.isNaN(latLng.longitude)) {
            return false;
        }

        return true;
    }

    public static boolean isUseQueryLatLng() {
        return useQueryLatLng;
    }
}
