package com.huawei.uikit.hwdateandtimepicker.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.uikit.hwadvancednumberpicker.widget.HwAdvancedNumberPicker;
import com.huawei.uikit.hwdateandtimepicker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HwDateAndTimePickerDialogTest {
    private final List<String> clicks = new ArrayList<>();
    private final List<GregorianCalendar> changes = new ArrayList<>();
    private Activity activity;
    private HwDateAndTimePickerDialog dialog;
    private HwDateAndTimePicker picker;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new HwDateAndTimePickerDialog(activity, new HwDateAndTimePickerDialog.OnButtonClickCallback() {
            @Override
            public void onPositiveButtonClick(HwDateAndTimePickerDialog d) {
                clicks.add("done " + String.format("%tF %<tR", d.getCurrentDate()));
            }

            @Override
            public void onNegativeButtonClick(HwDateAndTimePickerDialog d) {
                clicks.add("cancel");
            }
        });
        picker = dialog.getDateAndTimePicker();
        picker.setIs24HourView(true);
        picker.init(2026, Calendar.APRIL, 30, 23, 55, (view, date) -> changes.add(date));
        dialog.show();
    }

    private String text(int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * "Next step" goes to the time page, "last step" back to the date page, "done" on the time
     * page hands the picked date over and closes; "cancel" on the date page cancels and closes.
     */
    @Test
    public void buttonsWalkThePagesAndCloseTheDialog() {
        View positive = dialog.findViewById(R.id.hwdateandtimepicker_dialog_positive_btn);
        View negative = dialog.findViewById(R.id.hwdateandtimepicker_dialog_negative_btn);
        assertEquals(activity.getString(R.string.dialog_button_next_step),
            text(R.id.hwdateandtimepicker_dialog_positive_btn));
        negative.performClick();
        assertEquals("[cancel]", clicks.toString());
        assertFalse(dialog.isShowing());

        dialog.show();
        positive.performClick();
        assertEquals(View.VISIBLE, HwDateAndTimePicker.getHourSpinner(picker).getVisibility());
        assertFalse(HwDateAndTimePicker.getDaySpinner(picker).isShown());
        assertEquals(activity.getString(R.string.hwdateandtimepicker_dialog_button_done),
            text(R.id.hwdateandtimepicker_dialog_positive_btn));
        assertEquals(activity.getString(R.string.dialog_button_last_step),
            text(R.id.hwdateandtimepicker_dialog_negative_btn));

        negative.performClick();
        assertTrue(HwDateAndTimePicker.getDaySpinner(picker).isShown());
        assertEquals(activity.getString(R.string.hwdateandtimepicker_discard_label),
            text(R.id.hwdateandtimepicker_dialog_negative_btn));
        assertEquals(1, clicks.size());
        assertTrue(dialog.isShowing());

        positive.performClick();
        positive.performClick();
        assertEquals("[cancel, done 2026-04-30 23:55]", clicks.toString());
        assertFalse(dialog.isShowing());
    }

    /**
     * A spinner moved from its last item to its first carries into the next field: the last day of
     * April to May 1st, 23 h to 0 h of the next day, minute 55 (five-minute steps) to the next hour.
     * Each change is told to the listener.
     */
    @Test
    public void spinnerWrapsCarryIntoTheNextField() {
        HwAdvancedNumberPicker day = HwDateAndTimePicker.getDaySpinner(picker);
        assertEquals(30, day.getMaxValue());
        day.forceCompleteChangeCurrentByOneViaScroll();
        assertEquals("2026-05-01 23:55", String.format("%tF %<tR", picker.getCurrentDate()));
        assertEquals(31, day.getMaxValue());
        assertEquals(1, day.getValue());

        HwDateAndTimePicker.getHourSpinner(picker).forceCompleteChangeCurrentByOneViaScroll();
        assertEquals("2026-05-02 00:55", String.format("%tF %<tR", picker.getCurrentDate()));

        picker.setIsMinuteIntervalFiveMinute(true);
        HwAdvancedNumberPicker minute = HwDateAndTimePicker.getMinuteSpinner(picker);
        assertEquals(11, minute.getValue());
        minute.forceCompleteChangeCurrentByOneViaScroll();
        assertEquals("2026-05-02 01:00", String.format("%tF %<tR", picker.getCurrentDate()));
        assertEquals(0, minute.getValue());

        assertEquals(3, changes.size());
        assertEquals("2026-05-02 01:00", String.format("%tF %<tR", changes.get(2)));
    }

    /**
     * In the 12-hour view the AM/PM spinner sets the half of the day; a change on a spinner that is
     * not the picker's own leaves the date alone and tells no one.
     */
    @Test
    public void amPmSpinnerAndForeignSpinner() {
        picker.setIs24HourView(false);
        picker.init(2026, Calendar.MAY, 2, 9, 30, (view, date) -> changes.add(date));
        HwAdvancedNumberPicker amPm = HwDateAndTimePicker.getAmPmSpinner(picker);
        assertEquals(View.VISIBLE, amPm.getVisibility());
        new PickerValueChangeListener(picker).onValueChange(amPm, 0, 1);
        assertEquals("2026-05-02 21:30", String.format("%tF %<tR", picker.getCurrentDate()));

        new PickerValueChangeListener(picker).onValueChange(new HwAdvancedNumberPicker(activity), 0, 1);
        assertEquals("2026-05-02 21:30", String.format("%tF %<tR", picker.getCurrentDate()));
        assertEquals(1, changes.size());
    }

    /** The toggle (or a click on its label) flips the picker's state and tells the listener. */
    @Test
    public void toggleFlipsCheckState() {
        assertFalse(picker.isChecked());
        HwDateAndTimePicker.getToggle(picker).performClick();
        assertFalse(picker.isChecked());
        new ToggleClickListener(picker).onClick(null);
        assertTrue(picker.isChecked());
        assertFalse(HwDateAndTimePicker.getToggle(picker).isChecked());
        assertEquals(2, changes.size());
    }

    /** On a phone in portrait the dialog window spans the screen at the bottom. */
    @Test
    public void phoneWindowSpansTheScreenAtTheBottom() {
        Window window = dialog.getWindow();
        new WindowLayoutChangeListener(dialog, window).onLayoutChange(window.getDecorView(), 0, 0, 0, 0, 0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, params.width);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
    }

    /** In landscape a phone dialog takes half the width. */
    @Test
    @Config(qualifiers = "land")
    public void landscapePhoneWindowTakesHalfTheWidth() {
        Window window = dialog.getWindow();
        new WindowLayoutChangeListener(dialog, window).onLayoutChange(window.getDecorView(), 0, 0, 0, 0, 0, 0, 0, 0);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels / 2, window.getAttributes().width);
    }
}
