/*
 * Binds one boolean to the image shown in a ShapeableImageView root. The setter, or setVariable,
 * stores the flag, sets dirty bit 1 and requests a rebind; executeBindings later picks one of two
 * drawables and sets it. invalidateAll uses bit 2, so the first pass after construction also sets
 * the image. Dirty flags are read and cleared under the instance lock, and only executeBindings
 * touches the view.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class TravelCarModelReduceMinusBgBindingImpl extends TravelCarModelReduceMinusBgBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ShapeableImageView mboundView0;

    /**
     * Bit 1 means selected changed and bit 2 means a full refresh; the constructor's invalidateAll
     * call replaces the -1 start value.
     */
    public long mDirtyFlags = -1;

    public TravelCarModelReduceMinusBgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, the root image view at index 0; no views are looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public void setSelected(boolean variable) {
        this.selected = variable;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies property listeners under the id BR.isDark, the same id that setVariable routes
        // to this setter.
        notifyPropertyChanged(BR.isDark);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and resetting under the lock means a setter running at the same time sets
            // fresh bits for the next pass instead of having them lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean isFocused = this.selected;
        Drawable bgDrawable = null;
        // Mask 3 covers both bits. After setSelected(true) the flags are 1, and 1 & 3 is 1, so the
        // black drawable is loaded. After invalidateAll alone the flags are 2, which is also
        // non-zero, so the stored value chooses the drawable.
        if ((dirtyFlags & 3) != 0) {
            if ((dirtyFlags & 3) != 0) {
                if (isFocused) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if (isFocused) {
                bgDrawable = AppCompatResources.getDrawable(this.mboundView0.getContext(), R.drawable.banner_reduce_black1);
            } else {
                bgDrawable = AppCompatResources.getDrawable(this.mboundView0.getContext(), R.drawable.banner_reduce1);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView0, bgDrawable);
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
            this.mDirtyFlags = 2L;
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
            // The cast unboxes the value, so passing null for this id throws NullPointerException.
            setSelected((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public TravelCarModelReduceMinusBgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (ShapeableImageView) bindings[0];
        // Clears the lookup tag that marked the root view in the inflated layout.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 2 so the first pass loads a drawable.
        invalidateAll();
    }

}
