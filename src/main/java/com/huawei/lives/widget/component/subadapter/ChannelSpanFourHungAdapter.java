/*
 * Four-per-row variant of ChannelSpanHungAdapter: it reports a span count of 4 and inflates the
 * hung channel item layout for every cell.
 */
package com.huawei.lives.widget.component.subadapter;

import android.view.ViewGroup;

import com.huawei.lives.R;
import com.huawei.lives.widget.component.base.BaseViewHolder;

public class ChannelSpanFourHungAdapter extends ChannelSpanHungAdapter {
    @Override
    public int getSpanCount() {
        return 4;
    }

    @Override
    public BaseViewHolder onCreateSubViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.get(parent, R.layout.component_channel_span_item_hung_layout);
    }

}
