package yedemo;

import android.widget.Toast;

import com.huawei.lifeservice.services.movie.ConfirmOrderActivity;
import com.huawei.lives.R;

/**
 * Sign-in for paying a movie order: once signed in, the order is made and paid; a failed sign-in
 * is told to the user.
 */
public class PayResultListener implements LoginCallback {
    private final ConfirmOrderActivity activity;

    public PayResultListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        LoginManager.getInstance().removeCallback(this);
        if (!activity.isFinishing()) {
            ConfirmOrderActivity.callShowLoading(activity);
            ConfirmOrderActivity.callGoToPay(activity);
        }
    }

    @Override
    public void onLoginFailed(int reason) {
        LoginManager.getInstance().removeCallback(this);
        if (!activity.isFinishing()) {
            Toast.makeText(activity, R.string.services_login_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
