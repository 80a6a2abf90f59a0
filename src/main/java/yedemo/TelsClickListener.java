/*
 * Opens the phone dialer with the order page's service number filled in when the number is tapped;
 * the number is read from the page at each tap, and ACTION_DIAL places no call until the user
 * confirms in the dialer.
 */
package yedemo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.huawei.lifeservice.basefunction.ui.usercenter.OrderInfoActivity;

/**
 * The service number on the order page: opens the dialer with it.
 */
public class TelsClickListener implements View.OnClickListener {
    private final OrderInfoActivity activity;

    public TelsClickListener(OrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + OrderInfoActivity.getTelsNumber(activity)));
        // A device with no dialer app throws here, so the tap is only logged and the page stays
        // open.
        try {
            activity.startActivity(dial);
        } catch (ActivityNotFoundException e) {
            Logger.error("TelsClickListener", "no dialer");
        }
    }
}
