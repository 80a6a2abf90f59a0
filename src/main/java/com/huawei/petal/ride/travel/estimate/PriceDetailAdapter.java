/*
 * Lists the name and value lines of one price rule section, using a single item layout.
 * PriceRuleAdapter creates one of these per section row and assigns priceDetails directly, so this
 * adapter only reads that list.
 */
package com.huawei.petal.ride.travel.estimate;

import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.databind.DataBoundMultipleListAdapter;
import com.huawei.maps.travel.init.response.bean.PriceRuleDetail;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.ItemPriceDetailBinding;

import java.util.ArrayList;

public class PriceDetailAdapter extends
        DataBoundMultipleListAdapter<PriceRuleDetail> {
    /**
     * Public so the parent adapter can assign the section's list before attaching it; a null list
     * shows no rows.
     */
    public ArrayList<PriceRuleDetail> priceDetails = new ArrayList<>();

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_price_detail;
    }

    @Override
    public void bindItem(ViewDataBinding viewDataBinding, int position) {
        if (viewDataBinding instanceof ItemPriceDetailBinding) {
            ItemPriceDetailBinding itemPriceDetailBinding =
                    (ItemPriceDetailBinding) viewDataBinding;
            PriceRuleDetail priceRuleDetailBean = priceDetails.get(position);
            itemPriceDetailBinding.ruleNameText.setText(
                    priceRuleDetailBean.getName());
            itemPriceDetailBinding.ruleValueText.setText(
                    priceRuleDetailBean.getValue());
        }
    }

    @Override
    public int getItemCount() {
        return priceDetails == null ? 0 : priceDetails.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids are unique within the list but follow positions
        // rather than items.
        return position;
    }
}
