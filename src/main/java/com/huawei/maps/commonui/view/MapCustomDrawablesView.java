/*
 * Keeps an image button's background in step with the app's dark mode. At construction it reads
 * the resource id given in the android:background attribute, records the current mode and sets
 * either the dark drawable or the normal drawable for that id. On each configuration change it
 * compares the stored mode with UIModeUtil and reloads the background only when they differ.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.huawei.maps.commonui.utils.DarkModelDrawableUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.uikit.hwimagebutton.widget.HwImageButton;

public class MapCustomDrawablesView extends HwImageButton {
    /**
     * Resource id taken from the layout's android:background attribute, kept so the background can
     * be loaded again for the other mode.
     */
    public int backgroundResId;

    /**
     * Mode the current background was loaded for.
     */
    public boolean darkMode;

    public MapCustomDrawablesView(@NonNull Context context) {
        this(context, null);
    }

    public MapCustomDrawablesView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initBg(context, attrs);
    }

    public MapCustomDrawablesView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBg(context, attrs);
    }

    public final void initBg(Context context, AttributeSet attrs) {
        darkMode = UIModeUtil.isDarkMode();
        backgroundResId = DarkModelDrawableUtil.readDrawableRes(attrs, "http://schemas.android.com/apk/res/android", "background");
        Drawable drawable = this.darkMode ? DarkModelDrawableUtil.getDarkDrawable(backgroundResId) : DarkModelDrawableUtil.loadDrawable(backgroundResId);
        setBackground(drawable);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The background is reloaded only when the mode has flipped since the last load, not on
        // every other configuration change.
        if (darkMode != UIModeUtil.isDarkMode()) {
            darkMode = UIModeUtil.isDarkMode();
            Drawable drawable = this.darkMode ? DarkModelDrawableUtil.getDarkDrawable(backgroundResId) : DarkModelDrawableUtil.loadDrawable(backgroundResId);
            setBackground(drawable);
        }
    }
}
