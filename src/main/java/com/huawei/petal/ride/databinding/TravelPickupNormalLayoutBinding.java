/*
 * Declares the abstract binding for the pickup panel in its normal state. It holds two bindable
 * flags, darkMode and cancelVisible. It also keeps final references to the help, phone, police,
 * share and cancel views and to the binding of the included message menu layout. A subclass
 * locates these views, passes them to the constructor and implements the two setters, each of
 * which stores a flag and schedules a rebind.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapVectorGraphView;

public abstract class TravelPickupNormalLayoutBinding extends ViewDataBinding {

    /**
     * Variables
     */
    @androidx.databinding.Bindable
    public boolean darkMode;
    @androidx.databinding.Bindable
    public boolean cancelVisible;


    @androidx.annotation.NonNull
    public final LinearLayout callHelpLayout;

    @androidx.annotation.NonNull
    public final MapVectorGraphView callPhoneImg;

    @androidx.annotation.NonNull
    public final RelativeLayout callPhoneLayout;

    @androidx.annotation.NonNull
    public final MapVectorGraphView callPoliceImg;

    @androidx.annotation.NonNull
    public final MapVectorGraphView cancelOrderImg;

    @androidx.annotation.NonNull
    public final RelativeLayout cancelOrderLayout;

    /**
     * Binding object of the included message menu layout, not a plain view. The subclass shows or
     * hides it through getRoot().
     */
    @androidx.annotation.NonNull
    public final TravelMessageMenuViewBinding messageMenu;

    @androidx.annotation.NonNull
    public final MapVectorGraphView shareOrderImg;

    @androidx.annotation.NonNull
    public final RelativeLayout shareOrderLayout;

    /**
     * localFieldCount tells the base class how many observed fields the subclass registers. The
     * normal-layout subclass passes 1, for the message menu.
     */
    public TravelPickupNormalLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout callHelpLayout
        , MapVectorGraphView callPhoneImg
        , RelativeLayout callPhoneLayout
        , MapVectorGraphView callPoliceImg
        , MapVectorGraphView cancelOrderImg
        , RelativeLayout cancelOrderLayout
        , TravelMessageMenuViewBinding messageMenu
        , MapVectorGraphView shareOrderImg
        , RelativeLayout shareOrderLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.callHelpLayout = callHelpLayout;
        this.callPhoneImg = callPhoneImg;
        this.callPhoneLayout = callPhoneLayout;
        this.callPoliceImg = callPoliceImg;
        this.cancelOrderImg = cancelOrderImg;
        this.cancelOrderLayout = cancelOrderLayout;
        this.messageMenu = messageMenu;
        this.shareOrderImg = shareOrderImg;
        this.shareOrderLayout = shareOrderLayout;
    }

    public abstract void setDarkMode(boolean darkMode);

    /**
     * Implemented by the subclass, where the flag sets the included message menu to VISIBLE when
     * true and GONE when false.
     */
    public abstract void setCancelVisible(boolean cancelVisible);

}
