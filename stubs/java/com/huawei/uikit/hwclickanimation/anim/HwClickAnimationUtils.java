/*
 * Stand-in for com.huawei.uikit.hwclickanimation.anim.HwClickAnimationUtils of Huawei's UI kit, which no registry
 * serves: the press feedback of a view as a plain scale animation (down on press, back to full size on release).
 */
package com.huawei.uikit.hwclickanimation.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public final class HwClickAnimationUtils {
    private static final float DEFAULT_PRESS_SCALE = 0.95f;

    private static final long DURATION = 100L;

    private HwClickAnimationUtils() {
    }

    public static AnimatorSet getActionDownAnimation(View view, int type) {
        return getActionDownAnimation(view, type, DEFAULT_PRESS_SCALE);
    }

    public static AnimatorSet getActionDownAnimation(View view, int type, float scale) {
        return scaleTo(view, scale);
    }

    public static AnimatorSet getActionUpAnimation(View view, int type) {
        return scaleTo(view, 1.0f);
    }

    private static AnimatorSet scaleTo(View view, float scale) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, scale),
            ObjectAnimator.ofFloat(view, View.SCALE_Y, scale));
        set.setDuration(DURATION);
        return set;
    }
}
