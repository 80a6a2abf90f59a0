/*
 * Concrete binding for the city tab variant that maps ten views and turns two Boolean flags into
 * the visibility of hint_rotate and linear_search. The setters store the flag, OR a bit into
 * mDirtyFlags under the lock and request a rebind. executeBindings snapshots and clears the bits,
 * then updates only the view whose mask overlaps them. Bit 0x1 belongs to the top image flag, 0x2
 * to the linear flag and 0x4 to a full invalidation. No LiveData or observable is watched, so
 * onFieldChange has nothing to handle.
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

public class FragmentTabMainCitySyBindingImpl extends FragmentTabMainCitySyBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 9 are found by view id. Slots 0 to 2 come from the layout's binding markers,
        // which the constructor clears afterwards.
        sViewsWithIds.put(R.id.hw_view_search_head, 3);
        sViewsWithIds.put(R.id.rlsearch, 4);
        sViewsWithIds.put(R.id.isw_city_choose, 5);
        sViewsWithIds.put(R.id.hw_hp_city, 6);
        sViewsWithIds.put(R.id.image, 7);
        sViewsWithIds.put(R.id.linear_search, 8);
        sViewsWithIds.put(R.id.hint_rotate, 9);
    }

    public long mDirtyFlags = -1L;

    public FragmentTabMainCitySyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Casts slots by fixed index, so these indices and the slot numbers above must change
     * together. The 0 local fields means nothing is observed.
     */
    public FragmentTabMainCitySyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SearchViewSwitcher) bindings[9]
            , (EmuiTextView) bindings[6]
            , (RelativeLayout) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (HwGridLayout) bindings[5]
            , (FontWrapLinearLayout) bindings[8]
            , (LinearLayout) bindings[1]
            , (FontWrapFrameLayout) bindings[0]
            , (HwGridLayout) bindings[4]
            );
        this.hint_rotate.setTag(null);
        this.linear_search.setTag(null);
        this.recyclerView_first_level.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks 0x5 and 0x6, so a full invalidation rewrites both
                // visibilities.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // These literal ids must be the same values the setters pass to notifyPropertyChanged;
            // any other id returns false.
            if (247 == variableId) {
                setTopImageVisible((java.lang.Boolean) variable);
            }
            else if (249 == variableId) {
                setLinearVisible((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setTopImageVisible(@Nullable Boolean topImageVisible) {
        this.mTopImageVisible = topImageVisible;
        synchronized(this) {
            // Bit 0x1 appears only in mask 0x5, so this flag never touches linear_search.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(247);
        super.requestRebind();
    }
    @Override
    public void setLinearVisible(@Nullable Boolean linearVisible) {
        this.mLinearVisible = linearVisible;
        synchronized(this) {
            // Bit 0x2 appears only in mask 0x6, so this flag never touches hint_rotate.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(249);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean topImageVisible = mTopImageVisible;
        java.lang.Boolean linearVisible = mLinearVisible;
        // Example: setLinearVisible(null) on its own leaves dirtyFlags at 0x2. 0x2 & 0x5 is zero,
        // so hint_rotate is skipped. In the next block safeUnbox(null) gives false, so
        // linear_search becomes GONE.
        if ((dirtyFlags & 0x5L) != 0) {

                    // read safeUnbox(topImageVisible) ? View.VISIBLE : View.GONE
                    int topImageVisibleViewVISIBLEViewGONE = (androidx.databinding.ViewDataBinding.safeUnbox(topImageVisible)) ? android.view.View.VISIBLE : android.view.View.GONE;

                this.hint_rotate.setVisibility(topImageVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                    // read safeUnbox(linearVisible) ? View.VISIBLE : View.GONE
                    int linearVisibleViewVISIBLEViewGONE = (androidx.databinding.ViewDataBinding.safeUnbox(linearVisible)) ? android.view.View.VISIBLE : android.view.View.GONE;

                this.linear_search.setVisibility(linearVisibleViewVISIBLEViewGONE);
        }
    }
}
