// Stand-in for the HiAnalytics SDK's tools (com.huawei.hianalytics.util.HiAnalyticTools). The
// stand-in SDK writes no log of its own, so there is nothing to switch on.
package com.huawei.hianalytics.util;

import android.content.Context;

public final class HiAnalyticTools {
    private HiAnalyticTools() {
    }

    public static void enableLog(Context context, int level) {
    }
}
