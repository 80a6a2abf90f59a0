/*
 * Takes all item behaviour from BaseHorizontalAdsAdapter and only picks the promotion style 12
 * layout for each item view.
 */
package com.huawei.lives.widget.component.subadapter;

import android.view.ViewGroup;

import com.huawei.lives.R;
import com.huawei.lives.widget.component.base.BaseViewHolder;

/**
 * 横向ads组件的适配layout
 *
 */
public class HorizontalAdsBigAdapter extends BaseHorizontalAdsAdapter {
    @Override
    public BaseViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.get(parent, R.layout.component_promotion_style12_item_layout);
    }
}
