/*
 * Runs the SDK's first-time set-up only once: the first init() calls getInstance() on NaviContext
 * and CallbackManager, and later calls do nothing because initialized stays true.
 */
package com.huawei.hms.navi.navisdk;

/**
 * One-time set-up of the SDK on MapNaviHelper.initialize.
 */
public final class SdkInitializer {
    private static final SdkInitializer INSTANCE = new SdkInitializer();

    private boolean initialized = false;

    private SdkInitializer() {
    }

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (!initialized) {
            NaviContext.getInstance();
            CallbackManager.getInstance();
            initialized = true;
        }
    }
}
