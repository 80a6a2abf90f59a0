/*
 * Holds the bound view and variables of one service ranking row: the item layout passed in by the
 * constructor, plus bindable fields for the row's ranking item model and the guidance view model.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.controller.expose.layout.SearchSrvRankingSrvItemLayout;
import com.huawei.lives.ui.model.search.SearchGuideSrvRankingItemModel;
import com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel;

public abstract class SearchSrvRankingSrvitemBinding extends ViewDataBinding {

    @NonNull
    public final SearchSrvRankingSrvItemLayout itemLayout;

    @Bindable
    public SearchGuideSrvRankingItemModel mModel;
    @Bindable
    public SearchGuidAssociateViewModel mViewModel;

    public SearchSrvRankingSrvitemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SearchSrvRankingSrvItemLayout itemLayout) {
        super(_bindingComponent, _root, _localFieldCount
            );
        // The layout is stored once from the constructor argument and is final afterwards.
        this.itemLayout = itemLayout;
    }

}
