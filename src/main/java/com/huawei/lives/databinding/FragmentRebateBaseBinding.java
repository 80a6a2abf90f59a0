/*
 * Declares the view handles for the rebate fragment: a content view, a recycler view, and error,
 * no-content and network-setting layouts held as included bindings. A concrete subclass looks
 * these up, passes them to the constructor, and implements setViewModel to store the view model in
 * mViewModel.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lives.ui.rebate.fragment.RebateFragmentViewModel;

public abstract class FragmentRebateBaseBinding extends ViewDataBinding {

    @NonNull
    public final View contentView;

    @NonNull
    public final FragmentRebateErrorLayoutBinding rebateErrorLayout;

    @NonNull
    public final FragmentRebateNoContentLayoutBinding noContentLayout;

    @NonNull
    public final IncludeSetNetworkFragmentLayoutBinding setNetworkLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    public RebateFragmentViewModel mViewModel;

    /**
     * The error layout binding comes before contentView in this parameter list, unlike the field
     * order, so callers must follow this positional order.
     */
    public FragmentRebateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        FragmentRebateErrorLayoutBinding rebateErrorLayout, View contentView,
                                        FragmentRebateNoContentLayoutBinding noContentLayout,
                                        IncludeSetNetworkFragmentLayoutBinding setNetworkLayout,
                                        RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rebateErrorLayout = rebateErrorLayout;
        this.contentView = contentView;
        this.noContentLayout = noContentLayout;
        this.setNetworkLayout = setNetworkLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable RebateFragmentViewModel viewModel);
}
