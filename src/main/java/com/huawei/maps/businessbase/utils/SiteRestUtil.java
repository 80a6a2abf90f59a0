/*
 * Builds relative request paths for site, POI, search and timezone services by appending a key
 * query parameter and, for some, an appClientVersion parameter.
 */
package com.huawei.maps.businessbase.utils;

public class SiteRestUtil {
    public static String checkPoiUrl(String appKey, String version) {
        // For example, checkPoiUrl("k", "v") gives
        // "/map-app/v1/retrieval-service/checkPoi?key=k&appClientVersion=v".
        return "/map-app/v1/retrieval-service/checkPoi?" + keyParam(appKey) + "&" + clientVersionParam(version);
    }

    public static String checkSearchWordUrl(String appKey, String version) {
        return "/map-app/v2/retrieval-service/checkSearchWord?" + keyParam(appKey) + "&" + clientVersionParam(version);
    }

    public static String poiContentUrl(String appKey) {
        return "/poi/content?" + keyParam(appKey);
    }

    public static String nearbySearchUrl(String appKey) {
        return "/map/v2/siteService/nearbySearch?" + keyParam(appKey);
    }

    public static String searchByIdUrl(String appKey) {
        return "/map/v2/siteService/searchById?" + keyParam(appKey);
    }

    public static String reverseGeocodeUrl(String appKey) {
        return "/map/v2/siteService/reverseGeocode?" + keyParam(appKey);
    }

    public static String searchConfigUrl(String appKey, String version) {
        return "/map-app/v1/retrieval-service/getSearchConfig?" + keyParam(appKey) + "&" + clientVersionParam(version);
    }

    public static String queryListUrl(String appKey) {
        return "/queryList?" + keyParam(appKey);
    }

    public static String timezoneUrl(String appKey) {
        return "/mapApi/v1/timezoneService/getTimezone?" + keyParam(appKey);
    }

    /**
     * Values are joined as given, with no URL encoding, so a null key gives "key=null".
     */
    public static String keyParam(String key) {
        return "key=" + key;
    }

    public static String clientVersionParam(String clientVersion) {
        return "appClientVersion=" + clientVersion;
    }
}
