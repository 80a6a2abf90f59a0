package com.huawei.wisevideo.util.common;

/**
 * Version of the wiseplayercore engine module in use; -1 until the module reports one.
 */
public final class PlayerConfig {
    private static volatile int coreVersionCode = -1;

    private PlayerConfig() {
    }

    public static int getCoreVersionCode() {
        return coreVersionCode;
    }

    public static void setCoreVersionCode(int versionCode) {
        coreVersionCode = versionCode;
    }
}
