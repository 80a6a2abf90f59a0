/*
 * Provides the pull-down refresh header, which inflates a layout holding a progress bar and shows
 * or hides that bar as the refresh layout reports state changes. Construction inflates the view
 * from getLayoutRes and then passes it to initChildView, so a subclass can swap the layout or bind
 * extra children. onStateChanged and onStartAnimator start the spinner, and onFinish and the None
 * state stop and hide it.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.huawei.lives.R;
import com.huawei.lives.widget.emui.EmuiProgressBar;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * 刷新header控件
 *
 */
public class HwRefreshHeader extends LinearLayout implements RefreshHeader {
    private static final String TAG = "HwRefreshHeader";
    public EmuiProgressBar mProgressBar;

    public HwRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public HwRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HwRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * getLayoutRes and initChildView are hooks called from initView inside the constructor. A
     * subclass override therefore runs before the subclass's own field initializers.
     */
    public int getLayoutRes() {
        return R.layout.refresh_head;
    }

    public void initChildView(View view) {
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER_HORIZONTAL);
        View mainHeadView = View.inflate(context, getLayoutRes(), null);
        mProgressBar = ViewUtils.findView(mainHeadView, R.id.pull_to_refresh_progress, EmuiProgressBar.class);
        // Without the progress bar, the inflated view is not added and initChildView is not
        // called.
        if (mProgressBar == null) {
            return;
        }
        Logger.debugObject(TAG, "initView ");
        mProgressBar.setVisibility(GONE);
        // The bar starts hidden and idle; onStateChanged makes it visible.
        mProgressBar.setIndeterminate(false);
        addView(mainHeadView);
        initChildView(mainHeadView);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int headerHeight, int extendHeight) {
        // 显示进度条
        mProgressBar.setIndeterminate(true);
        Logger.debugObject(TAG, "onStartAnimator");
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        Logger.debugObject(TAG, "onFinish");
        mProgressBar.setIndeterminate(false);
        mProgressBar.setVisibility(GONE); // 隐藏进度条
        // Returning 0 lets the layout retract the header with no extra delay after the refresh
        // finishes.
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        Logger.debugObject(TAG, "oldState = " + oldState + ", newState = " + newState);
        // PullDownToRefresh already shows the spinning bar while the user is dragging, before
        // release. None hides it once the layout settles, and any other state leaves the bar as it
        // is.
        switch (newState) {
            case None:
                mProgressBar.setIndeterminate(false);
                mProgressBar.setVisibility(GONE);
                break;
            case PullDownToRefresh:
            case Loading:
            case Refreshing:
                mProgressBar.setVisibility(VISIBLE);
                mProgressBar.setIndeterminate(true);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;    //真实的视图就是自己，不能返回null
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//默认 显示方式
    }
}
