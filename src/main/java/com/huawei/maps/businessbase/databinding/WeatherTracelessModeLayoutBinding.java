package com.huawei.maps.businessbase.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of weather_traceless_mode_layout, the traceless mode note of the weather card. No code reads a view or variable of it: the binding holds only
 * its root.
 */
public abstract class WeatherTracelessModeLayoutBinding extends ViewDataBinding {

    public WeatherTracelessModeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
