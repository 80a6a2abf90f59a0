/*
 * Declares the views of one withdraw-record row as final fields: the amount, operate time, operate
 * type and status texts, a divider and a container layout. It has no variables or setters.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRebateWithDrawRecordItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView amount;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView operateTime;
    @NonNull
    public final TextView operateType;
    @NonNull
    public final TextView status;

    /**
     * Stores the six views as given; the local field count is passed on to ViewDataBinding.
     */
    public ActivityRebateWithDrawRecordItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView amount
        , LinearLayout container
        , View divider
        , TextView operateTime
        , TextView operateType
        , TextView status
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.container = container;
        this.divider = divider;
        this.operateTime = operateTime;
        this.operateType = operateType;
        this.status = status;
    }
}
