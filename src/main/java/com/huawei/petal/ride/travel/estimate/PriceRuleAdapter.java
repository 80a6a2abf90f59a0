/*
 * Lists price rule sections, each a title row with its own nested list of detail lines. Every time
 * a row is bound, bindItem builds a new PriceDetailAdapter for that section and attaches it to the
 * row's inner list.
 */
package com.huawei.petal.ride.travel.estimate;

import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.databind.DataBoundMultipleListAdapter;
import com.huawei.maps.travel.init.response.bean.PriceRuleSub;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.ItemPriceRuleBinding;

import java.util.ArrayList;

public class PriceRuleAdapter extends DataBoundMultipleListAdapter<PriceRuleSub> {
    public ArrayList<PriceRuleSub> priceRules = new ArrayList<>();

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_price_rule;
    }

    @Override
    public void bindItem(ViewDataBinding viewDataBinding, int i) {
        if (viewDataBinding instanceof ItemPriceRuleBinding) {
            ItemPriceRuleBinding itemPriceRuleBinding = (ItemPriceRuleBinding) viewDataBinding;
            PriceRuleSub priceRuleSubBean = priceRules.get(i);
            // Name and value are concatenated with no separator.
            itemPriceRuleBinding.ruleTitleText.setText(priceRuleSubBean.getName() + priceRuleSubBean.getValue());
            PriceDetailAdapter priceDetailAdapter = new PriceDetailAdapter();
            // The details list is set before setAdapter, so the inner list sees its rows on its
            // first layout.
            priceDetailAdapter.priceDetails = priceRuleSubBean.getPriceSubDetail();
            itemPriceRuleBinding.priceDetailList.setAdapter(priceDetailAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return priceRules == null ? 0 : priceRules.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
