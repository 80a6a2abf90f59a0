/*
 * Stand-in for com.huawei.uikit.hwselector.widget.HwSelectorTab of Huawei's UI kit, which no registry serves: one tab
 * of an HwSelector, a title and an optional icon.
 */
package com.huawei.uikit.hwselector.widget;

import android.graphics.drawable.Drawable;

public class HwSelectorTab {
    private final String title;

    private final Drawable icon;

    public HwSelectorTab(String title, Drawable icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
