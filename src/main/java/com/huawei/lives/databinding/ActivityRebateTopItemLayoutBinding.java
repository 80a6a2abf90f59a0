/*
 * Exposes the top item's root RelativeLayout as its single view field, set once by the
 * constructor.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRebateTopItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    public ActivityRebateTopItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
