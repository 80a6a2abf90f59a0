/*
 * Runnable that installs a DialogOutlineProvider on the dialog view and turns on outline clipping,
 * so the view is clipped to a rounded rectangle of cornerRadius.
 */
package com.huawei.uikit.hwdateandtimepicker.widget;

import android.util.TypedValue;

class OutlineRunnable implements Runnable {
    public final HwDateAndTimePickerDialog dialog;
    public final int cornerRadius;
    /**
     * Scratch value that the provider fills from the theme on each outline request.
     */
    public final TypedValue typedValue;

    public OutlineRunnable(HwDateAndTimePickerDialog dialog, int cornerRadius, TypedValue typedValue) {
        this.dialog = dialog;
        this.cornerRadius = cornerRadius;
        this.typedValue = typedValue;
    }

    @Override
    public void run() {
        HwDateAndTimePickerDialog.getDialogView(dialog).setOutlineProvider(new DialogOutlineProvider(this));
        HwDateAndTimePickerDialog.getDialogView(dialog).setClipToOutline(true);
    }
}
