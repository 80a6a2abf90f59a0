package com.huawei.maps.commonui.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.uikit.hwclickanimation.anim.HwClickAnimationUtils;

/**
 * Plays a press-scale animation on down and a release animation on up or cancel. Clicks are
 * delivered from onTouchEvent, not by the framework.
 */
public class MapAnimConstraintLayout extends MapCustomConstraintLayout {

    public AnimatorSet upAnimator;

    /**
     * -1 selects the library's default pressed scale. Any other value is passed through as the
     * scale.
     */
    public float pressScale = -1;

    public AnimatorSet downAnimator;

    public View.OnClickListener clickListener;

    public boolean animationEnabled = true;

    public int animationType = 2;

    public MapAnimConstraintLayout(Context context) {
        super(context);
    }

    public MapAnimConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapAnimConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The listener is stored, not handed to super. It is therefore called only from the
        // animated path, which requires animationEnabled and isEnabled().
        this.clickListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        if (animationEnabled && isEnabled()) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_DOWN) {
                // Cancels the running release animation before the press animation starts, so the
                // two do not run together.
                if (upAnimator != null) { // cancel current animation if there's one still running
                    upAnimator.cancel();
                }
                if (Float.compare(pressScale, -1) == 0) {
                    // use default pressed scale ratio
                    downAnimator = HwClickAnimationUtils.getActionDownAnimation(this, animationType);
                } else {
                    // use specified pressed scale ratio
                    downAnimator = HwClickAnimationUtils.getActionDownAnimation(this, animationType, pressScale);
                }
                downAnimator.start();
                // Consuming DOWN is what makes the following UP or CANCEL arrive here.
                return true;
            } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                if (downAnimator != null) { // cancel current animation if there's one still running
                    downAnimator.cancel();
                }
                upAnimator = HwClickAnimationUtils.getActionUpAnimation(this, animationType);
                upAnimator.start();

                // CANCEL only plays the release animation. The click fires on UP, with no check of
                // where the finger was lifted.
                if (action == MotionEvent.ACTION_UP && clickListener != null) {
                    clickListener.onClick(this);
                }
                return super.onTouchEvent(event);
            }
            return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
