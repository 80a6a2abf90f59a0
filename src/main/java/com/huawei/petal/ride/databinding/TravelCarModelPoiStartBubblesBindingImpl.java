/*
 * Concrete binding for the start-point bubble layout, with no bound values and a single dirty bit.
 * mapBindings collects the views into an array indexed by the sViewsWithIds entries, and the
 * constructor hands them to the parent. invalidateAll then sets the flag, and executeBindings only
 * clears it.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.travel.customview.MaxWidthLinearLayout;

public class TravelCarModelPoiStartBubblesBindingImpl extends TravelCarModelPoiStartBubblesBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1;

    static {
        // The name text is found at slot 1 and the right icon at slot 2; slot 0 is the root
        // container, which gives the count of 3 passed to mapBindings.
        sViewsWithIds.put(R.id.tvStartName, 1);
        sViewsWithIds.put(R.id.ivRight, 2);
    }

    public TravelCarModelPoiStartBubblesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public TravelCarModelPoiStartBubblesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts depend on the slot order in sViewsWithIds: slot 2 must be the image view and
        // slot 1 the text view, or these casts fail at run time.
        super(bindingComponent, root, 0, (MapImageView) bindings[2], (MaxWidthLinearLayout) bindings[0], (MapTextView) bindings[1]);
        // Clears the lookup tag that marked the root view in the inflated layout.
        this.container.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind; hasPendingBindings reports true until
        // executeBindings resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions are evaluated, so a binding pass only clears the dirty flag.
            this.mDirtyFlags = 0L;
        }
    }

}
