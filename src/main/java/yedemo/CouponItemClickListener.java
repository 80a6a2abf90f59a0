package yedemo;

import android.view.View;
import android.widget.AdapterView;

import com.huawei.lifeservice.basefunction.ui.coupon.bean.CouponsServiceList;
import com.huawei.lifeservice.services.movie.ConfirmOrderActivity;

/**
 * A coupon picked in the movie order page's dialog: it is kept for the order, its name shown, and
 * the price to pay drops by its amount (not below zero); an order already made is dropped, as the
 * price changed.
 */
public class CouponItemClickListener implements AdapterView.OnItemClickListener {
    private final ConfirmOrderActivity activity;

    public CouponItemClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof CouponsServiceList)) {
            return;
        }
        CouponsServiceList coupon = (CouponsServiceList) item;
        ConfirmOrderActivity.setSelectedCoupon(activity, coupon);
        ConfirmOrderActivity.setCouponId(activity, coupon.getCouponId());
        ConfirmOrderActivity.getCouponText(activity).setText(coupon.getCouponName());
        double off;
        try {
            off = Double.parseDouble(coupon.getCouponPrice());
        } catch (NumberFormatException | NullPointerException e) {
            off = 0;
        }
        double pay = Math.max(0, ConfirmOrderActivity.getPayAmount(activity) - off);
        ConfirmOrderActivity.getPayAmountText(activity).setText("¥" + AppUtils.formatPrice(pay));
        ConfirmOrderActivity.showCountDown(activity, false);
        CouponDialog dialog = ConfirmOrderActivity.getCouponDialog(activity);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
