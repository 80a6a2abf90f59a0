/*
 * Turns a movie order detail answer into the movie order page. The answer arrives as a message on
 * the main thread and is checked for a "200" code and a data object. On failure the retry views
 * replace the order body. On success it is parsed into an OrderInfoData that is stored on the
 * activity, then fills the labels, the per-seat list and the coupon, ticket code, pay and cancel
 * areas. Each answer cancels the poll stored on the activity, and starts a new one while the order
 * is paid but has no ticket code.
 */
package yedemo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.huawei.lifeservice.basefunction.ui.usercenter.OrderMoviesInfoActivity;
import com.huawei.lives.R;

import org.json.JSONObject;

import java.util.List;

/**
 * The movie order page's "order/detail" answer: film, cinema, show, seats, prices, phone and
 * status; pay and cancel show while the order is unpaid, the ticket code once issued; a paid order
 * still being issued is asked for again (OrderPollTask). No answer shows the retry panel.
 */
public class MovieOrderHandler extends Handler {
    private final OrderMoviesInfoActivity activity;

    /**
     * Bound to the main looper, so handleMessage runs on the main thread whatever thread sends the
     * message, and may set the activity's views.
     */
    public MovieOrderHandler(OrderMoviesInfoActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        // An answer that arrives after the page starts closing is dropped, leaving its views
        // alone.
        if (activity.isFinishing()) {
            return;
        }
        // The loading spinner and its text go away on every answer, success or failure, before the
        // result is judged.
        OrderMoviesInfoActivity.getProgressBar(activity).clearAnimation();
        OrderMoviesInfoActivity.getProgressBar(activity).setVisibility(View.GONE);
        OrderMoviesInfoActivity.getProgressText(activity).setVisibility(View.GONE);
        // Only a message with what 1 carrying a JSONObject counts as an answer; anything else
        // takes the failure path below.
        JSONObject result = msg.what == 1 && msg.obj instanceof JSONObject ? (JSONObject) msg.obj : null;
        // The code is read as text, so a numeric 200 in the JSON also passes; a missing or
        // non-object data field means failure too.
        JSONObject data = result == null || !"200".equals(result.optString("code")) ? null
                : result.optJSONObject("data");
        // Failure shows both retry views and hides the order body and the action area, then
        // returns before any order field is touched.
        if (data == null) {
            OrderMoviesInfoActivity.getRelativeLayout(activity).setVisibility(View.VISIBLE);
            OrderMoviesInfoActivity.getRelaLayout(activity).setVisibility(View.VISIBLE);
            OrderMoviesInfoActivity.getRelseLayout(activity).setVisibility(View.GONE);
            OrderMoviesInfoActivity.getActiveLayout(activity).setVisibility(View.GONE);
            return;
        }
        // The raw data and the parsed order are both stored on the activity before the views are
        // filled; the value setOrderInfoData returns is what fills them.
        activity.setOrderJson(data);
        OrderInfoData order = OrderMoviesInfoActivity.setOrderInfoData(activity, OrderInfoData.fromJson(data));
        // The status text comes from getStatusText, so any status outside 1 to 3 reads as unpaid
        // here.
        String state = activity.getString(order.getStatusText());
        OrderMoviesInfoActivity.setStatus(activity, order.getStatus());
        OrderMoviesInfoActivity.setOrderState(activity, state);
        OrderMoviesInfoActivity.setOrderTitle(activity, order.getTitle());
        OrderMoviesInfoActivity.setOrderCode(activity, order.getOrderCode());
        OrderMoviesInfoActivity.getRelaLayout(activity).setVisibility(View.GONE);
        OrderMoviesInfoActivity.getRelativeLayout(activity).setVisibility(View.GONE);
        OrderMoviesInfoActivity.getRelseLayout(activity).setVisibility(View.VISIBLE);
        OrderMoviesInfoActivity.getActiveLayout(activity).setVisibility(View.VISIBLE);

        OrderMoviesInfoActivity.getTitleText(activity).setText(R.string.isw_order_movie_title);
        OrderMoviesInfoActivity.getTopMovieNameText(activity).setText(order.getTitle());
        OrderMoviesInfoActivity.getTopVenueText(activity).setText(order.getCinema());
        OrderMoviesInfoActivity.getTopSeatText(activity).setText(order.getSeats());
        OrderMoviesInfoActivity.getTopStateText(activity).setText(state);
        OrderMoviesInfoActivity.getOrderStateText(activity).setText(state);
        // The price line is finished by the append below: dealPayPrice 60, count 2 and price 35
        // end as "¥60  (2 × ¥35)".
        OrderMoviesInfoActivity.getOrderPriceText(activity).setText("¥" + order.getDealPayPrice());
        OrderMoviesInfoActivity.getOrderDateText(activity).setText(order.getCreatedDate());
        OrderMoviesInfoActivity.getOrderTypesText(activity).setText(order.getShowTime());
        OrderMoviesInfoActivity.getOrderSeatText(activity).setText(order.getSeats());
        OrderMoviesInfoActivity.getOrderTelText(activity).setText(order.getMobile());
        // With no poster address the icon keeps what it already shows; otherwise the same default
        // drawable is passed for both image fallbacks.
        if (!TextUtils.isEmpty(order.getPoster())) {
            ImageLoader.loadImage(activity, order.getPoster(), OrderMoviesInfoActivity.getMovieIcon(activity),
                    R.drawable.isw_movie_default_hitmovie_icon, R.drawable.isw_movie_default_hitmovie_icon);
        }
        OrderMoviesInfoActivity.getOrderPriceText(activity).append("  (" + order.getCount() + " × ¥" + order.getPrice() + ")");
        // The coupon row shows only when couponPrice is non-empty, and its text is cleared
        // otherwise so an earlier value cannot linger.
        boolean coupon = !TextUtils.isEmpty(order.getCouponPrice());
        OrderMoviesInfoActivity.getCouponsLayout(activity).setVisibility(coupon ? View.VISIBLE : View.GONE);
        OrderMoviesInfoActivity.getCouponPriceText(activity).setText(coupon ? "-¥" + order.getCouponPrice() : "");

        // One row per ticket: its seat and price.
        List<String> items = OrderMoviesInfoActivity.getItemList(activity);
        // The shared list is emptied first, so a repeated answer replaces the rows instead of
        // adding to them.
        items.clear();
        // Seats split on single spaces with empty pieces skipped: "A1 A2" at price 35 gives "A1
        // ¥35" and "A2    ¥35", doubled spaces add no blank row, and an empty seat string gives no
        // rows.
        for (String seat : order.getSeats().split(" ")) {
            if (!seat.isEmpty()) {
                items.add(seat + "    ¥" + order.getPrice());
            }
        }
        OrderMoviesInfoActivity.getOrderListView(activity).setAdapter(
                new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));

        // A non-empty order code counts as the ticket being issued and shows the code area.
        boolean issued = !TextUtils.isEmpty(order.getOrderCode());
        OrderMoviesInfoActivity.getMovieCodeLayout(activity).setVisibility(issued ? View.VISIBLE : View.GONE);
        OrderMoviesInfoActivity.getOrderCodeText(activity).setText(order.getOrderCode());
        // Pay and cancel show only for status 0; an unknown status shows the unpaid text but
        // neither button.
        boolean unpaid = order.getStatus() == OrderInfoData.STATUS_UNPAID;
        OrderMoviesInfoActivity.getPayButtonLayout(activity).setVisibility(unpaid ? View.VISIBLE : View.GONE);
        OrderMoviesInfoActivity.getCancelPayButtonLayout(activity).setVisibility(unpaid ? View.VISIBLE : View.GONE);

        // The poll stored on the activity is cancelled on every successful answer, before deciding
        // whether to start another.
        OrderPollTask previous = OrderMoviesInfoActivity.getPollTask(activity);
        if (previous != null) {
            previous.cancel();
        }
        // A new poll starts only for a paid order with no order code; unpaid, done, cancelled or
        // issued orders leave polling stopped.
        if (order.getStatus() == OrderInfoData.STATUS_PAID && !issued) {
            OrderMoviesInfoActivity.setPollTask(activity, new OrderPollTask(activity)).start();
        }
    }
}
