/*
 * Binds a layout to a RebateGoodsViewModel. The layout is a root FrameLayout holding a
 * ConstraintLayout with a RecyclerView and four included layouts: no-result, progress,
 * network-settings and server-error. Observers on the view model's LiveData, and the view-model
 * setter, set bits in mDirtyFlags under a lock and request a rebind. executeBindings then
 * snapshots and clears those bits and reruns only the blocks whose mask overlaps the snapshot.
 * Each block reads one LiveData, re-registers its observer, and either shows or hides one included
 * layout or passes the list and item binder to the RecyclerView. The included bindings share this
 * binding's lifecycle owner, invalidation and pending state, and they are executed after this
 * binding's own view updates.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.live.core.http.model.SearchRebateGoodsData;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.livedata.BooleanLiveData;
import com.huawei.lives.viewmodel.RebateGoodsViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.HwSmartRefreshLayout;
import com.huawei.lives.widget.databinding.binder.ItemBinder;
import com.huawei.lives.widget.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.skytone.framework.utils.ResUtils;

import java.util.List;

public class SearchRebateFragmentBindingImpl extends SearchRebateFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the eight mapped views; the four layouts are included inside the view in slot 1
        // and land in binding slots 3 to 6, in the same order as the names.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
            new String[] {"search_result_no_result", "isw_hw_progress", "include_set_network_layout", "include_server_error_layout"},
            new int[] {3, 4, 5, 6},
            new int[] {R.layout.search_result_no_result, R.layout.isw_hw_progress, R.layout.include_set_network_layout, R.layout.include_server_error_layout});
        // The refresh layout has an id but no binding expression, so it is mapped by id alone into
        // slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 7);
    }

    // bits 0x1-0x100 mark changed observed fields, 0x200 a new view model, 0x400 a full rebind
    public long mDirtyFlags = -1L;

    /**
     * Slot 0 of the mapped views, the root of the layout.
     */
    @NonNull
    public final FrameLayout rootLayout4;
    /**
     * Walks the inflated view tree once, using the static tables above, to fill an eight-slot
     * array with views and included bindings.
     */
    public SearchRebateFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public SearchRebateFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine is the number of observable local fields, and ids 0 to 8 match the cases in
        // onFieldChange; the array slots cast here must agree with the indices in the static
        // block.
        super(bindingComponent, root, 9
            , (ConstraintLayout) bindings[1]
            , (RecyclerView) bindings[2]
            , (IswHwProgressBinding) bindings[4]
            , (SearchResultNoResultBinding) bindings[3]
            , (IncludeSetNetworkLayoutBinding) bindings[5]
            , (HwSmartRefreshLayout) bindings[7]
            , (IncludeServerErrorLayoutBinding) bindings[6]
            );
        // Clears the tags that mapBindings matched on, now that the views are held in fields.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        // Links the included binding to this one as its container, so its rebind requests go
        // through this binding.
        setContainedBinding(this.progressBinding);
        this.rootLayout4 = (FrameLayout) bindings[0];
        this.rootLayout4.setTag(null);
        setContainedBinding(this.noResultBinding);
        setContainedBinding(this.setNetworkBinding);
        setContainedBinding(this.serverErrorBinding);
        // Stores this binding on the root view so it can be looked up from the view.
        setRootTag(root);
        // Makes the first executeBindings evaluate every block, because 0x400 is part of every
        // mask tested there.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x400 is in every mask of executeBindings, so any bits
                // set earlier are covered anyway.
                mDirtyFlags = 0x400L;
        }
        // The children are invalidated as well, so each one re-evaluates its own expressions on
        // the next pass.
        noResultBinding.invalidateAll();
        progressBinding.invalidateAll();
        setNetworkBinding.invalidateAll();
        serverErrorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first under the lock; the included bindings are
            // only asked when nothing is pending here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noResultBinding.hasPendingBindings()) {
            return true;
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        if (setNetworkBinding.hasPendingBindings()) {
            return true;
        }
        if (serverErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the view-model variable, which tells the caller this
        // layout does not declare that variable.
        boolean variableSet = true;
        if (BR.rebateGoodsViewModel == variableId) {
            setRebateGoodsViewModel((RebateGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRebateGoodsViewModel(@Nullable RebateGoodsViewModel RebateGoodsViewModel) {
        // Setting the view model, even to null, sets 0x200, which is in every mask of
        // executeBindings except the 0x400-only message update. All LiveData are therefore re-read
        // and re-registered; with null, every visibility becomes GONE (safeUnbox yields false) and
        // the list and binder become null.
        this.rebateGoodsViewModel = RebateGoodsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies listeners of the bindable property, then schedules executeBindings rather than
        // running it inline.
        notifyPropertyChanged(BR.rebateGoodsViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed on to the included bindings so their LiveData expressions are observed under the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        noResultBinding.setLifecycleOwner(lifecycleOwner);
        progressBinding.setLifecycleOwner(lifecycleOwner);
        setNetworkBinding.setLifecycleOwner(lifecycleOwner);
        serverErrorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id: 0, 4, 5 and 8 carry included bindings, while 1, 2, 3,
        // 6 and 7 carry the LiveData registered in executeBindings. An unknown id returns false,
        // so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressBinding((IswHwProgressBinding) object, fieldId);
            case 1 :
                return onChangeIsLoadingData((BooleanLiveData) object, fieldId);
            case 2 :
                return onChangeIsServerError((BooleanLiveData) object, fieldId);
            case 3 :
                return onChangeIsNetworkError((BooleanLiveData) object, fieldId);
            case 4 :
                return onChangeSetNetworkLayoutBinding((IncludeSetNetworkLayoutBinding) object, fieldId);
            case 5 :
                return onChangeServerErrorLayoutBinding((IncludeServerErrorLayoutBinding) object, fieldId);
            case 6 :
                return onChangeSearchRebateSuccessData((SafeMutableLiveData<List<SearchRebateGoodsData>>) object, fieldId);
            case 7 :
                return onChangeIsEmptyData((BooleanLiveData) object, fieldId);
            case 8 :
                return onChangeNoResultBinding((SearchResultNoResultBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to a whole-object change (BR._all): it ORs its bit and returns true
     * so a rebind is requested, while any other field id returns false. Bits 0x1, 0x10, 0x20 and
     * 0x100 appear in no mask of executeBindings, so such a pass skips every block and only
     * reaches the executeBindingsOn calls at the end.
     */
    public final boolean onChangeProgressBinding(IswHwProgressBinding ProgressBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 makes the next pass re-read the loading flag and update the progress layout's
     * visibility.
     */
    public final boolean onChangeIsLoadingData(BooleanLiveData IsLoadingData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the server-error layout's visibility.
     */
    public final boolean onChangeIsServerError(BooleanLiveData IsServerError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives the network-settings layout's visibility.
     */
    public final boolean onChangeIsNetworkError(BooleanLiveData IsNetworkError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSetNetworkLayoutBinding(IncludeSetNetworkLayoutBinding SetNetworkLayoutBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeServerErrorLayoutBinding(IncludeServerErrorLayoutBinding ServerErrorLayoutBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: a new list is posted, so onFieldChange(6) sets 0x40. Then 0x40 & 0x640 is non-zero
     * but 0x40 & 0x602 is zero, so only the list block and the adapter call run.
     */
    public final boolean onChangeSearchRebateSuccessData(SafeMutableLiveData<List<SearchRebateGoodsData>> SearchRebateSuccessData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives the no-result layout's visibility.
     */
    public final boolean onChangeIsEmptyData(BooleanLiveData IsEmptyData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNoResultBinding(SearchResultNoResultBinding NoResultBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock: bits that observers set while the views are being
        // updated stay in mDirtyFlags for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RebateGoodsViewModel rebateGoodsViewModel = this.rebateGoodsViewModel;
        int rebateGoodsViewModelIsLoadingDataViewVISIBLEGONE = 0;
        int rebateGoodsViewModelIsServerErrorViewVISIBLEGONE = 0;
        int rebateGoodsViewModelIsNetworkErrorViewVISIBLEGONE = 0;
        int rebateGoodsViewModelIsEmptyDataViewVISIBLEGONE = 0;
        ItemBinder rebateGoodsViewModelAwardItemViewBinder = null;
        List<SearchRebateGoodsData> rebateGoodsViewModelSearchRebateSuccessDataGetValue = null;
        LiveEvent recyclerViewRebateGoodsViewModelGetRetryClickEvent = null;
        LiveEvent recyclerViewRebateGoodsViewModelGetSetNetworkClickEvent = null;

        // 0x6ce is the union of the masks of the blocks below, so when only included-binding bits
        // are set the view model is not read at all.
        if ((dirtyFlags & 0x6ceL) != 0) {
                if ((dirtyFlags & 0x602L) != 0) {
                    LiveData rebateGoodsViewModelIsLoadingData = null;
                    if (rebateGoodsViewModel != null) {
                        // read rebateGoodsViewModel.getIsLoadingData()
                        rebateGoodsViewModelIsLoadingData = rebateGoodsViewModel.getIsLoadingData();
                    }
                    // Moves the observer for local field 1 onto the current LiveData and drops the
                    // old one; with a null view model this only unregisters, so a replaced view
                    // model's LiveData no longer triggers rebinds.
                    updateLiveDataRegistration(1, rebateGoodsViewModelIsLoadingData);
                    // read rebateGoodsViewModel.getIsLoadingData().getValue()
                    boolean rebateGoodsViewModelIsLoadingDataGetValue = safeUnbox(rebateGoodsViewModelIsLoadingData != null
                            ? (Boolean) rebateGoodsViewModelIsLoadingData.getValue() : null);


                    if ((dirtyFlags & 0x602L) != 0) {
                        if(rebateGoodsViewModelIsLoadingDataGetValue) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }


                        // read rebateGoodsViewModel.getIsLoadingData().getValue() ? View.VISIBLE : View.GONE
                        rebateGoodsViewModelIsLoadingDataViewVISIBLEGONE = ((rebateGoodsViewModelIsLoadingDataGetValue) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x604L) != 0) {
                    LiveData rebateGoodsViewModelIsServerError = null;
                    if (rebateGoodsViewModel != null) {
                        // read rebateGoodsViewModel.getIsServerError()
                        rebateGoodsViewModelIsServerError = rebateGoodsViewModel.getIsServerError();
                    }
                    // Same pattern as the loading flag, on local field 2.
                    updateLiveDataRegistration(2, rebateGoodsViewModelIsServerError);
                    // read rebateGoodsViewModel.getIsServerError().getValue()
                    boolean rebateGoodsViewModelIsServerErrorGetValue = safeUnbox(rebateGoodsViewModelIsServerError != null
                            ? (Boolean) rebateGoodsViewModelIsServerError.getValue() : null);


                    if ((dirtyFlags & 0x604L) != 0) {
                        if(rebateGoodsViewModelIsServerErrorGetValue) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                        // read rebateGoodsViewModel.getIsServerError().getValue() ? View.VISIBLE : View.GONE
                        rebateGoodsViewModelIsServerErrorViewVISIBLEGONE = ((rebateGoodsViewModelIsServerErrorGetValue) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x640L) != 0) {
                    LiveData rebateGoodsViewModelSearchRebateSuccessData = null;
                    if (rebateGoodsViewModel != null) {
                        // read rebateGoodsViewModel.awardItemViewBinder
                        rebateGoodsViewModelAwardItemViewBinder = rebateGoodsViewModel.awardItemViewBinder();
                        // read rebateGoodsViewModel.getSearchRebateSuccessData()
                        rebateGoodsViewModelSearchRebateSuccessData = rebateGoodsViewModel.getSearchRebateSuccessData();
                    }
                    // Local field 6; unlike the boolean blocks, the list value is passed on as it
                    // is, null included.
                    updateLiveDataRegistration(6, rebateGoodsViewModelSearchRebateSuccessData);
                    if (rebateGoodsViewModelSearchRebateSuccessData != null) {
                        // read rebateGoodsViewModel.getSearchRebateSuccessData().getValue()
                        rebateGoodsViewModelSearchRebateSuccessDataGetValue = (List<SearchRebateGoodsData>) rebateGoodsViewModelSearchRebateSuccessData.getValue();
                    }
                }
                if ((dirtyFlags & 0x608L) != 0) {
                    LiveData rebateGoodsViewModelIsNetworkError = null;
                    if (rebateGoodsViewModel != null) {
                        // read rebateGoodsViewModel.getIsNetworkError()
                        rebateGoodsViewModelIsNetworkError = rebateGoodsViewModel.getIsNetworkError();
                    }
                    updateLiveDataRegistration(3, rebateGoodsViewModelIsNetworkError);
                    // read rebateGoodsViewModel.getIsNetworkError().getValue()
                    boolean rebateGoodsViewModelIsNetworkErrorGetValue = safeUnbox(rebateGoodsViewModelIsNetworkError != null
                            ? (Boolean) rebateGoodsViewModelIsNetworkError.getValue() : null);


                    if ((dirtyFlags & 0x608L) != 0) {
                        if(rebateGoodsViewModelIsNetworkErrorGetValue) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }


                        // read rebateGoodsViewModel.getIsNetworkError().getValue() ? View.VISIBLE : View.GONE
                        rebateGoodsViewModelIsNetworkErrorViewVISIBLEGONE = ((rebateGoodsViewModelIsNetworkErrorGetValue) ? (View.VISIBLE) : (View.GONE));
                }
                // The events come from plain getters rather than LiveData, so they are re-read
                // only when the view model is set or on a full rebind.
                if ((dirtyFlags & 0x600L) != 0) {
                    if(rebateGoodsViewModel != null) {
                        // read rebateGoodsViewModel.getRetryClickEvent()
                        recyclerViewRebateGoodsViewModelGetRetryClickEvent = rebateGoodsViewModel.getRetryClickEvent();
                        // read rebateGoodsViewModel.getSetNetworkClickEvent()
                        recyclerViewRebateGoodsViewModelGetSetNetworkClickEvent = rebateGoodsViewModel.getSetNetworkClickEvent();
                    }
                }
                if ((dirtyFlags & 0x680L) != 0) {
                    LiveData rebateGoodsViewModelIsEmptyData = null;
                    if (rebateGoodsViewModel != null) {
                        // read rebateGoodsViewModel.getIsEmptyData()
                        rebateGoodsViewModelIsEmptyData = rebateGoodsViewModel.getIsEmptyData();
                    }
                    // Same pattern on local field 7.
                    updateLiveDataRegistration(7, rebateGoodsViewModelIsEmptyData);
                    // read rebateGoodsViewModel.getIsEmptyData().getValue()
                    boolean rebateGoodsViewModelIsEmptyDataValue = safeUnbox(rebateGoodsViewModelIsEmptyData != null
                            ? (Boolean) rebateGoodsViewModelIsEmptyData.getValue() : null);


                    if ((dirtyFlags & 0x680L) != 0) {
                        if(rebateGoodsViewModelIsEmptyDataValue) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                        // read rebateGoodsViewModel.getIsEmptyData().getValue() ? View.VISIBLE : View.GONE
                        rebateGoodsViewModelIsEmptyDataViewVISIBLEGONE = ((rebateGoodsViewModelIsEmptyDataValue) ? (View.VISIBLE) : (View.GONE));
                }
        }

        if ((dirtyFlags & 0x640L) != 0) {
            // Only the item list and item binder are supplied; every other adapter option is left
            // null or 0.
            RecyclerViewBindingAdapters.setItemViewBinder(this.recyclerView, rebateGoodsViewModelSearchRebateSuccessDataGetValue, rebateGoodsViewModelAwardItemViewBinder, null, null, null, null, null, null, null, null, 0, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            this.progressBinding.getRoot().setVisibility(rebateGoodsViewModelIsLoadingDataViewVISIBLEGONE);
        }
        // The loading message is a fixed string resource, so it is set only on a full rebind and
        // not when the view model changes.
        if ((dirtyFlags & 0x400L) != 0) {
            this.progressBinding.setMessage(ResUtils.getString(R.string.award_loading));
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.noResultBinding.getRoot().setVisibility(rebateGoodsViewModelIsEmptyDataViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            this.setNetworkBinding.getRoot().setVisibility(rebateGoodsViewModelIsNetworkErrorViewVISIBLEGONE);
        }
        // The retry event is shared: the network layout's retry and the server-error layout's
        // event both fire the same view-model event.
        if ((dirtyFlags & 0x600L) != 0) {
            this.setNetworkBinding.setRetryEvent(recyclerViewRebateGoodsViewModelGetRetryClickEvent);
            this.setNetworkBinding.setRefreshEvent(recyclerViewRebateGoodsViewModelGetSetNetworkClickEvent);
            this.serverErrorBinding.setEvent(recyclerViewRebateGoodsViewModelGetRetryClickEvent);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.serverErrorBinding.getRoot().setVisibility(rebateGoodsViewModelIsServerErrorViewVISIBLEGONE);
        }
        // The included bindings are called last on every pass, so they see the variables and
        // events set above in this same pass.
        executeBindingsOn(noResultBinding);
        executeBindingsOn(progressBinding);
        executeBindingsOn(setNetworkBinding);
        executeBindingsOn(serverErrorBinding);
    }
}
