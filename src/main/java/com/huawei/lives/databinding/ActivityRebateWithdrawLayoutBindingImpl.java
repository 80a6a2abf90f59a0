/*
 * Binds the rebate withdraw layout, but only locates its views: mapBindings fills two view slots,
 * the root frame goes into this class's own container field, and the view with id container goes
 * to the superclass. A view model reference can be stored, yet executeBindings writes nothing to
 * any view and only clears the dirty flags. The two-argument constructor runs mapBindings and
 * passes the array to the three-argument constructor, which ends with invalidateAll and so
 * requests a rebind.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.R;
import com.huawei.lives.ui.rebate.activity.RebateWithdrawViewModel;
import com.huawei.lives.widget.BR;

public class ActivityRebateWithdrawLayoutBindingImpl extends ActivityRebateWithdrawLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    public static final SparseIntArray viewIds;

    // bit 1 (2L): invalidate all
    public long mDirtyFlags = -1L;

    @NonNull
    public final FrameLayout container;

    static {
        includes = null;

        // Slot 1 of the array from mapBindings receives the view with id container, and slot 0 is
        // the root, which is why two slots are requested.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.container, 1);
    }

    public ActivityRebateWithdrawLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view reads a variable, so running the bindings only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the starting value of -1 with 2 before requesting a rebind.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public ActivityRebateWithdrawLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (FrameLayout) objects[1]);
        this.container = (FrameLayout) objects[0];
        // Clears the tag on the root frame before setRootTag attaches this binding to root.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable RebateWithdrawViewModel mViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mViewModel = mViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted; any other id returns false and changes nothing, and a
        // value of the wrong type fails on the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RebateWithdrawViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
