package com.huawei.lives.widget.refreshview;

import android.view.View;

/**
 * Header of a pull-to-refresh layout (TwinklingHeadView).
 */
public interface IHeaderView {
    View getView();

    /**
     * The header is pulled down; fraction is headHeight / maxHeadHeight.
     */
    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    /**
     * The finger is lifted while the header is shown.
     */
    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    /**
     * Refreshing starts.
     */
    void startAnim(float maxHeadHeight, float headHeight);

    /**
     * Refreshing is done; the header calls animEndListener when it may be hidden.
     */
    void onFinish(OnAnimEndListener animEndListener);

    /**
     * The header is shrunk to finishHeight while it closes.
     */
    void onFinishOffSet(int finishHeight);

    void reset();
}
