/*
 * Color change listener for the number pickers whose callback ignores every event, so a color
 * change causes no action in the picker.
 */
package com.huawei.uikit.hwdateandtimepicker.widget;

import com.huawei.uikit.hwadvancednumberpicker.widget.HwAdvancedNumberPicker;

class PickerColorChangeListener implements HwAdvancedNumberPicker.OnColorChangeListener {
    public final HwDateAndTimePicker picker;

    public PickerColorChangeListener(HwDateAndTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onColorChange(HwAdvancedNumberPicker numberPicker) {
        // Do nothing.
    }
}
