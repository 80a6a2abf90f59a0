/*
 * Wires a no-network layout that has no bound expressions. The constructor locates the views
 * through an id table and calls invalidateAll once, after which executeBindings only clears the
 * dirty flag.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.R;
import com.huawei.lives.widget.emui.EmuiButton;

public class StaggeredNoInternetLayoutBindingImpl extends StaggeredNoInternetLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each R.id maps to its slot in the bindings array; slot 0 is the root, which has no entry
        // here and is cast to rootLayout.
        sViewsWithIds.put(R.id.refresh_network_layout, 1);
        sViewsWithIds.put(R.id.refresh_network_image, 2);
        sViewsWithIds.put(R.id.tv_no_network, 3);
        sViewsWithIds.put(R.id.btn_set_network, 4);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    // dirty flag
    public  long mDirtyFlags = -1L;

    public StaggeredNoInternetLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // 5 slots: the root plus the four views keyed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public StaggeredNoInternetLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, since nothing is observed; onFieldChange therefore always returns
        // false.
        super(bindingComponent, root, 0
            , (EmuiButton) bindings[4]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
            invalidateAll();

    }

    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 only keeps hasPendingBindings true until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
        // Every id is reported as set, though nothing is stored.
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
            // With no expressions to evaluate, clearing the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
