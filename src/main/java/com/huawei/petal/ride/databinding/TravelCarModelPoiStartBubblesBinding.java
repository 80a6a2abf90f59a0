/*
 * Declares the typed view holder for the start-point bubble layout, with three final view
 * references set by the constructor and static inflate methods that build the layout through
 * ViewDataBinding.inflateInternal. The concrete subclass in the same package supplies the binding
 * logic, and callers use the returned object to reach the image, container and text views
 * directly.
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

public abstract class TravelCarModelPoiStartBubblesBinding extends ViewDataBinding {

    @NonNull
    public final MapImageView rightIcon;

    @NonNull
    public final MaxWidthLinearLayout container;

    @NonNull
    public final MapTextView nameText;

    /**
     * Called from the subclass with views already cast out of the mapped bindings array;
     * localFieldCount is the number of observable fields the binding tracks.
     */
    public TravelCarModelPoiStartBubblesBinding(Object bindingComponent, View root, int localFieldCount, MapImageView rightIcon, MaxWidthLinearLayout container, MapTextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.rightIcon = rightIcon;
        this.container = container;
        this.nameText = nameText;
    }

    @NonNull
    public static TravelCarModelPoiStartBubblesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes DataBindingUtil's default component, so adapters registered through
        // setDefaultComponent apply.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TravelCarModelPoiStartBubblesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (TravelCarModelPoiStartBubblesBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.travel_car_model_poi_start_bubbles, null, false, component);
    }
}
