package com.huawei.maps.commonui.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.uikit.hwclickanimation.anim.HwClickAnimationUtils;

/**
 * Plays a press-scale animation on down and a release animation on up or cancel. While it animates,
 * onTouchEvent delivers the click; otherwise the framework does.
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
        // The listener is stored and also handed to super, so it is called from the animated path
        // as well as by the framework when animation is off or a click is performed directly.
        this.clickListener = l;
        super.setOnClickListener(l);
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

                // CANCEL only plays the release animation. The click fires on UP when the finger is
                // lifted inside the view.
                if (action == MotionEvent.ACTION_UP && clickListener != null
                        && event.getX() >= 0 && event.getX() < getWidth()
                        && event.getY() >= 0 && event.getY() < getHeight()) {
                    clickListener.onClick(this);
                }
                return super.onTouchEvent(event);
            }
            return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
