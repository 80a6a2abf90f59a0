package yedemo;

import com.huawei.lifeservice.services.waterdm.WaterResultDetailActivity;

/**
 * Payment result of a bill: the order stays unpaid and the user is told so; the bill page stays.
 */
public class PayCallback implements PayManager.PaymentListener {
    private final WaterResultDetailActivity activity;

    public PayCallback(WaterResultDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayResult(int resultCode, String orderType) {
        if (resultCode == PayManager.RESULT_UNPAID && !activity.isFinishing()) {
            PayManager.payUnavailable(activity);
        }
    }
}
