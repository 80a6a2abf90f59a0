/*
 * Binds a MoreServiceGroupViewModel and a list adapter to the more-services screen. The
 * showLoading, hasNoResult and networkDisconnect LiveData set the visibility of the progress
 * layout, the server error layout and the disconnect view. Two click events are attached, and the
 * adapter goes to the list view. Setters and LiveData callbacks OR bits into mDirtyFlags and
 * request a rebind; executeBindings takes and clears those bits, touches only the views whose bits
 * were set, and then runs both included bindings.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.viewmodel.MoreServiceGroupViewModel;
import com.huawei.lives.widget.BR;

public class ActivityMoreServiceNewLayoutBindingImpl extends ActivityMoreServiceNewLayoutBinding  {
    /**
     * The view in slot 1, noticeLayout, hosts both included layouts: isw_hw_progress binds to slot
     * 4 and include_server_error_layout to slot 5, out of 6 slots.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * rl_notice_order has no binding expression and goes to slot 3, which the constructor passes
     * on as networkDisconnectView.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"isw_hw_progress", "include_server_error_layout"},
            new int[] {4, 5},
            new int[] {com.huawei.lives.R.layout.isw_hw_progress,
                com.huawei.lives.R.layout.include_server_error_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huawei.lives.R.id.rl_notice_order, 3);
    }
    /**
     * Root RingLayout taken from slot 0.
     */
    @NonNull
    public final com.huawei.lives.widget.RingLayout mboundView0;

    /**
     * Inflation path: mapBindings fills a 6-slot array from root using the tables above, and then
     * the casting constructor runs.
     */
    public ActivityMoreServiceNewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 observable slots match cases 0 to 4 of onFieldChange. Adapter and viewModel are plain
     * fields and use no slot.
     */
    public ActivityMoreServiceNewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (com.huawei.lives.widget.emui.EmuiHwListView) bindings[2]
            , (com.huawei.lives.databinding.IswHwProgressBinding) bindings[4]
            , (android.view.View) bindings[3]
            , (com.huawei.lives.databinding.IncludeServerErrorLayoutBinding) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.listView.setTag(null);
        this.mboundView0 = (com.huawei.lives.widget.RingLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers both included bindings as children; invalidateAll, hasPendingBindings and
        // setLifecycleOwner also forward to them explicitly.
        setContainedBinding(this.progressLayout);
        setContainedBinding(this.serverErrorLayout);
        this.noticeLayout.setTag(null);
        setRootTag(root);
        // Must run last so that the first executeBindings sees bit 0x80 and applies every value,
        // replacing the all-ones initial flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x80 rather than ORing it, because that bit lies in every mask
                // executeBindings tests; older bits would change nothing.
                mDirtyFlags = 0x80L;
        }
        progressLayout.invalidateAll();
        serverErrorLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if any local bit is set or if either included binding has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        if (serverErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts BR.adapter and BR.viewModel; any other id is left unset and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((android.widget.BaseAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.lives.viewmodel.MoreServiceGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x20, which only the listView.setAdapter step tests. A new adapter therefore
     * rereads no view model values.
     */
    public void setAdapter(@Nullable BaseAdapter Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    /**
     * Sets bit 0x40. The next executeBindings reads both click events and all three LiveData
     * values from the new view model and moves its observers there. With null, progress and the
     * disconnect view become GONE and the server error layout becomes INVISIBLE.
     */
    @Override
    public void setViewModel(@Nullable MoreServiceGroupViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passes the owner on so the included bindings observe LiveData on the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
        serverErrorLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slots 0, 2 and 3 are the LiveData registered in executeBindings, and slots 1 and 4 are the
     * included bindings. A true result means a bit was set and a rebind is due; an unknown slot
     * returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onShowLoadingChanged((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onServerErrorLayoutChanged((com.huawei.lives.databinding.IncludeServerErrorLayoutBinding) object, fieldId);
            case 2 :
                return onHasNoResultChanged((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onNetworkDisconnectChanged((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onProgressLayoutChanged((com.huawei.lives.databinding.IswHwProgressBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, the id that LiveData changes arrive with, sets bit 0x1; other ids return
     * false.
     */
    public final boolean onShowLoadingChanged(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> ViewModelShowLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 lies outside mask 0xcd and every setter mask, so on its own it only causes the
     * included bindings to run.
     */
    public final boolean onServerErrorLayoutChanged(com.huawei.lives.databinding.IncludeServerErrorLayoutBinding ServerErrorLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the server error layout's visibility.
     */
    public final boolean onHasNoResultChanged(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> ViewModelHasNoResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives the disconnect view's visibility.
     */
    public final boolean onNetworkDisconnectChanged(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> ViewModelNetworkDisconnect, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like 0x2, bit 0x10 selects no local value.
     */
    public final boolean onProgressLayoutChanged(com.huawei.lives.databinding.IswHwProgressBinding ProgressLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Swaps the bits out under the lock, so a change during this pass sets a new bit and
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Values for the whole pass come from these local copies, even if a setter runs meanwhile.
        BaseAdapter adapter = this.adapter;
        MoreServiceGroupViewModel viewModel = this.viewModel;
        LiveEvent viewModelOnRefreshFromNotNet;
        int viewModelHasNoResultVisibility;
        int viewModelNetworkDisconnectVisibility;
        int viewModelShowLoadingVisibility;
        LiveEvent viewModelServerErrorClickEvent;

        // Mask 0xcd leaves out the adapter bit and both included-binding bits, so none of those on
        // its own recomputes view model values.
        if ((dirtyFlags & 0xcdL) != 0) {
            // The two click events are fetched through getters and are not observed, so they are
            // reread only on invalidateAll or when a new view model is set.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                viewModelOnRefreshFromNotNet = viewModel.getOnRefreshFromNotNetClickEvent();
                viewModelServerErrorClickEvent = viewModel.getServerErrorClickEvent();
            } else {
                viewModelOnRefreshFromNotNet = null;
                viewModelServerErrorClickEvent = null;
            }
            long showLoadingFlags = dirtyFlags & 0xc1L;
            if (showLoadingFlags != 0) {
                // Slot 0 observes showLoading. With a null view model the registration is dropped
                // and safeUnbox turns null into false, which gives GONE (8).
                LiveData<Boolean> viewModelShowLoading = viewModel != null ? viewModel.getShowLoading() : null;
                updateLiveDataRegistration(0, viewModelShowLoading);
                boolean showLoading = androidx.databinding.ViewDataBinding.safeUnbox(
                        viewModelShowLoading != null ? viewModelShowLoading.getValue() : null);
                if (showLoadingFlags != 0) {
                    dirtyFlags |= showLoading ? 0x800L : 0x400L;
                }
                // safeUnbox(viewModel.showLoading.getValue()) ? View.VISIBLE : View.GONE
                viewModelShowLoadingVisibility = showLoading ? View.VISIBLE : View.GONE;
            } else {
                viewModelShowLoadingVisibility = 0;
            }
            long hasNoResultFlags = dirtyFlags & 0xc4L;
            if (hasNoResultFlags != 0) {
                // Slot 2 observes hasNoResult, which drives the server error layout: true shows
                // it, while false or null makes it INVISIBLE (4), so it keeps its space.
                LiveData<Boolean> viewModelHasNoResult = viewModel != null ? viewModel.getHasNoResult() : null;
                updateLiveDataRegistration(2, viewModelHasNoResult);
                boolean hasNoResult = androidx.databinding.ViewDataBinding.safeUnbox(
                        viewModelHasNoResult != null ? viewModelHasNoResult.getValue() : null);
                if (hasNoResultFlags != 0) {
                    dirtyFlags |= hasNoResult ? 0x200L : 0x100L;
                }
                // safeUnbox(viewModel.hasNoResult.getValue()) ? View.VISIBLE : View.INVISIBLE
                viewModelHasNoResultVisibility = hasNoResult ? View.VISIBLE : View.INVISIBLE;
            } else {
                viewModelHasNoResultVisibility = 0;
            }
            long networkDisconnectFlags = dirtyFlags & 0xc8L;
            if (networkDisconnectFlags != 0) {
                // Slot 3 observes networkDisconnect for the disconnect view: true gives VISIBLE,
                // and false or null gives GONE.
                LiveData<Boolean> viewModelNetworkDisconnect = viewModel != null ? viewModel.getNetworkDisconnect() : null;
                updateLiveDataRegistration(3, viewModelNetworkDisconnect);
                boolean networkDisconnect = androidx.databinding.ViewDataBinding.safeUnbox(
                        viewModelNetworkDisconnect != null ? viewModelNetworkDisconnect.getValue() : null);
                if (networkDisconnectFlags != 0) {
                    dirtyFlags |= networkDisconnect ? 0x2000L : 0x1000L;
                }
                // safeUnbox(viewModel.networkDisconnect.getValue()) ? View.VISIBLE : View.GONE
                viewModelNetworkDisconnectVisibility = networkDisconnect ? View.VISIBLE : View.GONE;
            } else {
                viewModelNetworkDisconnectVisibility = 0;
            }
        } else {
            viewModelNetworkDisconnectVisibility = 0;
            viewModelOnRefreshFromNotNet = null;
            viewModelHasNoResultVisibility = 0;
            viewModelServerErrorClickEvent = null;
            viewModelShowLoadingVisibility = 0;
        }
        // Bit 0x80 or 0x20: the adapter is reapplied on the first bind or after setAdapter, but
        // not on view model changes.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.listView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.progressLayout.getRoot().setVisibility(viewModelShowLoadingVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.networkDisconnectView.setVisibility(viewModelNetworkDisconnectVisibility);
        }
        // Both events are set before the included binding runs below, so the server error event is
        // applied in the same pass.
        if ((dirtyFlags & 0xc0L) != 0) {
            ViewBindingAdapter.setClickEvent(this.networkDisconnectView, viewModelOnRefreshFromNotNet, null);
            this.serverErrorLayout.setEvent(viewModelServerErrorClickEvent);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // The server error layout's root follows hasNoResult, not a separate error flag.
            this.serverErrorLayout.getRoot().setVisibility(viewModelHasNoResultVisibility);
        }
        // The included bindings run on every pass, after the local values are set.
        executeBindingsOn(progressLayout);
        executeBindingsOn(serverErrorLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showLoading
        flag 1 (0x2L): serverErrorLayout
        flag 2 (0x4L): viewModel.hasNoResult
        flag 3 (0x8L): viewModel.networkDisconnect
        flag 4 (0x10L): progressLayout
        flag 5 (0x20L): adapter
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
