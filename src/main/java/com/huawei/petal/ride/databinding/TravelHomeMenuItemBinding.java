/*
 * Declares the bindable state for one home menu entry (a theme flag stored as `selected` and a
 * `HomeMenu`) and the icon, root layout and label views the subclass fills. Only `setHomeMenu` is
 * abstract here; the subclass adds its own setter for `selected`.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.travel.carmodel.bean.HomeMenu;

public abstract class TravelHomeMenuItemBinding extends ViewDataBinding {
    @Bindable
    public boolean selected;
    @Bindable
    public HomeMenu homeMenu;
    @NonNull
    public final MapImageView ivIcon;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final MapTextView mboundView1;

    public TravelHomeMenuItemBinding(Object bindingComponent, View root, int localFieldCount, MapImageView ivIcon,
            LinearLayout mboundView0, MapTextView mboundView1) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.mboundView0 = mboundView0;
        this.mboundView1 = mboundView1;
    }

    /**
     * Null is allowed; the subclass then writes null text to the label.
     */
    public abstract void setHomeMenu(@Nullable HomeMenu homeMenu);
}
