/*
 * Resolves the app's service base addresses through GRS, keeps them in static fields and forwards
 * them to the businessbase MapHttpClient setters. initGrs requests URL maps for a fixed list of
 * service names in one MapGrsClient call, then hands the same result to a per-service init method.
 * Each init method picks a key, falling back from a global key to ROOT where it has one. It keeps
 * the earlier field value when the new one is empty and reports whether the outcome passes
 * isValidUrl. The address getters rerun initGrs whenever their field is still null.
 */
package com.huawei.petal.ride.grs;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.LogM;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 地图服务地址配置，使用 GRS 服务进行配置
 */
public class MapHttpClient {
    /**
     * Both flags are shared by every caller: initGrs returns true at once when either is set, and
     * the getters clear initialized to force another fetch.
     */
    public static volatile boolean initializing = false;
    public static volatile boolean initialized = false;
    public static String privacyAddress;
    public static String travelAddress;
    public static String routeAddress;
    public static String routeNavigationAddress;
    public static String mapRootAddress;
    public static String tileAddress;
    public static String siteAddress;
    public static String siteApiAddress;
    public static String mapStyleCdnAddress;
    public static String agreementAddress;
    public static String hiAnalyticsAddress;
    public static String agreementCommonApiAddress;
    public static String unbindAddress;

    public static String getAgreementUserAddress() {
        if (agreementAddress == null) {
            // Clearing initialized makes initGrs fetch again even after an earlier successful run;
            // the address stays null if GRS still supplies nothing.
            initialized = false;
            initGrs();
        }
        if (agreementAddress != null && !agreementAddress.contains("/agreementservice/user")) {
            agreementAddress = agreementAddress + "/agreementservice/user";
        }
        return agreementAddress;
    }

    /**
     * Same lazy retry as the agreement getter; the stored address is returned as is, possibly
     * null.
     */
    public static String getPrivacyAddress() {
        if (privacyAddress == null) {
            initialized = false;
            initGrs();
        }
        return privacyAddress;
    }

    public static String getAgreementCommonApiAddress() {
        if (agreementCommonApiAddress == null) {
            initialized = false;
            initGrs();
        }
        return agreementCommonApiAddress;
    }

    public static String getTravelAddress() {
        if (travelAddress == null) {
            initialized = false;
            initGrs();
        }
        return travelAddress;
    }

    /**
     * An empty ROOT leaves the previous address in place, and the check runs on the stored field,
     * so an earlier valid address still yields true.
     */
    public static boolean initPrivacy(Map<String, Map<String, String>> serviceMap) {
        Map<String, String> map = serviceMap.get("com.huawei.cloud.privacy");
        String address = map != null ? map.get("ROOT") : null;
        if (!TextUtils.isEmpty(address)) {
            privacyAddress = address;
        }
        return isValidUrl(privacyAddress);
    }

    /**
     * Because the method is synchronized on the class, concurrent callers wait for a running
     * fetch. They then see initialized already set, or fetch again if that run failed its checks.
     */
    public synchronized static boolean initGrs() {
        LogM.logDebug("MapHttpClient", "MAP LAUNCH init grs start...");
        if (initialized) {
            return true;
        }
        if (initializing) {
            return true;
        }
        initializing = true;

        MapGrsClient client = MapGrsClient.getInstance();
        // Eleven services are requested in one batch, and each init method below reads only its
        // own entries from the shared result.
        List<String> serviceList = new ArrayList<>();
        serviceList.add("com.huawei.maps.app.site");
        serviceList.add("com.huawei.cloud.hianalytics");

        serviceList.add("com.huawei.maps.app.siteapi");
        serviceList.add("com.huawei.ride.route");

        serviceList.add("com.huawei.maps.app.map");
        serviceList.add("com.huawei.maps.mapstylecdn");

        serviceList.add("com.huawei.travel");
        serviceList.add("com.huawei.cloud.agreementservice");

        serviceList.add("com.huawei.maps.agreementservice");
        serviceList.add("com.huawei.cloud.privacy");
        serviceList.add("com.huawei.cloud.consentservice");

        Map<String, Map<String, String>> serviceMap = client.getGrsUrls(serviceList);

        // Each init call reads the shared map and writes its own fields, so their order does not
        // change the stored addresses.
        initHiAnalytics(serviceMap);
        boolean siteResult = initSite(serviceMap);
        boolean routeResult = initRoute(serviceMap);
        boolean mapResult = initMap(serviceMap);

        boolean travelResult = initTravel(serviceMap);
        boolean siteApiResult = initSiteApi(serviceMap);
        boolean mapStyleCDNResult = initMapStyleCdn(serviceMap);

        boolean agreementResult = initAgreement(serviceMap);
        boolean cbgResult = initPrivacy(serviceMap);

        // Only the site, route, map, travel and site API results count toward initialized; the
        // agreement, privacy and style CDN results are only logged.
        initialized = siteResult && routeResult && mapResult && travelResult && siteApiResult;

        // 以地图服务的结果设置 GRS 初始化状态
        com.huawei.maps.businessbase.network.MapHttpClient.setInitGrsSuccess(mapResult);
        LogM.logWarning("MapHttpClient",
                "initGrsSiteService: " + siteResult
                        + " ,initGrsRouteService: " + routeResult
                        + " ,initGrsMapService: " + mapResult
                        + " ,initGrsSiteApiService: " + siteApiResult
                        + " ,initGrsMapStyleCDNService " + " ,initGrsTravelService: " + travelResult
                        + " ,initGrsAgreementTmsService: " + agreementResult
                        + " ,initCbgService: " + cbgResult
                        + " ,initGrsMapStyleCDNService: " + mapStyleCDNResult);
        // Cleared before returning, so once the lock is released the next call is decided by
        // initialized alone.
        initializing = false;
        return initialized;
    }

    public static boolean initAgreement(Map<String, Map<String, String>> serviceMap) {
        String agCommonApiAddress = null;
        String customCommonApiAddress = null;
        Map<String, String> agSerAddr = serviceMap.get("com.huawei.cloud.agreementservice");
        Map<String, String> customSerAddr = serviceMap.get("com.huawei.maps.agreementservice");

        String agAddress = null;
        String customAddress = null;
        if (agSerAddr != null) {
            agAddress = agSerAddr.get("ROOT");
            agCommonApiAddress = agSerAddr.get("COMMONAPI");
        }
        if (customSerAddr != null) {
            customAddress = customSerAddr.get("ROOT");
            customCommonApiAddress = customSerAddr.get("COMMONAPI");
        }
        if (!TextUtils.isEmpty(agAddress)) {
            agreementAddress = agAddress;
        } else {
            LogM.logWarning("MapHttpClient", "get agreementservice is null, use custom agreementservice");
            agreementAddress = customAddress;
        }
        if (!TextUtils.isEmpty(agCommonApiAddress)) {
            agreementCommonApiAddress = agCommonApiAddress;
        } else {
            agreementCommonApiAddress = customCommonApiAddress;
        }
        return isValidUrl(agreementAddress) && isValidUrl(agreementCommonApiAddress);
    }

    /**
     * The stored address is forwarded even when neither this run nor an earlier one set it, so the
     * setter may receive null.
     */
    public static void initHiAnalytics(Map<String, Map<String, String>> serviceMap) {
        Map<String, String> map = serviceMap.get("com.huawei.cloud.hianalytics");
        String address = map != null ? map.get("ROOT") : null;
        if (!TextUtils.isEmpty(address)) {
            hiAnalyticsAddress = address;
        }
        com.huawei.maps.businessbase.network.MapHttpClient.setHiAnalyticsAddress(hiAnalyticsAddress);
    }

    /**
     * Tile and root addresses each prefer their global key. Example: a map with TILE and
     * GLOBALROOT but no GLOBALTILE gives the TILE value as tile address and the GLOBALROOT value
     * as root.
     */
    public static boolean initMap(Map<String, Map<String, String>> serviceMap) {
        String mapAddress = null;
        String mapTileAddress = null;
        Map<String, String> map = serviceMap.get("com.huawei.maps.app.map");
        if (map != null) {
            // 优先使用全球瓦片地址和全球根地址
            mapTileAddress = map.get("GLOBALTILE");
            if (TextUtils.isEmpty(mapTileAddress)) {
                mapTileAddress = map.get("TILE");
            }
            mapAddress = map.get("GLOBALROOT");
            if (TextUtils.isEmpty(mapAddress)) {
                mapAddress = map.get("ROOT");
            }
        }

        if (!TextUtils.isEmpty(mapAddress)) {
            mapRootAddress = mapAddress;
        }
        if (!TextUtils.isEmpty(mapTileAddress)) {
            tileAddress = mapTileAddress;
        }

        // Forwards the stored fields, which may still hold values from an earlier run when this
        // one returned nothing.
        com.huawei.maps.businessbase.network.MapHttpClient.setMapTileHostAddress(tileAddress);
        com.huawei.maps.businessbase.network.MapHttpClient.setMapRootHostAddress(mapRootAddress);

        // True only when both root and tile pass isValidUrl.
        return isValidUrl(mapRootAddress) && isValidUrl(tileAddress);
    }

    public static boolean initMapStyleCdn(Map<String, Map<String, String>> serviceMap) {
        Map<String, String> map = serviceMap.get("com.huawei.maps.mapstylecdn");
        String address = map != null ? map.get("ROOT") : null;
        if (!TextUtils.isEmpty(address)) {
            mapStyleCdnAddress = address;
        }
        com.huawei.maps.businessbase.network.MapHttpClient.setMapStyleCDNAddress(mapStyleCdnAddress);
        return isValidUrl(mapStyleCdnAddress);
    }

    public static boolean initRoute(Map<String, Map<String, String>> serviceMap) {
        String rideAddress = null;
        String rideRouteAddress = null;
        Map<String, String> map = serviceMap.get("com.huawei.ride.route");
        if (map != null) {
            rideAddress = map.get("GLOBALROOT");
            if (TextUtils.isEmpty(rideAddress)) {
                rideAddress = map.get("ROOT");
            }
            rideRouteAddress = map.get("ROUTE");
        }

        if (!TextUtils.isEmpty(rideAddress)) {
            routeAddress = rideAddress;
        }
        // ROUTE 地址为空时使用 route 根地址
        if (!TextUtils.isEmpty(rideRouteAddress)) {
            routeNavigationAddress = rideRouteAddress;
        } else {
            routeNavigationAddress = routeAddress;
        }
        com.huawei.maps.businessbase.network.MapHttpClient.setRouteHostAddress(routeAddress);
        com.huawei.maps.businessbase.network.MapHttpClient.setRouteNavigationHostAddress(routeNavigationAddress);
        return isValidUrl(routeAddress) && isValidUrl(routeNavigationAddress);
    }

    public static boolean initSiteApi(Map<String, Map<String, String>> serviceMap) {
        Map<String, String> map = serviceMap.get("com.huawei.maps.app.siteapi");
        String address = map != null ? map.get("ROOT") : null;
        if (!TextUtils.isEmpty(address)) {
            siteApiAddress = address;
        }

        com.huawei.maps.businessbase.network.MapHttpClient.setSiteApiHostAddress(siteApiAddress);
        return isValidUrl(siteApiAddress);
    }

    /**
     * Same GLOBALROOT-before-ROOT choice as initMap, with a single stored address.
     */
    public static boolean initSite(Map<String, Map<String, String>> serviceMap) {
        Map<String, String> map = serviceMap.get("com.huawei.maps.app.site");
        String address = null;

        if (map != null) {
            // 优先使用全球地址
            address = map.get("GLOBALROOT");
            if (TextUtils.isEmpty(address)) {
                address = map.get("ROOT");
            }
        }

        if (!TextUtils.isEmpty(address)) {
            siteAddress = address;
        }
        com.huawei.maps.businessbase.network.MapHttpClient.setSiteHostAddress(siteAddress);
        return isValidUrl(siteAddress);
    }

    /**
     * ROOT feeds travelAddress and ROUTE feeds unbindAddress. The result tests this run's ROUTE
     * value rather than the stored field, so a run without ROUTE returns false even when
     * unbindAddress keeps an earlier value.
     */
    public static boolean initTravel(Map<String, Map<String, String>> serviceMap) {
        Map<String, String> map = serviceMap.get("com.huawei.travel");
        String address = null;
        String unbindDeviceAddress = null;
        if (map != null) {
            address = map.get("ROOT");
            unbindDeviceAddress = map.get("ROUTE");
        }
        if (!TextUtils.isEmpty(address)) {
            travelAddress = address;
        }
        if (!TextUtils.isEmpty(unbindDeviceAddress)) {
            unbindAddress = unbindDeviceAddress;
        }
        com.huawei.maps.businessbase.network.MapHttpClient.setTravelAddress(travelAddress);
        com.huawei.maps.businessbase.network.MapHttpClient.setUnbindAddress(unbindAddress);
        return isValidUrl(travelAddress) && isValidUrl(unbindDeviceAddress);
    }

    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * Alias for getPrivacyAddress, with the same lazy GRS retry.
     */
    public static String getPrivacyUrl() {
        return getPrivacyAddress();
    }

    /**
     * Alias for getTravelAddress, with the same lazy GRS retry.
     */
    public static String getTravelUrl() {
        return getTravelAddress();
    }
}
