/*
 * Fills the movie order confirmation page from a coupon answer: the amount to pay and the usable
 * coupons. It runs on the main thread and drops answers once the page is closing. It rebuilds the
 * activity's two coupon lists together, so the page list and the dialog list hold the same
 * entries.
 */
package yedemo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.huawei.lifeservice.basefunction.ui.coupon.bean.CouponsServiceList;
import com.huawei.lifeservice.services.movie.ConfirmOrderActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The movie order page's coupon answer (DataRequester): the price to pay and the coupons, listed
 * for the coupon dialog; the coupon row shows only when there are coupons.
 */
public class OrderHandler extends Handler {
    private final ConfirmOrderActivity activity;

    public OrderHandler(ConfirmOrderActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        // No code field is checked here: any message with what 1 and a JSONObject counts, though
        // its data object may still be missing.
        JSONObject data = msg.what == 1 && msg.obj instanceof JSONObject ? ((JSONObject) msg.obj).optJSONObject("data")
                : null;
        String price = data == null ? "" : data.optString("payPrice");
        // An empty or missing payPrice falls back to the page's own pay amount, formatted by
        // AppUtils.
        ConfirmOrderActivity.getPayAmountText(activity).setText("¥"
                + (price.isEmpty() ? AppUtils.formatPrice(ConfirmOrderActivity.getPayAmount(activity)) : price));
        List<CouponsServiceList> coupons = ConfirmOrderActivity.getCoupons(activity);
        List<CouponsServiceList> dialogCoupons = ConfirmOrderActivity.getDialogCoupons(activity);
        // Both lists are emptied and refilled with the same coupon objects, so a repeated answer
        // replaces them; null array entries are skipped.
        coupons.clear();
        dialogCoupons.clear();
        JSONArray list = data == null ? null : data.optJSONArray("coupons");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                CouponsServiceList coupon = new CouponsServiceList();
                coupon.setCouponId(item.optString("couponId"));
                coupon.setCouponName(item.optString("couponName"));
                coupon.setCouponPrice(item.optString("couponPrice"));
                coupons.add(coupon);
                dialogCoupons.add(coupon);
            }
        }
        ConfirmOrderActivity.getCouponLayout(activity).setVisibility(coupons.isEmpty() ? View.GONE : View.VISIBLE);
        // The coupon text goes back to the no-coupon label, dropping the display of any earlier
        // pick.
        ConfirmOrderActivity.getCouponText(activity).setText(ConfirmOrderActivity.getNoCouponText(activity));
    }
}
