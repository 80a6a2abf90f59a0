/*
 * Text view whose text, hint and background colors are kept as color resource ids and resolved to
 * a light or dark variant. Construction builds a DarkModeStrategy from the attributes, reads the
 * three color ids from XML, applies them and adds end ellipsis for small maxLines values. Each
 * color update asks the strategy for the current mode. The darkMode field only records the mode
 * last applied, so configuration changes, becoming visible or setSelfDarkMode recolor only when
 * the answer differs. It also formats Unix millisecond or UTC timestamps as local date-time text.
 */
package com.huawei.maps.commonui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.commonui.adapter.DarkModeStrategy;
import com.huawei.maps.commonui.utils.DarkModelColorUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Widget: MapCustomTextView
 */
public class MapCustomAppCompatTextView extends AppCompatTextView {
    /**
     * Mode at the last color pass, compared with the strategy's current answer to skip redundant
     * recoloring.
     */
    public boolean darkMode;

    public int lastMaxLines;

    /**
     * Resource ids rather than resolved colors, so every mode switch can resolve the matching
     * variant again.
     */
    @ColorRes
    public int textColorRes;

    @ColorRes
    public int hintColorRes;

    @ColorRes
    public int tintLightColorRes;

    public DarkModeStrategy darkModeStrategy;

    /**
     * Constructor
     *
     * @param context can not be null
     */
    public MapCustomAppCompatTextView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Constructor
     *
     * @param context can not be null
     * @param attrs   attribute, can be null
     */
    public MapCustomAppCompatTextView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Constructor
     *
     * @param context  can not be null
     * @param attrs    attribute, can be null
     * @param defStyle default style
     */
    public MapCustomAppCompatTextView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * init config
     *
     * @param context the context
     * @param attrs   the attributesSet
     */
    @SuppressLint("CustomViewStyleable")
    public final void init(Context context, AttributeSet attrs) {
        // Order matters: the strategy must exist before initViewColors, because applying colors
        // queries it.
        initDarkMode(context, attrs);
        initViewColors(attrs);
        applyMaxLinesEllipsis();
    }

    public final void initDarkMode(Context context, AttributeSet attrs) {
        darkModeStrategy = new DarkModeStrategy(context, attrs);
        darkMode = darkModeStrategy.resolveDarkMode();
    }

    /**
     * process maxLines and ellipsis
     */
    public void applyMaxLinesEllipsis() {
        // Only maxLines of 1, 2 or 3 gain END ellipsis. For example, a view declared with maxLines
        // 2 is cut with an ellipsis on its second line, while the unlimited default or a value of
        // 5 is left unchanged.
        lastMaxLines = getMaxLines();
        switch (lastMaxLines) {
            case 1:
                setMaxLines(1);
                setEllipsize(TextUtils.TruncateAt.END);
                break;
            case 2:
                setMaxLines(2);
                setEllipsize(TextUtils.TruncateAt.END);
                break;
            case 3:
                setMaxLines(3);
                setEllipsize(TextUtils.TruncateAt.END);
                break;
            default:
        }
    }

    /**
     * Reads color resource ids from the raw XML attributes: textColor and textColorHint in the
     * android namespace, and tintLightColor in the app namespace.
     */
    public final void initViewColors(AttributeSet attrs) {
        String ANDROID_STYLE_NAMESPACE = "http://schemas.android.com/apk/res/android";
        textColorRes = DarkModelColorUtil.readColorRes(attrs, ANDROID_STYLE_NAMESPACE, "textColor");
        hintColorRes = DarkModelColorUtil.readColorRes(attrs, ANDROID_STYLE_NAMESPACE, "textColorHint");
        String RES_AUTO_NAMESPACE = "http://schemas.android.com/apk/res-auto";
        tintLightColorRes = DarkModelColorUtil.readColorRes(attrs, RES_AUTO_NAMESPACE, "tintLightColor");

        applyColors();
        LogM.logDebug("MapCustomTextView", " initViewColor darkMode: " + darkMode);
    }

    public final void refreshColorsOnDarkModeChange() {
        // Colors are reapplied only on an actual flip, for example when the cached value is false
        // and the strategy now returns true; otherwise nothing is redrawn.
        if (darkMode != darkModeStrategy.resolveDarkMode()) {
            darkMode = darkModeStrategy.resolveDarkMode();
            applyColors();
            LogM.logDebug("MapCustomTextView", " updateViewColorOnDarkModeChg curDarkMode: " + darkMode);
        }
    }

    public final void applyColors() {
        updateTextColor();
        updateHintColor();
        updateBackgroundTint();
    }

    public final void updateBackgroundTint() {
        Drawable backgroundDrawable = getBackground();
        if (backgroundDrawable == null) {
            return;
        }
        // mutate() keeps the color change from spreading to other drawables loaded from the same
        // resource. ColorDrawable and GradientDrawable get their fill replaced, and any other type
        // is tinted.
        backgroundDrawable = DrawableCompat.wrap(backgroundDrawable).mutate();
        int currentColor;
        if (darkModeStrategy.resolveDarkMode()) {
            currentColor = DarkModelColorUtil.getDarkColor(tintLightColorRes);
        } else {
            currentColor = DarkModelColorUtil.getColorInt(tintLightColorRes);
        }
        if (backgroundDrawable instanceof ColorDrawable) {
            ((ColorDrawable) backgroundDrawable).setColor(currentColor);
        } else if (backgroundDrawable instanceof GradientDrawable) {
            ((GradientDrawable) backgroundDrawable).setColor(currentColor);
        } else {
            DrawableCompat.setTint(backgroundDrawable, currentColor);
        }
    }

    public final void updateHintColor() {
        // Resolves the dark or light variant of hintColorRes by the mode the strategy reports
        // right now, not by the cached field.
        setHintTextColor(darkModeStrategy.resolveDarkMode() ? DarkModelColorUtil.getDarkColor(hintColorRes)
                : DarkModelColorUtil.getColorInt(hintColorRes));
    }

    public final void updateTextColor() {
        setTextColor(darkModeStrategy.resolveDarkMode() ? DarkModelColorUtil.getDarkColor(textColorRes)
                : DarkModelColorUtil.getColorInt(textColorRes));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshColorsOnDarkModeChange();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Also checked when the view becomes visible, which gives a second chance to pick up a
        // mode change before the view is shown again.
        if (visibility == VISIBLE) {
            refreshColorsOnDarkModeChange();
        }
    }

    /**
     * Raw colors passed here are not stored, so the next mode flip overwrites them with the color
     * from textColorRes.
     */
    @Deprecated
    @Override
    public void setTextColor(@ColorInt int color) {
        super.setTextColor(color);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled views are drawn at half opacity, and re-enabling restores full opacity.
        setAlpha(enabled ? 1.0f : 0.5f);
    }

    /**
     * set hint text color
     *
     * @param hintColorRes hint text color
     */
    public void setHintTextColorRes(@ColorRes int hintColorRes) {
        // Storing the id means later mode switches keep using this hint color.
        this.hintColorRes = hintColorRes;
        updateHintColor();
    }

    /**
     * set self darkMode
     *
     * @param selfDarkMode self darkMode
     */
    public void setSelfDarkMode(boolean selfDarkMode) {
        LogM.logDebug("MapCustomTextView", " setSelfDarkMode: " + selfDarkMode);
        // Overrides the strategy's mode, then recolors only if the resolved mode differs from the
        // one last applied.
        darkModeStrategy.setDarkMode(selfDarkMode);
        refreshColorsOnDarkModeChange();
    }

    /**
     * set text color
     *
     * @param textColorRes text color
     */
    public void setTextColorRes(@ColorRes int textColorRes) {
        this.textColorRes = textColorRes;
        updateTextColor();
    }

    /**
     * Set the time and format the time in local language.
     *
     * @param utcTime utcTime The time in UTC
     */
    public final void setTimeByUTCTime(String utcTime) {
        // Blank input leaves the current text untouched.
        if (ValidateUtil.isBlank(utcTime)) {
            return;
        }
        try {
            // Expects 14 digits, year through seconds, read in UTC. Unparsable text is logged and
            // the text stays as it was.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = sdf.parse(utcTime);
            setTimeFormatLocalLanguage(date.getTime());
        } catch (ParseException e) {
            LogM.logError("MapCustomTextView", "format utcTime error:" + e.getMessage());
        }
    }

    /**
     * Set the time format for the local language.
     *
     * @param time Unix time(ms)
     */
    public final void setTimeFormatLocalLanguage(long time) {
        // Zero and negative times are ignored.
        if (time <= 0) {
            return;
        }
        try {
            Locale locale = Locale.getDefault();
            // Output uses the default locale and, since no zone is set on the formatter, the
            // device's default time zone, so a UTC input is shown as local time.
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", locale);
            Date formatDate = new Date(time);
            String formatTime = formatter.format(formatDate);
            setText(formatTime);
        } catch (NumberFormatException e) {
            LogM.logError("MapCustomTextView", "format Local Language: " + e.getMessage());
        }
    }

    /**
     * Set the time.
     *
     * @param time The Unix time(ms)
     */
    public final void setTimeFormatLocalLanguage(String time) {
        if (ValidateUtil.isBlank(time)) {
            return;
        }
        try {
            // For example, "0" or "-5" parse but return early, while "abc" throws and is logged
            // without changing the text.
            long lTime = Long.parseLong(time);
            if (lTime <= 0) {
                return;
            }
            setTimeFormatLocalLanguage(lTime);
        } catch (NumberFormatException e) {
            LogM.logError("MapCustomTextView", "format string to long error: " + e.getMessage());
        }
    }
}
