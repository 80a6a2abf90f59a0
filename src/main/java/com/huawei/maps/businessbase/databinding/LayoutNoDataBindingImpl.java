/*
 * Binds a CommonExceptionBean to a LinearLayout that holds an image and a text view, so the whole
 * block shows or hides with the bean's visibility flag. setData and invalidateAll mark bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * object's lock, reads the bean once, and puts visibility, drawable and text on the views. Bit 0x1
 * means the data changed and bit 0x2 means every view must be set again; the constructor sets 0x2,
 * so the first pass runs even before any data arrives.
 */
package com.huawei.maps.businessbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.BR;

public class LayoutNoDataBindingImpl extends LayoutNoDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.LinearLayout mboundView0;

        /**
         * Starts with all bits set; the constructor's invalidateAll replaces this with 0x2 before
         * any binding pass reads it.
         */
        public long mDirtyFlags = -1L;

    public LayoutNoDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array with the root at index 0 and the image and text
        // views at 1 and 2, which the next constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public LayoutNoDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapImageView) bindings[1]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once each view is held in a field.
        this.mboundView0.setTag(null);
        this.image.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so the views reflect the bean even if setData is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any pending 0x1, because 0x2 alone already
                // makes the pass set every view.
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
        // Only BR.data is accepted; any other id returns false, so callers can tell the variable
        // was not taken.
        if (BR.data == variableId) {
            setData((com.huawei.maps.businessbase.bean.CommonExceptionBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.huawei.maps.businessbase.bean.CommonExceptionBean Data) {
        this.mData = Data;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses, so a change that arrives
            // during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count passed up is 0 and no observable fields are registered, so there is no
        // change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int dataVisibility = 0;
        boolean dataIsVisibility = false;
        com.huawei.maps.businessbase.bean.CommonExceptionBean data = null;
        java.lang.String dataDescText = null;
        android.graphics.drawable.Drawable dataImage = null;

        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing the flags and copying mData inside one lock gives the pass a consistent
            // snapshot.
            this.mDirtyFlags = 0;
            data = mData;
        }


        // The 0x3 mask covers both the data bit and the refresh bit. For example, right after
        // construction the flags are 0x2 and mData is null, so the bean is skipped, visibility
        // stays false, and the root becomes GONE with a null drawable and null text.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.isVisibility()
                    dataIsVisibility = data.isVisibility();
                    // read data.getDescText()
                    dataDescText = data.getDescText();
                    // read data.getImage()
                    dataImage = data.getImage();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsVisibility) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read data.isVisibility() ? View.VISIBLE : View.GONE
                dataVisibility = (dataIsVisibility) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setVisibility(dataVisibility);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.image, dataImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, dataDescText);
        }
    }
}
