/*
 * Binds the rebate search result screen. The root LinearLayout holds five included layouts (search
 * bar, no-result, progress, network prompt, server error), a tab strip, a guide container, a
 * result container and a ViewPager2, all driven by one SearchRebateResultViewModel. setViewModel,
 * invalidateAll and onFieldChange only OR a bit into dirtyFlags and ask for a rebind.
 * executeBindings later snapshots those bits, reads the view model's boolean LiveData flags and
 * switches each state layout between VISIBLE and GONE. It then hands click events to the error
 * layouts and runs the included bindings. LiveData is only observed once a lifecycle owner has
 * been set through setLifecycleOwner.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.lives.R;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.livedata.BooleanLiveData;
import com.huawei.lives.viewmodel.search.SearchRebateResultViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.TabLayoutEx;
import com.huawei.skytone.framework.utils.ResUtils;

public class SearchRebateResultActivityBindingImpl extends SearchRebateResultActivityBinding {

    /**
     * Describes the five includes placed inside slot 0 (the root), giving each its tag, its slot 1
     * to 5 and its layout resource, so mapBindings can turn them into child bindings.
     */
    @Nullable
    public static final IncludedLayouts includedLayouts;
    /**
     * Maps plain views found by id to slots 6 to 9; these views have no bindings of their own and
     * are only handed to the base constructor.
     */
    @Nullable
    public static final SparseIntArray viewIds;
    /**
     * Pending-change bits guarded by synchronized(this): 0x1 to 0x100 match local field ids 0 to
     * 8, 0x200 means a new view model and 0x400 means full invalidation. It starts as all ones,
     * but the constructor's invalidateAll replaces that with 0x400.
     */
    public long dirtyFlags = ~0L;

    /**
     * Inflation entry point: mapBindings walks root and fills a 10-slot array (root, five
     * includes, four id views) that the array constructor unpacks.
     */
    public SearchRebateResultActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                 @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts,
            viewIds));
    }

    /**
     * Casts each slot to its expected type; the 9 passed up is the number of local field ids,
     * matching cases 0 to 8 in onFieldChange.
     */
    public SearchRebateResultActivityBindingImpl(DataBindingComponent bindingComponent, View root,
                                                 Object[] bindings) {
        super(bindingComponent, root, 9
            , (TabLayoutEx) bindings[8]
            , (IswHwProgressBinding) bindings[3]
            , (SearchResultNoResultBinding) bindings[2]
            , (IncludeSetNetworkLayoutBinding) bindings[4]
            , (LinearLayout) bindings[7]
            , (FontSearchBarBinding) bindings[1]
            , (FrameLayout) bindings[6]
            , (LinearLayout) bindings[0]
            , (IncludeServerErrorLayoutBinding) bindings[5]
            , (ViewPager2) bindings[9]
            );
        // Makes this binding the container of each include, so a rebind requested by an include is
        // routed through this binding.
        setContainedBinding(this.progressBinding);
        setContainedBinding(this.noResultBinding);
        setContainedBinding(this.setNetworkLayoutBinding);
        setContainedBinding(this.searchBar);
        // Clears the layout tag that mapBindings used to find the root view, before setRootTag
        // records this binding on it.
        this.resultLayout.setTag(null);
        setContainedBinding(this.serverErrorLayoutBinding);
        setRootTag(root);
        // Leaves only bit 0x400 set, so the first executeBindings runs every branch, including the
        // one-time loading message.
        invalidateAll();
    }

    static {
        // Slot layout is fixed once at class load and shared by every instance.
        includedLayouts = new IncludedLayouts(10);
        includedLayouts.setIncludes(0
            , new String[] {"font_search_bar", "search_result_no_result", "isw_hw_progress", "include_set_network_layout", "include_server_error_layout"}
            , new int[] {1, 2, 3, 4, 5}
            , new int[] {R.layout.font_search_bar, R.layout.search_result_no_result, R.layout.isw_hw_progress, R.layout.include_set_network_layout, R.layout.include_server_error_layout});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.search_guide_container, 6);
        viewIds.put(R.id.result_view, 7);
        viewIds.put(R.id.layout_tab, 8);
        viewIds.put(R.id.view_pager, 9);
    }

    /**
     * Runs on a rebind. Every value is first computed from the snapshot and then applied, so a
     * view is touched only when one of its input bits is set. Each mask combines a source bit with
     * 0x200 and 0x400. For example, after a serverError change only 0x2 is set, so only the 0x0602
     * branch re-reads getIsServerError and only the server error layout's visibility changes.
     */
    @Override
    public void executeBindings() {
        long dirtyFlag;
        // Copying and clearing under the lock means a change that arrives while this method runs
        // sets a bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlag = dirtyFlags;
            dirtyFlags = 0;
        }
        SearchRebateResultViewModel vm = mViewModel;
        int progressBindingRoot2Visible = 0;
        int searchResultNoResultRoot2Visible = 0;
        int includeServerErrorLayoutRoot2Visible = 0;
        int includeSetNetworkLayoutRoot2Visible = 0;
        LiveEvent vmRetryClickEvent = null;
        LiveEvent vmSetNetworkClickEvent = null;

        // 0x064e is the union of every mask below, so nothing is read from the view model when
        // only an include's bit (0x1, 0x10, 0x20, 0x80 or 0x100) is set.
        if ((dirtyFlag & 0x064eL) != 0) {

            // The click events depend only on which view model is bound, so they are fetched only
            // on 0x200 or 0x400; with a null view model both stay null and are still pushed to the
            // includes below.
            if (((dirtyFlag & 0x0600L) != 0) && vm != null) {
                vmRetryClickEvent = vm.getRetryClickEvent();
            }
            if (((dirtyFlag & 0x0600L) != 0) && vm != null) {
                vmSetNetworkClickEvent = vm.getSetNetworkClickEvent();
            }
            if (((dirtyFlag & 0x0602L) != 0)) {
                LiveData vmIsServerErrorSafeUnboxValue = null;
                if (vm != null) {
                    vmIsServerErrorSafeUnboxValue = vm.getIsServerError();
                }
                // Re-pointing slot 1 at the current LiveData (null when there is no view model)
                // moves observation off any earlier view model's LiveData; onFieldChange case 1
                // then turns its updates into bit 0x2.
                updateLiveDataRegistration(1, vmIsServerErrorSafeUnboxValue);
                // safeUnbox turns a missing view model or a null value into false, so either case
                // hides the server error layout.
                boolean vmIsServerErrorRoot2Visible = safeUnbox(vmIsServerErrorSafeUnboxValue != null ? (Boolean)vmIsServerErrorSafeUnboxValue.getValue() : null);
                if ((dirtyFlag & 0x0602L) != 0) {
                    if(vmIsServerErrorRoot2Visible) {
                        dirtyFlag |= 0x040000L;
                    } else {
                        dirtyFlag |= 0x020000L;
                    }
                }

                includeServerErrorLayoutRoot2Visible = vmIsServerErrorRoot2Visible ? View.VISIBLE : View.GONE;
            }
            // Same pattern for the empty-result flag on slot 2, driving the no-result include.
            if (((dirtyFlag & 0x0604L) != 0)) {
                LiveData vmEmptyDataSafeUnboxValue = null;
                if (vm != null) {
                    vmEmptyDataSafeUnboxValue = vm.getIsEmptyData();
                }
                updateLiveDataRegistration(2, vmEmptyDataSafeUnboxValue);
                boolean vmEmptyDataRoot2Visible = safeUnbox(vmEmptyDataSafeUnboxValue != null ? (Boolean)vmEmptyDataSafeUnboxValue.getValue() : null);
                if ((dirtyFlag & 0x0604L) != 0) {
                    if(vmEmptyDataRoot2Visible) {
                        dirtyFlag |= 0x010000L;
                    } else {
                        dirtyFlag |= 0x008000L;
                    }
                }

                searchResultNoResultRoot2Visible = vmEmptyDataRoot2Visible ? View.VISIBLE : View.GONE;
            }
            // Network error flag on slot 3 drives the set-network include.
            if (((dirtyFlag & 0x0608L) != 0)) {
                LiveData vmNetworkErrorSafeUnboxValue = null;
                if (vm != null) {
                    vmNetworkErrorSafeUnboxValue = vm.getIsNetworkError();
                }
                updateLiveDataRegistration(3, vmNetworkErrorSafeUnboxValue);
                boolean vmNetworkErrorRoot2Visible = safeUnbox(vmNetworkErrorSafeUnboxValue != null ? (Boolean)vmNetworkErrorSafeUnboxValue.getValue() : null);
                if ((dirtyFlag & 0x0608L) != 0) {
                    if(vmNetworkErrorRoot2Visible) {
                        dirtyFlag |= 0x004000L;
                    } else {
                        dirtyFlag |= 0x002000L;
                    }
                }

                includeSetNetworkLayoutRoot2Visible = vmNetworkErrorRoot2Visible ? View.VISIBLE : View.GONE;
            }
            // Loading flag is registered in slot 6, since slots 4 and 5 are taken by the included
            // network and server error bindings in onFieldChange.
            if (((dirtyFlag & 0x0640L) != 0)) {
                LiveData vmLoadingDataSafeUnboxValue = null;
                if (vm != null) {
                    vmLoadingDataSafeUnboxValue = vm.getIsLoadingData();
                }
                updateLiveDataRegistration(6, vmLoadingDataSafeUnboxValue);
                boolean vmLoadingDataRoot2Visible = safeUnbox(vmLoadingDataSafeUnboxValue != null ? (Boolean)vmLoadingDataSafeUnboxValue.getValue() : null);
                if ((dirtyFlag & 0x0640L) != 0) {
                    if(vmLoadingDataRoot2Visible) {
                        dirtyFlag |= 0x001000L;
                    } else {
                        dirtyFlag |= 0x000800L;
                    }
                }

                progressBindingRoot2Visible = vmLoadingDataRoot2Visible ? View.VISIBLE : View.GONE;
            }
        }
        // Each setter runs under the same mask that computed its value, so the default of 0
        // (View.VISIBLE) is never applied without being computed.
        if ((dirtyFlag & 0x0640L) != 0) {

            this.progressBinding.getRoot().setVisibility(progressBindingRoot2Visible);
        }
        // The loading text is set only on full invalidation (0x400), not on a view model change,
        // because it does not depend on the model.
        if ((dirtyFlag & 0x0400L) != 0) {

            this.progressBinding.setMessage(ResUtils.getString(R.string.award_loading));
        }
        if ((dirtyFlag & 0x0604L) != 0) {

            this.noResultBinding.getRoot().setVisibility(searchResultNoResultRoot2Visible);
        }
        if ((dirtyFlag & 0x0608L) != 0) {

            this.setNetworkLayoutBinding.getRoot().setVisibility(includeSetNetworkLayoutRoot2Visible);
        }
        // Events and the search bar's view model are rebound together; the retry event serves both
        // the network and the server error layouts.
        if ((dirtyFlag & 0x0600L) != 0) {

            this.setNetworkLayoutBinding.setRetryEvent(vmRetryClickEvent);
            this.setNetworkLayoutBinding.setRefreshEvent(vmSetNetworkClickEvent);
            this.searchBar.setViewModel(vm);
            this.serverErrorLayoutBinding.setEvent(vmRetryClickEvent);
        }
        if ((dirtyFlag & 0x0602L) != 0) {

            this.serverErrorLayoutBinding.getRoot().setVisibility(includeServerErrorLayoutRoot2Visible);
        }
        // Includes run after their variables and visibility are set above, so they render with the
        // values from this pass.
        executeBindingsOn(searchBar);
        executeBindingsOn(noResultBinding);
        executeBindingsOn(progressBinding);
        executeBindingsOn(setNetworkLayoutBinding);
        executeBindingsOn(serverErrorLayoutBinding);
    }

    /**
     * Replaces, rather than ORs, the bits with 0x400, which every mask in executeBindings
     * includes, then invalidates each include so the whole tree is redone on the next rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x0400L;
        }
        searchBar.invalidateAll();
        noResultBinding.invalidateAll();
        progressBinding.invalidateAll();
        setNetworkLayoutBinding.invalidateAll();
        serverErrorLayoutBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work while this binding or any include still has changes that have not been
     * applied.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        if (noResultBinding.hasPendingBindings()) {
            return true;
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        if (setNetworkLayoutBinding.hasPendingBindings()) {
            return true;
        }
        if (serverErrorLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel and returns false for other ids; a value of another type fails the
     * cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SearchRebateResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x200 so the next executeBindings re-reads every LiveData and event from the new
     * model; passing null hides all four state layouts on that pass.
     */
    @Override
    public void setViewModel(@Nullable SearchRebateResultViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized(this) {
            dirtyFlags |= 0x0200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Propagates the owner to every include so their LiveData bindings observe under the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.searchBar.setLifecycleOwner(lifecycleOwner);
        this.noResultBinding.setLifecycleOwner(lifecycleOwner);
        this.progressBinding.setLifecycleOwner(lifecycleOwner);
        this.setNetworkLayoutBinding.setLifecycleOwner(lifecycleOwner);
        this.serverErrorLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change by local field id: ids 1, 2, 3 and 6 are the LiveData slots registered in
     * executeBindings, and the others are the included bindings. Unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIswHwProgressChanged((IswHwProgressBinding) object, fieldId);
            case 1 :
                return onServerErrorChanged((BooleanLiveData) object, fieldId);
            case 2 :
                return onEmptyDataChanged((BooleanLiveData) object, fieldId);
            case 3 :
                return onNetworkErrorChanged((BooleanLiveData) object, fieldId);
            case 4 :
                return onSetNetworkLayoutChanged((IncludeSetNetworkLayoutBinding) object, fieldId);
            case 5 :
                return onServerErrorLayoutChanged((IncludeServerErrorLayoutBinding) object, fieldId);
            case 6 :
                return onLoadingDataChanged((BooleanLiveData) object, fieldId);
            case 7 :
                return onFontSearchBarChanged((FontSearchBarBinding) object, fieldId);
            case 8 :
                return onSearchResultNoResultChanged((SearchResultNoResultBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler below sets bit 1 << localFieldId only for a BR._all notification and returns
     * true so a rebind follows; other field ids are ignored. For example, loading data (id 6) sets
     * 0x40.
     */
    public final boolean onIswHwProgressChanged(IswHwProgressBinding iswHwProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x0001L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 re-runs only the server error visibility branch.
     */
    public final boolean onServerErrorChanged(BooleanLiveData serverError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x0002L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 re-runs only the no-result visibility branch.
     */
    public final boolean onEmptyDataChanged(BooleanLiveData emptyData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x0004L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 re-runs only the set-network visibility branch.
     */
    public final boolean onNetworkErrorChanged(BooleanLiveData networkError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x0008L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 is in no executeBindings mask, so it only leads to executeBindingsOn for the
     * includes.
     */
    public final boolean onSetNetworkLayoutChanged(IncludeSetNetworkLayoutBinding setNetworkLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x0010L;
            }
            return true;
        }
        return false;
    }

    public final boolean onServerErrorLayoutChanged(IncludeServerErrorLayoutBinding serverErrorLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x0020L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 re-runs only the progress include's visibility branch.
     */
    public final boolean onLoadingDataChanged(BooleanLiveData loadingData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x0040L;
            }
            return true;
        }
        return false;
    }

    public final boolean onFontSearchBarChanged(FontSearchBarBinding fontSearchBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x0080L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100, like 0x1, 0x20 and 0x80, matches no view-model mask and only counts as pending
     * work.
     */
    public final boolean onSearchResultNoResultChanged(SearchResultNoResultBinding searchResultNoResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x0100L;
            }
            return true;
        }
        return false;
    }
}
