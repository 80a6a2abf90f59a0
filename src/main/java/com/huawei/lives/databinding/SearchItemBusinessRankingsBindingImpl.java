/*
 * Wires the business ranking item layout to its eight view references and binds no data. The
 * constructor maps the views, clears the root's tag and invalidates. executeBindings only resets
 * the dirty flag, so hasPendingBindings returns false after the first pass.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lives.R;

public class SearchItemBusinessRankingsBindingImpl extends SearchItemBusinessRankingsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each non-root view is found by id. The table gives each of the seven ids its slot from 1
        // to 7, and the root takes slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rankings_iv_img, 1);
        sViewsWithIds.put(R.id.rankings_cl_content, 2);
        sViewsWithIds.put(R.id.rankings_tv_num, 3);
        sViewsWithIds.put(R.id.rankings_tv_title, 4);
        sViewsWithIds.put(R.id.rankings_tv_subhead_title, 5);
        sViewsWithIds.put(R.id.rankings_tv_tag, 6);
        sViewsWithIds.put(R.id.rankings_v_line, 7);
    }

    public SearchItemBusinessRankingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public SearchItemBusinessRankingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast uses the slot from the id table; for example, rankings_tv_title maps to 4 and
        // is passed as titleText. The local field count is 0 because nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[3]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[5]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[6]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[4]
            , (android.view.View) bindings[7]
            );
        // Only the root carries a binding tag to clear, since the other views were located by id.
        this.rootLayout.setTag(null);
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
