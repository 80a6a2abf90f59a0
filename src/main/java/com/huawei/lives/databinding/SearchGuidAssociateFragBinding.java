package com.huawei.lives.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel;
import com.huawei.lives.viewmodel.search.SearchMainViewModel;

/**
 * Binding for the fragment layout whose container hosts the guide layout and the keyword result
 * layout. Both view models are supplied through the abstract setters.
 */
public abstract class SearchGuidAssociateFragBinding extends ViewDataBinding {

    /**
     * The main layout
     */
    @NonNull
    public final FrameLayout container;

    /**
     * The guide layout
     */
    @NonNull
    public final SearchGuidLayoutBinding guidLayoutBinding;

    /**
     * The search keyword result layout
     */
    @NonNull
    public final SearchKeywordResultLayoutBinding keywordResultLayoutBinding;

    /**
     * These fields must be assigned through the setters. Writing them directly marks nothing
     * dirty, so the views are not refreshed.
     */
    @Bindable
    public SearchMainViewModel mainViewModel;

    @Bindable
    public SearchGuidAssociateViewModel guidViewModel;

    /**
     * Constructor
     *
     * @param bindingComponent binding component
     * @param view             view instance
     * @param localFieldCount  local field count
     * @param container        main container
     * @param guidLayout       guide layout
     * @param resultLayout     search result layout
     */
    public SearchGuidAssociateFragBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout container, SearchGuidLayoutBinding guidLayout, SearchKeywordResultLayoutBinding resultLayout) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
        this.guidLayoutBinding = guidLayout;
        this.keywordResultLayoutBinding = resultLayout;
    }

    /**
     * Sets the search main view model
     *
     * @param model search main view model
     */
    public abstract void setMainViewModel(@Nullable SearchMainViewModel model);

    /**
     * Sets the guide view model
     *
     * @param model guide view model
     */
    public abstract void setGuidViewModel(@Nullable SearchGuidAssociateViewModel model);
}
