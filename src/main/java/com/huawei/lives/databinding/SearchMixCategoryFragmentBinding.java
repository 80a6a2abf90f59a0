/*
 * Declares the view references and the bindable view model slot for a layout with a custom list
 * and a refresh layout. The subclass implements setSearchResultViewModel, which stores the model
 * in mSearchResultViewModel and requests a rebind.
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

public abstract class SearchMixCategoryFragmentBinding extends ViewDataBinding {

    @NonNull
    public final CustomRecyclerView mRecyclerView;
    @NonNull
    public final HwSmartRefreshLayout mRefreshLayout;

    /**
     * Read by the implementing subclass each time it executes bindings.
     */
    @Bindable
    public SearchResultViewModel mSearchResultViewModel;

    public SearchMixCategoryFragmentBinding(Object bindingComponent, View root, int localFieldCount, CustomRecyclerView customRecyclerView,
            HwSmartRefreshLayout hwSmartRefreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.mRecyclerView = customRecyclerView;
        this.mRefreshLayout = hwSmartRefreshLayout;
    }

    public abstract void setSearchResultViewModel(@Nullable SearchResultViewModel searchResultViewModel);
}
