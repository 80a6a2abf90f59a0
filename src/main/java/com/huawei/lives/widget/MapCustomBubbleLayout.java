/*
 * Bubble layout whose fill color comes from the popwindow_color_bg color resource. Each
 * constructor sets it through refreshUI, and it is set again on every configuration change so the
 * color resolved for the new configuration is applied.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.huawei.lives.R;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.uikit.hwbubblelayout.widget.HwBubbleLayout;

/**
 * MapCustomBubbleLayout
 */
public class MapCustomBubbleLayout extends HwBubbleLayout {
    public MapCustomBubbleLayout(@NonNull Context context) {
        super(context);
        refreshUI();
    }

    public MapCustomBubbleLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshUI();
    }

    public MapCustomBubbleLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshUI();
    }
    /**
     * Resolves the color id through the application context's resources rather than this view's
     * context; if the id is not found, it falls back to emui_black_always instead of letting the
     * exception escape.
     */
    private int getColorIntByColorRes(@ColorRes int colorResId) {
        int colorInt;
        try {
            colorInt = ContextUtils.getAppContext().getResources().getColor(colorResId);
        } catch (Resources.NotFoundException e) {
            colorInt = ContextUtils.getAppContext().getResources().getColor(R.color.emui_black_always);
        }
        return colorInt;
    }

    private void refreshUI() {
        setBubbleColor(getColorIntByColorRes(R.color.popwindow_color_bg));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setBubbleColor(getColorIntByColorRes(R.color.popwindow_color_bg));
    }
}
