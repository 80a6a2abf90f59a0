/*
 * A text view that stores colour resource ids for text, hint and background instead of resolved
 * colours, so it can resolve them again whenever dark mode changes. A DarkModeStrategy built from
 * the view's attributes decides the mode. The darkMode field only records the last value seen, so
 * updateOnDarkModeChange can skip work when nothing changed. Configuration changes, becoming
 * visible and setSelfDarkMode all lead into that check, which calls refreshColors. The view also
 * gives end ellipsis to layouts with one to three max lines, and offers helpers that format epoch
 * or UTC timestamps in the default locale.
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
 * use this view if need to intelligently adapt dark mode
 */
public class MapCustomTextView extends HwTextView {
    private static final String TAG = "MapCustomTextView";
    /**
     * These are resource ids, not colour ints; each refresh resolves them again for the current
     * mode.
     */
    @ColorRes
    public int textColorRes;
    @ColorRes
    public int hintTextColorRes;
    @ColorRes
    public int backgroundColorRes;
    public boolean darkMode;
    /**
     * Holds the max lines as read at construction time.
     */
    public int originalMaxLines;
    public DarkModeStrategy darkModeStrategy;

    public MapCustomTextView(@NonNull Context context) {
        this(context, null);
    }

    public MapCustomTextView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MapCustomTextView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @SuppressLint("CustomViewStyleable")
    public final void initView(Context context, AttributeSet attrs) {
        // The strategy must exist before colours are read, because every update method asks it for
        // the mode.
        createDarkModeStrategy(context, attrs);
        initViewColors(attrs);
        applyMaxLines();
    }

    public final void createDarkModeStrategy(Context context, AttributeSet attrs) {
        darkModeStrategy = new DarkModeStrategy(context, attrs);
        darkMode = darkModeStrategy.resolveDarkMode();
    }

    public void applyMaxLines() {
        originalMaxLines = getMaxLines();
        // Only 1, 2 and 3 get end ellipsis. Any other value is left as it is, and the text isn't
        // ellipsized here.
        switch (originalMaxLines) {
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
        }
    }

    public final void initViewColors(AttributeSet attrs) {
        // Reads the raw resource ids rather than resolved colours: textColor and textColorHint
        // from the Android namespace, and tintLightColor from the app namespace.
        this.textColorRes = DarkModelColorUtil.readColorRes(attrs, "http://schemas.android.com/apk/res/android", "textColor");
        this.hintTextColorRes = DarkModelColorUtil.readColorRes(attrs, "http://schemas.android.com/apk/res/android", "textColorHint");
        this.backgroundColorRes = DarkModelColorUtil.readColorRes(attrs, "http://schemas.android.com/apk/res-auto", "tintLightColor");
        refreshColors();
        LogM.logDebug(TAG, " initViewColor darkMode: " + darkMode);
    }

    /**
     * Refresh text colors if dark changed.
     */
    public final void updateOnDarkModeChange() {
        // resolveDarkMode is asked twice, once to compare with the cached value and once to store
        // it.
        if (darkMode != darkModeStrategy.resolveDarkMode()) {
            darkMode = darkModeStrategy.resolveDarkMode();
            refreshColors();
            LogM.logDebug(TAG, " updateViewColorOnDarkModeChg curDarkMode: " + darkMode);
        }
    }

    /**
     * Each update asks the strategy directly rather than reading darkMode, so all three use the
     * same current answer.
     */
    public final void refreshColors() {
        updateTextColor();
        updateHintTextColor();
        updateBackgroundColor();
    }

    public final void updateBackgroundColor() {
        Drawable backgroundDrawable = getBackground();
        // Without a background there is nothing to colour, so backgroundColorRes has no effect.
        if (backgroundDrawable == null) {
            return;
        }
        // Wrapping and then mutating gives a drawable whose colour change doesn't spread to other
        // views that share the same resource state.
        backgroundDrawable = DrawableCompat.wrap(backgroundDrawable).mutate();

        int dstColor = darkModeStrategy.resolveDarkMode() ? DarkModelColorUtil.getDarkColor(this.backgroundColorRes)
                : DarkModelColorUtil.getColorInt(this.backgroundColorRes);
        // Solid and gradient drawables take the colour directly and keep their shape; any other
        // type is tinted.
        if (backgroundDrawable instanceof ColorDrawable) {
            ((ColorDrawable) backgroundDrawable).setColor(dstColor);
        } else if (backgroundDrawable instanceof GradientDrawable) {
            ((GradientDrawable) backgroundDrawable).setColor(dstColor);
        } else {
            DrawableCompat.setTint(backgroundDrawable, dstColor);
        }
    }

    public final void updateHintTextColor() {
        setHintTextColor(
                darkModeStrategy.resolveDarkMode()
                        ? DarkModelColorUtil.getDarkColor(this.hintTextColorRes)
                        : DarkModelColorUtil.getColorInt(this.hintTextColorRes)
        );
    }

    public final void updateTextColor() {
        setTextColor(
                darkModeStrategy.resolveDarkMode()
                        ? DarkModelColorUtil.getDarkColor(this.textColorRes)
                        : DarkModelColorUtil.getColorInt(this.textColorRes)
        );
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateOnDarkModeChange();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            updateOnDarkModeChange();
        }
    }

    /**
     * Passing a colour int here is marked deprecated because refreshColors overwrites it from
     * textColorRes on the next mode change; setTextColorRes keeps the choice.
     */
    @Override
    @Deprecated
    public void setTextColor(@ColorInt int color) {
        super.setTextColor(color);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled view is drawn at half opacity.
        this.setAlpha(enabled ? 1.f : .5f);
    }

    /**
     * Stores the id so later mode changes keep using it, then applies it at once.
     */
    public void setTextColorRes(@ColorRes int textColor) {
        this.textColorRes = textColor;
        updateTextColor();
    }

    public void setHintTextColorRes(@ColorRes int textColor) {
        this.hintTextColorRes = textColor;
        updateHintTextColor();
    }

    public void setSelfDarkMode(boolean selfDarkMode) {
        LogM.logDebug(TAG, " setSelfDarkMode: " + selfDarkMode);
        // Forces the strategy's mode, then applies it only if it differs from the cached one.
        this.darkModeStrategy.setDarkMode(selfDarkMode);
        updateOnDarkModeChange();
    }

    public final void setTimeByUTCTime(String strTime) {
        if (ValidateUtil.isBlank(strTime)) {
            return;
        }
        // Expects 14 digits, year through second, with no separators, read as UTC. A string the
        // pattern can't parse is logged and the text stays unchanged.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = sdf.parse(strTime);
            long time = date.getTime();
            // The UTC instant is shown as local wall-clock time.
            setTimeFormatLocalLanguage(time);
        } catch (ParseException e) {
            LogM.logError(TAG, "format utcTime error:" + e.getMessage());
        }
    }

    public final void setTimeFormatLocalLanguage(long time) {
        // Zero and negative epoch milliseconds are ignored, so such values leave the previous
        // text.
        if (time <= 0) {
            return;
        }
        try {
            Locale locale = Locale.getDefault();
            // Formatted in the device's default time zone and locale, with hours on a 24-hour
            // clock.
            String timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale).format(new Date(time));
            setText(timeStr);
        } catch (NumberFormatException e) {
            LogM.logError(TAG, "format Local Language: " + e.getMessage());
        }
    }

    public final void setTimeFormatLocalLanguage(String timeStr) {
        if (ValidateUtil.isBlank(timeStr)) {
            return;
        }
        try {
            // Parses epoch milliseconds. For example, "abc" is logged and ignored, and "0" or "-5"
            // returns without changing the text.
            long time = Long.parseLong(timeStr);
            if (time <= 0) {
                return;
            }
            setTimeFormatLocalLanguage(time);
        } catch (NumberFormatException e) {
            LogM.logError(TAG, "format string to long error: " + e.getMessage());
        }
    }

    public final void setUTCTimeWithFormat(String strTime) {
        if (ValidateUtil.isBlank(strTime)) {
            return;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            Date date = sdf.parse(strTime);
            // Checked before use; a string that can't be parsed normally ends in the
            // ParseException branch below.
            if (date == null) {
                return;
            }

            long time = date.getTime();
            if (time <= 0) {
                return;
            }

            Locale locale = Locale.getDefault();
            // Shows only the date and drops the time of day.
            String timeStr = new SimpleDateFormat("yyyy-MM-dd", locale).format(new Date(time));
            setText(timeStr);
        } catch (ParseException e) {
            LogM.logError(TAG, "setUTCTimeWithFormat utcTime exception:" + e.getMessage());
        } catch (NumberFormatException e) {
            LogM.logError(TAG, "setUTCTimeWithFormat local language exception: " + e.getMessage());
        }
    }

    public final void setTextWithFormat(String format, Object... args) {
        // Uses the default locale, so patterns such as %d or %.1f follow local digits and decimal
        // marks.
        setText(String.format(Locale.getDefault(), format, args));
    }
}
