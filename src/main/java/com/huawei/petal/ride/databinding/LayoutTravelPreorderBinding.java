/*
 * Abstract binding for a layout whose only exposed view is its root LinearLayout, set once in the
 * constructor; it declares no variables.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutTravelPreorderBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public LayoutTravelPreorderBinding(Object bindingComponent, View root
        , int localFieldCount
        , android.widget.LinearLayout rootLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
