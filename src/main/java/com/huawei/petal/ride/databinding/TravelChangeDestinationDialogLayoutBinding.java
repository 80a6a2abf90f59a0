/*
 * Abstract binding for the change-destination dialog. It exposes the two buttons and the title
 * text, a bindable dark flag whose setter the subclass implements, and static inflate methods that
 * create the layout through ViewDataBinding.inflateInternal.
 */
package com.huawei.petal.ride.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.petal.ride.R;
import com.huawei.uikit.hwbutton.widget.HwButton;

public abstract class TravelChangeDestinationDialogLayoutBinding extends ViewDataBinding {

    @NonNull
    public final HwButton cancelButton;

    @NonNull
    public final HwButton confirmButton;

    @NonNull
    public final MapCustomTextView titleText;

    /**
     * Written by setDark before each rebind; executeBindings reads it to choose the themed colours
     * and backgrounds.
     */
    @Bindable
    public boolean dark;

    public TravelChangeDestinationDialogLayoutBinding(Object bindingComponent, View root, int localFieldCount, HwButton cancelButton, HwButton confirmButton, MapCustomTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
    }

    @NonNull
    public static TravelChangeDestinationDialogLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with DataBindingUtil's default component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setDark(boolean dark);

    @NonNull
    @Deprecated
    public static TravelChangeDestinationDialogLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates detached with no parent, so the caller must attach the returned root view
        // itself.
        return (TravelChangeDestinationDialogLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.travel_change_destination_dialog_layout, null, false, component);
    }

}
