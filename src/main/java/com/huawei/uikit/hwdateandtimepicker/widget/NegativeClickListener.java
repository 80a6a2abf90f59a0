/*
 * Negative button handler for the two-page dialog: on the date page it cancels the selection,
 * otherwise it returns to the date page.
 */
package com.huawei.uikit.hwdateandtimepicker.widget;

import android.view.View;

import com.huawei.uikit.hwdateandtimepicker.R;

class NegativeClickListener implements View.OnClickListener {
    public final HwDateAndTimePickerDialog dialog;

    public NegativeClickListener(HwDateAndTimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (HwDateAndTimePickerDialog.isShowingDate(dialog)) {
            HwDateAndTimePickerDialog.cancelSelection(dialog);
        } else {
            // Going back restores the date-page labels, next step on the positive button and
            // discard on the negative, before the dialog's date-page callback runs.
            HwDateAndTimePickerDialog.getPageController(dialog).showDatePage();
            HwDateAndTimePickerDialog.getPositiveButton(dialog).setText(R.string.dialog_button_next_step);
            HwDateAndTimePickerDialog.getNegativeButton(dialog).setText(R.string.hwdateandtimepicker_discard_label);
            HwDateAndTimePickerDialog.onShowDatePage(dialog);
        }
    }
}
