/*
 * Declares the view handles and bindable state for a message menu. The constructor stores four
 * non-null views, and there are two flags, showMenu and hideCount. Only hideCount has an abstract
 * setter; the implementation adds a setter for showMenu.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;

public abstract class TravelMessageMenuViewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout messageCountLayout;

    @NonNull
    public final MapCustomTextView messageCount;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final MapVectorGraphView sendMessageImage;

    @Bindable
    public boolean showMenu;

    /**
     * In the implementation, true hides messageCount and false shows it.
     */
    @Bindable
    public boolean hideCount;

    public TravelMessageMenuViewBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout messageCountLayout,
                                        MapCustomTextView messageCount,
                                        FrameLayout rootLayout, MapVectorGraphView sendMessageImage) {
        super(bindingComponent, root, localFieldCount);
        this.messageCountLayout = messageCountLayout;
        this.messageCount = messageCount;
        this.rootLayout = rootLayout;
        this.sendMessageImage = sendMessageImage;
    }

    public abstract void setHideCount(boolean hideCount);
}
