package yedemo;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.huawei.lives.R;

/**
 * Payment of the legacy service orders. Payment runs in the payment SDKs (Huawei pay, WeChat pay),
 * which this host does not have: every payment answers "unpaid" and the order stays unpaid.
 */
public class PayManager {
    /**
     * Result code of a payment that did not complete.
     */
    public static final int RESULT_UNPAID = -1;

    private final PaymentListener listener;

    /**
     * Receives the payment result.
     */
    public interface PaymentListener {
        void onPayResult(int resultCode, String orderType);
    }

    public PayManager(PaymentListener listener) {
        this.listener = listener;
    }

    /**
     * Pays an order of the given type ("life", "movie", ...): answers unpaid.
     */
    public void pay(Activity activity, Object order, String orderType) {
        Logger.info("PayManager", "payment not available, order stays unpaid: " + orderType);
        if (listener != null) {
            listener.onPayResult(RESULT_UNPAID, orderType);
        }
    }

    /**
     * Tells the user that the order was not paid.
     */
    public static void payUnavailable(Context context) {
        Toast.makeText(context, R.string.recharge_pay_unpaid, Toast.LENGTH_SHORT).show();
    }
}
