/*
 * Binds a list of payment channel beans into rows of the secret_free_payment_list_item layout, one
 * row per bean, each showing the bean's display text. onDataChanged swaps in the list and redraws.
 * bindItem fills a row and wires its click to the listener registered through
 * setOnItemClickListener.
 */
package com.huawei.petal.ride.travel.mine.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.commonui.databind.DataBoundMultipleListAdapter;
import com.huawei.maps.commonui.databind.OnItemClickListener;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.SecretFreePaymentListItemBinding;
import com.huawei.petal.ride.travel.mine.bean.SecretFreePayChannelBean;

import java.util.ArrayList;
import java.util.List;

public class SecretFreePaymentAdapter extends DataBoundMultipleListAdapter<SecretFreePayChannelBean> {
    /**
     * Replaced by reference on each onDataChanged call; getItemCount treats null as zero rows.
     */
    public List<SecretFreePayChannelBean> payChannels = new ArrayList<>();

    @Override
    public void bindItem(ViewDataBinding binding, int position) {
        if (binding != null && binding instanceof SecretFreePaymentListItemBinding) {
            // Positions past the end bind nothing: position 3 against a 3-item list, whose last
            // index is 2, returns here.
            if (position > payChannels.size() - 1) {
                return;
            }
            SecretFreePayChannelBean selectPayChannelBean = payChannels.get(position);
            SecretFreePaymentListItemBinding channelsBinding = (SecretFreePaymentListItemBinding) binding;
            channelsBinding.rootLayout.setVisibility(View.VISIBLE);

            channelsBinding.channelNameText.setText(selectPayChannelBean.getShowPactChannel());
            // The bean and position are captured when the row is bound, while the listener itself
            // is read only when the row is clicked.
            binding.getRoot().setOnClickListener(v -> dispatchItemClick(selectPayChannelBean, position, v));
        }
    }

    @Override
    public void onDataChanged(List<SecretFreePayChannelBean> list) {
        super.onDataChanged(list);
        this.payChannels = list;
        LogM.logWarning("SecretFreePaymentAdapter", "list size : " + payChannels.size());
        // Redraws every row, since no per-item difference is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return payChannels == null ? 0 : payChannels.size();
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.secret_free_payment_list_item;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener<SecretFreePayChannelBean> listener) {
        super.setOnItemClickListener(listener);
    }

    private void dispatchItemClick(SecretFreePayChannelBean secretFreePayBean, int pos, View inflate) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(secretFreePayBean, pos);
        }
    }
}
