/*
 * Binds the rebate screen's view model to its layout: the refresh layout's visibility, the
 * visibility of three included layouts, the progress message and the click events handed to two of
 * the includes. Each change in an observed slot sets one bit in mDirtyFlags; setViewModel sets
 * 0x80 and invalidateAll sets 0x100. executeBindings takes and clears those bits under the lock,
 * then recomputes and applies only the values whose mask overlaps them, re-registering observers
 * on the LiveData it reads. The included bindings share this binding's lifecycle owner,
 * invalidation and pending state, and are executed at the end of each pass.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.livedata.BooleanLiveData;
import com.huawei.lives.ui.rebate.activity.RebateViewModel;
import com.huawei.lives.viewmodel.component.CommonState;
import com.huawei.lives.widget.BR;

public class ActivityRebateLayoutBindingImpl extends ActivityRebateLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    /**
     * Binding of the included network layout; the superclass has no field for it, so it is kept
     * here and handled like the other two includes.
     */
    @Nullable
    public final com.huawei.lives.databinding.IncludeSetNetworkLayoutBinding mboundView5;

    static {
        // Seven slots in all: root 0, refresh layout 1, the three includes 2 to 4, and the two
        // id-mapped views 5 and 6. setIncludes attaches the layouts at slots 2, 3 and 4 under the
        // root at index 0.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(0, 
            new String[] {"include_server_error_layout", "isw_hw_progress", "include_set_network_layout"},
            new int[] {2, 3, 4},
            new int[] {com.huawei.lives.R.layout.include_server_error_layout,
                com.huawei.lives.R.layout.isw_hw_progress,
                com.huawei.lives.R.layout.include_set_network_layout});
        android.util.SparseIntArray views = new android.util.SparseIntArray();
        views.put(com.huawei.lives.R.id.nsp_layout, 5);
        views.put(com.huawei.lives.R.id.recyclerView, 6);
        sIncludes = includes;
        sViewsWithIds = views;
    }
    
    /**
     * Bits 0x1 to 0x40 mark observed slots 0 to 6, 0x80 a new view model and 0x100 a full
     * invalidate; starting at -1 sets every bit, so hasPendingBindings is true from the outset.
     */
    public long mDirtyFlags = -1L;

    public ActivityRebateLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityRebateLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields, matching cases 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (com.huawei.lives.ui.rebate.nestedscroll.CommonNestedScrollParent) bindings[5]
            , (com.huawei.lives.ui.rebate.nestedscroll.CommonNestedRecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (com.huawei.lives.databinding.IncludeServerErrorLayoutBinding) bindings[2]
            , (com.huawei.lives.databinding.IswHwProgressBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering each include as a contained binding ties it to this binding's rebind
        // handling.
        this.mboundView5 = (com.huawei.lives.databinding.IncludeSetNetworkLayoutBinding) bindings[4];
        setContainedBinding(this.mboundView5);
        // The refresh layout has no id entry and was found through its tag, so that tag is cleared
        // after mapping, as for the root.
        this.refreshLayout.setTag(null);
        setContainedBinding(this.serverErrorLayout);
        setContainedBinding(this.progressLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here because 0x100 is in every mask tested in
                // executeBindings, so it alone forces every value to be recomputed.
                mDirtyFlags = 0x100L;
        }
        // The includes are invalidated too, so their own bindings rerun in the same pass.
        serverErrorLayout.invalidateAll();
        progressLayout.invalidateAll();
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding or any of the three includes still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (serverErrorLayout.hasPendingBindings()) {
            return true;
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is recognized; any other id returns false so the caller knows it
        // was not set.
        if (BR.viewModel == variableId) {
            setViewModel((com.huawei.lives.ui.rebate.activity.RebateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.lives.ui.rebate.activity.RebateViewModel ViewModel) {
        // Null is accepted: the next pass then treats every LiveData as absent, hides the three
        // includes and the refresh layout, and passes null events and a null message.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 lies in every mask tested in executeBindings, so a new model recomputes all
            // values.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed to every include so the LiveData they observe follows the same lifecycle as this
        // binding's own observers.
        super.setLifecycleOwner(lifecycleOwner);
        serverErrorLayout.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The id is the slot given to updateLiveDataRegistration. In executeBindings, slot 0 is
        // the network flag, 1 the tint text, 2 the empty-view flag, 5 the refresh-view flag and 6
        // the loading flag, whatever the handlers are called; 3 and 4 belong to the include
        // bindings.
        switch (localFieldId) {
            case 0 :
                return onNetworkStateChanged((BooleanLiveData) object, fieldId);
            case 1 :
                return onTintTextChanged((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onRetryStateChanged((BooleanLiveData) object, fieldId);
            case 3 :
                return onServerErrorLayoutChanged((com.huawei.lives.databinding.IncludeServerErrorLayoutBinding) object, fieldId);
            case 4 :
                return onProgressLayoutChanged((com.huawei.lives.databinding.IswHwProgressBinding) object, fieldId);
            case 5 :
                return onLoadingStateChanged((BooleanLiveData) object, fieldId);
            case 6 :
                return onEmptyStateChanged((BooleanLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets the bit and returns true, which tells the base
     * class a rebind is needed; any other field id is ignored.
     */
    public final boolean onNetworkStateChanged(BooleanLiveData ViewModelCommonStateNetworkState, int fieldId) {
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which only masks 0x1e7 and 0x182 contain, so a new tint text recomputes just the
     * progress message.
     */
    public final boolean onTintTextChanged(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String> ViewModelTintText, int fieldId) {
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is the empty-view LiveData; its bit 0x4 drives the server error include's visibility
     * through mask 0x184.
     */
    public final boolean onRetryStateChanged(BooleanLiveData ViewModelCommonStateRetryState, int fieldId) {
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x8 and 0x10 are in none of the masks in executeBindings; the includes are rerun on
     * every pass through executeBindingsOn instead.
     */
    public final boolean onServerErrorLayoutChanged(com.huawei.lives.databinding.IncludeServerErrorLayoutBinding ServerErrorLayout, int fieldId) {
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onProgressLayoutChanged(com.huawei.lives.databinding.IswHwProgressBinding ProgressLayout, int fieldId) {
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is the refresh-view LiveData; bit 0x20 reaches the refresh layout through mask 0x1a0.
     */
    public final boolean onLoadingStateChanged(BooleanLiveData ViewModelCommonStateLoadingState, int fieldId) {
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is the loading LiveData; bit 0x40 reaches the progress include through mask 0x1c0.
     */
    public final boolean onEmptyStateChanged(BooleanLiveData ViewModelCommonStateEmptyState, int fieldId) {
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so bits set by changes that arrive
        // during this pass remain in mDirtyFlags for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RebateViewModel viewModel = mViewModel;
        int viewModelCommonStateRefreshViewVisibleViewM;
        LiveEvent viewModelSetNetworkClickEvent;
        int viewModelCommonStateEmptyViewVisibleViewMo;
        int viewModelCommonStateNetworkStateViewMode;
        int viewModelCommonStateLoadingStateViewMode;
        String viewModelTintTextValue;
        LiveEvent viewModelOnRetryClickEvent;

        // 0x1e7 is every source bit except 0x8 and 0x10. When it does not match, nothing is
        // recomputed, and the defaults in the final else are never applied, because each apply
        // step below tests a mask contained in 0x1e7.
        if ((dirtyFlags & 0x1e7L) != 0) {
            // The click events depend only on the model, so they are fetched only when the model
            // changed or everything was invalidated; a null model gives null events.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                viewModelSetNetworkClickEvent = viewModel.getSetNetworkClickEvent();
                viewModelOnRetryClickEvent = viewModel.getOnRetryClickEvent();
            } else {
                viewModelSetNetworkClickEvent = null;
                viewModelOnRetryClickEvent = null;
            }
            // Worked case: a tint-text change sets only 0x2, which enters here but fails the 0x1e5
            // test, so setMessage is the only view update below.
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData<String> viewModelTintText = null;
                if (viewModel != null) {
                    viewModelTintText = viewModel.getLoadingTintText();
                }
                // Re-registering on each pass moves the observer to whichever LiveData the model
                // returns now; passing null drops the slot's old observer.
                updateLiveDataRegistration(1, viewModelTintText);
                if (viewModelTintText != null) {
                    viewModelTintTextValue = viewModelTintText.getValue();
                } else {
                    viewModelTintTextValue = null;
                }
            } else {
                viewModelTintTextValue = null;
            }
            // 0x1e5 leaves out 0x2, so a tint-text change alone does not re-read the common state.
            if ((dirtyFlags & 0x1e5L) != 0) {
                CommonState viewModelCommonState = null;
                if (viewModel != null) {
                    viewModelCommonState = viewModel.getCommonState();
                }
                if ((dirtyFlags & 0x181L) != 0) {
                    LiveData<Boolean> viewModelCommonStateNetworkState = null;
                    if (viewModelCommonState != null) {
                        viewModelCommonStateNetworkState = viewModelCommonState.getNetworkState();
                    }
                    updateLiveDataRegistration(0, viewModelCommonStateNetworkState);
                    // safeUnbox turns a null LiveData or a null value into false, so missing state
                    // gives GONE.
                    boolean viewModelCommonStateNetworkStateMValue = ViewDataBinding.safeUnbox(
                            viewModelCommonStateNetworkState != null ? viewModelCommonStateNetworkState.getValue() : null);
                    if ((dirtyFlags & 0x181L) != 0) {
                        if (viewModelCommonStateNetworkStateMValue) {
                                // These bits go into the local copy only and record which branch
                                // was taken; mDirtyFlags is not changed.
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    viewModelCommonStateNetworkStateViewMode = (viewModelCommonStateNetworkStateMValue) ? View.VISIBLE : View.GONE;
                } else {
                    // Placeholder only: 0 equals View.VISIBLE, but it is applied under the same
                    // 0x181 mask that skipped this block, so it never reaches a view.
                    viewModelCommonStateNetworkStateViewMode = 0;
                }
                if ((dirtyFlags & 0x184L) != 0) {
                    LiveData<Boolean> viewModelCommonStateEmptyViewVisible = null;
                    if (viewModelCommonState != null) {
                        viewModelCommonStateEmptyViewVisible = viewModelCommonState.getEmptyViewVisible();
                    }
                    updateLiveDataRegistration(2, viewModelCommonStateEmptyViewVisible);
                    boolean viewModelCommonStateEmptyViewVisibleMV = ViewDataBinding.safeUnbox(
                            viewModelCommonStateEmptyViewVisible != null ? viewModelCommonStateEmptyViewVisible.getValue() : null);
                    if ((dirtyFlags & 0x184L) != 0) {
                        if (viewModelCommonStateEmptyViewVisibleMV) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    viewModelCommonStateEmptyViewVisibleViewMo = (viewModelCommonStateEmptyViewVisibleMV) ? View.VISIBLE : View.GONE;
                } else {
                    viewModelCommonStateEmptyViewVisibleViewMo = 0;
                }
                // Example: with only 0x20 set, 0x1e7 and 0x1e5 match, the 0x180 test fails so the
                // events stay null and unapplied, and only this block computes, giving
                // refreshLayout VISIBLE or GONE.
                if ((dirtyFlags & 0x1a0L) != 0) {
                    LiveData<Boolean> viewModelCommonStateRefreshViewVisible = null;
                    if (viewModelCommonState != null) {
                        viewModelCommonStateRefreshViewVisible = viewModelCommonState.getRefreshViewVisible();
                    }
                    updateLiveDataRegistration(5, viewModelCommonStateRefreshViewVisible);
                    boolean viewModelCommonStateRefreshViewVisibleMValue = ViewDataBinding.safeUnbox(
                            viewModelCommonStateRefreshViewVisible != null ? viewModelCommonStateRefreshViewVisible.getValue() : null);
                    if ((dirtyFlags & 0x1a0L) != 0) {
                        if (viewModelCommonStateRefreshViewVisibleMValue) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    viewModelCommonStateRefreshViewVisibleViewM = (viewModelCommonStateRefreshViewVisibleMValue) ? View.VISIBLE : View.GONE;
                } else {
                    viewModelCommonStateRefreshViewVisibleViewM = 0;
                }
                if ((dirtyFlags & 0x1c0L) != 0) {
                    LiveData<Boolean> viewModelCommonStateLoadingState = null;
                    if (viewModelCommonState != null) {
                        viewModelCommonStateLoadingState = viewModelCommonState.getLoadingState();
                    }
                    updateLiveDataRegistration(6, viewModelCommonStateLoadingState);
                    boolean viewModelCommonStateLoadingStateMValue = ViewDataBinding.safeUnbox(
                            viewModelCommonStateLoadingState != null ? viewModelCommonStateLoadingState.getValue() : null);
                    if ((dirtyFlags & 0x1c0L) != 0) {
                        if (viewModelCommonStateLoadingStateMValue) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    viewModelCommonStateLoadingStateViewMode = (viewModelCommonStateLoadingStateMValue) ? View.VISIBLE : View.GONE;
                } else {
                    viewModelCommonStateLoadingStateViewMode = 0;
                }
            } else {
                // Defaults when no common-state bit is set; as above, none of them is applied.
                viewModelCommonStateEmptyViewVisibleViewMo = 0;
                viewModelCommonStateLoadingStateViewMode = 0;
                viewModelCommonStateNetworkStateViewMode = 0;
                viewModelCommonStateRefreshViewVisibleViewM = 0;
            }
        } else {
            viewModelCommonStateEmptyViewVisibleViewMo = 0;
            viewModelCommonStateLoadingStateViewMode = 0;
            viewModelCommonStateNetworkStateViewMode = 0;
            viewModelOnRetryClickEvent = null;
            viewModelCommonStateRefreshViewVisibleViewM = 0;
            viewModelSetNetworkClickEvent = null;
            viewModelTintTextValue = null;
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The network include's root is shown only while the network flag is true.
            this.mboundView5.getRoot().setVisibility(viewModelCommonStateNetworkStateViewMode);
        }
        // Both events are handed over together whenever the model changes: the retry event goes to
        // the server error include and, as the refresh event, to the network include, while the
        // set-network event becomes the network include's retry event.
        if ((dirtyFlags & 0x180L) != 0) {
            this.mboundView5.setRefreshEvent(viewModelOnRetryClickEvent);
            this.mboundView5.setRetryEvent(viewModelSetNetworkClickEvent);
            this.serverErrorLayout.setEvent(viewModelOnRetryClickEvent);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.refreshLayout.setVisibility(viewModelCommonStateRefreshViewVisibleViewM);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.serverErrorLayout.getRoot().setVisibility(viewModelCommonStateEmptyViewVisibleViewMo);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.progressLayout.getRoot().setVisibility(viewModelCommonStateLoadingStateViewMode);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // A null message is passed on when the model or its tint LiveData is absent.
            this.progressLayout.setMessage(viewModelTintTextValue);
        }
        // The includes run last so they bind the events and message set just above in the same
        // pass.
        executeBindingsOn(serverErrorLayout);
        executeBindingsOn(progressLayout);
        executeBindingsOn(mboundView5);
    }
}
