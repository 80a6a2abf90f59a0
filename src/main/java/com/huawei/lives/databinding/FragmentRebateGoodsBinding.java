/*
 * Holds the views of the rebate goods fragment layout together with a bindable
 * RebateGoodsViewModel. The views are a root ConstraintLayout, a refresh layout, a RecyclerView
 * and four included bindings for progress, no data, network setup and server error. The class only
 * assigns these references in its constructor and contains no binding logic of its own.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lives.viewmodel.RebateGoodsViewModel;
import com.huawei.lives.widget.HwSmartRefreshLayout;

public abstract class FragmentRebateGoodsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final IncludeSetNetworkLayoutBinding networkBinding;
    /**
     * The constructor does not set this, so it starts null until something assigns it.
     */
    @Bindable
    public RebateGoodsViewModel mViewModel;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final IncludeServerErrorLayoutBinding serverErrorBinding;
    @NonNull
    public final HwSmartRefreshLayout refreshLayout;
    @NonNull
    public final CommonNoDataBinding noDataBinding;
    @NonNull
    public final IswHwProgressBinding progressBinding;

    /**
     * Parameter order differs from field order, so subclasses must pass the views in exactly this
     * sequence. localFieldCount is passed unchanged to ViewDataBinding.
     */
    public FragmentRebateGoodsBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout constraintLayout, RecyclerView recyclerView, IswHwProgressBinding iswHwProgressBinding, CommonNoDataBinding commonNoDataBinding, IncludeSetNetworkLayoutBinding includeSetNetworkLayoutBinding, HwSmartRefreshLayout hwSmartRefreshLayout, IncludeServerErrorLayoutBinding includeServerErrorLayoutBinding) {
        // Each reference is assigned once here and, being final, can never point to another view
        // afterwards.
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.progressBinding = iswHwProgressBinding;
        this.noDataBinding = commonNoDataBinding;
        this.networkBinding = includeSetNetworkLayoutBinding;
        this.refreshLayout = hwSmartRefreshLayout;
        this.serverErrorBinding = includeServerErrorLayoutBinding;
    }
}
