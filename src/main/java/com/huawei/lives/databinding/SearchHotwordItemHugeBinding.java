/*
 * Declares the root view reference and the two bindable variables of the hot word item layout: the
 * view model and the hot word row. The subclass passes the root layout in and keeps its own child
 * view references.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.controller.expose.layout.SearchGuidAssociateLayout;
import com.huawei.lives.ui.model.search.SearchHotWordRow;
import com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel;

public abstract class SearchHotwordItemHugeBinding extends ViewDataBinding {
    @NonNull
    public final SearchGuidAssociateLayout rootLayout;
    @Bindable
    public SearchGuidAssociateViewModel mViewModel;
    @Bindable
    public SearchHotWordRow mHotWord;
    public SearchHotwordItemHugeBinding(Object _bindingComponent, View _root, int _localFieldCount, SearchGuidAssociateLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
