/*
 * Declares the views and the bindable view model for the search result screen: a FrameLayout
 * container, the included search bar's binding and the root LinearLayout, all fixed at
 * construction. A concrete subclass fills them from its inflated slots and implements setViewModel
 * to store the model and schedule a rebind.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.search.SearchResultViewModel;

public abstract class SearchResultActivityBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final SearchBarBinding searchBar;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Read by the subclass's executeBindings and handed to the search bar; it is assigned through
     * setViewModel.
     */
    @Bindable
    public SearchResultViewModel viewModel;

    public SearchResultActivityBinding(Object _bindingComponent, View _root,
                                          int _localFieldCount, FrameLayout container, SearchBarBinding searchBar,
                                          LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.searchBar = searchBar;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(@Nullable SearchResultViewModel viewModel);
}
