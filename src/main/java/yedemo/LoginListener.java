package yedemo;

import android.widget.Toast;

import com.huawei.lifeservice.services.waterdm.WaterResultDetailActivity;
import com.huawei.lives.R;

/**
 * Sign-in for paying a bill: once signed in, pay again; a failed sign-in is told to the user.
 */
public class LoginListener implements LoginCallback {
    private final WaterResultDetailActivity activity;

    public LoginListener(WaterResultDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        LoginManager.getInstance().removeCallback(this);
        activity.findViewById(R.id.success_pay_button).performClick();
    }

    @Override
    public void onLoginFailed(int reason) {
        LoginManager.getInstance().removeCallback(this);
        if (!activity.isFinishing()) {
            Toast.makeText(activity, R.string.services_login_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
