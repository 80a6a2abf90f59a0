/*
 * Moves a target view vertically in step with its enclosing MapScrollLayout. syncTranslation must
 * run first: it measures the screen, target and top-view heights once, records a starting offset
 * and marks the observer started. After that, update receives offset rates from
 * ScrollProgressObservableManager.dispatchProgress and turns each rate into a translationY. Until
 * syncTranslation has succeeded, updates are ignored.
 */
package com.huawei.maps.commonui.adapter.scrollprogressdapter;

import android.view.View;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SharedPreUtil;
import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.view.MapScrollLayout;

import java.util.Observable;
import java.util.Observer;

public class ScrollProgressObserver implements Observer {

    public static final String TAG = ScrollProgressObservable.class.getSimpleName();

    public MapScrollLayout mScrollLayout;

    public View mTargetView;

    public int mScreenHeight;

    public int mTopLayoutHeight;

    public int mTargetViewHeight;

    public int mTopViewBottom;

    public float mOffset;

    public boolean mStarted;

    /**
     * mStartRate and mEndRate bound the fraction of free space used as the offset. A progress of 0
     * maps to the start rate and 1 maps to the end rate.
     */
    public float mStartRate = 0.382f;

    public float mEndRate = 0.5f;

    public int mRetryCount = 1;

    public ScrollProgressObserver(View target) {
        this.mTargetView = target;
        this.mScrollLayout = ScrollProgressUtil.findScrollLayout(target);
    }

    /**
     * The rate is a linear interpolation. Progress 0 gives 0.382, progress 1 gives 0.5, and
     * progress -1 (the EXIT status) extrapolates to 0.382 - 0.118 = 0.264.
     */
    public final float computeToTopRate(float progressFromBottom) {
        float rate = mStartRate + progressFromBottom * (mEndRate - mStartRate);
        LogM.logDebug(TAG, " getToTopRate: " + rate);
        return rate;
    }

    public final float computeTranslationY(float progressFromBottom) {
        // bound is the vertical space below the top layout that the target can move through. It is
        // the screen height plus the current scroll, minus the top layout and the target's own
        // height.
        float bound = mScreenHeight + mScrollLayout.getScrollY() - mTopLayoutHeight - mTargetViewHeight;
        float translationY = bound * computeToTopRate(progressFromBottom);
        LogM.logDebug(TAG, " translationY: " + translationY);
        // Subtracting mOffset removes the gap the view already had when syncing started, so the
        // translation is measured from that starting point.
        return translationY - mOffset;
    }

    public final void initHeight() {
        // Heights are measured only before the first successful sync. Later calls keep the stored
        // values.
        if (mStarted) {
            return;
        }
        mScreenHeight = mScrollLayout.getScreenHeight();
        mTargetViewHeight = mTargetView.getHeight();
        // A height of 0 usually means the view has not been laid out yet. In that case the last
        // stored height is reused, with a default of 0 on first run.
        if (mTargetViewHeight == 0) {
            mTargetViewHeight = SharedPreUtil.getInt("TargetViewHeight", 0, CommonUtil.getContext());
        } else {
            SharedPreUtil.putInt("TargetViewHeight", mTargetViewHeight, CommonUtil.getContext());
        }
        View topLayout = ScrollProgressObservableManager.getInstance().getView();
        if (topLayout != null) {
            // If the top view has no height yet, dp_78 is used instead.
            mTopViewBottom = (int) (ScrollProgressUtil.getScreenY(topLayout) + (topLayout.getHeight() == 0 ?
                    CommonUtil.getContext().getResources().getDimension(R.dimen.dp_78) : topLayout.getHeight()));
            mTopLayoutHeight = mTopViewBottom + mScrollLayout.getScrollY();
        }
        // The target's parent is stretched to the full screen height so the translated view stays
        // inside its parent's bounds.
        ScrollProgressUtil.setViewHeight((View) mTargetView.getParent(), mScreenHeight);
        LogM.logDebug(TAG, " initHeight mScreenHeight:" + mScreenHeight + " mTargetViewHeight: " + mTargetViewHeight +
                " mTopLayoutHeight: " + mTopLayoutHeight);
    }

    /**
     * 目标view位于topview底部与屏幕底部之间时开始同步位移，否则通过post重试，最多3次。
     */
    public void syncTranslation() {

        initHeight();

        int screenY = ScrollProgressUtil.getScreenY(mTargetView);

        // Syncing starts only when the target's top lies between the top view's bottom and the
        // screen bottom. mRetryCount starts at 1, so at most three posted retries run. The counter
        // is then reset to 1 so that a later call gets three retries again.
        if (screenY >= mScreenHeight || screenY < mTopViewBottom) {
            if (mRetryCount <= 3) {
                mTargetView.post(new Runnable() {
                    @Override
                    public void run() {
                        syncTranslation();
                    }
                });
                mRetryCount++;
            } else {
                mRetryCount = 1;
            }
            return;
        }

        if (!mStarted) {
            // The starting offset is captured only on the first successful sync.
            mOffset = screenY - mTopViewBottom;
        }

        mStarted = true;
        float progressFromBottom = getStatusRate();

        float translationY = computeTranslationY(progressFromBottom);
        mTargetView.setTranslationY(translationY);
    }

    @Override
    public void update(Observable observable, Object object) {

        // Rates that arrive before syncTranslation has positioned the view are ignored, because
        // the heights are not measured yet.
        if (!mStarted) {
            return;
        }

        if (object instanceof Float) {
            Float from = (Float) object;
            if (observable instanceof ScrollProgressObservable) {
                float translationY = computeTranslationY(from);
                mTargetView.setTranslationY(translationY);
            }
        }
    }

    public MapScrollLayout getScrollLayout() {
        return mScrollLayout;
    }

    /**
     * Maps the layout status to a progress value: EXPANDED gives 0, EXIT gives -1, and every other
     * status gives 1.
     */
    public final float getStatusRate() {
        switch (mScrollLayout.getCurrentStatus()) {
            case EXPANDED:
                return 0;
            case EXIT:
                return -1;
        }
        return 1;
    }
}
