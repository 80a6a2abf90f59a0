/*
 * Binds the notice layout so the dark-mode flag chooses the icon's background drawable:
 * ic_tips_dark when true and ic_tips when false. setDarkMode sets dirty bit 0x1 and requests a
 * rebind, and invalidateAll sets 0x2. executeBindings applies the drawable only when either bit
 * was pending.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class NoPermissionLayoutBindingImpl extends NoPermissionLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the text view is found by id, in slot 2. The root and icon in slots 0 and 1 are
        // tagged, and their tags are cleared in the constructor.
        sViewsWithIds.put(R.id.no_network_text, 2);
    }

    public NoPermissionLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots hold the root, the icon and noNetworkText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public NoPermissionLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapImageView) bindings[1]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.icon.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the all-ones starting value and still passes the 0x3
                // mask, so the first pass sets the icon.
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
        if (BR.darkMode == variableId) {
            // The cast unboxes the variable, so a null value throws rather than returning false.
            setDarkMode((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDarkMode(boolean DarkMode) {
        this.mDarkMode = DarkMode;
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps a setDarkMode call made during binding for
            // the next pass.
            mDirtyFlags = 0;
        }
        boolean darkMode = mDarkMode;
        android.graphics.drawable.Drawable darkModeIconAndroidDrawableIcDarkIconAndroidDrawableIc = null;

        // For example, right after construction dirtyFlags is 0x2, and 0x2 & 0x3 is non-zero, so
        // the icon gets ic_tips when mDarkMode is false.
        if ((dirtyFlags & 0x3L) != 0) {
            if(darkMode) {
                    dirtyFlags |= 0x8L;
            } else {
                    dirtyFlags |= 0x4L;
            }
            // The drawable is loaded through AppCompatResources with the icon's context and is set
            // as the background, not as the image content.
            darkModeIconAndroidDrawableIcDarkIconAndroidDrawableIc = darkMode ? androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_tips_dark) : androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_tips);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.icon, darkModeIconAndroidDrawableIcDarkIconAndroidDrawableIc);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
