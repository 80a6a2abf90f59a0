/*
 * Declares the binding for a tab fragment page: a bindable BaseTabFragmentViewModel plus final
 * references to its container layouts, a HwSmartRefreshLayout, a ComponentView and three nested
 * bindings for included error, progress and head layouts. The constructor only stores the views
 * and nested bindings that the subclass passes in, and no setter for viewModel is declared here.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.BaseTabFragmentViewModel;
import com.huawei.lives.widget.HwSmartRefreshLayout;
import com.huawei.lives.widget.component.ComponentView;

public abstract class FragmentTabLayoutBinding extends ViewDataBinding {


    @Bindable

    public BaseTabFragmentViewModel viewModel;

    @NonNull
    public  final  RelativeLayout rootLayout;

    @NonNull
    public  final  LinearLayout tabContainer;

    @NonNull
    public  final  HwSmartRefreshLayout refreshLayout;

    @NonNull
    public  final  RelativeLayout contentLayout;

    /**
     * A nested binding rather than a view: the included layout's own views are reached through
     * this object.
     */
    @NonNull
    public  final  IncludeServerErrorLayoutBinding serverErrorLayout;

    @NonNull
    public  final  ComponentView componentView;

    @NonNull
    public  final  IswHwProgressBinding progressBar;

    @NonNull
    public  final  ViewHeadLayoutBinding headLayout;

    /**
     * localFieldCount goes straight to ViewDataBinding as the number of observable fields the
     * subclass watches.
     */
    public FragmentTabLayoutBinding(
            final Object bindingComponent, final View root, final int localFieldCount,
            final RelativeLayout rootLayout,
            final LinearLayout tabContainer,
            final HwSmartRefreshLayout refreshLayout,
            final RelativeLayout contentLayout,
            final IncludeServerErrorLayoutBinding serverErrorLayout,
            final ComponentView componentView,
            final IswHwProgressBinding progressBar,
            final ViewHeadLayoutBinding headLayout) {
        // Each reference is final and set once here, so it stays fixed for the life of the
        // binding.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.tabContainer = tabContainer;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        this.serverErrorLayout = serverErrorLayout;
        this.componentView = componentView;
        this.progressBar = progressBar;
        this.headLayout = headLayout;
    }
}
