/*
 * Abstract binding for the searching state, holding only the search view model as a bindable
 * variable.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.search.SearchResultViewModel;

public abstract class SearchResultSearchingBinding extends ViewDataBinding {

    @Bindable
    public SearchResultViewModel viewModel;

    public SearchResultSearchingBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the view model and schedule a rebind of the views that depend on it.
     */
    public abstract void setViewModel(@Nullable SearchResultViewModel viewModel);

}
