/*
 * Adjusts a linear layout and its XML-declared children when the font scale is large. Its own
 * padding, each child's size and margins, and its minimum height all change with the scale. The
 * constructor parses wrap paddings and min-height values, then records the original padding. Each
 * child inflated from XML gets a FontWrapLinearLayoutParams that records its original size and
 * margins and parses its own wrap overrides. After inflation and on every configuration change,
 * checkFondWrapChange first sets the minimum height from the current scale. If a fontScale was
 * configured, it then sets padding and calls handleParams on each child, either applying the
 * overrides or restoring the recorded originals. Integer.MIN_VALUE marks any wrap value that was
 * not supplied.
 */
package com.huawei.lives.widget.font;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.lives.R;
import com.huawei.lives.widget.emui.font.FontScale;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.Optional;

/**
 * Main view - Implementation of font wrap for LinearLayout.
 */

public class FontWrapLinearLayout extends LinearLayout {
    private static final String TAG = "FontWrapLinearLayout";

    /** Font scale from which the wrap layout applies */
    private FontScale fontScale;

    /**
     * Minimum heights used at the HUGE2 and HUGE3 font scales, with Integer.MIN_VALUE when absent.
     */
    private int fontHung2minHeight;

    private int fontHung3minHeight;

    /**
     * Padding from XML and the default style, captured so resetLayoutParams can restore it when
     * wrapping turns off.
     */
    public final int paddingTopOrigin;

    public final int paddingBottomOrigin;

    public final int paddingStartOrigin;

    public final int paddingEndOrigin;

    public int paddingTopFontWrap;

    public int paddingBottomFontWrap;

    public int paddingStartFontWrap;

    public int paddingEndFontWrap;

    public FontWrapLinearLayout(Context context) {
        this(context, null);
    }

    public FontWrapLinearLayout(Context context, @Nullable AttributeSet attrs) {
        // Falls back to the fontWrapLinearLayoutStyle theme attribute and then to
        // DeFaultFontWrapLinearLayoutStyle, so the wrap values can come from a theme or style
        // rather than only from inline XML.
        this(context, attrs, R.attr.fontWrapLinearLayoutStyle);
    }

    public FontWrapLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.style.DeFaultFontWrapLinearLayoutStyle);
    }

    public FontWrapLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Parsing happens before the padding capture, but the origins come from the view's padding
        // as the superclass constructor set it, not from the wrap attributes.
        obtainAttributes(context, attrs, defStyleAttr, defStyleRes);
        paddingTopOrigin = getPaddingTop();
        paddingBottomOrigin = getPaddingBottom();
        paddingStartOrigin = getPaddingStart();
        paddingEndOrigin = getPaddingEnd();
    }

    /**
     * Parse the XML property
     */
    private void obtainAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FontWrapLinearLayout,
                defStyleAttr, defStyleRes);

        // The constant indices below are positions in R.styleable.FontWrapLinearLayout. -1 is
        // passed as the index when the scale attribute is absent, with null as the fallback, and a
        // null fontScale later disables padding and child handling.
        fontScale = ArrayUtils.getArrayOrDefault(FontScale.values(), ta.getInt(0, -1), null);
        paddingTopFontWrap = ta.getDimensionPixelSize(6, Integer.MIN_VALUE);
        paddingBottomFontWrap = ta.getDimensionPixelSize(3, Integer.MIN_VALUE);
        paddingStartFontWrap = ta.getDimensionPixelSize(5, Integer.MIN_VALUE);
        paddingEndFontWrap = ta.getDimensionPixelSize(4, Integer.MIN_VALUE);
        fontHung2minHeight = ta.getDimensionPixelSize(1, Integer.MIN_VALUE);
        fontHung3minHeight = ta.getDimensionPixelSize(2, Integer.MIN_VALUE);
        ta.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        checkFondWrapChange();
    }

    private void checkFondWrapChange() {
        // The minimum height is reset before the fontScale check, so min-height attributes take
        // effect even when no fontScale attribute is given.
        resetMinHeight();
        if (fontScale == null) {
            return;
        }
        boolean isFontWrap = FontScaleHelper.isFontWrap(fontScale, getContext());
        resetLayoutParams(isFontWrap);
        resetChildLayoutParams(isFontWrap);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Every child inflated from XML gets FontWrapLinearLayoutParams so its wrap overrides are
        // parsed and can be applied in resetChildLayoutParams.
        return new FontWrapLinearLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // A child added in code has no XML to parse, so it takes the plain default params.
        return super.generateDefaultLayoutParams();
    }

    /**
     * Layout parameter adjustment
     */
    private void resetLayoutParams(final boolean isFontWrap) {
        // This starts from the original padding on every call and overrides only the sides that
        // have a wrap value. The same method therefore both applies and undoes wrapping. For
        // example, with only paddingTopFontWrap set to 4, wrapping gives top 4 and the other sides
        // keep their originals, while non-wrapping gives all four originals.
        int topPadding = paddingTopOrigin;
        int bottomPadding = paddingBottomOrigin;
        int startPadding = paddingStartOrigin;
        int endPadding = paddingEndOrigin;
        if (isFontWrap) {
            if (paddingTopFontWrap > Integer.MIN_VALUE) {
                topPadding = paddingTopFontWrap;
            }
            if (paddingBottomFontWrap > Integer.MIN_VALUE) {
                bottomPadding = paddingBottomFontWrap;
            }
            if (paddingStartFontWrap > Integer.MIN_VALUE) {
                startPadding = paddingStartFontWrap;
            }
            if (paddingEndFontWrap > Integer.MIN_VALUE) {
                endPadding = paddingEndFontWrap;
            }
        }
        // Relative padding is used, so start and end follow the layout direction.
        setPaddingRelative(startPadding, topPadding, endPadding, bottomPadding);
    }

    /**
     * Child layout parameter adjustment
     */
    private void resetChildLayoutParams(final boolean isFontWrap) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            final View tmpChild = child;
            // Only children whose params ClassCastUtils.cast returns as FontWrapLinearLayoutParams
            // are adjusted. In practice these are children inflated through generateLayoutParams,
            // and children added in code with default params are left alone.
            Optional.ofNullable(
                    ClassCastUtils.cast(
                            child.getLayoutParams(), FontWrapLinearLayoutParams.class)).ifPresent(params -> {
                params.handleParams(isFontWrap);
                // isNeedChange is only ever set to true. Once a child has been wrapped, every
                // later pass, including restoring passes, reassigns its params to trigger a
                // relayout.
                if (params.isNeedChange) {
                    tmpChild.setLayoutParams(params);
                }
            });
        }
    }

    /**
     * Configuration file changed, font scaling
     *
     * @param newConfig configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        float curFontScale = Optional.ofNullable(newConfig).map(e -> e.fontScale).orElse(0.0F);
        Logger.debugObject(TAG, "onConfigurationChanged: fondScale=" + curFontScale);
        checkFondWrapChange();
    }

    private void resetMinHeight() {
        // The scale is read fresh from the context and shadows the configured fontScale field, so
        // the minimum height depends only on the current system scale.
        FontScale fontScale = FontScaleHelper.getCurrentFontScale(getContext());
        Logger.debugObject(TAG, "resetMinHeight fontScale " + fontScale);
        if (fontScale == FontScale.HUGE2 && fontHung2minHeight > 0) {
            setMinimumHeight(fontHung2minHeight);
            return;
        }

        // At HUGE3, the larger of the two values is used, so a missing HUGE3 value falls back to
        // the HUGE2 one. For example, with hung3 unset (Integer.MIN_VALUE) and hung2 80, Math.max
        // gives 80. At any other scale, the minimum height is left as it was.
        if (fontScale == FontScale.HUGE3 && (fontHung3minHeight > 0 || fontHung2minHeight > 0)) {
            setMinimumHeight(Math.max(fontHung3minHeight, fontHung2minHeight));
            return;
        }
        Logger.debugObject(TAG, "resetMinHeight do nothing...");
    }

    /**
     * Child layout params that carry per-child overrides for the wrapped state, plus a snapshot of
     * the values to restore when wrapping turns off.
     */
    public static class FontWrapLinearLayoutParams extends LayoutParams {

        public final int widthOrigin;

        public final int heightOrigin;

        public final int topMarginOrigin;

        public final int bottomMarginOrigin;

        public final int startMarginOrigin;

        public final int endMarginOrigin;

        public int widthFontWrap;

        public int heightFontWrap;

        public int topMarginFontWrap;

        public int bottomMarginFontWrap;

        public int startMarginFontWrap;

        public int endMarginFontWrap;

        /**
         * Set by handleParams when at least one override was applied, and never cleared.
         */
        public boolean isNeedChange;

        public FontWrapLinearLayoutParams(Context context, AttributeSet attr) {
            // The superclass parses the standard layout_width, layout_height and margins first.
            // The origin fields then snapshot those values, not the wrap overrides.
            super(context, attr);
            obtainAttributes(context, attr);
            widthOrigin = width;
            heightOrigin = height;
            topMarginOrigin = topMargin;
            bottomMarginOrigin = bottomMargin;
            startMarginOrigin = getMarginStart();
            endMarginOrigin = getMarginEnd();
        }

        /**
         * Parse the XML property
         */
        private void obtainAttributes(Context context, @Nullable AttributeSet attrs) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FontWrapLinearLayout_Layout);
            // getLayoutDimension is used for width and height, so an override may also be
            // match_parent or wrap_content. Those negative constants are still above
            // Integer.MIN_VALUE and are applied. The other indices are positions in
            // R.styleable.FontWrapLinearLayout_Layout.
            widthFontWrap = ta.getLayoutDimension(1, Integer.MIN_VALUE);
            heightFontWrap = ta.getLayoutDimension(0, Integer.MIN_VALUE);
            topMarginFontWrap = ta.getDimensionPixelSize(5, Integer.MIN_VALUE);
            bottomMarginFontWrap = ta.getDimensionPixelSize(2, Integer.MIN_VALUE);
            startMarginFontWrap = ta.getDimensionPixelSize(4, Integer.MIN_VALUE);
            endMarginFontWrap = ta.getDimensionPixelSize(3, Integer.MIN_VALUE);
            ta.recycle();
        }

        /**
         * In wrap mode, only the fields with an override are overwritten. Otherwise, every field
         * is reset to its snapshot, regardless of which overrides exist.
         */
        public void handleParams(final boolean isFontWrap) {
            if (isFontWrap) {
                if (heightFontWrap > Integer.MIN_VALUE) {
                    height = heightFontWrap;
                    isNeedChange = true;
                }
                if (widthFontWrap > Integer.MIN_VALUE) {
                    width = widthFontWrap;
                    isNeedChange = true;
                }
                if (topMarginFontWrap > Integer.MIN_VALUE) {
                    topMargin = topMarginFontWrap;
                    isNeedChange = true;
                }
                if (bottomMarginFontWrap > Integer.MIN_VALUE) {
                    bottomMargin = bottomMarginFontWrap;
                    isNeedChange = true;
                }
                if (startMarginFontWrap > Integer.MIN_VALUE) {
                    setMarginStart(startMarginFontWrap);
                    isNeedChange = true;
                }
                if (endMarginFontWrap > Integer.MIN_VALUE) {
                    setMarginEnd(endMarginFontWrap);
                    isNeedChange = true;
                }
            } else {
                height = heightOrigin;
                width = widthOrigin;
                topMargin = topMarginOrigin;
                bottomMargin = bottomMarginOrigin;
                setMarginStart(startMarginOrigin);
                setMarginEnd(endMarginOrigin);
            }
        }
    }
}
