/*
 * Adjusts this layout's side margins and padding to follow the screen grid margin, choosing among
 * a foldable rule, a tablet rule, a phone default and a ring-screen extension. readAttributes
 * caches per-instance offsets from XML and the current grid margin. setLayoutParams then subtracts
 * those offsets from the grid or default width each time layout params are assigned. refreshLayout
 * re-reads the grid margin and reapplies the rule by passing the current params back through
 * setLayoutParams.
 */
package com.huawei.lives.pubportal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.huawei.lives.R;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 根据栅格边距动态调节整体layout的边距与内边距，并判定是否需要额外的间距增补。
 */
public class ColumnContainerLayout extends LinearLayout {
    /*默认边距*/
    public int startMargin;
    /**
     * These hold physical left and right offsets: readAttributes swaps the attribute indices under
     * right-to-left layout, and setLayoutParams applies the start value on the left and the end
     * value on the right.
     */
    public int endMargin;

    /*默认内边距*/
    public int startPadding;
    public int endPadding;

    /*手机默认栅格左右边距*/
    public int defaultSidePadding;

    /*环形屏扩增的padding*/
    public int rightExtraPadding;
    /**
     * These are added on top of the default side padding only on ring screens, and both fall back
     * to the ring-screen padding when the attribute is absent.
     */
    public int leftExtraPadding;

    /*栅格边距*/
    public int gridWidth;

    public ColumnContainerLayout(Context context) {
        this(context, null);
    }

    public ColumnContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnContainerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(context, attrs);
    }

    /**
     * With no attributes, as the one-argument constructor passes null, every read falls back to
     * its default: 0 for the offsets and 16dp for the side padding.
     */
    public final void readAttributes(@NonNull final Context context, AttributeSet attrs) {
        final TypedArray typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ColumnContainerLayout);
        // 下标为R.styleable.ColumnContainerLayout中的属性位置，从右到左布局时起止互换
        startMargin = typedArray
            .getDimensionPixelOffset(LanguageTypeUtils.isRtl() ? 4 : 0, 0);
        endMargin = typedArray
            .getDimensionPixelOffset(LanguageTypeUtils.isRtl() ? 0 : 4, 0);
        startPadding = typedArray
            .getDimensionPixelOffset(LanguageTypeUtils.isRtl() ? 5 : 1, 0);
        endPadding = typedArray
            .getDimensionPixelOffset(LanguageTypeUtils.isRtl() ? 1 : 5, 0);
        // Index 3 is read without swapping because one value serves both sides.
        defaultSidePadding = typedArray.getDimensionPixelOffset(
            3,
            ViewUtils.dp2px(16.0F));

        rightExtraPadding = typedArray
            .getDimensionPixelOffset(LanguageTypeUtils.isRtl() ? 2 : 6,
                RingScreenUtils.getInstance().getPadding());

        leftExtraPadding = typedArray
            .getDimensionPixelOffset(LanguageTypeUtils.isRtl() ? 6 : 2,
                RingScreenUtils.getInstance().getPadding());

        typedArray.recycle();
        gridWidth = GridUtils.getSideMargin();
    }

    /**
     * 重新获取栅格边距并刷新布局
     */
    public void refreshLayout() {
        gridWidth = GridUtils.getSideMargin();
        // Reapplies the rules through the override; when the view has no layout params yet, this
        // passes null and nothing is recomputed.
        setLayoutParams(getLayoutParams());
    }

    /**
     * Null params are ignored, so the view keeps its previous margins and padding.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (params == null) {
            return;
        }
        /* 1.可折叠 边距取栅格边距，padding为0；
         * 2.平板模式 padding取栅格边距；
         * 3.其他 padding取默认边距；
         * 4.环形屏 padding需要补齐额外边距*/
        ViewGroup.MarginLayoutParams marginLayoutParams = params instanceof ViewGroup.MarginLayoutParams ?
            (ViewGroup.MarginLayoutParams) params : new ViewGroup.MarginLayoutParams(params);
        // Foldable example: a gridWidth of 24 and a startMargin of 8 give a left margin of 16 with
        // zero horizontal padding, and the method returns before the padding branches.
        if (ScreenVariableUtil.isFoldableDevice()) {
            marginLayoutParams.setMargins(gridWidth - startMargin, marginLayoutParams.topMargin,
                gridWidth - endMargin, marginLayoutParams.bottomMargin);
            this.setPadding(0, getPaddingTop(), 0, getPaddingBottom());
            super.setLayoutParams(marginLayoutParams);
            return;
        }

        if (DeviceUtils.isPadDeviceInMode(getContext())) {
            setPadding(gridWidth - startPadding, getPaddingTop(), gridWidth - endPadding, getPaddingBottom());
        } else {
            // Phone example: a default side padding of 48px minus a startPadding of 12px leaves
            // 36px of left padding.
            setPadding(defaultSidePadding - startPadding, getPaddingTop(), defaultSidePadding - endPadding,
                getPaddingBottom());
        }

        marginLayoutParams.setMargins(0, marginLayoutParams.topMargin,
            0, marginLayoutParams.bottomMargin);
        // Ring screens overwrite the padding set just above, using the default side padding plus
        // the extra padding even when tablet mode chose the grid width.
        if (RingScreenUtils.getInstance().isRingScreen()) {
            setPadding(defaultSidePadding - startPadding + leftExtraPadding, getPaddingTop(),
                defaultSidePadding - endPadding + rightExtraPadding, getPaddingBottom());
        }
        super.setLayoutParams(params);
    }
}
