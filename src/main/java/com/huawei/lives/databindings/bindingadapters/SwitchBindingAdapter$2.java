package com.huawei.lives.databindings.bindingadapters;

import android.widget.CompoundButton;

import com.huawei.lives.databindings.event.LiveEvent;

class SwitchBindingAdapter$2 implements CompoundButton.OnCheckedChangeListener {
    public LiveEvent event;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean b) {
        // A null event ignores all changes.
        if (this.event != null) {
            // Non-pressed, programmatic changes are ignored, so only user toggles reach the event.
            if (!buttonView.isPressed()) {
                return;
            }
            this.event.callWith(b);
        }
    }
}
