/*
 * Declares view references for a rebate goods search screen: a constraint root, a list, a refresh
 * layout, and bindings for the included progress, no-result, network setup and server error
 * layouts, plus a bindable RebateGoodsViewModel slot. The constructor only passes the component,
 * root and local field count to ViewDataBinding and stores each reference. Binding values to these
 * views is left to the subclass that implements setRebateGoodsViewModel.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lives.viewmodel.RebateGoodsViewModel;
import com.huawei.lives.widget.HwSmartRefreshLayout;

public abstract class SearchRebateFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final HwSmartRefreshLayout refreshLayout;

    @NonNull
    public final IncludeServerErrorLayoutBinding serverErrorBinding;

    @NonNull
    public final IswHwProgressBinding progressBinding;

    @NonNull
    public final IncludeSetNetworkLayoutBinding setNetworkBinding;

    @NonNull
    public final SearchResultNoResultBinding noResultBinding;

    @Bindable
    public RebateGoodsViewModel rebateGoodsViewModel;

    /**
     * The parameter order differs from the field order (progress, no result, network, refresh,
     * server error), so callers must pass the references in this order or the casts and
     * assignments will mismatch.
     */
    public SearchRebateFragmentBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout constraintLayout, RecyclerView recyclerView,
            IswHwProgressBinding iswHwProgressBinding, SearchResultNoResultBinding searchResultNoResultBinding,
            IncludeSetNetworkLayoutBinding includeSetNetworkLayoutBinding, HwSmartRefreshLayout hwSmartRefreshLayout,
            IncludeServerErrorLayoutBinding includeServerErrorLayoutBinding) {
        super(bindingComponent, root, localFieldCount);
        rootLayout = constraintLayout;
        this.recyclerView = recyclerView;
        progressBinding = iswHwProgressBinding;
        noResultBinding = searchResultNoResultBinding;
        setNetworkBinding = includeSetNetworkLayoutBinding;
        refreshLayout = hwSmartRefreshLayout;
        serverErrorBinding = includeServerErrorLayoutBinding;
    }

    public abstract void setRebateGoodsViewModel(@Nullable RebateGoodsViewModel rebateGoodsViewModel);
}
