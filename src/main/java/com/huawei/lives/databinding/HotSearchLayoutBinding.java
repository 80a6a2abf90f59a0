/*
 * Declares the binding for a hot search list: a LinearLayout container, its RecyclerView, and two
 * bindable inputs, a SearchGuidAssociateViewModel and a showHotWords flag. Subclasses assign the
 * views from the inflated layout and implement setViewModel.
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

public abstract class HotSearchLayoutBinding extends ViewDataBinding {

    @Bindable
    public SearchGuidAssociateViewModel viewModel;

    /**
     * setShowHotWords in the subclass stores this flag without setting a dirty bit or requesting a
     * rebind.
     */
    @Bindable
    public boolean showHotWords;

    public HotSearchLayoutBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container,
            RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
    }
    public final @NonNull LinearLayout container;
    public final @NonNull RecyclerView recyclerView;

    public abstract void setViewModel(@Nullable SearchGuidAssociateViewModel viewModel);
}
