/*
 * Declares the view binding for the point-selection layout. It holds five lazily inflated stubs
 * (search, history, recommend, empty and error), the root ConstraintLayout, a recycler list, a
 * title and a drawables view. It also holds one bindable SelectPointViewModel. The constructor
 * only stores the view references that a subclass supplies, and the subclass implements
 * setViewModel.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.huawei.maps.commonui.view.MapCustomDrawablesView;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.petal.ride.search.viewmodel.SelectPointViewModel;

public abstract class LayoutSelectPointBinding extends ViewDataBinding {

    @NonNull
    public final ViewStubProxy emptyStub;

    @NonNull
    public final ViewStubProxy errorStub;

    @NonNull
    public final ViewStubProxy historyStub;

    @NonNull
    public final MapCustomDrawablesView drawablesView;

    @NonNull
    public final MapRecyclerView recyclerView;

    @NonNull
    public final ViewStubProxy recommendStub;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ViewStubProxy searchStub;

    @NonNull
    public final MapCustomTextView titleText;

    /**
     * The only bindable variable; a subclass writes it through setViewModel.
     */
    @Bindable
    public SelectPointViewModel mViewModel;

    /**
     * The stub and view arguments are stored in the order given, which must match the subclass's
     * mapped bindings; localFieldCount goes straight to ViewDataBinding.
     */
    public LayoutSelectPointBinding(Object bindingComponent, View root, int localFieldCount, ViewStubProxy searchStub, ViewStubProxy historyStub, ViewStubProxy recommendStub, ViewStubProxy emptyStub, ViewStubProxy errorStub, ConstraintLayout rootLayout, MapRecyclerView recyclerView, MapCustomTextView titleText, MapCustomDrawablesView drawablesView) {
        super(bindingComponent, root, localFieldCount);
        this.searchStub = searchStub;
        this.historyStub = historyStub;
        this.recommendStub = recommendStub;
        this.emptyStub = emptyStub;
        this.errorStub = errorStub;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.drawablesView = drawablesView;
    }

    /**
     * The argument may be null; the subclass decides how a null view model is reflected in the
     * views.
     */
    public abstract void setViewModel(@Nullable SelectPointViewModel selectPointViewModel);
}
