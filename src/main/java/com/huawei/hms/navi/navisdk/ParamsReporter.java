package com.huawei.hms.navi.navisdk;

import com.huawei.navi.navibase.common.log.NaviLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The URL domains of the navigation services, by service id, and the report of the parameters
 * they were set from.
 */
public final class ParamsReporter {
    private static final Map<Integer, String> DOMAIN_MAP = new HashMap<>();

    private static final int ROUTE_SERVICE = 0;

    private ParamsReporter() {
    }

    public static synchronized void setDomainMap(Map<Integer, String> map) {
        DOMAIN_MAP.clear();
        if (map != null) {
            DOMAIN_MAP.putAll(map);
        }
    }

    public static synchronized String getDomain(int serviceId) {
        return DOMAIN_MAP.get(serviceId);
    }

    public static synchronized boolean isUrlDomainInitialized() {
        return !DOMAIN_MAP.isEmpty();
    }

    /**
     * The domain of the navigation service with this id (0 and 2: route host, 102: trajectory,
     * 103: analytics, as HwMapNaviClient.initUrlDomains sets them), or "" when none is set.
     */
    public static synchronized String getRequestPath(Integer serviceId) {
        String domain = serviceId == null ? null : DOMAIN_MAP.get(serviceId);
        return domain == null ? "" : domain;
    }

    public static String getTrackPathSuffix() {
        return "/navi-track/v1/reportTrack";
    }

    public static String getEventPhrasePath() {
        return getRequestPath(ROUTE_SERVICE) + "/navi-guide/v1/eventPhrase";
    }

    public static String getAccessTypePath() {
        return getRequestPath(ROUTE_SERVICE) + "/navi-guide/v1/accessTypeOfTts";
    }

    public static String getJamStatPath() {
        return getRequestPath(ROUTE_SERVICE) + "/navi-route/v1/jamStatQuery";
    }

    public static void report(Map<?, ?> params) {
        NaviLog.i("ParamsReporter", "report params size " + (params == null ? 0 : params.size()));
    }
}
