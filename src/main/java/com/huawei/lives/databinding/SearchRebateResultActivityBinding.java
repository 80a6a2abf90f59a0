/*
 * Declares the view fields and the bindable view-model variable for a layout with a tab bar, a
 * ViewPager2, a search bar, two linear layouts, a frame and four included layouts: progress, no
 * result, network settings and server error. The constructor assigns each field once, and
 * subclasses supply setViewModel.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.lives.viewmodel.search.SearchRebateResultViewModel;
import com.huawei.lives.widget.TabLayoutEx;

public abstract class SearchRebateResultActivityBinding extends ViewDataBinding {

    @NonNull
    public final TabLayoutEx tabLayout;

    @NonNull
    public final IswHwProgressBinding progressBinding;

    @NonNull
    public final SearchResultNoResultBinding noResultBinding;

    @NonNull
    public final IncludeSetNetworkLayoutBinding setNetworkLayoutBinding;

    @NonNull
    public final LinearLayout networkErrorLayout;

    @NonNull
    public final FontSearchBarBinding searchBar;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final LinearLayout resultLayout;

    @NonNull
    public final IncludeServerErrorLayoutBinding serverErrorLayoutBinding;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Holds the current view model; it may be null.
     */
    @Bindable
    public SearchRebateResultViewModel mViewModel;

    /**
     * The local field count goes to ViewDataBinding, which sizes its observer slots from it; the
     * views and included bindings arrive already mapped and are stored as they are.
     */
    public SearchRebateResultActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TabLayoutEx tabLayout, IswHwProgressBinding progressBinding, SearchResultNoResultBinding noResultBinding
        , IncludeSetNetworkLayoutBinding setNetworkLayoutBinding, LinearLayout networkErrorLayout
        , FontSearchBarBinding searchBar, FrameLayout contentFrame, LinearLayout resultLayout
        , IncludeServerErrorLayoutBinding serverErrorLayoutBinding, ViewPager2 viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.progressBinding = progressBinding;
        this.noResultBinding = noResultBinding;
        this.setNetworkLayoutBinding = setNetworkLayoutBinding;
        this.networkErrorLayout = networkErrorLayout;
        this.searchBar = searchBar;
        this.contentFrame = contentFrame;
        this.resultLayout = resultLayout;
        this.serverErrorLayoutBinding = serverErrorLayoutBinding;
        this.viewPager = viewPager;
    }

    /**
     * Setter for the layout's view-model variable, which subclasses must implement.
     */
    public abstract void setViewModel(@Nullable SearchRebateResultViewModel viewModel);

}
