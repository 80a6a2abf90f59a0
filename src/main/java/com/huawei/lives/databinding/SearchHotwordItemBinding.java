/*
 * Declares the hot word row binding: the root guide layout plus two bindable values, a
 * SearchHotWordRow holding up to two words and the view model that receives clicks. The concrete
 * subclass fills and observes them.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.controller.expose.layout.SearchGuidAssociateLayout;
import com.huawei.lives.ui.model.search.SearchHotWordRow;
import com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel;

public abstract class SearchHotwordItemBinding extends ViewDataBinding {
    @NonNull
    public final SearchGuidAssociateLayout guideLayout;
    @Bindable
    public SearchHotWordRow mHotWordRow;
    @Bindable
    public SearchGuidAssociateViewModel mViewModel;

    public SearchHotwordItemBinding(Object _bindingComponent, View _root, int _localFieldCount, SearchGuidAssociateLayout guideLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideLayout = guideLayout;
    }
}
