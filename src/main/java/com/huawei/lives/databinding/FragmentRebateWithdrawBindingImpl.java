/*
 * Holds the withdraw page's thirteen views and its root ConstraintLayout, each found by id in the
 * inflated tree, together with a RebateWithdrawViewModel reference. No view takes a bound value.
 * executeBindings only clears the dirty flags, and a view model passed through setVariable or
 * setViewModel is simply stored in the inherited field.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.R;
import com.huawei.lives.ui.rebate.activity.RebateWithdrawViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.emui.EmuiButton;
import com.huawei.lives.widget.emui.EmuiTextView;

/**
 * 返利提现页面绑定布局
 */
public class FragmentRebateWithdrawBindingImpl extends FragmentRebateWithdrawBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Every view is found by its id. The ids fill slots 1 to 13, and slot 0 is the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.withdraw_label, 1);
        sViewsWithIds.put(R.id.withdraw_layout, 2);
        sViewsWithIds.put(R.id.withdraw_sym, 3);
        sViewsWithIds.put(R.id.withdraw_price, 4);
        sViewsWithIds.put(R.id.tip, 5);
        sViewsWithIds.put(R.id.input_withdraw_area, 6);
        sViewsWithIds.put(R.id.withdraw_edit, 7);
        sViewsWithIds.put(R.id.withdraw_btn_all, 8);
        sViewsWithIds.put(R.id.error_tip, 9);
        sViewsWithIds.put(R.id.label1, 10);
        sViewsWithIds.put(R.id.label2, 11);
        sViewsWithIds.put(R.id.label3, 12);
        sViewsWithIds.put(R.id.rebating_btn, 13);
    }

    public long mDirtyFlags = -1L;
    @NonNull public final ConstraintLayout mRootLayout;

    public FragmentRebateWithdrawBindingImpl(@Nullable final DataBindingComponent bindingComponent,
                                             @NonNull final View root) {
        // mapBindings returns fourteen slots, root included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public FragmentRebateWithdrawBindingImpl(
            final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The slots are handed over in the base constructor's parameter order, not in slot order:
        // errorTip comes from slot 9 and withdrawLabel from slot 1. Moving an id to another slot
        // therefore means updating both the static block and this call.
        super(bindingComponent, root, 0
                , (EmuiTextView) bindings[9]
                , (LinearLayout) bindings[6]
                , (EmuiTextView) bindings[10]
                , (EmuiTextView) bindings[11]
                , (EmuiTextView) bindings[12]
                , (EmuiButton) bindings[13]
                , (EmuiTextView) bindings[5]
                , (EmuiTextView) bindings[8]
                , (EditText) bindings[7]
                , (EmuiTextView) bindings[1]
                , (LinearLayout) bindings[2]
                , (EmuiTextView) bindings[4]
                , (EmuiTextView) bindings[3]
        );
        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full pass; starting from -1, the constructor's call narrows the flags to
            // this single bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only the view model id is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((RebateWithdrawViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model in the field declared by the base class.
     */
    public void setViewModel(@Nullable final RebateWithdrawViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object observableObj, final int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass, which lets hasPendingBindings return false
        // afterwards.
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }
}
