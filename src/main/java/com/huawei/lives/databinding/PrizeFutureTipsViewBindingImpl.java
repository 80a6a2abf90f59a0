/*
 * Binds a tip text view whose background drawable is chosen by layout direction. The constructor
 * takes slot 0 of the mapped bindings as the tip view, clears its tag and calls invalidateAll, so
 * the first executeBindings pass applies the background. No variables or observed fields are
 * stored, so only invalidateAll sets mDirtyFlags. Each such pass checks the right-to-left state
 * again.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.lives.R;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.skytone.framework.utils.ResUtils;

public class PrizeFutureTipsViewBindingImpl extends PrizeFutureTipsViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to
     * 0x1. hasPendingBindings reports true while any bit is set.
     */
    public long mDirtyFlags = -1L;

    public PrizeFutureTipsViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps one view (count 1); with no includes and no ID map, slot 0 is the tagged root text
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public PrizeFutureTipsViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[0]
            );
        this.tipsView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the bit executeBindings tests before setting the background, so this
                // value drives the update.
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
            // Reports true for any variable ID without storing anything.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a flag set during this pass stays pending
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (((dirtyFlags & 0x1L) != 0) && ((dirtyFlags & 0x1L) != 0)) {
            dirtyFlags |= LanguageTypeUtils.isRtl() ? (0x4L) : (0x2L);
        }
        // For example, with LanguageTypeUtils.isRtl() true the tip view gets prize_tip_rtl,
        // otherwise it gets prize_tip.
        if ((dirtyFlags & 0x1L) != 0) {
            // mirrored background for right-to-left languages
            ViewBindingAdapter.setBackground(this.tipsView,
                    ResUtils.getDrawable(LanguageTypeUtils.isRtl()
                        ? R.drawable.prize_tip_rtl
                        : R.drawable.prize_tip));
        }
    }
}
