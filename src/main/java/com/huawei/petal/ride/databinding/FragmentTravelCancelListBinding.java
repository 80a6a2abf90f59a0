/*
 * Abstract binding for the cancel reason list screen. It holds the root linear layout, a recycler
 * view, and two included child bindings for no-network and abnormal-network states. It also
 * declares bindable variables for a concrete subclass to apply: a subtitle, a cancel view model, a
 * routes view model, a confirm listener and an empty-state flag.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.databinding.NetworkUnnormalLayoutBinding;
import com.huawei.maps.businessbase.databinding.NoNetworkLayoutBinding;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.petal.ride.travel.cancel.ui.fragment.CancelReasonSelectFragment;
import com.huawei.petal.ride.travel.cancel.ui.viewmodel.CancelViewModel;
import com.huawei.petal.ride.travel.viewmodel.TravelCancelRoutesViewModel;

public abstract class FragmentTravelCancelListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Included layouts are kept as typed child bindings, so callers can reach their views without
     * searching by id.
     */
    @NonNull
    public final NoNetworkLayoutBinding noNetworkLayout;

    @NonNull
    public final NetworkUnnormalLayoutBinding networkUnnormalLayout;

    @NonNull
    public final MapRecyclerView recyclerView;

    @Bindable
    public String mSubtitle;

    @Bindable
    public CancelViewModel mCancelViewModel;

    @Bindable
    public TravelCancelRoutesViewModel mRoutesViewModel;

    @Bindable
    public CancelReasonSelectFragment.CancelConfirmListener mConfirmListener;

    @Bindable
    public boolean mShowEmpty;

    /**
     * The local field count is handed to the base class, which sizes its per-field observer
     * storage from it.
     */
    public FragmentTravelCancelListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, NoNetworkLayoutBinding noNetworkLayout, NetworkUnnormalLayoutBinding networkUnnormalLayout, MapRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.noNetworkLayout = noNetworkLayout;
        this.networkUnnormalLayout = networkUnnormalLayout;
        this.recyclerView = recyclerView;
    }
}
