/*
 * Fills the login-tip binding from its root view. The four child views are found by id and the
 * root by its tag. With no variables and nothing observed, binding amounts to clearing the dirty
 * flags, and the views get their content only from the layout or from outside code.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.R;

public class LayoutLoginTipViewBindingImpl extends LayoutLoginTipViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // None of these children has a binding tag, so each is found by id: image 1, description
        // 2, open button 3, ignore button 4.
        sViewsWithIds.put(R.id.login_tip_image, 1);
        sViewsWithIds.put(R.id.guide_des, 2);
        sViewsWithIds.put(R.id.open_btn, 3);
        sViewsWithIds.put(R.id.tv_login_guide_ignore, 4);
    }
    // only the invalidate-all bit is used; this layout has no variables
    public long mDirtyFlags = -1L;

    public LayoutLoginTipViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LayoutLoginTipViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[3]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[4]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 only makes hasPendingBindings report true until executeBindings clears
                // it.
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
            // Returns true for every id without storing anything, because the layout declares no
            // variables.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all the binding work there is; afterwards hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
}
