package yedemo;

import android.view.View;
import android.widget.Toast;

import com.huawei.lifeservice.basefunction.ui.usercenter.OrderMoviesInfoActivity;
import com.huawei.lives.R;

import java.util.HashMap;
import java.util.Map;

/**
 * "Cancel order" on an unpaid movie order's page: the service server cancels it ("order/cancel",
 * which frees its seats) and the page shows the order as it now stands.
 */
public class CancelPayClickListener implements View.OnClickListener {
    private final OrderMoviesInfoActivity activity;

    public CancelPayClickListener(OrderMoviesInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String dealId = OrderMoviesInfoActivity.getOrderDealId(activity);
        Map<String, String> params = new HashMap<>();
        params.put("dealId", dealId);
        params.put("userId", LoginInfo.getAccount());
        ServiceServer.get("order/cancel", params, result -> {
            if (activity.isFinishing()) {
                return;
            }
            if (result == null || !"200".equals(result.optString("code"))) {
                Toast.makeText(activity, R.string.isw_order_cancel_fail, Toast.LENGTH_SHORT).show();
                return;
            }
            LoginInfo.requestOrderDetail(activity, OrderMoviesInfoActivity.getHandler(activity), dealId, "movies");
        });
    }
}
