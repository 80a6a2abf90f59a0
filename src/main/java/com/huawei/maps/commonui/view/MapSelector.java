/*
 * An HwSelector whose background switches between light and dark drawables whenever the cached
 * dark-mode flag differs from the current UI mode. It checks on configuration changes and each
 * time the view becomes visible. When the selector is disabled, re-applying the background also
 * re-applies the disabled state. Two helpers adjust the tab children: icon padding, and centred
 * titles after setTabData.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.uikit.hwselector.widget.HwSelector;
import com.huawei.uikit.hwselector.widget.HwSelectorTab;

import java.util.ArrayList;

/**
 * map selector class
 *
 */
public class MapSelector extends HwSelector {
    /**
     * check is darkmode
     */
    public boolean darkMode = UIModeUtil.isDarkMode();

    /**
     * Compares the cached flag with the current mode and re-applies the background only on a
     * change, then caches the new mode.
     */
    public final void updateDarkMode() {
        if (darkMode != UIModeUtil.isDarkMode()) {
            darkMode = UIModeUtil.isDarkMode();
            applyBackground();
        }
    }

    /**
     * After the new background is set, a disabled selector runs applySelectorEnable(false), so the
     * disabled state is applied again over the new background.
     */
    public final void applyBackground() {
        int bgId = darkMode ? R.drawable.map_selector_bg_dark : R.drawable.map_selector_bg_light;
        setBackground(CommonUtil.getDrawable(bgId));

        if (!isSelectorEnable()) {
            applySelectorEnable(false);
        }
    }

    /**
     * If the selector is already in the requested state, it is first set to the opposite so that
     * the next call is a real change. For example, disabled and asked for false gives true, then
     * false.
     */
    public final void applySelectorEnable(boolean enable) {
        if (isSelectorEnable() == enable) {
            // Flip the state first so that setting it again takes effect
            setSelectorEnable(!enable);
        }
        setSelectorEnable(enable);
    }

    /**
     * map selector constructor
     *
     * @param context context
     */
    public MapSelector(@NonNull Context context) {
        this(context, null);
    }

    /**
     * map selector constructor
     *
     * @param context context
     * @param attrs attrs
     */
    public MapSelector(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * map selector constructor
     *
     * @param context context
     * @param attrs attrs
     * @param defStyleAttr defStyleAttr
     */
    public MapSelector(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        // The darkMode field initializer runs after super() returns and before applyBackground, so
        // the first background matches the mode at construction.
        super(context, attrs, defStyleAttr);
        applyBackground();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateDarkMode();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Checks only on becoming visible, which catches mode changes made while the selector was
        // hidden.
        if (visibility == VISIBLE) {
            updateDarkMode();
        }
    }

    /**
     * set Icon TabPadding
     *
     * @param iconPadding iconPadding
     */
    public void setIconTabPadding(int iconPadding) {
        // Converts the dp value to pixels once and applies it to all four sides of each child's
        // icon. A child without an icon view throws a NullPointerException, which is caught and
        // logged, and the remaining children are skipped.
        try {
            int padding = HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), iconPadding);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                ImageView iconView = child.findViewById(R.id.iv_tab_icon);
                iconView.setPadding(padding, padding, padding, padding);
            }
        } catch (NullPointerException e) {
            LogM.logError("MapSelector", "setIconTabPadding: NullPointerException");
        }
    }

    /**
     * set text Tab Data
     *
     * @param tabs HwSelectorTab data
     */
    public void setTextTabData(ArrayList<HwSelectorTab> tabs) {
        // setTabData runs first so that the tab children exist; then each title is centred. A
        // child without a title view stops the loop, with the same catch and log as above.
        try {
            this.setTabData(tabs);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                TextView tabText = child.findViewById(R.id.tv_tab_title);
                tabText.setGravity(Gravity.CENTER);
            }
        } catch (NullPointerException e) {
            LogM.logError("MapSelector", "setTextTabData: NullPointerException");
        }
    }
}
