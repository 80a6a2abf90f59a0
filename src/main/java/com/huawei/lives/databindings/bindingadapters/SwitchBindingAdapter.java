/*
 * Forwards Switch check changes to a LiveEvent, passing the new checked state as the event
 * argument, but only for changes made while the switch is pressed.
 */
package com.huawei.lives.databindings.bindingadapters;

import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.databinding.BindingAdapter;

import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.skytone.framework.log.Logger;

/**
 * SwitchBindingAdapter
 */
public class SwitchBindingAdapter {
    private static final String TAG = "SwitchBindingAdapter";

    /**
     * CheckEvent
     *
     * @param switchView  switchView
     * @param liveEvent   liveEvent
     */
    @BindingAdapter("android:checkEvent")
    public static void setCheckEvent(Switch switchView, LiveEvent liveEvent) {
        if (switchView != null) {
            // The listener is installed even when liveEvent is null and replaces any earlier
            // listener; in that case it ignores every change.
            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (liveEvent != null) {
                        // Changes made while the switch is not pressed, such as a setChecked call
                        // from code or from a bound value, are logged and dropped, so binding
                        // updates do not fire the event again.
                        if (!buttonView.isPressed()) {
                            Logger.warn(TAG, "switchCheckEvent: not click");
                            return;
                        }
                        Logger.debugObject(TAG, "b==" + isChecked);
                        liveEvent.callWith(isChecked);
                    }
                }
            });
        }
    }
}
