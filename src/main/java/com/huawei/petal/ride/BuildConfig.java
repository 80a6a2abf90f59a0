package com.huawei.petal.ride;

/**
 * Build constants.
 */
public final class BuildConfig {
    public static final Integer[] sdkVersionCodes = {10600300, 10600300, 10700301, 10600300, 20300300, 20300300,
        20300300, 20300300};

    /**
     * Service config version.
     */
    public static final Integer configVersion = 5;

    public static final Integer appVersionCode = 21000300;
}
