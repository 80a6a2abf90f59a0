// Stand-in for the FAQ SDK's log (com.huawei.phoneservice.faq.base.util.FaqLogger): hands on to
// android.util.Log.
package com.huawei.phoneservice.faq.base.util;

import android.util.Log;

public final class FaqLogger {
    private FaqLogger() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
