/*
 * Stand-in for WebViewSSLCheckThread of the HUAWEI secure-android SDK, which no registry serves.
 * Replaces com.huawei.secure.android.common.ssl.WebViewSSLCheckThread: only its callback type.
 */
package com.huawei.secure.android.common.ssl;

import android.content.Context;

public final class WebViewSSLCheckThread {
    private WebViewSSLCheckThread() {
    }

    /**
     * Outcome of a web view certificate check.
     */
    public interface Callback {
        void onProceed(Context context, String url);

        void onCancel(Context context, String url);
    }
}
