/*
 * Footer view for the refresh control that shows a load-more progress layout. The constructors
 * inflate that layout once and add it as the only child. The IBottomView pull and animation
 * callbacks do nothing. showLoadMoreAnimator is the one call that changes state, by making the
 * progress view visible.
 */
package com.huawei.lives.widget.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lives.R;

/**
 * 刷新控件底部View
 *
 */
public class TwinklingFootView extends FrameLayout implements IBottomView {
    private static final String TAG = "TwinklingFootView";

    private View progressView;

    public TwinklingFootView(@NonNull Context context) {
        this(context, null);
    }

    public TwinklingFootView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingFootView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is inflated with a null parent, so addView gives it default FrameLayout
        // params. All three constructors reach this step.
        progressView = View.inflate(context, R.layout.load_more_progress, null);
        addView(progressView);
    }

    @Override
    public void reset() {

    }

    @Override
    public void onPullingUp(float moveY, float maxBottomHeight, float bottomHeight) {

    }

    @Override
    public void startAnim(float maxHeadHeight, float moveY) {
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onPullReleasing(float moveY, float maxBottomHeight, float bottomHeight) {

    }

    /**
     * This only sets visibility to VISIBLE. No call here hides the view again.
     */
    public void showLoadMoreAnimator() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getView() {
        // Returns the frame itself, so the refresh control moves the progress child along with it.
        return this;
    }
}
