package yedemo;

import android.content.DialogInterface;

import com.huawei.lifeservice.basefunction.ui.homepage.PactDialog;

/**
 * However the agreement dialog closes (a button, back), its host page closes with it.
 */
public class PactDialogDismissListener implements DialogInterface.OnDismissListener {
    private final PactDialog activity;

    public PactDialogDismissListener(PactDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
