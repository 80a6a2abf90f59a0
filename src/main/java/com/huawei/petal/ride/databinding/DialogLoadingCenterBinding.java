/*
 * Abstract binding base holding a bindable loading flag; its constructor only passes the
 * component, root and local field count to ViewDataBinding.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogLoadingCenterBinding extends ViewDataBinding {

    @Bindable
    public boolean mLoading;

    public DialogLoadingCenterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
