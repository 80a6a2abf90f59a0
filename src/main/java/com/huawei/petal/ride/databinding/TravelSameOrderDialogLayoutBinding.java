/*
 * Declares the five text views of the same-order dialog layout and its single bindable flag,
 * darkMode, and inflates that layout without a parent. A subclass supplies the views through the
 * constructor and implements setDarkMode to apply the flag.
 */
package com.huawei.petal.ride.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.R;

public abstract class TravelSameOrderDialogLayoutBinding extends ViewDataBinding {

    @NonNull
    public final MapTextView cancelButton;
    @NonNull
    public final MapTextView confirmButton;
    @NonNull
    public final MapTextView contentText;
    @NonNull
    public final MapTextView infoText;
    @NonNull
    public final MapTextView titleText;

    /**
     * Public and bindable; only the abstract setter for it is declared here.
     */
    @Bindable
    public boolean darkMode;

    /**
     * Views arrive in the order content, confirm, cancel, info, title, which differs from the
     * field order above.
     */
    public TravelSameOrderDialogLayoutBinding(
        Object bindingComponent,
        View root, int localFieldCount,
        MapTextView contentText,
        MapTextView confirmButton,
        MapTextView cancelButton,
        MapTextView infoText,
        MapTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentText = contentText;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.infoText = infoText;
        this.titleText = titleText;
    }

    public abstract void setDarkMode(boolean darkMode);

    /**
     * Uses the default DataBindingComponent.
     */
    @NonNull
    public static TravelSameOrderDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static TravelSameOrderDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attachToParent is false, so the caller attaches the returned root
        // itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.travel_same_order_dialog_layout, null, false, component);
    }
}
