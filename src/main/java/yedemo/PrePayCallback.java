package yedemo;

import android.widget.Toast;

import com.huawei.lifeservice.basefunction.ui.cashierdesk.PhoneCheckStandActivity;
import com.huawei.lives.R;

import org.json.JSONObject;

/**
 * The cashier's pre-pay answer: the pay order goes to the payment (PayManager, which answers
 * unpaid on this host). Unpaid: the cashier asks whether to try again or leave for the order page.
 * Paid (only a caller of onPayResult other than PayManager can say so): the order page opens. No
 * pre-pay answer: the user is told the order was not paid.
 */
public class PrePayCallback implements PayManager.PaymentListener {
    private final PhoneCheckStandActivity activity;

    private final int payType;

    public PrePayCallback(PhoneCheckStandActivity activity, int payType) {
        this.activity = activity;
        this.payType = payType;
    }

    public void onPrePayResult(JSONObject payOrder) {
        if (activity.isFinishing()) {
            return;
        }
        if (payOrder == null) {
            dismissLoading();
            Toast.makeText(activity, R.string.recharge_pay_unpaid, Toast.LENGTH_SHORT).show();
            return;
        }
        PhoneCheckStandActivity.setPayResult(activity, payOrder.optString("isopenOrderDetail"));
        new PayManager(this).pay(activity, payOrder, String.valueOf(payType));
    }

    @Override
    public void onPayResult(int resultCode, String orderType) {
        if (activity.isFinishing()) {
            return;
        }
        dismissLoading();
        if (resultCode == PayManager.RESULT_UNPAID) {
            activity.showConfirmDialog(activity.getString(R.string.isw_pay_unpaid_ask));
        } else {
            PhoneCheckStandActivity.callOpenOrderDetail(activity, PhoneCheckStandActivity.getPayResult(activity));
        }
    }

    private void dismissLoading() {
        LoadingDialog loading = PhoneCheckStandActivity.getLoadingDialog(activity);
        if (loading != null) {
            loading.dismiss();
        }
    }
}
