/*
 * When the minute spinner's scroll reaches center offset 2, computes the index just before the
 * current minute and may force the spinner to finish changing by one item.
 */
package com.huawei.uikit.hwdateandtimepicker.widget;

import com.huawei.uikit.hwadvancednumberpicker.widget.HwPickerScrollListener;

class MinuteScrollListener extends HwPickerScrollListener {
    public final HwDateAndTimePicker picker;

    public MinuteScrollListener(HwDateAndTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onItemScrollCenter(int offset) {
        super.onItemScrollCenter(offset);
        if (offset == 2) {
            int candidateMinute;
            // In five-minute mode the value is divided by 5 to get an index; e.g. minute 35 gives
            // 7, minus one gives 6, then passed to wrapIndex with the display-value count.
            // Otherwise the raw minute minus one is used.
            if (HwDateAndTimePicker.isFiveMinuteStep(picker)) {
                candidateMinute = HwDateAndTimePicker.wrapIndex(picker, HwDateAndTimePicker.getMinuteValue(picker) / 5 - 1,
                        HwDateAndTimePicker.getMinuteDisplayValues(picker).length);
            } else {
                candidateMinute = HwDateAndTimePicker.wrapIndex(picker, HwDateAndTimePicker.getMinuteValue(picker) - 1,
                        HwDateAndTimePicker.getMinuteDisplayValues(picker).length);
            }

            if (HwDateAndTimePicker.shouldCompleteScroll(picker, candidateMinute,
                    HwDateAndTimePicker.getMinuteDisplayValues(picker))) {
                HwDateAndTimePicker.getMinuteSpinner(picker).forceCompleteChangeCurrentByOneViaScroll();
            }
        }
    }
}
