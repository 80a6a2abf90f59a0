/*
 * Holds the views and bindable values of the service ranking block in search guidance: a ranking
 * layout and its recycler view passed in by the constructor, a show-ranking-list flag and the
 * guidance view model. setViewModel is abstract so the implementation can register the view model,
 * store it and rebind.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel;

public abstract class SearchSrvRankingLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rankingLayout;
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    public boolean mShowRankingList;
    @Bindable
    public SearchGuidAssociateViewModel mViewModel;

    public SearchSrvRankingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rankingLayout
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.rankingLayout = rankingLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable SearchGuidAssociateViewModel viewModel);

}
