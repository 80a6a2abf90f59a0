/*
 * Holds the three views of a bubble layout with a button and a bindable enabled flag. The
 * constructor only forwards the binding component, root and local field count to ViewDataBinding
 * and stores the views that a subclass locates and passes in.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.uikit.hwbubblelayout.widget.HwBubbleLayout;

public abstract class PopBubbleWithBtnBinding extends ViewDataBinding {
    @NonNull
    public final HwBubbleLayout bubbleLayout;
    @NonNull
    public final MapTextView bubbleText;
    @NonNull
    public final Button enableButton;
    @Bindable
    public boolean enabled;

    public PopBubbleWithBtnBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HwBubbleLayout bubbleLayout, MapTextView bubbleText, Button enableButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bubbleLayout = bubbleLayout;
        this.bubbleText = bubbleText;
        this.enableButton = enableButton;
    }
}
