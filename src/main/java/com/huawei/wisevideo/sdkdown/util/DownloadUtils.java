package com.huawei.wisevideo.sdkdown.util;

/**
 * Where the SDK asks for its update configuration. The address is a setting: the system property
 * "wisevideo.sdk.config.url" (empty when unset), or setConfigUrl.
 */
public final class DownloadUtils {
    private static volatile String configUrl = System.getProperty("wisevideo.sdk.config.url", "");

    private DownloadUtils() {
    }

    public static String getConfigUrl() {
        return configUrl;
    }

    public static void setConfigUrl(String url) {
        configUrl = url == null ? "" : url;
    }
}
