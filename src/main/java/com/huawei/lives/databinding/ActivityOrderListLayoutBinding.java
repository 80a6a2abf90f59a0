/*
 * Abstract data binding for the order list screen: it holds the views the layout exposes and the
 * bindable order list view model, while the implementing subclass looks up the views, observes the
 * view model's live data and pushes it into them.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.ui.usercenter.view.RefreshableView;
import com.huawei.lives.viewmodel.OrderListViewModel;
import com.huawei.lives.widget.HwGridLayout;

public abstract class ActivityOrderListLayoutBinding extends ViewDataBinding {

    @NonNull
    public final HwGridLayout orderGrid;
    @NonNull
    public final View movProgressBar;
    @NonNull
    public final ImageView orderIcon;
    @NonNull
    public final RefreshableView refreshView;
    @NonNull
    public final RelativeLayout noticeLayout;
    @NonNull
    public final View emptyView;

    /**
     * Read by the subclass's executeBindings; setViewModel is what marks it dirty and requests a
     * rebind, so assigning the field alone does not update the views.
     */
    @Bindable
    protected OrderListViewModel viewModel;

    /**
     * The views arrive already looked up by the subclass from the layout's bindings array; this
     * constructor only keeps them.
     */
    protected ActivityOrderListLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, HwGridLayout orderGrid, View movProgressBar, ImageView orderIcon, RefreshableView refreshView, RelativeLayout noticeLayout, View emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.orderGrid = orderGrid;
        this.movProgressBar = movProgressBar;
        this.orderIcon = orderIcon;
        this.refreshView = refreshView;
        this.noticeLayout = noticeLayout;
        this.emptyView = emptyView;

    }

    public abstract void setViewModel(@Nullable OrderListViewModel viewModel);

}
