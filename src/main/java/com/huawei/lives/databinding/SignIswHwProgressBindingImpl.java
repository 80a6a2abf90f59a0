/*
 * Shows a loading block whose text comes from progressText, falling back to a string resource when
 * no text is set. setProgressText or invalidateAll marks a dirty bit and requests a rebind.
 * executeBindings then clears the bits and writes the chosen text. No LiveData is observed.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.lives.R;
import com.huawei.lives.widget.emui.EmuiProgressBar;

public class SignIswHwProgressBindingImpl extends SignIswHwProgressBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The progress layout and bar are found by id in slots 2 and 3; slot 1, the loading text, is
     * found by its binding tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progressbar_rl, 2);
        sViewsWithIds.put(R.id.progressbar, 3);
    }

    /**
     * Bits: 0x1 text set, 0x2 full invalidation; 0x4 and 0x8 are set only on the local copy to
     * record which text was chosen.
     */
    public long mDirtyFlags = -1L;

    public void setProgressText(@Nullable String progressText) {
        this.progressText = progressText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(291);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String progressText = this.progressText;

        String stringValueOfLoadingTextResources = null;
        boolean loadingTextCharSequenceProgressTextNull = false;

        // Example: setProgressText(null) shows the hw_loading_server string, while "" shows an
        // empty text, because only null triggers the fallback.
        if ((dirtyFlags & 0x3L) != 0) {

            // falls back to the default loading text when none is set
            loadingTextCharSequenceProgressTextNull = (progressText) == (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (loadingTextCharSequenceProgressTextNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if (loadingTextCharSequenceProgressTextNull) {
                // The resource is read only when it is needed.
                stringValueOfLoadingTextResources = (this.loadingText.getResources()).getString(R.string.hw_loading_server);
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.loadingText, loadingTextCharSequenceProgressTextNull ? stringValueOfLoadingTextResources : progressText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 0x2, which the single 0x3 mask includes.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (291 == variableId) {
            setProgressText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered (count 0), so there is no change to report.
        return false;
    }

    public SignIswHwProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public SignIswHwProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EmuiProgressBar) bindings[3]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        // Only the root and the loading text are bound, so only their tags are cleared.
        this.loadingText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
