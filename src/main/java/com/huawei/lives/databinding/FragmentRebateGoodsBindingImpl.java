/*
 * Binds a RebateGoodsViewModel to a layout made of a root FrameLayout and a ConstraintLayout,
 * which holds a refresh layout, a RecyclerView and four included layouts for the loading, empty,
 * network-error and server-error states. Setting the view model, or a change in any observed
 * LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings then snapshots and
 * clears those bits and reads only the LiveData whose bits are dirty. It re-registers each one for
 * change callbacks, turns each Boolean into VISIBLE or GONE, and pushes the results into the views
 * and included bindings. The includes stay in step because the lifecycle owner, invalidation and
 * pending checks are forwarded to them, and their bindings run at the end of every pass.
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

/**
 * 搜索返利商品列表展示数据
 */
public class FragmentRebateGoodsBindingImpl extends FragmentRebateGoodsBinding {

    /**
     * Describes the four included layouts placed inside the view at binding slot 1; it is sized
     * for the eight slots that mapBindings fills.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Each include name is paired by position with a slot from 3 to 6 and with a layout
        // resource, so common_no_data lands in slot 3 and include_server_error_layout in slot 6.
        // The constructor casts those slots to the matching binding types.
        sIncludes.setIncludes(1, new String[] {"common_no_data",
                        "isw_hw_progress", "include_set_network_layout", "include_server_error_layout"},
                new int[] {3, 4, 5, 6},
                new int[] {R.layout.common_no_data,
                        R.layout.isw_hw_progress, R.layout.include_set_network_layout, R.layout.include_server_error_layout});
        // The refresh layout has no binding expression, so it is found by its id and stored in
        // slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 7);
    }

    @NonNull
    public final FrameLayout mboundView0;
    /**
     * There is one bit per source: 0x1 progress include, 0x2 loading, 0x4 server error, 0x8
     * network error, 0x10 set-network include, 0x20 server-error include, 0x40 goods list, 0x80
     * empty data, 0x100 data visible, 0x200 no-data include, 0x400 view model and 0x800 full
     * invalidation. It starts with all bits set, and the constructor's invalidateAll narrows that
     * to 0x800.
     */
    public long mDirtyFlags = -1L;

    public FragmentRebateGoodsBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the inflated view tree and returns the eight-slot array that the other
        // constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public FragmentRebateGoodsBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 10 is the number of local field ids that onFieldChange handles (0 to 9). The slot
        // indices must match the ones declared in the static block.
        super(bindingComponent, root, 10
                , (ConstraintLayout) bindings[1]
                , (RecyclerView) bindings[2]
                , (IswHwProgressBinding) bindings[4]
                , (CommonNoDataBinding) bindings[3]
                , (IncludeSetNetworkLayoutBinding) bindings[5]
                , (HwSmartRefreshLayout) bindings[7]
                , (IncludeServerErrorLayoutBinding) bindings[6]
        );
        // Clears the tags that were used to locate these views during mapping; the root instead
        // receives its own binding tag through setRootTag.
        rootLayout.setTag(null);
        recyclerView.setTag(null);
        // Registering each include as contained lets this binding hear about their changes and
        // rebind them together with itself.
        setContainedBinding(progressBinding);
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        setContainedBinding(noDataBinding);
        setContainedBinding(networkBinding);
        setContainedBinding(serverErrorBinding);
        setRootTag(root);
        // Schedules a first full pass so the fixed texts and every visibility are applied even
        // before a view model is set. With a null model, each Boolean unboxes to false, so the
        // list and all four state layouts start GONE.
        invalidateAll();
    }

    /**
     * Sets bit 0x400, which every view-model mask contains, so the next pass re-reads all LiveData
     * from the new model and replaces the old observers. 237 is the same id that setVariable
     * accepts.
     */
    public void setViewModel(@Nullable final RebateGoodsViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner, so any LiveData they observe follows this
        // binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        noDataBinding.setLifecycleOwner(lifecycleOwner);
        progressBinding.setLifecycleOwner(lifecycleOwner);
        networkBinding.setLifecycleOwner(lifecycleOwner);
        serverErrorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noDataBinding.hasPendingBindings()) {
            return true;
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        if (networkBinding.hasPendingBindings()) {
            return true;
        }
        if (serverErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // 237 is the only variable id this binding accepts. Any other id returns false so the
        // caller can tell it was not handled.
        if (237 == variableId) {
            setViewModel((RebateGoodsViewModel)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x800L;
        }
        noDataBinding.invalidateAll();
        progressBinding.invalidateAll();
        networkBinding.invalidateAll();
        serverErrorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object observableObj, final int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration or used for an include.
        // Slots 0, 4, 5 and 9 are included bindings, the others are view model LiveData, and an
        // unknown id returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeProgressBinding((IswHwProgressBinding)observableObj, fieldId);
            }
            case 1: {
                return onChangeLoading((BooleanLiveData)observableObj, fieldId);
            }
            case 2: {
                return onChangeServerError((BooleanLiveData)observableObj, fieldId);
            }
            case 3: {
                return onChangeNetworkError((BooleanLiveData)observableObj, fieldId);
            }
            case 4: {
                return onChangeSetNetworkBinding((IncludeSetNetworkLayoutBinding)observableObj, fieldId);
            }
            case 5: {
                return onChangeServerErrorBinding((IncludeServerErrorLayoutBinding)observableObj, fieldId);
            }
            case 6: {
                return onChangeSearchRebateData((SafeMutableLiveData<List<SearchRebateGoodsData>>)observableObj, fieldId);
            }
            case 7: {
                return onChangeEmptyData((BooleanLiveData)observableObj, fieldId);
            }
            case 8: {
                return onChangeDataVisible((BooleanLiveData)observableObj, fieldId);
            }
            case 9: {
                return onChangeNoDataBinding((CommonNoDataBinding)observableObj, fieldId);
            }
            default:
                return false;
        }
    }
    /**
     * Each onChange handler reacts only to whole-object changes (BR._all): it sets its own dirty
     * bit and returns true so a rebind is scheduled, and a single property id is ignored. The
     * include bits 0x1, 0x10, 0x20 and 0x200 appear in no apply mask, so they only make
     * hasPendingBindings report true.
     */
    public final boolean onChangeProgressBinding(final IswHwProgressBinding progressBinding, final int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }
    public final boolean onChangeLoading(final BooleanLiveData isLoading, final int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    public final boolean onChangeServerError(final BooleanLiveData isError, final int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    public final boolean onChangeNetworkError(final BooleanLiveData isError, final int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    public final boolean onChangeSetNetworkBinding(final IncludeSetNetworkLayoutBinding setNetworkBinding, final int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    public final boolean onChangeServerErrorBinding(final IncludeServerErrorLayoutBinding serverErrorBinding, final int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    public final boolean onChangeSearchRebateData(final SafeMutableLiveData<List<SearchRebateGoodsData>> rebateData, final int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }
    public final boolean onChangeEmptyData(final BooleanLiveData isEmpty, final int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }
    public final boolean onChangeDataVisible(final BooleanLiveData isDataVisible, final int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }
    public final boolean onChangeNoDataBinding(final CommonNoDataBinding noDataBinding, final int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock means a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        RebateGoodsViewModel viewModel = mViewModel;
        int dataVisibleVisibility = View.VISIBLE;
        int loadingVisibility;
        int serverErrorVisibility;
        int networkErrorVisibility;
        LiveEvent retryClickEvent;
        LiveEvent reloadClickEvent;
        int emptyDataVisibility;
        ItemBinder viewModelAwardItemViewBinder;
        List<SearchRebateGoodsData> searchRebateList;
        // 0xdce combines the view model bit, the invalidation bit and the six LiveData bits. When
        // only include bits are dirty, this whole block is skipped and only the includes' own
        // bindings run.
        if ((dirtyFlags & 0xdceL) != 0) {
            // Example: a loading change alone gives dirtyFlags 0x2, so only this branch fetches
            // data. The other branches fall back to VISIBLE placeholders that are never applied,
            // because each apply check below uses the same mask as its branch.
            long loadingFlags = dirtyFlags & 0xc02L;
            if (loadingFlags != 0) {
                LiveData viewModelIsLoading;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.getIsLoadingData();
                } else {
                    viewModelIsLoading = null;
                }
                // Slot 1 ties this LiveData to onChangeLoading; passing null when there is no view
                // model drops the previous observer.
                updateLiveDataRegistration(1, viewModelIsLoading);
                // safeUnbox turns a null LiveData or a null value into false, so a missing model
                // hides the progress layout.
                boolean isLoading = ViewDataBinding.safeUnbox(viewModelIsLoading != null
                        ? (Boolean) viewModelIsLoading.getValue() : null);
                if (loadingFlags != 0) {
                    dirtyFlags |= isLoading ? 0x80000L : 0x40000L;
                }
                if (!isLoading) {
                    loadingVisibility = View.GONE;
                } else {
                    loadingVisibility = View.VISIBLE;
                }
            } else {
                loadingVisibility = View.VISIBLE;
            }
            long serverErrorFlags = dirtyFlags & 0xc04L;
            if (serverErrorFlags != 0) {
                LiveData viewModelIsServerError;
                if (viewModel != null) {
                    viewModelIsServerError = viewModel.getIsServerError();
                } else {
                    viewModelIsServerError = null;
                }
                updateLiveDataRegistration(2, viewModelIsServerError);
                boolean isServerError = ViewDataBinding.safeUnbox(viewModelIsServerError != null
                        ? (Boolean) viewModelIsServerError.getValue() : null);
                if (serverErrorFlags != 0) {
                    dirtyFlags |= isServerError ? 0x8000L : 0x4000L;
                }
                if (!isServerError) {
                    serverErrorVisibility = View.GONE;
                } else {
                    serverErrorVisibility = View.VISIBLE;
                }
            } else {
                serverErrorVisibility = View.VISIBLE;
            }
            // The item binder and the goods list are read together because the adapter call takes
            // both; a list change (0x40) also re-fetches the binder from the model.
            if ((dirtyFlags & 0xc40L) != 0) {
                LiveData viewModelSearchRebateData;
                if (viewModel != null) {
                    viewModelAwardItemViewBinder = viewModel.awardItemViewBinder();
                    viewModelSearchRebateData = viewModel.getSearchRebateSuccessData();
                } else {
                    viewModelAwardItemViewBinder = null;
                    viewModelSearchRebateData = null;
                }
                updateLiveDataRegistration(6, viewModelSearchRebateData);
                searchRebateList = viewModelSearchRebateData != null
                        ? (List<SearchRebateGoodsData>) viewModelSearchRebateData.getValue() : null;
            } else {
                viewModelAwardItemViewBinder = null;
                searchRebateList = null;
            }
            long networkErrorFlags = dirtyFlags & 0xc08L;
            if (networkErrorFlags != 0) {
                LiveData viewModelIsNetworkError;
                if (viewModel != null) {
                    viewModelIsNetworkError = viewModel.getIsNetworkError();
                } else {
                    viewModelIsNetworkError = null;
                }
                updateLiveDataRegistration(3, viewModelIsNetworkError);
                boolean isNetworkError = ViewDataBinding.safeUnbox(viewModelIsNetworkError != null
                        ? (Boolean) viewModelIsNetworkError.getValue() : null);
                if (networkErrorFlags != 0) {
                    dirtyFlags |= isNetworkError ? 0x200000L : 0x100000L;
                }
                if (!isNetworkError) {
                    networkErrorVisibility = View.GONE;
                } else {
                    networkErrorVisibility = View.VISIBLE;
                }
            } else {
                networkErrorVisibility = View.VISIBLE;
            }
            // The click events are plain values and are not observed, so they refresh only when
            // the model is set or everything is invalidated.
            if ((dirtyFlags & 0xc00L) != 0 && viewModel != null) {
                retryClickEvent = viewModel.getRetryClickEvent();
                reloadClickEvent = viewModel.getSetNetworkClickEvent();
            } else {
                retryClickEvent = null;
                reloadClickEvent = null;
            }
            long emptyDataFlags = dirtyFlags & 0xc80L;
            if (emptyDataFlags != 0) {
                LiveData viewModelIsEmptyData;
                if (viewModel != null) {
                    viewModelIsEmptyData = viewModel.getIsEmptyData();
                } else {
                    viewModelIsEmptyData = null;
                }
                updateLiveDataRegistration(7, viewModelIsEmptyData);
                boolean isEmptyData = ViewDataBinding.safeUnbox(viewModelIsEmptyData != null
                        ? (Boolean) viewModelIsEmptyData.getValue() : null);
                if (emptyDataFlags != 0) {
                    dirtyFlags |= isEmptyData ? 0x20000L : 0x10000L;
                }
                if (!isEmptyData) {
                    emptyDataVisibility = View.GONE;
                } else {
                    emptyDataVisibility = View.VISIBLE;
                }
            } else {
                emptyDataVisibility = View.VISIBLE;
            }
            // dataVisibleVisibility is preset to VISIBLE and is switched to GONE only here.
            long dataVisibleFlags = dirtyFlags & 0xd00L;
            if (dataVisibleFlags != 0) {
                LiveData viewModelDataVisible;
                if (viewModel != null) {
                    viewModelDataVisible = viewModel.getIsDataVisible();
                } else {
                    viewModelDataVisible = null;
                }
                updateLiveDataRegistration(8, viewModelDataVisible);
                boolean isDataVisible = ViewDataBinding.safeUnbox(viewModelDataVisible != null
                        ? (Boolean) viewModelDataVisible.getValue() : null);
                if (dataVisibleFlags != 0) {
                    dirtyFlags |= isDataVisible ? 0x2000L : 0x1000L;
                }
                if (!isDataVisible) {
                    dataVisibleVisibility = View.GONE;
                }
            }
        } else {
            // Nothing view-model related is dirty here. These defaults satisfy definite
            // assignment, and none of them is applied, because every apply check below also fails.
            dataVisibleVisibility = View.VISIBLE;
            loadingVisibility = View.VISIBLE;
            emptyDataVisibility = View.VISIBLE;
            serverErrorVisibility = View.VISIBLE;
            networkErrorVisibility = View.VISIBLE;
            retryClickEvent = null;
            reloadClickEvent = null;
            searchRebateList = null;
            viewModelAwardItemViewBinder = null;
        }

        if ((dirtyFlags & 0xd00L) != 0) {
            this.recyclerView.setVisibility(dataVisibleVisibility);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // Passes the current list and item binder to the RecyclerView adapter helper; every
            // other option is left null or 0.
            RecyclerViewBindingAdapters.setItemViewBinder(
                    this.recyclerView, searchRebateList, viewModelAwardItemViewBinder, null,
                    null, null, null, null, null, null,
                    null, 0, null, null, null, null,
                    null);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            this.progressBinding.getRoot().setVisibility(loadingVisibility);
        }
        // The progress message and the empty-state text are fixed strings, so they are set only on
        // a full invalidation.
        if ((dirtyFlags & 0x800L) != 0) {
            this.progressBinding.setMessage(ResUtils.getString(R.string.award_loading));
            this.noDataBinding.setText(ResUtils.getString(R.string.award_is_empty));
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            this.noDataBinding.getRoot().setVisibility(emptyDataVisibility);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            this.networkBinding.getRoot().setVisibility(networkErrorVisibility);
        }
        // The retry event drives both the network layout's refresh event and the server-error
        // layout's event. The set-network event goes to the network layout's retry event.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.networkBinding.setRefreshEvent(retryClickEvent);
            this.networkBinding.setRetryEvent(reloadClickEvent);
            this.serverErrorBinding.setEvent(retryClickEvent);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.serverErrorBinding.getRoot().setVisibility(serverErrorVisibility);
        }
        // Runs the includes' pending bindings after this pass has pushed values into them, so
        // their views update in this same pass.
        ViewDataBinding.executeBindingsOn(noDataBinding);
        ViewDataBinding.executeBindingsOn(progressBinding);
        ViewDataBinding.executeBindingsOn(networkBinding);
        ViewDataBinding.executeBindingsOn(serverErrorBinding);
    }
}
