package com.huawei.maps.businessbase.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of ugc_recommendation_flow, the UGC recommendation flow. No code reads a view or variable of it: the binding holds only
 * its root.
 */
public abstract class UgcRecommendationFlowBinding extends ViewDataBinding {

    public UgcRecommendationFlowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
