/*
 * Holds the two views of a device-incorrect screen: a root FrameLayout and an info text, both set
 * once in the constructor.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class DeviceIncorrectBinding extends ViewDataBinding {
    @NonNull
    public final EmuiTextView infoText;
    @NonNull
    public final FrameLayout rootLayout;
    /**
     * rootLayout comes before infoText here, the reverse of the field order.
     */
    public DeviceIncorrectBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout rootLayout, EmuiTextView infoText) {
        super(bindingComponent, root, localFieldCount);
        this.infoText = infoText;
        this.rootLayout = rootLayout;
    }

}
