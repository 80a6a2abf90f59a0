/*
 * Wires the traceless mode banner views into their binding. The two-argument constructor has
 * mapBindings fill the view array using the id table, and the three-argument one hands those views
 * to the base binding and marks everything dirty. The dirty flag, guarded by the instance lock, is
 * the only state: invalidateAll sets it and requests a rebind, and executeBindings clears it
 * without touching any view.
 */
package com.huawei.maps.businessbase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.R;

/**
 * Binding of the traceless mode banner. The layout has no variables: the graphic, tip and exit
 * button are found by id, the root by its layout tag.
 */
public class TracelessModeLayoutBindingImpl extends TracelessModeLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array; index 0 holds the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.traceless_mode_graphic, 1);
        sViewsWithIds.put(R.id.tv_tip, 2);
        sViewsWithIds.put(R.id.exit_traceless_mode, 3);
    }

    public TracelessModeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 4 slots: root, graphic, tip and exit button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public TracelessModeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; the views follow the base constructor's
        // order, so slot 3 comes first.
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapCustomButton) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.huawei.maps.commonui.view.MapVectorGraphView) bindings[1]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[2]
            );
        // mapBindings found the root by its tag; clearing it frees the tag, and setRootTag then
        // records this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since the layout has no variables or observed fields.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variable.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
