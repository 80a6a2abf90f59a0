/*
 * Keeps a bubble layout's fill color matched to the app's dark mode, choosing between a dark and a
 * light toast background color resource.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.utils.DarkModelColorUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.uikit.hwbubblelayout.widget.HwBubbleLayout;

public class MapCustomBubbleLayout extends HwBubbleLayout {

    /**
     * Mode last applied, compared with UIModeUtil on configuration changes to detect a flip.
     */
    public boolean isDarkMode;

    public int bubbleColorRes;

    public MapCustomBubbleLayout(@NonNull Context context) {
        // This constructor calls refreshUI too, so isDarkMode and the bubble color follow the
        // current mode from the start.
        super(context);
        refreshUI();
    }

    public MapCustomBubbleLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshUI();
    }

    public MapCustomBubbleLayout(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshUI();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Recolors only on a real flip, in either direction, and resolves the chosen resource with
        // getColorInt.
        if (isDarkMode != UIModeUtil.isDarkMode()) {
            isDarkMode = UIModeUtil.isDarkMode();
            if (isDarkMode) {
                bubbleColorRes = R.color.hos_color_toast_bg_dark;
            } else {
                bubbleColorRes = R.color.hos_color_toast_bg;
            }
            setBubbleColor(DarkModelColorUtil.getColorInt(bubbleColorRes));
        }
    }

    /**
     * Stores the mode and resource but sets the color only in dark mode, so a view built in light
     * mode keeps the base layout's bubble color until the mode flips.
     */
    public final void refreshUI() {
        isDarkMode = UIModeUtil.isDarkMode();
        if (isDarkMode) {
            bubbleColorRes = R.color.hos_color_toast_bg_dark;
        } else {
            bubbleColorRes = R.color.hos_color_toast_bg;
        }
        if (isDarkMode) {
            setBubbleColor(DarkModelColorUtil.getColorInt(bubbleColorRes));
        }
    }
}
