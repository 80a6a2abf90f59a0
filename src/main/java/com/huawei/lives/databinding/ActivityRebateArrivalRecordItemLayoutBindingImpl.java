/*
 * Binds an item layout whose ten child views are found by id and handed to the superclass as typed
 * references; it has no variables or observed fields to bind. The static block fixes each id's
 * slot in the bindings array, and the constructor reads the views from those slots. The dirty-flag
 * methods only track whether a rebind is still pending, so executeBindings just clears the flag.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityRebateArrivalRecordItemLayoutBindingImpl extends ActivityRebateArrivalRecordItemLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        // Slot numbers are indices into the array built by mapBindings; slot 0 is the root
        // FrameLayout, so the ten ids take slots 1 to 10 and the array needs 11 entries.
        android.util.SparseIntArray views = new android.util.SparseIntArray();
        views.put(com.huawei.lives.R.id.main_img, 1);
        views.put(com.huawei.lives.R.id.cp_icon, 2);
        views.put(com.huawei.lives.R.id.title, 3);
        views.put(com.huawei.lives.R.id.sub_title, 4);
        views.put(com.huawei.lives.R.id.ic_rebated_status, 5);
        views.put(com.huawei.lives.R.id.rebate_progress, 6);
        views.put(com.huawei.lives.R.id.time1, 7);
        views.put(com.huawei.lives.R.id.time2, 8);
        views.put(com.huawei.lives.R.id.time3, 9);
        views.put(com.huawei.lives.R.id.rebated_view, 10);
        sIncludes = includes;
        sViewsWithIds = views;
    }
    
    /**
     * Starts with all bits set so hasPendingBindings reports true before the first invalidateAll
     * or executeBindings; 0x1 is the only bit invalidateAll uses.
     */
    public long mDirtyFlags = -1L;

    public ActivityRebateArrivalRecordItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityRebateArrivalRecordItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order: slot 2 (cp_icon)
        // comes first and slot 3 (title) last. The 0 means no observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root, so the view no longer carries the
        // binding marker.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here, so true is returned for any id and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to any view, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
