/*
 * Binds the add-new-place row to one dark flag. setDark or invalidateAll sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings later snapshots and clears those bits, chooses light or
 * dark resources, and applies them to the row's background, label colour and icon tint. The views
 * come from the inflated layout by binding tag, and setters and executeBindings share the flag
 * word under the object lock.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.uikit.hwimageview.widget.HwImageView;

public class LayoutAddNewPlaceBindingImpl extends LayoutAddNewPlaceBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ConstraintLayout mboundView0;
    // pending changes: bit 0 for dark, bit 1 for a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutAddNewPlaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 4 makes mapBindings fill bindings[0..3]; with both tables null, every view is
        // located by its binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public LayoutAddNewPlaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes mboundView0, and slots 1 to 3 become rootLayout, placeIcon and
        // addPlaceText. The 0 means no observable fields are tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (HwImageView) bindings[2]
            , (MapTextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.placeIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addPlaceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the initial all-ones value with just the full-rebind bit,
                // which executeBindings handles the same as a dark change.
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
        // The cast unboxes, so a null value for the dark id throws instead of binding false; any
        // other id is reported as not handled.
        if (BR.dark == variableId) {
            setDark((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDark(boolean dark) {
        this.mDark = dark;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dark);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing under the lock means a setter on another thread either lands in this
        // snapshot or leaves its bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dark = this.mDark;
        Drawable background = null;
        int textColor = 0;
        int iconTint;

        // Mask 0x3 is the dark bit plus the full-rebind bit. Example: after setDark(true) the
        // snapshot is 0x1, so the dark colour and the dark click selector are loaded.
        if ((dirtyFlags & 0x3L) != 0) {
                if (dark) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
                if (dark) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                iconTint = ViewDataBinding.getColorFromResource(placeIcon, ((dark) ? (R.color.hos_text_color_primary_activated_dark) : (R.color.hos_text_color_primary_activated)));

                background = AppCompatResources.getDrawable(rootLayout.getContext(), ((dark) ? (R.drawable.hos_click_customer_selector_dark) : (R.drawable.hos_click_customer_selector)));

                textColor = ViewDataBinding.getColorFromResource(addPlaceText, ((dark) ? (R.color.hos_text_color_primary_activated_dark) : (R.color.hos_text_color_primary_activated)));
        }
        else {
                iconTint = 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, background);
            this.addPlaceText.setTextColor(textColor);
            // setImageTintList exists only from API 21, so older platforms leave the icon
            // untinted.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                placeIcon.setImageTintList(Converters.convertColorToColorStateList(iconTint));
            }
        }

    }

}
