/*
 * Declares the pickup host screen's binding type, which holds a container and two included
 * network-state layouts as final view references. It also holds five bindable boolean flags and
 * three abstract visibility setters that a concrete binding must implement.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.databinding.NetworkUnnormalLayoutBinding;
import com.huawei.maps.businessbase.databinding.NoNetworkLayoutBinding;

public abstract class FragmentPickupHostBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final NoNetworkLayoutBinding noNetworkLayout;

    @NonNull
    public final NetworkUnnormalLayoutBinding networkUnnormalLayout;

    /**
     * These public flags are marked for data binding, but nothing in this class writes to them.
     */
    @Bindable
    public boolean hostVisible;

    @Bindable
    public boolean loading;

    @Bindable
    public boolean networkUnnormal;

    @Bindable
    public boolean noNetwork;

    @Bindable
    public boolean refreshing;

    /**
     * _localFieldCount passes through to ViewDataBinding and sets how many observable registration
     * slots the subclass may use.
     */
    public FragmentPickupHostBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container
            , NoNetworkLayoutBinding noNetworkLayout, NetworkUnnormalLayoutBinding networkUnnormalLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.noNetworkLayout = noNetworkLayout;
        this.networkUnnormalLayout = networkUnnormalLayout;
    }

    /**
     * Abstract, so each concrete binding decides how the value is stored and which views it
     * updates.
     */
    public abstract void setLoadingVisible(boolean loadingVisible);

    public abstract void setNetworkUnnormalVisible(boolean networkUnnormalVisible);

    public abstract void setNoNetworkVisible(boolean noNetworkVisible);

}
