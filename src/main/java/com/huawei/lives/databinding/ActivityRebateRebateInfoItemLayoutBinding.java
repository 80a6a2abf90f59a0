/*
 * Holds the five views of a rebate summary card as final fields: the waiting amount and its label,
 * the cashable and cashed amounts, and the rebate button. It declares no variables or setters, so
 * it carries only view references for other code to fill in.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.widget.emui.EmuiButton;

public abstract class ActivityRebateRebateInfoItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView cashableAmount;
    @NonNull
    public final TextView cashedAmount;
    @NonNull
    public final EmuiButton rebateButton;
    @NonNull
    public final TextView waitingAmount;
    @NonNull
    public final TextView waitingAmountName;

    /**
     * Stores each view exactly as given. The local field count is forwarded to ViewDataBinding,
     * which sizes its observer slots from it.
     */
    public ActivityRebateRebateInfoItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cashableAmount
        , TextView cashedAmount
        , EmuiButton rebateButton
        , TextView waitingAmount
        , TextView waitingAmountName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cashableAmount = cashableAmount;
        this.cashedAmount = cashedAmount;
        this.rebateButton = rebateButton;
        this.waitingAmount = waitingAmount;
        this.waitingAmountName = waitingAmountName;
    }
}
