/*
 * Binds a popup whose root is a bubble layout. The binding has one stored flag and no view
 * updates. Setting the flag schedules nothing, and executeBindings only clears the pending bits.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.BR;

public class DeleteOrderPopwindowBindingImpl extends DeleteOrderPopwindowBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // No view is located by resource id. The single view is the root, found by mapBindings.
        sViewsWithIds = null;
    }

    public DeleteOrderPopwindowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The one slot is the root, which the superclass stores as bubbleLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public DeleteOrderPopwindowBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapCustomBubbleLayout) bindings[0]
        );
        this.bubbleLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is this binding's full-rebind bit. No code here tests it; executeBindings just
            // clears it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.actionEnabled == variableId) {
            // BR.actionEnabled maps to setExpanded. An unknown id returns false. A null value
            // throws NullPointerException when it is unboxed.
            setExpanded((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setExpanded(boolean Expanded) {
        // Stores the flag without a dirty bit or rebind, so no view reacts.
        this.mExpanded = Expanded;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to render, so the pass only clears the flags. hasPendingBindings
            // then reports false.
            mDirtyFlags = 0;
        }
    }
}
