/*
 * Binds the filter result layout. setAlpha stores the value, sets bit 0x2 and requests a rebind,
 * and invalidateAll sets the full-rebind bit 0x4. executeBindings snapshots and clears the flags
 * under the lock and applies alpha to the root layout for mask 0x6. On a full rebind only, it
 * turns off overscroll and physical fling on both lists through RecyclerViewBindingAdapter.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.ui.RecyclerViewBindingAdapter;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.petal.ride.BR;

public class LayoutFilterViewResultBindingImpl extends LayoutFilterViewResultBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // pending changes: bit 1 for alpha, bit 2 for a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutFilterViewResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 3 fills bindings[0..2]; with no id table, every view is found by its binding
        // tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public LayoutFilterViewResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, and slots 2 and 1 become resultList and secondResultList in that
        // order.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (MapRecyclerView) bindings[2]
            , (MapRecyclerView) bindings[1]
            );
        this.filterRoot.setTag(null);
        this.resultList.setTag(null);
        this.secondResultList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value, so the first pass both applies alpha and
                // configures the lists.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The casts unbox, so a null for either id throws; other ids return false.
        if (BR.enabled == variableId) {
            setEnabled((boolean) variable);
        }
        else if (BR.alpha == variableId) {
            setAlpha((float) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.alpha);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float alpha = this.alpha;

        // Example: setAlpha(0.5f) leaves 0x2, which matches 0x6, so the root becomes half
        // transparent, while the list block, gated on 0x4 only, is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
                // View.setAlpha exists only from API 11, so the check keeps older platforms from
                // calling it.
                if (ViewDataBinding.getBuildSdkInt() >= 11) {
                    this.filterRoot.setAlpha(alpha);
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
                        RecyclerViewBindingAdapter.setOverScrollEnabled(this.resultList, false);
                        RecyclerViewBindingAdapter.setPhysicalFlingEnabled(this.resultList, false);
                        RecyclerViewBindingAdapter.setOverScrollEnabled(this.secondResultList, false);
                        RecyclerViewBindingAdapter.setPhysicalFlingEnabled(this.secondResultList, false);
        }
    }

}
