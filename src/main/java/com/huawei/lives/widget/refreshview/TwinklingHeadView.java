/*
 * Header view for pull-to-refresh that scales, fades and spins a progress bar as the header is
 * pulled, released and collapsed. init inflates the header layout, adds it, and records its
 * natural height, which onFinishOffSet uses to shrink the bar as the header closes. onPullingDown
 * and startAnim make the bar indeterminate. onPullReleasing posts a main-thread task that stops
 * the spin after 350 ms unless startAnim has set mPulldownRefresh in the meantime. onFinish clears
 * that flag after notifying its listener.
 */
package com.huawei.lives.widget.refreshview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.huawei.lives.R;
import com.huawei.lives.widget.emui.EmuiProgressBar;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 刷新控件顶部View
 *
 */
public class TwinklingHeadView extends FrameLayout implements IHeaderView {
    private static final String TAG = "TwinklingHeadView";

    private EmuiProgressBar mProgressBar;

    private Handler mHandler;

    private int rootViewHeight;

    private int type;

    /**
     * This flag is set by startAnim and cleared by onFinish and onPullingDown. The delayed task
     * from onPullReleasing reads it to decide whether to stop the spin.
     */
    public boolean mPulldownRefresh;

    public TwinklingHeadView(Context context) {
        this(context, null);
    }

    public TwinklingHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mHandler = new Handler(Looper.getMainLooper());

        View mRootView = View.inflate(context, R.layout.refresh_head, null);
        mProgressBar = ViewUtils.findViewById(mRootView, R.id.pull_to_refresh_progress,
                EmuiProgressBar.class);
        // If the bar is missing, the layout is not added and rootViewHeight stays 0.
        if (mProgressBar == null) {
            Logger.error(TAG, "init mProgressBar is null.");
            return;
        }

        this.addView(mRootView);
        // Both specs are 0, which is UNSPECIFIED, so rootViewHeight becomes the content's natural
        // height. It is taken once, here.
        measure(0, 0);
        rootViewHeight = getMeasuredHeight();

        mPulldownRefresh = false;
    }

    public int getType() {
        return type;
    }

    @Override
    public View getView() {
        return this;
    }

    // 下拉时按下拉比例缩放进度条并调整透明度，比例过小时隐藏
    private void onProgressBarAnimation(float fraction, ProgressBar progressBar) {
        // Below a quarter of the pull the bar is hidden. Otherwise fraction is capped at 1, scale
        // runs from 0.625 to 1, and alpha equals fraction. For example, fraction 0.6 gives scale
        // 0.8 and alpha 0.6.
        if (fraction < 0.25f) {
            progressBar.setVisibility(INVISIBLE);
        } else {
            progressBar.setVisibility(VISIBLE);
            if (fraction > 1.0f) {
                fraction = 1.0f;
            }
            float scale = 0.5f + fraction / 2;
            progressBar.setScaleX(scale);
            progressBar.setScaleY(scale);
            progressBar.setAlpha(fraction);
        }
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onFinishOffSet(int finishHeight) {
        Logger.debugObject(TAG, "onFinishOffSet height " + finishHeight);
        // Returning here keeps offsetHeight positive below.
        if (finishHeight >= rootViewHeight) {
            Logger.error(TAG, "height larger than rootView");
            return;
        }
        int offsetHeight = rootViewHeight - finishHeight;
        Logger.debugObject(TAG, "onFinishOffSet offset " + offsetHeight);
        int position = ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_l);
        int denominator = rootViewHeight - position;
        Logger.info(TAG, "onFinishOffSet denominator " + denominator);
        // Example with rootViewHeight 100, position 20 and finishHeight 60: offset is 40,
        // denominator is 80 and fraction is 0.25. That gives translation 20, scale 0.75 and alpha
        // 0.5. At finishHeight 20 the fraction reaches 0.5, so scale is 0.5 and alpha is 0.
        if (finishHeight < position) {
            // Under the margin the bar is hidden and its scale and translation are reset for the
            // next pull. Alpha is left as is, since onProgressBarAnimation sets it again.
            mProgressBar.setVisibility(INVISIBLE);
            mProgressBar.setScaleX(1.0f);
            mProgressBar.setScaleY(1.0f);
            mProgressBar.setTranslationY(0f);
        } else {
            mProgressBar.setTranslationY(offsetHeight / 2f);
            float fraction = (float) (0.5 * offsetHeight) / denominator;
            Logger.info(TAG, "fraction :" + fraction);
            mProgressBar.setScaleX(1f - fraction);
            mProgressBar.setScaleY(1f - fraction);
            mProgressBar.setAlpha(1f - 2 * fraction);
        }
    }

    @Override
    public void startAnim(float headHeight, float maxHeadHeight) {
        mPulldownRefresh = true;
        Logger.debugObject(TAG, "startAnim");
        Logger.debugObject(TAG, "Indeterminate:" + mProgressBar.isIndeterminate());
        mProgressBar.setIndeterminate(true);
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        // The listener runs before the flag is cleared, so it still sees mPulldownRefresh as true.
        animEndListener.onAnimEnd();

        mPulldownRefresh = false;
        Logger.debugObject(TAG, "onFinish");
        Logger.debugObject(TAG, "Indeterminate:" + mProgressBar.isIndeterminate());
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        mPulldownRefresh = false;
        Logger.debugObject(TAG, "onPullingDown headHeight " + headHeight + " fraction: " + fraction
            + " maxHeadHeight :" + maxHeadHeight);
        mProgressBar.setIndeterminate(true);
        onProgressBarAnimation(fraction, mProgressBar);
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        Logger.debugObject(TAG, "onPullReleasing headHeight " + headHeight + " fraction:" + fraction);
        // Removing all pending posts on this handler means only the latest release's task runs,
        // 350 ms after that release.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mPulldownRefresh) {
                    Logger.debugObject(TAG, "Indeterminate:" + mProgressBar.isIndeterminate());
                    mProgressBar.setIndeterminate(false);
                }
            }
        }, 350);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void reset() {

    }
}
