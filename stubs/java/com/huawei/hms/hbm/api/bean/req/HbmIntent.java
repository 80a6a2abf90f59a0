/*
 * Stand-in for HbmIntent of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.req.HbmIntent: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.req;

import android.content.Context;

/**
 * An HBM page to open (chat, pub page, thread list...): an action plus string extras. The kit
 * answers it with the Android Intent that opens the page.
 */
public class HbmIntent extends BaseKitRequest {
    private final String action;

    private HbmIntent(Context context, String action) {
        super(context, "hbm.startActivity", "start_activity");
        this.action = action;
    }

    public static HbmIntent create(Context context, String action) {
        return new HbmIntent(context, action);
    }

    public HbmIntent putExtra(String key, String value) {
        put(key, value);
        return this;
    }

    public String getAction() {
        return action;
    }
}
