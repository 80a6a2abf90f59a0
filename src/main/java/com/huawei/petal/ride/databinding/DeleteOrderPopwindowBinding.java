/*
 * Holds a bubble layout view and a bindable expanded flag for a popup binding. The view is
 * supplied once by the generated subclass and stays final.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomBubbleLayout;

public abstract class DeleteOrderPopwindowBinding extends ViewDataBinding {
    @NonNull
    public final MapCustomBubbleLayout bubbleLayout;
    @Bindable
    public boolean mExpanded;
    /**
     * The caller passes the already-resolved root bubble layout.
     */
    public DeleteOrderPopwindowBinding(Object bindingComponent, View root, int localFieldCount, MapCustomBubbleLayout bubbleLayout) {
        super(bindingComponent, root, localFieldCount);
        this.bubbleLayout = bubbleLayout;
    }
}
