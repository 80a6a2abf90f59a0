package yedemo;

import android.app.Activity;
import android.view.View;

/**
 * The notice dialog's cancel button: the dialog page closes (its result
 * code is 9002 either way).
 */
public class HWDialogCancelListener implements View.OnClickListener {
    private final Activity activity;

    public HWDialogCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
