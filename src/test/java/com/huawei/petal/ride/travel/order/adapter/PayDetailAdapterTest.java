/*
 * Binds PayDetailAdapter rows outside any RecyclerView by calling onCreateViewHolder and
 * onBindViewHolder directly on three fee rows. The rows are a plain base fare, an extra-cost
 * waiting fee and an orange negative coupon. The tests check the fee each row shows, the indent
 * and fade of the extra-cost row, and the fare-rules link that only the last row carries. They
 * also check that two clicks on the link reach the listener once, and that a rebound holder drops
 * the state of its earlier row.
 */
package com.huawei.petal.ride.travel.order.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.travel.order.bean.PayDetailEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The fee rows of an order's payment detail: plain and discounted amounts, extra-cost rows set
 * in, and the fare-rules link under the last row only.
 */
@RunWith(RobolectricTestRunner.class)
public class PayDetailAdapterTest {
    private Context context;

    private PayDetailAdapter adapter;

    /**
     * Counts how often the adapter calls the charges-rule listener set in setUp.
     */
    private int ruleClicks;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        // CommonUtil is given the application context before any row is built.
        CommonUtil.init(context);
        // as PetalRideDelegate.initAppConfig sets it
        AppInitConfigUtil.setChannelId("product");
        ArrayList<PayDetailEntity> rows = new ArrayList<>();
        // Rows 0 and 1 pass 0 as colour resource; only the coupon row has one.
        rows.add(entity("Base fare", "12.00", 0, false));
        rows.add(entity("Waiting fee", "3.00", 0, true));
        rows.add(entity("Coupon", "-5.00", R.color.bt_orange, false));
        adapter = new PayDetailAdapter();
        adapter.setEntities(rows);
        adapter.setCheckRuleText("Fare rules");
        // The lambda counts each listener call in ruleClicks.
        adapter.setChargesRuleListener(() -> ruleClicks++);
    }

    private static PayDetailEntity entity(String desc, String amount, int color, boolean otherCost) {
        PayDetailEntity entity = new PayDetailEntity();
        entity.setDesc(desc);
        entity.setAmount(amount);
        entity.setTextColor(color);
        entity.setOtherCostPrice(otherCost);
        return entity;
    }

    /**
     * A new holder each call, created in a FrameLayout parent with view type 0, then bound to the
     * given position.
     */
    private PayDetailAdapter.PayDetailHolder bound(int position) {
        PayDetailAdapter.PayDetailHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void rowsShowTheirFeeAndOnlyTheLastOffersTheFareRules() {
        PayDetailAdapter.PayDetailHolder base = bound(0);
        assertEquals("Base fare", base.itemName.getText().toString());
        assertEquals("12.00", base.itemAmount.getText().toString());
        assertEquals(View.VISIBLE, base.itemAmount.getVisibility());
        assertEquals(View.GONE, base.checkRuleLayout.getVisibility());

        PayDetailAdapter.PayDetailHolder extra = bound(1);
        // The extra-cost row is set in by 24 px of left padding and drawn at 0.6 alpha.
        assertEquals(24, extra.itemName.getPaddingLeft());
        assertEquals(0.6f, extra.itemName.getAlpha(), 0.001f);

        PayDetailAdapter.PayDetailHolder coupon = bound(2);
        assertEquals(View.VISIBLE, coupon.itemAmountMinus.getVisibility());
        assertEquals("-5.00", coupon.itemAmountMinus.getText().toString());
        // The coupon's colour resource resolves through the context to the colour the text must
        // carry.
        assertEquals(context.getColor(R.color.bt_orange), coupon.itemAmountMinus.getCurrentTextColor());
        // Row 2 is the last of three, so only it shows the link with the rule text.
        assertEquals(View.VISIBLE, coupon.checkRuleLayout.getVisibility());
        assertEquals("Fare rules", coupon.checkRuleText.getText().toString());

        // Two clicks in a row must reach the listener only once, so the count stays 1.
        coupon.checkRuleLayout.performClick();
        coupon.checkRuleLayout.performClick();
        assertEquals(1, ruleClicks);
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnAmount() {
        PayDetailAdapter.PayDetailHolder holder = bound(2);
        // The same holder bound first to the coupon and then to the base fare must hide the minus
        // amount and show the plain one again.
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemAmount.getVisibility());
        assertEquals(View.GONE, holder.itemAmountMinus.getVisibility());
        // Bound back to the coupon, the plain amount is hidden again.
        adapter.onBindViewHolder(holder, 2);
        assertEquals(View.GONE, holder.itemAmount.getVisibility());
    }

    @Test
    public void withoutRuleTextTheLastRowHasNoLink() {
        // With empty rule text even the last row shows no link.
        adapter.setCheckRuleText("");
        assertEquals(View.GONE, bound(2).checkRuleLayout.getVisibility());
        // A null list gives zero rows rather than an exception.
        adapter.setEntities(null);
        assertEquals(0, adapter.getItemCount());
    }
}
