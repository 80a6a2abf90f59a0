/*
 * Wraps a battery shape layout whose binding has no variables and no expressions. The constructor
 * resolves the root and the batteryShape image, then invalidateAll sets the single full-rebind
 * bit. executeBindings only clears that bit, so the views keep whatever the layout defines.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.R;

public class BatteryShapeLayoutBindingImpl extends BatteryShapeLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Bit 1 is the only bit used; starts at -1 until invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public BatteryShapeLayoutBindingImpl(
        @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root, 1 is batteryShape located by id.
        this(
            bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public BatteryShapeLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored; true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to apply, a pass only clears the pending bit, which makes
        // hasPendingBindings false.
        synchronized (this) {
            mDirtyFlags = 0L;
        }

    }
    static {
        // batteryShape has no binding tag, so it is found by id and placed in slot 1.
        sIncludes = (ViewDataBinding.IncludedLayouts) null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.batteryShape, 1);
    }
}
