package yedemo;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.huawei.lifeservice.basefunction.ui.homepage.PactDialog;

/**
 * The agreement dialog's cancel button: the page answers RESULT_CANCELED and the dialog closes,
 * which closes the page.
 */
public class PactDialogCancelListener implements View.OnClickListener {
    private final PactDialog activity;

    private final Dialog dialog;

    public PactDialogCancelListener(PactDialog activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        dialog.dismiss();
    }
}
