/*
 * Holds four views of a layout (a button, a LinearLayout root, a vector graphic and a text) and
 * declares no bindable variables, so callers reach the views only through these fields.
 */
package com.huawei.maps.businessbase.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomButton;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;

public abstract class TracelessModeLayoutBinding extends ViewDataBinding {

    @NonNull
    public final MapCustomButton button;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final MapVectorGraphView graphic;
    @NonNull
    public final MapCustomTextView text;

    /**
     * Arguments are positional, so whoever constructs this must pass the views in exactly this
     * order.
     */
    public TracelessModeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MapCustomButton button, LinearLayout rootLayout, MapVectorGraphView graphic
        , MapCustomTextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.rootLayout = rootLayout;
        this.graphic = graphic;
        this.text = text;
    }
}
