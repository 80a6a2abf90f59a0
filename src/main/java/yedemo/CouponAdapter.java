/*
 * Feeds coupon rows to a list. The adapter keeps its own list, refilled by copying whatever list
 * updateData or setCoupons receives. getView builds each row as a padded TextView that shows the
 * coupon's name, then the price formatted through a string resource.
 */
package yedemo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.lifeservice.basefunction.ui.coupon.bean.CouponsServiceList;
import com.huawei.lives.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupons of the coupon dialog: name and amount.
 */
public class CouponAdapter extends BaseAdapter {
    private final Context context;

    /**
     * This is an owned copy, so later changes to the caller's list do not show until updateData
     * runs again.
     */
    private final List<CouponsServiceList> coupons = new ArrayList<>();

    public CouponAdapter(Context context, List<CouponsServiceList> coupons) {
        this.context = context;
        updateData(coupons);
    }

    public void updateData(List<CouponsServiceList> newCoupons) {
        // The old coupons are always cleared first, so passing null leaves the adapter empty
        // instead of keeping the previous coupons.
        coupons.clear();
        if (newCoupons != null) {
            coupons.addAll(newCoupons);
        }
    }

    /**
     * The same as {@link #updateData}; the movie order page sets its coupons by this name.
     */
    public void setCoupons(List<CouponsServiceList> newCoupons) {
        updateData(newCoupons);
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public CouponsServiceList getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id only names the same coupon while the list
        // is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView, and otherwise a new one is made.
        // Padding and text are set every time, so both cases look the same.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Padding of 12 dp on all four sides, converted to pixels by AppUtils.dipToPx.
        int padding = AppUtils.dipToPx(context, 12.0F);
        view.setPadding(padding, padding, padding, padding);
        CouponsServiceList coupon = coupons.get(position);
        view.setText(coupon.getCouponName() + "  " + context.getString(R.string.isw_movie_remingbi, coupon.getCouponPrice()));
        return view;
    }
}
