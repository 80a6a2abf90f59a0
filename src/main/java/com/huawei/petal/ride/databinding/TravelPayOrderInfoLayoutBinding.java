/*
 * Declares two non-null child layouts and a bindable darkMode flag for a pay order info card. The
 * fields are set once from the constructor, and the subclass supplies the darkMode setter and the
 * binding.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TravelPayOrderInfoLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout carInfoLayout;

    @NonNull
    public final RelativeLayout driverLayout;

    @Bindable
    public boolean darkMode;

    public TravelPayOrderInfoLayoutBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout carInfoLayout,
            RelativeLayout driverLayout) {
        super(bindingComponent, root, localFieldCount);
        this.carInfoLayout = carInfoLayout;
        this.driverLayout = driverLayout;
    }
}
