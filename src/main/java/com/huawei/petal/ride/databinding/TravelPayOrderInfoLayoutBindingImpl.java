/*
 * Swaps the background of the root RelativeLayout between a dark and a light card drawable
 * according to darkMode. setDarkMode records bit 1, notifies observers under BR.h0 and requests a
 * rebind; invalidateAll sets bit 2. When mask 3 matches, executeBindings takes and clears the mask
 * under the object lock. It then loads the drawable through AppCompatResources from the root's
 * context and applies it with ViewBindingAdapter.setBackground.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class TravelPayOrderInfoLayoutBindingImpl extends TravelPayOrderInfoLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Both child layouts are found by id and go into slots 1 and 2; slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final RelativeLayout mboundView0;

    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 2.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.car_info_layout, 1);
        sViewsWithIds.put(R.id.driver_layout, 2);
    }

    public TravelPayOrderInfoLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.h0);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        Drawable drawable;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean darkMode = this.darkMode;
        // Mask 3 is darkMode plus full rebind. For example, darkMode true selects hos_card_bg_dark
        // and false selects hos_card_bg.
        if ((3 & dirtyFlags) != 0) {
            if ((3 & dirtyFlags) != 0) {
                if (darkMode) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if (darkMode) {
                drawable = AppCompatResources.getDrawable(this.mboundView0.getContext(), R.drawable.hos_card_bg_dark);
            } else {
                drawable = AppCompatResources.getDrawable(this.mboundView0.getContext(), R.drawable.hos_card_bg);
            }
        } else {
            // The background is written under the same mask, so this null is never applied.
            drawable = null;
        }
        if ((3 & dirtyFlags) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, drawable);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns so that only bit 2 is pending; it still matches mask 3, so the background is
            // refreshed.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.h0 is accepted and other ids return false. The Boolean is unboxed, so a null
        // value throws NullPointerException.
        if (BR.h0 != variableId) {
            return false;
        }
        setDarkMode(((Boolean) variable).booleanValue());
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public TravelPayOrderInfoLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 1 becomes carInfoLayout and slot 2 driverLayout. The root at slot 0 is kept in its
        // own field because its background is bound.
        super(dataBindingComponent, view, 0, (LinearLayout) bindings[1], (RelativeLayout) bindings[2]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
