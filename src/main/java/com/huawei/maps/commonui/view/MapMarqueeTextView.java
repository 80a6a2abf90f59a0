/*
 * Text view that can report focus on demand so its marquee scrolls, and that recolors its text,
 * hint and background for dark mode. Color resource ids are read from the XML attributes at
 * construction, and a DarkModeStrategy decides the mode; each update resolves a resource to its
 * light or dark color. The cached darkMode flag lets configuration changes, becoming visible and
 * setSelfDarkMode recolor only when the resolved mode has changed. Timestamp helpers format epoch
 * milliseconds or UTC strings as local text.
 */
package com.huawei.maps.commonui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.commonui.adapter.DarkModeStrategy;
import com.huawei.maps.commonui.utils.DarkModelColorUtil;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A text view whose focus state can be forced so as to display the marquee effect.
 */
public class MapMarqueeTextView extends HwTextView {
    private static final String TAG = "MapMarqueeTextView";
    /**
     * Created in initDarkMode during construction; every color update and mode check goes through
     * it, so it must be set before any of them run.
     */
    public DarkModeStrategy darkModeStrategy;
    /**
     * When true, isFocused reports focus whatever the real focus is, which lets a marquee ellipsis
     * scroll without the view holding input focus.
     */
    public boolean forceFocus;
    @ColorRes
    public int textColorRes;
    @ColorRes
    public int hintColorRes;
    @ColorRes
    public int tintLightColorRes;
    /**
     * Mode last applied to the colors; onDarkModeChanged compares it with the strategy's answer to
     * skip redundant recoloring.
     */
    public boolean darkMode;

    public MapMarqueeTextView(@NonNull Context context) {
        this(context, null);
    }

    public MapMarqueeTextView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MapMarqueeTextView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }


    @Override
    public boolean isFocused() {
        // Only forceFocus decides the result; actual input focus is ignored, so false is returned
        // even for a focused view when the flag is off.
        if (forceFocus) {
            return true;
        }

        return false;
    }

    @Override
    @Deprecated
    public void setTextColor(@ColorInt int color) {
        super.setTextColor(color);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onDarkModeChanged();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            onDarkModeChanged();
        }
    }

    /**
     * Overrides the strategy's mode, then recolors at once if the resolved mode now differs from
     * the cached one.
     */
    public void setSelfDarkMode(boolean darkMode) {
        LogM.logDebug(TAG, " setSelfDarkMode: " + darkMode);
        darkModeStrategy.setDarkMode(darkMode);
        onDarkModeChanged();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // If it is set to enabled, the alpha is 1.0f. Otherwise, the alpha is set to 0.5f.
        final float alphaBtn;
        if (enabled) {
            alphaBtn = 1.0f;
        } else {
            alphaBtn = 0.5f;
        }
        this.setAlpha(alphaBtn);
    }

    /**
     * Formats the time in the default locale.
     */
    public final void setTimeFormatLocalLanguage(long createDate) {
        // Zero or negative times are ignored and the current text stays; a positive millisecond
        // count is formatted as year-month-day hours:minutes:seconds in the default time zone.
        if (createDate <= 0) {
            return;
        }
        try {
            Locale curLocal = Locale.getDefault();
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", curLocal);
            String createInfo = sDateFormat.format(new Date(createDate));
            setText(createInfo);
        } catch (NumberFormatException e) {
            LogM.logError(TAG, "format Local Language: " + e.getMessage());
        }
    }

    /**
     * Set the time in the string format.
     */
    public final void setTimeFormatLocalLanguage(String createDate) {
        if (ValidateUtil.isBlank(createDate)) {
            return;
        }
        try {
            // Accepts decimal digits only: "abc" is logged and ignored, and "0" or "-5" return
            // without changing the text.
            long createDateLong = Long.parseLong(createDate);
            if (createDateLong <= 0) {
                return;
            }
            setTimeFormatLocalLanguage(createDateLong);
        } catch (NumberFormatException e) {
            LogM.logError(TAG, "format string to long error: " + e.getMessage());
        }

    }

    /**
     * Setting Time (UTC Time)
     */
    public final void setTimeByUTCTime(String utcTime) {
        if (ValidateUtil.isBlank(utcTime)) {
            return;
        }

        try {
            // Expects 14 digits giving year, month, day, hour, minute and second, read as UTC; the
            // long overload then shows the result in local time.
            SimpleDateFormat utcDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            utcDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = utcDateFormat.parse(utcTime);
            setTimeFormatLocalLanguage(date.getTime());
        } catch (ParseException e) {
            LogM.logError(TAG, "format utcTime error:" + e.getMessage());
        }
    }

    public void setHintTextColorRes(@ColorRes int hintTextColorRes) {
        hintColorRes = hintTextColorRes;
        updateHintColor();
    }

    public void setTextColorRes(@ColorRes int textColorRes) {
        this.textColorRes = textColorRes;
        updateTextColor();
    }

    /**
     * invoke this method on Visibility changed and Configuration changed.
     */
    public final void onDarkModeChanged() {
        // Recolors only when the resolved mode changes; the cache is updated before the colors are
        // reapplied.
        if (darkMode == darkModeStrategy.resolveDarkMode()) {
            return;
        }
        darkMode = darkModeStrategy.resolveDarkMode();
        updateViewColors();
        LogM.logDebug(TAG, " updateViewColorOnDarkModeChg curDarkMode: " + darkMode);
    }

    /**
     * according color change.
     */
    public final void updateViewColors() {
        updateTextColor();
        updateHintColor();
        updateBackgroundColor();
    }

    @SuppressLint("CustomViewStyleable")
    public final void initAttributes(Context context, AttributeSet attrs) {
        // The strategy must exist before initViewColors runs, since updateViewColors resolves the
        // mode through it.
        initDarkMode(context, attrs);
        initViewColors(attrs);
    }

    public final void initDarkMode(Context context, AttributeSet attrs) {
        darkModeStrategy = new DarkModeStrategy(context, attrs);
        darkMode = darkModeStrategy.resolveDarkMode();
    }

    public final void initViewColors(AttributeSet attrs) {
        // Reads resource ids from the android textColor and textColorHint attributes and the app
        // tintLightColor attribute, then applies all three colors once.
        textColorRes = DarkModelColorUtil.readColorRes(attrs, "http://schemas.android.com/apk/res/android", "textColor");
        hintColorRes = DarkModelColorUtil.readColorRes(attrs, "http://schemas.android.com/apk/res/android",
                "textColorHint");
        tintLightColorRes = DarkModelColorUtil.readColorRes(attrs, "http://schemas.android.com/apk/res-auto",
                "tintLightColor");
        updateViewColors();
        LogM.logDebug(TAG, " initViewColor darkMode: " + darkMode);
    }

    public final void updateTextColor() {
        // Resolves the mode afresh instead of using the cached darkMode, so a direct call follows
        // the strategy's current answer.
        setTextColor(darkModeStrategy.resolveDarkMode() ? DarkModelColorUtil.getDarkColor(textColorRes)
                : DarkModelColorUtil.getColorInt(textColorRes));
    }

    public final void updateHintColor() {
        setHintTextColor(
                darkModeStrategy.resolveDarkMode() ? DarkModelColorUtil.getDarkColor(hintColorRes)
                        : DarkModelColorUtil.getColorInt(hintColorRes));
    }

    public final void updateBackgroundColor() {
        Drawable drawable = getBackground();
        // Views without a background are left alone.
        if (drawable == null) {
            return;
        }

        // Wrapping and mutating give this view its own drawable state, so the color change does
        // not spread to other views that share the same resource.
        drawable = DrawableCompat.wrap(drawable).mutate();
        int colorInt = darkModeStrategy.resolveDarkMode() ? DarkModelColorUtil.getDarkColor(tintLightColorRes)
            : DarkModelColorUtil.getColorInt(tintLightColorRes);
        // Plain color and shape drawables get the color set directly; any other drawable is
        // tinted.
        if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).setColor(colorInt);
        } else if (drawable instanceof GradientDrawable) {
            // shape xml backgrounds are colored directly
            ((GradientDrawable) drawable).setColor(colorInt);
        } else {
            DrawableCompat.setTint(drawable, colorInt);
        }
    }
}
