/*
 * Declares the abstract binding for the pickup driving panel. It holds the bindable darkMode value
 * and final references to the call-help, call-phone, share-order and modify-destination layouts
 * and their vector icons. A subclass passes the views in after locating them and implements
 * setDarkMode to store the value and schedule the color rebind.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapVectorGraphView;

public abstract class TravelPickupDrivingLayoutBinding extends ViewDataBinding {

    /**
     * Variables
     */
    @androidx.databinding.Bindable
    public boolean darkMode;


    @androidx.annotation.NonNull
    public final RelativeLayout callHelpLayout;

    @androidx.annotation.NonNull
    public final MapVectorGraphView callPhoneImg;

    @androidx.annotation.NonNull
    public final RelativeLayout callPhoneLayout;

    @androidx.annotation.NonNull
    public final MapVectorGraphView callPoliceImg;

    @androidx.annotation.NonNull
    public final RelativeLayout modifyDestinationLayout;

    @androidx.annotation.NonNull
    public final MapVectorGraphView shareOrderImg;

    @androidx.annotation.NonNull
    public final RelativeLayout shareOrderLayout;

    @androidx.annotation.NonNull
    public final MapVectorGraphView travelGpsImg;

    /**
     * localFieldCount is the number of observable fields the subclass tracks. The driving subclass
     * passes 0 because it watches none.
     */
    public TravelPickupDrivingLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , RelativeLayout callHelpLayout
        , MapVectorGraphView callPhoneImg
        , RelativeLayout callPhoneLayout
        , MapVectorGraphView callPoliceImg
        , RelativeLayout modifyDestinationLayout
        , MapVectorGraphView shareOrderImg
        , RelativeLayout shareOrderLayout
        , MapVectorGraphView travelGpsImg
    ) {
        super(bindingComponent, root, localFieldCount);
        this.callHelpLayout = callHelpLayout;
        this.callPhoneImg = callPhoneImg;
        this.callPhoneLayout = callPhoneLayout;
        this.callPoliceImg = callPoliceImg;
        this.modifyDestinationLayout = modifyDestinationLayout;
        this.shareOrderImg = shareOrderImg;
        this.shareOrderLayout = shareOrderLayout;
        this.travelGpsImg = travelGpsImg;
    }

    /**
     * Implemented by the subclass, which stores the value, sets a dirty bit, notifies BR.darkMode
     * and requests a rebind.
     */
    public abstract void setDarkMode(boolean darkMode);

}
