/*
 * Takes all item behaviour from BaseHorizontalAdsAdapter and only picks the horizontal ads item
 * layout for each item view.
 */
package com.huawei.lives.widget.component.subadapter;

import android.view.ViewGroup;

import com.huawei.lives.R;
import com.huawei.lives.widget.component.base.BaseViewHolder;

/**
 * 横向ads组件的适配
 *
 */
public class HorizontalAdsSmallAdapter extends BaseHorizontalAdsAdapter {
    @Override
    public BaseViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.get(parent, R.layout.component_horizontal_ads_item_layout);
    }
}
