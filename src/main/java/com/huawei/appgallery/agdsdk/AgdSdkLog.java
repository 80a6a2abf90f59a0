/*
 * A single shared logger writes errors under the module tag, with the caller's tag put in front of
 * the message.
 */
package com.huawei.appgallery.agdsdk;

import android.util.Log;

/**
 * Log of the AppGallery distribution SDK.
 */
public final class AgdSdkLog {
    public static final AgdSdkLog LOG = new AgdSdkLog("AgdSdk");

    private final String module;

    private AgdSdkLog(String module) {
        this.module = module;
    }

    public void error(String tag, String msg) {
        Log.e(module, tag + " " + msg);
    }
}
