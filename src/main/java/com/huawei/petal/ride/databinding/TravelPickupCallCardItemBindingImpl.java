/*
 * Binds a call-card item layout to a dark-mode flag. setDarkMode stores the value in selected,
 * sets a dirty bit and schedules a rebind. executeBindings later reads selected to choose the
 * title and subtitle text colors and the root background drawable. The constructor locates the
 * four views through mapBindings, hands them to the base class and calls invalidateAll, so the
 * first pass applies the resources. Dirty bits live in mDirtyFlags under the object's lock:
 * setters OR bits in, and executeBindings takes and clears them in one step.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class TravelPickupCallCardItemBindingImpl extends TravelPickupCallCardItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the logo has an id entry, at slot 3. Slots 0 to 2 (root, title, subtitle) are
        // located by their binding tags, giving the 4 slots passed to mapBindings.
        sViewsWithIds.put(R.id.travel_pickup_factory_logo_iv, 3);
    }

    public TravelPickupCallCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public TravelPickupCallCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.huawei.maps.commonui.view.MapImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find these views, so the views carry no
        // leftover tag.
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit 0x4, so the first executeBindings applies colors and background
        // even if setDarkMode is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits collapse to 0x4, which the 0x5 mask
                // in executeBindings still catches.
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
        // Returns false for ids this layout does not handle. The (boolean) casts unbox, so a null
        // value throws NullPointerException and a non-Boolean throws ClassCastException.
        boolean variableSet = true;
            if (BR.darkMode == variableId) {
                setDarkMode((boolean) variable);
            }
            else if (BR.expanded == variableId) {
                setExpanded((boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setDarkMode(boolean darkMode) {
        this.selected = darkMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.darkMode);
        super.requestRebind();
    }
    public void setExpanded(boolean expanded) {
        this.highlighted = expanded;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter running during this pass
            // sets fresh bits and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = this.selected;
        android.graphics.drawable.Drawable background = null;
        int buttonTextColor = 0;
        int numberTextColor = 0;

        // Mask 0x5 joins the dark-mode bit 0x1 and the full-rebind bit 0x4. For example, after
        // setDarkMode(true) the flags are 0x1, and 0x1 & 0x5 = 0x1, so the dark color and drawable
        // resources are chosen.
        if ((dirtyFlags & 0x5L) != 0) {
                    if (selected) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                    }
                    if (selected) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }

            // Each color is resolved through the given view's context. The three lookups run only
            // when a masked bit is set, so a pass with no relevant change leaves the views
            // untouched.
            numberTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.titleText, ((selected) ? (R.color.hos_text_color_secondary_dark) : (R.color.hos_text_color_secondary)));
            buttonTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.subtitleText, ((selected) ? (R.color.hos_text_color_primary_dark) : (R.color.hos_text_color_primary)));
            background = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.rootLayout.getContext(), ((selected) ? (R.drawable.travel_car_model_item_bg_dark) : (R.drawable.travel_car_model_item_bg)));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, background);
            this.subtitleText.setTextColor(buttonTextColor);
            this.titleText.setTextColor(numberTextColor);
        }
    }
    // dirty flags: 0x1 dark mode changed, 0x4 full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}
