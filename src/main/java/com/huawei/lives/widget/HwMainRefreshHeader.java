/*
 * Pull-to-refresh header for the main page that reveals an indeterminate progress bar once the
 * pull passes a set offset. onMoving tracks the offset and records in showProgress whether the bar
 * is shown. onStateChanged uses that flag for the pull state and always shows the bar while
 * refreshing or loading, and onFinish clears the flag. The bar comes from HwRefreshHeader as
 * mProgressBar.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.lives.R;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * Main页面 header 刷新效果
 **/
public class HwMainRefreshHeader extends HwRefreshHeader {
    private static final String TAG = "HwMainRefreshHeader";

    /**
     * Whether the last drag passed the threshold; read when the state becomes PullDownToRefresh.
     */
    private boolean showProgress = false;

    public HwMainRefreshHeader(Context context) {
        super(context);
    }

    public HwMainRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwMainRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutRes() {
        // Layout resource this header is built from.
        return R.layout.main_refresh_head;
    }

    @Override
    public void initChildView(View view) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {
        super.onStartAnimator(layout, height, extendHeight);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {
        super.onMoving(isDragging, percent, offset, height, extendHeight);
        // Example: with a threshold dimension of 48 px, an offset of 60 px shows the bar and 30 px
        // hides it; an offset equal to the threshold hides it.
        if (offset > ResUtils.getDimensionPixelSize(R.dimen.main_header_margin)) {
            showProgress = true;
            setProgressVisibility(true);
        } else {
            showProgress = false;
            setProgressVisibility(false);
        }
    }

    /**
     * 设置mProgressBar的显示和隐藏。显示的时候，需要设置为不定向，显示动效。隐藏的时候需要设置为定向，隐藏动效。
     *
     * @param show true为显示，false为隐藏
     */
    private void setProgressVisibility(boolean show) {
        // Changes the bar only when its visibility differs, so repeated onMoving calls do not
        // reset the indeterminate mode on every move.
        if (show) {
            if (mProgressBar.getVisibility() != VISIBLE) {
                mProgressBar.setVisibility(VISIBLE);
                mProgressBar.setIndeterminate(true);
            }
        } else {
            if (mProgressBar.getVisibility() != View.GONE) {
                mProgressBar.setVisibility(GONE);
                mProgressBar.setIndeterminate(false);
            }
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout,
                               @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        Logger.debugObject(TAG, "oldState = " + oldState + ", newState = " + newState);
        // States not listed leave the bar as it is; PullDownToRefresh shows it only if the drag
        // already crossed the threshold.
        switch (newState) {
            case None:
                mProgressBar.setIndeterminate(false);
                mProgressBar.setVisibility(GONE);
                break;
            case PullDownToRefresh:
                if (showProgress) {
                    Logger.debugObject(TAG, "onStateChanged showProgress: ");
                    mProgressBar.setVisibility(VISIBLE);
                    mProgressBar.setIndeterminate(true);
                }
                break;
            case Refreshing:
            case Loading:
                mProgressBar.setVisibility(VISIBLE);
                mProgressBar.setIndeterminate(true);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Cleared so the next pull starts without the bar until it passes the threshold again.
        showProgress = false;
        return super.onFinish(layout, success);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return super.onStartNestedScroll(child, target, nestedScrollAxes);
    }
}
