/*
 * A Lottie view that plays a traffic switch animation, or shows its end frame, picking the light
 * or dark file from the cached system mode. Callers set switchState and then run updateAnimation.
 * A configuration change or becoming visible reads the system mode again and reruns
 * updateAnimation only when the mode differs, so the current state is redrawn in the new palette.
 */
package com.huawei.maps.commonui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.commonui.utils.UIModeUtil;

/**
 * 实时路况动画展示按钮
 */
public class MapDarkTrSwitchIcon extends LottieAnimationView {

    /**
     * Starts at -1, which updateAnimation only logs, so no file is loaded until a handled state is
     * set.
     */
    public int switchState = -1;
    public boolean darkMode;

    public MapDarkTrSwitchIcon(@NonNull Context context) {
        this(context, null);
    }

    public MapDarkTrSwitchIcon(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapDarkTrSwitchIcon(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDarkMode(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Passes every touch event to the base class without handling any itself.
        return super.onTouchEvent(event);
    }

    @SuppressLint("CustomViewStyleable")
    public final void initDarkMode(Context context, AttributeSet attrs) {
        // Only the system mode is read here; no animation is loaded at construction.
        this.darkMode = UIModeUtil.isDarkMode();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        if (this.darkMode != UIModeUtil.isDarkMode()) {
            this.darkMode = UIModeUtil.isDarkMode();
            // A mode change while in state 1 or 2 plays the switch animation again from the start
            // in the new palette.
            updateAnimation();
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            if (darkMode != UIModeUtil.isDarkMode()) {
                darkMode = UIModeUtil.isDarkMode();
                updateAnimation();
            }
        }
    }

    /**
     * Only states 1, 2, 11 and 12 are handled. 11 and 12 load the same files as 1 and 2 but jump
     * to the last frame (progress 1.0) instead of playing it. Any other value only logs.
     */
    public final void updateAnimation() {
        switch (switchState) {
            case 2:
                // The flag is negated, so the first file name is the light one and the _dark file
                // is used only when darkMode is true.
                this.setAnimation(!darkMode ? "main_switch_traffic_off.json" : "main_switch_traffic_off_dark.json");
                playAnimation();
                break;

            case 1:
                this.setAnimation(!darkMode ? "main_switch_traffic_on.json" : "main_switch_traffic_on_dark.json");
                playAnimation();
                break;

            case 12:
                this.setAnimation(!darkMode ? "main_switch_traffic_off.json" : "main_switch_traffic_off_dark.json");
                this.setProgress(1.f);
                break;

            case 11:
                this.setAnimation(!darkMode ? "main_switch_traffic_on.json" : "main_switch_traffic_on_dark.json");
                this.setProgress(1.f);
                break;
            default:
                LogM.logWarning("MapDarkTrSwitchIcon", "updateIconWithAnimation " + switchState);
                break;
        }
    }

}
