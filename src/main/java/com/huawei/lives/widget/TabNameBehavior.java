/*
 * Moves and scales a header row as an AppBarLayout collapses. On the first change the behavior
 * records the app bar's fully expanded bottom; each later change turns the current bottom into a
 * fraction between the action bar content height (collapsed) and that maximum (expanded). The
 * fraction places the row's Y between divider_height and margin_l_h and its scale between the
 * subtitle-to-headline text size ratio and 1, with X set to margin_xl times the scale.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * 随AppBarLayout折叠而平移、缩放标签名的Behavior
 *
 */
public class TabNameBehavior extends CoordinatorLayout.Behavior<LinearLayout> {
    private static final String TAG = "TabNameBehavior";

    private float mMaxY = 0f;
    private float mMinY = 0f;
    private float mDependencyMaxBottom = 0;
    private float mDependencyMinBottom = 0;
    private float mMinScale = 0;
    private float mMaxScale = 1;

    /**
     * 构造函数
     *
     * @param context context
     * @param attrs   attrs
     */
    public TabNameBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mMinY = ResUtils.getDimension(com.huawei.lives.R.dimen.divider_height);
        this.mDependencyMinBottom = ResUtils.getDimension(com.huawei.lives.R.dimen.isw_actionbar_content_height);
        Logger.info(TAG, "TabNameBehavior: mDependencyMinBottom " + mDependencyMinBottom);
        // Collapsed scale is the subtitle text size over the headline size, so fully collapsed
        // text renders at subtitle size; for example sizes 16 and 20 give 0.8.
        mMinScale = ResUtils.getDimension(R.dimen.emui_text_size_subtitle1) / ResUtils
                .getDimension(com.huawei.lives.R.dimen.lives_textSizeHeadLine6);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, LinearLayout child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, LinearLayout child,
            View dependency) {
        // The expanded maximum is derived from the first bottom reported minus the current
        // collapse offset. A value of 0 means it has not been captured yet.
        if (mDependencyMaxBottom == 0) {
            int offset = 0;
            Object lp = dependency.getLayoutParams();
            if (lp instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) lp).getBehavior() instanceof AppBarLayout.Behavior) {
                offset = ((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) lp).getBehavior())
                        .getTopAndBottomOffset();
            }
            // Example: a bottom of 300 reported while the offset is -50 records 350 as the
            // expanded bottom.
            mDependencyMaxBottom = dependency.getBottom() - offset;
        }
        // A bottom past the recorded maximum goes to the default handling, so the row keeps its
        // last position and scale.
        if (dependency.getBottom() > mDependencyMaxBottom) {
            return super.onDependentViewChanged(parent, child, dependency);
        }
        // margin_l_h is read on the first change that gets this far and then reused.
        if (this.mMaxY == 0f) {
            this.mMaxY = ResUtils.getDimension(com.huawei.lives.R.dimen.margin_l_h);
        }

        Logger.info(TAG, "onDependentViewChanged: mDependencyMinBottom-" + mDependencyMinBottom
                + " mDependencyMaxBottom: " + mDependencyMaxBottom + " dependency.getBottom(): "
                + dependency.getBottom());

        // 变化比例=(变化的距离 / 可变化总距离)
        float changePercent = (dependency.getBottom() - mDependencyMinBottom) / (
                mDependencyMaxBottom - mDependencyMinBottom);
        Logger.info(TAG, "onDependentViewChanged: changePercent-" + changePercent);

        // 设置Y
        float currentY = mMaxY - mMinY;
        // Example: maxY 24, minY 1 and fraction 0.5 place the row at 12.5. Y is not clamped,
        // unlike the scale below.
        currentY = currentY * changePercent + mMinY;
        Logger.info(TAG, "get childX: " + child.getX());
        child.setY(currentY);

        float currentScale = mMaxScale - mMinScale;
        currentScale = mMinScale + currentScale * changePercent;
        // Keeps the scale from going under the collapsed ratio when the fraction turns negative.
        if (currentScale <= mMinScale) {
            currentScale = mMinScale;
        }
        // 设置X
        child.setX(ResUtils.getDimension(R.dimen.margin_xl) * currentScale);

        Logger.info(TAG, "onDependentViewChanged: " + currentScale);
        // 设置缩放
        child.setScaleX(currentScale);
        child.setScaleY(currentScale);
        return true;
    }
}
