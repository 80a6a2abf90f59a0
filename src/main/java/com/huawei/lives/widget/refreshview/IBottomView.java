/*
 * Contract of a pull-to-refresh footer: getView supplies the view put in the layout's bottom
 * container, and the other methods follow pulling, loading, finishing and resetting.
 */
package com.huawei.lives.widget.refreshview;

import android.view.View;

/**
 * Footer of a pull-to-refresh layout (TwinklingFootView).
 */
public interface IBottomView {
    View getView();

    void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight);

    void startAnim(float maxBottomHeight, float bottomHeight);

    void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight);

    void onFinish();

    void reset();
}
