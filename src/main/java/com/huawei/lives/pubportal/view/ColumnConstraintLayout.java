/*
 * A ConstraintLayout that sets its own horizontal spacing whenever layout params are assigned. On
 * foldable devices it turns the grid side margin into left and right margins, reduced by the
 * margin attributes. Elsewhere it sets left and right padding to a base amount minus the padding
 * attributes, plus a ring-screen padding when RingScreenUtils reports a ring screen. All values
 * are read once at construction, with start and end attributes swapped for right-to-left layouts.
 */
package com.huawei.lives.pubportal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.lives.R;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.ViewUtils;

public class ColumnConstraintLayout extends ConstraintLayout {
    public int basePadding;
    public int paddingStart;
    public int paddingEnd;
    public int marginStart;
    public int marginEnd;

    public int ringPaddingStart;
    public int ringPaddingEnd;

    public ColumnConstraintLayout(Context context) {
        this(context, null);
    }

    public ColumnConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    public final void initAttributes(@NonNull Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ColumnConstraintLayout);
        // Index 3 is the base padding, 16dp when absent; the padding attributes at indices 2 and 4
        // are amounts taken off it, not paddings of their own.
        basePadding = array.getDimensionPixelOffset(3, ViewUtils.dpToPx(16f));
        // 从右到左布局时交换起止两侧的属性
        paddingStart = array.getDimensionPixelOffset(LanguageTypeUtils.isRtl() ? 2 : 4, 0);
        paddingEnd = array.getDimensionPixelOffset(LanguageTypeUtils.isRtl() ? 4 : 2, 0);
        // For margins, left-to-right reads marginStart from index 1 and marginEnd from index 0,
        // and right-to-left the reverse; the ring paddings use indices 5 and 6, defaulting to
        // RingScreenUtils' padding.
        marginStart = array.getDimensionPixelOffset(!LanguageTypeUtils.isRtl() ? 1 : 0, 0);
        marginEnd = array.getDimensionPixelOffset(LanguageTypeUtils.isRtl() ? 1 : 0, 0);
        ringPaddingStart = array.getDimensionPixelOffset(LanguageTypeUtils.isRtl() ? 5 : 6,
            RingScreenUtils.getInstance().getPadding());
        ringPaddingEnd = array.getDimensionPixelOffset(LanguageTypeUtils.isRtl() ? 6 : 5,
            RingScreenUtils.getInstance().getPadding());

        array.recycle();

        // The grid side margin is read only here, so a change to it is not seen by an existing
        // instance.
        gridWidth = GridUtils.getSideMargin();
    }

    public int gridWidth;
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (ScreenVariableUtil.isFoldableDevice()) {
            ViewGroup.MarginLayoutParams layoutParams;
            if (params instanceof ViewGroup.MarginLayoutParams) {
                layoutParams = (ViewGroup.MarginLayoutParams) params;
            } else {
                // Params without margins are copied into new MarginLayoutParams, so the parent
                // receives a different object from the one passed in.
                layoutParams = new ViewGroup.MarginLayoutParams(params);
            }
            // Example: grid margin 24 and marginStart 8 give a left margin of 16; padding is not
            // touched on this path.
            layoutParams.setMargins(gridWidth - marginStart, layoutParams.topMargin,
                gridWidth - marginEnd, layoutParams.bottomMargin);
            super.setLayoutParams(layoutParams);
            return;
        }

        // Padding is recomputed from basePadding on each call, so repeated calls do not stack: a
        // base of 48 with paddingStart 12 always gives left padding 36, plus the ring padding on a
        // ring screen.
        setPadding(basePadding - paddingStart,
            getPaddingTop(), basePadding - paddingEnd, getPaddingBottom());

        if (RingScreenUtils.getInstance().isRingScreen()) {
            setPadding(basePadding - paddingStart + ringPaddingStart,
                getPaddingTop(), basePadding - paddingEnd + ringPaddingEnd, getPaddingBottom());
        }

        super.setLayoutParams(params);
    }
}
