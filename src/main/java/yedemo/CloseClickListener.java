package yedemo;

import android.app.Activity;
import android.view.View;

import com.huawei.hwid.openapi.quicklogin.ui.QuickLoginActivity;
import com.huawei.hwid.openapi.quicklogin.ui.SetPassWordActivity;

/**
 * The close button of the quick-login and set-password screens: the caller is told the user
 * cancelled, and the screen closes.
 */
public class CloseClickListener implements View.OnClickListener {
    private final Activity activity;

    private final String packName;

    public CloseClickListener(QuickLoginActivity activity) {
        this.activity = activity;
        this.packName = QuickLoginActivity.getPackName(activity);
    }

    public CloseClickListener(SetPassWordActivity activity) {
        this.activity = activity;
        this.packName = QuickLoginManager.getInstance().getPackName();
    }

    @Override
    public void onClick(View view) {
        CallbackSender.sendCallback(activity.getApplicationContext(), 1009, null, packName);
        QuickLoginManager.getInstance().sendResult("hwid_cancel", null);
        activity.finish();
    }
}
