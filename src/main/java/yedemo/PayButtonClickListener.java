package yedemo;

import android.view.View;
import android.widget.Toast;

import com.huawei.lifeservice.services.movie.ConfirmOrderActivity;
import com.huawei.lives.R;

/**
 * "Pay" on the movie order page: needs a mobile number for the tickets and a signed-in account,
 * then creates the order (or reuses the one made) and opens the cashier. Taps within two seconds
 * count once.
 */
public class PayButtonClickListener implements View.OnClickListener {
    private final ConfirmOrderActivity activity;

    public PayButtonClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isFastClick()) {
            return;
        }
        String phone = ConfirmOrderActivity.getPhoneEdit(activity).getText().toString().trim();
        if (!RechargeUtils.isMobileNumber(phone)) {
            Toast.makeText(activity, R.string.recharge_phone_invalid, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!LoginInfo.isLogin()) {
            LoginManager.getInstance().addCallback(ConfirmOrderActivity.getPayListener(activity));
            LoginManager.getInstance().login(activity);
            return;
        }
        ConfirmOrderActivity.callShowLoading(activity);
        ConfirmOrderActivity.callGoToPay(activity);
    }
}
