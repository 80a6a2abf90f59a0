/*
 * Declares the single list view of the keyword result layout and its two bindable variables, a
 * show-result flag and the view model. Subclasses must implement both setters, which the
 * subclass's setVariable calls.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel;

public abstract class SearchKeywordResultLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView resultList;
    @Bindable
    public boolean mShowResult;
    @Bindable
    public SearchGuidAssociateViewModel mViewModel;
    /**
     * Only the list is kept; in the subclass that list is also the layout's root.
     */
    public SearchKeywordResultLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView resultList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resultList = resultList;
    }
    public abstract void setShowResult(boolean showResult);
    public abstract void setViewModel(@Nullable SearchGuidAssociateViewModel viewModel);
}
