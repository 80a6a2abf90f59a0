/*
 * Abstract binding for a sub-tab screen that keeps references to its scrolling and refresh
 * layouts, container, component view and placeholder, plus the bindings of two included layouts.
 * It also holds the bindable CommonSubTabViewModel, which a subclass applies through setViewModel.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.CommonSubTabViewModel;
import com.huawei.lives.widget.HwSmartRefreshLayout;
import com.huawei.lives.widget.nestedstaggered.NestedStaggeredComponentView;
import com.huawei.lives.widget.nestedstaggered.NestedStaggeredScrollingLayout;

public abstract class CommonSubTabFragmentBinding extends ViewDataBinding {
    @Bindable
    public CommonSubTabViewModel viewModel;
    @NonNull
    public final NestedStaggeredScrollingLayout scrollingLayout;
    @NonNull
    public final HwSmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout container;
    /**
     * Held as a binding rather than a view, so the included layout's views are reached through it.
     */
    @NonNull
    public final IncludeServerErrorLayoutBinding serverErrorLayout;
    @NonNull
    public final NestedStaggeredComponentView componentView;
    @NonNull
    public final IswHwProgressBinding progressBinding;
    @NonNull
    public final View placeholderView;

    /**
     * Only stores the given views and bindings; localFiledId is passed to the base class as the
     * count of observable local fields.
     */
    public CommonSubTabFragmentBinding(final Object object, final View view, final int localFiledId,
        final NestedStaggeredScrollingLayout scrolLayout, final HwSmartRefreshLayout refLayout,
        final RelativeLayout layout, final IncludeServerErrorLayoutBinding serverLayoutBind,
        final NestedStaggeredComponentView compView, final IswHwProgressBinding progressBinding,
        final View placeholder) {
        super(object, view, localFiledId);
        this.scrollingLayout = scrolLayout;
        this.refreshLayout = refLayout;
        this.container = layout;
        this.serverErrorLayout = serverLayoutBind;
        this.componentView = compView;
        this.progressBinding = progressBinding;
        this.placeholderView = placeholder;
    }

    public abstract void setViewModel(@Nullable CommonSubTabViewModel viewModel);
}
