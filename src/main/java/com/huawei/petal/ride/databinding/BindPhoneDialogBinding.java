/*
 * Base binding for a phone-binding dialog holding confirm and cancel buttons and a phone-and-code
 * input view. It keeps three bindable values, agreed, mLoading and mHint; subclasses implement
 * setLoading and setHint, and isAgreed reads agreed.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.travel.mine.layout.PhoneAndCodeView;
import com.huawei.uikit.hwtextview.widget.HwTextView;

public abstract class BindPhoneDialogBinding extends ViewDataBinding {
    @NonNull
    public final HwTextView confirmButton;
    @NonNull
    public final HwTextView cancelButton;
    @NonNull
    public final PhoneAndCodeView phoneAndCodeView;
    @Bindable
    public boolean agreed;
    /**
     * Written by the subclass through setLoading.
     */
    @Bindable
    public boolean mLoading;
    /**
     * Written by the subclass through setHint; may be null.
     */
    @Bindable
    public String mHint;
    /**
     * Local field count comes from the subclass, which sizes its observed-object table.
     */
    public BindPhoneDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        HwTextView confirmButton, HwTextView cancelButton, PhoneAndCodeView phoneAndCodeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.phoneAndCodeView = phoneAndCodeView;
    }

    public abstract void setLoading(boolean loading);

    public boolean isAgreed() {
        // Returns the field as stored; no setter for it is declared here.
        return agreed;
    }

    public abstract void setHint(@Nullable String hint);
}
