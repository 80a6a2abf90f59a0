/*
 * Reacts to a compound button toggling by storing the inverted checked state on the picker, then
 * refreshing its spinners and notifying date listeners, in that order.
 */
package com.huawei.uikit.hwdateandtimepicker.widget;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final HwDateAndTimePicker picker;

    public CheckedChangeListener(HwDateAndTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Passes !isChecked, so a checked button stores false.
        HwDateAndTimePicker.updateCheckState(picker, !isChecked);
        HwDateAndTimePicker.updateSpinners(this.picker);
        HwDateAndTimePicker.notifyDateChanged(picker);
    }
}
