/*
 * Builds IncludeBtnDeclareBinding from its layout: the container comes from a tagged view and the
 * five other views from resource ids. executeBindings here only clears the dirty bits and writes
 * nothing to the views, and setDeclared only stores its value without scheduling a rebind.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class IncludeBtnDeclareBindingImpl extends IncludeBtnDeclareBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The ids fill slots 1 to 5 of the 6-slot bindings array. Slot 0 is the container, the
        // only view whose tag is cleared afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.disagree_declare, 1);
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.agree_declare, 3);
        sViewsWithIds.put(R.id.rl_got_it, 4);
        sViewsWithIds.put(R.id.got_it_declare, 5);
    }

    public IncludeBtnDeclareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public IncludeBtnDeclareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0, (MapCustomTextView) bindings[3], (LinearLayout) bindings[0], (MapCustomTextView) bindings[1], (MapCustomTextView) bindings[5], (View) bindings[2], (RelativeLayout) bindings[4]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; hasPendingBindings reports true until executeBindings
            // clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unboxing the Boolean means a null variable throws NullPointerException; any id other than
     * the one checked returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.isDark == variableId) {
            setDeclared((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDeclared(boolean Declared) {
        this.mDeclared = Declared;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
