/*
 * Swaps the click-selector background of a footer's two RelativeLayouts between a light and a dark
 * drawable. setDark stores the flag, sets bit 0x1, notifies BR.isDark and requests a rebind, and
 * invalidateAll sets 0x2 during construction. executeBindings snapshots and clears the flags under
 * the lock, then resolves and applies both backgrounds when either bit is present. The load-more
 * and clear-records views are exposed but are not changed by binding.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class FootviewBindingImpl extends FootviewBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two text views are found by id at slots 3 and 4; the root and the two backgrounds
        // fill slots 0 to 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huawei.petal.ride.R.id.load_more, 3);
        sViewsWithIds.put(com.huawei.petal.ride.R.id.clear_records, 4);
    }

    public FootviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FootviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: clearRecords is slot 4, loadMore slot 3,
        // primaryBackground slot 2 and secondaryBackground slot 1.
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[4]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Tags are cleared only on the views not found through sViewsWithIds.
        this.footerLayout.setTag(null);
        this.primaryBackground.setTag(null);
        this.secondaryBackground.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks full invalidation and falls inside mask 0x3, so the first
                // executeBindings sets both backgrounds.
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
        // A null or non-Boolean value fails on the unboxing cast; any other id returns false.
        if (BR.isDark == variableId) {
            setDark((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDark(boolean Dark) {
        this.mDark = Dark;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isDark);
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
            // Because the flags are taken and cleared inside the lock, a setDark call during this
            // pass sets 0x1 again and schedules another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dark = mDark;
        android.graphics.drawable.Drawable secondaryBackgroundviewRIdDrawable = null;
        android.graphics.drawable.Drawable primaryBackgroundviewRIdDrawable = null;

        // For example, setDark(true) gives flags 0x1; 0x1 & 0x3 is nonzero, so both views get
        // hos_click_customer_selector_dark, each resolved from its own view's context.
        if ((dirtyFlags & 0x3L) != 0) {
            // The extra bits are set on the local copy only and mark which branch was chosen.
            if((dirtyFlags & 0x3L) != 0) {
                if(dark) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read dark ? @drawable/hos_click_customer_selector_dark : @drawable/hos_click_customer_selector
                primaryBackgroundviewRIdDrawable = ((dark) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.primaryBackground.getContext(), R.drawable.hos_click_customer_selector_dark)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.primaryBackground.getContext(), R.drawable.hos_click_customer_selector)));
                // read dark ? @drawable/hos_click_customer_selector_dark : @drawable/hos_click_customer_selector
                secondaryBackgroundviewRIdDrawable = ((dark) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.secondaryBackground.getContext(), R.drawable.hos_click_customer_selector_dark)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.secondaryBackground.getContext(), R.drawable.hos_click_customer_selector)));
        }
        // Same mask as the computing block above, so the drawables are never applied while still
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.primaryBackground, primaryBackgroundviewRIdDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.secondaryBackground, secondaryBackgroundviewRIdDrawable);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
