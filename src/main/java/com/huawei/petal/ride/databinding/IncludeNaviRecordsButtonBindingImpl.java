/*
 * Binds a LinearLayout container and a MirrorMapImageView to two variables, a Records object and a
 * selected flag, and only the flag affects the views. setSelected and invalidateAll mark bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock. When bit 0x2 or 0x4 is set, it picks the image's background drawable and tint
 * colour from the flag. The constructor calls invalidateAll, so the first pass applies the views.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class IncludeNaviRecordsButtonBindingImpl extends IncludeNaviRecordsButtonBinding {

    // Views
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds = null;
    // Data
    public long dirtyFlags = -1L;

    public IncludeNaviRecordsButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Of the two views found, slot 0 is the container and slot 1 the image, matching the casts
        // in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    public IncludeNaviRecordsButtonBindingImpl(DataBindingComponent bindingComponent, View root,
                                                Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (com.huawei.maps.commonui.view.MirrorMapImageView) bindings[1]
        );
        this.container.setTag(null);
        this.mirrorImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A null value for BR.h0 throws NullPointerException when unboxed, and a wrong type throws
        // ClassCastException; any other id returns false.
        if (BR.N2 == variableId) {
            setRecords((com.huawei.maps.businessbase.model.records.Records) variable);
        }
        else if (BR.h0 == variableId) {
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRecords(@Nullable com.huawei.maps.businessbase.model.records.Records Records) {
        // The value is only stored: no dirty bit is set, so a new Records alone does not cause a
        // rebind.
        this.mRecords = Records;
    }
    @Override
    public void setSelected(boolean selected) {
        this.mSelected = selected;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.h0);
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
            // Copying and then clearing under the lock means a setSelected call racing with this
            // pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean selected = this.mSelected;
        android.graphics.drawable.Drawable drawableHaloBackgroundMap = null;
        int androidColorColorPrimary = 0;

        if ((dirtyFlags & 0x6L) != 0) {

                if(selected) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }

            // Example: setSelected(true) sets 0x2, so this branch loads map_route_bg_dark and the
            // hos_icon_color_primary colour; false gives map_route_bg and
            // hos_icon_color_primary_dark.
            drawableHaloBackgroundMap = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mirrorImage.getContext(), selected ? R.drawable.map_route_bg_dark : R.drawable.map_route_bg);
            androidColorColorPrimary = androidx.databinding.ViewDataBinding.getColorFromResource(this.mirrorImage, selected ? R.color.hos_icon_color_primary : R.color.hos_icon_color_primary_dark);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mirrorImage, drawableHaloBackgroundMap);
            // Image tint lists exist only from API 21, so older builds get the background but no
            // tint.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                this.mirrorImage.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(androidColorColorPrimary));
            }
        }
    }
}
