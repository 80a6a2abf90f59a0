/*
 * Turns a single spinner's value change into a new picker date. It copies the current date into
 * the temporary calendar, applies the change for whichever spinner fired, writes the result back
 * through setDate, then refreshes the spinners and notifies listeners. Hour and minute changes go
 * to updateTempTime with arguments chosen by mode; AM/PM sets the field directly; the day spinner
 * moves the calendar by a day delta.
 */
package com.huawei.uikit.hwdateandtimepicker.widget;

import android.util.Log;

import com.huawei.uikit.hwadvancednumberpicker.widget.HwAdvancedNumberPicker;

import java.util.Calendar;

class PickerValueChangeListener implements HwAdvancedNumberPicker.OnValueChangeListener {
    public final HwDateAndTimePicker picker;

    public PickerValueChangeListener(HwDateAndTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChange(HwAdvancedNumberPicker picker, int oldVal, int newVal) {
        // Update the candidate date according to the value changes.
        HwDateAndTimePicker.getTempDate(this.picker).setTimeInMillis(
                HwDateAndTimePicker.getCurrentDate(this.picker).getTimeInMillis());
        // Spinners are matched by identity; the parameter named picker here is the number picker,
        // while this.picker is the date-and-time picker.
        if (picker == HwDateAndTimePicker.getHourSpinner(this.picker)) {
            if (HwDateAndTimePicker.is24HourView(this.picker)) {
                HwDateAndTimePicker.updateTempTime(this.picker, oldVal, newVal, 23, 1, 11);
            } else {
                HwDateAndTimePicker.updateTempTime(this.picker, oldVal, newVal, 11, 1, 11);
            }
        } else if (picker == HwDateAndTimePicker.getMinuteSpinner(this.picker)) {
            if (HwDateAndTimePicker.isFiveMinuteStep(this.picker)) {
                HwDateAndTimePicker.updateTempTime(this.picker, oldVal, newVal, 11, 5, 12);
            } else {
                HwDateAndTimePicker.updateTempTime(this.picker, oldVal, newVal, 59, 1, 12);
            }
        } else if (picker == HwDateAndTimePicker.getAmPmSpinner(this.picker)) {
            HwDateAndTimePicker.getTempDate(this.picker).set(Calendar.AM_PM, newVal);
        } else if (picker == HwDateAndTimePicker.getDaySpinner(this.picker)) {
            // A wrap from the last day to 1, or from 1 to the last day, counts as one day forward
            // or back rather than a jump across the month; e.g. in a 31-day month, 31 to 1 adds
            // one day and rolls into the next month.
            final int maxDays = HwDateAndTimePicker.getTempDate(this.picker).getActualMaximum(Calendar.DAY_OF_MONTH);
            if (oldVal == maxDays && newVal == 1) {
                HwDateAndTimePicker.getTempDate(this.picker).add(Calendar.DAY_OF_MONTH, 1);
            } else if (oldVal == 1 && newVal == maxDays) {
                HwDateAndTimePicker.getTempDate(this.picker).add(Calendar.DAY_OF_MONTH, -1);
            } else {
                // Otherwise the raw difference is added; e.g. 10 to 12 adds two days.
                HwDateAndTimePicker.getTempDate(this.picker).add(Calendar.DAY_OF_MONTH, newVal - oldVal);
            }
        } else {
            // An unknown source logs and returns before setDate, leaving the date, spinners and
            // listeners untouched.
            Log.e("HwDateAndTimePicker", "onValueChange: Invalid picker.");
            return;
        }
        // Apply the candidate date's year, month, day, hour, and minute to the picker.
        HwDateAndTimePicker.setDate(this.picker, HwDateAndTimePicker.getTempDate(this.picker).get(Calendar.YEAR),
                HwDateAndTimePicker.getTempDate(this.picker).get(Calendar.MONTH),
                HwDateAndTimePicker.getTempDate(this.picker).get(Calendar.DAY_OF_MONTH),
                HwDateAndTimePicker.getTempDate(this.picker).get(Calendar.HOUR_OF_DAY),
                HwDateAndTimePicker.getTempDate(this.picker).get(Calendar.MINUTE));
        HwDateAndTimePicker.updateSpinners(this.picker);
        HwDateAndTimePicker.notifyDateChanged(this.picker);
    }
}
