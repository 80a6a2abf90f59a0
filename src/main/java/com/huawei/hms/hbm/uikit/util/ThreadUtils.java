/*
 * Thin pass-through to HbmSdkUtil's thread helpers that adds no behavior of its own and passes
 * arguments through unchanged.
 */
package com.huawei.hms.hbm.uikit.util;

import com.huawei.hms.hbm.utils.HbmSdkUtil;

public class ThreadUtils {
    public static void runOnThread(Runnable runnable, HbmSdkUtil.ThreadType threadType) {
        HbmSdkUtil.runOnThread(runnable, threadType);
    }

    public static void runOnUiThread(Runnable runnable) {
        HbmSdkUtil.runOnUiThread(runnable);
    }
}
