/*
 * Large-image banner ad slot: it keeps SYBaseLoopAdsAdapter's behaviour and only swaps in the
 * banner ads item layout for normal banner cells.
 */
package com.huawei.lives.widget.component.subadapter;

import android.view.ViewGroup;

import com.huawei.lives.widget.component.base.BaseViewHolder;

/**
 * 带有大图的广告位
 */
public class BigBannerAdsAdapter extends SYBaseLoopAdsAdapter {

    @Override
    public BaseViewHolder onCreateNormalBannerViewHolder(ViewGroup parent) {
        return  BaseViewHolder.get(parent, com.huawei.lives.R.layout.component_banner_ads_item_layout);
    }
}
