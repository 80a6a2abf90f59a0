/*
 * Binds an awards screen to an AwardsViewModel. The constructor maps the inflated view tree into
 * an eight-slot array and picks out the root frame, the inner constraint layout, the award
 * RecyclerView, the refresh layout and four included child bindings (no-data, progress,
 * set-network, server-error), then forces a full first bind. Changes arrive as bits OR-ed into the
 * shared mDirtyFlags field, set by setViewModel, by invalidateAll, or by onFieldChange when a
 * registered LiveData reports. executeBindings later takes a snapshot of those bits and re-reads
 * and re-applies only the view properties whose masks overlap it. Five Boolean LiveData values
 * each toggle one view between VISIBLE and GONE, the list LiveData feeds the RecyclerView, and
 * each pass ends by flushing the four child bindings.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lives.widget.BR;

public class ActivityAwardsLayoutBindingImpl extends ActivityAwardsLayoutBinding {

    /**
     * Describes which child layouts are inflated from include tags and which binding-array slots
     * their bindings occupy.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots, matching the size passed to mapBindings in the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The four includes sit inside the view at slot 1 (the constraint layout) and fill slots 3
        // to 6 in the order given: 3 no-data, 4 progress, 5 set-network, 6 server-error. The
        // second constructor reads them back in that same order.
        sIncludes.setIncludes(1, 
            new String[] {"common_no_data", "isw_hw_progress", "include_set_network_layout", "include_server_error_layout"},
            new int[] {3, 4, 5, 6},
            new int[] {com.huawei.lives.R.layout.common_no_data,
                com.huawei.lives.R.layout.isw_hw_progress,
                com.huawei.lives.R.layout.include_set_network_layout,
                com.huawei.lives.R.layout.include_server_error_layout});
        // The refresh layout has no binding expression, so it is found by its resource id alone.
        sViewsWithIds = new android.util.SparseIntArray();
        // The refresh layout is stored in slot 7.
        sViewsWithIds.put(com.huawei.lives.R.id.refreshLayout, 7);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout2;

    public ActivityAwardsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the eight-slot array that the next
        // constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityAwardsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of local observable fields, which sets the valid range of
        // localFieldId in onFieldChange to 0 to 9.
        super(bindingComponent, root, 10
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.huawei.lives.databinding.IswHwProgressBinding) bindings[4]
            , (com.huawei.lives.databinding.CommonNoDataBinding) bindings[3]
            , (com.huawei.lives.databinding.IncludeSetNetworkLayoutBinding) bindings[5]
            , (com.huawei.lives.widget.HwSmartRefreshLayout) bindings[7]
            , (com.huawei.lives.databinding.IncludeServerErrorLayoutBinding) bindings[6]
            );
        // The tags were only needed to locate these views during mapping, so they are reset to
        // null once the views are held in fields.
        this.rootLayout.setTag(null);
        this.awardsList.setTag(null);
        // Links each included binding to this one so that it is handled as a child of this
        // binding.
        setContainedBinding(this.progressBar);
        // The root frame at slot 0 has no field in the abstract parent, so it is kept only in this
        // subclass field.
        this.rootLayout2 = (android.widget.FrameLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setContainedBinding(this.noData);
        setContainedBinding(this.networkLayout);
        setContainedBinding(this.serverErrorLayout);
        setRootTag(root);
        // Sets the full-refresh bit so that the first executeBindings applies every property,
        // including the one-time strings and the animation setting.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x800 overlaps every mask in
                // executeBindings. During construction this also replaces the field's all-ones
                // initial value.
                mDirtyFlags = 0x800L;
        }
        // Children are invalidated too, so their own first pass also runs in full.
        noData.invalidateAll();
        progressBar.invalidateAll();
        networkLayout.invalidateAll();
        serverErrorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or any of the four children still has dirty
            // bits; the checks stop at the first hit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noData.hasPendingBindings()) {
            return true;
        }
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        if (networkLayout.hasPendingBindings()) {
            return true;
        }
        if (serverErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 8 is the only one this layout accepts; any other id returns false and the
        // object is ignored.
        if (8 == variableId) {
            setViewModel((com.huawei.lives.viewmodel.AwardsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.lives.viewmodel.AwardsViewModel mViewModel) {
        // Bit 0x400 is part of every mask in executeBindings except the one guarded by 0x800
        // alone. As a result, a new view model re-reads all LiveData and events.
        this.mViewModel = mViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Notifies observers of bindable property 8. requestRebind schedules executeBindings
        // instead of running it here.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets the included layouts observe their LiveData under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        noData.setLifecycleOwner(lifecycleOwner);
        progressBar.setLifecycleOwner(lifecycleOwner);
        networkLayout.setLifecycleOwner(lifecycleOwner);
        serverErrorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id maps to bit 1 << id; for example, id 4 (isServerError) sets 0x10 and
        // id 9 sets 0x200. Ids outside 0 to 9 return false.
        switch (localFieldId) {
            case 0 :
                return onProgressBindingChange((com.huawei.lives.databinding.IswHwProgressBinding) object, fieldId);
            case 1 :
                return onAwardListChange((com.huawei.lives.databindings.event.SafeMutableLiveData<java.util.List<com.huawei.lives.ui.model.award.AwardItem>>) object, fieldId);
            case 2 :
                return onIsLoadingChange((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 3 :
                return onCommonNoDataChange((com.huawei.lives.databinding.CommonNoDataBinding) object, fieldId);
            case 4 :
                return onIsServerErrorChange((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 5 :
                return onSetNetworkLayoutChange((com.huawei.lives.databinding.IncludeSetNetworkLayoutBinding) object, fieldId);
            case 6 :
                return onServerErrorLayoutChange((com.huawei.lives.databinding.IncludeServerErrorLayoutBinding) object, fieldId);
            case 7 :
                return onIsDataVisibleChange((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 8 :
                return onIsNetworkErrorChange((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 9 :
                return onIsEmptyDataChange((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onProgressBindingChange(com.huawei.lives.databinding.IswHwProgressBinding ProgressBinding, int fieldId) {
        // Only a whole-object change (BR._all) is recorded. A change reported for a single field
        // id returns false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized (this) {
                    // Bit 0x1 is outside the 0xf96 mask, so executeBindings recomputes nothing for
                    // it. Only the final executeBindingsOn(progressBar) acts on the child.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onAwardListChange(com.huawei.lives.databindings.event.SafeMutableLiveData<java.util.List<com.huawei.lives.ui.model.award.AwardItem>> AwardList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    // Bit 0x2 selects only the list block (mask 0xc02), so a new list reloads the
                    // RecyclerView without re-reading any visibility flag.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIsLoadingChange(com.huawei.lives.databindings.livedata.BooleanLiveData IsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCommonNoDataChange(com.huawei.lives.databinding.CommonNoDataBinding CommonNoData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    // Like the progress child bit, 0x8 reads nothing from the view model; it only
                    // leads to the no-data child being flushed at the end of the pass.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIsServerErrorChange(com.huawei.lives.databindings.livedata.BooleanLiveData IsServerError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSetNetworkLayoutChange(com.huawei.lives.databinding.IncludeSetNetworkLayoutBinding SetNetworkLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onServerErrorLayoutChange(com.huawei.lives.databinding.IncludeServerErrorLayoutBinding ServerErrorLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIsDataVisibleChange(com.huawei.lives.databindings.livedata.BooleanLiveData IsDataVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIsNetworkErrorChange(com.huawei.lives.databindings.livedata.BooleanLiveData IsNetworkError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIsEmptyDataChange(com.huawei.lives.databindings.livedata.BooleanLiveData IsEmptyData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock. A change that arrives while this pass runs sets fresh
        // bits in mDirtyFlags for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works against a single view model reference.
        com.huawei.lives.viewmodel.AwardsViewModel mViewModel = this.mViewModel;
        int vmIsEmptyDataVmIsEmptyDataValueViewVISIBLEViewGONE = 0;
        int vmIsLoadingViewVISIBLEViewGONE = 0;
        int vmIsServerErrorVmIsServerErrorValueViewVISIBLEViewGONE = 0;
        int vmIsDataVisibleViewVISIBLEViewGONE = 0;
        int vmIsNetworkErrorVmIsNetworkErrorValueViewVISIBLEViewGONE = 0;
        com.huawei.lives.databindings.event.LiveEvent vmRetryClickEvent = null;
        com.huawei.lives.databindings.event.LiveEvent vmSetNetworkClickEvent = null;
        java.util.List vmAwardListGetValue = null;
        com.huawei.lives.widget.databinding.binder.ItemBinder vmAwardItemViewBinder = null;
        com.huawei.lives.widget.databinding.handler.DiffItemsHandler vmDiffAwardItemsHandler = null;
        com.huawei.lives.widget.databinding.handler.DiffContentsHandler vmDiffAwardItemContentsHandler = null;
        com.huawei.lives.widget.databinding.handler.ExposureHandler vmAwardItemExposureHandler = null;

        // 0xf96 is the union of all the masks below. It leaves out the child-binding bits 0x1,
        // 0x8, 0x20 and 0x40, which need no values from the view model.
        if ((dirtyFlags & 0xf96L) != 0) {

            // Click events are re-read only when the view model changed or on full refresh. With a
            // null view model both stay null and are passed to the children as null.
            if ((dirtyFlags & 0xc00L) != 0 && mViewModel != null) {
                // read mViewModel.retryClickEvent
                vmRetryClickEvent = mViewModel.getRetryClickEvent();
                // read mViewModel.setNetworkClickEvent
                vmSetNetworkClickEvent = mViewModel.getSetNetworkClickEvent();
            }

            // Runs when the list LiveData fired (0x2), the view model changed (0x400), or on full
            // refresh (0x800).
            if ((dirtyFlags & 0xc02L) != 0) {
                androidx.lifecycle.LiveData vmAwardList = null;
                if (mViewModel != null) {
                    // read mViewModel.awardList
                    vmAwardList = mViewModel.getAwardList();
                    vmDiffAwardItemContentsHandler = mViewModel.diffAwardItemContentsHandler();
                    vmAwardItemExposureHandler = mViewModel.awardItemExposureHandler();
                    vmAwardItemViewBinder = mViewModel.awardItemViewBinder();
                    vmDiffAwardItemsHandler = mViewModel.diffAwardItemsHandler();
                }
                // Re-registering under id 1 moves observation to the current LiveData, or drops it
                // when the view model is null. Later list posts then come back through
                // onAwardListChange.
                updateLiveDataRegistration(1, vmAwardList);
                // The list value is null when there is no view model or no value has been posted.
                vmAwardListGetValue = vmAwardList != null ? (java.util.List) vmAwardList.getValue() : null;
            }

            // Example: isLoading posts true, and onFieldChange(2) sets 0x4. Here 0x4 & 0xc04 is
            // non-zero, while 0x4 masked with 0xc02, 0xc10, 0xc80, 0xd00 and 0xe00 is zero, so
            // only the progress view's visibility changes.
            if ((dirtyFlags & 0xc04L) != 0) {
                androidx.lifecycle.LiveData vmIsLoading = null;
                if (mViewModel != null) {
                    // read mViewModel.isLoading
                    vmIsLoading = mViewModel.getIsLoadingData();
                }
                updateLiveDataRegistration(2, vmIsLoading);
                // safeUnbox turns a missing LiveData or a null value into false, so the progress
                // view defaults to GONE.
                boolean vmIsLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsLoading != null ? (java.lang.Boolean) vmIsLoading.getValue() : null);
                if ((dirtyFlags & 0xc04L) != 0) {
                    if (vmIsLoadingValue) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                vmIsLoadingViewVISIBLEViewGONE = vmIsLoadingValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            if ((dirtyFlags & 0xc10L) != 0) {
                androidx.lifecycle.LiveData vmIsServerError = null;
                if (mViewModel != null) {
                    // read mViewModel.isServerError
                    vmIsServerError = mViewModel.getIsServerError();
                }
                // Same pattern as loading, under local id 4; a null or false server-error value
                // hides the server-error layout.
                updateLiveDataRegistration(4, vmIsServerError);
                boolean vmIsServerErrorValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsServerError != null ? (java.lang.Boolean) vmIsServerError.getValue() : null);
                if ((dirtyFlags & 0xc10L) != 0) {
                    if (vmIsServerErrorValue) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                vmIsServerErrorVmIsServerErrorValueViewVISIBLEViewGONE = vmIsServerErrorValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            if ((dirtyFlags & 0xc80L) != 0) {
                androidx.lifecycle.LiveData vmIsDataVisible = null;
                if (mViewModel != null) {
                    // read mViewModel.isDataVisible
                    vmIsDataVisible = mViewModel.getIsDataVisible();
                }
                updateLiveDataRegistration(7, vmIsDataVisible);
                boolean vmIsDataVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsDataVisible != null ? (java.lang.Boolean) vmIsDataVisible.getValue() : null);
                if ((dirtyFlags & 0xc80L) != 0) {
                    if (vmIsDataVisibleValue) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                vmIsDataVisibleViewVISIBLEViewGONE = vmIsDataVisibleValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            // 0xd00 combines bit 0x100 from isNetworkError with the view-model and full-refresh
            // bits.
            if ((dirtyFlags & 0xd00L) != 0) {
                androidx.lifecycle.LiveData vmIsNetworkError = null;
                if (mViewModel != null) {
                    // read mViewModel.isNetworkError
                    vmIsNetworkError = mViewModel.getIsNetworkError();
                }
                updateLiveDataRegistration(8, vmIsNetworkError);
                boolean vmIsNetworkErrorValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsNetworkError != null ? (java.lang.Boolean) vmIsNetworkError.getValue() : null);
                if ((dirtyFlags & 0xd00L) != 0) {
                    if (vmIsNetworkErrorValue) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                vmIsNetworkErrorVmIsNetworkErrorValueViewVISIBLEViewGONE = vmIsNetworkErrorValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            // 0xe00 combines bit 0x200 from isEmptyData with the view-model and full-refresh bits.
            if ((dirtyFlags & 0xe00L) != 0) {
                androidx.lifecycle.LiveData vmIsEmptyData = null;
                if (mViewModel != null) {
                    // read mViewModel.isEmptyData
                    vmIsEmptyData = mViewModel.getIsEmptyData();
                }
                updateLiveDataRegistration(9, vmIsEmptyData);
                boolean vmIsEmptyDataValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsEmptyData != null ? (java.lang.Boolean) vmIsEmptyData.getValue() : null);
                if ((dirtyFlags & 0xe00L) != 0) {
                    if (vmIsEmptyDataValue) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                vmIsEmptyDataVmIsEmptyDataValueViewVISIBLEViewGONE = vmIsEmptyDataValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Apply phase: each setter runs under the same mask used to compute its value, so nothing
        // is applied that was not read in this pass.
        if ((dirtyFlags & 0xe00L) != 0) {
            this.noData.getRoot().setVisibility(vmIsEmptyDataVmIsEmptyDataValueViewVISIBLEViewGONE);
        }
        // The retry event is shared: the set-network layout's retry action and the server-error
        // layout receive the same event object.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.networkLayout.setRefreshEvent(vmSetNetworkClickEvent);
            this.networkLayout.setRetryEvent(vmRetryClickEvent);
            this.serverErrorLayout.setEvent(vmRetryClickEvent);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            this.serverErrorLayout.getRoot().setVisibility(vmIsServerErrorVmIsServerErrorValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            this.awardsList.setVisibility(vmIsDataVisibleViewVISIBLEViewGONE);
        }
        // Runs only on full refresh, since these values come from string resources and fixed
        // arguments, not from the view model.
        if ((dirtyFlags & 0x800L) != 0) {
            com.huawei.lives.widget.databinding.recyclerview.RecyclerViewBindingAdapters.disableAnimations(this.awardsList, 15);
            this.progressBar.setMessage(com.huawei.skytone.framework.utils.ResUtils.getString(com.huawei.lives.R.string.award_loading));
            this.noData.setText(com.huawei.skytone.framework.utils.ResUtils.getString(com.huawei.lives.R.string.award_is_empty));
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            this.networkLayout.getRoot().setVisibility(vmIsNetworkErrorVmIsNetworkErrorValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // Hands the current list, item binder, both diff handlers and the exposure handler to
            // the RecyclerView helper; every other argument is a fixed null or 0.
            com.huawei.lives.widget.databinding.recyclerview.RecyclerViewBindingAdapters.setItemViewBinder(this.awardsList, vmAwardListGetValue, vmAwardItemViewBinder, null, null, null, null, null, null, null, null, 0, vmDiffAwardItemsHandler, vmDiffAwardItemContentsHandler, null, null, vmAwardItemExposureHandler);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.progressBar.getRoot().setVisibility(vmIsLoadingViewVISIBLEViewGONE);
        }
        // Each child binding is flushed last, so the values just pushed into it and its own dirty
        // bits are applied in this same pass.
        executeBindingsOn(noData);
        executeBindingsOn(progressBar);
        executeBindingsOn(networkLayout);
        executeBindingsOn(serverErrorLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
