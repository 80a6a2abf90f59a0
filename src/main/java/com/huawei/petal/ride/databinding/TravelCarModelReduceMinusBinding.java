/*
 * Abstract binding for a discount card row. It holds two bindable values, an enabled flag and the
 * activity details, plus the ride-time layout reference; the concrete subclass implements both
 * setters.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.travel.init.response.bean.ActivityInfo;

public abstract class TravelCarModelReduceMinusBinding extends ViewDataBinding {

    @Bindable
    public boolean enabled;

    @Bindable
    public ActivityInfo activityInfo;

    /**
     * Filled from slot 7 of the mapped views, which is located by id.
     */
    @NonNull
    public final LinearLayout rideTimeLayout;

    public TravelCarModelReduceMinusBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rideTimeLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rideTimeLayout = rideTimeLayout;
    }

    public abstract void setActivityInfo(@Nullable ActivityInfo activityInfo);

    public abstract void setEnabled(boolean enabled);
}
