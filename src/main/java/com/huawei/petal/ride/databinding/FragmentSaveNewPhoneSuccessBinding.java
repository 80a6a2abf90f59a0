/*
 * Declares the views of the save-success layout, an action button and an included header binding,
 * together with the bindable enabled flag; setEnabled and the rebind logic are left to a subclass.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapTextView;

public abstract class FragmentSaveNewPhoneSuccessBinding extends ViewDataBinding {

    @NonNull
    public final MapTextView actionButton;

    /**
     * FragmentSaveNewPhoneSuccessBindingImpl reads this flag to choose the button background and
     * the header's dark setting.
     */
    @Bindable
    public boolean mEnabled;

    @NonNull
    public final SettingPublicHeadBinding publicHead;

    public FragmentSaveNewPhoneSuccessBinding(Object bindingComponent, View root, int localFieldCount,
        MapTextView ActionButton, SettingPublicHeadBinding PublicHead) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = ActionButton;
        this.publicHead = PublicHead;
    }

    public abstract void setEnabled(boolean Enabled);
}
