/*
 * Opens the movie order page's coupon dialog when the coupon row is tapped. The page is first
 * asked to prepare the dialog, then the dialog it holds is shown unless it is already on screen.
 */
package yedemo;

import android.view.View;

import com.huawei.lifeservice.services.movie.ConfirmOrderActivity;

/**
 * The movie order page's coupon row: opens the coupon dialog.
 */
public class CouponClickListener implements View.OnClickListener {
    private final ConfirmOrderActivity activity;

    public CouponClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ConfirmOrderActivity.triggerCouponDialog(activity);
        CouponDialog dialog = ConfirmOrderActivity.getCouponDialog(activity);
        // The dialog can still be null after the trigger call.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
