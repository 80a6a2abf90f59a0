/*
 * Binds a network-error layout to one CommonExceptionBean. setData stores the bean, sets bit 0x1
 * and requests a rebind. executeBindings then reads visibility, description text and click
 * listener from the bean and applies them to the root, descText and actionView. The abnormal image
 * is located but never changed here.
 */
package com.huawei.maps.businessbase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.BR;
import com.huawei.maps.businessbase.R;

public class LayoutNetErrorBindingImpl extends LayoutNetErrorBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the image is found by id, in slot 3. Slots 0 to 2 are the root, the description and the
     * action view, and the constructor clears their tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.network_abnormal_image, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public LayoutNetErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutNetErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapImageView) bindings[3]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[1]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.descText.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 passes the 0x3 test, so the first pass runs even before setData. With no
                // bean, visibility is false and the layout starts GONE.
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
        // Any other id returns false. If the variable is not a CommonExceptionBean, the cast
        // throws ClassCastException.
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
            // Bit 0x1 marks only the replacement of the bean. onFieldChange always returns false,
            // so changes inside a bean already set only reach the views once setData is called
            // again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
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
        com.huawei.maps.businessbase.bean.CommonExceptionBean data = mData;
        boolean dataVisibility = false;
        java.lang.String dataDescText = null;
        android.view.View.OnClickListener dataOnClickListener = null;
        int viewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null bean the defaults stay: visibility false (so the root is GONE), text
            // null and listener null.
            if (data != null) {
                // read data.visibility
                dataVisibility = data.isVisibility();
                // read data.onClickListener
                dataOnClickListener = data.getOnClickListener();
                // read data.descText
                dataDescText = data.getDescText();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataVisibility) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Example: a bean whose isVisibility() is true shows the root as VISIBLE with its
            // descText; false makes it GONE.
            viewGONEViewVISIBLE = ((dataVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setVisibility(viewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, dataDescText);
            // Replaces any earlier listener on actionView, and a null listener leaves the view
            // with none.
            this.actionView.setOnClickListener(dataOnClickListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
