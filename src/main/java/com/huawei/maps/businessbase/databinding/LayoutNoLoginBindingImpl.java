/*
 * Binds a CommonExceptionBean to a LinearLayout with an image, a description and a button text
 * view. The bean's flag shows or hides the root, and its drawable, two strings and click listener
 * go onto the child views. setData and invalidateAll record work as bits in mDirtyFlags (0x1 for
 * new data, 0x2 for a full refresh) and request a rebind. executeBindings takes and clears the
 * bits under the lock and applies all five values together. The constructor calls invalidateAll so
 * the first pass runs before any data is set.
 */
package com.huawei.maps.businessbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.BR;

public class LayoutNoLoginBindingImpl extends LayoutNoLoginBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.LinearLayout mboundView0;

        /**
         * All bits are set at first; invalidateAll in the constructor narrows this to 0x2.
         */
        public long mDirtyFlags = -1L;

    public LayoutNoLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, then the image, the description and the button at 1 to 3,
        // which is the order the next constructor casts them in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutNoLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapImageView) bindings[1]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[2]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.image.setTag(null);
        this.descText.setTag(null);
        // Tags are dropped once each view is held in a field.
        this.button.setTag(null);
        setRootTag(root);
        // Forces an initial binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of OR-ing, because 0x2 already makes the pass set every view
                // and a pending 0x1 adds nothing.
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
        // BR.data is the only variable accepted; other ids return false.
        if (BR.data == variableId) {
            setData((com.huawei.maps.businessbase.bean.CommonExceptionBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.huawei.maps.businessbase.bean.CommonExceptionBean Data) {
        this.mData = Data;
        synchronized(this) {
            // Marked under the lock shared with executeBindings, so a set made during a pass is
            // picked up by the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        // notifyPropertyChanged tells listeners on this binding about BR.data before the rebind is
        // queued.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int dataVisibility = 0;
        boolean dataIsVisibility = false;
        android.view.View.OnClickListener dataOnClickListener = null;
        java.lang.String dataDescText = null;
        com.huawei.maps.businessbase.bean.CommonExceptionBean data = null;
        java.lang.String dataBtText = null;
        android.graphics.drawable.Drawable dataImage = null;

        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are read and cleared in one locked step along with the mData copy, so the
            // pass works from one consistent state.
            this.mDirtyFlags = 0;
            data = mData;
        }


        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean every value keeps its default: visibility false, a null
                // listener, null texts and a null drawable.
                if (data != null) {
                    // read data.isVisibility()
                    dataIsVisibility = data.isVisibility();
                    // read data.getOnClickListener()
                    dataOnClickListener = data.getOnClickListener();
                    // read data.getDescText()
                    dataDescText = data.getDescText();
                    // read data.getBtText()
                    dataBtText = data.getBtText();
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
        // For example, after setData with a bean whose visibility is true, the flags are 0x1 or
        // 0x3, so the root becomes VISIBLE and the button gets the bean's text and listener. With
        // a null bean the root becomes GONE and the button's listener is set to null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setVisibility(dataVisibility);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.image, dataImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, dataDescText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, dataBtText);
            this.button.setOnClickListener(dataOnClickListener);
        }
    }
}
