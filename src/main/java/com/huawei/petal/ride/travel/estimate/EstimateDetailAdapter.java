/*
 * Shows estimate breakdown rows, each a tip label and an amount, in a list that uses one item
 * layout for every position. onDataListChanged swaps in a new list and redraws it, and bindItem
 * reads the row at the bound position and fills the two text views.
 */
package com.huawei.petal.ride.travel.estimate;

import androidx.databinding.ViewDataBinding;

import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.commonui.databind.DataBoundMultipleListAdapter;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.ItemEstimateDetailBinding;

import java.util.ArrayList;
import java.util.List;

public class EstimateDetailAdapter extends DataBoundMultipleListAdapter<EstimateDetailBean> {
    /**
     * Public, and replaced as a whole by onDataListChanged; getItemCount treats null as zero rows.
     */
    public List<EstimateDetailBean> estimateDetails = new ArrayList<>();

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_estimate_detail;
    }

    @Override
    public void bindItem(ViewDataBinding viewDataBinding, int i) {
        EstimateDetailBean detail = estimateDetails.get(i);
        // A null entry leaves that row's views as they were.
        if (detail == null) {
            return;
        }

        if (viewDataBinding instanceof ItemEstimateDetailBinding) {
            ItemEstimateDetailBinding binding = (ItemEstimateDetailBinding) viewDataBinding;
            binding.tipText.setText(detail.getTip());
            binding.amountText.setText(detail.getAmount());
        }
    }

    @Override
    public void onDataListChanged(ArrayList<EstimateDetailBean> arrayList) {
        // A null or empty list is ignored, so the rows shown before stay in place.
        if (ValidateUtil.isEmptyCollection(arrayList)) {
            return;
        }

        this.estimateDetails = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return estimateDetails == null ? 0 : estimateDetails.size();
    }
}
