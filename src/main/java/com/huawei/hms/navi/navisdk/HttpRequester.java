package com.huawei.hms.navi.navisdk;

/**
 * HTTP access of the SDK to the navigation cloud; init() readies it after the engine.
 */
public final class HttpRequester {
    private static boolean initialized = false;

    private HttpRequester() {
    }

    public static synchronized void init() {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
