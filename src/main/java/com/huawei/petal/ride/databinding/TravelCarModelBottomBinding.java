/*
 * Declares the six views and four bindable inputs of a bottom panel: two boolean flags and two
 * view models. The setters are abstract, so the implementing class decides how each input is
 * stored and when views are rebound.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class TravelCarModelBottomBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.huawei.maps.commonui.view.MapTextView actionButton;
    @NonNull
    public final android.widget.RelativeLayout callLayout;
    @NonNull
    public final com.huawei.maps.commonui.view.MapTextView calledText;
    @NonNull
    public final com.huawei.maps.commonui.view.MapTextView cannelText;
    @NonNull
    public final android.widget.RelativeLayout detailLayout;
    @NonNull
    public final com.huawei.maps.commonui.view.MapTextView priceText;
    @Bindable
    public boolean mDarkMode;
    @Bindable
    public boolean mExpanded;
    @Bindable
    public com.huawei.petal.ride.travel.viewmodel.makrorder.TravelMakeOrderViewModel mMakeOrderViewModel;
    @Bindable
    public com.huawei.petal.ride.travel.viewmodel.TravelShareViewModel mShareViewModel;

    /**
     * Receives views that the implementing class has already located and cast, and stores each
     * once; _localFieldCount is handed to the base class, which uses it to size its
     * observable-field slots.
     */
    public TravelCarModelBottomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout callLayout
        , android.widget.RelativeLayout detailLayout
        , com.huawei.maps.commonui.view.MapTextView actionButton
        , com.huawei.maps.commonui.view.MapTextView calledText
        , com.huawei.maps.commonui.view.MapTextView cannelText
        , com.huawei.maps.commonui.view.MapTextView priceText
    ) {
        super( _bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.callLayout = callLayout;
        this.calledText = calledText;
        this.cannelText = cannelText;
        this.detailLayout = detailLayout;
        this.priceText = priceText;
    }

    /**
     * Implementations store the flag and schedule a rebind; assigning mDarkMode directly skips
     * that step.
     */
    public abstract void setDarkMode(boolean darkMode);

    public abstract void setExpanded(boolean expanded);

    /**
     * Accepts null, in which case values read from the model are treated as absent during binding.
     */
    public abstract void setMakeOrderViewModel(@Nullable com.huawei.petal.ride.travel.viewmodel.makrorder.TravelMakeOrderViewModel makeOrderViewModel);

    public abstract void setShareViewModel(@Nullable com.huawei.petal.ride.travel.viewmodel.TravelShareViewModel shareViewModel);
}
