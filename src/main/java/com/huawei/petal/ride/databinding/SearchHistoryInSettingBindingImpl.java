/*
 * Binds four boolean variables (dark, searchVisible, hasRecords, fromToVisible) to a layout with
 * two parts: a frame holding a search view and a from/to view, and a card holding a location view
 * and a records view. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears the mask under the object lock, works out
 * visibilities and the card background, and updates only the views whose input bits are set. The
 * four included bindings also receive the lifecycle owner, invalidation, pending checks and their
 * own binding passes from this class. The constructor calls invalidateAll so that the first pass
 * applies every value.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

/**
 * The dirty mask uses bits 0x1–0x8 for the four includes (search view, from/to, location,
 * records), 0x10–0x80 for dark, searchVisible, hasRecords and fromToVisible, and 0x100 as the
 * invalidate-all bit.
 */
public class SearchHistoryInSettingBindingImpl extends SearchHistoryInSettingBinding {

    /**
     * For the 9 view slots, records which included layouts sit inside which parent slot; filled
     * once in the static block.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds ids of views that are found but not bound, mapped to their slot index; only the scroll
     * view, in slot 8.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts as all ones, so any check made before the constructor's invalidateAll sees pending
     * work; invalidateAll then replaces it with 0x100.
     */
    public long mDirtyFlags = -1;
    // values this binding stores for its own bindings pass
    public boolean dark;
    public boolean fromToVisible;
    public boolean hasRecords;
    public boolean searchVisible;
    /**
     * Slot 0, the layout's root LinearLayout; its tag is cleared in the constructor.
     */
    @NonNull
    public final LinearLayout mBindingComponent;
    /**
     * Slot 1, the frame that parents the search view and from/to includes.
     */
    @NonNull
    public final FrameLayout mboundView1;
    /**
     * Slot 3, not 2: the card container for the location and records includes, which receives the
     * card background and the container visibility.
     */
    @NonNull
    public final LinearLayout mboundView2;

    static {
        // Nine slots: 0 root, 1 frame, 2 history container, 3 card, 4–7 the included roots, 8
        // scroll view.
        sIncludes = new IncludedLayouts(9);
        // The name, slot and resource arrays are parallel, so they must keep the same length and
        // order; here slot 1 hosts slots 4 and 5.
        sIncludes.setIncludes(1, new String[] {"searchview_layout", "temp_from_to_layout"},
                new int[] {4, 5}, new int[] {R.layout.searchview_layout,
                        R.layout.temp_from_to_layout});
        // Slot 3 hosts the location view in slot 6 and the records view in slot 7.
        sIncludes.setIncludes(3, new String[] {"navi_location_view_layout", "records_layout"},
                new int[] {6, 7}, new int[] {R.layout.navi_location_view_layout,
                        R.layout.records_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_history_scroll, 8);
    }

    public SearchHistoryInSettingBindingImpl(@Nullable DataBindingComponent data, @NonNull View backgroundColor) {
        // mapBindings walks the view tree once and fills a 9-entry array from tags, sIncludes and
        // sViewsWithIds, then hands that array to the constructor below.
        this(data, backgroundColor, ViewDataBinding.mapBindings(data, backgroundColor, 9,
                sIncludes, sViewsWithIds));
    }

    public SearchHistoryInSettingBindingImpl(DataBindingComponent localFieldCount, View modelIsEmpty,
                                              Object[] files) {
        // Array indices must match the slot numbers set in the static block; the 4 is the local
        // field count, one per include, matching onFieldChange cases 0–3.
        super(localFieldCount, modelIsEmpty, 4,
                (NaviLocationViewLayoutBinding) files[6], (LinearLayout) files[2],
                (RecordsLayoutBinding) files[7], (SearchviewLayoutBinding) files[4],
                (NestedScrollView) files[8], (TempFromToLayoutBinding) files[5]
        );
        // Registering each include as a contained binding sends its rebind requests through this
        // binding.
        setContainedBinding(this.naviLocation);
        // Clearing the tags removes the markers left by inflation once the views are held in
        // fields.
        this.historyContainer.setTag(null);
        this.mBindingComponent = (LinearLayout) files[0];
        this.mBindingComponent.setTag(null);
        this.mboundView1 = (FrameLayout) files[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) files[3];
        this.mboundView2.setTag(null);
        setContainedBinding(this.recordsBinding);
        setContainedBinding(this.searchviewBinding);

        setContainedBinding(this.tempFromToBinding);
        // Tags the passed view with this binding so the library can find the binding from the
        // view.
        setRootTag(modelIsEmpty);
        // Sets the mask to 0x100 so the first pass applies every variable, including their false
        // defaults.
        invalidateAll();
    }

    /**
     * Executes pending bindings.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the mask under the lock means a setter on another thread either
        // lands in this pass or leaves its bit for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Reading the fields once into locals gives the whole pass one consistent set of values.
        boolean dark = this.dark;
        boolean searchVisible = this.searchVisible;
        boolean hasRecords = this.hasRecords;
        boolean fromToVisible = this.fromToVisible;
        Drawable cardBackgroundDrawable = null;
        // 0x110 is the dark bit 0x10 plus the invalidate-all bit 0x100; for example, after
        // setDark(true) the mask is 0x10 and the card drawable is hos_card_bg_dark.
        long darkDirty = dirtyFlags & 0x110L;
        if (darkDirty != 0L) {
            if (darkDirty != 0L) {
                // Bits 0x200 and above are set only on this local copy and are never written back
                // to mDirtyFlags.
                dirtyFlags |= dark ? 0x400L : 0x200L;
            }
            cardBackgroundDrawable = AppCompatResources.getDrawable(this.mboundView2.getContext(),
                    dark ? R.drawable.hos_card_bg_dark : R.drawable.hos_card_bg);
        }
        // 0x140 is hasRecords (0x40) or invalidate-all; the records view becomes GONE (8) with no
        // records and VISIBLE (0) otherwise.
        long hasRecordsDirty = dirtyFlags & 0x140L;
        int recordsVisibility;
        if (hasRecordsDirty != 0L) {
            if (hasRecordsDirty != 0L) {
                if (hasRecords) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if (!hasRecords) {
                recordsVisibility = 8;
            } else {
                recordsVisibility = 0;
            }
        } else {
            // This 0 is never applied, because the matching setVisibility call is guarded by the
            // same mask.
            recordsVisibility = 0;
        }
        int naviLocationVisibility;
        // 0x1e0 covers searchVisible, hasRecords, fromToVisible and invalidate-all; the nested
        // masks pick out the inputs each derived value depends on.
        if ((dirtyFlags & 0x1e0L) != 0L) {
            if ((dirtyFlags & 0x1c0L) != 0L) {
                if (fromToVisible) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0L) {
                if (fromToVisible) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x180L) != 0L) {
                if (fromToVisible) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x180L) != 0L) {
                // Depends only on fromToVisible (0x80) or invalidate-all: a mask of 0x80 with
                // fromToVisible false gives GONE.
                naviLocationVisibility = fromToVisible ? View.VISIBLE : View.GONE;
            } else {
                naviLocationVisibility = 0;
            }
        } else {
            naviLocationVisibility = 0;
        }
        if ((dirtyFlags & 0x2000L) != 0L && (dirtyFlags & 0x140L) != 0L) {
            if (hasRecords) {
                dirtyFlags |= 0x100000L;
            } else {
                dirtyFlags |= 0x80000L;
            }
        }
        // 0x1c0 is hasRecords, fromToVisible or invalidate-all, which are the inputs of
        // showContainer.
        long containerDirty = dirtyFlags & 0x1c0L;
        int containerVisibility;
        if (containerDirty != 0L) {
            // the container holding the location and records views shows if either part is visible
            boolean showContainer;
            // Example: fromToVisible false with hasRecords true gives VISIBLE, and both false
            // gives GONE (8).
            if (fromToVisible) {
                showContainer = true;
            } else {
                showContainer = hasRecords;
            }
            if (containerDirty != 0L) {
                dirtyFlags |= showContainer ? 0x1000L : 0x800L;
            }
            if (!showContainer) {
                containerVisibility = 8;
            } else {
                containerVisibility = 0;
            }
        } else {
            containerVisibility = 0;
        }
        // 0x1a0 is searchVisible, fromToVisible or invalidate-all.
        long searchDirty = dirtyFlags & 0x1a0L;
        int searchLayoutVisibility;
        if (searchDirty != 0L) {
            // When fromToVisible is true, the history container is shown whatever searchVisible
            // holds; only the local is changed, and the field keeps its value.
            if (fromToVisible) {
                searchVisible = true;
            }
            if (searchDirty != 0L) {
                dirtyFlags |= searchVisible ? 0x400000L : 0x200000L;
            }
            searchLayoutVisibility = searchVisible ? View.VISIBLE : View.GONE;
        } else {
            searchLayoutVisibility = 0;
        }
        // Each view is updated only when the group of inputs it depends on is dirty, so an
        // untouched view keeps its current state.
        if ((dirtyFlags & 0x180L) != 0L) {
            this.naviLocation.getRoot().setVisibility(naviLocationVisibility);
        }
        if ((0x140L & dirtyFlags) != 0L) {
            // naviLocation also receives hasRecords, in addition to the records view
            // visibility.
            this.naviLocation.setMapSearchVisible(hasRecords);
            this.recordsBinding.getRoot().setVisibility(recordsVisibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0L) {
            this.historyContainer.setVisibility(searchLayoutVisibility);
        }
        // Dark mode reaches the card background and each include that takes it; the includes apply
        // it in their own passes below.
        if ((0x110L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setBackground(this.mboundView2, cardBackgroundDrawable);
            this.recordsBinding.setDark(dark);
            this.searchviewBinding.setDarkMode(dark);
            this.tempFromToBinding.setDark(dark);
        }
        if ((dirtyFlags & 0x1c0L) != 0L) {
            this.mboundView2.setVisibility(containerVisibility);
        }

        // Running each include's pending bindings after values were pushed to it brings the whole
        // layout up to date in one pass of this binding.
        ViewDataBinding.executeBindingsOn(this.searchviewBinding);
        ViewDataBinding.executeBindingsOn(this.tempFromToBinding);
        ViewDataBinding.executeBindingsOn(this.naviLocation);
        ViewDataBinding.executeBindingsOn(this.recordsBinding);
    }

    /**
     * Sets the variable.
     *
     * @param variableId The variable identifier.
     * @param value       The variable value.
     * @return {@code true} if the variable is set, {@code false}
     *          otherwise.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Dispatches on the generated BR id; a null value throws when it is unboxed, and an
        // unknown id returns false without changing state.
        boolean variableSet = true;
        if (BR.h0 == variableId) {
            setDark((Boolean) value);
        } else if (BR.z1 == variableId) {
            setSearchVisible((Boolean) value);
        } else if (BR.w0 == variableId) {
            setHasRecords((Boolean) value);
        } else if (BR.b1 == variableId) {
            setFromToVisible((Boolean) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the lifecycle owner on this binding and its included bindings.
     *
     * @param lifecycleOwner The new lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.searchviewBinding.setLifecycleOwner(lifecycleOwner);

        this.tempFromToBinding.setLifecycleOwner(lifecycleOwner);
        this.naviLocation.setLifecycleOwner(lifecycleOwner);
        this.recordsBinding.setLifecycleOwner(lifecycleOwner);
    }

    public void setDark(boolean dark) {
        // The field is written before the bit is set, so a pass that sees the bit also reads the
        // new value; requestRebind schedules executeBindings.
        this.dark = dark;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.h0);
        super.requestRebind();
    }

    public void setSearchVisible(boolean searchVisible) {
        // Sets bit 0x20; this value only matters while fromToVisible is false.
        this.searchVisible = searchVisible;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.z1);
        super.requestRebind();
    }

    public void setHasRecords(boolean hasRecords) {
        // Sets bit 0x40, which drives the records view, the location view's setMapSearchVisible
        // and the card container.
        this.hasRecords = hasRecords;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.w0);
        super.requestRebind();
    }

    public void setFromToVisible(boolean fromToVisible) {
        // Sets bit 0x80, which feeds the location view, the card container and the history
        // container.
        this.fromToVisible = fromToVisible;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.b1);
        super.requestRebind();
    }

    /**
     * Makes a rebind request to the UI pipeline.
     *
     * @see ViewDataBinding#executePendingBindings()
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask instead of OR-ing into it, because 0x100 alone matches every group
            // mask in executeBindings.
            this.mDirtyFlags = 0x100L;
        }
        // The includes are invalidated too, so their own passes reapply all their values.
        this.searchviewBinding.invalidateAll();
        this.tempFromToBinding.invalidateAll();
        this.naviLocation.invalidateAll();
        this.recordsBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Check if there are pending bindings.
     *
     * @see ViewDataBinding#hasPendingBindings()
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true if this mask or any include has pending work; the includes are checked
            // outside the lock.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.searchviewBinding.hasPendingBindings()) {
            return true;
        }
        if (this.tempFromToBinding.hasPendingBindings()) {
            return true;
        }
        if (this.naviLocation.hasPendingBindings()) {
            return true;
        }
        if (this.recordsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Handles a change in one of the included bindings.
     *
     * @param localFieldId The index of the included binding.
     * @param modelIsEmpty The included binding that changed.
     * @param mainField    The id of the changed property.
     * @return {@code true} if the change marks this binding dirty, {@code false}
     *          otherwise.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object modelIsEmpty, int mainField) {
        boolean isModified = true;
        // The local field index selects the include: 0 search view, 1 from/to, 2 location, 3
        // records.
        switch (localFieldId) {
            case 0 :
                isModified = onSearchViewChange((SearchviewLayoutBinding) modelIsEmpty, mainField);
                break;
            case 1 :
                isModified = onTempFromToChange((TempFromToLayoutBinding) modelIsEmpty, mainField);
                break;
            case 2 :
                isModified = onNaviLocationChange((NaviLocationViewLayoutBinding) modelIsEmpty, mainField);
                break;
            case 3 :
                isModified = onRecordsChange((RecordsLayoutBinding) modelIsEmpty, mainField);
                break;
            default:
                isModified = false;
                break;
        }
        return isModified;
    }

    public final boolean onRecordsChange(RecordsLayoutBinding modelIsEmpty, int localFieldId) {
        // Only property BR._all marks this binding dirty; any other property returns false. The bit
        // keeps hasPendingBindings true until the next pass.
        if (localFieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onNaviLocationChange(NaviLocationViewLayoutBinding modelIsEmpty, int localFieldId) {
        // Same rule as for records, using bit 0x4.
        if (localFieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onTempFromToChange(TempFromToLayoutBinding modelIsEmpty, int localFieldId) {
        // Same rule, using bit 0x2.
        if (localFieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSearchViewChange(SearchviewLayoutBinding modelIsEmpty, int localFieldId) {
        // Same rule, using bit 0x1.
        if (localFieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
