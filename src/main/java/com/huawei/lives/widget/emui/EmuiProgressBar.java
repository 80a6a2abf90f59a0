/*
 * Progress bar that can start and stop its loading animation when the indeterminate drawable is a
 * HwGravitationalLoadingDrawable. Both methods cast the drawable with ClassCastUtils; on a null
 * result they log a warning and return without touching the drawable. Its constructors forward
 * their arguments to the parent unchanged.
 */
package com.huawei.lives.widget.emui;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.uikit.animations.drawable.HwGravitationalLoadingDrawable;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;

/**
 * EmuiProgressBar.
 *
 */
public class EmuiProgressBar extends HwProgressBar {

    private static final String TAG = "EmuiProgressBar";

    public EmuiProgressBar(Context context) {
        super(context);
    }

    /**
     * public void startRoundAnimation
     */
    public void startRoundAnimation() {
        // The drawable is fetched on each call, so a drawable replaced after construction is still
        // the one started.
        final HwGravitationalLoadingDrawable hwLoadingDrawable = ClassCastUtils.cast(getIndeterminateDrawable(),
                HwGravitationalLoadingDrawable.class);
        if (null == hwLoadingDrawable) {
            Logger.warn(TAG, "startRoundAnimation, hwLoadingDrawable is null. ");
            return;
        }
        hwLoadingDrawable.start();
    }

    /**
     * public void stopRoundAnimation
     */
    public void stopRoundAnimation() {
        // Fetched again here rather than cached, so stop acts on the current indeterminate
        // drawable, which may differ from the one started.
        final HwGravitationalLoadingDrawable hwLoadingDrawable = ClassCastUtils.cast(getIndeterminateDrawable(),
                HwGravitationalLoadingDrawable.class);
        if (null == hwLoadingDrawable) {
            Logger.warn(TAG, "stopRoundAnimation, hwLoadingDrawable is null. ");
            return;
        }
        hwLoadingDrawable.stop();
    }

    public EmuiProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmuiProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
