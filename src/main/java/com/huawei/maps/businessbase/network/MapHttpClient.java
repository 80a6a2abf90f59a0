/*
 * Keeps a process-wide cache of service base addresses in static fields, fills it from one batch
 * GRS query, and builds endpoint URLs by appending fixed paths to those addresses. initGrs sends a
 * list of service names to MapGrsClient, then hands the returned map of service name to key/URL
 * pairs to one initializer per service. Each initializer picks a key, falls back where it has a
 * fallback, stores the result and reports whether it looks like an http or https URL. Most address
 * getters run initGrs lazily when their field is still null, and setters let other code override
 * any cached address. updateGrs forces a fresh query unless the account is of the China operation
 * type.
 */
package com.huawei.maps.businessbase.network;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.properties.MapSystemProperties;
import com.huawei.maps.businessbase.servicepermission.helper.AppPermissionHelper;
import com.huawei.maps.businessbase.utils.MapAppNetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Resolves service host addresses through GRS and builds the request URLs on top of them.
 */
public class MapHttpClient {
    private static final String TAG = "MapHttpClient";
    private static final String GRS_KEY_OFFICALSITE = "OFFICALSITE";
    private static final String GRS_KEY_TILE = "TILE";
    private static final String GRS_KEY_GLOBALTILE = "GLOBALTILE";
    private static final String GRS_KEY_ROOT = "ROOT";
    private static final String GRS_KEY_GLOBALROOT = "GLOBALROOT";
    private static final String GRS_KEY_ROUTE = "ROUTE";
    private static final String GRS_KEY_COMMONAPI = "COMMONAPI";
    private static final String GRS_KEY_ROOT_V2 = "ROOTV2";
    private static final String GRS_SERVICE_HIANNLYTICS = "com.huawei.cloud.hianalytics";
    private static final String GRS_SERVICE_SITE = "com.huawei.maps.app.site";
    private static final String GRS_SERVICE_SITEAPI = "com.huawei.maps.app.siteapi";
    private static final String GRS_SERVICE_ROUTE = "com.huawei.maps.app.route";
    private static final String GRS_SERVICE_MAP = "com.huawei.maps.app.map";
    private static final String GRS_AGREEMENT_SERVICE_TMS = "com.huawei.cloud.agreementservice";
    private static final String GRS_AGREEMENT_MAP_SERVICE_TMS = "com.huawei.maps.agreementservice";
    private static final String GRS_SERVICE_MAP_CONNECT = "com.huawei.maps.app.connect";
    private static final String GRS_SERVICE_CBG = "com.huawei.cloud.privacy";
    private static final String GRS_POI_SHARE = "com.huawei.poi.share";
    private static final String GRS_CONSENT_SERVICE_TMS = "com.huawei.cloud.consentservice";
    private static final String GRS_CONTENT_CENTER = "com.huawei.content.center";
    private static final String GRS_WEATHER_INFO = "com.huawei.maps.weather";
    private static final String GRS_TRAJ_INFO = "com.huawei.maps.app.traj";
    private static final String GRS_BUSINESS_OWNER_BC = "com.huawei.poi.businessowner";
    private static final String GRS_SERVICE_MAP_FAST_CARD = "com.huawei.maps.fastcard";
    private static final String GRS_SERVICE_MAP_NEARBY = "com.huawei.hwsearch";
    private static final String GRS_SERVICE_NEWS = "com.huawei.maps.news";
    private static final String GRS_MAP_STYLE_CDN = "com.huawei.maps.mapstylecdn";
    private static final String GRS_CUSTOMED_LAYER_TILE_CDN = "com.huawei.maps.customedlayertile";

    /**
     * Tile host from the GLOBALTILE or TILE key; when neither is returned, initGrsMapService
     * copies mapRootHostAddress here, so the two fields then hold the same value.
     */
    private static String mapTileHostAddress;

    /**
     * Reset to "" whenever a lookup finds no fast card URL, and read directly by getMapFastCardUrl
     * without triggering a lookup.
     */
    private static String mapFastCardAddress;

    /**
     * Reset to "" when the lookup finds nothing; since "" is not null, getMapNearbyAddress then
     * returns it without querying again.
     */
    private static String nearbyAddress;

    /**
     * Same reset-to-empty behaviour as nearbyAddress, so getMapNewsAddress re-queries only before
     * the first lookup.
     */
    private static String newsAddress;

    /**
     * Starts as "" rather than null, which is why getShareAddress tests for emptiness instead of
     * null when deciding to query.
     */
    private static String shareAddress = "";

    private static String siteHostAddress;

    private static String siteApiHostAddress;

    private static String routeHostAddress;

    /**
     * Navigation host taken from the route service's ROUTE key, or a copy of routeHostAddress when
     * that key is missing.
     */
    private static String routeNavigationHostAddress;

    /**
     * Reset to "" on a missing result; the connect URL builders read this field directly and never
     * trigger a lookup themselves.
     */
    private static String mapConnectAddress;

    private static String cbgAddress;

    private static String agreementTmsAddress;

    /**
     * Also refilled by getConsentTmsAddress through a query for the consent service alone, outside
     * initGrs.
     */
    private static String consentTmsAddress;

    private static String contentCenterAddress;

    /**
     * Filled from the COMMONAPI key of the two agreement services; initGrsAgreementTmsService
     * decides which one wins.
     */
    private static String agreementTmsCommonAddress;

    private static String trajGrsAddress;

    private static String weatherGrsAddress;

    /**
     * Prefers the analytics service's ROOTV2 key over ROOT, and can also be replaced through
     * setHiAnalyticsAddress.
     */
    private static String hiAnalyticsAddress;

    private static String mapStyleCDNAddress;

    private static String customedLayerTileCDNAddress;

    private static String mapRootHostAddress;

    private static String businessOwnerBc;

    /**
     * Assigned only through setTravelAddress in this class; no initializer writes it.
     */
    private static String travelAddress;

    /**
     * Assigned only through setUnbindAddress and returned unchanged by getUnbindingCardAddress.
     */
    private static String unbindingCardAddress;

    /**
     * Written by initGrs from seven of the per-service results. The volatile modifier makes a
     * value written under the initGrs lock visible to the unsynchronized getters and to
     * isInitGrsSuccess.
     */
    private static volatile boolean initGrsSuccess = false;

    /**
     * True while initGrs is running its query. A call that finds it set returns true at once
     * instead of querying again; the lock alone would not stop this for a nested call on the same
     * thread, because Java intrinsic locks are reentrant.
     */
    private static volatile boolean isGrsInit = false;

    public static String getCustomedLayerTileCDNAddress() {
        // Unlike most fields here, a lookup that finds nothing leaves this one "" rather than
        // null, so after that the getter returns "" and no further query is made.
        if (customedLayerTileCDNAddress == null) {
            // Clearing the flag is required because initGrs returns immediately while it is true;
            // without this, a missing address would never be requested again once one earlier
            // query had succeeded.
            initGrsSuccess = false;
            initGrs();
        }
        return customedLayerTileCDNAddress;
    }

    public static String getMapStyleCDNAddress() {
        if (mapStyleCDNAddress == null) {
            initGrsSuccess = false;
            initGrs();
        }
        return mapStyleCDNAddress;
    }

    public static String getMapStyleUrl(String... dataVersions) {
        // Only the first varargs element is used. For example, getMapStyleUrl() and
        // getMapStyleUrl((String[]) null) end in "dataVersion=", while getMapStyleUrl("v1", "v2")
        // ends in "dataVersion=v1".
        String dataVersion = dataVersions != null && dataVersions.length > 0 ? dataVersions[0] : "";
        return getMapStyleCDNAddress() + "/map/v2/mapTileService/getAndroidMapStyle?dataVersion=" + dataVersion;
    }

    public static String getMapRootHostAddress() {
        if (mapRootHostAddress == null) {
            initGrsSuccess = false;
            initGrs();
        }
        return mapRootHostAddress;
    }

    /**
     * Private source for the tile-based URL builders further down, such as getMapUrl and
     * getTerrainRgbUrl.
     */
    private static String getMapTileHostAddress() {
        if (mapTileHostAddress == null) {
            initGrsSuccess = false;
            initGrs();
        }
        return mapTileHostAddress;
    }

    public static String getWeatherGrsAddress() {
        if (weatherGrsAddress == null) {
            initGrsSuccess = false;
            initGrs();
        }
        return weatherGrsAddress;
    }

    public static String getTrajrGrsAddress() {
        if (trajGrsAddress == null) {
            initGrsSuccess = false;
            initGrs();
        }
        return trajGrsAddress;
    }

    /**
     * Private because callers go through getHiAnalyticsUrl; a lookup runs only while no value has
     * been stored, either by initGrs or by the setter.
     */
    private static String getHiAnalyticsAddress() {
        if (hiAnalyticsAddress == null) {
            initGrsSuccess = false;
            initGrs();
        }
        return hiAnalyticsAddress;
    }

    /**
     * 获得统一版本的tms协议地址
     *
     * @return 获得统一版本的tms协议地址
     */
    public static String getTmsCommonAddress() {
        // Lazy-loads through the full initGrs, which fills this field together with
        // agreementTmsAddress.
        if (agreementTmsCommonAddress == null) {
            initGrsSuccess = false;
            initGrs();
        }
        return agreementTmsCommonAddress;
    }

    public static String getTravelHostAddress() {
        // initGrs never writes travelAddress, so this only returns what setTravelAddress stored.
        if (travelAddress == null) {
            initGrsSuccess = false;
            initGrs();
        }
        return travelAddress;
    }

    public static String getAgreementTmsAddress() {
        if (agreementTmsAddress == null) {
            initGrsSuccess = false;
            initGrs();
        }
        return agreementTmsAddress;
    }

    public static String getConsentTmsAddress() {
        // Uses an emptiness test and a query for the consent service alone instead of the full
        // initGrs. If that query still yields no URL, the previous value is returned, which can be
        // null.
        if (TextUtils.isEmpty(consentTmsAddress)) {
            initGrsSuccess = false;
            getGrsConsentTmsServiceUrl();
        }
        return consentTmsAddress;
    }

    private static String getSiteHostAddress() {
        if (siteHostAddress == null) {
            initGrsSuccess = false;
            initGrs();
        }
        return siteHostAddress;
    }

    private static String getSiteApiHostAddress() {
        if (siteApiHostAddress == null) {
            initGrsSuccess = false;
            initGrs();
        }
        return siteApiHostAddress;
    }

    public static String getSiteApiPoiHostAddress() {
        // Returns the route service root address, which the getMapHroadServiceUrl,
        // getMapDisplayServiceUrl and getSiteApiPoiUrl builders extend.
        if (routeHostAddress == null) {
            initGrsSuccess = false;
            initGrs();
        }
        return routeHostAddress;
    }

    public static String getSiteApiRouteHostAddress() {
        // Returns the ROUTE-key address, or the route root address when GRS did not supply that
        // key.
        if (routeNavigationHostAddress == null) {
            initGrsSuccess = false;
            initGrs();
        }
        return routeNavigationHostAddress;
    }

    public static String getCbgAddress() {
        if (cbgAddress == null) {
            initGrsSuccess = false;
            initGrs();
        }
        return cbgAddress;
    }

    public static String getShareAddress() {
        // An emptiness test is needed here because the field starts as "" and would never be null.
        if (TextUtils.isEmpty(shareAddress)) {
            initGrsSuccess = false;
            initGrs();
        }
        return shareAddress;
    }

    public static String getContentCenterAddress() {
        if (contentCenterAddress == null) {
            initGrsSuccess = false;
            initGrs();
        }
        return contentCenterAddress;
    }

    public static String getMapNearbyAddress() {
        if (nearbyAddress == null) {
            initGrsSuccess = false;
            initGrs();
        }
        return nearbyAddress;
    }

    public static String getMapNewsAddress() {
        if (newsAddress == null) {
            initGrsSuccess = false;
            initGrs();
        }

        return newsAddress;
    }


    /**
     * Reports only the seven core services combined in initGrs; other addresses may still be
     * missing when this is true.
     */
    public static boolean isInitGrsSuccess() {
        return initGrsSuccess;
    }

    /**
     * Setting true makes the next initGrs return without querying. Getters still force a query
     * when their field is null, because they clear the flag before calling initGrs.
     */
    public static void setInitGrsSuccess(boolean initGrsSuccess) {
        MapHttpClient.initGrsSuccess = initGrsSuccess;
    }

    /**
     * Queries all GRS services and stores the resolved addresses.
     *
     * @return whether GRS initialization succeeded
     */
    public static synchronized boolean initGrs() {
        LogM.logDebug(TAG, "MAP LAUNCH init grs start...");
        // A previous full success skips the query; callers that need a fresh lookup clear
        // initGrsSuccess first, as the getters and updateGrs do.
        if (initGrsSuccess) {
            return true;
        }
        // Re-entry guard; note that it reports true even though this nested call resolved nothing.
        if (isGrsInit) {
            return true;
        }
        isGrsInit = true;
        MapGrsClient grsClient = MapGrsClient.getInstance();
        // Twenty service names go into one syncBatchQueryGRS call, so a single request feeds every
        // initializer below.
        List<String> serviceList = new ArrayList<>();
        serviceList.add(GRS_SERVICE_HIANNLYTICS);
        serviceList.add(GRS_SERVICE_SITE);
        serviceList.add(GRS_SERVICE_SITEAPI);
        serviceList.add(GRS_SERVICE_ROUTE);
        serviceList.add(GRS_SERVICE_MAP);
        serviceList.add(GRS_AGREEMENT_SERVICE_TMS);
        serviceList.add(GRS_AGREEMENT_MAP_SERVICE_TMS);
        serviceList.add(GRS_SERVICE_MAP_CONNECT);
        serviceList.add(GRS_SERVICE_CBG);
        serviceList.add(GRS_POI_SHARE);
        serviceList.add(GRS_CONSENT_SERVICE_TMS);
        serviceList.add(GRS_CONTENT_CENTER);
        serviceList.add(GRS_WEATHER_INFO);
        serviceList.add(GRS_TRAJ_INFO);
        serviceList.add(GRS_BUSINESS_OWNER_BC);
        serviceList.add(GRS_SERVICE_MAP_FAST_CARD);
        serviceList.add(GRS_SERVICE_MAP_NEARBY);
        serviceList.add(GRS_SERVICE_NEWS);
        serviceList.add(GRS_MAP_STYLE_CDN);
        serviceList.add(GRS_CUSTOMED_LAYER_TILE_CDN);

        // The initializers call get on this map without a null check, so it must be non-null. Each
        // inner map goes from a key name such as ROOT or GLOBALROOT to a URL.
        Map<String, Map<String, String>> grsUrlsMap = grsClient.syncBatchQueryGRS(serviceList, false);
        // These seven initializers update their addresses, but their results do not affect the
        // value this method returns.
        initGrsHaService(grsUrlsMap);
        initGrsMapConnectService(grsUrlsMap);
        initGrsContentCenterService(grsUrlsMap);
        initGrsWeatherInfo(grsUrlsMap);
        initGrsTrajInfo(grsUrlsMap);
        initGrsMapFastCardService(grsUrlsMap);
        initGrsMapNearbyService(grsUrlsMap);
        // Each of the following returns whether the address it now holds passes checkUrlValid.
        boolean initGrsSiteService = initGrsSiteService(grsUrlsMap);
        boolean initGrsRouteService = initGrsRouteService(grsUrlsMap);
        boolean initGrsMapService = initGrsMapService(grsUrlsMap);
        boolean initGrsTmsService = initGrsAgreementTmsService(grsUrlsMap);
        boolean initGrsSiteApiService = initGrsSiteApiService(grsUrlsMap);
        boolean initCbgService = initCbgService(grsUrlsMap);
        boolean initShareService = initGrsPoiShare(grsUrlsMap);
        boolean initBcService = initGrsPoiBusinessOwnerBc(grsUrlsMap);
        boolean initGrsConsentTmsService = initGrsConsentTmsService(grsUrlsMap);
        boolean initGrsNewsService = initGrsNewsService(grsUrlsMap);
        boolean initGrsMapStyleCDNService = initGrsMapStyleCDNService(grsUrlsMap);
        boolean initGrsCustomedLayerTileCDNService = initGrsCustomedLayerTileCDNService(grsUrlsMap);
        // Only site, route, map, agreement TMS, CBG, share and site API decide success; business
        // owner, consent, news and the two CDN results are only logged. For example, a missing CBG
        // URL makes the call return false even if every other address resolved, while a missing
        // news URL does not.
        initGrsSuccess = (initGrsSiteService && initGrsRouteService && initGrsMapService) &&
                (initGrsTmsService && initCbgService && initShareService) &&
                initGrsSiteApiService;
        LogM.logWarning(TAG,
                "initGrsSiteService: " + initGrsSiteService +
                        " ,initGrsRouteService: " + initGrsRouteService +
                        " ,initGrsMapService: " + initGrsMapService +
                        " ,initGrsTmsService: " + initGrsTmsService +
                        " ,initGrsSiteApiService: " + initGrsSiteApiService +
                        " ,initCbgService: " + initCbgService +
                        ",initShareService: " + initShareService +
                        ",initGrsConsentTmsService:" +
                        initGrsConsentTmsService +
                        ",initBcService: " + initBcService +
                        " ,initGrsNewsService:" + initGrsNewsService +
                        "initGrsMapStyleCDNService" + initGrsMapStyleCDNService +
                        "initGrsCustomedLayerTileCDNService" + initGrsCustomedLayerTileCDNService);
        // Cleared before returning so that a later call can run the query again.
        isGrsInit = false;
        return initGrsSuccess;
    }

    public static boolean isEmptyGrs() {
        // True only when all six core addresses are null or empty. A single resolved address, for
        // example only cbgAddress, makes it false.
        return (TextUtils.isEmpty(siteHostAddress) && TextUtils.isEmpty(mapRootHostAddress) && TextUtils.isEmpty(routeHostAddress)) &&
                (TextUtils.isEmpty(siteApiHostAddress) && TextUtils.isEmpty(cbgAddress) && TextUtils.isEmpty(shareAddress));
    }

    /**
     * set hi Analytics domain
     *
     * @param hiAnalytics ua log domain
     */
    public static void setHiAnalyticsAddress(String hiAnalytics) {
        MapHttpClient.hiAnalyticsAddress = hiAnalytics;
    }

    /**
     * Reads only the ROOT key. An absent service entry or empty value keeps the previously stored
     * address, so a failed refresh does not erase a value found earlier; the return value checks
     * whatever is stored afterwards.
     */
    private static boolean initGrsTrajInfo(Map<String, Map<String, String>> grsUrlsMap) {
        Map<String, String> mapUrl = grsUrlsMap.get(GRS_TRAJ_INFO);
        String rootUrl = "";
        if (mapUrl != null) {
            rootUrl = mapUrl.get(GRS_KEY_ROOT);
        }

        if (!TextUtils.isEmpty(rootUrl)) {
            trajGrsAddress = rootUrl;
        }

        return checkUrlValid(trajGrsAddress);
    }

    /**
     * Same keep-previous pattern on the ROOT key; getBusinessOwnerBc relies on it staying empty
     * until a lookup succeeds.
     */
    private static boolean initGrsPoiBusinessOwnerBc(Map<String, Map<String, String>> grsUrlsMap) {
        Map<String, String> mapUrl = grsUrlsMap.get(GRS_BUSINESS_OWNER_BC);
        String rootUrl = "";
        if (mapUrl != null) {
            rootUrl = mapUrl.get(GRS_KEY_ROOT);
        }

        if (!TextUtils.isEmpty(rootUrl)) {
            businessOwnerBc = rootUrl;
        }

        return checkUrlValid(businessOwnerBc);
    }

    /**
     * Same keep-previous pattern on the ROOT key; the result is ignored by initGrs.
     */
    private static boolean initGrsWeatherInfo(Map<String, Map<String, String>> grsUrlsMap) {
        Map<String, String> mapUrl = grsUrlsMap.get(GRS_WEATHER_INFO);
        String rootUrl = "";
        if (mapUrl != null) {
            rootUrl = mapUrl.get(GRS_KEY_ROOT);
        }

        if (!TextUtils.isEmpty(rootUrl)) {
            weatherGrsAddress = rootUrl;
        }

        return checkUrlValid(weatherGrsAddress);
    }

    /**
     * Keep-previous pattern on the ROOT key; initGrs calls it but does not use the result.
     */
    private static boolean initGrsContentCenterService(Map<String, Map<String, String>> grsUrlsMap) {
        Map<String, String> contentCenterUrl = grsUrlsMap.get(GRS_CONTENT_CENTER);
        String newsContentCenterAddress = null;
        if (contentCenterUrl != null) {
            newsContentCenterAddress = contentCenterUrl.get(GRS_KEY_ROOT);
        }

        if (!TextUtils.isEmpty(newsContentCenterAddress)) {
            contentCenterAddress = newsContentCenterAddress;
        }
        return checkUrlValid(contentCenterAddress);
    }

    /**
     * Keep-previous pattern on the ROOT key; its result is one of the seven that decide
     * initGrsSuccess.
     */
    private static boolean initGrsPoiShare(Map<String, Map<String, String>> grsUrlsMap) {
        Map<String, String> shareUrl = grsUrlsMap.get(GRS_POI_SHARE);
        String newsShareAddress = "";
        if (shareUrl != null) {
            newsShareAddress = shareUrl.get(GRS_KEY_ROOT);
        }

        if (!TextUtils.isEmpty(newsShareAddress)) {
            shareAddress = newsShareAddress;
        }
        return checkUrlValid(shareAddress);
    }

    /**
     * Keep-previous pattern on the ROOT key; CBG success is required for initGrsSuccess.
     */
    private static boolean initCbgService(Map<String, Map<String, String>> grsUrlsMap) {
        String cbgUrl = null;
        Map<String, String> cbgUrlsMap = grsUrlsMap.get(GRS_SERVICE_CBG);
        if (cbgUrlsMap != null) {
            cbgUrl = cbgUrlsMap.get(GRS_KEY_ROOT);
        }
        if (!TextUtils.isEmpty(cbgUrl)) {
            cbgAddress = cbgUrl;
        }
        return checkUrlValid(cbgAddress);
    }

    private static boolean initGrsSiteService(Map<String, Map<String, String>> grsUrlsMap) {
        String siteRootUrl = null;
        Map<String, String> siteUrlsMap = grsUrlsMap.get(GRS_SERVICE_SITE);
        if (siteUrlsMap != null) {
            siteRootUrl = siteUrlsMap.get(GRS_KEY_GLOBALROOT);
            if (TextUtils.isEmpty(siteRootUrl)) {
                siteRootUrl = siteUrlsMap.get(GRS_KEY_ROOT);
            }
        }
        if (!TextUtils.isEmpty(siteRootUrl)) {
            siteHostAddress = siteRootUrl;
        }
        return checkUrlValid(siteHostAddress);
    }

    /**
     * Keep-previous pattern on the ROOT key; site API success is required for initGrsSuccess.
     */
    private static boolean initGrsSiteApiService(Map<String, Map<String, String>> grsUrlsMap) {
        String siteApiUrl = null;
        Map<String, String> siteApiUrlsMap = grsUrlsMap.get(GRS_SERVICE_SITEAPI);
        if (siteApiUrlsMap != null) {
            siteApiUrl = siteApiUrlsMap.get(GRS_KEY_ROOT);
        }
        if (!TextUtils.isEmpty(siteApiUrl)) {
            siteApiHostAddress = siteApiUrl;
        }
        return checkUrlValid(siteApiHostAddress);
    }

    /**
     * Unlike the keep-previous initializers, a missing ROOT resets the address to "". A refresh
     * that finds nothing therefore clears an earlier value and returns false.
     */
    private static boolean initGrsMapFastCardService(Map<String, Map<String, String>> grsUrlsMap) {
        String mapFastCardRootUrl = null;
        Map<String, String> fastCardUrlsMap = grsUrlsMap.get(GRS_SERVICE_MAP_FAST_CARD);
        if (fastCardUrlsMap != null) {
            mapFastCardRootUrl = fastCardUrlsMap.get(GRS_KEY_ROOT);
        }
        if (!TextUtils.isEmpty(mapFastCardRootUrl)) {
            mapFastCardAddress = mapFastCardRootUrl;
        } else {
            mapFastCardAddress = "";
        }
        return checkUrlValid(mapFastCardAddress);
    }

    /**
     * Resets to "" on a missing ROOT, like the fast card initializer.
     */
    private static boolean initGrsMapNearbyService(Map<String, Map<String, String>> grsUrlsMap) {
        String nearbyRootUrl = null;
        Map<String, String> nearbyUrlsMap = grsUrlsMap.get(GRS_SERVICE_MAP_NEARBY);
        if (nearbyUrlsMap != null) {
            nearbyRootUrl = nearbyUrlsMap.get(GRS_KEY_ROOT);
        }
        if (!TextUtils.isEmpty(nearbyRootUrl)) {
            nearbyAddress = nearbyRootUrl;
        } else {
            nearbyAddress = "";
        }
        return checkUrlValid(nearbyAddress);
    }

    /**
     * Resets to "" on a missing ROOT; the result is logged but does not count toward success.
     */
    private static boolean initGrsNewsService(Map<String, Map<String, String>> grsUrlsMap) {
        String newsRootUrl = null;
        Map<String, String> newsServiceMap = grsUrlsMap.get(GRS_SERVICE_NEWS);
        if (newsServiceMap != null) {
            newsRootUrl = newsServiceMap.get(GRS_KEY_ROOT);
        }
        if (!TextUtils.isEmpty(newsRootUrl)) {
            newsAddress = newsRootUrl;
        } else {
            newsAddress = "";
        }
        return checkUrlValid(newsAddress);
    }

    /**
     * Resets to "" on a missing ROOT. getMapStyleCDNAddress will not re-query afterwards, so
     * getMapStyleUrl then returns just the path and query.
     */
    private static boolean initGrsMapStyleCDNService(Map<String, Map<String, String>> grsUrlsMap) {
        String mapStyleCDNUrl = null;
        Map<String, String> mapStyleServiceMap = grsUrlsMap.get(GRS_MAP_STYLE_CDN);
        if (mapStyleServiceMap != null) {
            mapStyleCDNUrl = mapStyleServiceMap.get(GRS_KEY_ROOT);
        }
        if (!TextUtils.isEmpty(mapStyleCDNUrl)) {
            mapStyleCDNAddress = mapStyleCDNUrl;
        } else {
            mapStyleCDNAddress = "";
        }
        return checkUrlValid(mapStyleCDNAddress);
    }

    /**
     * Resets to "" on a missing ROOT; getCardTileUrl then returns just its path.
     */
    private static boolean initGrsCustomedLayerTileCDNService(Map<String, Map<String, String>> grsUrlsMap) {
        String customedLayerTileCDNUrl = null;
        Map<String, String> customedLayerTileCDNServiceMap = grsUrlsMap.get(GRS_CUSTOMED_LAYER_TILE_CDN);
        if (customedLayerTileCDNServiceMap != null) {
            customedLayerTileCDNUrl = customedLayerTileCDNServiceMap.get(GRS_KEY_ROOT);
        }
        if (!TextUtils.isEmpty(customedLayerTileCDNUrl)) {
            customedLayerTileCDNAddress = customedLayerTileCDNUrl;
        } else {
            customedLayerTileCDNAddress = "";
        }
        return checkUrlValid(customedLayerTileCDNAddress);
    }

    /**
     * ROOTV2 is tried first and ROOT only when the service entry exists and ROOTV2 is empty. An
     * empty result keeps the old address, and there is no return value, so analytics never affects
     * success.
     */
    private static void initGrsHaService(Map<String, Map<String, String>> grsUrlsMap) {
        Map<String, String> haServiceMap = grsUrlsMap.get(GRS_SERVICE_HIANNLYTICS);
        String haServiceAddress = null;
        if (haServiceMap != null) {
            haServiceAddress = haServiceMap.get(GRS_KEY_ROOT_V2);
        }
        if (haServiceMap != null && TextUtils.isEmpty(haServiceAddress)) {
            haServiceAddress = haServiceMap.get(GRS_KEY_ROOT);
        }
        if (!TextUtils.isEmpty(haServiceAddress)) {
            hiAnalyticsAddress = haServiceAddress;
        }
    }

    /**
     * Each of the two addresses comes from the cloud agreement service when it has a non-empty
     * value, otherwise from the map agreement service. The fallback is stored even when it is null
     * or empty, so unlike most initializers this can replace a previously found address. Success
     * requires both the ROOT and COMMONAPI results to be http(s) URLs.
     */
    private static boolean initGrsAgreementTmsService(Map<String, Map<String, String>> grsUrlsMap) {
        String agreementTmsUrl = null;
        String agreementTmsCommonHost = null;

        Map<String, String> agreementTmsUrlsMap = grsUrlsMap.get(GRS_AGREEMENT_SERVICE_TMS);
        String agreementMapTmsUrl = null;
        String agreementMapTmsCommonHost = null;
        Map<String, String> agreementMapTmsUrlsMap = grsUrlsMap.get(GRS_AGREEMENT_MAP_SERVICE_TMS);
        if (agreementTmsUrlsMap != null) {
            agreementTmsUrl = agreementTmsUrlsMap.get(GRS_KEY_ROOT);
            agreementTmsCommonHost = agreementTmsUrlsMap.get(GRS_KEY_COMMONAPI);
        }

        if (agreementMapTmsUrlsMap != null) {
            agreementMapTmsUrl = agreementMapTmsUrlsMap.get(GRS_KEY_ROOT);
            agreementMapTmsCommonHost = agreementMapTmsUrlsMap.get(GRS_KEY_COMMONAPI);
        }

        if (!TextUtils.isEmpty(agreementTmsUrl)) {
            agreementTmsAddress = agreementTmsUrl;
        } else {
            LogM.logWarning(TAG,
                    "get agreementservice is null, use custom agreementservice");
            agreementTmsAddress = agreementMapTmsUrl;
        }

        if (!TextUtils.isEmpty(agreementTmsCommonHost)) {
            agreementTmsCommonAddress = agreementTmsCommonHost;
        } else {
            agreementTmsCommonAddress = agreementMapTmsCommonHost;
        }
        return checkUrlValid(agreementTmsAddress) && checkUrlValid(agreementTmsCommonAddress);
    }

    /**
     * Shared by initGrs and getGrsConsentTmsServiceUrl; keeps the previous address when ROOT is
     * empty.
     */
    private static boolean initGrsConsentTmsService(Map<String, Map<String, String>> grsUrlsMap) {
        String consentTmsUrl = null;
        Map<String, String> consentTmsUrlsMap = grsUrlsMap.get(GRS_CONSENT_SERVICE_TMS);
        if (consentTmsUrlsMap != null) {
            consentTmsUrl = consentTmsUrlsMap.get(GRS_KEY_ROOT);
        }
        if (!TextUtils.isEmpty(consentTmsUrl)) {
            consentTmsAddress = consentTmsUrl;
        }
        return checkUrlValid(consentTmsAddress);
    }

    /**
     * Resets to "" on a missing ROOT, so the connect URL builders then produce bare paths such as
     * "/mapConnect/v2".
     */
    private static boolean initGrsMapConnectService(Map<String, Map<String, String>> grsUrlsMap) {
        String connectUrl = null;
        Map<String, String> connectUrlsMap = grsUrlsMap.get(GRS_SERVICE_MAP_CONNECT);
        if (connectUrlsMap != null) {
            connectUrl = connectUrlsMap.get(GRS_KEY_ROOT);
        }
        if (!TextUtils.isEmpty(connectUrl)) {
            mapConnectAddress = connectUrl;
        } else {
            mapConnectAddress = "";
        }
        return checkUrlValid(mapConnectAddress);
    }

    private static boolean initGrsRouteService(Map<String, Map<String, String>> grsUrlsMap) {
        String routeRootUrl = null;
        String routeUrl = null;
        Map<String, String> routeUrlsMap = grsUrlsMap.get(GRS_SERVICE_ROUTE);
        if (routeUrlsMap != null) {
            routeRootUrl = routeUrlsMap.get(GRS_KEY_GLOBALROOT);
            if (TextUtils.isEmpty(routeRootUrl)) {
                routeRootUrl = routeUrlsMap.get(GRS_KEY_ROOT);
            }
            routeUrl = routeUrlsMap.get(GRS_KEY_ROUTE);
        }
        if (!TextUtils.isEmpty(routeRootUrl)) {
            routeHostAddress = routeRootUrl;
        }
        if (!TextUtils.isEmpty(routeUrl)) {
            routeNavigationHostAddress = routeUrl;
        } else {
            routeNavigationHostAddress = routeHostAddress;
        }
        return checkUrlValid(routeHostAddress) && checkUrlValid(routeNavigationHostAddress);
    }

    /**
     * Tile host: GLOBALTILE, else TILE; root host: GLOBALROOT, else ROOT. The root keeps its old
     * value when both keys are empty. The tile host falls back to the root host after the root has
     * been updated, so the order of these two assignments matters.
     */
    private static boolean initGrsMapService(Map<String, Map<String, String>> grsUrlsMap) {
        String mapRootUrl = null;
        String mapTileUrl = null;
        Map<String, String> mapUrlsMap = grsUrlsMap.get(GRS_SERVICE_MAP);
        if (mapUrlsMap != null) {
            mapTileUrl = mapUrlsMap.get(GRS_KEY_GLOBALTILE);
            if (TextUtils.isEmpty(mapTileUrl)) {
                mapTileUrl = mapUrlsMap.get(GRS_KEY_TILE);
            }
            mapRootUrl = mapUrlsMap.get(GRS_KEY_GLOBALROOT);
            if (TextUtils.isEmpty(mapRootUrl)) {
                mapRootUrl = mapUrlsMap.get(GRS_KEY_ROOT);
            }
        }
        if (!TextUtils.isEmpty(mapRootUrl)) {
            mapRootHostAddress = mapRootUrl;
        }
        if (!TextUtils.isEmpty(mapTileUrl)) {
            mapTileHostAddress = mapTileUrl;
        } else {
            mapTileHostAddress = mapRootHostAddress;
        }
        return checkUrlValid(mapRootHostAddress) && checkUrlValid(mapTileHostAddress);
    }

    /**
     * Direct override with no validation; a non-null value also stops getSiteHostAddress from
     * triggering a lookup.
     */
    public static void setSiteHostAddress(String siteHostAddress) {
        MapHttpClient.siteHostAddress = siteHostAddress;
    }

    public static void setSiteApiHostAddress(String siteApiHostAddress) {
        MapHttpClient.siteApiHostAddress = siteApiHostAddress;
    }

    public static void setRouteHostAddress(String routeHostAddress) {
        MapHttpClient.routeHostAddress = routeHostAddress;
    }

    public static void setRouteNavigationHostAddress(String routeNavigationHostAddress) {
        MapHttpClient.routeNavigationHostAddress = routeNavigationHostAddress;
    }

    /**
     * A non-null value, including "", stops getMapStyleCDNAddress from querying GRS.
     */
    public static void setMapStyleCDNAddress(String mapStyleCDNAddress) {
        MapHttpClient.mapStyleCDNAddress = mapStyleCDNAddress;
    }

    public static void setMapTileHostAddress(String mapTileHostAddress) {
        MapHttpClient.mapTileHostAddress = mapTileHostAddress;
    }

    public static void setMapRootHostAddress(String mapRootHostAddress) {
        MapHttpClient.mapRootHostAddress = mapRootHostAddress;
    }

    /**
     * Each map-root URL builder goes through getMapRootHostAddress, so the first call may run the
     * full GRS query on the calling thread.
     */
    public static String get4KRouteUrl() {
        return getMapRootHostAddress() + "/map/v2/trafficService/get4kTrafficTile";
    }

    public static String getMapRouteUrl() {
        return getMapRootHostAddress() + "/map/v2/trafficService/getTrafficTile";
    }

    public static String getTrafficDetailUrl() {
        return getMapRootHostAddress() + "/map/v2/trafficService/getIncidentDetail";
    }

    public static String getMapDataVersionUrl() {
        return getMapRootHostAddress() + "/map/v2/mapService/getMapDataVersion";
    }

    public static String getTravelConfigAddress() {
        // Returns the bare map root address with no path appended.
        return getMapRootHostAddress();
    }

    /**
     * Queries the consent service alone and updates consentTmsAddress through the same initializer
     * initGrs uses. It is not synchronized and does not change initGrsSuccess or isGrsInit.
     */
    private static void getGrsConsentTmsServiceUrl() {
        MapGrsClient grsClient = MapGrsClient.getInstance();
        List<String> serviceList = new ArrayList<>();
        serviceList.add(GRS_CONSENT_SERVICE_TMS);
        Map<String, Map<String, String>> grsUrlsMap = grsClient.syncBatchQueryGRS(serviceList, false);
        initGrsConsentTmsService(grsUrlsMap);
    }

    public static String getMapAuthUrl() {
        return getMapRootHostAddress() + "/map/v2/license/authenticate";
    }

    public static String getSatelliteProviderUrl() {
        return getMapRootHostAddress() + "/open-service/v1/kit-access/getSatelliteProvider";
    }

    public static String getPushUserSettingUrl() {
        return getMapRootHostAddress() + "/mapapp/v1/pushservice/saveUserSetting";
    }

    public static String getMapVmpChangedUrl() {
        return getMapRootHostAddress() + "/open-service/v1/poi-compile/getChangedVmp";
    }

    public static String getMapUserKeyUrl() {
        return getMapRootHostAddress() + "/open-service/v1/app-access/getUserKey";
    }

    public static String getSavedPushTokenUrl() {
        return getMapRootHostAddress() + "/mapapp/v1/pushservice/savePushToken";
    }

    public static String getAzureAccessTokenUrl() {
        // Returns "" when no API key is available, so callers receive an empty string instead of a
        // URL without a key. Otherwise MapAppNetworkUtil.appendApiKey attaches the key to the full
        // URL.
        String apiKey = MapApiKeyClient.getMapApiKey();
        if (TextUtils.isEmpty(apiKey)) {
            LogM.logInfo(TAG, "getAzureAccessTokenUrl, api key is null");
            return "";
        }
        return MapAppNetworkUtil.appendApiKey(getMapRootHostAddress() + "/map-app/v1/gallery-service/getAzureAccessToken", apiKey);
    }

    public static String getWeatherPushUrl() {
        return getMapRootHostAddress() + "/mapapp/v1/pushservice/saveUserConfig";
    }

    public static String getCommutePushUrl() {
        return getMapRootHostAddress() + "/mapapp/v1/pushservice/saveUserData";
    }

    public static String getCbgUrl() {
        // Appends the legal page path to the CBG host; this can trigger a lookup through
        // getCbgAddress.
        return getCbgAddress() + "/legal/petal-maps";
    }

    public static String getHiAnalyticsUrl() {
        // Returns the analytics host itself with no path, which may come from ROOTV2, ROOT or
        // setHiAnalyticsAddress.
        return getHiAnalyticsAddress();
    }

    public static String getSiteApiUrl() {
        return getSiteApiHostAddress();
    }

    public static String getSiteUrl() {
        return getSiteHostAddress();
    }

    public static String getTerrainRgbUrl() {
        // The vmp-tile builders all sit on the tile host, which equals the map root when GRS
        // supplied no tile key.
        return getMapTileHostAddress() + "/display-service/v1/vmp-tile/getTerrainRgb";
    }

    public static String getTerrainRasterUrl() {
        return getMapTileHostAddress() + "/display-service/v1/vmp-tile/getTerrainRaster";
    }

    public static String getDisplayRecordTileLogUrl() {
        return getMapTileHostAddress() + "/display-service/v1/vmp-tile/recordTileLog";
    }

    public static String getDisplayServiceTileUrl() {
        return getMapTileHostAddress() + "/display-service/v1/vmp-tile/getTile";
    }

    public static String getInDoorUrl() {
        return getMapTileHostAddress() + "/display-service/v1/vmp-tile/getIndoorTile";
    }

    public static String getMapAvatarPendantUrl() {
        // The connect builders read mapConnectAddress directly, so they depend on initGrs having
        // already run.
        return mapConnectAddress + "/mapConnect/v2/user/avatarPendant";
    }

    public static String getMapCommentConnectUrl() {
        return mapConnectAddress + "/mapConnect/v2/comments";
    }

    public static String getMapConnectUrl() {
        return mapConnectAddress + "/mapConnect/v2/poi";
    }

    public static String getMapConnectBaseUrl() {
        return mapConnectAddress + "/mapConnect/v2";
    }

    public static String getMapConnectBaseUrlV1() {
        return mapConnectAddress + "/mapConnect/v1";
    }

    public static String getMapService3DMarkUrl() {
        return getMapTileHostAddress() + "/map/v2/mapTileService/getTile3dLandmark";
    }

    public static String getMapUrl() {
        return getMapTileHostAddress() + "/map/v2/mapTileService/getTile";
    }

    public static String getMapHroadServiceUrl() {
        // Built on the route root address, not the map root, despite sharing path prefixes with
        // the map builders.
        return getSiteApiPoiHostAddress() + "/map/v2/hroadService/getLinkData";
    }

    public static String getMapDisplayServiceUrl() {
        return getSiteApiPoiHostAddress() + "/map/v2/mapTileService/getTile";
    }

    public static String getSiteApiPoiUrl() {
        return getSiteApiPoiHostAddress() + "/mapApp/v1/appService/getPOIInfo";
    }

    public static String getCardTileUrl() {
        // The same layer-tile path is served from the custom layer CDN here and from the map root
        // in getWeatherTileUrl.
        return getCustomedLayerTileCDNAddress() + "/open-service/v1/layer/getLayerTile";
    }

    public static String getWeatherTileUrl() {
        return getMapRootHostAddress() + "/open-service/v1/layer/getLayerTile";
    }

    public static String getMapApikeyUrl() {
        return getMapRootHostAddress() + "/mapApp/v1/appService/queryApiKeys";
    }

    public static String getMapApplicationAtUrl() {
        return getMapRootHostAddress() + "/mapApp/v1/appService/queryAppApplicationAt";
    }

    public static String getMapFastCardUrl() {
        // The IS_MIRROR system property, false when unset, selects the hwmarket3 path. The host
        // field is read directly without a lookup.
        if (MapSystemProperties.getInstance().getBoolean("IS_MIRROR", false)) {
            return mapFastCardAddress + "/hwmarket3/api/";
        } else {
            return mapFastCardAddress + "/hwmarket/api/";
        }
    }

    public static void setTravelAddress(String travelAddress) {
        MapHttpClient.travelAddress = travelAddress;
    }

    public static void setUnbindAddress(String address) {
        unbindingCardAddress = address;
    }

    public static String getUnbindingCardAddress() {
        return unbindingCardAddress;
    }

    public static boolean updateGrsInSyn() {
        // Public entry point that simply delegates to updateGrs and returns its result.
        return updateGrs();
    }

    private static boolean updateGrs() {
        // For the China operation account type, nothing is queried and false is returned, leaving
        // all cached addresses unchanged.
        if (AppPermissionHelper.isChinaOperationTypeFromAccount()) {
            return false;
        }
        LogM.logDebug(TAG, "grs update");
        // Clearing the flag forces initGrs past its success shortcut, so every address is fetched
        // again.
        initGrsSuccess = false;
        return initGrs();
    }

    public static boolean checkUrlValid(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static String getBusinessOwnerBc() {
        // Emptiness rather than null is tested, so an empty value also triggers a new full query.
        if (TextUtils.isEmpty(businessOwnerBc)) {
            initGrsSuccess = false;
            initGrs();
        }
        return businessOwnerBc;
    }

}
