/*
 * Applies the checked flag of a tab item to its text colour and background. setChecked stores the
 * value, sets bit 0 of mDirtyFlags and requests a rebind. executeBindings then snapshots and
 * clears the flags under the lock. When bit 0 or the full-rebind bit 1 is set, it resolves the
 * light or dark resource pair and writes both views. The image view is located but not changed by
 * the bindings.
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
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class LayoutAddresssettingTabItemBindingImpl extends LayoutAddresssettingTabItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final LinearLayout mboundView0;
    // pending changes: bit 0 for checked, bit 1 for a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // Mapping item_image to slot 2 makes mapBindings find that view by id rather than by
        // binding tag, so it needs no setTag(null) below.
        sViewsWithIds.put(R.id.item_image, 2);
    }

    public LayoutAddresssettingTabItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public LayoutAddresssettingTabItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout, slot 1 the tagged text view and slot 2 the image found
        // by id.
        super(bindingComponent, root, 0
            , (MapImageView) bindings[2]
            , (MapCustomTextView) bindings[1]
            );
        this.itemText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The id checked here is BR.dark, and its value is passed to setChecked as a Boolean, so
        // null is accepted; other ids are reported as not handled.
        if (BR.dark == variableId) {
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChecked(@Nullable Boolean checked) {
        this.checked = checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified under the same BR.dark id that setVariable accepts.
        notifyPropertyChanged(BR.dark);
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
        Boolean checked = this.checked;
        int textColor = 0;
        Drawable background = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // safeUnbox turns a null checked into false. Example: checked null gives
                // hos_text_color_primary and map_item_bg24_selector, while true gives their dark
                // variants.
                boolean checkedValue = ViewDataBinding.safeUnbox(checked);

                if (checkedValue) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }

                textColor = ViewDataBinding.getColorFromResource(itemText, ((checkedValue) ? (R.color.hos_text_color_primary_dark) : (R.color.hos_text_color_primary)));

                background = AppCompatResources.getDrawable(mboundView0.getContext(), ((checkedValue) ? (R.drawable.map_item_bg24_selector_dark) : (R.drawable.map_item_bg24_selector)));
        }

        // Both views are written only when the mask matched, because textColor and background keep
        // their defaults otherwise.
        if ((dirtyFlags & 0x3L) != 0) {
                this.itemText.setTextColor(textColor);
                ViewBindingAdapter.setBackground(this.mboundView0, background);
        }
    }

}
