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

    public static void report(Map<?, ?> params) {
        NaviLog.i("ParamsReporter", "report params size " + (params == null ? 0 : params.size()));
    }
}
