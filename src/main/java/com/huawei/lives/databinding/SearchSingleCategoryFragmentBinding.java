/*
 * Holds the views and bindable view model of the single-category search result fragment. The
 * recycler view and its refresh layout arrive through the constructor from the implementation's
 * mapped bindings, and setViewModel is left abstract.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.search.SearchResultViewModel;
import com.huawei.lives.widget.CustomRecyclerView;
import com.huawei.lives.widget.HwSmartRefreshLayout;

public abstract class SearchSingleCategoryFragmentBinding extends ViewDataBinding {

    @NonNull
    public final CustomRecyclerView recyclerView;
    @NonNull
    public final HwSmartRefreshLayout refreshLayout;

    @Bindable
    public SearchResultViewModel mViewModel;

    public SearchSingleCategoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomRecyclerView recyclerView
        , HwSmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    /**
     * The implementation stores the view model, marks its dirty bit and requests a rebind.
     */
    public abstract void setViewModel(@Nullable SearchResultViewModel viewModel);

}
