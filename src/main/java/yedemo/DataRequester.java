package yedemo;

import android.app.Activity;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * Coupons for an order of the signed-in user ("coupon/list" on the service server), handed to the
 * page's handler: what 1 with the answer as obj, what 0 when nothing came.
 */
public final class DataRequester {
    private DataRequester() {
    }

    /**
     * @param type order type ("sdm" bills, "dyp" movie tickets)
     * @param price the order's price, "12.50"
     */
    public static void requestData(Activity activity, String type, String price, Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("price", price);
        params.put("userId", AccountManager.getInstance().signInId);
        ServiceServer.get("coupon/list", params,
            result -> handler.sendMessage(handler.obtainMessage(result == null ? 0 : 1, result)));
    }

    /**
     * The same request for the movie order page ("dyp").
     */
    public static void requestCoupons(Activity activity, String type, String price, Handler handler) {
        requestData(activity, type, price, handler);
    }
}
