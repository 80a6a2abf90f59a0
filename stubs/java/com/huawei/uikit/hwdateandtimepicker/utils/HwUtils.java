/*
 * Stand-in for com.huawei.uikit.hwdateandtimepicker.utils.HwUtils of Huawei's UI kit, which no
 * registry serves: multi-window is the activity's own multi-window mode.
 */
package com.huawei.uikit.hwdateandtimepicker.utils;

import android.app.Activity;
import android.content.Context;

public final class HwUtils {
    private HwUtils() {
    }

    public static boolean isMultiWindowActivity(Context context) {
        return context instanceof Activity && ((Activity) context).isInMultiWindowMode();
    }
}
