package yedemo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.huawei.lifeservice.basefunction.ui.homepage.PactDialog;

/**
 * The agreement dialog's confirm button: the page answers RESULT_OK with the action it was opened
 * with (the agreement or the policy) and the dialog closes, which closes the page.
 */
public class PactDialogConfirmListener implements View.OnClickListener {
    private final PactDialog activity;

    private final Dialog dialog;

    public PactDialogConfirmListener(PactDialog activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK, new Intent(PactDialog.getAction(activity)));
        dialog.dismiss();
    }
}
