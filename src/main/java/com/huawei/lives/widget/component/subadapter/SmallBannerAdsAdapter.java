/*
 * Loop ads adapter whose only override creates each normal banner item holder from the small
 * banner item layout.
 */
package com.huawei.lives.widget.component.subadapter;

import android.view.ViewGroup;

import com.huawei.lives.widget.component.base.BaseViewHolder;

/**
 * 小图卡banner适配器
 *
 */
public class SmallBannerAdsAdapter extends BaseLoopAdsAdapter {

    @Override
    public BaseViewHolder onCreateNormalBannerViewHolder(ViewGroup parent) {
        return BaseViewHolder.get(parent, com.huawei.lives.R.layout.component_small_banner_ads_item_layout);
    }
}
