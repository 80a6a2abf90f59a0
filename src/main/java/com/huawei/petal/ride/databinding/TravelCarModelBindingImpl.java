/*
 * Binds a header layout to two boolean variables: the first picks light or dark colors and close
 * icon for the title, subtitle and image, and the second shows or hides the image. Each setter
 * stores its value, sets one bit in mDirtyFlags under the object lock and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the views tied to them. The
 * constructor ends with invalidateAll, so the first pass also applies the fixed recycler settings
 * that only the invalidate bit reaches.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class TravelCarModelBindingImpl extends TravelCarModelBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 5 to 8 of the bindings array that mapBindings fills; the
        // remaining slots are located from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlTitle, 5);
        sViewsWithIds.put(R.id.clData, 6);
        sViewsWithIds.put(R.id.appBar, 7);
        sViewsWithIds.put(R.id.rvModel, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public TravelCarModelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the bindings array at 9, one slot for each index 0 through 8 read by the other
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public TravelCarModelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its view type and passes zero as the local field count, since this
        // binding registers no observable fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , (com.huawei.maps.commonui.view.MapImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.huawei.maps.commonui.view.MapRecyclerView) bindings[4]
            , (com.huawei.maps.commonui.view.MapRecyclerView) bindings[8]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[2]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[1]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.headerImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.headerTitle.setTag(null);
        this.headerSubtitle.setTag(null);
        setRootTag(root);
        // Must stay last: it sets the invalidate bit so the first executeBindings pass runs all
        // three binding groups.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone satisfies every mask checked in
                // executeBindings (0x5, 0x6 and 0x4), so other pending bits add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the two ids handled; the boolean casts unbox, so a null or
        // non-Boolean value throws instead of being ignored.
        if (BR.h0 == variableId) {
            setDarkMode((boolean) variable);
        }
        else if (BR.d1 == variableId) {
            setExpanded((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDarkMode(boolean darkMode) {
        // Stores the value in the field named expanded, which executeBindings reads back as
        // darkMode; bit 0x1 then selects the color and icon block.
        this.expanded = darkMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.h0);
        super.requestRebind();
    }
    public void setExpanded(boolean expanded) {
        // Stores the value in loading, which executeBindings reads back as expanded; bit 0x2
        // selects the visibility block.
        this.loading = expanded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.d1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, a field change never marks anything dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter called while views are
        // updating sets a fresh bit for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean darkMode = expanded;
        android.graphics.drawable.Drawable headerImageHos_ic_closeAndroidDrawableHos_ic_close_ApplicationCompatResourcesGetDrawableHeaderImage_Context_18 = null;
        boolean expanded = loading;
        int expandedViewVISIBLEViewGONE = 0;
        int darkModeHeaderSubtitleColorCOLORClassIntWhite8600xdf6d6d6dBlack900xe6000000 = 0;
        int darkModeHeaderTitleColorDRAWABLCOLORClassIntWhite600x99ffffffBlack600x99000000 = 0;

        // Mask 0x5 is darkMode or invalidateAll. Example: after setDarkMode(true) alone the flags
        // are 0x1, so this block picks white_60_opacity, white_86_opacity and hos_ic_close_dark,
        // while the 0x6 and 0x4 blocks are skipped and image visibility keeps its last value.
        if ((dirtyFlags & 0x5L) != 0) {



                if(darkMode) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            if ((dirtyFlags & 0x5L) != 0) {



                    if(darkMode) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
            }


                // read darkMode ? @color/white_60_opacity : @color/black_60_opacity
                darkModeHeaderTitleColorDRAWABLCOLORClassIntWhite600x99ffffffBlack600x99000000 = androidx.databinding.ViewDataBinding.getColorFromResource(headerTitle, darkMode ? R.color.white_60_opacity : R.color.black_60_opacity);
                // read darkMode ? @color/white_86_opacity : @color/black_90_opacity
                darkModeHeaderSubtitleColorCOLORClassIntWhite8600xdf6d6d6dBlack900xe6000000 = androidx.databinding.ViewDataBinding.getColorFromResource(headerSubtitle, darkMode ? R.color.white_86_opacity : R.color.black_90_opacity);
                // read darkMode ? @drawable/hos_ic_close_dark : @drawable/hos_ic_close
                headerImageHos_ic_closeAndroidDrawableHos_ic_close_ApplicationCompatResourcesGetDrawableHeaderImage_Context_18 = androidx.appcompat.content.res.AppCompatResources.getDrawable(darkMode ? headerImage.getContext() : headerImage.getContext(), darkMode ? R.drawable.hos_ic_close_dark : R.drawable.hos_ic_close);
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if(expanded) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }


                // read expanded ? View.VISIBLE : View.GONE
                expandedViewVISIBLEViewGONE = ((expanded) ? (View.VISIBLE) : (View.GONE));
        }
        // Uses the same mask as the computing block, so views are only written when their values
        // were just recomputed.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.headerImage, headerImageHos_ic_closeAndroidDrawableHos_ic_close_ApplicationCompatResourcesGetDrawableHeaderImage_Context_18);
            this.headerTitle.setTextColor(darkModeHeaderTitleColorDRAWABLCOLORClassIntWhite600x99ffffffBlack600x99000000);
            this.headerSubtitle.setTextColor(darkModeHeaderSubtitleColorCOLORClassIntWhite8600xdf6d6d6dBlack900xe6000000);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.headerImage.setVisibility(expandedViewVISIBLEViewGONE);
        }
        // Only a full invalidate reaches here, so over-scroll and fling are switched off on the
        // first pass and not reapplied after later setter calls.
        if ((dirtyFlags & 0x4L) != 0) {

            com.huawei.maps.businessbase.ui.RecyclerViewBindingAdapter.setOverScrollEnabled(this.recyclerView, false);
            com.huawei.maps.businessbase.ui.RecyclerViewBindingAdapter.setPhysicalFlingEnabled(this.recyclerView, false);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): darkMode
        flag 1 (0x2L): expanded
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
