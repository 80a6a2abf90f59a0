/*
 * Closes the seat page's warning dialog when its OK button is tapped.
 */
package yedemo;

import android.app.AlertDialog;
import android.view.View;

import com.huawei.lifeservice.services.movie.SetSeatActivity;

/**
 * "OK" on a seat-rule warning: closes it.
 */
public class WarningConfirmListener implements View.OnClickListener {
    private final SetSeatActivity activity;

    public WarningConfirmListener(SetSeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog dialog = SetSeatActivity.getWarningDialog(activity);
        // The dialog is fetched from the page at tap time and may not exist, so a missing one is
        // skipped.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
