/*
 * Keeps the search result screen's views in step with a SearchResultViewModel, a
 * WarnLayoutViewModel, a click proxy and the plain values searchActive and alpha; darkMode and
 * showMap are only stored. Setters and LiveData change callbacks just OR bits into mDirtyFlags
 * under a lock and ask for a rebind. executeBindings later takes and clears those bits, reads only
 * the LiveData whose bits are set, moves its observer registrations to them, and pushes the values
 * into the search view, the two recycler views, the containers and the tab layout through static
 * binding adapters. Six included layouts for loading and warning states get their variables from
 * this binding and share its lifecycle owner and pending-work checks. They are executed at the end
 * of every pass.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.businessbase.ui.RecyclerViewBindingAdapter;
import com.huawei.maps.commonui.databind.DataBoundMultipleListAdapter;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.common.DetailBindingAdapter;
import com.huawei.petal.ride.search.common.MapBindindAdapter;
import com.huawei.petal.ride.search.model.BaseSearchClickProxy;
import com.huawei.petal.ride.search.poi.ViewBindingAdapter;
import com.huawei.petal.ride.search.poi.ViewPaddingModel;
import com.huawei.petal.ride.search.ui.bindadapter.SearchResultBindingAdapter;
import com.huawei.petal.ride.search.viewmodel.SearchResultViewModel;
import com.huawei.petal.ride.search.viewmodel.WarnLayoutViewModel;

import java.util.ArrayList;

/**
 * Declares no state of its own beyond the two static tables and mDirtyFlags; the bound variables
 * and view references are fields of ResultSearchviewLayoutBinding, which the setters write and
 * executeBindings reads.
 */
public class ResultSearchviewLayoutBindingImpl extends ResultSearchviewLayoutBinding  {

    /**
     * Describes the six included layouts, so mapBindings stores a child binding rather than a
     * plain view in slots 8 to 13 of the bindings array.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots for views found by id instead of by binding tag; here only
     * layout_searchview, which goes to slot 14.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 15 is the size of the bindings array: slots 0 to 7 for the tagged views, 8 to 13 for the
        // includes and 14 for the id-mapped view. It must match the 15 passed to mapBindings in
        // the first constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // The six included layouts sit inside the view at index 7 (footerLayout). They take indices 8
        // to 13 in the order of both arrays, so names, indices and layout ids must stay aligned.
        sIncludes.setIncludes(7, 
            new String[] {"result_loading_layout", "result_no_network_layout", "result_network_unnormal_layout", "result_no_permission_layout", "no_search_records", "result_offline_layout"},
            new int[] {8, 9, 10, 11, 12, 13},
            new int[] {com.huawei.petal.ride.R.layout.result_loading_layout, com.huawei.petal.ride.R.layout.result_no_network_layout, com.huawei.petal.ride.R.layout.result_network_unnormal_layout, com.huawei.petal.ride.R.layout.result_no_permission_layout, com.huawei.petal.ride.R.layout.no_search_records, com.huawei.petal.ride.R.layout.result_offline_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huawei.petal.ride.R.id.layout_searchview, 14);
    }
    /**
     * Pending-change bits, read and written only inside synchronized(this). Bits 0 to 36 match the
     * local field ids of onFieldChange (bit n is 1L << n), bit 37 is the search result view model,
     * 38 searchActive, 39 alpha, 41 the click proxy, 42 the warn view model and 43 a full
     * invalidate. The initial -1 sets every bit; the constructor's invalidateAll then replaces it
     * with bit 43 alone.
     */
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree under root once and returns a 15-element array indexed
     * by slot; that array goes to the other constructor, which casts each slot to its view or
     * binding type.
     */
    public ResultSearchviewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ResultSearchviewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 37 is the number of observable local fields, ids 0 to 36, the same range onFieldChange
        // dispatches on. Each bindings index must agree with the slot assigned at inflation; for
        // instance slot 14 is the LinearLayout found through sViewsWithIds and slots 8 to 13 are
        // the included bindings in sIncludes order.
        super(bindingComponent, root, 37
            , (android.widget.LinearLayout) bindings[14]
            , (com.huawei.petal.ride.databinding.ResultNetworkUnnormalLayoutBinding) bindings[10]
            , (com.huawei.petal.ride.databinding.ResultNoNetworkLayoutBinding) bindings[9]
            , (com.huawei.petal.ride.databinding.NoSearchRecordsBinding) bindings[12]
            , (com.huawei.petal.ride.databinding.ResultOfflineLayoutBinding) bindings[13]
            , (com.huawei.maps.commonui.view.MapSearchView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.huawei.petal.ride.databinding.ResultNoPermissionLayoutBinding) bindings[11]
            , (com.huawei.maps.commonui.view.MapRecyclerView) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (com.huawei.maps.commonui.view.MapRecyclerView) bindings[3]
            , (com.huawei.petal.ride.databinding.ResultLoadingLayoutBinding) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            );
        // Each included binding is made a child of this one, so a rebind request from the child is
        // routed through this binding and the child is executed from this binding's
        // executeBindings.
        setContainedBinding(this.netUnnormalBinding);
        setContainedBinding(this.noNetworkBinding);
        setContainedBinding(this.noRecordsBinding);
        setContainedBinding(this.offlineBinding);
        // Clears the binding tag that mapBindings used to locate this view, once the view is held
        // in its field; the same is done for every tagged view below.
        this.searchView.setTag(null);
        this.loadingContainer.setTag(null);
        setContainedBinding(this.noPermissionBinding);
        this.autocompleteRecyclerView.setTag(null);
        this.recordsContainer.setTag(null);
        this.recyclerView.setTag(null);
        setContainedBinding(this.loadingBinding);
        this.headerLayout.setTag(null);
        this.tabLayout.setTag(null);
        this.footerLayout.setTag(null);
        // Attaches this binding to the root view, which is how the binding is later looked up from
        // that view.
        setRootTag(root);
        // Schedules the first full pass. Bit 43 is in every mask of executeBindings, and it is the
        // only trigger for the one-time setHasFixedSize and setNestedScrollingEnabled calls on
        // autocompleteRecyclerView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so bits already pending are dropped; nothing is lost
                // because bit 43 is part of every mask in executeBindings, which makes the next
                // pass recompute and reapply every value.
                mDirtyFlags = 0x80000000000L;
        }
        // The six included bindings are invalidated too, so when executeBindingsOn runs them at
        // the end of this binding's pass they also refresh completely.
        loadingBinding.invalidateAll();
        noNetworkBinding.invalidateAll();
        netUnnormalBinding.invalidateAll();
        noPermissionBinding.invalidateAll();
        noRecordsBinding.invalidateAll();
        offlineBinding.invalidateAll();
        // requestRebind schedules executeBindings for later instead of running it now, so several
        // calls made before then are folded into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock first, then each of the six children in turn; the
        // first child with pending work ends the check with true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        if (noNetworkBinding.hasPendingBindings()) {
            return true;
        }
        if (netUnnormalBinding.hasPendingBindings()) {
            return true;
        }
        if (noPermissionBinding.hasPendingBindings()) {
            return true;
        }
        if (noRecordsBinding.hasPendingBindings()) {
            return true;
        }
        if (offlineBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.searchResultViewModel == variableId) {
            setSearchResultViewModel((com.huawei.petal.ride.search.viewmodel.SearchResultViewModel) variable);
        }
        else if (BR.searchActive == variableId) {
            // The setter takes a primitive, so the Boolean is unboxed on the call; a null value
            // here fails with NullPointerException, as does a null Float for alpha or a null
            // Boolean for showMap.
            setSearchActive((java.lang.Boolean) variable);
        }
        else if (BR.alpha == variableId) {
            setAlpha((java.lang.Float) variable);
        }
        else if (BR.showMap == variableId) {
            setShowMap((java.lang.Boolean) variable);
        }
        else if (BR.clickProxy == variableId) {
            setClickProxy((com.huawei.petal.ride.search.model.BaseSearchClickProxy) variable);
        }
        else if (BR.warnLayoutViewModel == variableId) {
            setWarnLayoutViewModel((com.huawei.petal.ride.search.viewmodel.WarnLayoutViewModel) variable);
        }
        else {
            // An unknown id is not an error: returning false tells the caller this layout has no
            // such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchResultViewModel(@Nullable com.huawei.petal.ride.search.viewmodel.SearchResultViewModel SearchResultViewModel) {
        this.mSearchResultViewModel = SearchResultViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000000000L;
        }
        // notifyPropertyChanged tells observers of this binding's own properties about the new
        // value; requestRebind then schedules the pass that consumes bit 37.
        notifyPropertyChanged(BR.searchResultViewModel);
        super.requestRebind();
    }
    @Override
    public void setSearchActive(boolean SearchActive) {
        this.mSearchActive = SearchActive;
        synchronized(this) {
            mDirtyFlags |= 0x4000000000L;
        }
        notifyPropertyChanged(BR.searchActive);
        super.requestRebind();
    }
    @Override
    public void setAlpha(float Alpha) {
        this.mAlpha = Alpha;
        synchronized(this) {
            // Bit 39; only recordsContainer alpha depends on it.
            mDirtyFlags |= 0x8000000000L;
        }
        notifyPropertyChanged(BR.alpha);
        super.requestRebind();
    }
    @Override
    public void setClickProxy(@Nullable com.huawei.petal.ride.search.model.BaseSearchClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x20000000000L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }
    @Override
    public void setWarnLayoutViewModel(@Nullable com.huawei.petal.ride.search.viewmodel.WarnLayoutViewModel WarnLayoutViewModel) {
        this.mWarnLayoutViewModel = WarnLayoutViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000000000L;
        }
        notifyPropertyChanged(BR.warnLayoutViewModel);
        super.requestRebind();
    }
    public void setShowMap(boolean ShowMap) {
        this.mShowMap = ShowMap;
    }

    /**
     * Stores the value only, like showMap: the views take dark mode from the view model's isDark.
     */
    @Override
    public void setDarkMode(boolean DarkMode) {
        this.mDarkMode = DarkMode;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
        noNetworkBinding.setLifecycleOwner(lifecycleOwner);
        netUnnormalBinding.setLifecycleOwner(lifecycleOwner);
        noPermissionBinding.setLifecycleOwner(lifecycleOwner);
        noRecordsBinding.setLifecycleOwner(lifecycleOwner);
        offlineBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWarnViewLayoutParams((com.huawei.maps.businessbase.manager.MapMutableLiveData<com.huawei.maps.businessbase.manager.MapMutableLiveData<android.view.ViewGroup.LayoutParams>>) object, fieldId);
            case 1 :
                return onChangeReuseListLayoutParams((com.huawei.maps.businessbase.manager.MapMutableLiveData<android.widget.RelativeLayout.LayoutParams>) object, fieldId);
            case 2 :
                return onChangeResultNetworkUnnormalLayout((com.huawei.petal.ride.databinding.ResultNetworkUnnormalLayoutBinding) object, fieldId);
            case 3 :
                return onChangeMrAutoBind((com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeSearchViewFocus((com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeSearchButtonVisible((com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeWarnViewSetLayoutParams((com.huawei.maps.businessbase.manager.MapMutableLiveData<android.view.ViewGroup.LayoutParams>) object, fieldId);
            case 7 :
                return onChangeResultLoadingLayout((com.huawei.petal.ride.databinding.ResultLoadingLayoutBinding) object, fieldId);
            case 8 :
                return onChangeIsDark((com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeNoSearchRecords((com.huawei.petal.ride.databinding.NoSearchRecordsBinding) object, fieldId);
            case 10 :
                return onChangeReuseListRemoveItemDecoration((com.huawei.maps.businessbase.manager.MapMutableLiveData<androidx.recyclerview.widget.RecyclerView.ItemDecoration>) object, fieldId);
            case 11 :
                return onChangeAsrBtnClickListener((com.huawei.maps.businessbase.manager.MapMutableLiveData<android.view.View.OnClickListener>) object, fieldId);
            case 12 :
                return onChangeListData((com.huawei.maps.businessbase.manager.MapMutableLiveData<java.util.ArrayList<com.huawei.petal.ride.search.common.BaseData>>) object, fieldId);
            case 13 :
                return onChangeSearchViewOnFocusChangeListener((com.huawei.maps.businessbase.manager.MapMutableLiveData<android.view.View.OnFocusChangeListener>) object, fieldId);
            case 14 :
                return onChangeSearchViewCloseBtnVisible((com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Integer>) object, fieldId);
            case 15 :
                return onChangeReuseListAddItemDecoration((com.huawei.maps.businessbase.manager.MapMutableLiveData<androidx.recyclerview.widget.RecyclerView.ItemDecoration>) object, fieldId);
            case 16 :
                return onChangeSearchButtonClick((com.huawei.maps.businessbase.manager.MapMutableLiveData<android.view.View.OnClickListener>) object, fieldId);
            case 17 :
                return onChangeReuseListBind((com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeIsAutoListScrollToTop((com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeMrAutoVisible((com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Integer>) object, fieldId);
            case 20 :
                return onChangeSearchViewQuerySubmit((com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onChangeReuseListPadding((com.huawei.maps.businessbase.manager.MapMutableLiveData<com.huawei.petal.ride.search.poi.ViewPaddingModel>) object, fieldId);
            case 22 :
                return onChangeMapSearchViewHeight((com.huawei.maps.businessbase.manager.MapMutableLiveData<com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Integer>>) object, fieldId);
            case 23 :
                return onChangeSearchCloseBtnTouch((com.huawei.maps.businessbase.manager.MapMutableLiveData<android.view.View.OnTouchListener>) object, fieldId);
            case 24 :
                return onChangeWarnLayoutParamsValue((com.huawei.maps.businessbase.manager.MapMutableLiveData<android.view.ViewGroup.LayoutParams>) object, fieldId);
            case 25 :
                return onChangeResultNoNetworkLayout((com.huawei.petal.ride.databinding.ResultNoNetworkLayoutBinding) object, fieldId);
            case 26 :
                return onChangeResultOfflineLayout((com.huawei.petal.ride.databinding.ResultOfflineLayoutBinding) object, fieldId);
            case 27 :
                return onChangeReuseListVisible((com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Integer>) object, fieldId);
            case 28 :
                return onChangeResultNoPermissionLayout((com.huawei.petal.ride.databinding.ResultNoPermissionLayoutBinding) object, fieldId);
            case 29 :
                return onChangeSearchButtonText((com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.String>) object, fieldId);
            case 30 :
                return onChangeReuseListAdapter((com.huawei.maps.businessbase.manager.MapMutableLiveData<com.huawei.maps.commonui.databind.DataBoundMultipleListAdapter<com.huawei.petal.ride.search.common.BaseData>>) object, fieldId);
            case 31 :
                return onChangeMapSearchViewHeightValue((com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Integer>) object, fieldId);
            case 32 :
                return onChangeRefreshMapSearchView((com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 33 :
                return onChangeSearchViewOnQueryTextListener((com.huawei.maps.businessbase.manager.MapMutableLiveData<androidx.appcompat.widget.SearchView.OnQueryTextListener>) object, fieldId);
            case 34 :
                return onChangeIsResultListScrollToTop((com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 35 :
                return onChangeSearchViewQueryText((com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.String>) object, fieldId);
            case 36 :
                return onChangeWarnViewLayoutVisible((com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Integer>) object, fieldId);
        }
        // An id outside 0 to 36 is ignored and needs no rebind.
        return false;
    }
    /**
     * Outer warn layout-params LiveData, bit 0. Only a whole-object change (BR._all) counts; any
     * other fieldId returns false and schedules nothing, which holds for every handler below. Bit
     * 0 reruns the nested read block, which also moves the inner registration under id 24.
     */
    public final boolean onChangeWarnViewLayoutParams(com.huawei.maps.businessbase.manager.MapMutableLiveData<com.huawei.maps.businessbase.manager.MapMutableLiveData<android.view.ViewGroup.LayoutParams>> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 reruns only the reuseListLayoutParams read and the setMyLayoutParams call on
     * recordsContainer.
     */
    public final boolean onChangeReuseListLayoutParams(com.huawei.maps.businessbase.manager.MapMutableLiveData<android.widget.RelativeLayout.LayoutParams> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Child binding change, bit 2. No mask in executeBindings contains this bit, so it only keeps
     * hasPendingBindings true until the next pass clears mDirtyFlags; the child itself runs at the
     * end of every pass regardless.
     */
    public final boolean onChangeResultNetworkUnnormalLayout(com.huawei.petal.ride.databinding.ResultNetworkUnnormalLayoutBinding ResultNetworkUnnormalLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 rebinds autocompleteRecyclerView through bindRecyclerView; the Boolean is passed
     * boxed, so it may arrive as null.
     */
    public final boolean onChangeMrAutoBind(com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Boolean> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 controls only searchView focusability; a null value becomes false through safeUnbox.
     */
    public final boolean onChangeSearchViewFocus(com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Boolean> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 drives setSearchButtonVisible; a null Integer becomes 0.
     */
    public final boolean onChangeSearchButtonVisible(com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Integer> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 feeds setMyLayoutParams on footerLayout; unlike bits 0 and 24, this LiveData holds
     * LayoutParams directly, not another LiveData.
     */
    public final boolean onChangeWarnViewSetLayoutParams(com.huawei.maps.businessbase.manager.MapMutableLiveData<android.view.ViewGroup.LayoutParams> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Loading child binding, bit 7; like bit 2 it appears in no mask of executeBindings.
     */
    public final boolean onChangeResultLoadingLayout(com.huawei.petal.ride.databinding.ResultLoadingLayoutBinding ResultLoadingLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 has the widest reach of any single field: the new dark flag goes to the five warning
     * bindings and to the search view's cursor color and dark styling.
     */
    public final boolean onChangeIsDark(com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Boolean> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * No-records child binding, bit 9; like bit 2 it appears in no mask of executeBindings.
     */
    public final boolean onChangeNoSearchRecords(com.huawei.petal.ride.databinding.NoSearchRecordsBinding NoSearchRecords, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 passes the decoration to bindRemoveItemDecoration on recyclerView.
     */
    public final boolean onChangeReuseListRemoveItemDecoration(com.huawei.maps.businessbase.manager.MapMutableLiveData<androidx.recyclerview.widget.RecyclerView.ItemDecoration> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 replaces the listener given to setAsrButtonClickListener on searchView.
     */
    public final boolean onChangeAsrBtnClickListener(com.huawei.maps.businessbase.manager.MapMutableLiveData<android.view.View.OnClickListener> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 shares a read block with bit 30, the adapter, so a new list also re-reads the adapter
     * and both go to bindRecyclerViewAdapter together.
     */
    public final boolean onChangeListData(com.huawei.maps.businessbase.manager.MapMutableLiveData<java.util.ArrayList<com.huawei.petal.ride.search.common.BaseData>> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 replaces the query text focus listener on searchView.
     */
    public final boolean onChangeSearchViewOnFocusChangeListener(com.huawei.maps.businessbase.manager.MapMutableLiveData<android.view.View.OnFocusChangeListener> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 drives setCloseBtnVisible; a null Integer becomes 0.
     */
    public final boolean onChangeSearchViewCloseBtnVisible(com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Integer> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15 passes the decoration to bindAddItemDecoration on recyclerView.
     */
    public final boolean onChangeReuseListAddItemDecoration(com.huawei.maps.businessbase.manager.MapMutableLiveData<androidx.recyclerview.widget.RecyclerView.ItemDecoration> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 replaces the search button click listener set through SearchResultBindingAdapter.
     */
    public final boolean onChangeSearchButtonClick(com.huawei.maps.businessbase.manager.MapMutableLiveData<android.view.View.OnClickListener> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 17 feeds bindRecyclerView on recyclerView, the result list, not the autocomplete list
     * that bit 3 serves.
     */
    public final boolean onChangeReuseListBind(com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Boolean> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 18 drives scrollToTop on autocompleteRecyclerView; a null value becomes false.
     */
    public final boolean onChangeIsAutoListScrollToTop(com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Boolean> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 19 sets loadingContainer visibility directly with View.setVisibility.
     */
    public final boolean onChangeMrAutoVisible(com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Integer> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 20 is paired with bit 35, the query text: either one re-reads both, because setQueryText
     * takes the text and the submit flag in one call.
     */
    public final boolean onChangeSearchViewQuerySubmit(com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Boolean> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 21 passes a ViewPaddingModel to setViewPadding on recyclerView.
     */
    public final boolean onChangeReuseListPadding(com.huawei.maps.businessbase.manager.MapMutableLiveData<com.huawei.petal.ride.search.poi.ViewPaddingModel> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Outer height LiveData, bit 22. It reruns the nested read, which re-registers the inner
     * LiveData under id 31, and triggers the getViewHeight call on searchView.
     */
    public final boolean onChangeMapSearchViewHeight(com.huawei.maps.businessbase.manager.MapMutableLiveData<com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Integer>> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 23 replaces the close button touch listener on searchView.
     */
    public final boolean onChangeSearchCloseBtnTouch(com.huawei.maps.businessbase.manager.MapMutableLiveData<android.view.View.OnTouchListener> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Inner warn layout-params LiveData, registered under 24 from the outer value; its bit reruns
     * the nested read block shared with bit 0.
     */
    public final boolean onChangeWarnLayoutParamsValue(com.huawei.maps.businessbase.manager.MapMutableLiveData<android.view.ViewGroup.LayoutParams> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * No-network child binding, bit 25; like bit 2 it appears in no mask of executeBindings.
     */
    public final boolean onChangeResultNoNetworkLayout(com.huawei.petal.ride.databinding.ResultNoNetworkLayoutBinding ResultNoNetworkLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Offline child binding, bit 26; like bit 2 it appears in no mask of executeBindings.
     */
    public final boolean onChangeResultOfflineLayout(com.huawei.petal.ride.databinding.ResultOfflineLayoutBinding ResultOfflineLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 27 sets recordsContainer visibility; a null Integer becomes 0.
     */
    public final boolean onChangeReuseListVisible(com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Integer> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * No-permission child binding, bit 28; like bit 2 it appears in no mask of executeBindings.
     */
    public final boolean onChangeResultNoPermissionLayout(com.huawei.petal.ride.databinding.ResultNoPermissionLayoutBinding ResultNoPermissionLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 29 passes the new label to setSearchButtonText; null is passed through unchanged.
     */
    public final boolean onChangeSearchButtonText(com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.String> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 30 is paired with bit 12, the list data, in one read block and one
     * bindRecyclerViewAdapter call.
     */
    public final boolean onChangeReuseListAdapter(com.huawei.maps.businessbase.manager.MapMutableLiveData<com.huawei.maps.commonui.databind.DataBoundMultipleListAdapter<com.huawei.petal.ride.search.common.BaseData>> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Inner height LiveData registered under 31; its bit reruns the nested read block shared with
     * bit 22.
     */
    public final boolean onChangeMapSearchViewHeightValue(com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Integer> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 32 drives refreshSearchView; a null value becomes false.
     */
    public final boolean onChangeRefreshMapSearchView(com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Boolean> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 33 replaces the OnQueryTextListener on searchView.
     */
    public final boolean onChangeSearchViewOnQueryTextListener(com.huawei.maps.businessbase.manager.MapMutableLiveData<androidx.appcompat.widget.SearchView.OnQueryTextListener> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 34 drives scrollToTop on recyclerView, the result list; a null value becomes false.
     */
    public final boolean onChangeIsResultListScrollToTop(com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Boolean> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 35 is paired with bit 20; see the query submit handler.
     */
    public final boolean onChangeSearchViewQueryText(com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.String> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 36, the last local field, sets footerLayout visibility; a null Integer becomes 0.
     */
    public final boolean onChangeWarnViewLayoutVisible(com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Integer> MapMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock; a setter or LiveData callback that arrives while the
        // pass runs sets bits in the fresh mDirtyFlags and is handled by the next pass rather than
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so the whole pass works from one set of variables even
        // if a setter runs meanwhile.
        SearchResultViewModel searchResultViewModel = this.mSearchResultViewModel;
        boolean searchActive = this.mSearchActive;
        float alpha = this.mAlpha;
        BaseSearchClickProxy clickProxy = this.mClickProxy;
        WarnLayoutViewModel warnLayoutViewModel = this.mWarnLayoutViewModel;
        // A local keeps a neutral default (null, 0 or false) when its bits are clear. Each apply
        // step below tests a subset of the bits of the read step that fills its value, so a
        // default is never pushed to a view.
        int warnViewLayoutVisibleValue;
        MapMutableLiveData<MapMutableLiveData<ViewGroup.LayoutParams>> warnViewLayoutParams;
        RelativeLayout.LayoutParams reuseListLayoutParamsValue;
        boolean searchViewFocusValue;
        ViewGroup.LayoutParams warnViewSetLayoutParamsValue;
        RecyclerView.ItemDecoration reuseListRemoveItemDecorationValue;
        int searchViewColor;
        DataBoundMultipleListAdapter reuseListAdapterValue;
        View.OnFocusChangeListener searchViewOnFocusChangeListenerValue;
        int searchViewCloseBtnVisibleValue;
        RecyclerView.ItemDecoration reuseListAddItemDecorationValue;
        View.OnClickListener searchButtonClickValue;
        Boolean reuseListBindValue;
        boolean isAutoListScrollToTopValue;
        int mrAutoVisibleValue;
        ArrayList listDataValue;
        String searchViewQueryTextValue;
        ViewPaddingModel reuseListPaddingValue;
        boolean searchViewQuerySubmitValue;
        View.OnTouchListener searchCloseBtnTouchValue;
        int reuseListVisibleValue;
        Boolean mrAutoBindValue;
        MapMutableLiveData<MapMutableLiveData<Integer>> mapSearchViewHeight;
        String searchButtonTextValue;
        boolean refreshMapSearchViewValue;
        SearchView.OnQueryTextListener searchViewOnQueryTextListenerValue;
        boolean isResultListScrollToTopValue;
        int searchButtonVisibleValue;
        View.OnClickListener asrBtnClickListenerValue;
        boolean isDarkValue;
        // 0x83fe9fffd7b is bit 43, bit 37 and every LiveData field bit; the child-binding bits 2,
        // 7, 9, 25, 26, 28 and the plain-variable bits 38 to 42 are left out. Example: after only
        // setAlpha, dirtyFlags is 0x8000000000 (bit 39), the AND gives 0 and this whole block is
        // skipped.
        if ((dirtyFlags & 0x83fe9fffd7bL) != 0) {
            // Every read block pairs its own bits with 0x82000000000 (bits 43 and 37), so it runs
            // on its field's change, on a new view model or on a full invalidate. This one also
            // includes bit 24, the inner LiveData, giving 0x82001000001.
            if ((dirtyFlags & 0x82001000001L) != 0) {
                if (searchResultViewModel != null) {
                    warnViewLayoutParams = searchResultViewModel.warnViewLayoutParams;
                } else {
                    warnViewLayoutParams = null;
                }
                // Registers the outer LiveData under id 0, replacing any earlier registration;
                // with a null model it unregisters instead.
                updateLiveDataRegistration(0, warnViewLayoutParams);
                LiveData warnViewLayoutParamsInner;
                if (warnViewLayoutParams != null) {
                    warnViewLayoutParamsInner = warnViewLayoutParams.getValue();
                } else {
                    warnViewLayoutParamsInner = null;
                }
                // The inner LiveData is whatever the outer one holds now, so its observer moves
                // each time the outer value changes; its changes arrive as id 24.
                updateLiveDataRegistration(24, warnViewLayoutParamsInner);
                if (warnViewLayoutParamsInner != null) {
                    warnViewLayoutParamsInner.getValue();
                }
            } else {
                warnViewLayoutParams = null;
            }
            if ((dirtyFlags & 0x82000000002L) != 0) {
                LiveData reuseListLayoutParams;
                if (searchResultViewModel != null) {
                    reuseListLayoutParams = searchResultViewModel.reuseListLayoutParams;
                } else {
                    reuseListLayoutParams = null;
                }
                // The id given here, the bit tested above and the onFieldChange case must all be
                // the same number, here 1; every registration below follows that rule.
                updateLiveDataRegistration(1, reuseListLayoutParams);
                if (reuseListLayoutParams != null) {
                    reuseListLayoutParamsValue = (RelativeLayout.LayoutParams) reuseListLayoutParams.getValue();
                } else {
                    reuseListLayoutParamsValue = null;
                }
            } else {
                reuseListLayoutParamsValue = null;
            }
            if ((dirtyFlags & 0x82000000008L) != 0) {
                LiveData mrAutoBind;
                if (searchResultViewModel != null) {
                    mrAutoBind = searchResultViewModel.mrAutoBind;
                } else {
                    mrAutoBind = null;
                }
                updateLiveDataRegistration(3, mrAutoBind);
                if (mrAutoBind != null) {
                    mrAutoBindValue = (Boolean) mrAutoBind.getValue();
                } else {
                    mrAutoBindValue = null;
                }
            } else {
                mrAutoBindValue = null;
            }
            if ((dirtyFlags & 0x82000000010L) != 0) {
                LiveData searchViewFocus;
                if (searchResultViewModel != null) {
                    searchViewFocus = searchResultViewModel.searchViewFocus;
                } else {
                    searchViewFocus = null;
                }
                updateLiveDataRegistration(4, searchViewFocus);
                // safeUnbox turns a missing model, missing LiveData or null value into false.
                searchViewFocusValue = ViewDataBinding.safeUnbox(searchViewFocus != null ? (Boolean) searchViewFocus.getValue()
                        : null);
            } else {
                searchViewFocusValue = false;
            }
            if ((dirtyFlags & 0x82000000020L) != 0) {
                LiveData searchButtonVisible;
                if (searchResultViewModel != null) {
                    searchButtonVisible = searchResultViewModel.searchButtonVisible;
                } else {
                    searchButtonVisible = null;
                }
                updateLiveDataRegistration(5, searchButtonVisible);
                searchButtonVisibleValue = ViewDataBinding.safeUnbox(searchButtonVisible != null
                        ? (Integer) searchButtonVisible.getValue() : null);
            } else {
                searchButtonVisibleValue = 0;
            }
            if ((dirtyFlags & 0x82000000040L) != 0) {
                LiveData warnViewSetLayoutParams;
                if (searchResultViewModel != null) {
                    warnViewSetLayoutParams = searchResultViewModel.warnViewSetLayoutParams;
                } else {
                    warnViewSetLayoutParams = null;
                }
                updateLiveDataRegistration(6, warnViewSetLayoutParams);
                if (warnViewSetLayoutParams != null) {
                    warnViewSetLayoutParamsValue = (ViewGroup.LayoutParams) warnViewSetLayoutParams.getValue();
                } else {
                    warnViewSetLayoutParamsValue = null;
                }
            } else {
                warnViewSetLayoutParamsValue = null;
            }
            // Kept in a variable because the same mask decides both this read and, later, the
            // dark-mode step for the five warning bindings and the search view.
            long isDarkDirty = dirtyFlags & 0x82000000100L;
            if (isDarkDirty != 0) {
                LiveData isDark;
                if (searchResultViewModel != null) {
                    isDark = searchResultViewModel.isDark;
                } else {
                    isDark = null;
                }
                updateLiveDataRegistration(8, isDark);
                isDarkValue = ViewDataBinding.safeUnbox(isDark != null ? (Boolean) isDark.getValue() : null);
                if (isDarkDirty != 0) {
                    // ORs bit 45 when dark or bit 44 when light into the local copy only;
                    // mDirtyFlags is not touched.
                    dirtyFlags |= isDarkValue ? 35184372088832L : 17592186044416L;
                }
                // The color resource is resolved through searchView's context. searchViewColor
                // stays 0 when isDark is not dirty, and is then never applied.
                searchViewColor = ViewDataBinding.getColorFromResource(searchView,
                        isDarkValue ? R.color.emui_functional_blue_dark : R.color.emui_functional_blue);
            } else {
                isDarkValue = false;
                searchViewColor = 0;
            }
            if ((dirtyFlags & 0x82000000400L) != 0) {
                LiveData reuseListRemoveItemDecoration;
                if (searchResultViewModel != null) {
                    reuseListRemoveItemDecoration = searchResultViewModel.reuseListRemoveItemDecoration;
                } else {
                    reuseListRemoveItemDecoration = null;
                }
                updateLiveDataRegistration(10, reuseListRemoveItemDecoration);
                if (reuseListRemoveItemDecoration != null) {
                    reuseListRemoveItemDecorationValue = (RecyclerView.ItemDecoration) reuseListRemoveItemDecoration.getValue();
                } else {
                    reuseListRemoveItemDecorationValue = null;
                }
            } else {
                reuseListRemoveItemDecorationValue = null;
            }
            if ((dirtyFlags & 0x82000000800L) != 0) {
                LiveData asrBtnClickListener;
                if (searchResultViewModel != null) {
                    asrBtnClickListener = searchResultViewModel.asrBtnClickListener;
                } else {
                    asrBtnClickListener = null;
                }
                updateLiveDataRegistration(11, asrBtnClickListener);
                if (asrBtnClickListener != null) {
                    asrBtnClickListenerValue = (View.OnClickListener) asrBtnClickListener.getValue();
                } else {
                    asrBtnClickListenerValue = null;
                }
            } else {
                asrBtnClickListenerValue = null;
            }
            // listData and the adapter are read together under 0x82040001000 (bits 12 and 30)
            // because bindRecyclerViewAdapter needs both; a change to either re-reads and
            // re-registers both.
            if ((dirtyFlags & 0x82040001000L) != 0) {
                LiveData listData;
                LiveData reuseListAdapter;
                if (searchResultViewModel != null) {
                    listData = searchResultViewModel.listData;
                    reuseListAdapter = searchResultViewModel.reuseListAdapter;
                } else {
                    reuseListAdapter = null;
                    listData = null;
                }
                updateLiveDataRegistration(12, listData);
                updateLiveDataRegistration(30, reuseListAdapter);
                if (listData != null) {
                    listDataValue = (ArrayList) listData.getValue();
                } else {
                    listDataValue = null;
                }
                if (reuseListAdapter != null) {
                    reuseListAdapterValue = (DataBoundMultipleListAdapter) reuseListAdapter.getValue();
                } else {
                    reuseListAdapterValue = null;
                }
            } else {
                reuseListAdapterValue = null;
                listDataValue = null;
            }
            if ((dirtyFlags & 0x82000002000L) != 0) {
                LiveData searchViewOnFocusChangeListener;
                if (searchResultViewModel != null) {
                    searchViewOnFocusChangeListener = searchResultViewModel.searchViewOnFocusChangeListener;
                } else {
                    searchViewOnFocusChangeListener = null;
                }
                updateLiveDataRegistration(13, searchViewOnFocusChangeListener);
                if (searchViewOnFocusChangeListener != null) {
                    searchViewOnFocusChangeListenerValue = (View.OnFocusChangeListener) searchViewOnFocusChangeListener.getValue();
                } else {
                    searchViewOnFocusChangeListenerValue = null;
                }
            } else {
                searchViewOnFocusChangeListenerValue = null;
            }
            if ((dirtyFlags & 0x82000004000L) != 0) {
                LiveData searchViewCloseBtnVisible;
                if (searchResultViewModel != null) {
                    searchViewCloseBtnVisible = searchResultViewModel.searchViewCloseBtnVisible;
                } else {
                    searchViewCloseBtnVisible = null;
                }
                updateLiveDataRegistration(14, searchViewCloseBtnVisible);
                searchViewCloseBtnVisibleValue = ViewDataBinding.safeUnbox(searchViewCloseBtnVisible != null
                        ? (Integer) searchViewCloseBtnVisible.getValue() : null);
            } else {
                searchViewCloseBtnVisibleValue = 0;
            }
            if ((dirtyFlags & 0x82000008000L) != 0) {
                LiveData reuseListAddItemDecoration;
                if (searchResultViewModel != null) {
                    reuseListAddItemDecoration = searchResultViewModel.reuseListAddItemDecoration;
                } else {
                    reuseListAddItemDecoration = null;
                }
                updateLiveDataRegistration(15, reuseListAddItemDecoration);
                if (reuseListAddItemDecoration != null) {
                    reuseListAddItemDecorationValue = (RecyclerView.ItemDecoration) reuseListAddItemDecoration.getValue();
                } else {
                    reuseListAddItemDecorationValue = null;
                }
            } else {
                reuseListAddItemDecorationValue = null;
            }
            if ((dirtyFlags & 0x82000010000L) != 0) {
                LiveData searchButtonClick;
                if (searchResultViewModel != null) {
                    searchButtonClick = searchResultViewModel.searchButtonClick;
                } else {
                    searchButtonClick = null;
                }
                updateLiveDataRegistration(16, searchButtonClick);
                if (searchButtonClick != null) {
                    searchButtonClickValue = (View.OnClickListener) searchButtonClick.getValue();
                } else {
                    searchButtonClickValue = null;
                }
            } else {
                searchButtonClickValue = null;
            }
            if ((dirtyFlags & 0x82000020000L) != 0) {
                LiveData reuseListBind;
                if (searchResultViewModel != null) {
                    reuseListBind = searchResultViewModel.reuseListBind;
                } else {
                    reuseListBind = null;
                }
                updateLiveDataRegistration(17, reuseListBind);
                if (reuseListBind != null) {
                    reuseListBindValue = (Boolean) reuseListBind.getValue();
                } else {
                    reuseListBindValue = null;
                }
            } else {
                reuseListBindValue = null;
            }
            if ((dirtyFlags & 0x82000040000L) != 0) {
                LiveData isAutoListScrollToTop;
                if (searchResultViewModel != null) {
                    isAutoListScrollToTop = searchResultViewModel.isAutoListScrollToTop;
                } else {
                    isAutoListScrollToTop = null;
                }
                updateLiveDataRegistration(18, isAutoListScrollToTop);
                isAutoListScrollToTopValue = ViewDataBinding.safeUnbox(isAutoListScrollToTop != null
                        ? (Boolean) isAutoListScrollToTop.getValue() : null);
            } else {
                isAutoListScrollToTopValue = false;
            }
            if ((dirtyFlags & 0x82000080000L) != 0) {
                LiveData mrAutoVisible;
                if (searchResultViewModel != null) {
                    mrAutoVisible = searchResultViewModel.mrAutoVisible;
                } else {
                    mrAutoVisible = null;
                }
                updateLiveDataRegistration(19, mrAutoVisible);
                // A null value unboxes to 0, View.VISIBLE, for loadingContainer.
                mrAutoVisibleValue = ViewDataBinding.safeUnbox(mrAutoVisible != null ? (Integer) mrAutoVisible.getValue() : null);
            } else {
                mrAutoVisibleValue = 0;
            }
            // Query submit (20) and query text (35) share mask 0x82800100000 because setQueryText
            // takes both; a null submit flag becomes false.
            if ((dirtyFlags & 0x82800100000L) != 0) {
                LiveData searchViewQuerySubmit;
                LiveData searchViewQueryText;
                if (searchResultViewModel != null) {
                    searchViewQuerySubmit = searchResultViewModel.searchViewQuerySubmit;
                    searchViewQueryText = searchResultViewModel.searchViewQueryText;
                } else {
                    searchViewQueryText = null;
                    searchViewQuerySubmit = null;
                }
                updateLiveDataRegistration(20, searchViewQuerySubmit);
                updateLiveDataRegistration(35, searchViewQueryText);
                Boolean querySubmitGetValue = searchViewQuerySubmit != null ? (Boolean) searchViewQuerySubmit.getValue() : null;
                if (searchViewQueryText != null) {
                    searchViewQueryTextValue = (String) searchViewQueryText.getValue();
                } else {
                    searchViewQueryTextValue = null;
                }
                // Unboxed after both registrations are updated; the text stays a String and may be
                // null.
                searchViewQuerySubmitValue = ViewDataBinding.safeUnbox(querySubmitGetValue);
            } else {
                searchViewQueryTextValue = null;
                searchViewQuerySubmitValue = false;
            }
            if ((dirtyFlags & 0x82000200000L) != 0) {
                LiveData reuseListPadding;
                if (searchResultViewModel != null) {
                    reuseListPadding = searchResultViewModel.reuseListPadding;
                } else {
                    reuseListPadding = null;
                }
                updateLiveDataRegistration(21, reuseListPadding);
                if (reuseListPadding != null) {
                    reuseListPaddingValue = (ViewPaddingModel) reuseListPadding.getValue();
                } else {
                    reuseListPaddingValue = null;
                }
            } else {
                reuseListPaddingValue = null;
            }
            // Nested height LiveData: the outer one is registered as 22 and the LiveData it holds
            // as 31, and mask 0x82080400000 covers both. getViewHeight later receives the outer
            // object, not a number.
            if ((dirtyFlags & 0x82080400000L) != 0) {
                if (searchResultViewModel != null) {
                    mapSearchViewHeight = searchResultViewModel.mapSearchViewHeight;
                } else {
                    mapSearchViewHeight = null;
                }
                updateLiveDataRegistration(22, mapSearchViewHeight);
                LiveData mapSearchViewHeightInner;
                if (mapSearchViewHeight != null) {
                    mapSearchViewHeightInner = mapSearchViewHeight.getValue();
                } else {
                    mapSearchViewHeightInner = null;
                }
                updateLiveDataRegistration(31, mapSearchViewHeightInner);
                if (mapSearchViewHeightInner != null) {
                    mapSearchViewHeightInner.getValue();
                }
            } else {
                mapSearchViewHeight = null;
            }
            if ((0x82000800000L & dirtyFlags) != 0) {
                LiveData searchCloseBtnTouch;
                if (searchResultViewModel != null) {
                    searchCloseBtnTouch = searchResultViewModel.searchCloseBtnTouch;
                } else {
                    searchCloseBtnTouch = null;
                }
                updateLiveDataRegistration(23, searchCloseBtnTouch);
                if (searchCloseBtnTouch != null) {
                    searchCloseBtnTouchValue = (View.OnTouchListener) searchCloseBtnTouch.getValue();
                } else {
                    searchCloseBtnTouchValue = null;
                }
            } else {
                searchCloseBtnTouchValue = null;
            }
            if ((dirtyFlags & 0x82008000000L) != 0) {
                LiveData reuseListVisible;
                if (searchResultViewModel != null) {
                    reuseListVisible = searchResultViewModel.reuseListVisible;
                } else {
                    reuseListVisible = null;
                }
                updateLiveDataRegistration(27, reuseListVisible);
                // A null visibility becomes 0 through safeUnbox before it reaches
                // recordsContainer.
                reuseListVisibleValue = ViewDataBinding.safeUnbox(reuseListVisible != null ? (Integer) reuseListVisible.getValue()
                        : null);
            } else {
                reuseListVisibleValue = 0;
            }
            if ((dirtyFlags & 0x82020000000L) != 0) {
                LiveData searchButtonText;
                if (searchResultViewModel != null) {
                    searchButtonText = searchResultViewModel.searchButtonText;
                } else {
                    searchButtonText = null;
                }
                updateLiveDataRegistration(29, searchButtonText);
                if (searchButtonText != null) {
                    searchButtonTextValue = (String) searchButtonText.getValue();
                } else {
                    searchButtonTextValue = null;
                }
            } else {
                searchButtonTextValue = null;
            }
            if ((dirtyFlags & 0x82100000000L) != 0) {
                LiveData refreshMapSearchView;
                if (searchResultViewModel != null) {
                    refreshMapSearchView = searchResultViewModel.refreshMapSearchView;
                } else {
                    refreshMapSearchView = null;
                }
                updateLiveDataRegistration(32, refreshMapSearchView);
                refreshMapSearchViewValue = ViewDataBinding.safeUnbox(refreshMapSearchView != null
                        ? (Boolean) refreshMapSearchView.getValue() : null);
            } else {
                refreshMapSearchViewValue = false;
            }
            if ((dirtyFlags & 0x82200000000L) != 0) {
                LiveData searchViewOnQueryTextListener;
                if (searchResultViewModel != null) {
                    searchViewOnQueryTextListener = searchResultViewModel.searchViewOnQueryTextListener;
                } else {
                    searchViewOnQueryTextListener = null;
                }
                updateLiveDataRegistration(33, searchViewOnQueryTextListener);
                if (searchViewOnQueryTextListener != null) {
                    searchViewOnQueryTextListenerValue = (SearchView.OnQueryTextListener) searchViewOnQueryTextListener.getValue();
                } else {
                    searchViewOnQueryTextListenerValue = null;
                }
            } else {
                searchViewOnQueryTextListenerValue = null;
            }
            if ((dirtyFlags & 0x82400000000L) != 0) {
                LiveData isResultListScrollToTop;
                if (searchResultViewModel != null) {
                    isResultListScrollToTop = searchResultViewModel.isResultListScrollToTop;
                } else {
                    isResultListScrollToTop = null;
                }
                updateLiveDataRegistration(34, isResultListScrollToTop);
                isResultListScrollToTopValue = ViewDataBinding.safeUnbox(isResultListScrollToTop != null
                        ? (Boolean) isResultListScrollToTop.getValue() : null);
            } else {
                isResultListScrollToTopValue = false;
            }
            // 0x83000000000 is bit 36 plus bits 37 and 43; a null visibility becomes 0.
            if ((dirtyFlags & 0x83000000000L) != 0) {
                LiveData warnViewLayoutVisible;
                if (searchResultViewModel != null) {
                    warnViewLayoutVisible = searchResultViewModel.warnViewLayoutVisible;
                } else {
                    warnViewLayoutVisible = null;
                }
                updateLiveDataRegistration(36, warnViewLayoutVisible);
                warnViewLayoutVisibleValue = ViewDataBinding.safeUnbox(warnViewLayoutVisible != null
                        ? (Integer) warnViewLayoutVisible.getValue() : null);
            } else {
                warnViewLayoutVisibleValue = 0;
            }
        } else {
            // No view-model bit is set, so only defaults are assigned; none is applied below,
            // since each step that uses them needs a bit from the mask just tested.
            searchViewOnFocusChangeListenerValue = null;
            searchViewOnQueryTextListenerValue = null;
            asrBtnClickListenerValue = null;
            searchButtonClickValue = null;
            searchButtonTextValue = null;
            mrAutoBindValue = null;
            searchViewQueryTextValue = null;
            mapSearchViewHeight = null;
            searchCloseBtnTouchValue = null;
            reuseListLayoutParamsValue = null;
            reuseListRemoveItemDecorationValue = null;
            reuseListAddItemDecorationValue = null;
            reuseListBindValue = null;
            reuseListPaddingValue = null;
            reuseListAdapterValue = null;
            listDataValue = null;
            warnViewLayoutParams = null;
            warnViewSetLayoutParamsValue = null;
            refreshMapSearchViewValue = false;
            searchButtonVisibleValue = 0;
            searchViewColor = 0;
            isDarkValue = false;
            searchViewFocusValue = false;
            warnViewLayoutVisibleValue = 0;
            isResultListScrollToTopValue = false;
            reuseListVisibleValue = 0;
            searchViewCloseBtnVisibleValue = 0;
            searchViewQuerySubmitValue = false;
            mrAutoVisibleValue = 0;
            isAutoListScrollToTopValue = false;
        }
        // Bit 38 or 43 picks the ripple color: searchActive true uses sug_tab_ripple_color_dark,
        // false sug_tab_ripple_color, each resolved against tabLayout.
        long searchActiveDirty = dirtyFlags & 0x84000000000L;
        int tabRippleColor;
        if (searchActiveDirty != 0) {
            if (searchActiveDirty != 0) {
                // As with the dark-mode bits, bit 47 (active) or 46 (inactive) is ORed into the
                // local copy only.
                dirtyFlags |= searchActive ? 140737488355328L : 70368744177664L;
            }
            if (searchActive) {
                tabRippleColor = ViewDataBinding.getColorFromResource(tabLayout, R.color.sug_tab_ripple_color_dark);
            } else {
                tabRippleColor = ViewDataBinding.getColorFromResource(tabLayout, R.color.sug_tab_ripple_color);
            }
        } else {
            // Stays 0 when the bits are clear; the apply step uses the same mask, so this 0 never
            // reaches the tab layout.
            tabRippleColor = 0;
        }
        // Each plain variable's mask is its own bit plus bit 43: alpha 0x88000000000 (39),
        // clickProxy 0xa0000000000 (41), warn model 0xc0000000000 (42). Bit 37 is not in them, so
        // a new search result view model doesn't reapply these.
        long alphaDirty = dirtyFlags & 0x88000000000L;
        long clickProxyDirty = dirtyFlags & 0xa0000000000L;
        long warnLayoutViewModelDirty = dirtyFlags & 0xc0000000000L;
        // Apply steps start here and run in source order. The dark flag reaches the five warning
        // bindings and the search view; the cursor color computed above is set before bindIsDark.
        if ((dirtyFlags & 0x82000000100L) != 0) {
            this.netUnnormalBinding.setDisplayed(isDarkValue);
            noNetworkBinding.setDarkMode(isDarkValue);
            noRecordsBinding.setDarkMode(isDarkValue);
            offlineBinding.setDarkMode(isDarkValue);
            MapBindindAdapter.bindTextCursorColor(searchView, searchViewColor);
            MapBindindAdapter.bindIsDark(searchView, isDarkValue);
            noPermissionBinding.setDarkMode(isDarkValue);
        }
        // The five warning bindings share one WarnLayoutViewModel and all receive it in this step.
        if (warnLayoutViewModelDirty != 0) {
            this.netUnnormalBinding.setWarnViewModel(warnLayoutViewModel);
            noNetworkBinding.setViewModel(warnLayoutViewModel);
            noRecordsBinding.setViewModel(warnLayoutViewModel);
            offlineBinding.setViewModel(warnLayoutViewModel);
            noPermissionBinding.setViewModel(warnLayoutViewModel);
        }
        if (clickProxyDirty != 0) {
            noRecordsBinding.setClickProxy(clickProxy);
        }
        // The search view steps below each test the same bits as their read block, so a listener
        // or value set to null in the model is passed on as null.
        if ((dirtyFlags & 0x82000000010L) != 0) {
            searchView.setFocusable(searchViewFocusValue);
        }
        if ((dirtyFlags & 0x82000002000L) != 0) {
            searchView.setOnQueryTextFocusChangeListener(searchViewOnFocusChangeListenerValue);
        }
        if ((dirtyFlags & 0x82200000000L) != 0) {
            searchView.setOnQueryTextListener(searchViewOnQueryTextListenerValue);
        }
        if ((dirtyFlags & 0x82000000800L) != 0) {
            SearchResultBindingAdapter.setAsrButtonClickListener(searchView, asrBtnClickListenerValue);
        }
        if ((dirtyFlags & 0x82100000000L) != 0) {
            SearchResultBindingAdapter.refreshSearchView(searchView, refreshMapSearchViewValue);
        }
        if ((dirtyFlags & 0x82000010000L) != 0) {
            SearchResultBindingAdapter.setSearchButtonClickListener(searchView, searchButtonClickValue);
        }
        if ((0x82020000000L & dirtyFlags) != 0) {
            SearchResultBindingAdapter.setSearchButtonText(searchView, searchButtonTextValue);
        }
        if ((dirtyFlags & 0x82000000020L) != 0) {
            SearchResultBindingAdapter.setSearchButtonVisible(searchView, searchButtonVisibleValue);
        }
        if ((0x82000800000L & dirtyFlags) != 0) {
            SearchResultBindingAdapter.setCloseBtnTouchListener(searchView, searchCloseBtnTouchValue);
        }
        if ((dirtyFlags & 0x82000004000L) != 0) {
            SearchResultBindingAdapter.setCloseBtnVisible(searchView, searchViewCloseBtnVisibleValue);
        }
        // Runs on bits 22, 37 or 43 and passes the outer LiveData object to getViewHeight.
        if ((0x82000400000L & dirtyFlags) != 0) {
            ViewBindingAdapter.getViewHeight(searchView, mapSearchViewHeight);
        }
        // Text and submit flag go in one call, matching their shared read block.
        if ((0x82800100000L & dirtyFlags) != 0) {
            SearchResultBindingAdapter.setQueryText(searchView, searchViewQueryTextValue, searchViewQuerySubmitValue);
        }
        if ((0x82000080000L & dirtyFlags) != 0) {
            loadingContainer.setVisibility(mrAutoVisibleValue);
        }
        if ((dirtyFlags & 0x82000000008L) != 0) {
            // The Boolean is passed boxed, so a null value reaches bindRecyclerView as null rather
            // than false.
            SearchResultBindingAdapter.bindRecyclerView(autocompleteRecyclerView, mrAutoBindValue);
        }
        if ((0x82000040000L & dirtyFlags) != 0) {
            SearchResultBindingAdapter.scrollToTop(autocompleteRecyclerView, isAutoListScrollToTopValue);
        }
        // Bit 43 alone: these two settings are applied on the first pass and after each
        // invalidateAll, not on ordinary changes.
        if ((0x80000000000L & dirtyFlags) != 0) {
            autocompleteRecyclerView.setHasFixedSize(false);
            autocompleteRecyclerView.setNestedScrollingEnabled(false);
        }
        // View.setAlpha exists from API 11, so on older builds the alpha is not applied even when
        // bit 39 or 43 is set.
        if (alphaDirty != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.recordsContainer.setAlpha(alpha);
        }
        // recordsContainer gets its layout params, then its visibility; the reuse-list steps for
        // recyclerView follow.
        if ((dirtyFlags & 0x82000000002L) != 0) {
            DetailBindingAdapter.setMyLayoutParams(this.recordsContainer, reuseListLayoutParamsValue);
        }
        if ((0x82008000000L & dirtyFlags) != 0) {
            this.recordsContainer.setVisibility(reuseListVisibleValue);
        }
        if ((dirtyFlags & 0x82000000400L) != 0) {
            SearchResultBindingAdapter.bindRemoveItemDecoration(recyclerView, reuseListRemoveItemDecorationValue);
        }
        if ((0x82000008000L & dirtyFlags) != 0) {
            SearchResultBindingAdapter.bindAddItemDecoration(recyclerView, reuseListAddItemDecorationValue);
        }
        if ((0x82400000000L & dirtyFlags) != 0) {
            SearchResultBindingAdapter.scrollToTop(recyclerView, isResultListScrollToTopValue);
        }
        if ((0x82000020000L & dirtyFlags) != 0) {
            SearchResultBindingAdapter.bindRecyclerView(recyclerView, reuseListBindValue);
        }
        if ((0x82000200000L & dirtyFlags) != 0) {
            DetailBindingAdapter.setViewPadding(recyclerView, reuseListPaddingValue);
        }
        // Adapter and list are applied together under the same two bits they were read with; the
        // two false arguments are fixed for this layout.
        if ((dirtyFlags & 0x82040001000L) != 0) {
            SearchResultBindingAdapter.bindRecyclerViewAdapter(recyclerView, reuseListAdapterValue, listDataValue, false, false);
        }
        // loadingBinding is the only child given the search result view model, on bit 37 or 43.
        if ((0x82000000000L & dirtyFlags) != 0) {
            loadingBinding.setViewModel(searchResultViewModel);
        }
        if ((dirtyFlags & 0x84000000000L) != 0) {
            // Converters turns the single int color into a ColorStateList, the type
            // setTabRippleColor takes.
            tabLayout.setTabRippleColor(Converters.convertColorToColorStateList(tabRippleColor));
        }
        // Footer visibility is set before its layout params are read and written in the next two
        // steps.
        if ((0x83000000000L & dirtyFlags) != 0) {
            footerLayout.setVisibility(warnViewLayoutVisibleValue);
        }
        // The outer nested LiveData is passed as the object, not its value.
        if ((0x82000000001L & dirtyFlags) != 0) {
            DetailBindingAdapter.getLayoutParams(footerLayout, warnViewLayoutParams);
        }
        if ((dirtyFlags & 0x82000000040L) != 0) {
            DetailBindingAdapter.setMyLayoutParams(footerLayout, warnViewSetLayoutParamsValue);
        }
        // Children run last and unconditionally, in include order, so the variables pushed to them
        // in this pass are bound in the same pass.
        ViewDataBinding.executeBindingsOn(loadingBinding);
        ViewDataBinding.executeBindingsOn(noNetworkBinding);
        ViewDataBinding.executeBindingsOn(this.netUnnormalBinding);
        ViewDataBinding.executeBindingsOn(noPermissionBinding);
        ViewDataBinding.executeBindingsOn(noRecordsBinding);
        ViewDataBinding.executeBindingsOn(offlineBinding);
    }
}
