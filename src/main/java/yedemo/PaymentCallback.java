package yedemo;

import android.widget.Toast;

import com.huawei.lifeservice.services.movie.ConfirmOrderActivity;
import com.huawei.lives.R;

import org.json.JSONObject;

/**
 * The created movie order: kept as the page's deal, the 15-minute countdown starts and the cashier
 * opens; no order tells the user.
 */
public class PaymentCallback {
    private final ConfirmOrderActivity activity;

    public PaymentCallback(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    public void onOrderResult(JSONObject deal) {
        if (activity.isFinishing()) {
            return;
        }
        if (deal == null) {
            LoadingDialog loading = ConfirmOrderActivity.getLoadingDialog(activity);
            if (loading != null) {
                loading.dismiss();
            }
            Toast.makeText(activity, R.string.isw_movie_order_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        ConfirmOrderActivity.setDealJson(activity, deal.toString());
        ConfirmOrderActivity.showCountDown(activity, true);
        ConfirmOrderActivity.callGoToPay(activity);
    }
}
