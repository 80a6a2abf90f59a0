/*
 * Button kept to a single line with an end ellipsis, whose minimum width is a fraction of the
 * screen width and whose text size is capped when the system font scale goes above a maximum read
 * from styled attributes. Each constructor runs initView, then initMaxFontScale, then
 * resetTextSize, because resetTextSize reads the maxFontScale that initMaxFontScale sets.
 * Orientation and multi-window state feed calculateMinWidth, which is recomputed on configuration
 * change and when multi-window mode is set. When autoFitCaps is on, each draw shrinks the text
 * until its uppercase form fits.
 */
package com.huawei.lives.widget.emui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.lives.R;
import com.huawei.lives.widget.emui.font.FontScale;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;

import java.util.Locale;

/**
 * emuibutton
 *
 */
public class EmuiButton extends HwButton {

    private static final String TAG = "EmuiButton";

    /**
     * Step in pixels by which autoFitUpperCase lowers the text size each round.
     */
    public static final float FIVEFLOAT = 5.0f;

    /**
     * Tolerance for comparing the text size with minSize, so float rounding cannot cause one extra
     * shrink step.
     */
    public static final float EPSILON = 1e-6f;

    private static final int DEFAULT_MIN_TEXT_SIZE = 7;

    /**
     * Fraction of the effective screen width used as the minimum width; 0 yields a minimum width
     * of 0.
     */
    private float minWidthProportionScreen = 0f;

    private boolean autoFitCaps = false;

    private float minSize;

    private static final int DEFAULT = 1;

    /**
     * Configuration orientation used by calculateMinWidth to choose the longer or the shorter
     * screen side.
     */
    private int orientation;

    /**
     * In landscape this halves the screen width used for the minimum width.
     */
    private boolean isInMultiWindowMode;
    /**
     * Capped text size, computed once and then reused by resetTextSize.
     */
    private float realTextSize;

    /**
     * Default font scale entry used when the style gives no value at styleable index 2.
     */
    private static final FontScale MAX_FONT_SCALE = FontScale.HUGE3;
    /**
     * Stays 0 when the button is built without attributes, which makes resetTextSize leave the
     * system text size alone.
     */
    private float maxFontScale;

    /**
     * 实例化
     *
     * @param context 背景信息
     */
    public EmuiButton(Context context) {
        // 调用HwButton的构造函数
        super(context);
        // 初始化view
        initView(context, null);
        // No attributes are passed here, so maxFontScale stays 0 and resetTextSize returns at
        // once.
        initMaxFontScale(context, null, 0);
        resetTextSize(context);
    }

    /**
     * Measures the uppercase text plus horizontal padding with the current paint; if that is wider
     * than the view it lowers the size by 5px and recurses. Example: at 40px text needing 300px in
     * a 250px view, the next round measures at 35px. Recursion stops when the text fits or the
     * size is within EPSILON of minSize.
     */
    private void autoFitUpperCase() {
        Paint paint = getPaint();

        float textSize = getTextSize();
        Typeface font = getTypeface();
        paint.setTypeface(font);
        paint.setTextSize(textSize);

        CharSequence text = getText();
        // A null text is measured as a single space so measureText always gets a string.
        if (text == null) {
            text = " ";
        }
        String string = text.toString();
        float needWidth = getPaddingLeft() + getPaddingRight()
                + paint.measureText(string.toUpperCase(Locale.getDefault()));
        Logger.info(TAG, "autoFitTextSize textSize " + textSize + " needWidth:" + needWidth + " getWidth:" + getWidth());

        if (needWidth > getWidth()) {
            if (textSize < this.minSize + EPSILON) {
                Logger.info(TAG, "current text size is min.");
                return;
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - FIVEFLOAT);
            autoFitUpperCase();
        }
    }

    /**
     * 计算最小长度
     */
    private int calculateMinWidth() {
        // Falls back to system resources and metrics when the view's own are null, so the
        // calculation always has screen dimensions.
        Resources resources = getResources();
        if (resources == null) {
            Logger.error(TAG, "resources is null");
            resources = Resources.getSystem();
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        if (metrics == null) {
            Logger.error(TAG, "metrics is null");
            metrics = Resources.getSystem().getDisplayMetrics();
        }
        // 获取屏幕宽
        int width = metrics.widthPixels;
        // 获取屏幕高
        int height = metrics.heightPixels;

        // Example on a 1080×2340 screen: portrait takes 1080, landscape takes 2340, and landscape
        // in multi-window takes 1170; with a fraction of 0.5 the latter gives a minimum width of
        // 585.
        int screenWidth = orientation == Configuration.ORIENTATION_LANDSCAPE ? Math.max(width, height)
                : Math.min(width, height);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && isInMultiWindowMode) {
            screenWidth /= 2;
        }

        int minWidth = (int) (screenWidth * minWidthProportionScreen);
        return minWidth;
    }

    /**
     * 初始化最大字体缩放系数
     *
     * @param context     context
     * @param attrs       参数
     * @param defStyleRes styleRes
     */
    private void initMaxFontScale(Context context, AttributeSet attrs, int defStyleRes) {
        // Only runs with an attribute set; the value at index 2 is read as a FontScale ordinal and
        // the array is recycled before that ordinal is turned into a scale.
        if (attrs != null) {
            final TypedArray array = context
                    .obtainStyledAttributes(attrs, R.styleable.EmuiButton, defStyleRes, R.style.EmuiButton_Default_Style);
            int typeIndex = array.getInt(2, MAX_FONT_SCALE.ordinal());
            array.recycle();

            maxFontScale = FontScale.fromOrdinal(typeIndex).getScale();
        }
    }

    /**
     * private Fun initView 初始化View
     *
     * @param context 背景信息
     * @param attrs   Atts
     */
    private void initView(Context context, AttributeSet attrs) {
        // Single line and end ellipsis are applied even without attributes; orientation and
        // minimum width are set only when both attrs and context are present.
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        if (attrs == null || null == context) {
            return;
        }
        orientation = Resources.getSystem().getConfiguration().orientation;
        setMinWidth(calculateMinWidth());
    }

    /**
     * 调整Text字号
     *
     * @param context 上下文
     */
    private void resetTextSize(@NonNull final Context context) {
        // Returns unless maxFontScale is set and the current scale exceeds it by at least 0.01.
        // Otherwise it scales the size by max over current; for example 48px at a current scale of
        // 2.0 with a maximum of 1.5 becomes 36px.
        float curFontScale = FontScaleHelper.getFontScale(context);
        Logger.debugObject(TAG, "curFontScale " + curFontScale + " maxFontScale :" + maxFontScale + " getText " + getText());
        if (maxFontScale <= 0.0f || (curFontScale - maxFontScale) < 0.01f) { // 未超过最大缩放系数时，直接用系统的字号
            return;
        }
        setAutoTextInfo(2, 0, 0);
        if (realTextSize == 0.0f) {
            realTextSize = this.getTextSize() * (maxFontScale / curFontScale);
        }
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, realTextSize);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Orientation is refreshed before the minimum width is recomputed, so calculateMinWidth
        // sees the new orientation.
        orientation = Resources.getSystem().getConfiguration().orientation;
        super.onConfigurationChanged(newConfig);
        setMinWidth(calculateMinWidth());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Runs after the normal draw, so a shrink done here shows up when the view next draws.
        if (autoFitCaps) {
            autoFitUpperCase();
        }
    }

    /**
     * Recomputes the minimum width at once, so the halving rule for landscape applies without
     * waiting for a configuration change.
     */
    public void setInMultiWindowMode(boolean inMultiWindowMode) {
        this.isInMultiWindowMode = inMultiWindowMode;
        setMinWidth(calculateMinWidth());
    }

    /**
     * 实例化
     *
     * @param context  背景信息
     * @param attrs    参数
     */
    public EmuiButton(Context context, AttributeSet attrs) {
        // 调用HwButton的构造函数
        super(context, attrs);
        // 初始化Button
        initView(context, attrs);
        // initMaxFontScale must run before resetTextSize, which depends on the maxFontScale it
        // sets.
        initMaxFontScale(context, attrs, 0);
        resetTextSize(context);
    }

    /**
     * 实例化
     *
     * @param context  背景信息
     * @param attrs    参数
     * @param defStyle 默认Style
     */
    public EmuiButton(Context context, AttributeSet attrs, int defStyle) {
        // 调用HwButton的构造函数
        super(context, attrs, defStyle);
        // 初始化Button
        initView(context, attrs);
        initMaxFontScale(context, attrs, defStyle);
        resetTextSize(context);
    }

    public boolean isInMultiWindowMode() {
        return isInMultiWindowMode;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }
}
