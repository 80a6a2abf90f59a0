package com.huawei.quickcard.base.utils;

/**
 * The quick-card platform (engine) version that cards name as their minimum platform version.
 */
public final class QuickCardPlatformUtils {
    /**
     * The engine version of this SDK (13.0.1.300).
     */
    private static final int ENGINE_VERSION = 1300;

    private static final String PLATFORM_VERSION = "13.0.1.300";

    private QuickCardPlatformUtils() {
    }

    public static int getEngineVer() {
        return ENGINE_VERSION;
    }

    /**
     * The SDK version of the platform ("13.0.1.300").
     */
    public static String getPlatformVersion() {
        return PLATFORM_VERSION;
    }
}
