/*
 * Runs the FlowLayout layout, then adjusts two children. The last visible child before the final
 * one gets a fixed end margin, and the final child is pinned to the bottom-right corner. The
 * margin goes through setLayoutParams and takes effect on a later layout pass, while the final
 * child's move applies at once.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.lifeservice.basefunction.ui.localsearch.FlowLayout;
import com.huawei.lives.R;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * ComponentProductTitleLayout
 *
 */
public class ComponentProductTitleLayout extends FlowLayout {

    private static final String TAG = "ComponentTitleLayout";
    private static final int LAST_BUT_ONE_NUM = 2;

    /**
     * ComponentTitleLayout
     *
     * @param context Context
     */
    public ComponentProductTitleLayout(Context context) {
        super(context);
    }

    /**
     * ComponentTitleLayout
     *
     * @param context Context
     * @param attrs AttributeSet
     */
    public ComponentProductTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void reLayoutLastView() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int lastChildX;
        int lastChildY;
        int count = getChildCount();
        if (count > 0) {
            final View lastChildView = getChildAt(count - 1);
            if (lastChildView == null) {
                Logger.warn(TAG, "lastChildView is null");
                return;
            }
            int lastChildWidth = lastChildView.getMeasuredWidth();
            int lastChildHeight = lastChildView.getMeasuredHeight();
            // A child at left 0 is taken to start a row and left in place; otherwise it is pinned
            // to the corner. For a 300 by 80 layout and a 60 by 24 child this calls layout(240,
            // 56, 300, 80).
            if (lastChildView.getLeft() != 0) {
                lastChildX = width - lastChildWidth;
                lastChildY = height - lastChildHeight;
                lastChildView.layout(lastChildX, lastChildY, width, height);
            }
        } else {
            Logger.warn(TAG, "getChildCount less than zero");
        }
    }

    private void reLayoutViews() {
        // Starts at the second-to-last child and walks back; with fewer than two children the body
        // never runs.
        for (int i = getChildCount() - LAST_BUT_ONE_NUM; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child == null) {
                Logger.warn(TAG, "child is null");
                break;
            }
            if (child.getVisibility() == View.VISIBLE) {
                ViewGroup.LayoutParams params = child.getLayoutParams();
                // The copy is edited so the child changes only through setLayoutParams, and only
                // when the margin differs; this avoids a layout request on every pass.
                ViewGroup.MarginLayoutParams layoutParams = params instanceof ViewGroup.MarginLayoutParams
                        ? new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) params)
                        : new ViewGroup.MarginLayoutParams(params);
                int marginEnd = ResUtils.getDimensionPixelSize(R.dimen.price_tag_left_margin);
                if (layoutParams.getMarginEnd() != marginEnd) {
                    layoutParams.setMarginEnd(marginEnd);
                    child.setLayoutParams(layoutParams);
                }
                // Stops at the first visible child found, so earlier children keep their margins.
                break;
            }
        }

        reLayoutLastView();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        reLayoutViews();
    }
}
