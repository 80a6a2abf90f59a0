package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.ProductDetailsViewModel;

/**
 * Base for the product details foot layout. The buy button's text and its click action both come
 * from the bound view model.
 */
public abstract class ProductDetailsFootLayoutBinding extends ViewDataBinding {

    @Bindable
    public ProductDetailsViewModel viewModel;

    public ProductDetailsFootLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Sets the view model bound to this layout.
     *
     * @param viewModel
     *     value to be assigned to the viewModel
     */
    public abstract void setViewModel(@Nullable ProductDetailsViewModel viewModel);

}
