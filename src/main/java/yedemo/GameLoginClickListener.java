package yedemo;

import android.view.View;

import com.huawei.hwid.openapi.quicklogin.ui.QuickLoginActivity;

/**
 * "Play as guest / use game account": with the agreement accepted, the caller is told to use its
 * own login, and the screen closes.
 */
public class GameLoginClickListener implements View.OnClickListener {
    private final QuickLoginActivity activity;

    public GameLoginClickListener(QuickLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!QuickLoginActivity.callIsAgreementChecked(activity)) {
            return;
        }
        QuickLoginManager.getInstance().sendResult("game_login", null);
        activity.finish();
    }
}
