/*
 * Lets an XML-declared frame layout switch its own width and height between a font-wrap size and a
 * normal size, depending on the current font scale. Construction reads the styled attributes into
 * fields. After inflation and on every configuration change, checkFondWrapChange applies the wrap
 * sizes and then setNormalParams applies the normal sizes. The two steps are gated on opposite
 * results of FontScaleHelper.isFontWrap, so for a given scale at most one of them writes layout
 * params. Sizes that were not supplied keep the -1 default and are never applied, so the layout
 * keeps whatever its parent gave it.
 */
package com.huawei.lives.widget.font;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lives.R;
import com.huawei.lives.widget.emui.font.FontScale;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.Optional;

/**
 * Main view - Implementation of font wrap for FrameLayout.
 */
public class FontWrapFrameLayout extends FrameLayout {
    private static final String TAG = "FontWrapFrameLayout";

    /** Font scale from which the wrap layout applies */
    private FontScale fontScale;

    /**
     * Padding as it stood after the superclass constructor applied XML and style, captured before
     * any font-wrap handling runs.
     */
    public final int paddingTopOrigin;

    public final int paddingBottomOrigin;

    public final int paddingStartOrigin;

    public final int paddingEndOrigin;

    /** Size of actual value of item when font size is large */
    public int wrapHeight;

    public int wrapWidth;

    /** Size of value when font size is normal */
    public int normalHeight;

    public int normalWidth;

    /**
     * Read from XML with Integer.MIN_VALUE meaning "not set". These values are not applied
     * anywhere in this class.
     */
    public int paddingTopFontWrap;

    public int paddingBottomFontWrap;

    public int paddingStartFontWrap;

    public int paddingEndFontWrap;

    public FontWrapFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public FontWrapFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontWrapFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paddingTopOrigin = getPaddingTop();
        paddingBottomOrigin = getPaddingBottom();
        paddingStartOrigin = getPaddingStart();
        paddingEndOrigin = getPaddingEnd();
        obtainAttributes(context, attrs);
    }

    /**
     * Parse the XML property
     */
    private void obtainAttributes(Context context, @Nullable AttributeSet attrs) {
        // The constant indices passed to the getters below are positions in
        // R.styleable.FontWrapFrameLayout. They must stay in step with the generated styleable
        // array if attributes are added or reordered.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FontWrapFrameLayout);
        if (ta != null) {
            // The integer attribute is used as an index into FontScale.values(), with -1 passed
            // when it is missing and null as the fallback. A null fontScale makes
            // checkFondWrapChange skip the wrap path.
            fontScale = ArrayUtils.getArrayOrDefault(FontScale.values(), ta.getInt(0, -1), null);
            paddingTopFontWrap = ta.getDimensionPixelSize(7, Integer.MIN_VALUE);
            paddingBottomFontWrap = ta.getDimensionPixelSize(4, Integer.MIN_VALUE);
            paddingStartFontWrap = ta.getDimensionPixelSize(6, Integer.MIN_VALUE);
            paddingEndFontWrap = ta.getDimensionPixelSize(5, Integer.MIN_VALUE);
            wrapHeight = ta.getDimensionPixelSize(8, -1);
            wrapWidth = ta.getDimensionPixelSize(9, -1);
            normalHeight = ta.getDimensionPixelSize(2, -1);
            normalWidth = ta.getDimensionPixelSize(3, -1);
            ta.recycle();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Order matters here. Wrap sizes are tried first and normal sizes second, and the opposite
        // gates on isFontWrap keep the second call from undoing the first.
        checkFondWrapChange();
        setNormalParams();
    }

    private void checkFondWrapChange() {
        if (fontScale == null) {
            Logger.info(TAG, "fontScale is null");
            return;
        }
        boolean isFontWrap = FontScaleHelper.isFontWrap(fontScale, getContext());
        // resetLayoutParams returns immediately when wrapping is off, so this call changes nothing
        // for small font scales.
        resetLayoutParams(isFontWrap);
    }

    /**
     * Layout parameter adjustment
     */
    private void resetLayoutParams(boolean isFontWrap) {
        if (!isFontWrap) {
            return;
        }
        boolean isNeedChange = false;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            Logger.info(TAG, "layoutParams is null");
            return;
        }
        // Only strictly positive sizes are applied, so the -1 default and an explicit 0 both leave
        // the current width untouched. For example, with wrapWidth 200 and wrapHeight -1, only the
        // width becomes 200.
        if (wrapWidth > 0) {
            layoutParams.width = wrapWidth;
            isNeedChange = true;
        }
        if (wrapHeight > 0) {
            layoutParams.height = wrapHeight;
            isNeedChange = true;
        }
        // setLayoutParams is called only when a field actually changed, so a layout with no wrap
        // sizes does not request a new layout pass.
        if (isNeedChange) {
            setLayoutParams(layoutParams);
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
        // The scale is read only for the debug log. Whether wrapping applies is decided again from
        // the context inside checkFondWrapChange.
        float curFontScale = Optional.ofNullable(newConfig).map(e -> e.fontScale).orElse(0.0F);
        Logger.debugObject(TAG, "onConfigurationChanged: fondScale=" + curFontScale);
        checkFondWrapChange();
        setNormalParams();
    }

    private void setNormalParams() {
        // Unlike checkFondWrapChange, this path has no null guard, so fontScale is passed to
        // FontScaleHelper.isFontWrap as it stands.
        boolean isFontWrap = FontScaleHelper.isFontWrap(fontScale, getContext());
        Logger.debugObject(TAG, "setNormalParams isFontWrap "
                        + isFontWrap + " normalHeight " + normalHeight + " normalWidth " + normalWidth);
        if (isFontWrap) {
            return;
        }
        boolean isNeedChange = false;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            Logger.info(TAG, "layoutParams is null");
            return;
        }
        // This mirrors resetLayoutParams. A positive normalWidth or normalHeight restores a fixed
        // size when the font is small, which undoes an earlier wrap size after a configuration
        // change.
        if (normalWidth > 0) {
            layoutParams.width = normalWidth;
            isNeedChange = true;
        }
        if (normalHeight > 0) {
            layoutParams.height = normalHeight;
            isNeedChange = true;
        }
        if (isNeedChange) {
            setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measurement is entirely the superclass's. The modes are read only for logging.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        Logger.debugObject(TAG, "onMeasure widthMode " + widthMode + "  heightMode " + heightMode);
    }
}
