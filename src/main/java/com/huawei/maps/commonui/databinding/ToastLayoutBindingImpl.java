/*
 * Applies the toast's dark flag by choosing the background drawable of the root relative layout.
 * setDark or setVariable stores the flag and sets bit 0x1, invalidateAll sets 0x2, and each of
 * them requests a rebind. executeBindings then takes the bits out under the lock and, when either
 * bit is set, picks the dark or light toast shape. The message view is found by its id and is not
 * changed here.
 */
package com.huawei.maps.commonui.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.commonui.BR;
import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.view.MapCustomTextView;

public class ToastLayoutBindingImpl extends ToastLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Index 1 is the message view passed to the superclass, and index 0 is the root.
        sViewsWithIds.put(R.id.toast_message, 1);
    }

    // bit 0x1: the dark variable changed, bit 0x2: full rebind requested
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout mboundView0;

    public ToastLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 2 entries: the root and the message view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ToastLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MapCustomTextView) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared after mapping. setRootTag and invalidateAll then tie root to
        // this binding and queue the first pass.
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
        if (BR.variableId == variableId) {
            // The value is passed on as a Boolean, so null is accepted here and stored as it is.
            setDark((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDark(@Nullable java.lang.Boolean Dark) {
        this.mDark = Dark;
        synchronized(this) {
            // ORing the bit keeps any pending 0x2 bit set by invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.variableId);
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
        java.lang.Boolean dark = mDark;
        Drawable shapeToastBgShapeToastBgDarkShapeToastBg = null;
        boolean darkBoolean0 = false;

        if ((dirtyFlags & 0x3L) != 0) {
                    // safeUnbox turns a null dark into false, so a toast whose flag was never set
                    // gets the light background.
                    darkBoolean0 = ViewDataBinding.safeUnbox(dark);
            if((dirtyFlags & 0x3L) != 0) {
                if(darkBoolean0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                        // For example, dark true gives shape_toast_bg_dark, and false or null
                        // gives shape_toast_bg.
                        shapeToastBgShapeToastBgDarkShapeToastBg = AppCompatResources.getDrawable(mboundView0.getContext(), darkBoolean0? R.drawable.shape_toast_bg_dark : R.drawable.shape_toast_bg);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The background is set only when a bit in 0x3 was pending, so the current drawable
            // stays in place on a pass with no change.
            ViewBindingAdapter.setBackground(this.mboundView0, shapeToastBgShapeToastBgDarkShapeToastBg);
        }
    }
}
