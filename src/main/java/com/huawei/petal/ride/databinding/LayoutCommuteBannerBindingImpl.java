/*
 * Binds the commute banner container to two flags. setDark sets bit 0x1 and setHidden sets bit 0x2
 * in mDirtyFlags, invalidateAll sets the full-rebind bit 0x4, and each setter then requests a
 * rebind. executeBindings snapshots and clears the flags under the lock. It rewrites the container
 * background for mask 0x5 and its visibility for mask 0x6, leaving the icon untouched.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class LayoutCommuteBannerBindingImpl extends LayoutCommuteBannerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // pending changes: bit 0 for dark, bit 1 for hidden, bit 2 for a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // commuter_banner is found by id into slot 1, so the icon has no binding tag and only the
        // container's tag is cleared below.
        sViewsWithIds.put(R.id.commuter_banner, 1);
    }

    public LayoutCommuteBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public LayoutCommuteBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root RelativeLayout, which is the container itself.
        super(bindingComponent, root, 0
            , (MapImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            );
        this.commuteBannerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the full-rebind bit, which both masks
                // include, so the first pass sets both background and visibility.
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
        if (BR.dark == variableId) {
            // The casts unbox, so a null value for either id throws; unknown ids return false.
            setDark((boolean) variable);
        }
        else if (BR.hidden == variableId) {
            setHidden((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDark(boolean dark) {
        // The field is written before the bit is set, so the next executeBindings reads the new
        // value.
        this.dark = dark;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dark);
        super.requestRebind();
    }

    @Override
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hidden);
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
        Drawable background = null;
        boolean dark = this.dark;
        boolean hidden = this.hidden;
        int visibility = 0;

        // Example: setDark(true) alone leaves 0x1, so only hos_card_radius8_bg_dark is loaded and
        // the visibility block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                    if (dark) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }

                background = AppCompatResources.getDrawable(this.commuteBannerLayout.getContext(), ((dark) ? (R.drawable.hos_card_radius8_bg_dark) : (R.drawable.hos_card_radius8_bg)));
        }

        if ((dirtyFlags & 0x6L) != 0) {
                    if (hidden) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }

                // hidden true gives View.GONE, so the whole banner takes no space, and false gives
                // VISIBLE. Without a matching bit, visibility stays 0 but is not applied.
                visibility = ((hidden) ? (View.GONE) : (View.VISIBLE));
        }

        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.commuteBannerLayout, background);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                    this.commuteBannerLayout.setVisibility(visibility);
        }
    }

}
