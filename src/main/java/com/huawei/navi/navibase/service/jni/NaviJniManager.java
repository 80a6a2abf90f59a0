package com.huawei.navi.navibase.service.jni;

/**
 * Bridge to the native navigation engine. The native library is not part of this build, so this
 * stand-in only tracks whether the instance is initialized; guidance runs in NaviManagerBase.
 */
public final class NaviJniManager {
    private static boolean initialized = false;

    private NaviJniManager() {
    }

    public static synchronized boolean initializeInstance() {
        initialized = true;
        return true;
    }

    public static synchronized void clear() {
    }

    public static synchronized void destroyInstance() {
        initialized = false;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
