/*
 * Themes the change-destination dialog from one boolean. setDark, or setVariable with BR.isDark,
 * stores the flag, sets dirty bit 1 and requests a rebind; invalidateAll sets bit 2. When either
 * bit is set, executeBindings resolves the button text colours, the card background drawable and
 * the divider colour for the chosen theme, then applies all four to the views. The root layout and
 * the divider view are bound here but are not exposed by the parent.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.uikit.hwbutton.widget.HwButton;

public class TravelChangeDestinationDialogLayoutBindingImpl extends TravelChangeDestinationDialogLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 1 means dark changed and bit 2 means a full refresh; the constructor's invalidateAll
     * call replaces the -1 start value.
     */
    public long mDirtyFlags = -1;

    static {
        // The title text is found by id at slot 4. Slots 0 to 3 are the root, the cancel button,
        // the divider view and the confirm button, so mapBindings collects 5 entries.
        sViewsWithIds.put(R.id.change_destination_text_view, 4);
    }

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Holds the view at slot 2; executeBindings paints its background with the divider colour.
     */
    @NonNull
    public final View rideTimeLayout;

    public TravelChangeDestinationDialogLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setDark(boolean variable) {
        this.dark = variable;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.isDark);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock keeps a bit set by a concurrent setter for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dark = this.dark;
        Drawable cardBgDrawable = null;
        int cancelTextColor = 0;
        int confirmTextColor = 0;
        int dividerColor = 0;
        // With mask 3, after setDark(true) the flags are 1, so the dark resources are chosen.
        // After invalidateAll alone the flags are 2, and the stored field, false unless set, picks
        // the light ones.
        if ((dirtyFlags & 3) != 0) {
            if ((dirtyFlags & 3) != 0) {
                if (dark) {
                    dirtyFlags |= 8;
                    dirtyFlags |= 32;
                    dirtyFlags |= 128;
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 4;
                    dirtyFlags |= 16;
                    dirtyFlags |= 64;
                    dirtyFlags |= 256;
                }
            }
            // Both buttons use the same colour pair.
            cancelTextColor = getColorFromResource(this.cancelButton, dark ? R.color.hos_text_color_primary_activated_dark : R.color.hos_text_color_primary_activated);
            confirmTextColor = getColorFromResource(this.confirmButton, dark ? R.color.hos_text_color_primary_activated_dark : R.color.hos_text_color_primary_activated);
            cardBgDrawable = AppCompatResources.getDrawable(this.rootLayout.getContext(),
                    dark ? R.drawable.hos_card_bg_dark : R.drawable.hos_card_bg);
            // Resolved as a colour int and then wrapped in a drawable by Converters below, because
            // setBackground takes a drawable.
            dividerColor = getColorFromResource(this.rideTimeLayout, dark ? R.color.hos_color_divider_dark : R.color.hos_color_divider);
        }
        if ((dirtyFlags & 3) != 0) {
            this.cancelButton.setTextColor(cancelTextColor);
            this.confirmButton.setTextColor(confirmTextColor);
            ViewBindingAdapter.setBackground(this.rootLayout, cardBgDrawable);
            ViewBindingAdapter.setBackground(this.rideTimeLayout, Converters.convertColorToDrawable(dividerColor));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.isDark == variableId) {
            // A null value fails on unboxing with NullPointerException.
            setDark((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public TravelChangeDestinationDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 3 are the cancel and confirm buttons, and slot 4 is the title text found by
        // id.
        super(bindingComponent, root, 0, (HwButton) bindings[1], (HwButton) bindings[3], (MapCustomTextView) bindings[4]);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rideTimeLayout = (View) bindings[2];
        this.rideTimeLayout.setTag(null);
        setRootTag(root);
        // Starts with bit 2, so the first pass applies the theme from the field's current value.
        invalidateAll();
    }

}
