/*
 * Binds the recommendation list layout, which has no variables or observed fields. Its dirty-flag
 * cycle only sets and clears a single bit, and no view is ever updated from data. The constructor
 * maps the root and the list, then calls invalidateAll last.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.petal.ride.R;

public class RecommendLayoutBindingImpl extends RecommendLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The list is located by its resource id and placed in slot 1 of the two-slot array that
        // the first constructor builds; the root LinearLayout takes slot 0.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapsearch_recommend_list, 1);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    // Staleness indicator
    public long mDirtyFlags = -1L;
    /**
     * RecommendLayoutBindingImpl
     *
     * @param bindingComponent DataBindingComponent
     * @param view             View
     */
    public RecommendLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    public RecommendLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which ignores every call.
        super(bindingComponent, root, 0, (MapRecyclerView) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit and stands for everything; hasPendingBindings stays true until the
            // next pass clears it.
            mDirtyFlags = 1L;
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
        // With nothing to bind, a pass only clears the flag, after which hasPendingBindings
        // reports false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
