/*
 * A map pin whose outer container animates between a small 24 dp square, which shows only the
 * inner container, and a 36 dp tall box that shows a name, an optional time and a back button.
 * expand and collapse each end the other's animator first. Each then moves the outer container's
 * layout params from its last measured size to a target size, over 300 ms for expand and 200 ms
 * for collapse. Two Paint objects measure the text to size the expanded box. startJumpAnimation
 * separately lifts the whole view and drops it back to the top edge saved in onLayout, then
 * notifies a listener.
 */
package com.huawei.petal.ride.travel.customview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.petal.ride.R;

public class TravelPinView extends FrameLayout {

    public ValueAnimator expandAnimator;

    public ValueAnimator collapseAnimator;

    public View pinOutContainer;

    public View pinInnerContainer;
    
    public TextView pinName;

    public TextView pinTime;

    public ImageView pinBackBtn;

    /**
     * Measures the name in expand to size the expanded pin; initView gives it a 12 sp text size,
     * and timePaint gets 10 sp for the time.
     */
    public Paint namePaint;

    public Paint timePaint;

    /**
     * Top edge from the last layout pass. startJumpAnimation offsets from this value rather than
     * from the current top, so the view lands back on its laid-out position.
     */
    public int layoutTop;

    /**
     * This constructor also runs initView, so the child view fields and the paints are set.
     */
    public TravelPinView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TravelPinView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TravelPinView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Rounds to the nearest pixel: 24 dp at density 2.75 gives 24 × 2.75 + 0.5 = 66.5, truncated
     * to 66. A null context falls back to the context from CommonUtil.
     */
    public static int dpToPx(Context context, float dp) {
        if (context == null) {
            context = CommonUtil.getContext();
        }
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public final void initView(Context context) {
        // With a non-null root and no attachToRoot argument, the layout is attached to this view,
        // so rootView is this FrameLayout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.travel_pin_view, this);
        pinOutContainer = rootView.findViewById(R.id.pin_out_container);
        pinInnerContainer = rootView.findViewById(R.id.pin_inner_container);
        pinName = rootView.findViewById(R.id.pin_name);
        pinTime = rootView.findViewById(R.id.pin_time);
        pinBackBtn = rootView.findViewById(R.id.pin_back_btn);
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        namePaint = new Paint();
        timePaint = new Paint();
        // scaledDensity includes the user's font scale, so the measured widths follow the system
        // text size.
        namePaint.setTextSize(12f * displayMetrics.scaledDensity);
        timePaint.setTextSize(10f * displayMetrics.scaledDensity);
    }

    public synchronized void collapse() {
        // end() jumps the expand animation to its final value, so its last update, which shows the
        // text views, runs before this method hides them again below.
        if (expandAnimator != null) {
            expandAnimator.end();
        }

        pinName.setVisibility(View.GONE);
        pinTime.setVisibility(View.GONE);
        pinBackBtn.setVisibility(View.GONE);
        // Starts from the size measured in the last layout pass.
        final int startWidth = pinOutContainer.getMeasuredWidth();
        final int targetWidth = dpToPx(getContext(), 24f);
        final int startHeight = pinOutContainer.getMeasuredHeight();
        final int targetHeight = dpToPx(getContext(), 24f);
        LogM.logWarning("TravelPinView", "showTextWithAnimation: " + startWidth + ", " + targetWidth);

        collapseAnimator = ValueAnimator.ofFloat(0f, 1f);
        collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final ViewGroup.LayoutParams params = pinOutContainer.getLayoutParams();
                // Linear interpolation: with a start of 120 px and a target of 66 px, a fraction
                // of 0.5 gives (int)(0.5 × -54) + 120 = 93. The inner container is shown only once
                // the width equals the target, as it does at fraction 1.
                params.width = (int) ((float)(animation.getAnimatedValue()) * (targetWidth - startWidth)) + startWidth;
                params.height = (int) ((float)(animation.getAnimatedValue()) * (targetHeight - startHeight)) + startHeight;
                pinOutContainer.setLayoutParams(params);
                if(params.width == targetWidth) {
                    pinInnerContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        collapseAnimator.setDuration(200); // 动画时长
        collapseAnimator.start();
    }

    /**
     * name must not be null, because it is passed to measureText. A null or empty time counts as
     * zero width, and the time label stays hidden.
     */
    public synchronized void expand(String name, String time) {
        if (collapseAnimator != null) {
            collapseAnimator.end();
        }

        pinName.setText(name);
        pinTime.setText(time);
        // The inner container is hidden and the pin_bg_max background is set at once, before the
        // size animation begins.
        pinInnerContainer.setVisibility(View.GONE);
        pinOutContainer.setBackground(CommonUtil.getDrawable(R.drawable.pin_bg_max));
        // 获取文本所需的宽度
        final int startWidth = pinOutContainer.getMeasuredWidth();
        final int nameLength = (int) namePaint.measureText(name);
        final int startHeight = pinOutContainer.getMeasuredHeight();
        final int targetHeight = dpToPx(getContext(), 36f);
        LogM.logWarning("TravelPinView", "nameLength: " + nameLength);
        final int timeLength = TextUtils.isEmpty(time) ? 0 : (int) timePaint.measureText(time);
        // The box fits the wider of the two texts plus 24 dp: a 150 px name and a 90 px time at
        // density 3 give 150 + 72 = 222 px.
        final int targetWidth = Math.max(nameLength, timeLength) + dpToPx(getContext(), 24f);
        LogM.logWarning("TravelPinView", "showTextWithAnimation: " + startWidth + ", " + targetWidth);

        expandAnimator = ValueAnimator.ofFloat(0f, 1f);
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final ViewGroup.LayoutParams params = pinOutContainer.getLayoutParams();
                params.width = (int) ((float)(animation.getAnimatedValue()) * (targetWidth - startWidth)) + startWidth;
                params.height = (int) ((float)(animation.getAnimatedValue()) * (targetHeight - startHeight)) + startHeight;
                pinOutContainer.setLayoutParams(params);
                // The name, time and back button appear only when an update lands on the target
                // width, so they stay hidden while the box grows.
                if(params.width == targetWidth) {
                    pinName.setVisibility(View.VISIBLE);
                    pinTime.setVisibility(TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE);
                    pinBackBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        expandAnimator.setDuration(300); // 动画时长
        expandAnimator.start();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // top is relative to the parent, the same frame that setTop uses in startJumpAnimation.
        this.layoutTop = top;
    }

    public void startJumpAnimation(OnPinAnimationListener animationListener) {
        // cancel() stops the expand where it is, without the final update that reveals the text.
        if (expandAnimator != null && expandAnimator.isRunning()) {
            expandAnimator.cancel();
        }
        // Values go from 0 up to 50 and back to 0 over 600 ms, so the view lifts by 50 px and
        // returns to layoutTop; setTop moves it without a new layout pass.
        final ValueAnimator animator = ValueAnimator.ofInt(0, 50, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final int animatedValue = (int) animation.getAnimatedValue();
                setTop(layoutTop - animatedValue);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // onAnimationEnd runs after a normal finish and also after a cancel, since
                // ValueAnimator calls it in both cases. The listener may be null.
                if(animationListener != null){
                    animationListener.onAnimationFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.setDuration(600);
        animator.start();
    }

    /**
     * Callback for startJumpAnimation, invoked when the jump animator ends.
     */
    public interface OnPinAnimationListener {

        void onAnimationFinished();
    }
}
