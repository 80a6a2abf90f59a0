/*
 * Links a destination-bubble layout to its views without binding any variables. mapBindings fills
 * four slots: the root from its tag and the three child views from the id table. Because there is
 * nothing to bind, invalidateAll and executeBindings only set and clear a single dirty bit, which
 * keeps hasPendingBindings accurate for the data binding runtime.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.R;

public class TravelCarModelPoiEndBubblesBindingImpl extends TravelCarModelPoiEndBubblesBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // 0x1 full rebind
    public long mDirtyFlags = -1L;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // All three children are located only by id, so they carry no binding tags and their tags
        // are not cleared below.
        sViewsWithIds.put(R.id.tvDestination, 1);
        sViewsWithIds.put(R.id.tvDestinationTip, 2);
        sViewsWithIds.put(R.id.ivRight, 3);
    }
    public TravelCarModelPoiEndBubblesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public TravelCarModelPoiEndBubblesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapImageView) bindings[3]
            , (com.huawei.petal.ride.travel.customview.MaxWidthLinearLayout) bindings[0]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[1]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[2]
            );
        // Only the root carries a binding tag, so it is the only view whose tag is cleared.
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit just marks a pass as pending; executeBindings below resets it
                // without touching any view.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no variables or expressions, so a pass only clears the mask, and
        // hasPendingBindings then reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
