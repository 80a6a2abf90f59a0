/*
 * Declares the binding for a larger variant of the rebate screen, with the same members as the
 * standard layout except that the recycler view is held as recyclerViewHuge. A subclass passes the
 * located views to the constructor and implements setViewModel; callers reach the views through
 * these final fields.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.databinding.Bindable;

public abstract class ActivityRebateLayoutHugeBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Holds the view model that the bindings read; assign it through setViewModel so the change is
     * recorded and a rebind is scheduled.
     */
    @Bindable
    public com.huawei.lives.ui.rebate.activity.RebateViewModel mViewModel;
    @androidx.annotation.NonNull
    public final com.huawei.lives.ui.rebate.nestedscroll.CommonNestedScrollParent nestedScrollParent;
    @androidx.annotation.NonNull
    public final com.huawei.lives.ui.rebate.nestedscroll.CommonNestedRecyclerView recyclerViewHuge;
    @androidx.annotation.NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @androidx.annotation.NonNull
    public final com.huawei.lives.databinding.IncludeServerErrorLayoutBinding serverErrorLayout;
    @androidx.annotation.NonNull
    public final com.huawei.lives.databinding.IswHwProgressBinding progressLayout;

    public ActivityRebateLayoutHugeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.huawei.lives.ui.rebate.nestedscroll.CommonNestedScrollParent nestedScrollParent
        , com.huawei.lives.ui.rebate.nestedscroll.CommonNestedRecyclerView recyclerViewHuge
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , com.huawei.lives.databinding.IncludeServerErrorLayoutBinding serverErrorLayout
        , com.huawei.lives.databinding.IswHwProgressBinding progressLayout
    ) {
        // The count given here sizes the base class's table of observed fields and must cover
        // every local field id the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.nestedScrollParent = nestedScrollParent;
        this.recyclerViewHuge = recyclerViewHuge;
        this.refreshLayout = refreshLayout;
        this.serverErrorLayout = serverErrorLayout;
        this.progressLayout = progressLayout;
    }
    
    /**
     * The annotation allows null, so an implementation must handle a missing model when it
     * rebinds.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable com.huawei.lives.ui.rebate.activity.RebateViewModel viewModel);
}
