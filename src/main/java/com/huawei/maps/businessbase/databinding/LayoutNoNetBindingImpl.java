/*
 * Binds a CommonExceptionBean to a RelativeLayout with a description text and a button. The bean's
 * flag shows or hides the root, its click listener goes to the button, and its two strings fill
 * the texts, with string resources used when either is null. setData and invalidateAll mark bits
 * in mDirtyFlags (0x2 for new data, 0x4 for a full refresh) and request a rebind. executeBindings
 * takes and clears them under the lock and writes all four view properties together. The image
 * view is reached by its resource id, and the binding pass does not touch it.
 */
package com.huawei.maps.businessbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.BR;
import com.huawei.maps.businessbase.R;

public class LayoutNoNetBindingImpl extends LayoutNoNetBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The image has no binding expression, so it is located by id and placed in slot 3 of the
        // bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.no_network_image, 3);
    }

        public long mDirtyFlags = -1L;

    public LayoutNoNetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the description at 1, the button at 2 and the id-mapped image
        // at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutNoNetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order here: the button comes from 2, the image from 3,
        // the description from 1 and the root from 0.
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[2]
            , (com.huawei.maps.commonui.view.MapImageView) bindings[3]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.button.setTag(null);
        this.descText.setTag(null);
        // Tags are cleared on the three bound views; the image, found by id, is left as it is.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits, because 0x4 alone makes the next pass set every bound
                // view.
                mDirtyFlags = 0x4L;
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
        // The cast to boolean unboxes, so a value for BR.dark must be a non-null Boolean.
        if (BR.dark == variableId) {
            setDark((boolean) variable);
        }
        else if (BR.data == variableId) {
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
            // Bit 0x2 marks the bean as changed; it is set under the lock executeBindings uses, so
            // a set made during a pass is kept.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setDark(boolean Dark) {
        this.mDark = Dark;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int dataVisibility = 0;
        boolean dataIsVisibility = false;
        android.view.View.OnClickListener dataOnClickListener = null;
        java.lang.String dataDescText = null;
        boolean buttonTextNull = false;
        com.huawei.maps.businessbase.bean.CommonExceptionBean data = null;
        java.lang.String buttonText = null;
        boolean descTextNull = false;
        java.lang.String dataBtText = null;
        java.lang.String descTextGetStringDescText = null;
        java.lang.String buttonTextGetStringButtonText = null;

        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading the flags, clearing them and copying mData in one locked block gives the
            // pass a consistent snapshot.
            this.mDirtyFlags = 0;
            data = mData;
        }


        // The 0x6 mask covers the data bit and the refresh bit.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null bean leaves every value at its default: a hidden root, no listener and
                // both strings null, which then fall back to resources.
                if (data != null) {
                    // read data.isVisibility()
                    dataIsVisibility = data.isVisibility();
                    // read data.getOnClickListener()
                    dataOnClickListener = data.getOnClickListener();
                    // read data.getDescText()
                    dataDescText = data.getDescText();
                    // read data.getBtText()
                    dataBtText = data.getBtText();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(dataIsVisibility) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read data.isVisibility() ? View.VISIBLE : View.GONE
                dataVisibility = (dataIsVisibility) ? View.VISIBLE : View.GONE;
                // read data.getDescText() == null
                descTextNull = (dataDescText) == (null);
                // read data.getBtText() == null
                buttonTextNull = (dataBtText) == (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(buttonTextNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(descTextNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read data.getDescText() == null ? descText.getResources().getString(R.string.no_network) : data.getDescText()
                descTextGetStringDescText = ((descTextNull) ? (descText.getResources().getString(R.string.no_network)) : (dataDescText));
                // read data.getBtText() == null ? button.getResources().getString(R.string.network_setting) : data.getBtText()
                buttonTextGetStringButtonText = ((buttonTextNull) ? (button.getResources().getString(R.string.network_setting)) : (dataBtText));

            buttonText = buttonTextGetStringButtonText;
        }
        // For example, after construction the flags are 0x4 and mData is null, so the root becomes
        // GONE, the description shows R.string.no_network and the button shows
        // R.string.network_setting, each read from that view's own resources. A bean with both
        // strings set shows them unchanged.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, buttonText);
            this.button.setOnClickListener(dataOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, descTextGetStringDescText);
            this.rootLayout.setVisibility(dataVisibility);
        }
    }
}
