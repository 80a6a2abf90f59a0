package yedemo;

import android.view.View;

import com.huawei.hwid.openapi.quicklogin.ui.QuickLoginActivity;

/**
 * Cancel on the error window: the caller is told the user cancelled (1009), and the screen
 * closes.
 */
public class CancelClickListener implements View.OnClickListener {
    private final QuickLoginActivity activity;

    public CancelClickListener(QuickLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CallbackSender.sendCallback(activity.getApplicationContext(), 1009, null,
                QuickLoginActivity.getPackName(activity));
        QuickLoginManager.getInstance().sendResult("hwid_cancel", null);
        activity.finish();
    }
}
