/*
 * Implements SearchHistoryInRouteBinding by mapping its layout into 11 binding slots, then turning
 * five boolean properties into view state. Each setter stores its field, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those bits,
 * computes visibilities and a card background only for the dirty masks, applies them, and finally
 * runs the four included bindings. The includes are registered as contained bindings, and
 * invalidation, pending-binding checks and the lifecycle owner are forwarded to each of them.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class SearchHistoryInRouteBindingImpl extends SearchHistoryInRouteBinding  {

    /**
     * sIncludes tells mapBindings which included layouts sit inside which parent slot and which
     * slot each include's binding takes.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 11 is the total slot count: 0 to 4 are views of this layout, 5 to 8 the included
        // bindings, and 9 and 10 the views that have only an id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The FrameLayout in slot 1 holds searchview_layout as slot 5 and temp_from_to_layout as
        // slot 6.
        sIncludes.setIncludes(1, 
            new String[] {"searchview_layout", "temp_from_to_layout"},
            new int[] {5, 6},
            new int[] {R.layout.searchview_layout,
                R.layout.temp_from_to_layout});
        // The LinearLayout in slot 4 holds navi_location_view_layout as slot 7 and records_layout
        // as slot 8; this is the card container whose background and visibility executeBindings
        // sets.
        sIncludes.setIncludes(4, 
            new String[] {"navi_location_view_layout", "records_layout"},
            new int[] {7, 8},
            new int[] {R.layout.navi_location_view_layout,
                R.layout.records_layout});
        // Views with an id but no binding expression are listed here so mapBindings still places
        // them, in slots 9 and 10, for the scrollView and tracelessModeView fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_history_scroll, 9);
        sViewsWithIds.put(R.id.traceless_mode_tv, 10);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final FrameLayout mboundView1;
    /**
     * mboundView4 is the card container that holds the navi-location and records includes.
     */
    @NonNull
    public final LinearLayout mboundView4;

    /**
     * mapBindings walks the inflated tree once and fills an 11-entry array that the other
     * constructor indexes by slot.
     */
    public SearchHistoryInRouteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public SearchHistoryInRouteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, one per include, matching the ids 0 to 3
        // handled in onFieldChange.
        super(bindingComponent, root, 4
            , (com.huawei.petal.ride.databinding.NaviLocationViewLayoutBinding) bindings[7]
            , (com.huawei.maps.commonui.view.MapRecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.huawei.petal.ride.databinding.RecordsLayoutBinding) bindings[8]
            , (com.huawei.petal.ride.databinding.SearchviewLayoutBinding) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (com.huawei.petal.ride.databinding.TempFromToLayoutBinding) bindings[6]
            , (com.huawei.maps.businessbase.traceless.MapTracelessModeView) bindings[10]
            );
        // setContainedBinding makes this binding the parent of each include, so the include's
        // rebind requests are handed up to this binding.
        setContainedBinding(this.naviLocation);
        // setTag(null) clears the tag data binding put on bound views to find them, leaving the
        // tag free for other use.
        this.recyclerView.setTag(null);
        this.historyContainer.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        setContainedBinding(this.recordsBinding);
        setContainedBinding(this.searchviewBinding);
        setContainedBinding(this.tempFromToBinding);
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets every view from the initial
        // property values.
        invalidateAll();
    }

    /**
     * Assigning 0x200 replaces any earlier bits, and every mask that gates a view update in
     * executeBindings contains 0x200, so the next pass recomputes and applies all bindings; the
     * includes are invalidated too before requestRebind schedules the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        searchviewBinding.invalidateAll();
        tempFromToBinding.invalidateAll();
        naviLocation.invalidateAll();
        recordsBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Own dirty bits are checked first under the lock, then each include in turn; the first one
     * with pending work makes the result true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchviewBinding.hasPendingBindings()) {
            return true;
        }
        if (tempFromToBinding.hasPendingBindings()) {
            return true;
        }
        if (naviLocation.hasPendingBindings()) {
            return true;
        }
        if (recordsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a generic variable id to its typed setter and returns false for an id this layout
     * does not own; each cast unboxes to boolean, so a null value throws NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.h0 == variableId) {
            setDarkMode((boolean) variable);
        }
        else if (BR.z1 == variableId) {
            setHistoryVisible((boolean) variable);
        }
        else if (BR.b1 == variableId) {
            setNaviMode((boolean) variable);
        }
        else if (BR.recyclerVisible == variableId) {
            setRecyclerVisible((boolean) variable);
        }
        else if (BR.w0 == variableId) {
            setTracelessMode((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Forwards the owner to each include so they observe under the same lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchviewBinding.setLifecycleOwner(lifecycleOwner);
        tempFromToBinding.setLifecycleOwner(lifecycleOwner);
        naviLocation.setLifecycleOwner(lifecycleOwner);
        recordsBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Each setter writes its field, ORs its own bit under the lock (0x10 here; 0x20, 0x40, 0x80
     * and 0x100 for the others), notifies that property id and schedules a rebind; several setters
     * called before the pass runs share one executeBindings.
     */
    @Override
    public void setDarkMode(boolean DarkMode) {
        this.mDarkMode = DarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.h0);
        super.requestRebind();
    }
    @Override
    public void setHistoryVisible(boolean HistoryVisible) {
        this.mHistoryVisible = HistoryVisible;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.z1);
        super.requestRebind();
    }
    @Override
    public void setNaviMode(boolean NaviMode) {
        this.mNaviMode = NaviMode;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.b1);
        super.requestRebind();
    }
    @Override
    public void setRecyclerVisible(boolean RecyclerVisible) {
        this.mRecyclerVisible = RecyclerVisible;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.recyclerVisible);
        super.requestRebind();
    }
    @Override
    public void setTracelessMode(boolean TracelessMode) {
        this.mTracelessMode = TracelessMode;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.w0);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0–3 are the included bindings, and returning true marks this binding for rebind.
        // Only a field id of BR._all is reported; any other change from an include returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchviewBinding((com.huawei.petal.ride.databinding.SearchviewLayoutBinding) object, fieldId);
            case 1 :
                return onChangeTempFromToBinding((com.huawei.petal.ride.databinding.TempFromToLayoutBinding) object, fieldId);
            case 2 :
                return onChangeRecordsBinding((com.huawei.petal.ride.databinding.RecordsLayoutBinding) object, fieldId);
            case 3 :
                return onChangeNaviLocationBinding((com.huawei.petal.ride.databinding.NaviLocationViewLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A change reported as BR._all sets bit 0x1 and returning true asks for a rebind; no mask in
     * executeBindings reads bits 0x1 to 0x8, so the effect comes from executeBindingsOn running
     * the include at the end of the pass.
     */
    public final boolean onChangeSearchviewBinding(com.huawei.petal.ride.databinding.SearchviewLayoutBinding SearchviewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTempFromToBinding(com.huawei.petal.ride.databinding.TempFromToLayoutBinding TempFromToBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRecordsBinding(com.huawei.petal.ride.databinding.RecordsLayoutBinding RecordsBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNaviLocationBinding(com.huawei.petal.ride.databinding.NaviLocationViewLayoutBinding NaviLocationBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a setter called while this pass runs
        // sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable cardBackground = null;
        // Properties are read into locals once, so the whole pass works from one consistent set of
        // values.
        boolean darkMode = mDarkMode;
        boolean historyVisible = mHistoryVisible;
        boolean naviMode = mNaviMode;
        boolean recyclerVisible = mRecyclerVisible;
        boolean tracelessMode = mTracelessMode;
        int naviLocationVisibility;
        int recyclerViewVisibility;
        int recordsVisibility;
        int containerVisibility;
        int historyContainerVisibility;

        // 0x210 is darkMode or invalidate-all; the drawable is loaded with mboundView4's context,
        // for example darkMode true selects hos_card_bg_dark.
        if ((dirtyFlags & 0x210L) != 0) {
            if ((dirtyFlags & 0x210L) != 0) {
                // Bits from 0x400 upward are OR-ed only into the local copy to record which branch
                // was taken; they are dropped with the local when the method returns.
                dirtyFlags |= darkMode ? 0x800L : 0x400L;
            }
            cardBackground = AppCompatResources.getDrawable(mboundView4.getContext(),
                    darkMode ? R.drawable.hos_card_bg_dark : R.drawable.hos_card_bg);
        }

        // 0x360 is historyVisible, naviMode, tracelessMode or invalidate-all, the union of the
        // masks below whose values depend on naviMode.
        if ((dirtyFlags & 0x360L) != 0) {
            if ((dirtyFlags & 0x340L) != 0) {
                if (naviMode) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x260L) != 0) {
                dirtyFlags |= naviMode ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlags & 0x240L) != 0) {
                dirtyFlags |= naviMode ? 0x800000L : 0x400000L;
            }
            // The value is GONE only when mask 0x240 is dirty and naviMode is false; for example,
            // after setHistoryVisible alone (0x20) it comes out VISIBLE but is not applied,
            // because the update further down is gated on 0x240.
            if ((dirtyFlags & 0x240L) != 0 && !naviMode) {
                naviLocationVisibility = View.GONE;
            } else {
                naviLocationVisibility = View.VISIBLE;
            }
        } else {
            // 0 equals View.VISIBLE, but no such default reaches a view: each update below is
            // gated by a mask that also computed its value.
            naviLocationVisibility = 0;
        }

        if ((dirtyFlags & 0x280L) != 0) {
            if ((dirtyFlags & 0x280L) != 0) {
                dirtyFlags |= recyclerVisible ? 0x80000L : 0x40000L;
            }
            // recyclerVisible true gives VISIBLE and false gives GONE, with no other input.
            recyclerViewVisibility = recyclerVisible ? View.VISIBLE : View.GONE;
        } else {
            recyclerViewVisibility = 0;
        }

        if ((dirtyFlags & 0x300L) != 0) {
            if ((dirtyFlags & 0x300L) != 0) {
                if (tracelessMode) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // The records include shows only in traceless mode; the same flag also goes to
            // naviLocation.setMapSearchVisible further down.
            recordsVisibility = tracelessMode ? View.VISIBLE : View.GONE;
        } else {
            recordsVisibility = 0;
        }
        if ((dirtyFlags & 0x4000L) != 0 && (dirtyFlags & 0x300L) != 0) {
            if (tracelessMode) {
                dirtyFlags |= 0x20000L;
            } else {
                dirtyFlags |= 0x10000L;
            }
        }

        if ((dirtyFlags & 0x340L) != 0) {
            // the card container shows in navi mode or traceless mode
            boolean showContainer;
            if (naviMode) {
                showContainer = true;
            } else {
                // Example: naviMode false with tracelessMode true gives VISIBLE; with both false
                // the container is GONE.
                showContainer = tracelessMode;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                dirtyFlags |= showContainer ? 0x2000L : 0x1000L;
            }
            containerVisibility = showContainer ? View.VISIBLE : View.GONE;
        } else {
            containerVisibility = 0;
        }

        if ((dirtyFlags & 0x260L) != 0) {
            // navi mode always shows the history container
            if (naviMode) {
                // Only the local copy is forced to true and mHistoryVisible keeps the caller's
                // value, so turning navi mode off later (bit 0x40 dirties mask 0x260) restores it;
                // for example, naviMode true with historyVisible false still gives VISIBLE.
                historyVisible = true;
            }
            if ((dirtyFlags & 0x260L) != 0) {
                dirtyFlags |= historyVisible ? 0x2000000L : 0x1000000L;
            }
            historyContainerVisibility = historyVisible ? View.VISIBLE : View.GONE;
        } else {
            historyContainerVisibility = 0;
        }

        // Views are updated only after every value is computed, each under its own mask, so a pass
        // touches only the views whose inputs changed.
        if ((dirtyFlags & 0x240L) != 0) {
            this.naviLocation.getRoot().setVisibility(naviLocationVisibility);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // Traceless mode drives both the navi-location include's map-search flag and the
            // records include's visibility.
            this.naviLocation.setMapSearchVisible((tracelessMode));
            this.recordsBinding.getRoot().setVisibility(recordsVisibility);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        if ((dirtyFlags & 0x260L) != 0) {
            this.historyContainer.setVisibility(historyContainerVisibility);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            // darkMode is pushed into three includes, whose setters mark them dirty so the
            // executeBindingsOn calls below apply it in this same pass; naviLocation is not given
            // darkMode here.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, cardBackground);
            this.recordsBinding.setDark((darkMode));
            this.searchviewBinding.setDarkMode((darkMode));
            this.tempFromToBinding.setDark((darkMode));
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.mboundView4.setVisibility(containerVisibility);
        }
        // The includes run last, after this binding has set their variables, so they bind with the
        // new values in this pass.
        executeBindingsOn(searchviewBinding);
        executeBindingsOn(tempFromToBinding);
        executeBindingsOn(naviLocation);
        executeBindingsOn(recordsBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchviewBinding
        flag 1 (0x2L): tempFromToBinding
        flag 2 (0x4L): recordsBinding
        flag 3 (0x8L): naviLocation
        flag 4 (0x10L): darkMode
        flag 5 (0x20L): historyVisible
        flag 6 (0x40L): naviMode
        flag 7 (0x80L): recyclerVisible
        flag 8 (0x100L): tracelessMode
        flag 9 (0x200L): null
    flag mapping end*/
}
