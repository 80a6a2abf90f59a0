/*
 * Positive button handler: on the time page it confirms the selection, otherwise it advances from
 * the date page to the time page.
 */
package com.huawei.uikit.hwdateandtimepicker.widget;

import android.view.View;

import com.huawei.uikit.hwdateandtimepicker.R;

class PositiveClickListener implements View.OnClickListener {
    public final HwDateAndTimePickerDialog dialog;

    public PositiveClickListener(HwDateAndTimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (HwDateAndTimePickerDialog.isShowingTime(dialog)) {
            HwDateAndTimePickerDialog.confirmSelection(dialog);
        } else {
            // Advancing swaps the labels to done and last step before the dialog's time-page
            // callback runs.
            HwDateAndTimePickerDialog.getPageController(dialog).showTimePage();
            HwDateAndTimePickerDialog.getPositiveButton(dialog).setText(R.string.hwdateandtimepicker_dialog_button_done);
            HwDateAndTimePickerDialog.getNegativeButton(dialog).setText(R.string.dialog_button_last_step);
            HwDateAndTimePickerDialog.onShowTimePage(dialog);
        }
    }
}
