/*
 * Binds the action-bar header to a single dark-mode flag. setDarkMode, or setVariable with
 * BR.darkMode, stores the flag, sets dirty bit 0x1 and requests a rebind. executeBindings later
 * copies and clears the dirty bits under the lock. If bit 0x1 or 0x2 was set, it picks the dark or
 * light close icon and background color and applies them. The constructor calls invalidateAll, so
 * the first pass always runs with the current mDarkMode, which starts as false.
 */
package com.huawei.maps.businessbase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.BR;
import com.huawei.maps.businessbase.R;

public class ActionbarPublicHeadBindingImpl extends ActionbarPublicHeadBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the title view's id to slot 2 of the bindings array. Slot 0 is the root and slot 1 is
     * the close icon, and the constructor clears the tags on both.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txtTitle, 2);
    }

    public ActionbarPublicHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for three slots, indexed as above, and hands the array to the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActionbarPublicHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[2]
            );
        this.closeIcon.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidate. It alone passes the 0x3 test in
                // executeBindings, so the views are styled even if darkMode was never set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any change until the next executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than BR.darkMode returns false, so the caller can tell the variable does
        // not belong to this layout. The boolean cast unboxes, so passing null for darkMode throws
        // NullPointerException.
        boolean variableSet = true;
        if (BR.darkMode == variableId) {
            setDarkMode((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDarkMode(boolean DarkMode) {
        this.mDarkMode = DarkMode;
        synchronized(this) {
            // Bit 0x1 marks darkMode as changed; the OR keeps any bits already pending.
            mDirtyFlags |= 0x1L;
        }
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
            // The bits are read and reset in one locked step. A change made during this pass sets
            // fresh bits and schedules another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean DarkMode = mDarkMode;
        android.graphics.drawable.Drawable androidxAppcompatResourcesGetDrawableCloseIcon = null;
        android.graphics.drawable.Drawable androidxAppcompatResourcesGetDrawableMboundView0GetBackgroundColor0x1 = null;
        int MboundView0GetBackgroundColorMboundView0GetContextGetColorR_color_emui_appbar_bg_blur_dark0x8AndR_color_emui_appbar_bg_blur0x4 = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (DarkMode) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }


                // Example: with DarkMode true, the root gets emui_appbar_bg_blur_dark turned into
                // a color drawable and the icon gets hos_ic_close_dark. With false, they get
                // emui_appbar_bg_blur and hos_ic_close.
                MboundView0GetBackgroundColorMboundView0GetContextGetColorR_color_emui_appbar_bg_blur_dark0x8AndR_color_emui_appbar_bg_blur0x4 = DarkMode ? getColorFromResource(root, R.color.emui_appbar_bg_blur_dark) : getColorFromResource(root, R.color.emui_appbar_bg_blur);
                androidxAppcompatResourcesGetDrawableMboundView0GetBackgroundColor0x1 = androidx.databinding.adapters.Converters.convertColorToDrawable((MboundView0GetBackgroundColorMboundView0GetContextGetColorR_color_emui_appbar_bg_blur_dark0x8AndR_color_emui_appbar_bg_blur0x4));
                androidxAppcompatResourcesGetDrawableCloseIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(closeIcon.getContext(), DarkMode ? R.drawable.hos_ic_close_dark : R.drawable.hos_ic_close);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.closeIcon, androidxAppcompatResourcesGetDrawableCloseIcon);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.root, androidxAppcompatResourcesGetDrawableMboundView0GetBackgroundColor0x1);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
