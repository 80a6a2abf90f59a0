/*
 * Delegate for two up to maxPageCount pages. The width is always scaled and the height follows the
 * aspect ratio, with the scale computed so that maxPageCount pages plus margins fill the ViewPager
 * width. The padding is the callback's saved padding rather than centered padding.
 */
package com.huawei.rspwidget.viewpager.policy;

import android.util.Log;
import android.view.View;

import com.huawei.rspwidget.viewpager.config.ResizeType;
import com.huawei.rspwidget.viewpager.service.ViewPagerCallback;

class MultiPagePolicy extends BasePolicy {
    public static final String TAG = "d";

    public MultiPagePolicy(ViewPagerCallback callback) {
        super(callback);
    }

    /**
     * A no-op, because the base constructor calls this and the inherited version would keep
     * creating new delegates without end.
     */
    @Override
    public void initPolicyProxy() {
        // Nothing to do.
    }

    @Override
    public int getLeftPadding() {
        return callback.getSavedPaddingLeft();
    }

    @Override
    public int getRightPadding() {
        return callback.getSavedPaddingRight();
    }

    @Override
    public ResizeType getHeightResizeType() {
        return ResizeType.ASPECT;
    }

    @Override
    public float getScale() {
        return this.computePageWidth(0.5f);
    }

    @Override
    public float computePageWidth(float def) {
        int n = getMaxPageCount();
        int vpWidth = View.MeasureSpec.getSize(config.getWidthMeasureSpec());
        Log.d(TAG, "getPageWidth: n=" + n + "; vpWidth=" + vpWidth + "; pm=" + callback.getPageMargin());
        if (n != 0 && vpWidth != 0) {
            // With maxPageCount 2, width 1000 and margin 12, the fraction is (1000 - 12) / 2000 =
            // 0.494, so two 494px pages plus one margin fill 1000px.
            return (vpWidth - (n - 1) * callback.getPageMargin()) * 1.0f / (n * vpWidth);
        }
        return def;
    }

    @Override
    public ResizeType getWidthResizeType() {
        return ResizeType.SCALE;
    }

    @Override
    public void processOffscreenLimit() {
        // Nothing to do.
    }
}
