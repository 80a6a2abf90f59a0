package com.huawei.hms.navi.navisdk;

/**
 * Log settings of the SDK: whether logs are saved, and the file path they go to.
 */
public final class SdkParams {
    private static boolean enabled = false;
    private static String value = "";

    private SdkParams() {
    }

    public static synchronized void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static synchronized boolean isEnabled() {
        return enabled;
    }

    public static synchronized void setValue(String path) {
        value = path;
    }

    public static synchronized String getValue() {
        return value;
    }
}
