/*
 * Declares the views of a destination bubble, a width-limited root row with destination text, a
 * tip line and a right-side icon, and inflates it from its layout resource. Callers use inflate to
 * get a ready binding and then set the texts through the exposed views, since the layout has no
 * bound variables.
 */
package com.huawei.petal.ride.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.travel.customview.MaxWidthLinearLayout;

public abstract class TravelCarModelPoiEndBubblesBinding extends ViewDataBinding {
    @NonNull
    public final MapImageView ivRight;
    /**
     * The root row is a MaxWidthLinearLayout, so how wide it grows depends on that layout class
     * and not on this binding.
     */
    @NonNull
    public final MaxWidthLinearLayout llRoot;
    @NonNull
    public final MapTextView tvDestination;
    @NonNull
    public final MapTextView tvDestinationTip;
    public TravelCarModelPoiEndBubblesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MapImageView ivRight
        , MaxWidthLinearLayout llRoot
        , MapTextView tvDestination
        , MapTextView tvDestinationTip
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRight = ivRight;
        this.llRoot = llRoot;
        this.tvDestination = tvDestination;
        this.tvDestinationTip = tvDestinationTip;
    }

    /**
     * Uses the default DataBindingComponent, which is the one the other overload requires the
     * caller to supply.
     */
    @NonNull
    public static TravelCarModelPoiEndBubblesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TravelCarModelPoiEndBubblesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attach set to false, so the caller must add the root view
        // itself. The cast relies on the layout resource producing this binding type.
        return (TravelCarModelPoiEndBubblesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.travel_car_model_poi_end_bubbles, null, false, component);
    }

}
