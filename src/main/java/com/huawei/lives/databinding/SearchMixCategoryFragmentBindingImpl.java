/*
 * Binds a search result screen to a SearchResultViewModel: a frame root holds a refresh layout, a
 * list and four included layouts for no result, searching, server error and network setup. Setting
 * the view model, or a change in any of five observed LiveData values, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits, reads only the view
 * model values whose bits are set, and pushes them to the list adapter, the include visibilities
 * and the include variables. The included bindings are invalidated, given the lifecycle owner and
 * executed along with this one, and they count toward pending work.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.lives.R;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.model.SearchResultModel;
import com.huawei.lives.viewmodel.search.SearchResultViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.CustomRecyclerView;
import com.huawei.lives.widget.HwSmartRefreshLayout;
import com.huawei.lives.widget.databinding.binder.ItemBinder;
import com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.lives.widget.databinding.handler.ClickHandler;
import com.huawei.lives.widget.databinding.handler.DiffContentsHandler;
import com.huawei.lives.widget.databinding.handler.DiffItemsHandler;
import com.huawei.lives.widget.databinding.handler.ExposureHandler;
import com.huawei.lives.widget.databinding.recyclerview.RecyclerViewBindingAdapters;

import java.util.List;

public class SearchMixCategoryFragmentBindingImpl extends SearchMixCategoryFragmentBinding {

    /**
     * Seven binding slots. The static block attaches the four includes to slot 0 (the root) at
     * slots 3 to 6 before any constructor runs.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final FrameLayout mboundView0;
    @Nullable
    public final SearchResultNoResultBinding mContentNoSearchResultNoVisibility;
    @Nullable
    public final SearchResultSearchingBinding mContentSearchingResultContainVisibility;
    @Nullable
    public final IncludeServerErrorLayoutBinding mContentServerErrorVisibility;
    @Nullable
    public final IncludeSetNetworkLayoutBinding mContentSetNetworkVisibility;
    /**
     * Bits: 1 network error, 2 server error, 4 initialized, 8 no result, 16 result list, 32 view
     * model, 64 full invalidate. Higher bits are set only inside executeBindings, to record which
     * branch each value took. Starting at -1 marks everything pending until the constructor's
     * invalidateAll sets 64.
     */
    public long mDirtyFlags = -1L;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0,
                new String[] { "search_result_no_result", "search_result_searching", "include_server_error_layout", "include_set_network_layout" },
                new int[] { 3, 4, 5, 6 },
                new int[] { R.layout.search_result_no_result, R.layout.search_result_searching, R.layout.include_server_error_layout,
                        R.layout.include_set_network_layout });
    }

    public SearchMixCategoryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public SearchMixCategoryFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Five local fields, one for each LiveData slot registered in executeBindings (0 network
        // error through 4 result list); by the mapped order, slot 1 is the refresh layout and slot
        // 2 the list.
        super(bindingComponent, root, 5, (CustomRecyclerView) bindings[2],
                (HwSmartRefreshLayout) bindings[1]);
        SearchResultNoResultBinding searchResultNoResultBinding = (SearchResultNoResultBinding) bindings[3];
        this.mContentNoSearchResultNoVisibility = searchResultNoResultBinding;
        // Registering each include as contained ties its rebinding to this binding.
        setContainedBinding(searchResultNoResultBinding);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        SearchResultSearchingBinding searchResultSearchingBinding = (SearchResultSearchingBinding) bindings[4];
        this.mContentSearchingResultContainVisibility = searchResultSearchingBinding;
        setContainedBinding(searchResultSearchingBinding);
        IncludeServerErrorLayoutBinding includeServerErrorLayoutBinding = (IncludeServerErrorLayoutBinding) bindings[5];
        this.mContentServerErrorVisibility = includeServerErrorLayoutBinding;
        setContainedBinding(includeServerErrorLayoutBinding);
        IncludeSetNetworkLayoutBinding includeSetNetworkLayoutBinding = (IncludeSetNetworkLayoutBinding) bindings[6];
        this.mContentSetNetworkVisibility = includeSetNetworkLayoutBinding;
        setContainedBinding(includeSetNetworkLayoutBinding);
        this.mRecyclerView.setTag(null);
        this.mRefreshLayout.setTag(null);
        setRootTag(root);
        // Runs last so that the first pass rebuilds every part once all fields are assigned.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean isBound;
        // Only the id that setSearchResultViewModel itself notifies is accepted; any other id
        // returns false and changes nothing.
        if (301 != variableId) {
            isBound = false;
        } else {
            setSearchResultViewModel((SearchResultViewModel) variableValue);
            isBound = true;
        }
        return isBound;
    }

    @Override
    public void setSearchResultViewModel(@Nullable SearchResultViewModel se) {
        this.mSearchResultViewModel = se;
        synchronized (this) {
            // Bit 32 lies in every input mask that executeBindings checks (0x70, 0x60, 0x61, 0x62,
            // 0x6c), so a new view model recomputes the list, the error panels, the include
            // variables and refresh visibility.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(301);
        super.requestRebind();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 64 is in every input mask, so all values are recomputed
            // anyway. The includes are invalidated separately because these flags do not cover
            // their content.
            this.mDirtyFlags = 64;
        }
        this.mContentNoSearchResultNoVisibility.invalidateAll();
        this.mContentSearchingResultContainVisibility.invalidateAll();
        this.mContentServerErrorVisibility.invalidateAll();
        this.mContentSetNetworkVisibility.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked under the lock; the includes are then asked without holding it,
            // and any one of them pending makes the whole binding pending.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (!this.mContentNoSearchResultNoVisibility.hasPendingBindings() && !this.mContentSearchingResultContainVisibility.hasPendingBindings() &&
                !this.mContentServerErrorVisibility.hasPendingBindings() && !this.mContentSetNetworkVisibility.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots passed to updateLiveDataRegistration: 0 network error, 1
        // server error, 2 initialized, 3 no result, 4 result list. Any other id reports no change.
        if (localFieldId == 0) {
            return onShowViewNetworkErrorChanged((SafeMutableLiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onShowViewServerErrorChanged((SafeMutableLiveData) object, fieldId);
        }
        if (localFieldId == 2) {
            return onIsInitializedChanged((SafeMutableLiveData) object, fieldId);
        }
        if (localFieldId == 3) {
            return onNoSearchResultChanged((SafeMutableLiveData) object, fieldId);
        }
        if (localFieldId != 4) {
            return false;
        }
        return onMixResultListChanged((SafeMutableLiveData) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The includes get the same owner, so the LiveData they observe follows the same lifecycle
        // as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        this.mContentNoSearchResultNoVisibility.setLifecycleOwner(lifecycleOwner);
        this.mContentSearchingResultContainVisibility.setLifecycleOwner(lifecycleOwner);
        this.mContentServerErrorVisibility.setLifecycleOwner(lifecycleOwner);
        this.mContentSetNetworkVisibility.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits and is handled by the next rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SearchResultViewModel viewModel = this.mSearchResultViewModel;
        boolean isComprehensiveSearchType;
        LiveEvent setNetworkClickEvent;
        LiveEvent onRetryClickEvent;
        int networkErrorVisibility;
        boolean hasSearchResult;
        List mixResults;
        ClickHandler clickHandler;
        ItemBinder itemBinder;
        ExposureHandler exposureHandler;
        int serverErrorVisibility;
        // 0x7f covers all seven input bits. If none is set, nothing is read, and only the includes
        // are executed at the end.
        if ((dirtyFlags & 0x7fL) != 0L) {
            // 0x70 means result list, view model or full invalidate; only these change the list,
            // its handlers or the search type.
            long listDirtyFlags = dirtyFlags & 0x70L;
            if (listDirtyFlags != 0L) {
                Boolean comprehensiveSearchType;
                LiveData mixResultList;
                if (viewModel != null) {
                    clickHandler = viewModel.searchResultModelClickHandler();
                    itemBinder = viewModel.searchMixItemViewBinder();
                    exposureHandler = viewModel.dealMixMiddlePlatformEventData();
                    comprehensiveSearchType = viewModel.isComprehensiveSearchType();
                    mixResultList = viewModel.getMixResultList();
                } else {
                    mixResultList = null;
                    clickHandler = null;
                    itemBinder = null;
                    exposureHandler = null;
                    comprehensiveSearchType = null;
                }
                // Points slot 4 at the current list LiveData so that its later changes reach
                // onMixResultListChanged.
                updateLiveDataRegistration(4, mixResultList);
                // A null flag or a missing view model unboxes to false, that is, not
                // comprehensive.
                isComprehensiveSearchType = ViewDataBinding.safeUnbox(comprehensiveSearchType);
                if (listDirtyFlags != 0L) {
                    // Derived bits: 0x100 and 0x400 mark the comprehensive type, 0x80 and 0x200
                    // the other case, and the last two decide below whether the diff handlers are
                    // fetched. Example: a non-comprehensive model sets 0x80 and 0x200, so both
                    // handlers are read.
                    if (isComprehensiveSearchType) {
                        dirtyFlags = dirtyFlags | 0x100L | 0x400L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                    }
                }
                if (mixResultList != null) {
                    mixResults = (List) mixResultList.getValue();
                } else {
                    mixResults = null;
                }
            } else {
                isComprehensiveSearchType = false;
                mixResults = null;
                clickHandler = null;
                itemBinder = null;
                exposureHandler = null;
            }
            // The click events come straight from the view model, not from a LiveData, so they are
            // read only for a new view model or a full invalidate.
            if ((dirtyFlags & 0x60L) != 0L && viewModel != null) {
                setNetworkClickEvent = viewModel.getSetNetworkClickEvent();
                onRetryClickEvent = viewModel.getOnRetryClickEvent();
            } else {
                setNetworkClickEvent = null;
                onRetryClickEvent = null;
            }
            long networkErrorDirtyFlags = dirtyFlags & 0x61L;
            // Default 8 (View.GONE) becomes 0 (VISIBLE) only when the server error value is true;
            // it is applied to the view only when mask 0x62 is dirty.
            serverErrorVisibility = 8;
            if (networkErrorDirtyFlags != 0L) {
                LiveData showViewNetworkError;
                if (viewModel != null) {
                    showViewNetworkError = viewModel.getShowViewNetworkError();
                } else {
                    showViewNetworkError = null;
                }
                updateLiveDataRegistration(0, showViewNetworkError);
                // A null LiveData or a null value unboxes to false, so the network panel is 8
                // (GONE) unless the flag is true.
                boolean isNetworkError = ViewDataBinding.safeUnbox(showViewNetworkError != null
                        ? (Boolean) showViewNetworkError.getValue() : null);
                if (networkErrorDirtyFlags != 0L) {
                    dirtyFlags |= isNetworkError ? 65536L : 32768L;
                }
                if (!isNetworkError) {
                    networkErrorVisibility = 8;
                } else {
                    networkErrorVisibility = 0;
                }
            } else {
                networkErrorVisibility = 0;
            }
            // 0x62 means server error, view model or full invalidate.
            long serverErrorDirtyFlags = dirtyFlags & 0x62L;
            if (serverErrorDirtyFlags != 0L) {
                LiveData showViewServerError;
                if (viewModel != null) {
                    showViewServerError = viewModel.getShowViewServerError();
                } else {
                    showViewServerError = null;
                }
                updateLiveDataRegistration(1, showViewServerError);
                boolean isServerError = ViewDataBinding.safeUnbox(showViewServerError != null
                        ? (Boolean) showViewServerError.getValue() : null);
                if (serverErrorDirtyFlags != 0L) {
                    dirtyFlags |= isServerError ? 4096L : 2048L;
                }
                if (isServerError) {
                    serverErrorVisibility = 0;
                }
            } else {
                serverErrorVisibility = 0;
            }
            // 0x6c adds bit 4 (initialized) to no result, view model and invalidate, because the
            // refresh visibility derived from hasSearchResult also depends on initialization.
            long noResultDirtyFlags = dirtyFlags & 0x6cL;
            if (noResultDirtyFlags != 0L) {
                LiveData noSearchResult;
                if (viewModel != null) {
                    noSearchResult = viewModel.getNoSearchResult();
                } else {
                    noSearchResult = null;
                }
                updateLiveDataRegistration(3, noSearchResult);
                // Negated: a true no-result flag gives hasSearchResult false, while a null value
                // unboxes to false and so counts as having results.
                hasSearchResult = !ViewDataBinding.safeUnbox(noSearchResult != null
                        ? (Boolean) noSearchResult.getValue() : null);
                if (noResultDirtyFlags != 0L) {
                    if (hasSearchResult) {
                        // 0x4000 gates the read of isInitialized below, so that LiveData is read
                        // and observed only while results exist.
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                hasSearchResult = false;
            }
        } else {
            serverErrorVisibility = 0;
            hasSearchResult = false;
            setNetworkClickEvent = null;
            isComprehensiveSearchType = false;
            onRetryClickEvent = null;
            networkErrorVisibility = 0;
            mixResults = null;
            itemBinder = null;
            clickHandler = null;
            exposureHandler = null;
        }
        boolean isInitializedValue;
        // Reached only when this pass found results; otherwise isInitialized is neither read nor
        // registered, and it counts as false.
        if ((dirtyFlags & 0x4000L) != 0L) {
            LiveData isInitialized;
            if (viewModel != null) {
                isInitialized = viewModel.getIsInitialized();
            } else {
                isInitialized = null;
            }
            updateLiveDataRegistration(2, isInitialized);
            isInitializedValue = ViewDataBinding.safeUnbox(isInitialized != null
                    ? (Boolean) isInitialized.getValue() : null);
        } else {
            isInitializedValue = false;
        }
        // Fetched only when the non-comprehensive bits were set above, so in comprehensive mode
        // these view model methods are not called.
        DiffContentsHandler diffContentsHandler = (dirtyFlags & 0x200L) != 0L && viewModel != null
                ? viewModel.diffContentsHandler() : null;
        DiffItemsHandler diffItemsHandler = (dirtyFlags & 0x80L) != 0L && viewModel != null
                ? viewModel.diffItemsHandler() : null;
        long listDirtyFlags = dirtyFlags & 0x70L;
        DiffContentsHandler mixDiffContentsHandler;
        DiffItemsHandler mixDiffItemsHandler;
        if (listDirtyFlags != 0L) {
            // comprehensive search does not use diff handlers
            mixDiffContentsHandler = isComprehensiveSearchType ? null : diffContentsHandler;
            mixDiffItemsHandler = isComprehensiveSearchType ? null : diffItemsHandler;
        } else {
            mixDiffItemsHandler = null;
            mixDiffContentsHandler = null;
        }
        long refreshDirtyFlags = dirtyFlags & 0x6cL;
        // By precedence this is (dirty && hasSearchResult) ? isInitializedValue : false. Example:
        // no-result false and initialized true give true, so the refresh layout shows; no-result
        // true hides it whatever the initialized value.
        boolean showRefreshLayout = refreshDirtyFlags != 0L && hasSearchResult ? isInitializedValue : false;
        // Include variables are pushed only for a new view model or a full invalidate, and the
        // same retry event goes to both the server error layout and the network layout.
        if ((dirtyFlags & 0x60L) != 0L) {
            this.mContentNoSearchResultNoVisibility.setViewModel(viewModel);
            this.mContentSearchingResultContainVisibility.setViewModel(viewModel);
            this.mContentServerErrorVisibility.setEvent(onRetryClickEvent);
            this.mContentSetNetworkVisibility.setRefreshEvent(setNetworkClickEvent);
            this.mContentSetNetworkVisibility.setRetryEvent(onRetryClickEvent);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            this.mContentServerErrorVisibility.getRoot().setVisibility(serverErrorVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            this.mContentSetNetworkVisibility.getRoot().setVisibility(networkErrorVisibility);
        }
        if (listDirtyFlags != 0L) {
            // The list, the item binder, the click and exposure handlers and the chosen diff
            // handlers are handed over together whenever a list bit changes; the other adapter
            // slots are passed as null or 0.
            RecyclerViewBindingAdapters.setItemViewBinder(this.mRecyclerView, mixResults, itemBinder, clickHandler, null, null,
                    null, null, null, null, null, 0, mixDiffItemsHandler, mixDiffContentsHandler, null, null, exposureHandler);
        }
        if (refreshDirtyFlags != 0L) {
            CommonBindingAdapters.setGoneUnless(this.mRefreshLayout, showRefreshLayout);
        }
        // The includes run after their variables were set above, so they bind the values from this
        // pass.
        ViewDataBinding.executeBindingsOn(this.mContentNoSearchResultNoVisibility);
        ViewDataBinding.executeBindingsOn(this.mContentSearchingResultContainVisibility);
        ViewDataBinding.executeBindingsOn(this.mContentServerErrorVisibility);
        ViewDataBinding.executeBindingsOn(this.mContentSetNetworkVisibility);
    }

    public final boolean onShowViewNetworkErrorChanged(SafeMutableLiveData<Boolean> obj, int fieldId) {
        // Only whole-value changes (BR._all) mark the binding dirty; other field ids return false
        // and leave the flags alone.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onShowViewServerErrorChanged(SafeMutableLiveData<Boolean> obj, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onIsInitializedChanged(SafeMutableLiveData<Boolean> obj, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 4 is only in mask 0x6c, so a change in initialization recomputes the no-result
            // state and refresh visibility, not the list or the error panels.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onNoSearchResultChanged(SafeMutableLiveData<Boolean> obj, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onMixResultListChanged(SafeMutableLiveData<List<SearchResultModel>> obj, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 16 feeds mask 0x70 only, so a new list value rebuilds the adapter without
            // touching the error panels.
            this.mDirtyFlags |= 16;

        }
        return true;
    }
}
