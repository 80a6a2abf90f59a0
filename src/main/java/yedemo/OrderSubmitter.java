/*
 * Collects the order's fields into a string map, adds the signed-in id, and sends it to the
 * service server. When the answer comes back, the callback receives the answer's "data" object
 * only if the code is "200", and null in every other case. The callback is fixed at construction
 * and is called once per answer, whether the order was created or not.
 */
package yedemo;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.lifeservice.services.movie.bean.NoCashierMovieBean;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates a movie order on the service server ("movie/order"); the deal it answers ("data":
 * dealId, totalPrice, dealPayPrice, name, couponPayName) goes to the callback, or null.
 */
public class OrderSubmitter {
    private final PaymentCallback callback;

    public OrderSubmitter(PaymentCallback callback) {
        this.callback = callback;
    }

    public void submitOrder(Activity activity, NoCashierMovieBean order, String couponName) {
        Map<String, String> params = new HashMap<>();
        params.put("orderType", order.getOrderType());
        params.put("totalPrice", order.getTotalPrice());
        params.put("dealPayPrice", order.getDealPayPrice());
        params.put("mobile", order.getMobile());
        params.put("ticketId", order.getTicketId());
        params.put("count", order.getCount());
        // The prices go out comma-joined, so a list of "35" and "35" is sent as "35,35"; a null
        // list is sent as "" instead of being passed to join.
        params.put("price", order.getPrice() == null ? "" : TextUtils.join(",", order.getPrice()));
        params.put("movieId", order.getMovieId());
        params.put("cinemaId", order.getCinemaId());
        params.put("seatCodes", order.getSeatCodes());
        params.put("seatNo", order.getSeatNo());
        params.put("channelShowCode", order.getChannelShowCode());
        params.put("startTime", order.getStartTime());
        params.put("cpToken", order.getCp_token());
        params.put("couponId", order.getCouponid());
        params.put("couponName", couponName);
        // The user id is read from the account manager when submitOrder is called, not when the
        // submitter is built.
        params.put("userId", AccountManager.getInstance().signInId);
        ServiceServer.get("movie/order", params, result -> {
            // A null result, a code such as "500", or an answer with no "data" object all reach
            // the callback as null, and the callback treats null as a failed order.
            JSONObject deal = result == null || !"200".equals(result.optString("code")) ? null
                    : result.optJSONObject("data");
            callback.onOrderResult(deal);
        });
    }
}
