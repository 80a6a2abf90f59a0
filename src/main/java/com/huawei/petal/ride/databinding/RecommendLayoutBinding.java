/*
 * Exposes the single recycler view of a recommendation list layout as a public final field; the
 * subclass supplies it and adds no bindable state.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapRecyclerView;

public abstract class RecommendLayoutBinding extends ViewDataBinding {
    @NonNull
    public final MapRecyclerView recommendList;

    public RecommendLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     MapRecyclerView recommendList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recommendList = recommendList;
    }
}
