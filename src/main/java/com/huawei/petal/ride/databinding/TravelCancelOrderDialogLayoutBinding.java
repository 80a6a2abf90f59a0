/*
 * Declares the views and bindable state for the cancel-order dialog binding: content, negative,
 * confirm and title text views, plus the flags selected and preCar. Subclasses implement both
 * setters. inflate builds a bound instance from travel_cancel_order_dialog_layout.
 */
package com.huawei.petal.ride.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TravelCancelOrderDialogLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.huawei.maps.commonui.view.MapTextView tvContent;
    @NonNull
    public final com.huawei.maps.commonui.view.MapTextView tvNegative;
    @NonNull
    public final com.huawei.maps.commonui.view.MapTextView tvConfirm;
    @NonNull
    public final com.huawei.maps.commonui.view.MapTextView tvTitle;
    @Bindable
    public boolean selected;
    @Bindable
    public boolean preCar;
    
    public TravelCancelOrderDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.huawei.maps.commonui.view.MapTextView tvContent
        , com.huawei.maps.commonui.view.MapTextView tvNegative
        , com.huawei.maps.commonui.view.MapTextView tvConfirm
        , com.huawei.maps.commonui.view.MapTextView tvTitle
    ) {
        // Only the four text views are kept here; the root layout and divider live in the
        // subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvNegative = tvNegative;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }
    public abstract void setSelected(boolean selected);
    public abstract void setPreCar(boolean preCar);
    @NonNull
    public static TravelCancelOrderDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default binding component from DataBindingUtil, which is null
        // unless one was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TravelCancelOrderDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attach, so the caller adds the root view itself; bindingComponent is
        // passed through as given.
        return ViewDataBinding.<TravelCancelOrderDialogLayoutBinding>inflateInternal(inflater, com.huawei.petal.ride.R.layout.travel_cancel_order_dialog_layout, null, false, bindingComponent);
    }

}
