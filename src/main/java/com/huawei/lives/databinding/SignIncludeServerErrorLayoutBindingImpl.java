/*
 * Binds the server-error block's container click to a LiveEvent. Setting the event or invalidating
 * marks a dirty bit and requests a rebind. executeBindings then clears the bits and rebinds the
 * click with a null value. No LiveData is observed, so no field change ever triggers a rebind.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.ui.homepage.view.CommonImageView;
import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;

public class SignIncludeServerErrorLayoutBindingImpl extends SignIncludeServerErrorLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 4 are found by view id; slot 0, the container, is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.server_error_layout, 1);
        sViewsWithIds.put(R.id.server_error_image, 2);
        sViewsWithIds.put(R.id.server_error_text, 3);
        sViewsWithIds.put(R.id.server_error_custom_text, 4);
    }

    /**
     * Bits: 0x1 event set, 0x2 full invalidation; -1 until the constructor's invalidateAll sets
     * 0x2.
     */
    public long mDirtyFlags = -1L;

    @Override
    public void setServerErrorEvent(@Nullable LiveEvent serverErrorEvent) {
        this.serverErrorEvent = serverErrorEvent;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        LiveEvent serverErrorEvent = this.serverErrorEvent;


        // Either bit rebinds the click, so a null event is also passed to the adapter.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setClickEvent(this.errorContainer, serverErrorEvent, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (257 == variableId) {
            setServerErrorEvent((LiveEvent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered (count 0), so there is never a change to report.
        return false;
    }

    public SignIncludeServerErrorLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public SignIncludeServerErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (CommonImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[3]
            );
        // The container is the only bound view, so only its tag is cleared.
        this.errorContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
