package com.huawei.android.hicloud.sync.logic;

/**
 * Versions of the sync protocol: the SDK's own, and the one the HiCloud app speaks (as HiCloud
 * reports it). Parcels whose layout changed with the protocol (Ctag) read by the HiCloud side's
 * version.
 */
public final class SyncVersionConfig {
    /**
     * Protocol version this SDK implements (the newest task set, V104).
     */
    private static final int SDK_VERSION_CODE = 104;

    private static volatile int hisyncVersionCode = 0;

    private SyncVersionConfig() {
    }

    public static int getSdkVersionCode() {
        return SDK_VERSION_CODE;
    }

    /**
     * Version HiCloud reported; 0 until it has been asked.
     *
     * @return HiCloud's protocol version
     */
    public static int getHisyncVersionCode() {
        return hisyncVersionCode;
    }

    public static void setHisyncVersionCode(int versionCode) {
        hisyncVersionCode = versionCode;
    }

    /**
     * Protocol version both sides use: HiCloud's, which is never newer than the SDK's.
     *
     * @return version in use
     */
    public static int version() {
        return Math.min(hisyncVersionCode, SDK_VERSION_CODE);
    }
}
