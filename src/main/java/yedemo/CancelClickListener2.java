package yedemo;

import android.content.DialogInterface;

import com.huawei.lifeservice.basefunction.ui.cashierdesk.PhoneCheckStandActivity;

/**
 * "Cancel" of the cashier's unpaid dialog: leaves the payment and opens the order's page (the kind
 * the pre-pay answer named), which shows the order unpaid.
 */
public class CancelClickListener2 implements DialogInterface.OnClickListener {
    private final PhoneCheckStandActivity activity;

    public CancelClickListener2(PhoneCheckStandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PhoneCheckStandActivity.callOpenOrderDetail(activity, PhoneCheckStandActivity.getPayResult(activity));
    }
}
