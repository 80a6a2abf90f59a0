/*
 * Binds the today-tip layout, a root relative layout with one text view and no data expressions.
 * The static ID map routes the today_tip_content view to slot 1 and the root fills slot 0. The
 * constructor hands slot 1 to the base class as tipView. invalidateAll only sets a dirty flag, and
 * executeBindings clears it without touching any view.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.R;

public class PrizeTodayTipsViewBindingImpl extends PrizeTodayTipsViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Lets mapBindings find today_tip_content by its ID and store it in slot 1, which the
        // constructor then casts to tipView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.today_tip_content, 1);
    }
    @NonNull
    public final android.widget.RelativeLayout contentLayout;

    public long mDirtyFlags = -1L;

    public PrizeTodayTipsViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root RelativeLayout and 1 for the mapped tip view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public PrizeTodayTipsViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[1]
            );
        this.contentLayout = (android.widget.RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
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
        synchronized(this) {
            // Nothing is bound; clearing the flags makes hasPendingBindings return false after a
            // pass.
            mDirtyFlags = 0;
        }
    }
}
