/*
 * Drives the visibility of a city tab header from three Boolean flags; a fourth flag is stored but
 * not bound. A setter records the new value, sets one bit in dirtyFlags, notifies observers and
 * requests a rebind. executeBindings later copies and clears the flags under the instance lock,
 * recomputes only the groups whose bits are set, and applies View.VISIBLE or View.GONE. Bit 0x10
 * marks a full refresh: invalidateAll sets it, and every group mask (0x11, 0x12, 0x18) includes
 * it, so a full refresh recomputes all three groups.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.R;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.SearchViewSwitcher;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.lives.widget.font.FontWrapFrameLayout;
import com.huawei.lives.widget.font.FontWrapLinearLayout;

public class FragmentTabCommonCitySyBindingImpl extends FragmentTabCommonCitySyBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.hw_view_search_head, 6);
        VIEWS_WITH_IDS.put(R.id.rlsearch, 7);
        VIEWS_WITH_IDS.put(R.id.hw_hp_city, 8);
        VIEWS_WITH_IDS.put(R.id.image, 9);
        VIEWS_WITH_IDS.put(R.id.hint_rotate, 10);
    }

    /**
     * Bits in use: 0x1 search icon, 0x2 grid, 0x8 search row, 0x10 everything. The constructor's
     * invalidateAll replaces the initial -1.
     */
    public long dirtyFlags = -1L;

    public FragmentTabCommonCitySyBindingImpl(
            @Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Eleven slots, 0 to 10, cover the six tagged views and the five ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11,
                INCLUDES, VIEWS_WITH_IDS));
    }

    public FragmentTabCommonCitySyBindingImpl(
            final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // The zero means no observable fields are registered, which is why onFieldChange can
        // always return false.
        super(bindingComponent, root, 0, (SearchViewSwitcher) bindings[10]
                , (EmuiTextView) bindings[8]
                , (RelativeLayout) bindings[6]
                , (ImageView) bindings[5]
                , (ImageView) bindings[9]
                , (HwGridLayout) bindings[1]
                , (View) bindings[2]
                , (FontWrapLinearLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (FontWrapFrameLayout) bindings[0]
                , (HwGridLayout) bindings[7]
        );
        // Clears the tags on the views that mapBindings located by tag, slots 1 to 5 here and the
        // root at slot 0 below.
        searchIcon.setTag(null);
        gridLayoutTop.setTag(null);
        divider.setTag(null);
        fontWrapLinearLayout.setTag(null);
        linearLayout.setTag(null);
        fontWrapFrameLayout.setTag(null);
        // Records this binding on the root view so that it can be looked up from that view later.
        setRootTag(root);
        // Sets 0x10 so that the first executeBindings applies all three visibilities even though
        // no setter has run yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment, not OR: any pending bits are replaced, because 0x10 already covers
            // every group.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(
            final int variableId,
            @Nullable final Object variable) {
        boolean variableSet = true;
        // Routes a variable id to its setter: 247 search icon, 26 grid, 10 hint, 249 search row.
        // The cast throws ClassCastException if variable is not a Boolean.
        if (247 == variableId) {
            setSearchIconVisible((Boolean) variable);
        }
        else if (26 == variableId) {
            setGridVisible((Boolean) variable);
        }
        else if (10 == variableId) {
            setHintVisible((Boolean) variable);
        }
        else if (249 == variableId) {
            setRlSearchVisible((Boolean) variable);
        }
        else {
            // Returns false for unknown ids so the caller can tell that the variable is not part
            // of this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSearchIconVisible(@Nullable final Boolean value) {
        this.searchIconVisible = value;
        synchronized(this) {
            // Marks only the search-icon group, so the next rebind recomputes just that visibility
            // unless other bits are also pending.
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 247 changed, then the rebind is scheduled.
        notifyPropertyChanged(247);
        super.requestRebind();
    }

    @Override
    public void setGridVisible(@Nullable final Boolean value) {
        this.gridVisible = value;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setHintVisible(@Nullable final Boolean value) {
        // Stores the value only: no dirty bit, notification or rebind follows, and executeBindings
        // never reads hintVisible.
        this.hintVisible = value;
    }

    @Override
    public void setRlSearchVisible(@Nullable final Boolean value) {
        this.rlSearchVisible = value;
        synchronized(this) {
            // Bit 0x8 falls inside mask 0x18, which updates the two row containers.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(249);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsLocal = 0;
        // Copies and zeroes the flags in one locked step. A setter that runs during this pass
        // therefore sets a fresh bit and requests another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        Boolean searchIconVisibleValue = searchIconVisible;
        Boolean gridVisibleValue = gridVisible;
        Boolean rlSearchVisibleValue = rlSearchVisible;
        // The default 0 equals View.VISIBLE, but each value is applied only when its group bit is
        // set, and in that case it has been computed first.
        int searchIconVisibleJavaLangObjectNullIndexSearchIconVisibleViewVISIBLEViewGONE = 0;
        int rlSearchVisibleJavaLangObjectNullIndexRlSearchVisibleViewVISIBLEViewGONE = 0;
        int gridVisibleJavaLangObjectNullIndexGridVisibleViewVISIBLEViewGONE = 0;
        int gridVisibleJavaLangObjectNullIndexGridVisibleViewVISIBLEViewGONE1 = 0;

        if ((dirtyFlagsLocal & 0x11L) != 0) {
            // safeUnbox turns a null Boolean into false. For example, right after construction
            // with no setter called, mask 0x11 matches bit 0x10 and searchIcon gets View.GONE.
            boolean searchIconVisibleCastStmt = safeUnbox(searchIconVisibleValue);
            // The 0x400 and 0x200 bits are set on the local copy only and never reach dirtyFlags.
            if((dirtyFlagsLocal & 0x11L) != 0) {
                if(searchIconVisibleCastStmt) {
                        dirtyFlagsLocal |= 0x400L;
                }
                else {
                        dirtyFlagsLocal |= 0x200L;
                }
            }
                searchIconVisibleJavaLangObjectNullIndexSearchIconVisibleViewVISIBLEViewGONE = ((searchIconVisibleCastStmt) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlagsLocal & 0x12L) != 0) {
            boolean gridVisibleJavaLangObjectNullCastStmt = safeUnbox(gridVisibleValue);
            if((dirtyFlagsLocal & 0x12L) != 0) {
                if(gridVisibleJavaLangObjectNullCastStmt) {
                        dirtyFlagsLocal |= 0x100L | 0x1000L;
                }
                else {
                        dirtyFlagsLocal |= 0x80L | 0x800L;
                }
            }
                // Example: setGridVisible(false) sets bit 0x2. Mask 0x12 matches, so gridLayoutTop
                // becomes GONE and divider becomes VISIBLE, while the icon and row visibilities
                // stay as they were.
                gridVisibleJavaLangObjectNullIndexGridVisibleViewVISIBLEViewGONE = ((gridVisibleJavaLangObjectNullCastStmt) ? (View.VISIBLE) : (View.GONE));
                // the divider is shown only while the grid is hidden
                gridVisibleJavaLangObjectNullIndexGridVisibleViewVISIBLEViewGONE1 = ((gridVisibleJavaLangObjectNullCastStmt) ? (View.GONE) : (View.VISIBLE));
        }

        if ((dirtyFlagsLocal & 0x18L) != 0) {
            boolean rlSearchVisibleCastStmt0 = safeUnbox(rlSearchVisibleValue);
            if((dirtyFlagsLocal & 0x18L) != 0) {
                if(rlSearchVisibleCastStmt0) {
                        dirtyFlagsLocal |= 0x40L;
                }
                else {
                        dirtyFlagsLocal |= 0x20L;
                }
            }
                // One value drives both fontWrapLinearLayout and linearLayout, so they always show
                // or hide together.
                rlSearchVisibleJavaLangObjectNullIndexRlSearchVisibleViewVISIBLEViewGONE = ((rlSearchVisibleCastStmt0) ? (View.VISIBLE) : (View.GONE));
        }
        // Views are updated in a separate pass after every value is computed. Each block checks
        // the same mask as its computation, so no view ever receives an uncomputed default.
        if ((dirtyFlagsLocal & 0x11L) != 0) {
            this.searchIcon.setVisibility((searchIconVisibleJavaLangObjectNullIndexSearchIconVisibleViewVISIBLEViewGONE));
        }
        if ((dirtyFlagsLocal & 0x12L) != 0) {
            this.gridLayoutTop.setVisibility((gridVisibleJavaLangObjectNullIndexGridVisibleViewVISIBLEViewGONE));
            this.divider.setVisibility((gridVisibleJavaLangObjectNullIndexGridVisibleViewVISIBLEViewGONE1));
        }
        if ((dirtyFlagsLocal & 0x18L) != 0) {
            this.fontWrapLinearLayout.setVisibility((rlSearchVisibleJavaLangObjectNullIndexRlSearchVisibleViewVISIBLEViewGONE));
            this.linearLayout.setVisibility((rlSearchVisibleJavaLangObjectNullIndexRlSearchVisibleViewVISIBLEViewGONE));
        }
    }
}
