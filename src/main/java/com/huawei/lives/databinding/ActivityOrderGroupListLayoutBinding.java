/*
 * Declares the typed view references and bindable variables for the recycler-view form of the
 * order-group screen: a grid, an EmuiHwRecyclerView, an included progress binding, an image, a
 * network view and a notice container. The adapter is a BaseRecyclerViewBindingAdapter. setAdapter
 * and setViewModel are abstract, so a subclass decides how storing each value leads to a rebind.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.ui.homepage.view.CommonImageView;
import com.huawei.lives.ui.adapter.base.BaseRecyclerViewBindingAdapter;
import com.huawei.lives.viewmodel.OrderGroupViewModel;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.emui.EmuiHwRecyclerView;

public abstract class ActivityOrderGroupListLayoutBinding extends ViewDataBinding {

    @NonNull
    public final HwGridLayout gridLayout;

    @NonNull
    public final EmuiHwRecyclerView recyclerView;

    @NonNull
    public final IswHwProgressBinding progressBinding;

    @NonNull
    public final CommonImageView imageView;

    @NonNull
    public final View networkView;

    @NonNull
    public final RelativeLayout noticeContainer;

    /**
     * The subclass constructor passes in the mapped views; localFieldCount is the number of
     * objects it observes.
     */
    public ActivityOrderGroupListLayoutBinding(Object bindingComponent, View root, int localFieldCount, HwGridLayout gridLayout, EmuiHwRecyclerView recyclerView, IswHwProgressBinding progressBinding
            , CommonImageView imageView, View networkView, RelativeLayout noticeContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.gridLayout = gridLayout;
        this.recyclerView = recyclerView;
        this.progressBinding = progressBinding;
        this.imageView = imageView;
        this.networkView = networkView;
        this.noticeContainer = noticeContainer;
    }

    /**
     * Subclasses must implement this setter; it is how the adapter is meant to reach the recycler
     * view.
     */
    public abstract void setAdapter(@Nullable BaseRecyclerViewBindingAdapter adapter);

    /**
     * This public field can also be written directly, which skips setAdapter and so skips whatever
     * that setter schedules.
     */
    @Bindable
    public BaseRecyclerViewBindingAdapter adapter;

    /**
     * Like setAdapter, this setter is left to a subclass to implement.
     */
    public abstract void setViewModel(@Nullable OrderGroupViewModel viewModel);

    @Bindable
    public OrderGroupViewModel viewModel;
}
