/*
 * Holds a fixed layout of a constraint container, a title text view and a recycler view with no
 * bound variables. The constructor locates the three views through the id-to-index table, and the
 * dirty flag only records whether the single initial pass has run.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lives.R;
import com.huawei.lives.widget.emui.EmuiTextView;

/**
 * binding impl
 */
public class SearchLayoutBusinessRankingsBindingImpl extends SearchLayoutBusinessRankingsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // Index 0 is the root container, so the title and the list take slots 1 and 2, and
        // mapBindings places each view it finds at its index.
        viewIdToIndex.put(R.id.search_layout_rankings_title, 1);
        viewIdToIndex.put(R.id.search_layout_recycleView, 2);
    }

    /**
     * -1 sets every bit, so a new binding counts as pending; the constructor's invalidateAll then
     * narrows this to 1.
     */
    public long dirtyFlags = -1L;

    public SearchLayoutBusinessRankingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 is the root plus the two ids in viewIdToIndex.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdToIndex));
    }

    public SearchLayoutBusinessRankingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 because no observable values are tracked.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (EmuiTextView) bindings[1], (RecyclerView) bindings[2]);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        // There is nothing to push to the views, so a pass only clears the flag, after which
        // hasPendingBindings reports false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
