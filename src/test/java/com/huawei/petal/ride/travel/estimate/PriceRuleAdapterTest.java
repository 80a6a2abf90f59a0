/*
 * Tests PriceRuleAdapter and its nested PriceDetailAdapter by binding generated bindings onto
 * layouts inflated directly, with no RecyclerView. A section's title is its name and value joined
 * as they are written. Rebinding a row to another section gives it a new detail adapter. A null
 * rule or detail list counts as zero items.
 */
package com.huawei.petal.ride.travel.estimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.travel.init.response.bean.PriceRuleDetail;
import com.huawei.maps.travel.init.response.bean.PriceRuleSub;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.ItemPriceDetailBinding;
import com.huawei.petal.ride.databinding.ItemPriceDetailBindingImpl;
import com.huawei.petal.ride.databinding.ItemPriceRuleBinding;
import com.huawei.petal.ride.databinding.ItemPriceRuleBindingImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The fare rules screen: one row per rule section (name and value as its title) holding its own
 * list of name/value detail rows.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceRuleAdapterTest {
    private Context context;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        CommonUtil.init(context);
        // as PetalRideDelegate.initAppConfig sets it
        AppInitConfigUtil.setChannelId("product");
    }

    private View inflate(int layout) {
        // The FrameLayout supplies layout params, while attachToRoot false makes the row itself
        // the returned view.
        return LayoutInflater.from(context).inflate(layout, new FrameLayout(context), false);
    }

    private static PriceRuleDetail detail(String name, String value) {
        PriceRuleDetail detail = new PriceRuleDetail();
        detail.setName(name);
        detail.setValue(value);
        return detail;
    }

    /**
     * Copies the varargs details into an ArrayList, because setPriceSubDetail takes that list
     * type.
     */
    private static PriceRuleSub section(String name, String value, PriceRuleDetail... details) {
        PriceRuleSub section = new PriceRuleSub();
        section.setName(name);
        section.setValue(value);
        ArrayList<PriceRuleDetail> list = new ArrayList<>();
        for (PriceRuleDetail d : details) {
            list.add(d);
        }
        section.setPriceSubDetail(list);
        return section;
    }

    @Test
    public void eachSectionShowsItsTitleAndItsOwnDetailRows() {
        PriceRuleAdapter adapter = new PriceRuleAdapter();
        adapter.priceRules.add(section("Base fare ", "12 CNY", detail("Start", "10 CNY"), detail("Per km", "2 CNY")));
        // This section has an empty value and no details at all.
        adapter.priceRules.add(section("Long distance", "", new PriceRuleDetail[0]));
        assertEquals(2, adapter.getItemCount());

        // The binding is built with a null component straight on the inflated row.
        ItemPriceRuleBinding first = new ItemPriceRuleBindingImpl(null, inflate(R.layout.item_price_rule));
        adapter.bindItem(first, 0);
        // "Base fare " with its trailing space, plus "12 CNY", gives "Base fare 12 CNY".
        assertEquals("Base fare 12 CNY", first.ruleTitleText.getText().toString());
        PriceDetailAdapter details = (PriceDetailAdapter) first.priceDetailList.getAdapter();
        assertEquals(2, details.getItemCount());
        ItemPriceDetailBinding row = new ItemPriceDetailBindingImpl(null, inflate(R.layout.item_price_detail));
        // Position 1 is the second detail, "Per km".
        details.bindItem(row, 1);
        assertEquals("Per km", row.ruleNameText.getText().toString());
        assertEquals("2 CNY", row.ruleValueText.getText().toString());

        // a recycled row gets a fresh detail list: the heading-only section shows no details
        adapter.bindItem(first, 1);
        // "Long distance" plus an empty value leaves the name alone.
        assertEquals("Long distance", first.ruleTitleText.getText().toString());
        assertNotSame(details, first.priceDetailList.getAdapter());
        assertEquals(0, first.priceDetailList.getAdapter().getItemCount());
    }

    @Test
    public void noRulesOrNoDetailsShowNoRows() {
        PriceRuleAdapter adapter = new PriceRuleAdapter();
        // The list is set to null directly, to show that a null list counts as no rows rather than
        // throwing.
        adapter.priceRules = null;
        assertEquals(0, adapter.getItemCount());
        PriceDetailAdapter details = new PriceDetailAdapter();
        details.priceDetails = null;
        assertTrue(details.getItemCount() == 0);
    }
}
