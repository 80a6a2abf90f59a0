/*
 * Declares the view references and bindable variables for the search history layout. The views are
 * a title text, a list and a linear container, and the variables are a view model and a
 * show-history flag. Subclasses pass the view instances to the constructor and implement
 * setViewModel.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel;

public abstract class SearchHistoryLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout flowLayout;
    @Bindable
    public SearchGuidAssociateViewModel mViewModel;
    @Bindable
    public boolean mShowHistory;
    /**
     * The local field count is the number of observable slots the subclass may register. The three
     * views are final, so they are set once here.
     */
    public SearchHistoryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, RecyclerView recyclerView, LinearLayout flowLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.flowLayout = flowLayout;
    }
    public abstract void setViewModel(@Nullable SearchGuidAssociateViewModel viewModel);
}
