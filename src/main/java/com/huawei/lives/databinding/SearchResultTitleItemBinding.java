/*
 * Declares the bindable variables of a search result title row (search view model, result model,
 * show-title flag) and passes the view tree to the base binding.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.model.SearchResultModel;
import com.huawei.lives.viewmodel.search.SearchResultViewModel;

public abstract class SearchResultTitleItemBinding extends ViewDataBinding {

    @Bindable
    public SearchResultViewModel mViewModel;
    @Bindable
    public SearchResultModel mModel;
    @Bindable
    public Boolean mShowTitle;

    public SearchResultTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }

}
