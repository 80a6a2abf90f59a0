/*
 * Finds the nine child views of the settings dialog and its RelativeLayout root, and passes them
 * to the base class. Because there are no variables, invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear a single dirty bit, and no view is ever changed by
 * binding.
 */
package com.huawei.maps.businessbase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.R;

public class DialogSettingTracelessModeLayoutBindingImpl extends DialogSettingTracelessModeLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Layout ids map to slots 1 to 9, and slot 0 is the root, which is why mapBindings is asked
     * for 10 entries. After the heading in slot 1, the pairs run icon then tip: 2/3, 4/5, 6/7,
     * 8/9.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_tips, 1);
        sViewsWithIds.put(R.id.iv, 2);
        sViewsWithIds.put(R.id.tv_tip1, 3);
        sViewsWithIds.put(R.id.iv2, 4);
        sViewsWithIds.put(R.id.tv_tip2, 5);
        sViewsWithIds.put(R.id.iv3, 6);
        sViewsWithIds.put(R.id.tv_tip3, 7);
        sViewsWithIds.put(R.id.iv4, 8);
        sViewsWithIds.put(R.id.tv_tip4, 9);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public DialogSettingTracelessModeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public DialogSettingTracelessModeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: bindings[2] (R.id.iv) becomes icon1 and bindings[3] (R.id.tv_tip1) becomes
        // tip1. bindings[1] (R.id.tv_tips) is passed last and becomes tip.
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapVectorGraphView) bindings[2]
            , (com.huawei.maps.commonui.view.MapVectorGraphView) bindings[4]
            , (com.huawei.maps.commonui.view.MapVectorGraphView) bindings[6]
            , (com.huawei.maps.commonui.view.MapVectorGraphView) bindings[8]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[3]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[5]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[7]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[9]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there is no variable to track separately.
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
        // Reports true for every id and stores nothing, since this layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view depends on data, so a pass only clears the flag. hasPendingBindings then stays
        // false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
