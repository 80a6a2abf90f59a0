/*
 * Declares a binding type with no variables or view references that passes its arguments straight
 * to ViewDataBinding.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityPercenterGrayInternalLayoutBinding extends ViewDataBinding {
    public ActivityPercenterGrayInternalLayoutBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
