/*
 * Holds the static info of the walking or cycling guidance under one lock.
 */
package com.huawei.hms.navi.navisdk;

import com.huawei.hms.navi.navibase.model.MapNaviStaticInfo;

/**
 * Data of the walking or cycling guidance in progress.
 */
public final class GuideDataManager {
    private static final GuideDataManager INSTANCE = new GuideDataManager();

    private MapNaviStaticInfo staticInfo = new MapNaviStaticInfo();

    private GuideDataManager() {
    }

    public static GuideDataManager getInstance() {
        return INSTANCE;
    }

    /**
     * reset swaps in a new object, so a reference taken earlier from getStaticInfo still shows the
     * old data.
     */
    public synchronized void reset() {
        staticInfo = new MapNaviStaticInfo();
    }

    public synchronized MapNaviStaticInfo getStaticInfo() {
        return staticInfo;
    }
}
