/*
 * Fills the bill order detail page from an order detail answer: the bill's title, company,
 * account, prices, date and status. It runs on the main thread and drops answers once the page is
 * closing. It then either shows the retry panel or fills every field from an OrderInfoData parsed
 * from the answer's data.
 */
package yedemo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.huawei.lifeservice.basefunction.ui.usercenter.OrderInfoActivity;

import org.json.JSONObject;

import java.util.List;

/**
 * The life (bill) order page's "order/detail" answer: the bill's company, account, prices, date
 * and status. No answer shows the retry panel.
 */
public class OrderInfoCallback extends Handler {
    private final OrderInfoActivity activity;

    public OrderInfoCallback(OrderInfoActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        OrderInfoActivity.getProgressBar(activity).clearAnimation();
        OrderInfoActivity.getProgressBar(activity).setVisibility(View.GONE);
        OrderInfoActivity.getProgressText(activity).setVisibility(View.GONE);
        // An answer counts only when what is 1, the object is a JSONObject, its code reads "200"
        // and data is an object; anything else is failure.
        JSONObject result = msg.what == 1 && msg.obj instanceof JSONObject ? (JSONObject) msg.obj : null;
        JSONObject data = result == null || !"200".equals(result.optString("code")) ? null
                : result.optJSONObject("data");
        // Failure shows the retry panel and hides the order body and action area; unlike the movie
        // page, there is no second retry view.
        if (data == null) {
            OrderInfoActivity.getRelaLayout(activity).setVisibility(View.VISIBLE);
            OrderInfoActivity.getRelseLayout(activity).setVisibility(View.GONE);
            OrderInfoActivity.getActiveLayout(activity).setVisibility(View.GONE);
            return;
        }
        // The raw data goes straight into the activity's field and the parsed order through
        // setOrderInfoData, whose returned value fills the views.
        activity.orderJson = data;
        OrderInfoData order = OrderInfoActivity.setOrderInfoData(activity, OrderInfoData.fromJson(data));
        String state = activity.getString(order.getStatusText());
        OrderInfoActivity.setOrderState(activity, state);
        OrderInfoActivity.getRelaLayout(activity).setVisibility(View.GONE);
        OrderInfoActivity.getRelseLayout(activity).setVisibility(View.VISIBLE);
        OrderInfoActivity.getActiveLayout(activity).setVisibility(View.VISIBLE);
        OrderInfoActivity.getTitleText(activity).setText(order.getTitle());
        OrderInfoActivity.getTopNameText(activity).setText(order.getCompany());
        OrderInfoActivity.getTopNumText(activity).setText(order.getAccount());
        OrderInfoActivity.getTopStateText(activity).setText(state);
        OrderInfoActivity.getOrderStateText(activity).setText(state);
        // Total and paid amount are shown apart; when the answer lacks dealPayPrice, both show the
        // total, because OrderInfoData falls back to it.
        OrderInfoActivity.getOrderPriceText(activity).setText("¥" + order.getTotalPrice());
        OrderInfoActivity.getPayPriceText(activity).setText("¥" + order.getDealPayPrice());
        OrderInfoActivity.getOrderDateText(activity).setText(order.getCreatedDate());
        OrderInfoActivity.getOrderCompanyText(activity).setText(order.getCompany());
        OrderInfoActivity.getClientNumText(activity).setText(order.getAccount());
        OrderInfoActivity.getOrderSeatText(activity).setText(order.getSeats());
        // The coupon row and its text follow whether couponPrice is non-empty, and the text is
        // cleared otherwise.
        boolean coupon = !TextUtils.isEmpty(order.getCouponPrice());
        OrderInfoActivity.getCouponsLayout(activity).setVisibility(coupon ? View.VISIBLE : View.GONE);
        OrderInfoActivity.getCouponPriceText(activity).setText(coupon ? "-¥" + order.getCouponPrice() : "");
        // A paid bill reaches the company in one to three working days.
        OrderInfoActivity.getMessageText(activity).setVisibility(
                order.getStatus() == OrderInfoData.STATUS_PAID ? View.VISIBLE : View.GONE);
        List<String> items = OrderInfoActivity.getItemList(activity);
        // The shared list is emptied and given one row of title and total: a bill titled Water at
        // 120 reads "Water    ¥120".
        items.clear();
        items.add(order.getTitle() + "    ¥" + order.getTotalPrice());
        OrderInfoActivity.getOrderListView(activity).setAdapter(
                new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
    }
}
