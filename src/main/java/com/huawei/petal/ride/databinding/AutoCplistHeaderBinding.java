/*
 * Base binding for a list header with two image views and a title text; the subclass implements
 * setDarkMode to store darkMode and schedule a rebind.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapTextView;

public abstract class AutoCplistHeaderBinding extends ViewDataBinding {

    @NonNull
    public final MapImageView searchImage;
    @NonNull
    public final MapImageView editImage;
    @NonNull
    public final MapTextView titleText;
    /**
     * Selects the dark title color and background in the subclass's executeBindings.
     */
    @Bindable
    public boolean darkMode;

    /**
     * Parameter order puts editImage before searchImage, unlike the field order.
     */
    public AutoCplistHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MapImageView editImage, MapImageView searchImage, MapTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editImage = editImage;
        this.searchImage = searchImage;
        this.titleText = titleText;
    }

    public abstract void setDarkMode(boolean darkMode);
}
