// Stand-in for the Huawei UI kit's accessibility helper
// (com.huawei.uikit.hwresources.utils.AuxiliaryHelper). The font scale and multi-window state come
// from the platform; the Huawei "auxiliary device" mode is a setting of Huawei's system, which this
// platform does not have, so it is off.
package com.huawei.uikit.hwresources.utils;

import android.app.Activity;
import android.content.Context;

public final class AuxiliaryHelper {
    private AuxiliaryHelper() {
    }

    public static boolean isAuxiliaryDevice(Context context) {
        return false;
    }

    public static float getFontSize(Context context) {
        return context.getResources().getConfiguration().fontScale;
    }

    public static boolean isMultiWindowActivity(Context context) {
        return context instanceof Activity && ((Activity) context).isInMultiWindowMode();
    }
}
