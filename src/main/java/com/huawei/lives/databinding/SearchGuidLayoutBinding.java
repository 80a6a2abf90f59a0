package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel;
import com.huawei.lives.widget.nestedstaggered.SearchNestedComponentView;

/**
 * Binding for the guide area, which holds the history, hot search and service ranking includes
 * plus the nested component view.
 */
public abstract class SearchGuidLayoutBinding extends ViewDataBinding {

    /**
     * The hot search layout
     */
    @NonNull
    public final HotSearchLayoutBinding hotSearchLayoutBinding;

    /**
     * The nested component view
     */
    @NonNull
    public final SearchNestedComponentView nestedComponentView;

    /**
     * The history layout
     */
    @NonNull
    public final SearchHistoryLayoutBinding historyLayoutBinding;

    /**
     * The search srv ranking layout
     */
    @NonNull
    public final SearchSrvRankingLayoutBinding srvRankingLayoutBinding;

    /**
     * Assign this through setGuidViewModel so that its LiveData gets registered and a rebind is
     * requested.
     */
    @Bindable
    public SearchGuidAssociateViewModel guidViewModel;

    /**
     * Drives whether the content layout is visible or gone. Set it through setVisible so a rebind
     * is requested.
     */
    @Bindable
    public boolean visible;

    /**
     * Constructor
     *
     * @param bindingComponent binding component instance
     * @param view             view instance
     * @param localFieldCount  local field count
     * @param hotSearchLayout  hot layout instance
     * @param componentView    nested component view
     * @param historyLayout    history layout instance
     * @param srvRankingLayout service ranking layout instance
     */
    public SearchGuidLayoutBinding(
            Object bindingComponent, View view, int localFieldCount, HotSearchLayoutBinding hotSearchLayout,
            SearchNestedComponentView componentView, SearchHistoryLayoutBinding historyLayout, SearchSrvRankingLayoutBinding srvRankingLayout) {
        super(bindingComponent, view, localFieldCount);
        this.hotSearchLayoutBinding = hotSearchLayout;
        this.nestedComponentView = componentView;
        this.historyLayoutBinding = historyLayout;
        this.srvRankingLayoutBinding = srvRankingLayout;
    }

    /**
     * Sets the guide view model
     *
     * @param model guide view model
     */
    public abstract void setGuidViewModel(@Nullable SearchGuidAssociateViewModel model);

    /**
     * Sets if the guide is visible
     *
     * @param flag visible flag
     */
    public abstract void setVisible(boolean flag);
}
