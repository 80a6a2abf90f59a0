/*
 * Provides the pull-up "load more" footer for the smart refresh layout, showing a spinner and a
 * tip line whose wording depends on the tips type. The refresh layout drives it through
 * onStateChanged, onStartAnimator, onFinish and onMoving. setNoMoreData switches it between a
 * loading look and a "no more data" look. The footer announces the tip text for accessibility when
 * accessibility is enabled, either when no-more-data is first set or when the footer is fully
 * revealed in that state.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.lives.R;
import com.huawei.lives.widget.emui.EmuiProgressBar;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * 刷新footer控件
 */
public class HwRefreshFooter extends RelativeLayout implements RefreshFooter {
    /**
     * Holds the last value passed to setNoMoreData; setNoMoreData compares against it to skip
     * repeated calls, and onMoving reads it to decide on announcements.
     */
    public boolean mUnMoreData = false;
    /**
     * Returned from onFinish as the delay, in milliseconds, before the layout retracts the footer.
     */
    public int mFinishDuration = 30;
    private static final String TAG = "HwRefreshFooter";
    public EmuiProgressBar mProgressBar;
    public TextView tvLoadingTip;
    /**
     * Holds one of the HwType values. The default 0 matches no branch, so setLoadMoreTips leaves
     * the text unchanged and setNoMoreTips falls back to the general wording.
     */
    private int tips;
    public AccessibilityManager mAccessibilityManager;

    /**
     * FUWU has no branch in setLoadMoreTips, so it keeps the generic loading text; AWARD_TIPS and
     * CATEGORY_TIPS share the same wording.
     */
    public interface HwType {
        int MAIN_TIPS = 1;
        int FUWU = 2;
        int ORDER_TIPS = 3;
        int AWARD_TIPS = 4;
        int CATEGORY_TIPS = 5;
    }

    public HwRefreshFooter(Context context) {
        this(context, null);
    }

    public HwRefreshFooter(Context context, int tips) {
        this(context, null);
        // tips is assigned only after the chained constructor has run initView, so the
        // setLoadMoreTips call made there still sees 0. The type-specific wording first appears
        // when onStateChanged calls it again.
        this.tips = tips;
    }

    public HwRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept so that announcements are made only while accessibility is enabled.
        mAccessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        initView(context);
    }

    @NonNull
    @Override
    public View getView() {
        return this;    //真实的视图就是自己，不能返回null
    }

    private void initView(Context context) {

        setGravity(Gravity.CENTER);

        View view = View.inflate(context, R.layout.load_more_progress, null);
        mProgressBar = ViewUtils.findView(view, R.id.historyrecord_progress, EmuiProgressBar.class);
        tvLoadingTip = ViewUtils.findView(view, R.id.tv_loading_tip, TextView.class);

        // Without the progress bar the inflated view is never added, and the footer keeps no
        // children.
        if (mProgressBar == null) {
            return;
        }
        LayoutParams progressParams = (LayoutParams) mProgressBar.getLayoutParams();
        progressParams.width = ResUtils.getDimensionPixelSize(R.dimen.load_more_progress_size);
        mProgressBar.setLayoutParams(progressParams);

        //添加view到RefreshFooter
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A minimum height of 60dp, converted to pixels, keeps the footer tall enough for the
        // spinner and tip row.
        setMinimumHeight(SmartUtil.dp2px(60.0F));
        // The spinner starts hidden and idle; onStateChanged shows it once loading begins.
        mProgressBar.setVisibility(GONE);
        mProgressBar.setIndeterminate(false);
        setLoadMoreTips();
    }

    private void setLoadMoreTips() {
        if (tips == HwType.MAIN_TIPS) {
            tvLoadingTip.setText(ResUtils.getString(R.string.hw_loading_server));
        } else if (tips == HwType.ORDER_TIPS) {
            tvLoadingTip.setText(ResUtils.getString(R.string.hw_loading_order));
        } else if (tips == HwType.AWARD_TIPS || tips == HwType.CATEGORY_TIPS) {
            tvLoadingTip.setText(ResUtils.getString(R.string.award_load_more));
        }
    }

    private void setNoMoreTips() {
        if (tips == HwType.AWARD_TIPS || tips == HwType.CATEGORY_TIPS) {
            tvLoadingTip.setText(ResUtils.getString(R.string.award_no_more_data));
        } else {
            tvLoadingTip.setText(ResUtils.getString(R.string.tab_service_loading_no_more));
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        //没有更多数据且footer完全展开时，无障碍模式下宣读提示文案
        if (mUnMoreData && percent == 1 && tvLoadingTip != null
                && mAccessibilityManager != null && mAccessibilityManager.isEnabled()) {
            // The condition tests percent for exactly 1, so the text is announced on each move
            // event that reports the footer fully shown, not on partial drags.
            announceForAccessibility(tvLoadingTip.getText());
        }
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        Logger.debugObject(TAG, "onStartAnimator");
        mProgressBar.setIndeterminate(true);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        Logger.debugObject(TAG, "onFinish");
        mProgressBar.setIndeterminate(false);
        mProgressBar.setVisibility(GONE);
        tvLoadingTip.setVisibility(GONE);
        // Hides both the spinner and the tip, and hands back mFinishDuration as the retract delay.
        return mFinishDuration;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
        @NonNull RefreshState newState) {
        Logger.debugObject(TAG, "oldState = " + oldState + ", newState = " + newState);
        // Loading states first set the generic loading text, then setLoadMoreTips overwrites it
        // for MAIN, ORDER, AWARD and CATEGORY; for example, tips 2 keeps the generic text. None
        // always shows the no-more wording with the spinner hidden, whether or not
        // setNoMoreData(true) was called.
        switch (newState) {
            case PullUpToLoad:
            case Loading:
            case Refreshing:
                tvLoadingTip.setVisibility(VISIBLE);
                tvLoadingTip.setText(ResUtils.getString(R.string.isw_movie_loading));
                mProgressBar.setVisibility(VISIBLE);
                setLoadMoreTips();
                mProgressBar.setIndeterminate(true);
                break;
            case None:
                mProgressBar.setIndeterminate(false);
                mProgressBar.setVisibility(GONE);
                tvLoadingTip.setVisibility(VISIBLE);
                setNoMoreTips();
                break;
            default:
                break;
        }
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move along with the content as it is pulled.
        return SpinnerStyle.Translate;//默认 显示方式
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    /**
     * 设置是否没有更多数据，并更新进度条和提示文案
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        Logger.debugObject(TAG, "setNoMoreData: " + noMoreData + " mNoMoreData: " + mUnMoreData);
        // A call with the current value returns early, so the announcement is not repeated; the
        // result is true either way.
        if (mUnMoreData == noMoreData) {
            return true;
        }
        mUnMoreData = noMoreData;
        if (noMoreData) {
            //this is no more data.
            mProgressBar.setIndeterminate(false);
            mProgressBar.setVisibility(GONE);
            tvLoadingTip.setVisibility(VISIBLE);
            setNoMoreTips();
            if (mAccessibilityManager != null && mAccessibilityManager.isEnabled()) {
                announceForAccessibility(tvLoadingTip.getText());
            }
        } else {
            // Setting false restores a running spinner and the generic loading text at once,
            // without waiting for a state change.
            mProgressBar.setIndeterminate(true);
            mProgressBar.setVisibility(VISIBLE);
            tvLoadingTip.setVisibility(VISIBLE);
            tvLoadingTip.setText(ResUtils.getString(R.string.isw_movie_loading));
        }
        return true;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
