package com.huawei.maps.businessbase.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of ugc_recommendation_flow_title, the title of the UGC recommendation flow. No code reads a view or variable of it: the binding holds only
 * its root.
 */
public abstract class UgcRecommendationFlowTitleBinding extends ViewDataBinding {

    public UgcRecommendationFlowTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
