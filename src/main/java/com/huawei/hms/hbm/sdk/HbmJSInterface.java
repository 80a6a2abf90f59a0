package com.huawei.hms.hbm.sdk;

import android.app.Activity;

/**
 * The JS bridge object ("hbmJsBridge") for an HBM pub page in a host WebView: the page's activity,
 * its pub id, the sub-url flag and the platform name.
 */
public class HbmJSInterface {
    private final Activity activity;

    private final String pubId;

    private final String isSegSubUrl;

    private final String platform;

    public HbmJSInterface(Activity activity, String pubId, String isSegSubUrl, String platform) {
        this.activity = activity;
        this.pubId = pubId;
        this.isSegSubUrl = isSegSubUrl;
        this.platform = platform;
    }
}
