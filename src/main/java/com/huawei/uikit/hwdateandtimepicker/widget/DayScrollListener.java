/*
 * Scroll listener that, when the hour spinner's scroll reaches center offset 2, may force that
 * spinner to finish advancing by one item.
 */
package com.huawei.uikit.hwdateandtimepicker.widget;

import com.huawei.uikit.hwadvancednumberpicker.widget.HwPickerScrollListener;

class DayScrollListener extends HwPickerScrollListener {
    public final HwDateAndTimePicker picker;

    public DayScrollListener(HwDateAndTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onItemScrollCenter(int offset) {
        super.onItemScrollCenter(offset);
        // Acts only on offset 2; every other offset gets just the base handling.
        if (offset == 2) {
            // The hour value minus one, passed through wrapIndex with the count of hour display
            // values, is the candidate checked by shouldCompleteScroll.
            int candDay = HwDateAndTimePicker.wrapIndex(picker, HwDateAndTimePicker.getHourValue(picker) - 1,
                    HwDateAndTimePicker.getHourDisplayValues(picker).length);
            if (HwDateAndTimePicker.shouldCompleteScroll(picker, candDay,
                    HwDateAndTimePicker.getHourDisplayValues(picker))) {
                HwDateAndTimePicker.getHourSpinner(picker).forceCompleteChangeCurrentByOneViaScroll();
            }
        }
    }
}
