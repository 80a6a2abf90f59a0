/*
 * Drives one view, the root RelativeLayout, whose visibility follows the noPermissionVisible
 * LiveData of a WarnLayoutViewModel. Setting the view model or a LiveData update marks a bit in
 * dirtyFlags and requests a rebind. executeBindings takes and clears the bits under the lock,
 * re-registers observer slot 0 and applies the visibility. darkMode is accepted and stored but
 * plays no part in the bound views.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.viewmodel.WarnLayoutViewModel;

public class ResultNoPermissionLayoutBindingImpl extends ResultNoPermissionLayoutBinding {
    @Nullable
    public static final IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The image and text land in slots 1 and 2 by id; slot 0 is the root, found by its binding
        // tag.
        viewIdMap.put(R.id.no_network_image, 1);
        viewIdMap.put(R.id.no_network_text, 2);
    }

    // Bits: 1 visibility, 4 view model, 8 rebind all.
    public long dirtyFlags = -1L;

    public ResultNoPermissionLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    public ResultNoPermissionLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // One observer slot, for noPermissionVisible; the root is the only view whose binding tag
        // is cleared.
        super(bindingComponent, root, 1, (MapImageView) bindings[1], (MapCustomTextView) bindings[2],
            (RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is inside mask 0xd (8 | 4 | 1), the only mask executeBindings checks, so a full
            // pass reapplies visibility.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.h0 == variableId) {
            setDarkMode((boolean) variable);
        } else if (BR.A3 == variableId) {
            setViewModel((WarnLayoutViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDarkMode(boolean DarkMode) {
        // Only stores the value: no bit, no notify and no rebind, and executeBindings never reads
        // darkMode.
        this.darkMode = DarkMode;
    }

    @Override
    public void setViewModel(@Nullable WarnLayoutViewModel WarnViewModel) {
        this.viewModel = WarnViewModel;
        synchronized (this) {
            // Bit 4 is inside mask 0xd, so a new model's LiveData is observed; a null model
            // unhooks slot 0 and resets the layout to visible.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.A3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean rebindChanged = false;
        // Slot 0 is the only registered slot; any other id returns false.
        switch (localFieldId) {
            case 0:
                rebindChanged = onNoPermissionVisibleChange((MapMutableLiveData<Integer>) object, fieldId);
                break;
        }
        return rebindChanged;
    }

    public final boolean onNoPermissionVisibleChange(MapMutableLiveData<Integer> liveData, int fieldId) {
        boolean changed = true;
        // Only field id BR._all marks the bit. Other ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen together under the lock, so a change arriving during
            // binding is kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WarnLayoutViewModel viewModel = this.viewModel;
        Integer viewModelNoPermissionVisibleGetValue = null;
        int viewModelNoPermissionVisibility = 0;
        LiveData<Integer> viewModelNoPermissionVisible = null;
        // Example: a LiveData update sets bit 1; 1 & 0xd is 1, so the value is re-read and
        // applied.
        if ((dirtyFlags & 0xdL) != 0L) {
            if ((dirtyFlags & 0xdL) != 0L) {
                if (viewModel != null) {
                    viewModelNoPermissionVisible = viewModel.noPermissionVisible;
                }
                updateLiveDataRegistration(0, viewModelNoPermissionVisible);
                if (viewModelNoPermissionVisible != null) {
                    viewModelNoPermissionVisibleGetValue = viewModelNoPermissionVisible.getValue();
                }
                // A null value unboxes to 0, View.VISIBLE.
                viewModelNoPermissionVisibility = safeUnbox(viewModelNoPermissionVisibleGetValue);
            }
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            this.rootLayout.setVisibility(viewModelNoPermissionVisibility);
        }
    }
}
