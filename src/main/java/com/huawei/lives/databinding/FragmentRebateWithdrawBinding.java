/*
 * Declares the withdraw page binding: thirteen view references fixed at construction, plus a
 * bindable RebateWithdrawViewModel field. The subclass passes in the views after locating them in
 * the inflated layout. Because the fields are final, a view cannot be swapped once the binding is
 * built.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.ui.rebate.activity.RebateWithdrawViewModel;
import com.huawei.lives.widget.emui.EmuiButton;
import com.huawei.lives.widget.emui.EmuiTextView;

/**
 * 返利提现页面绑定布局
 */
public abstract class FragmentRebateWithdrawBinding extends ViewDataBinding {
    @NonNull public final EmuiTextView errorTip;
    @NonNull public final LinearLayout inputWithdrawArea;
    @NonNull public final EmuiTextView label1;
    @NonNull public final EmuiTextView label2;
    @NonNull public final EmuiTextView label3;
    @NonNull public final EmuiButton rebatingButton;
    @NonNull public final EmuiTextView tip;
    @NonNull public final EmuiTextView withdrawAllButton;
    @NonNull public final EditText withdrawEdit;
    @NonNull public final EmuiTextView withdrawLabel;
    @NonNull public final LinearLayout withdrawLayout;
    @NonNull public final EmuiTextView withdrawPrice;
    @NonNull public final EmuiTextView withdrawSymbol;

    /**
     * The subclass writes this field from both setViewModel and setVariable.
     */
    @Bindable public RebateWithdrawViewModel viewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding and sets how many observable slots a
     * subclass may register. The view arguments must follow this exact order, since the subclass
     * fills them by position.
     */
    public FragmentRebateWithdrawBinding(Object bindingComponent, View root, int localFieldCount
        , EmuiTextView errorTip
        , LinearLayout inputWithdrawArea
        , EmuiTextView label1
        , EmuiTextView label2
        , EmuiTextView label3
        , EmuiButton rebatingButton
        , EmuiTextView tip
        , EmuiTextView withdrawAllButton
        , EditText withdrawEdit
        , EmuiTextView withdrawLabel
        , LinearLayout withdrawLayout
        , EmuiTextView withdrawPrice
        , EmuiTextView withdrawSymbol
    ) {
        super(bindingComponent, root, localFieldCount);
        this.errorTip = errorTip;
        this.inputWithdrawArea = inputWithdrawArea;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.rebatingButton = rebatingButton;
        this.tip = tip;
        this.withdrawAllButton = withdrawAllButton;
        this.withdrawEdit = withdrawEdit;
        this.withdrawLabel = withdrawLabel;
        this.withdrawLayout = withdrawLayout;
        this.withdrawPrice = withdrawPrice;
        this.withdrawSymbol = withdrawSymbol;
    }

}
