/*
 * Reacts to window inset changes by telling the view which orientation the screen is in. The view
 * must itself implement NotchRotationListener, and the context comes from the weak reference that
 * callers assign before insets arrive. The callbacks fire only on a notch screen whose notch
 * status setting reads zero. Every path returns the insets with stable insets consumed.
 */
package com.huawei.lives.pubportal;

import android.content.Context;
import android.view.Surface;
import android.view.View;
import android.view.WindowInsets;

import com.huawei.lives.pubportal.callback.NotchRotationListener;
import com.huawei.skytone.framework.log.Logger;

import java.lang.ref.WeakReference;

/**
 * 自定义全面屏切水滴屏对应界面旋转
 */
public class CustomOnApplyWindowInsetsListener
    implements View.OnApplyWindowInsetsListener
{
    private static final String TAG = "CustomOnApplyWindowInsetsListener";

    // 该类引用的context
    public WeakReference<Context> contextRef;

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // The instanceof test already rejects null, and the log reports whether the view
        // implements the callback interface.
        if (view == null || !(view instanceof NotchRotationListener) || contextRef == null) {
            Logger.error(TAG, "view or weak context is null or isRotationListener="
                + (view instanceof NotchRotationListener));
            return windowInsets.consumeStableInsets();
        }
        final Context context = contextRef.get();
        if (null == context) {
            Logger.error(TAG, "onApplyWindowInsets context is null");

            return windowInsets.consumeStableInsets();
        }
        // The view is notified only when both checks pass; otherwise the insets just pass through
        // with stable insets consumed.
        if (NotchUtil.isNotchScreen(context)) {
            if (NotchUtils.isNotchDisabled(context)) {
                int rotation = NotchUtils.getRotation2(context);
                NotchRotationListener notchRotationListener = (NotchRotationListener) view;
                // Only rotations 90 and 270 get their own callbacks; 0, 180 and the ROTATION_0
                // fallback from getRotation2 all reach onPortrait.
                if (Surface.ROTATION_90 == rotation) {
                    Logger.debugObject(TAG, "ROTATION_90");
                    notchRotationListener.onRotation90(windowInsets);
                } else if (Surface.ROTATION_270 == rotation) {
                    Logger.debugObject(TAG, "ROTATION_270");
                    notchRotationListener.onRotation270(windowInsets);
                } else {
                    Logger.debugObject(TAG, "portrait");
                    notchRotationListener.onPortrait(windowInsets);
                }
            }
        }
        return windowInsets.consumeStableInsets();
    }
}
