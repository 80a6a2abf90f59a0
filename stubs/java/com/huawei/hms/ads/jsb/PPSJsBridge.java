/*
 * Stand-in for PPSJsBridge of the HUAWEI Ads (PPS) JS bridge, which no registry serves.
 * Replaces com.huawei.hms.ads.jsb.PPSJsBridge: no ads service on this machine, so the bridge adds
 * nothing to the web view; it keeps the config it was given.
 */
package com.huawei.hms.ads.jsb;

import android.webkit.WebView;

public final class PPSJsBridge {
    private static volatile JsbConfig config;

    private final WebView webView;

    public PPSJsBridge(WebView webView) {
        this.webView = webView;
    }

    public static void init(JsbConfig jsbConfig) {
        config = jsbConfig;
    }

    public static JsbConfig getConfig() {
        return config;
    }
}
