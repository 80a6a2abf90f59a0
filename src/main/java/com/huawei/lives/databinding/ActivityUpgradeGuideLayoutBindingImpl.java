/*
 * Concrete upgrade-guide binding with one bound expression: the view model's onUpdateClickEvent
 * becomes the click handler of the EmuiTextView at index 1. No LiveData is observed, so only
 * invalidateAll or setting the view model marks work for executeBindings.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityUpgradeGuideLayoutBindingImpl extends ActivityUpgradeGuideLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views and no includes, mapBindings fills just the two tagged slots: the
        // root at index 0 and the text view at index 1.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final com.huawei.lives.widget.emui.EmuiTextView mboundView1;

    public ActivityUpgradeGuideLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ActivityUpgradeGuideLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange always returning false, because nothing
        // is registered for change callbacks.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (com.huawei.lives.widget.emui.EmuiTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both this bit and the view-model bit 0x1 fall inside the 0x3 mask, so either one
                // rebinds the click event.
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
        // 301 is the binding variable id of the view model
        if (301 == variableId) {
            setUpgradeGuideViewModel((com.huawei.lives.viewmodel.UpgradeGuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUpgradeGuideViewModel(@Nullable com.huawei.lives.viewmodel.UpgradeGuideViewModel UpgradeGuideViewModel) {
        this.mViewModel = UpgradeGuideViewModel;
        synchronized(this) {
            // Set under the lock so that executeBindings, which copies and clears the bits under
            // the same lock, cannot miss it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(301);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.lives.viewmodel.UpgradeGuideViewModel viewModel = mViewModel;
        com.huawei.lives.databindings.event.LiveEvent viewModelOnUpdateClickEvent = null;

        if ((dirtyFlags & 0x3L) != 0) {



                    // A null view model leaves the event null, so setClickEvent receives null for
                    // the text view.
                    if (viewModel != null) {
                        // read viewModel.onUpdateClickEvent
                        viewModelOnUpdateClickEvent = viewModel.onUpdateClickEvent;
                    }
        }
        // The event field is read directly rather than observed. If the view model later reassigns
        // that field, the change is not seen until the next rebind.
        if ((dirtyFlags & 0x3L) != 0) {

            com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter.setClickEvent(this.mboundView1, viewModelOnUpdateClickEvent, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
