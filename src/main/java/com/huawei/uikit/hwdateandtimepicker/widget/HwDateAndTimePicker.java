/*
 * Builds the whole picker in code: the constructor creates the spinners, the two pages and the
 * toggle row, attaches shared listener objects, and fills the spinners from the current time.
 * currentDate is the one source of the shown values, and updateSpinners rebuilds every spinner's
 * range, labels and value from it after each setter. The package-private static helpers take the
 * picker as a parameter so the listener classes can read and change its state. tempDate is a
 * separate scratch calendar moved by updateTempTime, and notifyDateChanged hands the listener a
 * copy of currentDate.
 */
package com.huawei.uikit.hwdateandtimepicker.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.huawei.uikit.hwadvancednumberpicker.widget.HwAdvancedNumberPicker;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Date and time picker: a day spinner (the days of the current month) on the date page, hour,
 * minute and AM/PM spinners on the time page, and a toggle. Every spinner change goes through
 * PickerValueChangeListener, which moves the date (a wrap from the last item to the first moves the
 * next larger field on) and tells the OnDateChangedListener.
 */
public class HwDateAndTimePicker extends LinearLayout {
    /**
     * Told after each change the user makes, with a copy of the picked date.
     */
    public interface OnDateChangedListener {
        void onDateChanged(HwDateAndTimePicker view, GregorianCalendar date);
    }

    /**
     * With a step of 5 the minute spinner gets 60 / 5 = 12 items.
     */
    private static final int MINUTE_STEP = 5;

    private final HwAdvancedNumberPicker daySpinner;
    private final HwAdvancedNumberPicker hourSpinner;
    private final HwAdvancedNumberPicker minuteSpinner;
    private final HwAdvancedNumberPicker amPmSpinner;
    private final Switch toggle;
    private final TextView toggleLabel;
    private final LinearLayout datePage;
    private final LinearLayout timePage;
    /**
     * Starts at the moment of construction, since Calendar.getInstance gives the current time.
     */
    private final Calendar currentDate = Calendar.getInstance();
    /**
     * A second calendar that only updateTempTime moves; nothing in this class copies it into
     * currentDate.
     */
    private final Calendar tempDate = Calendar.getInstance();
    /**
     * Rebuilt by each updateSpinners call and read by the listeners through the static getters.
     */
    private String[] hourDisplayValues;
    private String[] minuteDisplayValues;
    private boolean is24HourView;
    private boolean isFiveMinuteStep;
    private boolean isChecked;
    private OnDateChangedListener onDateChangedListener;

    public HwDateAndTimePicker(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Follows the system 24-hour setting until setIs24HourView replaces it.
        is24HourView = DateFormat.is24HourFormat(context);
        datePage = new LinearLayout(context);
        timePage = new LinearLayout(context);
        daySpinner = new HwAdvancedNumberPicker(context);
        hourSpinner = new HwAdvancedNumberPicker(context);
        minuteSpinner = new HwAdvancedNumberPicker(context);
        amPmSpinner = new HwAdvancedNumberPicker(context);
        toggle = new Switch(context);
        LinearLayout toggleRow = new LinearLayout(context);
        toggleLabel = new TextView(context);
        toggleRow.addView(toggleLabel);
        toggleRow.addView(toggle);
        datePage.addView(daySpinner);
        timePage.addView(hourSpinner);
        timePage.addView(minuteSpinner);
        timePage.addView(amPmSpinner);
        addView(toggleRow);
        addView(datePage);
        addView(timePage);
        // The date page shows first; showTimePage and showDatePage swap the two pages.
        timePage.setVisibility(GONE);

        // One listener instance serves all four spinners, so it must work out which spinner
        // changed from its arguments.
        PickerValueChangeListener valueChangeListener = new PickerValueChangeListener(this);
        PickerColorChangeListener colorChangeListener = new PickerColorChangeListener(this);
        for (HwAdvancedNumberPicker spinner : new HwAdvancedNumberPicker[] {daySpinner, hourSpinner, minuteSpinner,
            amPmSpinner}) {
            spinner.setOnValueChangeListener(valueChangeListener);
            spinner.setOnColorChangeListener(colorChangeListener);
        }
        // Only the hour and minute spinners get scroll listeners.
        hourSpinner.setOnPickerScrollListener(new DayScrollListener(this));
        minuteSpinner.setOnPickerScrollListener(new MinuteScrollListener(this));
        toggle.setOnCheckedChangeListener(new CheckedChangeListener(this));
        toggleLabel.setOnClickListener(new ToggleClickListener(this));
        // Fills the spinners from the construction time, so the picker shows valid values even
        // before init is called.
        updateSpinners(this);
    }

    /**
     * Sets the shown date and the listener told of the user's changes.
     */
    public void init(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute,
        OnDateChangedListener listener) {
        // setDate does not notify, so the listener is not called for the starting date, and the
        // spinners are only refreshed after both assignments.
        setDate(this, year, monthOfYear, dayOfMonth, hourOfDay, minute);
        onDateChangedListener = listener;
        updateSpinners(this);
    }

    public void setIs24HourView(boolean is24HourView) {
        this.is24HourView = is24HourView;
        updateSpinners(this);
    }

    /**
     * Minutes in steps of five: the minute spinner has twelve items, 00 to 55.
     */
    public void setIsMinuteIntervalFiveMinute(boolean isFiveMinuteStep) {
        this.isFiveMinuteStep = isFiveMinuteStep;
        updateSpinners(this);
    }

    /**
     * Copies only the milliseconds into a new calendar, so callers cannot change currentDate
     * through the result.
     */
    public GregorianCalendar getCurrentDate() {
        GregorianCalendar date = new GregorianCalendar();
        date.setTimeInMillis(currentDate.getTimeInMillis());
        return date;
    }

    /**
     * The toggle's state as the picker took it (the inverse of the switch being on).
     */
    public boolean isChecked() {
        return isChecked;
    }

    void showDatePage() {
        datePage.setVisibility(VISIBLE);
        timePage.setVisibility(GONE);
    }

    void showTimePage() {
        datePage.setVisibility(GONE);
        timePage.setVisibility(VISIBLE);
    }

    /**
     * Stores the flag only; the switch widget itself is not touched.
     */
    static void updateCheckState(HwDateAndTimePicker picker, boolean isChecked) {
        picker.isChecked = isChecked;
    }

    static void updateSpinners(HwDateAndTimePicker picker) {
        Calendar date = picker.currentDate;
        // Depends on the month and year, e.g. February 2024 gives 29 items.
        int maxDays = date.getActualMaximum(Calendar.DAY_OF_MONTH);
        String[] days = new String[maxDays];
        // A clone, so setting DAY_OF_MONTH in the loop leaves currentDate unchanged.
        Calendar day = (Calendar) date.clone();
        for (int i = 0; i < maxDays; i++) {
            day.set(Calendar.DAY_OF_MONTH, i + 1);
            // Each label holds the short month, the day and the weekday, formatted for the default
            // locale.
            days[i] = DateFormat.format("MMM d E", day).toString();
        }
        // Minimum 1 makes the spinner value equal the day of the month.
        setRange(picker.daySpinner, 1, days, date.get(Calendar.DAY_OF_MONTH));

        if (picker.is24HourView) {
            picker.hourDisplayValues = numbers(24, 0, 1);
            setRange(picker.hourSpinner, 0, picker.hourDisplayValues, date.get(Calendar.HOUR_OF_DAY));
        } else {
            // Calendar.HOUR runs 0 to 11, so index 0 is relabelled "12": 12:30 PM has HOUR 0 and
            // shows "12" with PM on the AM/PM spinner.
            picker.hourDisplayValues = numbers(12, 0, 1);
            picker.hourDisplayValues[0] = "12";
            setRange(picker.hourSpinner, 0, picker.hourDisplayValues, date.get(Calendar.HOUR));
        }
        if (picker.isFiveMinuteStep) {
            picker.minuteDisplayValues = numbers(60 / MINUTE_STEP, 0, MINUTE_STEP);
            // Index is the minute divided by 5, rounded down: minute 37 gives index 7, labelled
            // "35".
            setRange(picker.minuteSpinner, 0, picker.minuteDisplayValues, date.get(Calendar.MINUTE) / MINUTE_STEP);
        } else {
            picker.minuteDisplayValues = numbers(60, 0, 1);
            setRange(picker.minuteSpinner, 0, picker.minuteDisplayValues, date.get(Calendar.MINUTE));
        }
        // Two locale strings, indexed by Calendar.AM_PM, which is 0 for AM and 1 for PM.
        setRange(picker.amPmSpinner, 0, DateFormatSymbols.getInstance().getAmPmStrings(), date.get(Calendar.AM_PM));
        // Must come after setRange, which turns wrapping on for every spinner.
        picker.amPmSpinner.setWrapSelectorWheel(false);
        // Still filled in 24-hour mode, only hidden.
        picker.amPmSpinner.setVisibility(picker.is24HourView ? GONE : VISIBLE);
    }

    private static String[] numbers(int count, int first, int step) {
        String[] values = new String[count];
        for (int i = 0; i < count; i++) {
            // Locale.ROOT keeps ASCII digits; numbers(4, 0, 5) gives "00", "05", "10", "15".
            values[i] = String.format(Locale.ROOT, "%02d", first + i * step);
        }
        return values;
    }

    private static void setRange(HwAdvancedNumberPicker spinner, int min, String[] displayValues, int value) {
        // Labels are cleared first, and the new ones are applied only after min and max, so labels
        // and range are never set while the other still has the old size.
        spinner.setDisplayedValues(null);
        spinner.setMinValue(min);
        // A 30-entry day array with minimum 1 gives the range 1 to 30.
        spinner.setMaxValue(min + displayValues.length - 1);
        spinner.setDisplayedValues(displayValues);
        // The value must fall inside the new range, so it is set last.
        spinner.setValue(value);
        spinner.setWrapSelectorWheel(true);
    }

    static void notifyDateChanged(HwDateAndTimePicker picker) {
        if (picker.onDateChangedListener != null) {
            // getCurrentDate gives a fresh copy for each call.
            picker.onDateChangedListener.onDateChanged(picker, picker.getCurrentDate());
        }
    }

    /**
     * The index wrapped into 0..size-1: -1 is the last index.
     */
    static int wrapIndex(HwDateAndTimePicker picker, int index, int size) {
        // Java's % keeps the sign of the dividend: -1 % 12 is -1, plus 12 is 11, and 11 % 12 is
        // 11; 13 gives 1. The picker argument is not read, and size must not be zero.
        return ((index % size) + size) % size;
    }

    static int getHourValue(HwDateAndTimePicker picker) {
        // Reads the spinner, so the result is 0 to 23 in 24-hour view and 0 to 11 otherwise.
        return picker.hourSpinner.getValue();
    }

    static int getMinuteValue(HwDateAndTimePicker picker) {
        // Reads the calendar, not the spinner, so in five-minute mode minute 37 comes back as 37,
        // not 35.
        return picker.currentDate.get(Calendar.MINUTE);
    }

    static String[] getHourDisplayValues(HwDateAndTimePicker picker) {
        return picker.hourDisplayValues;
    }

    static String[] getMinuteDisplayValues(HwDateAndTimePicker picker) {
        return picker.minuteDisplayValues;
    }

    /**
     * A scroll that stops short of an item with no text is completed onto the next item.
     */
    static boolean shouldCompleteScroll(HwDateAndTimePicker picker, int candidate, String[] displayValues) {
        // True for a null array, an index outside the array, or a null or empty label.
        return displayValues == null || candidate < 0 || candidate >= displayValues.length
            || displayValues[candidate] == null || displayValues[candidate].isEmpty();
    }

    static boolean isFiveMinuteStep(HwDateAndTimePicker picker) {
        return picker.isFiveMinuteStep;
    }

    static boolean is24HourView(HwDateAndTimePicker picker) {
        return picker.is24HourView;
    }

    static HwAdvancedNumberPicker getDaySpinner(HwDateAndTimePicker picker) {
        return picker.daySpinner;
    }

    static HwAdvancedNumberPicker getHourSpinner(HwDateAndTimePicker picker) {
        return picker.hourSpinner;
    }

    static HwAdvancedNumberPicker getMinuteSpinner(HwDateAndTimePicker picker) {
        return picker.minuteSpinner;
    }

    static HwAdvancedNumberPicker getAmPmSpinner(HwDateAndTimePicker picker) {
        return picker.amPmSpinner;
    }

    static CompoundButton getToggle(HwDateAndTimePicker picker) {
        return picker.toggle;
    }

    static Calendar getTempDate(HwDateAndTimePicker picker) {
        // Returns the live calendar, not a copy; callers change the picker's state through it.
        return picker.tempDate;
    }

    static Calendar getCurrentDate(HwDateAndTimePicker picker) {
        return picker.currentDate;
    }

    /**
     * Moves the candidate date by one spinner change of the given calendar field: from the last
     * index to 0 is one step on, from 0 to the last index one step back, anything else the
     * difference in steps.
     */
    static void updateTempTime(HwDateAndTimePicker picker, int oldVal, int newVal, int maxIndex, int step,
        int field) {
        // For the five-minute spinner, maxIndex is 11 and step is 5: 11 to 0 adds 5 minutes, 0 to
        // 11 takes 5 off, and 3 to 5 adds 10. Calendar.add carries into the hour and day.
        if (oldVal == maxIndex && newVal == 0) {
            picker.tempDate.add(field, step);
        } else if (oldVal == 0 && newVal == maxIndex) {
            picker.tempDate.add(field, -step);
        } else {
            // A jump between other indexes, even a long one, is taken as the plain difference.
            picker.tempDate.add(field, (newVal - oldVal) * step);
        }
    }

    static void setDate(HwDateAndTimePicker picker, int year, int month, int dayOfMonth, int hourOfDay,
        int minute) {
        // The month is zero-based as in Calendar, so January is 0, and the seconds are zeroed.
        picker.currentDate.set(year, month, dayOfMonth, hourOfDay, minute, 0);
        // set(...) leaves the milliseconds from construction, so they are cleared to keep equal
        // dates equal in milliseconds.
        picker.currentDate.set(Calendar.MILLISECOND, 0);
    }
}
