package com.huawei.hicarsdk.capability.supportplugin;

import com.huawei.hicarsdk.connect.HiCarConnector;

/**
 * HiCarCallbackMgr
 *
 */
public class HiCarCallbackMgr {
    /**
     * Created lazily under the class lock in getInstance.
     */
    public static HiCarCallbackMgr instance;

    public String packageName = "";

    public String tag = "";

    /**
     * Shared by all callers. It is volatile so a connector stored on one thread is visible to
     * reads on other threads.
     */
    public static volatile HiCarConnector connector;

    /**
     * Get instance
     *
     * @return instance
     */
    public static synchronized HiCarCallbackMgr getInstance() {
        if (instance == null) {
            instance = new HiCarCallbackMgr();
        }
        return instance;
    }

    /**
     * get tag
     *
     * @return tag
     */
    public String getTag() {
        return tag;
    }

    /**
     * get package name
     *
     * @return package name
     */
    public String getPackageName() {
        return packageName;
    }
}
