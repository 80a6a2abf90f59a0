/*
 * Binds a scrolling guide page whose content column holds three included sub-layouts: search
 * history, hot search and service ranking. One view model and a showGuide flag are set on this
 * binding. executeBindings passes the view model down to all three children, sets the column's
 * side padding on a full refresh, and toggles the column's visibility from showGuide. Each setter
 * records its change as a bit in mDirtyFlags under the object's lock and then requests a rebind,
 * so the views change on the next executeBindings rather than inside the setter. The children's
 * own bindings are run at the end of every executeBindings pass.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.lives.R;
import com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.skytone.framework.utils.GridUtils;

public class SearchGuidLayoutHugeBindingImpl extends SearchGuidLayoutHugeBinding {

    /**
     * Declares that view index 1, the content column, contains the three included layouts, so
     * mapBindings puts their bindings at indexes 2, 3 and 4 of the bindings array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Null because no view here is looked up by id alone; every mapped view comes from the layout
     * tags or the includes.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final NestedScrollView mScrollRoot;

    @NonNull
    public final LinearLayout mContentLayout;

    // Dirty bits: 1 ranking, 2 history, 4 view model, 8 hot search, 16 showGuide, 32 static bindings.
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[] {"search_history_layout_huge", "hot_search_layout", "search_srv_ranking_layout"}, new int[] {2, 3, 4}, new int[] {R.layout.search_history_layout_huge, R.layout.hot_search_layout, R.layout.search_srv_ranking_layout});
        sViewsWithIds = null;
    }

    public SearchGuidLayoutHugeBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Five slots are mapped: the scroll root at 0, the content column at 1 and the three
        // includes at 2 to 4.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    public SearchGuidLayoutHugeBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 4 passed here is the number of local field slots, matching the ids 0 to 3 that
        // onFieldChange dispatches on.
        super(dataBindingComponent, view, 4, (HotSearchLayoutBinding) bindings[3], (SearchHistoryLayoutHugeBinding) bindings[2], (SearchSrvRankingLayoutBinding) bindings[4]);
        setContainedBinding(this.mhotSearchBinding);
        NestedScrollView nestedScrollView = (NestedScrollView) bindings[0];
        this.mScrollRoot = nestedScrollView;
        // The layout's binding tag is cleared once the view has been captured in its field.
        nestedScrollView.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[1];
        this.mContentLayout = linearLayout;
        linearLayout.setTag(null);
        // Each included binding is registered as contained in this one, so a rebind it requests is
        // routed through this parent binding.
        setContainedBinding(this.msearchHistoryBinding);
        setContainedBinding(this.msearchRankingBinding);
        setRootTag(view);
        // Replaces the initial -1 flags with the full-refresh bit 32 and invalidates all three
        // children, so the first executeBindings binds everything.
        invalidateAll();
    }

    @Override
    public void setShowGuide(boolean showGuide) {
        // Bit 16 makes the next executeBindings reapply only the content column's visibility; the
        // children are not handed anything for this flag.
        this.mShowGuide = showGuide;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(153);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SearchGuidAssociateViewModel searchGuidAssociateViewModel) {
        // Registers the view model as local field 2, so a later notification from it reaches
        // onFieldChange and sets bit 4 again.
        updateRegistration(2, searchGuidAssociateViewModel);
        this.mViewModel = searchGuidAssociateViewModel;
        synchronized (this) {
            // Bit 4 makes executeBindings hand the current view model to all three included
            // bindings.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(262);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeRanking((SearchSrvRankingLayoutBinding) object, fieldId);
        } else if (localFieldId == 1) {
            return onChangeHistory((SearchHistoryLayoutHugeBinding) object, fieldId);
        } else if (localFieldId == 2) {
            return onChangeViewModel((SearchGuidAssociateViewModel) object, fieldId);
        } else if (localFieldId != 3) {
            return false;
        } else {
            return onChangeHotSearch((HotSearchLayoutBinding) object, fieldId);
        }
    }

    public final boolean onChangeRanking(SearchSrvRankingLayoutBinding searchSrvRankingLayoutBinding, int fieldId) {
        // In each of the four handlers only a whole-object change (BR._all) marks the binding
        // dirty; a change to a single property returns false and leaves the flags untouched.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeHistory(SearchHistoryLayoutHugeBinding searchHistoryLayoutHugeBinding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeViewModel(SearchGuidAssociateViewModel searchGuidAssociateViewModel, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeHotSearch(HotSearchLayoutBinding hotSearchLayoutHugeBinding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is kept here and also forwarded to each of the three included bindings.
        super.setLifecycleOwner(lifecycleOwner);
        this.msearchHistoryBinding.setLifecycleOwner(lifecycleOwner);
        this.mhotSearchBinding.setLifecycleOwner(lifecycleOwner);
        this.msearchRankingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any bit is set here, including bits 1, 2 and 8, which
        // executeBindings does not test, or if any child has pending bindings of its own.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.msearchHistoryBinding.hasPendingBindings()) {
            return true;
        }
        if (this.mhotSearchBinding.hasPendingBindings()) {
            return true;
        }
        if (this.msearchRankingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 32 alone passes every test in executeBindings, so the
            // bits it replaces would add nothing.
            this.mDirtyFlags = 32;
        }
        this.msearchHistoryBinding.invalidateAll();
        this.mhotSearchBinding.invalidateAll();
        this.msearchRankingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 262 routes to setViewModel and 153 to setShowGuide; a 153 variable is unboxed, so it
        // must be a non-null Boolean. Other ids return false so the caller knows this layout has
        // no such variable.
        if (262 == variableId) {
            setViewModel((SearchGuidAssociateViewModel) variable);
        } else if (153 != variableId) {
            return false;
        } else {
            setShowGuide(((Boolean) variable).booleanValue());
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared in one locked step, so a setter that runs during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SearchGuidAssociateViewModel searchGuidAssociateViewModel = this.mViewModel;
        boolean showGuide = this.mShowGuide;
        // 48 is bits 16 and 32. After invalidateAll the flags are 32, so 32 & 48 is nonzero and
        // setGoneUnless runs. After only setShowGuide(false) the flags are 16: 16 & 36 is 0, so
        // the view model is not passed down, but 16 & 48 is nonzero, so the visibility is
        // reapplied.
        long showGuideDirty = dirtyFlags & 48;
        // 36 is bits 4 and 32: the view model is passed down when it changed or on a full refresh.
        if ((36 & dirtyFlags) != 0) {
            this.mhotSearchBinding.setViewModel(searchGuidAssociateViewModel);
            this.msearchHistoryBinding.setViewModel(searchGuidAssociateViewModel);
            this.msearchRankingBinding.setViewModel(searchGuidAssociateViewModel);
        }
        if ((dirtyFlags & 32) != 0) {
            // Padding comes from GridUtils.getGridMargin() and is applied only on a full refresh.
            ViewBindingAdapter.setPaddingStart(this.mContentLayout, GridUtils.getGridMargin());
            ViewBindingAdapter.setPaddingEnd(this.mContentLayout, GridUtils.getGridMargin());
        }
        if (showGuideDirty != 0) {
            CommonBindingAdapters.setGoneUnless(this.mContentLayout, showGuide);
        }
        // The children run their pending bindings after their view model was set above, so they
        // bind against the current view model in this same pass.
        ViewDataBinding.executeBindingsOn(this.msearchHistoryBinding);
        ViewDataBinding.executeBindingsOn(this.mhotSearchBinding);
        ViewDataBinding.executeBindingsOn(this.msearchRankingBinding);
    }
}
