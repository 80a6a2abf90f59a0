/*
 * Binds a rebate-withdrawal result layout that has a root ConstraintLayout and five child views
 * found by resource id, and holds one variable of type RebateWithdrawViewModel. The two-argument
 * constructor has mapBindings fill a six-slot array. The array constructor then passes slots 1 to
 * 5 to the superclass and keeps slot 0 as the root. Pending work is tracked in dirtyFlags:
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it without
 * touching any view.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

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

public class FragmentRebateWithdrawResultBindingImpl extends FragmentRebateWithdrawResultBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.result_icon, 1);
        VIEWS_WITH_IDS.put(R.id.result_title, 2);
        VIEWS_WITH_IDS.put(R.id.result_subtitle, 3);
        VIEWS_WITH_IDS.put(R.id.help_service, 4);
        VIEWS_WITH_IDS.put(R.id.rebating_btn, 5);
    }

    @NonNull
    public  final ConstraintLayout rootLayout;

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x2 before any rebind can
     * run.
     */
    public long dirtyFlags = -1L;

    public FragmentRebateWithdrawResultBindingImpl(
            @Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Six is the slot count: the root at 0 plus the five ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                INCLUDES, VIEWS_WITH_IDS));
    }

    public FragmentRebateWithdrawResultBindingImpl(
            final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // The zero tells ViewDataBinding that no observable fields are tracked, so onFieldChange
        // can always return false.
        super(bindingComponent, root, 0, (EmuiTextView) bindings[4]
                , (EmuiButton) bindings[5]
                , (ImageView) bindings[1]
                , (EmuiTextView) bindings[3]
                , (EmuiTextView) bindings[2]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(
            final int variableId,
            @Nullable final Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false, so the caller can tell
        // that the variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((RebateWithdrawViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final RebateWithdrawViewModel viewModel) {
        // Stores the model without touching dirtyFlags or requesting a rebind.
        this.viewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view reads the model, so a rebind only resets the flags. After that,
            // hasPendingBindings returns false until invalidateAll runs again.
            dirtyFlags = 0;
        }
    }
}
