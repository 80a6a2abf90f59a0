/*
 * On each layout change of its view, recomputes the dialog window's layout parameters and writes
 * them back. It first records the current orientation through the static setScreenOrientation,
 * then picks one of three setters by device type. Tablets and wide-screen phones use the tablet
 * attributes, other phones in multi-window use the multi-window attributes, and the remaining
 * phones use the phone attributes with a landscape flag.
 */
package com.huawei.uikit.hwdateandtimepicker.widget;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.uikit.hwadvancednumberpicker.utils.HwDeviceUtils;
import com.huawei.uikit.hwdateandtimepicker.utils.HwUtils;

class WindowLayoutChangeListener implements View.OnLayoutChangeListener {
    public final HwDateAndTimePickerDialog dialog;
    public final Window window;

    public WindowLayoutChangeListener(HwDateAndTimePickerDialog dialog, Window window) {
        this.dialog = dialog;
        this.window = window;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        // The orientation is stored before the branch below reads it back through
        // getScreenOrientation.
        HwDateAndTimePickerDialog.setScreenOrientation(
                HwDateAndTimePickerDialog.getDialogContext(dialog).getResources().getConfiguration().orientation);
        DisplayMetrics displayMetrics = HwDateAndTimePickerDialog.getDialogContext(dialog).getResources()
                .getDisplayMetrics();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        if (!HwDeviceUtils.isTablet() && !HwDeviceUtils.isWideScreenPhone(
                HwDateAndTimePickerDialog.getHostContext(dialog))) {
            if (HwUtils.isMultiWindowActivity(HwDateAndTimePickerDialog.getHostContext(dialog))) {
                HwDateAndTimePickerDialog.setMultiWindowAttributes(dialog, windowParams, displayMetrics);
            } else {
                if (HwDateAndTimePickerDialog.getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                    HwDateAndTimePickerDialog.setPhoneWindowAttributes(dialog, true, windowParams, displayMetrics);
                } else {
                    HwDateAndTimePickerDialog.setPhoneWindowAttributes(dialog, false, windowParams, displayMetrics);
                }
            }
        } else {
            HwDateAndTimePickerDialog.setTabletWindowAttributes(dialog, windowParams, displayMetrics);
        }
        // Changes the setters make to windowParams take effect only when written back to the
        // window here.
        window.setAttributes(windowParams);
    }
}
