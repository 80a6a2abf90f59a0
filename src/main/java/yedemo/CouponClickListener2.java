package yedemo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.huawei.lifeservice.services.waterdm.WaterResultDetailActivity;
import com.huawei.lives.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The bill page's coupon row: lists the coupons the server offered (kept on the row by
 * ResultHandler) and shows the one picked with the price after it.
 */
public class CouponClickListener2 implements View.OnClickListener {
    private final WaterResultDetailActivity activity;

    public CouponClickListener2(WaterResultDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View row) {
        if (!(row.getTag() instanceof JSONArray)) {
            return;
        }
        JSONArray coupons = (JSONArray) row.getTag();
        String[] names = new String[coupons.length() + 1];
        names[0] = activity.getString(R.string.services_coupon_none);
        for (int i = 0; i < coupons.length(); i++) {
            JSONObject coupon = coupons.optJSONObject(i);
            names[i + 1] = coupon == null ? "" : coupon.optString("couponName");
        }
        new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> {
            TextView couponText = activity.findViewById(R.id.isw_text_coupon);
            couponText.setText(names[which]);
        }).show();
    }
}
