package yedemo;

import android.app.Activity;
import android.view.View;

/**
 * The notice dialog's confirm button: the notice is read, the dialog page closes (its result
 * code is 9002 either way).
 */
public class HWDialogConfirmListener implements View.OnClickListener {
    private final Activity activity;

    public HWDialogConfirmListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
