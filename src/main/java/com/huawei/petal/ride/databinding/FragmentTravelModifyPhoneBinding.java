/*
 * Abstract binding for the change-phone screen: it holds the included header binding, the action
 * text view and two bindable inputs, darkMode and phoneNumber.
 * FragmentTravelModifyPhoneBindingImpl implements both setters by storing the value and scheduling
 * a rebind.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapTextView;

public abstract class FragmentTravelModifyPhoneBinding extends ViewDataBinding {
    // views
    @NonNull
    public final SettingPublicHeadBinding headBinding;

    @NonNull
    public final MapTextView actionText;

    // variables
    @Bindable
    public boolean darkMode;

    @Bindable
    public String phoneNumber;

    /**
     * localFieldCount tells the base class how many observed child objects it tracks.
     */
    public FragmentTravelModifyPhoneBinding(Object bindingComponent, View root, int localFieldCount
        , SettingPublicHeadBinding headBinding, MapTextView actionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headBinding = headBinding;
        this.actionText = actionText;
    }

    public abstract void setDarkMode(boolean darkMode);
    public abstract void setPhoneNumber(@Nullable String phoneNumber);
}
