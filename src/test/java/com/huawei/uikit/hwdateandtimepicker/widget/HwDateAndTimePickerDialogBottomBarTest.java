/*
 * Checks that HwDateAndTimePickerDialogBottomBar sets its negative and positive buttons to the
 * dialog button text size when it is measured while attached. Measuring it while detached is
 * expected to leave them alone. The buttons are plain HwTextViews with the bar's expected ids and
 * distinct pixel sizes, so any change shows. The xhdpi qualifier fixes the density against which
 * the expected dimension is resolved.
 */
package com.huawei.uikit.hwdateandtimepicker.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;

import com.huawei.uikit.hwdateandtimepicker.R;
import com.huawei.uikit.hwtextview.widget.HwTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HwDateAndTimePickerDialogBottomBarTest {
    /**
     * Sizes are set in pixels so getTextSize reports exactly these values.
     */
    private static HwTextView button(Activity activity, int id, float px) {
        HwTextView button = new HwTextView(activity);
        button.setId(id);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        return button;
    }

    private static void measure(View view) {
        // AT_MOST 1080 px on both axes lets the bar lay out freely up to that bound.
        int spec = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST);
        view.measure(spec, spec);
    }

    /**
     * Once shown, every measure gives both buttons the dialog's button text size; before the bar
     * is attached, measuring leaves the buttons as they are.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void measureGivesBothButtonsTheDialogTextSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HwDateAndTimePickerDialogBottomBar bar = new HwDateAndTimePickerDialogBottomBar(activity);
        HwTextView negative = button(activity, R.id.hwdateandtimepicker_dialog_negative_btn, 48f);
        HwTextView positive = button(activity, R.id.hwdateandtimepicker_dialog_positive_btn, 42f);
        bar.addView(negative);
        bar.addView(positive);

        // Before the bar is in a window, measuring keeps the buttons at 48 and 42.
        measure(bar);
        assertEquals(48f, negative.getTextSize(), 0.01f);
        assertEquals(42f, positive.getTextSize(), 0.01f);

        // setContentView attaches the bar, after which measuring applies the dimen.
        activity.setContentView(bar);
        // getDimension returns pixels at xhdpi, the same unit getTextSize reports.
        float expected = activity.getResources().getDimension(R.dimen.hwdateandtimepicker_alert_dialog_button_text_size);
        measure(bar);
        assertEquals(expected, negative.getTextSize(), 0.01f);
        assertEquals(expected, positive.getTextSize(), 0.01f);

        // A size changed after attachment is expected to be reset by the next measure.
        negative.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10f);
        measure(bar);
        assertEquals(expected, negative.getTextSize(), 0.01f);
    }
}
