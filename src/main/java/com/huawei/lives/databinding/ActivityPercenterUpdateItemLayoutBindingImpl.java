/*
 * Maps the check-update row's views into typed fields and otherwise binds nothing. The dirty flag
 * starts fully set, is reduced to 0x1 by invalidateAll, and is cleared by executeBindings without
 * touching any view.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.R;
import com.huawei.lives.widget.emui.EmuiProgressBar;
import com.huawei.lives.widget.emui.EmuiTextView;

public class ActivityPercenterUpdateItemLayoutBindingImpl extends ActivityPercenterUpdateItemLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The IDs fill slots 1 to 5. Slot 0 is the root view, which the constructor casts to
        // rootLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_update, 1);
        sViewsWithIds.put(R.id.check_update_title, 2);
        sViewsWithIds.put(R.id.version_update_flag, 3);
        sViewsWithIds.put(R.id.update_arrow, 4);
        sViewsWithIds.put(R.id.update_progress, 5);
    }

    public long dirtyFlags = -1L;

    public ActivityPercenterUpdateItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The array size 6 covers slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ActivityPercenterUpdateItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // A local field count of 0 matches an onFieldChange that always returns false.
        super(bindingComponent, root, 0
                , (EmuiTextView) bindings[2]
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (EmuiProgressBar) bindings[5]
                , (RelativeLayout) bindings[0]
                , (ImageView) bindings[3]
        );

        // Clears the root's mapping tag before the root tag is set.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // invalidateAll still flags and requests a pass, even though that pass only resets the
            // flag.
            dirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Every variable id is reported as accepted, but no value is stored.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {

        synchronized (this) {

            // With nothing to bind, the pass only clears the flags, which makes hasPendingBindings
            // return false afterwards.
            this.dirtyFlags = 0;
        }
    }
}
