/*
 * Runs on the main looper and fills the bill page from a coupon answer: message what 1 carries the
 * JSON answer in obj, and any other what is handled as no answer. The price text is rewritten only
 * when a non-empty payPrice came. The coupon row is shown or hidden on every message, and its tag
 * is set to the coupons array or cleared to match.
 */
package yedemo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.huawei.lifeservice.services.waterdm.WaterResultDetailActivity;
import com.huawei.lives.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The bill page's coupon answer (DataRequester): the price to pay ("payPrice") and the coupon row,
 * shown when coupons can be used, hidden otherwise.
 */
public class ResultHandler extends Handler {
    private final WaterResultDetailActivity activity;

    /**
     * Bound to the main looper so the view updates below run on the UI thread, whatever thread
     * sends the message.
     */
    public ResultHandler(WaterResultDetailActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message that arrives after the page began finishing is dropped, so no views of a
        // closing page are touched.
        if (activity.isFinishing()) {
            return;
        }
        // Any what other than 1 leaves result null, which flows through as missing data: the price
        // is kept and the coupon row is hidden.
        JSONObject result = msg.what == 1 ? (JSONObject) msg.obj : null;
        TextView priceText = activity.findViewById(R.id.success_price);
        View couponLayout = activity.findViewById(R.id.isw_charge_coupon);
        TextView couponText = activity.findViewById(R.id.isw_text_coupon);
        JSONObject data = result == null ? null : result.optJSONObject("data");
        String price = data == null ? "" : data.optString("payPrice");
        // An empty payPrice, including when data is missing, keeps whatever price the page already
        // shows; a payPrice of "12.50" shows as ¥12.50.
        if (!price.isEmpty()) {
            priceText.setText("¥" + price);
        }
        JSONArray coupons = data == null ? null : data.optJSONArray("coupons");
        if (coupons == null || coupons.length() == 0) {
            couponLayout.setVisibility(View.GONE);
            // The tag is cleared together with hiding, so a coupons array from an earlier message
            // is not left on the row.
            couponLayout.setTag(null);
            return;
        }
        couponLayout.setVisibility(View.VISIBLE);
        couponLayout.setTag(coupons);
        couponText.setText(activity.getString(R.string.services_coupon_count, coupons.length()));
    }
}
