/*
 * Process-wide holder of default dialog styling: a button background, a button text color and a
 * hook for adjusting a dialog window. init copies all three values from a Builder in one step.
 * SimpleDialog buttons read the color and background when each dialog object is constructed, so
 * init must run before those dialogs are created to affect them.
 */
package com.huawei.hms.hbm.uikit.dialog;

import android.graphics.drawable.Drawable;
import android.view.Window;

public class DialogGlobalConfig {
    private static final DialogGlobalConfig INSTANCE = new DialogGlobalConfig();
    private Drawable buttonBackground;
    /**
     * Zero means unset; SimpleDialog leaves the button color alone when it sees zero.
     */
    private int buttonTextColor;
    private Action<Window> windowSettingAction;

    public static DialogGlobalConfig instance() {
        return INSTANCE;
    }

    public Drawable getButtonBackground() {
        return buttonBackground;
    }

    public int getButtonTextColor() {
        return buttonTextColor;
    }

    /**
     * Never returns null: without a configured action it returns a new action that does nothing,
     * so callers can invoke it directly.
     */
    public Action<Window> getWindowSettingAction() {
        if (windowSettingAction == null) {
            return new Action<Window>() {
                @Override
                public void call(Window window) {

                }
            };
        } else {
            return windowSettingAction;
        }
    }

    /**
     * Overwrites all three values, so anything left unset on the builder becomes null or zero.
     */
    public void init(Builder builder) {
        windowSettingAction = builder.windowSettingAction;
        buttonBackground = builder.buttonBackground;
        buttonTextColor = builder.buttonTextColor;
    }

    public static class Builder {
        public Drawable buttonBackground;
        public int buttonTextColor;
        public Action<Window> windowSettingAction;

        public Builder setButtonBackground(Drawable buttonBackground) {
            this.buttonBackground = buttonBackground;
            return this;
        }

        public Builder setButtonTextColor(int buttonTextColor) {
            this.buttonTextColor = buttonTextColor;
            return this;
        }

        public Builder setWindowSettingAction(Action<Window> windowSettingAction) {
            this.windowSettingAction = windowSettingAction;
            return this;
        }
    }


}
