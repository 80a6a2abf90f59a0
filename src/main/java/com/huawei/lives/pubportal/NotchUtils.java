/*
 * Static helpers that read the notch display setting from secure system settings and the current
 * display rotation from the window manager. A null context yields false and ROTATION_0
 * respectively, so callers need no null checks of their own.
 */
package com.huawei.lives.pubportal;

import android.content.Context;
import android.provider.Settings;
import android.view.Surface;
import android.view.WindowManager;

import com.huawei.skytone.framework.log.Logger;

public class NotchUtils
{
    private static final String TAG = "NotchUtils";

    /**
     * 读取刘海屏显示状态
     *
     * @param context 上下文
     * @return display_notch_status 为 0 时返回 true，否则返回 false
     */
    public static boolean isNotchDisabled(Context context) {
        if (null != context) {
            // The setting is read twice, once to log it and once to decide; a missing key defaults
            // to 0, so the method then returns true.
            Logger.info(TAG, "DISPLAY_NOTCH_STATUS :" + Settings.Secure.getInt(context.getContentResolver(),
                "display_notch_status", 0));
            return Settings.Secure.getInt(context.getContentResolver(), "display_notch_status", 0) == 0;
        }
        return false;
    }

    /**
     * 获取旋转角度
     *
     * @param context 上下文
     * @return rotation
     */
    public static int getRotation2(Context context) {
        if (null != context) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (null != windowManager) {
                // Rotation of the default display, one of the Surface.ROTATION_* constants.
                return windowManager.getDefaultDisplay().getRotation();
            }
        }

        // Fallback when the context or the window service is missing, which the inset listener
        // treats as portrait.
        return Surface.ROTATION_0;
    }
}
