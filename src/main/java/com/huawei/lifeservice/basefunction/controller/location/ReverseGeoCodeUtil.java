/*
 * Fetches reverse-geocoding sites for a location from a remote service and picks the one to use.
 * requestReverseGeo builds the request URL with the site key from the AGConnect options and calls
 * the service synchronously. It then hands the parsed site, or the failure code, to the listener.
 * parseSiteInfo returns the first site whose first POI type matches an entry of adminLevelTypes
 * and that carries an admin code, trying the entries in array order.
 */
package com.huawei.lifeservice.basefunction.controller.location;

import android.location.Location;
import android.text.TextUtils;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.AGConnectOptions;
import com.huawei.lifeservice.basefunction.controller.location.bean.ReverseGeoPoiInfo;
import com.huawei.lifeservice.basefunction.controller.location.bean.ReverseGeoSiteInfo;
import com.huawei.live.core.http.gson.GsonUtils;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.live.core.http.message.ReverseGeoCodeReq;
import com.huawei.live.core.http.message.ReverseGeoCodeRsp;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.maps.app.common.utils.UrlEncodeUtil;

import java.util.List;

/**
 * ReverseGeoCodeUtil class
 */
public class ReverseGeoCodeUtil {
    private static final String SITE_KEY = "client/site_key";
    private static final String TAG = "ReverseGeoCodeUtil";

    /**
     * Poi types to look for, in order of preference
     */
    public static final String[] adminLevelTypes = new String[]{"LOCALITY",
            "ADMINISTRATIVE_AREA_LEVEL_4", "ADMINISTRATIVE_AREA_LEVEL_3",
            "ADMINISTRATIVE_AREA_LEVEL_2"};

    public static ReverseGeoSiteInfo parseSiteInfo(ReverseGeoCodeRsp rsp) {
        Logger.info(TAG, "dealResponse start.");
        if (rsp == null) {
            Logger.error(TAG, "the input param rsp is null.");
            return null;
        }
        List<ReverseGeoSiteInfo> sites = null;
        if (rsp.getSites() != null) {
            // The sites payload is turned into a string and parsed by GsonUtils into a list of
            // ReverseGeoSiteInfo.
            sites = GsonUtils.parseList(rsp.getSites().toString(), ReverseGeoSiteInfo.class);
        }
        // A null or empty list yields null, which requestReverseGeo reports to the listener as a
        // failure.
        if (ArrayUtils.isNullOrEmpty(sites)) {
            return null;
        }
        // Each type is searched across the whole list before the next type is tried, so a LOCALITY
        // site late in the list beats an earlier ADMINISTRATIVE_AREA_LEVEL_2 site.
        for (String adminType : adminLevelTypes) {
            ReverseGeoSiteInfo dealSiteInfo = findSiteByType(adminType, sites);
            if (dealSiteInfo != null) {
                return dealSiteInfo;
            }
        }
        return null;
    }

    /**
     * the findSiteByType method
     *
     * @param adminType Geo admin type, such as LOCALITY
     * @param sites List<ReverseGeoSiteInfo> a List of ReverseGeo Site info
     * @return ReverseGeoSiteInfo
     */
    public static ReverseGeoSiteInfo findSiteByType(String adminType, List<ReverseGeoSiteInfo> sites) {
        for (ReverseGeoSiteInfo site : sites) {
            // Sites without an id or a POI are skipped, and only the first entry of each POI's
            // type array is compared.
            if (site == null || site.getSiteId() == null || site.getPoi() == null)  {
                continue;
            }
            ReverseGeoPoiInfo poi = site.getPoi();
            if (ArrayUtils.isEmptyStringArray(poi.getHwPoiTypes())) {
                continue;
            }
            String poiType = poi.getHwPoiTypes()[0];
            // A null first type ends the search for this admin type at once and returns null, even
            // if later sites would match.
            if (poiType == null)  {
                return null;
            }
            if (TextUtils.equals(adminType, poiType)) {
                ReverseGeoSiteInfo.GeoAddressDetail address = site.getAddress();
                // A site whose type matches but which has no admin code is passed over, because
                // HmsLocator reads that code from the address.
                if (address == null || StringUtils.isEmpty(address.getAdminCode())) {
                    continue;
                }
                return site;
            }
        }
        return null;
    }

    /**
     * request GeoCode from service
     *
     * @param location  Location
     * @param listener  ReverseGeoCodeListener include two method
     *                  1.onSuccess  if service response success ,return ReverseGeoSiteInfo
     *                  2.requestFail if service response fail ,return status code
     */
    public static void requestReverseGeo(final Location location, final LivesGeocoder.ReverseGeoCodeListener listener) {
        // An invalid location is reported as success with a null site, so LivesGeocoder returns
        // null without throwing.
        if (!isValidLocation(location)) {
            listener.onSuccess(null);
            return;
        }
        AGConnectOptions options = AGConnectInstance.getInstance().getOptions();
        String siteKey = options.getString(SITE_KEY);
        // The site key is URL-encoded before it goes into the query string.
        String encodeSiteKey = UrlEncodeUtil.encode(siteKey);
        String url = Urls.getReverseGeoCodeUrl() + buildKeyQuery(encodeSiteKey);
        // Runs synchronously on the caller's thread and returns the response, which may be null.
        ReverseGeoCodeRsp rsp = ServiceInterface.getInstance().reverseGeoCode(url,
                new ReverseGeoCodeReq.ReverseGeoLocation(location.getLatitude(), location.getLongitude()));
        ReverseGeoSiteInfo siteInfo = parseSiteInfo(rsp);
        if (siteInfo != null)  {
            listener.onSuccess(siteInfo);
        }  else if (rsp == null)  {
            listener.requestFail(null, "response is null");
        }  else  {
            listener.requestFail(rsp.getReturnCode(), rsp.getReturnDesc());
        }
    }

    /**
     * Example: the key abc gives ?key=abc, while an empty key gives an empty string and leaves the
     * base URL without a query.
     */
    public static String buildKeyQuery(String key) {
        if (StringUtils.isEmpty(key)) {
            return "";
        }
        String param = "key=" + key;
        return "?" + param;
    }

    /**
     * @return true : location != null 并且经纬度都正常
     *         false : location == null 或者经纬度有问题
     */
    public static boolean isValidLocation(Location location) {
        // Only NaN coordinates are rejected; any other values, including 0 and 0, count as valid.
        return location != null
                && !Double.isNaN(location.getLatitude())
                && !Double.isNaN(location.getLongitude());
    }
}
