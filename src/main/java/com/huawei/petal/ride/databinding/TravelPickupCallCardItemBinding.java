/*
 * Declares the views of a pickup call card row: a root layout, an icon, and a title and a subtitle
 * text, each non-null and stored once from the constructor. It also declares two bindable flags,
 * selected and highlighted, but no setters for them.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapImageView;

public abstract class TravelPickupCallCardItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final MapImageView pickupIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @Bindable
    public boolean selected;

    @Bindable
    public boolean highlighted;

    public TravelPickupCallCardItemBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout,
                                           MapImageView pickupIcon, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.pickupIcon = pickupIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
