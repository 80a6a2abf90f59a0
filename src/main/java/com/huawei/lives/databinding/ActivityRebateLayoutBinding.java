/*
 * Declares the binding for the rebate screen: typed references to its nested-scroll parent,
 * recycler view and refresh layout, two included layouts, and the bindable view model. A subclass
 * passes the located views into the constructor and supplies setViewModel, which stores the model
 * and schedules a rebind.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.databinding.Bindable;

public abstract class ActivityRebateLayoutBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Read by the implementation on each rebind; assign it through setViewModel so the change is
     * flagged and rebound rather than set directly.
     */
    @Bindable
    public com.huawei.lives.ui.rebate.activity.RebateViewModel mViewModel;
    @androidx.annotation.NonNull
    public final com.huawei.lives.ui.rebate.nestedscroll.CommonNestedScrollParent nestedScrollParent;
    @androidx.annotation.NonNull
    public final com.huawei.lives.ui.rebate.nestedscroll.CommonNestedRecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    /**
     * Included layouts are held as their own bindings, so their views are reached through these
     * objects rather than as plain views.
     */
    @androidx.annotation.NonNull
    public final com.huawei.lives.databinding.IncludeServerErrorLayoutBinding serverErrorLayout;
    @androidx.annotation.NonNull
    public final com.huawei.lives.databinding.IswHwProgressBinding progressLayout;

    public ActivityRebateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.huawei.lives.ui.rebate.nestedscroll.CommonNestedScrollParent nestedScrollParent
        , com.huawei.lives.ui.rebate.nestedscroll.CommonNestedRecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , com.huawei.lives.databinding.IncludeServerErrorLayoutBinding serverErrorLayout
        , com.huawei.lives.databinding.IswHwProgressBinding progressLayout
    ) {
        // _localFieldCount sizes the base class's table of observed fields, one entry per local
        // field id the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.nestedScrollParent = nestedScrollParent;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.serverErrorLayout = serverErrorLayout;
        this.progressLayout = progressLayout;
    }
    
    public abstract void setViewModel(@androidx.annotation.Nullable com.huawei.lives.ui.rebate.activity.RebateViewModel viewModel);
}
