/*
 * Base binding that exposes the battery shape image view and declares no bindable variables.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BatteryShapeLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView batteryShape;

    /**
     * Stores the one view the subclass takes from slot 1 of its bindings array.
     */
    public BatteryShapeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView batteryShape) {
        super(_bindingComponent, _root, _localFieldCount);
        this.batteryShape = batteryShape;
    }
}
