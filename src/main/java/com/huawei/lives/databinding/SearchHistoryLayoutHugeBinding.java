/*
 * Declares the views and the bindable view model of the search history layout: a clear-history
 * frame, a flow layout and the containing row. The concrete subclass supplies the binding logic.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.ui.localsearch.FlowLayout;
import com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel;

public abstract class SearchHistoryLayoutHugeBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flClearHistory;
    @NonNull
    public final FlowLayout flow;
    @NonNull
    public final LinearLayout llHistoryContainer;
    @Bindable
    public SearchGuidAssociateViewModel mViewModel;

    /**
     * Implementations store the view model and schedule a rebind; the guide page binding calls
     * this to share its own view model with this section.
     */
    public abstract void setViewModel(@Nullable SearchGuidAssociateViewModel vm);

    public SearchHistoryLayoutHugeBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flClearHistory, FlowLayout flow, LinearLayout llHistoryContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flClearHistory = flClearHistory;
        this.flow = flow;
        this.llHistoryContainer = llHistoryContainer;
    }
}
