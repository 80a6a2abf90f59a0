/*
 * Hides or shows the no-result panel of a point-selection screen by copying the integer held in
 * the view model's showNoResult LiveData straight into the root layout's visibility. Setting a
 * view model marks a dirty bit and schedules a rebind. executeBindings then reads the model, moves
 * the LiveData observer registration to its showNoResult, and applies the value. Later LiveData
 * changes reach onFieldChange, which marks a dirty bit so the next pass repeats the read. Dirty
 * bits are read and cleared under the instance lock.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.viewmodel.SelectPointViewModel;

public class SelectPoiNoResultLayoutBindingImpl extends SelectPoiNoResultLayoutBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Views located by id alone fill slots 1 and 2 of the array that mapBindings returns; slot
        // 0 is the root layout, found by its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_network_image, 1);
        sViewsWithIds.put(R.id.no_network_text, 2);
    }

    // 0x1: showNoResult changed, 0x2: view model changed, 0x4: full rebind
    public long mDirtyFlags = -1L;

    public SelectPoiNoResultLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public SelectPoiNoResultLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] viewsBindings) {
        // A local field count of 1 reserves slot 0 for the showNoResult LiveData that
        // executeBindings registers.
        super(bindingComponent, root, 1, (MapImageView) viewsBindings[1], (MapCustomTextView) viewsBindings[2], (RelativeLayout) viewsBindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableID, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableID) {
            setViewModel((SelectPointViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        switch (localFieldID) {
            case 0:
                return onNoResultChanged((MapMutableLiveData<Integer>) object, fieldID);
        }
        return false;
    }

    public final boolean onNoResultChanged(MapMutableLiveData<Integer> ViewModelNoResult, int fieldID) {
        // Returning true makes the base class schedule a rebind, and bit 0x1 makes executeBindings
        // read the value again.
        if (fieldID == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable SelectPointViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MapMutableLiveData<Integer> ViewModelNoResult = null;
        int viewModelNoResultVisibility = 0;
        Integer viewModelNoResultGetValue = null;
        SelectPointViewModel ViewModel = this.viewModel;

        // 0x7 covers every dirty bit, so a new model, a LiveData change and a full rebind all take
        // this same path.
        if ((dirtyFlags & 0x7L) != 0) {

            if (ViewModel != null) {
                // read ViewModel.showNoResult
                ViewModelNoResult = ViewModel.showNoResult;
            }
            // Observes the LiveData now in slot 0 and drops any earlier one; with a null model
            // this only unregisters.
            updateLiveDataRegistration(0, ViewModelNoResult);

            if (ViewModelNoResult != null) {
                // read ViewModel.showNoResult.getValue()
                viewModelNoResultGetValue = ViewModelNoResult.getValue();
            }

            // a missing value unboxes to 0 (visible)
            viewModelNoResultVisibility = ViewDataBinding.safeUnbox(viewModelNoResultGetValue);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // The value is used as a View visibility constant: 8 gives View.GONE and removes the
            // whole panel, 4 keeps its space hidden.
            this.rootLayout.setVisibility(viewModelNoResultVisibility);
        }
    }
}
