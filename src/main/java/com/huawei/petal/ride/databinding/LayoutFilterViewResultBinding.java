/*
 * Declares the filter result views, a root LinearLayout and two MapRecyclerViews, plus the alpha
 * and enabled values the generated subclass may bind.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapRecyclerView;

public abstract class LayoutFilterViewResultBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout filterRoot;

    @NonNull
    public final MapRecyclerView resultList;

    @NonNull
    public final MapRecyclerView secondResultList;

    /**
     * Applied by the subclass to the root layout's opacity when it changes or on a full rebind.
     */
    @Bindable
    public float alpha;

    @Bindable
    public boolean enabled;

    public LayoutFilterViewResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout filterRoot
        , MapRecyclerView resultList
        , MapRecyclerView secondResultList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterRoot = filterRoot;
        this.resultList = resultList;
        this.secondResultList = secondResultList;
    }
}
