/*
 * Looks up service URLs by service name and sub-service key, asking the GRS SDK first and falling
 * back to the bundled config in GrsService.getLocalGrsUrl. Agreements, HiLives and ReverseGeoCode
 * each pair one service name with a synchronous getGrsUrl that the named getters call with a fixed
 * key. The async requests in HiLives and HiAnalytics apply the same fallback inside the SDK
 * callback, both on an empty success and on failure. The HiLives service name comes from
 * ServiceName.
 */
package com.huawei.live.core.grs;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.framework.network.grs.GrsApi;
import com.huawei.hms.framework.network.grs.IQueryUrlCallBack;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过GRS接口获取域名资源，先通过GRS请求从服务器获取，如果无法获取，则本地获取
 *
 */
public class GrsUrls {
    /**
     * Server Config url name
     */
    private static final String KEY_SERVER_CONFIG_URL = "HILIVES_CONFIG_URL";
    /**
     * Each KEY_ constant is a sub-service key, resolved under one of the service names below or
     * under the name from ServiceName.
     */
    private static final String KEY_SERVER_SEARCH_URL = "HILIVES_SEARCH_URL";
    private static final String KEY_SERVER_JS_ROOT_URL = "JS_ROOT";
    private static final String KEY_SERVER_FASTVIEW_DOWNLOAD_URL = "FAST_VIEW_DOWNLOAD";
    private static final String KEY_SERVER_REPORT_URL = "hilivesRepotrUrl";
    private static final String KEY_AGREEMENT_ROOT_URL = "ROOT";
    private static final String KEY_AGREEMENT_COMMONAPI_URL = "COMMONAPI";
    private static final String KEY_AGREEMENT_PROTOCOL_URL = "AGREEMENT_PROTOCOL_URL";
    private static final String KEY_PRIVACY_ISSUES_URL = "privacyIssues";
    private static final String KEY_PPS_ALGORITHM_URL = "ppsAlgorithm";

    /**
     * These service names are passed to GRS as-is and must match entries in the bundled config for
     * the local fallback to find anything.
     */
    private static final String HIANALYTICS_SERVICE = "com.huawei.cloud.hianalytics";
    private static final String AGREEMENT_SERVICE = "com.huawei.cloud.agreementservice";
    private static final String SERVICE_GEO_KIT = "com.huawei.maps.app.siteapi";

    private static final String KEY_REVERCEGEOCODE_ROOT = "GEOROOT";

    /**
     * Agreements
     */
    public static class Agreements {
        /**
         * get url by key, falls back to the local config
         *
         * @return url
         */
        public static String getGrsUrl(String urlKey) {
            // Blocking call; any null or empty answer is treated as a miss.
            String grsUrl = GrsApi.synGetGrsUrl(AGREEMENT_SERVICE, urlKey);
            if (TextUtils.isEmpty(grsUrl)) {
                // The fallback can itself return "" (nothing found) or null (the last serving
                // lacks the key), so callers may get either.
                return GrsService.getLocalGrsUrl(AGREEMENT_SERVICE, urlKey);
            }
            return grsUrl;
        }

        /**
         * get root url
         *
         * @return String
         */
        public static String getRootUrl() {
            // Returns whatever getGrsUrl returned, including "" or null; the debug log line does
            // not change the value.
            String rootUrl = getGrsUrl(KEY_AGREEMENT_ROOT_URL);
            Logger.debugObject("GrsUrls", "getRootUrl(GrsUrls.java:98)-->>" + rootUrl);
            return rootUrl;
        }

        /**
         * get commonapi url 2
         *
         * @return String
         */
        public static String getCommonApiUrl() {
            String rootUrl = getGrsUrl(KEY_AGREEMENT_COMMONAPI_URL);
            Logger.debugObject("GrsUrls", "getCommonApiUrl(GrsUrls.java:103)-->>" + rootUrl);
            return rootUrl;
        }
    }

    /**
     * URLs
     */
    public static class HiLives {
        /**
         * get url by key, falls back to the local config
         *
         * @return url
         */
        public static String getGrsUrl(String urlKey) {
            // Both the GRS query and the fallback use the same service name, so the local config
            // must contain that name too.
            String grsUrl = GrsApi.synGetGrsUrl(ServiceName.getServiceName(), urlKey);
            if (TextUtils.isEmpty(grsUrl)) {
                return GrsService.getLocalGrsUrl(ServiceName.getServiceName(), urlKey);
            }
            return grsUrl;
        }

        /**
         * get hilive config url 2
         *
         * @return String
         */
        public static String getHiLivesConfigUrl() {
            // The other getters in this class follow the same pattern: a fixed key passed to
            // getGrsUrl, with the result logged and returned unchanged.
            String hiLivesConfigUlr = getGrsUrl(KEY_SERVER_CONFIG_URL);
            Logger.debugObject("GrsUrls", "getHiLivesConfigUrl(GrsUrls.java:50)-->>" + hiLivesConfigUlr);
            return hiLivesConfigUlr;
        }

        /**
         * get hilive search url 2
         *
         * @return String
         */
        public static String getHiLivesSearchUrl() {
            String hiLivesSearchUlr = getGrsUrl(KEY_SERVER_SEARCH_URL);
            Logger.debugObject("GrsUrls", "getHiLivesSearchUrl(GrsUrls.java:56)-->>" + hiLivesSearchUlr);
            return hiLivesSearchUlr;
        }

        /**
         * get js root url
         *
         * @return String
         */
        public static String getJsRootUrl() {
            String jsRoot = getGrsUrl(KEY_SERVER_JS_ROOT_URL);
            Logger.debugObject("GrsUrls", "getJsRoot(GrsUrls.java:62)-->>" + jsRoot);
            return jsRoot;
        }

        /**
         * get fast view down load url
         *
         * @return String
         */
        public static String getFastViewDownloadUrl() {
            String fastViewDownloadUrl = getGrsUrl(KEY_SERVER_FASTVIEW_DOWNLOAD_URL);
            Logger.debugObject("GrsUrls", "getFastViewDownload(GrsUrls.java:69)-->>" + fastViewDownloadUrl);
            return fastViewDownloadUrl;
        }

        /**
         * get hilive report url2
         *
         * @return String
         */
        public static String getHiLivesReportUrl() {
            String hiLivesReportUrl = getGrsUrl(KEY_SERVER_REPORT_URL);
            Logger.debugObject("GrsUrls", "getHiLivesReportUrl(GrsUrls.java:78)-->>" + hiLivesReportUrl);
            return hiLivesReportUrl;
        }

        /**
         * async request for agreement protocol url
         *
         * @param callBack receives the url
         */
        public static void requestAgreementProtocolUrl(final Action1<String> callBack) {
            // Returns at once; the URL reaches callBack later, from the SDK callback. Unlike the
            // sync getters, a GRS failure is delivered through onCallBackFail.
            GrsApi.ayncGetGrsUrl(ServiceName.getServiceName(), KEY_AGREEMENT_PROTOCOL_URL, new IQueryUrlCallBack() {

                @Override
                public void onCallBackSuccess(String url) {
                    Logger.debugObject("GrsUrls", "onCallBackSuccess(GrsUrls.java:73)-->>" + url);
                    Logger.debugObject("GrsUrls", "onCallBackSuccess(GrsUrls.java:73)-->>ServiceName.getHiLives(): "
                            + ServiceName.getServiceName());
                    Log.i("GrsUrls", "onCallBackSuccess s is empty ?" + TextUtils.isEmpty(url));
                    // An empty success is handled like a failure: the URL comes from the bundled
                    // config instead.
                    if (TextUtils.isEmpty(url)) {
                        url = GrsService.getLocalGrsUrl(ServiceName.getServiceName(), KEY_AGREEMENT_PROTOCOL_URL);
                    }
                    // A null callBack is allowed; the URL is then resolved and dropped.
                    if (callBack != null) {
                        callBack.call(url);
                    }
                }

                @Override
                public void onCallBackFail(int errorCode) {
                    Logger.debugObject("GrsUrls", "onCallBackFail(GrsUrls.java:82)-->>"
                            + ServiceName.getServiceName());
                    Log.i("GrsUrls", "onCallBackFail i = " + errorCode);
                    if (callBack != null) {
                        // On failure the error code is only logged; the callback always receives
                        // the local value, which may be "" or null.
                        callBack.call(GrsService.getLocalGrsUrl(ServiceName.getServiceName(), KEY_AGREEMENT_PROTOCOL_URL));
                    }
                }
            });
        }

        /**
         * @return privacy issues url
         */
        public static String getPrivacyIssuesUrl() {
            String privacyIssuesUrl = getGrsUrl(KEY_PRIVACY_ISSUES_URL);
            Logger.debugObject("GrsUrls", "getPrivacyIssuesUrl(GrsUrls.java:127)-->>" + privacyIssuesUrl);
            return privacyIssuesUrl;
        }

        /**
         * @return pps algorithm url
         */
        public static String getPpsAlgorithmUrl() {
            String url = getGrsUrl(KEY_PPS_ALGORITHM_URL);
            Logger.debugObject("GrsUrls", "ppsAlgorithm(GrsUrls.java:138)-->>" + url);
            return url;
        }
    }

    /**
     * ReverseGeoCodeUrl
     */
    public static class ReverseGeoCode {
        public static String getGrsUrl(String serviceUrlKey) {
            // Same fallback as the other groups, under the geo service name.
            String grsUrl = GrsApi.synGetGrsUrl(SERVICE_GEO_KIT, serviceUrlKey);
            if (TextUtils.isEmpty(grsUrl)) {
                return GrsService.getLocalGrsUrl(SERVICE_GEO_KIT, serviceUrlKey);
            }
            return grsUrl;
        }

        /**
         * @return geo root url
         */
        public static String getGeoRootUrl() {
            String url = getGrsUrl(KEY_REVERCEGEOCODE_ROOT);
            Logger.debugObject("GrsUrls", "getRootUrl(GrsUrls.java:273)-->>" + url);
            return url;
        }

    }

    /**
     * HiAnalytics
     */
    public static class HiAnalytics {
        public static void requestRootUrl(final Action1<String> callBack) {
            // Reuses the same "ROOT" key as Agreements.getRootUrl, but under the analytics service
            // name, so the two resolve separately.
            GrsApi.ayncGetGrsUrl(HIANALYTICS_SERVICE, KEY_AGREEMENT_ROOT_URL, new IQueryUrlCallBack() {
                @Override
                public void onCallBackSuccess(String url) {
                    Logger.debugObject("GrsUrls", "onCallBackSuccess(GrsUrls.java:249)-->>" + url);
                    Log.i("GrsUrls", "onCallBackSuccess s is empty ?" + TextUtils.isEmpty(url));
                    if (TextUtils.isEmpty(url)) {
                        url = GrsService.getLocalGrsUrl(HIANALYTICS_SERVICE, KEY_AGREEMENT_ROOT_URL);
                    }
                    if (callBack != null) {
                        callBack.call(url);
                    }
                }

                @Override
                public void onCallBackFail(int errorCode) {
                    Log.i("GrsUrls", "onCallBackFail i = " + errorCode);
                    if (callBack != null) {
                        callBack.call(GrsService.getLocalGrsUrl(HIANALYTICS_SERVICE, KEY_AGREEMENT_ROOT_URL));
                    }
                }
            });
        }
    }

    /**
     * serviceName
     */
    public static class ServiceName {
        /**
         * Service environment mapping table
         */
        public static final Map<String, String> SERVICE_NAME_MAP = new HashMap<String, String>() {
            // Needed because the anonymous HashMap subclass is serializable.
            private static final long serialVersionUID = -1613979483298203751L;

            {
                // These puts run in the anonymous subclass's instance initializer when the static
                // field is set up. Several environment keys share one service name, e.g. test,
                // preinstalled_test and leak all map to hiLivesServicesTest.
                put("online", "hiLivesServices");
                put("preinstalled_online", "hiLivesServices");
                put("test", "hiLivesServicesTest");
                put("preinstalled_test", "hiLivesServicesTest");
                put("leak", "hiLivesServicesTest");

                put("develop", "hiLivesServicesDev");

                put("grey", "hiLivesServicesGrey");
            }
        };

        /**
         * Get online service name
         *
         * @return ServiceName
         */
        public static String getOnlineServiceName() {
            // The map is public and mutable, so the "online" entry could be missing or empty; the
            // literal then stands in as the default.
            String name = SERVICE_NAME_MAP.get("online");
            return StringUtils.isEmpty(name) ? "hiLivesServices" : name;
        }

        /**
         * get service name
         *
         * @return hiLive service name
         */
        public static String getServiceName() {
            // Always returns the "online" mapping; the other environment entries such as "test" or
            // "develop" are never chosen here.
            return getOnlineServiceName();
        }
    }
}
