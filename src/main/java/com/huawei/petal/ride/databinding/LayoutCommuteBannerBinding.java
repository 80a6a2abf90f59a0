/*
 * Declares the commute banner's icon and its RelativeLayout container, plus dark and hidden flags.
 * The generated subclass implements their abstract setters to restyle the container and show or
 * hide it.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapImageView;

public abstract class LayoutCommuteBannerBinding extends ViewDataBinding {
    @NonNull
    public final MapImageView commuteBannerIcon;

    @NonNull
    public final RelativeLayout commuteBannerLayout;

    @Bindable
    public boolean dark;

    @Bindable
    public boolean hidden;

    public LayoutCommuteBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MapImageView commuteBannerIcon
        , RelativeLayout commuteBannerLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commuteBannerIcon = commuteBannerIcon;
        this.commuteBannerLayout = commuteBannerLayout;
    }

    /**
     * Both setters are abstract, so code holding this base type can change them and have the
     * subclass schedule a rebind.
     */
    public abstract void setDark(boolean dark);

    public abstract void setHidden(boolean hidden);
}
