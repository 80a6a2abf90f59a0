package com.huawei.lifeservice.basefunction.ui.homepage;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Makes the status bar translucent, so a tint view (HiLivesSystemBarTintManager) can draw its
 * colour under it.
 */
public final class TranslucentStatusUtil {
    private TranslucentStatusUtil() {
    }

    /**
     * @param activity page whose window changes
     * @param on true: translucent status bar, false: the normal one
     */
    public static void setTranslucentStatus(Activity activity, boolean on) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (on) {
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        window.setAttributes(params);
    }
}
