/*
 * Reads the page's loaded order and starts the cashier with the order's deal id, prices, title and
 * coupon name, typed "movie".
 */
package yedemo;

import android.content.Intent;
import android.view.View;

import com.huawei.lifeservice.basefunction.ui.cashierdesk.PhoneCheckStandActivity;
import com.huawei.lifeservice.basefunction.ui.usercenter.OrderMoviesInfoActivity;

/**
 * "Pay" on an unpaid movie order's page: opens the cashier for the order.
 */
public class PayClickListener implements View.OnClickListener {
    private final OrderMoviesInfoActivity activity;

    public PayClickListener(OrderMoviesInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        OrderInfoData order = OrderMoviesInfoActivity.getOrderInfoData(activity);
        // With no order data the tap does nothing, so the cashier never opens without prices.
        if (order == null) {
            return;
        }
        Intent intent = new Intent(activity, PhoneCheckStandActivity.class);
        // The deal id and title come from the page, while the prices and coupon name come from the
        // order data. The extra names match the deal keys that OrderSubmitter passes on.
        intent.putExtra("dealId", OrderMoviesInfoActivity.getOrderDealId(activity));
        intent.putExtra("totalPrice", order.getTotalPrice());
        intent.putExtra("dealPayPrice", order.getDealPayPrice());
        intent.putExtra("name", OrderMoviesInfoActivity.getOrderTitle(activity));
        intent.putExtra("couponPayName", order.getCouponName());
        intent.putExtra("type", "movie");
        activity.startActivity(intent);
    }
}
