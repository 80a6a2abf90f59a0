package com.huawei.hms.navi.navisdk;

import com.huawei.navi.navibase.common.log.NaviLog;

/**
 * Records SDK operation events (event id, scene, action, description) in the navigation log.
 */
public final class NaviEventReporter {
    private static boolean initialized = false;

    private NaviEventReporter() {
    }

    public static synchronized void init() {
        initialized = true;
    }

    public static void report(String eventId, String scene, String action, String description) {
        if (!initialized) {
            init();
        }
        NaviLog.i("NaviEventReporter", eventId + "|" + scene + "|" + action + "|" + description);
    }
}
