/*
 * Binds a search result view model to a loading layout by copying the integer in its
 * loadingPageVisible LiveData into the visibility of loadingFrameLayout. Setting the view model or
 * a LiveData change sets bits in dirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the object lock, re-registers the observer in slot 0 and applies the
 * value. The constructor ends with invalidateAll, so the first pass always runs.
 */
package com.huawei.petal.ride.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class ResultLoadingLayoutBindingImpl extends ResultLoadingLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        // Maps the two child view ids to slots 1 and 2 of the array that mapBindings fills, which
        // the second constructor casts to the progress bar and the text view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading_image, 1);
        sViewsWithIds.put(R.id.no_more, 2);
    }

    // bit 0: viewModel.loadingPageVisible, bit 1: viewModel, bit 2: rebind all
    public long dirtyFlags = -1;

    public ResultLoadingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindings, @NonNull android.view.View root) {
        this(bindings, root, mapBindings(bindings, root, 3, includedLayouts, sViewsWithIds));
    }

    public ResultLoadingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindings, android.view.View root, java.lang.Object[] bindings0) {
        // The 1 passed up is the number of observed fields, matching the single LiveData slot 0
        // used in executeBindings and onFieldChange.
        super(bindings, root, 1, (com.huawei.maps.commonui.view.MapCustomProgressBar) bindings0[1], (android.widget.RelativeLayout) bindings0[0]
                , (com.huawei.maps.commonui.view.MapCustomTextView) bindings0[2]);
        this.loadingFrameLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets only the rebind-all bit; because executeBindings tests the mask 0x7, any
                // one bit is enough to re-read the LiveData.
                dirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.huawei.petal.ride.search.viewmodel.SearchResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.petal.ride.search.viewmodel.SearchResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 marks the view model as changed; the lock keeps this OR from racing the
            // read-and-clear in executeBindings.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingPageVisibleChange((com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onLoadingPageVisibleChange(com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Integer> LoadingPageVisible, int fieldId) {
        // Only a whole-object change (BR._all) dirties bit 0 and returns true; other field ids are
        // ignored and yield false.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a change arriving mid-pass sets
        // fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLoadingPageVisible = null;
        java.lang.Integer viewModelLoadingPageVisibleGetValue = null;
        java.lang.Integer viewModelLoadingPageVisibleGetValueJavaLangInteger = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingPageVisibleGetValue = 0;
        com.huawei.petal.ride.search.viewmodel.SearchResultViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelLoadingPageVisible = viewModel.loadingPageVisible;
            }
            // Re-points observation slot 0 at the current LiveData, so a swapped view model's data
            // is watched; with a null view model the reference passed is null.
            updateLiveDataRegistration(0, viewModelLoadingPageVisible);
            
            if (viewModelLoadingPageVisible != null) {
                viewModelLoadingPageVisibleGetValue = viewModelLoadingPageVisible.getValue();
            }
            viewModelLoadingPageVisibleGetValueJavaLangInteger = viewModelLoadingPageVisibleGetValue;
            // safeUnbox turns a null value into 0, so with no view model or no value yet the
            // layout gets visibility 0 (View.VISIBLE); a value of 8 gives View.GONE.
            androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingPageVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingPageVisibleGetValueJavaLangInteger);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.loadingFrameLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingPageVisibleGetValue);
        }
    }
}
