/*
 * Implements the driving panel binding, whose only bound effect is the title text color switching
 * between light and dark resources. mapBindings fills a 10-slot array: the root and title are
 * found by tags at slots 0 and 1, and the eight action views come from their ids at slots 2 to 9.
 * Those eight views go to the base constructor in its own parameter order. setDarkMode and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings snapshots and clears
 * those bits and recolors the title when either is set.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class TravelPickupDrivingLayoutBindingImpl extends TravelPickupDrivingLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.call_help_layout, 2);
        sViewsWithIds.put(R.id.call_police_img, 3);
        sViewsWithIds.put(R.id.call_phone_layout, 4);
        sViewsWithIds.put(R.id.call_phone_img, 5);
        sViewsWithIds.put(R.id.share_order_layout, 6);
        sViewsWithIds.put(R.id.share_order_img, 7);
        sViewsWithIds.put(R.id.modify_destination_layout, 8);
        sViewsWithIds.put(R.id.travel_gps_img, 9);
    }
    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView0;
    @androidx.annotation.NonNull
    public final com.huawei.maps.commonui.view.MapCustomTextView titleText;

    public TravelPickupDrivingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public TravelPickupDrivingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (com.huawei.maps.commonui.view.MapVectorGraphView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.huawei.maps.commonui.view.MapVectorGraphView) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.huawei.maps.commonui.view.MapVectorGraphView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.huawei.maps.commonui.view.MapVectorGraphView) bindings[9]
            );
        // The root and title are not fields of the base class, so they are kept here. titleText is
        // the only view executeBindings writes to.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText = (com.huawei.maps.commonui.view.MapCustomTextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass applies the title color using darkMode's default of
        // false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment drops any pending 0x1 bit. That does no harm, because 0x2 alone
                // passes the 0x3 mask.
                mDirtyFlags = 0x2L;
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
            // Any other id returns false. A null value fails the unboxing cast with
            // NullPointerException.
            if (BR.darkMode == variableId) {
                setDarkMode((boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the BR.darkMode property before requesting the rebind.
        // requestRebind schedules executeBindings rather than running it at once.
        notifyPropertyChanged(BR.darkMode);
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
            // Takes and clears the flags under the lock, so changes made during this pass trigger
            // a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean darkMode = this.darkMode;
        int titleTextColor = 0;

        // Mask 0x3 covers both bits. For example, invalidateAll leaves 0x2, and 0x2 & 0x3 = 0x2,
        // so the title gets hos_collect_delete when darkMode is false or hos_collect_delete_dark
        // when it is true.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (darkMode) {
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }

            titleTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.titleText, ((darkMode) ? (R.color.hos_collect_delete_dark) : (R.color.hos_collect_delete)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleText.setTextColor(titleTextColor);
        }
    }
    // dirty flags: 0x1 dark mode changed, 0x2 full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}
