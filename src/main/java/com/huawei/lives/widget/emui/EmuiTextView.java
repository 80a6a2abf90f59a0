/*
 * Text view that limits how far the system font scale can enlarge its text and caps its line count
 * at huge font sizes. The constructor reads the scale cap and the line cap from attributes.
 * resetTextSize then shrinks the text so it renders as if the system scale equalled the cap.
 * setMLines applies the line cap from HUGE1 upward, and text direction follows the locale. The
 * lifecycle overrides only call super.
 */
package com.huawei.lives.widget.emui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.huawei.lives.widget.R;
import com.huawei.lives.widget.emui.font.FontScale;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * 封装了TextView的一些控制优化，例如字体大小调整
 * ｛@link FontScale｝
 * {@link HwTextView}
 *
 */
public class EmuiTextView extends HwTextView {
    private static final String TAG = "EmuiTextView";

    /**
     * Cap used when the maxFontScale attribute is absent: HUGE3, factor 3.2.
     */
    private static final FontScale MAX_FONT_SCALE = FontScale.HUGE3;

    /**
     * Stays 0 when the view is built without attributes, which makes resetTextSize return early.
     */
    private float maxFontScale;

    /**
     * 0 means no line cap is applied.
     */
    private int fontScaleMaxLines;

    /**
     * Computed once per instance, so the scaled size comes from the text size in effect at the
     * first resize.
     */
    private float realTextSize;

    public EmuiTextView(Context context) {
        this(context, null);
    }

    public EmuiTextView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.emuiTextViewStyle);
    }

    /**
     * 初始化视图
     *
     * 读取最大字体缩放和大字体下的最大行数属性，限制文本尺寸并设置文本方向
     *
     * @param context  view运行的上下文，一般是Activity
     * @param attrs 控件属性
     * @param defStyleAttr 进行父类初始化的默认属性样式
     */
    public EmuiTextView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before resetTextSize and setMLines, which read the fields it fills.
        initMaxFontScale(context, attrs, defStyleAttr);
        resetTextSize(context);
        setMLines(context);
        setTextDirection(TEXT_DIRECTION_LOCALE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initMaxFontScale(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.EmuiTextView, defStyleAttr, R.style.EmuiTextView_Default_Style);
            // An attribute value with no matching ordinal resolves to HUGE3 through fromOrdinal.
            int fontScale = typedArray.getInt(R.styleable.EmuiTextView_maxFontScale, MAX_FONT_SCALE.ordinal());
            fontScaleMaxLines = typedArray.getInt(R.styleable.EmuiTextView_fontScaleMaxLines, 0);
            typedArray.recycle();
            maxFontScale = FontScale.fromOrdinal(fontScale).getScale();
        }
    }

    private void resetTextSize(@NonNull Context context) {
        float fontScale = FontScaleHelper.getFontScale(context);
        // Nothing changes when there is no cap or when the system scale exceeds the cap by less
        // than 0.01. For example, with a system scale of 2.0 and a cap of 1.75, 40px becomes 40 ×
        // 1.75 / 2.0 = 35px.
        if (maxFontScale <= 0 || (fontScale - maxFontScale) < 0.01F) {
            return;
        }

        setAutoTextInfo(2, 0, 0);
        if (realTextSize == 0) {
            realTextSize = getTextSize() * (maxFontScale / fontScale);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                realTextSize);
    }

    private void setMLines(Context context) {
        if (!FontScaleHelper.isFontSizeHugeLarge(context)) {
            return;
        }
        // When the value is 0 the current max-lines setting is left as it is.
        if (fontScaleMaxLines != 0) {
            setMaxLines(fontScaleMaxLines);
        }
    }

    /**
     * 设置最大的字体缩放比例
     * @param maxFontScale 最大字体的区间
     */
    public void setMaxFontScale(FontScale maxFontScale) {
        // Only the field is updated; resetTextSize reads it solely during construction, so the
        // text size is not recomputed here.
        this.maxFontScale = maxFontScale.getScale();
        Logger.debugObject(TAG, "setMaxFontScale maxFontScale " + this.maxFontScale);
    }
}
