/*
 * Declares the views and bindable state shared by the phone-number dialog binding: the cancel and
 * number text views, the phones container, a selected flag and the number text. Subclasses
 * implement the two setters. The static inflate methods build a bound instance from the
 * travel_call_phone_dialog_layout resource.
 */
package com.huawei.petal.ride.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TravelCallPhoneDialogLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.huawei.maps.commonui.view.MapTextView tvCancel;
    @NonNull
    public final com.huawei.maps.commonui.view.MapTextView tvPhoneNumber;
    @NonNull
    public final LinearLayout phonesLayout;
    @Bindable
    public boolean selected;
    @Bindable
    public String phoneNumber;
    
    public TravelCallPhoneDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.huawei.maps.commonui.view.MapTextView tvCancel
        , com.huawei.maps.commonui.view.MapTextView tvPhoneNumber
        , LinearLayout phonesLayout
    ) {
        // _localFieldCount is the number of observable fields the subclass watches; the Impl
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvPhoneNumber = tvPhoneNumber;
        this.phonesLayout = phonesLayout;
    }
    public abstract void setSelected(boolean selected);
    public abstract void setPhoneNumber(@Nullable String phoneNumber);
    @NonNull
    public static TravelCallPhoneDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TravelCallPhoneDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToParent false, so the caller must add the returned
        // root view to its own container.
        return ViewDataBinding.<TravelCallPhoneDialogLayoutBinding>inflateInternal(inflater, com.huawei.petal.ride.R.layout.travel_call_phone_dialog_layout, null, false, bindingComponent);
    }

}
