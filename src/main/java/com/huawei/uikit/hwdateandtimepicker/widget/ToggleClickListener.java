/*
 * Flips the picker's toggle on click; the new state reaches any checked-change listener through
 * setChecked.
 */
package com.huawei.uikit.hwdateandtimepicker.widget;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    public final HwDateAndTimePicker picker;

    public ToggleClickListener(HwDateAndTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        HwDateAndTimePicker.getToggle(picker).setChecked(!HwDateAndTimePicker.getToggle(picker).isChecked());
    }
}
