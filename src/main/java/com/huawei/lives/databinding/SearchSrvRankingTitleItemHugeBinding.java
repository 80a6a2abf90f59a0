/*
 * Base type for the huge-size ranking title row binding; it holds only the two bindable variables
 * and no view fields.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.ui.model.search.SearchGuideSrvRankingItemModel;
import com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel;

public abstract class SearchSrvRankingTitleItemHugeBinding extends ViewDataBinding {

    public SearchSrvRankingTitleItemHugeBinding(Object _bindingComponent, View _root, int _localFieldCount) {

        // The local field count sets how many observable slots the subclass can register objects
        // in.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Bindable
    public SearchGuideSrvRankingItemModel mItemModel;

    @Bindable
    public SearchGuidAssociateViewModel mViewModel;
}
