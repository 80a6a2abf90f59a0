/*
 * Binds the list header's title color and background to a single darkMode flag. setDarkMode stores
 * the flag, sets dirty bit 1 and requests a rebind; invalidateAll sets bit 2 for a full pass.
 * executeBindings takes and clears the bits under the instance lock and, when either bit is set,
 * picks the dark or light title color and background drawable and applies both.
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

import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class AutoCplistHeaderBindingImpl extends AutoCplistHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Slot 1 of the bindings array; receives the dark or light background.
     */
    @NonNull
    public final RelativeLayout backgroundLayout;
    /**
     * Slot 0, the root LinearLayout.
     */
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Bit 1 means darkMode changed and bit 2 means full rebind; starts at -1 until the
     * constructor's invalidateAll sets it to 2.
     */
    public long mDirtyFlags = -1L;

    public AutoCplistHeaderBindingImpl(
        @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 to 2 are tagged views, 3 and 4 come from sViewsWithIds.
        this(
            bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public AutoCplistHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Slot 4 (header_edit_image) goes to editImage and slot 3 (header_search_image) to
        // searchImage, matching the superclass parameter order; a local field count of 0 means no
        // observed objects.
        super(bindingComponent, root, 0, (MapImageView) bindings[4], (MapImageView) bindings[3],
            (MapTextView) bindings[2]);
        this.titleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundLayout = (RelativeLayout) bindings[1];
        this.backgroundLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.h0 is accepted; any other id returns false.
        if (BR.h0 == variableId) {
            this.setDarkMode((Boolean) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No objects are registered for observation, so no field change can mark this binding
        // dirty.
        return false;
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        // Bit 1 together with the full bit forms mask 3 tested in executeBindings.
        this.darkMode = darkMode;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.h0);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock so a setDarkMode call during the pass schedules
        // another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean darkMode = this.darkMode;

        Drawable BackgroundDraw = null;
        int titleTextColor = 0;
        // Mask 3 is darkMode changed or full rebind. Example: darkMode true gives
        // hos_text_color_primary_dark and click_customer_selector_dark; false gives the plain
        // variants.
        if ((dirtyFlags & 3L) != 0L) {
            if ((dirtyFlags & 3L) != 0L) {
                if (darkMode) {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 4L;
                    dirtyFlags |= 16L;
                }
            }

            titleTextColor = darkMode ?
                ViewDataBinding.getColorFromResource(this.titleText,
                    R.color.hos_text_color_primary_dark) :
                ViewDataBinding.getColorFromResource(this.titleText,
                    R.color.hos_text_color_primary);
            BackgroundDraw = darkMode ?
                AppCompatResources.getDrawable(this.backgroundLayout.getContext(),
                    R.drawable.click_customer_selector_dark) :
                AppCompatResources.getDrawable(this.backgroundLayout.getContext(),
                    R.drawable.click_customer_selector);
        }

        // Both values are written together, so title color and background never disagree on mode.
        if ((dirtyFlags & 3L) != 0L) {
            this.titleText.setTextColor(titleTextColor);
            ViewBindingAdapter.setBackground(this.backgroundLayout, BackgroundDraw);
        }

    }

    static {
        // Maps the two image ids to slots 3 and 4, which carry no binding expressions.
        sIncludes = (ViewDataBinding.IncludedLayouts) null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_search_image, 3);
        sViewsWithIds.put(R.id.header_edit_image, 4);
    }
}
