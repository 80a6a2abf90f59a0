package com.huawei.maps.businessbase.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of ugc_recommendation_refresh_layout, the refresh frame of the UGC recommendations. No code reads a view or variable of it: the binding holds only
 * its root.
 */
public abstract class UgcRecommendationRefreshLayoutBinding extends ViewDataBinding {

    public UgcRecommendationRefreshLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
