/*
 * Shows a loading message below a progress bar. setMessage, or setVariable with id 291, stores the
 * string, sets bit 0x1 and requests a rebind. executeBindings writes the message into loadingText,
 * or a string resource when the message is null. On a full invalidation only, it also sets the
 * progress bar's top margin from a screen-height helper. No LiveData is observed, so onFieldChange
 * never causes a rebind.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.R;

public class IswHwProgressBindingImpl extends IswHwProgressBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The container has no binding tag, so it is found by id and put in slot 3, which the
        // constructor passes in as progressContainer.
        sViewsWithIds.put(R.id.progressbar_rl, 3);
    }
    // bit 0: message set, bit 1: invalidate all, bits 2/3: message present or null
    public long mDirtyFlags = -1L;

    public IswHwProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public IswHwProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (com.huawei.lives.widget.emui.EmuiProgressBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Only these three views carry binding tags; progressContainer was found by id and has
        // none to clear.
        this.progressBar.setTag(null);
        this.rootLayout.setTag(null);
        this.loadingText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: the first executeBindings sees 0x2. Both 0x2 & 0x3 and 0x2 & 0x2 are
                // nonzero, so the text and the margin are both applied.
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
        if (291 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable java.lang.String message) {
        this.mMessage = message;
        synchronized(this) {
            // Only bit 0 is set here, so a new message updates the text but leaves the margin as
            // it is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(291);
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
        boolean messageNull = false;
        java.lang.String message = mMessage;
        java.lang.String text = null;

        if ((dirtyFlags & 0x3L) != 0) {

                    // a null message falls back to the default loading text
                    messageNull = message == null;
            if((dirtyFlags & 0x3L) != 0) {
                if(messageNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                if (messageNull) {
                    // The fallback string is read from the text view's own resources on each bind
                    // where the message is null.
                    text = loadingText.getResources().getString(R.string.hw_loading_server);
                }
                else {
                    text = message;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loadingText, text);
        }
        // Example: after setMessage("x"), the flags are 0x1. The text test 0x1 & 0x3 passes, but
        // 0x1 & 0x2 is 0, so the margin is not computed again.
        if ((dirtyFlags & 0x2L) != 0) {

            com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginTop(this.progressBar, com.huawei.lives.utils.DeviceScreenUtil.calcContentHeight(0.4d, 72));
        }
    }
}
