/*
 * Binds the bubble-with-button layout. The constructor maps its three views and calls
 * invalidateAll, which marks a full pass. The enabled value arrives through setVariable under the
 * isDark id, or directly through setBubbleEnabled, and is stored on the inherited field.
 * executeBindings then clears the dirty mask without writing to any view.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class PopBubbleWithBtnBindingImpl extends PopBubbleWithBtnBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // bubbleText and the button are found by id at slots 1 and 2; slot 0 holds the tagged root
        // bubbleLayout, giving the three slots passed to mapBindings.
        sViewsWithIds.put(R.id.bubble_text, 1);
        sViewsWithIds.put(R.id.button_enable, 2);
    }

    /**
     * Starts as all ones, but the constructor's invalidateAll call replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public PopBubbleWithBtnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public PopBubbleWithBtnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.uikit.hwbubblelayout.widget.HwBubbleLayout) bindings[0]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[1]
            , (android.widget.Button) bindings[2]
        );
        this.bubbleLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the binding starts with pending work that executeBindings
        // will clear.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.isDark == variableId) {
            setBubbleEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value only; it sets no dirty bit and requests no rebind.
     */
    public void setBubbleEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
