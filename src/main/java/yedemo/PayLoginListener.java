package yedemo;

import android.widget.Toast;

import com.huawei.lifeservice.basefunction.ui.cashierdesk.PhoneCheckStandActivity;
import com.huawei.lives.R;

/**
 * Sign-in asked for by the cashier's pay button: once signed in, the chosen pay way is pre-paid; a
 * failed sign-in closes the loading window and tells the user.
 */
public class PayLoginListener implements LoginCallback {
    private final PhoneCheckStandActivity activity;

    public PayLoginListener(PhoneCheckStandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        if (!activity.isFinishing()) {
            PhoneCheckStandActivity.callPrePay(activity, PhoneCheckStandActivity.getPayWay(activity));
        }
    }

    @Override
    public void onLoginFailed(int reason) {
        if (activity.isFinishing()) {
            return;
        }
        LoadingDialog loading = PhoneCheckStandActivity.getLoadingDialog(activity);
        if (loading != null) {
            loading.dismiss();
        }
        Toast.makeText(activity, R.string.services_login_failed, Toast.LENGTH_SHORT).show();
    }
}
