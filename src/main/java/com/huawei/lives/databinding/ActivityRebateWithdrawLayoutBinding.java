/*
 * Declares the binding for the rebate withdraw screen: a content FrameLayout plus a bindable
 * RebateWithdrawViewModel that subclasses receive through setViewModel.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.ui.rebate.activity.RebateWithdrawViewModel;

public abstract class ActivityRebateWithdrawLayoutBinding extends ViewDataBinding {

    @Bindable
    public RebateWithdrawViewModel mViewModel;
    @NonNull
    public final FrameLayout contentLayout;

    public ActivityRebateWithdrawLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout contentLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
    }

    /**
     * Implementations take the screen's view model, which the annotation allows to be null.
     */
    public abstract void setViewModel(@Nullable RebateWithdrawViewModel viewModel);
}
