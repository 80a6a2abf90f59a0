/*
 * Abstract binding for the reduce-minus background image, exposing one bindable boolean; the
 * concrete subclass implements its setter to swap the drawable and request a rebind.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TravelCarModelReduceMinusBgBinding extends ViewDataBinding {

    @Bindable
    public boolean selected;

    public TravelCarModelReduceMinusBgBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setSelected(boolean selected);
}
