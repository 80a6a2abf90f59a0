package com.huawei.skytone.framework.ui;

import androidx.annotation.ColorInt;

/**
 * Description: Config of all dialogs.
 */
public class DialogConfig {
    /**
     * One shared config for all dialogs. Set defaultTextColor before building dialogs; 0 leaves
     * button colors to the theme.
     */
    public static final DialogConfig INSTANCE = new DialogConfig();

    public static DialogConfig getInstance() {
        return INSTANCE;
    }

    /**
     * default dialog text color
     */
    @ColorInt
    public int defaultTextColor;

    public int getDefaultTextColor() {
        return defaultTextColor;
    }
}
