/*
 * Abstract binding base that exposes the root MapCustomBubbleLayout as a final field, set once by
 * the constructor, and has no bindable variables. The implementing class supplies that view from
 * slot 0 of its bindings array.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomBubbleLayout;

public abstract class DynamicViewMoreTipPopWindowBinding extends ViewDataBinding {
    @NonNull
    public final MapCustomBubbleLayout bubbleLayout;

    public DynamicViewMoreTipPopWindowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MapCustomBubbleLayout bubbleLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bubbleLayout = bubbleLayout;
    }
}
