package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel;

/**
 * Base binding of search_guid_layout_huge (the search guide at the largest font sizes): the hot
 * search, history and ranking includes that SearchGuidLayoutHugeBindingImpl passes up, in the order
 * of its constructor call.
 */
public abstract class SearchGuidLayoutHugeBinding extends ViewDataBinding {

    @NonNull
    public final HotSearchLayoutBinding mhotSearchBinding;

    @NonNull
    public final SearchHistoryLayoutHugeBinding msearchHistoryBinding;

    @NonNull
    public final SearchSrvRankingLayoutBinding msearchRankingBinding;

    @Bindable
    public boolean mShowGuide;

    @Bindable
    public SearchGuidAssociateViewModel mViewModel;

    public SearchGuidLayoutHugeBinding(Object bindingComponent, View root, int localFieldCount,
        HotSearchLayoutBinding hotSearchBinding, SearchHistoryLayoutHugeBinding searchHistoryBinding,
        SearchSrvRankingLayoutBinding searchRankingBinding) {
        super(bindingComponent, root, localFieldCount);
        this.mhotSearchBinding = hotSearchBinding;
        this.msearchHistoryBinding = searchHistoryBinding;
        this.msearchRankingBinding = searchRankingBinding;
    }

    public abstract void setShowGuide(boolean showGuide);

    public abstract void setViewModel(@Nullable SearchGuidAssociateViewModel viewModel);
}
