/*
 * Text field that recolours its text and hint for dark mode and reports the back key to a
 * listener. At construction the text and hint colour resource ids are read from the layout's
 * android:textColor and android:textColorHint attributes. setTextColorRes and
 * setHintTextLightColor store an id and resolve it at once through updateTextColor or
 * updateHintColor, which pick the dark or the normal colour by the darkMode flag. That flag is
 * refreshed from UIModeUtil on configuration changes and whenever the view becomes visible, and
 * the colours are reapplied only when it flips. The field is also fixed to start and
 * vertical-centre gravity with a Done IME action.
 */
package com.huawei.maps.commonui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.ColorRes;

import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.utils.DarkModelColorUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;

public class MapCustomEditText extends HwEditText {
    /**
     * Optional; when set, a released back key seen before the IME is reported here.
     */
    public BackPressListener backPressListener;

    @ColorRes
    public int textColorRes;

    @ColorRes
    public int hintColorRes;

    /**
     * Mode the current text and hint colours were resolved for.
     */
    public boolean darkMode;

    public MapCustomEditText(Context context) {
        this(context, null);
    }

    public MapCustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MapCustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @SuppressLint("CustomViewStyleable")
    public final void init(Context context, AttributeSet attrs) {
        darkMode = UIModeUtil.isDarkMode();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LightAndDarkStyleable);
        textColorRes = DarkModelColorUtil.readColorRes(attrs, "http://schemas.android.com/apk/res/android", "textColor");
        hintColorRes = DarkModelColorUtil.readColorRes(attrs, "http://schemas.android.com/apk/res/android", "textColorHint");
        // Colours are applied here only in dark mode; in light mode the view keeps whatever
        // colours inflation already gave it.
        if (darkMode) {
            setTextColorRes(textColorRes);
            setHintTextLightColor(hintColorRes);
        }
        typedArray.recycle();
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Returns this view itself, typed as HwEditText.
     */
    public HwEditText getEditText() {
        return MapCustomEditText.this;
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean newMode = UIModeUtil.isDarkMode();
        if (darkMode != newMode) {
            darkMode = newMode;
            // Passing the stored ids back through the setters resolves them again for the new
            // mode.
            setTextColorRes(textColorRes);
            setHintTextLightColor(hintColorRes);
        }
    }

    public final void updateHintColor() {
        int intColor = darkMode ? DarkModelColorUtil.getDarkColor(hintColorRes) : DarkModelColorUtil.getColorInt(hintColorRes);
        setHintTextColor(intColor);
    }

    public final void updateTextColor() {
        setTextColor(darkMode ? DarkModelColorUtil.getDarkColor(textColorRes) : DarkModelColorUtil.getColorInt(textColorRes));
    }

    public void setHintTextLightColor(@ColorRes int colorRes) {
        this.hintColorRes = colorRes;
        updateHintColor();
    }

    public void setTextColorRes(@ColorRes int colorRes) {
        this.textColorRes = colorRes;
        updateTextColor();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key-up of BACK triggers the callback, so one press is reported once rather than
        // for both down and up. Returning false lets the event go on to the input method.
        if (backPressListener != null && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            backPressListener.onBackPressed();
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        boolean newMode = UIModeUtil.isDarkMode();
        // The mode is also checked each time the view becomes visible, so the colours are
        // refreshed at that point if the mode changed while the view was hidden.
        if (visibility == View.VISIBLE && darkMode != newMode) {
            darkMode = newMode;
            setTextColorRes(textColorRes);
            setHintTextLightColor(hintColorRes);
        }
    }

    public void setBackPressListener(BackPressListener listener) {
        this.backPressListener = listener;
    }

    public interface BackPressListener {
        /**
         * backPress Listener
         */
        void onBackPressed();
    }
}
