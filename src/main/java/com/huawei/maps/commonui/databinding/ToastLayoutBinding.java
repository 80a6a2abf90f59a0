/*
 * Base binding for the toast layout, holding the message text view and a nullable Boolean dark
 * flag that subclasses apply through setDark.
 */
package com.huawei.maps.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;

public abstract class ToastLayoutBinding extends ViewDataBinding {
    /**
     * This is a boxed Boolean, so it may be null; the subclass treats null as false when it binds.
     */
    @Bindable
    public java.lang.Boolean mDark;
    @NonNull
    public final MapCustomTextView messageView;

    public ToastLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MapCustomTextView messageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageView = messageView;
    }
    public abstract void setDark(@Nullable java.lang.Boolean Dark);
}
