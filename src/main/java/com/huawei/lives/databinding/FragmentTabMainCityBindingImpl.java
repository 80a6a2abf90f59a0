/*
 * Concrete binding for the city tab that maps the layout's views, watches two Boolean LiveData on
 * the view model's head component, and turns their values into view visibility and click handlers.
 * Changes arrive through setViewModel or onFieldChange, and each ORs a bit into mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits under the same lock and
 * updates only the views whose mask overlaps them. Bit 0x1 tracks the menu LiveData, 0x2 the scan
 * LiveData, 0x4 the view model and 0x8 a full invalidation.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.viewmodel.AbsParentTabViewModel;
import com.huawei.lives.viewmodel.CategoryTabFragmentViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.SearchViewSwitcher;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.lives.widget.font.FontWrapLinearLayout;

public class FragmentTabMainCityBindingImpl extends FragmentTabMainCityBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view resource id to its slot in the array that mapBindings fills; slots 4 to 7
        // come from these ids, and slots not listed here are filled from the layout's binding
        // markers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlsearch, 4);
        sViewsWithIds.put(R.id.hw_hp_city, 5);
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.hint_rotate, 7);
    }

    /**
     * Pending-change bits. Starting at -1 keeps hasPendingBindings true until the constructor's
     * invalidateAll replaces the value with 0x8.
     */
    public long mDirtyFlags = -1L;

    public FragmentTabMainCityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates eight slots, one for each view the constructor reads by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Casts array entries by fixed index into the base fields, so this order must stay in step
     * with the slot numbering. The 2 is the count of LiveData fields, which are registered later
     * under local ids 0 and 1.
     */
    public FragmentTabMainCityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (SearchViewSwitcher) bindings[7]
            , (EmuiTextView) bindings[5]
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (HwGridLayout) bindings[1]
            , (FontWrapLinearLayout) bindings[2]
            , (HwGridLayout) bindings[4]
            );
        // Clears the binding markers left on these views once mapBindings has found them.
        this.rlsearch.setTag(null);
        this.hint_rotate.setTag(null);
        this.hw_view_search_head.setTag(null);
        this.layout_empty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x8 rather than ORing it. Because 0x8 lies inside every mask in executeBindings,
        // the next bind refreshes every bound view.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model variable is accepted; any other id leaves the binding untouched and
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((CategoryTabFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CategoryTabFragmentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 lies in masks 0xc, 0xd and 0xe, so a new view model refreshes both
            // visibilities and all three click handlers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 are the slots passed to updateLiveDataRegistration in executeBindings.
        // Returning true tells ViewDataBinding to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onFirstLiveDataChanged((SafeMutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onSecondLiveDataChanged((SafeMutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onFirstLiveDataChanged(SafeMutableLiveData<Boolean> FirstLiveData, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1; any other field id returns false and
        // causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSecondLiveDataChanged(SafeMutableLiveData<Boolean> SecondLiveData, int fieldId) {
        // Follows the same rule as the first handler but marks bit 0x2, and among the write masks
        // only 0xe, the hint_rotate visibility mask, contains that bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and resets under the lock, so a change that lands while bindings
            // run sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryTabFragmentViewModel viewModel = mViewModel;
        // A default is used only when its mask is not hit, and in that case the matching
        // setVisibility is skipped as well.
        int hintRotateVisibility = View.VISIBLE;
        int layoutEmptyVisibility = View.VISIBLE;
        LiveEvent reloadClick = null;
        LiveEvent emptyClick = null;
        LiveEvent refreshClick = null;
        // 0xf covers all four bits. A null view model leaves mHeadComponent null, so every
        // recomputed visibility becomes GONE and every click event null.
        if ((dirtyFlags & 0xfL) != 0) {
            // read viewModel.getMHeadComponent()
            AbsParentTabViewModel.HeadComponent mHeadComponent = null;
            if (viewModel != null) {
                mHeadComponent = viewModel.getMHeadComponent();
            }

            // Example: when only the menu LiveData fires, dirtyFlags is 0x1. 0x1 & 0xd is nonzero,
            // so this block runs, while 0x1 & 0xe and 0x1 & 0xc are zero, so hint_rotate and the
            // click handlers are left alone.
            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.getMHeadComponent().getMenuVisible()
                LiveData<Boolean> menuVisible = null;
                if (mHeadComponent != null) {
                    menuVisible = mHeadComponent.getMenuVisible();
                }
                // Observes this LiveData under local id 0, so its updates come back through
                // onFieldChange with that id.
                updateLiveDataRegistration(0, menuVisible);
                // safeUnbox turns a null value or a missing LiveData into false, so layout_empty
                // stays GONE until the menu flag is true.
                boolean menuVisibleValue = ViewDataBinding.safeUnbox(menuVisible != null ? menuVisible.getValue() : null);
                layoutEmptyVisibility = menuVisibleValue ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0xeL) != 0) {
                // read viewModel.getMHeadComponent().getImageVisible()
                LiveData<Boolean> imageVisible = null;
                if (mHeadComponent != null) {
                    // The scan visibility LiveData is read directly from the field and observed
                    // under local id 1.
                    imageVisible = mHeadComponent.scanVisibility;
                }
                updateLiveDataRegistration(1, imageVisible);
                boolean imageVisibleValue = ViewDataBinding.safeUnbox(imageVisible != null ? imageVisible.getValue() : null);
                hintRotateVisibility = imageVisibleValue ? View.VISIBLE : View.GONE;
            }

            // Click events depend only on the view model and a full invalidation, not on either
            // LiveData.
            if ((dirtyFlags & 0xcL) != 0) {
                // read viewModel.getClickHolder()
                CategoryTabFragmentViewModel.ClickHolder viewModelClickHolder = null;
                if (viewModel != null) {
                    viewModelClickHolder = viewModel.getClickHolder();
                }
                if (viewModelClickHolder != null) {
                    reloadClick = viewModelClickHolder.getReloadClick();
                    emptyClick = viewModelClickHolder.getEmptyClick();
                    refreshClick = viewModelClickHolder.getRefreshClick();
                }
            }
        }
        // Views are written only when their mask matches, reusing the values computed above.
        if ((dirtyFlags & 0xeL) != 0) {
            this.hint_rotate.setVisibility(hintRotateVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Each view gets its event from the click holder; if there is no holder, the events
            // passed are null.
            ViewBindingAdapter.setClickEvent(this.hint_rotate, reloadClick, null);
            ViewBindingAdapter.setClickEvent(this.hw_view_search_head, refreshClick, null);
            ViewBindingAdapter.setClickEvent(this.layout_empty, emptyClick, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.layout_empty.setVisibility(layoutEmptyVisibility);
        }
    }
}
