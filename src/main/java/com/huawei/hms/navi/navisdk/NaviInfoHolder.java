package com.huawei.hms.navi.navisdk;

import com.huawei.hms.navi.navibase.model.NaviInfo;

/**
 * The latest guidance info (NaviInfo) the engine reported; null before guidance starts.
 */
public final class NaviInfoHolder {
    private static final NaviInfoHolder INSTANCE = new NaviInfoHolder();

    public volatile NaviInfo naviInfo;

    private NaviInfoHolder() {
    }

    public static NaviInfoHolder getInstance() {
        return INSTANCE;
    }
}
