/*
 * Puts the name of a coupon picked from a list onto the bill page's coupon row. The tapped
 * position's item is read back from the list's adapter, and only a CouponsServiceList item changes
 * the text.
 */
package yedemo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.huawei.lifeservice.basefunction.ui.coupon.bean.CouponsServiceList;
import com.huawei.lifeservice.services.waterdm.WaterResultDetailActivity;
import com.huawei.lives.R;

/**
 * A coupon picked in the bill page's coupon dialog: shows its name on the coupon row.
 */
public class CouponItemClickListener2 implements AdapterView.OnItemClickListener {
    private final WaterResultDetailActivity activity;

    public CouponItemClickListener2(WaterResultDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Any other item is ignored. Unlike the movie page's listener, nothing is stored for the
        // order, no price changes and no dialog is dismissed here.
        if (item instanceof CouponsServiceList) {
            // The coupon text view is looked up on the page at each pick, not held.
            TextView couponText = activity.findViewById(R.id.isw_text_coupon);
            couponText.setText(((CouponsServiceList) item).getCouponName());
        }
    }
}
