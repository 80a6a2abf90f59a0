package com.huawei.hms.navi.navisdk;

import com.huawei.hms.navi.navibase.model.NaviBroadInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Event broadcasts the app asked the guidance to play, by their broadcast text; cancel removes
 * one before it plays.
 */
public final class EventNaviStringManager {
    private static final Map<String, NaviBroadInfo> EVENTS = new LinkedHashMap<>();

    private EventNaviStringManager() {
    }

    public static synchronized void setEventNaviString(NaviBroadInfo info) {
        EVENTS.put(info.getBroadString(), info);
    }

    public static synchronized void cancelEventNaviString(String id) {
        EVENTS.remove(id);
    }

    public static synchronized int size() {
        return EVENTS.size();
    }
}
