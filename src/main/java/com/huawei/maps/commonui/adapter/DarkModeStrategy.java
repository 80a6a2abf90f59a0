/*
 * Holds the day/night choice for one view, read from the view's LightAndDarkStyleable attributes.
 * When the isSelfModel attribute is true, the view's own darkMode flag decides the mode; otherwise
 * the system setting from UIModeUtil decides.
 */
package com.huawei.maps.commonui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.utils.UIModeUtil;

/**
 * 日夜模式展示界面策略类。
 */
public class DarkModeStrategy {
    public boolean darkMode;
    public boolean selfModel;

    public DarkModeStrategy(Context context, AttributeSet attributeSet) {
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.LightAndDarkStyleable);
        if (a.hasValue(R.styleable.LightAndDarkStyleable_isSelfModel)) {
            selfModel = a.getBoolean(R.styleable.LightAndDarkStyleable_isSelfModel, false);
        }
        a.recycle();
    }

    /**
     * Returns the flag given to setDarkMode only when isSelfModel was set in the layout. Otherwise
     * it ignores that flag and follows the system.
     */
    public boolean resolveDarkMode() {
        if (selfModel) {
            return darkMode;
        }
        return UIModeUtil.isDarkMode();
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }
}
