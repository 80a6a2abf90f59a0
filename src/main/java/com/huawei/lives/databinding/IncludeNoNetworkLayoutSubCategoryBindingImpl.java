/*
 * Binds the sub-category no-network layout in the same way as the plain variant, except that the
 * image margin comes from calcContentHeight(0.4, 96). Each of the two setters stores its value,
 * sets its own dirty bit and requests a rebind. executeBindings then reads and clears the bits
 * under the lock and updates only the margin, the retry click or the text, as the bits require.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lives.R;
import com.huawei.lives.utils.DeviceScreenUtil;

public class IncludeNoNetworkLayoutSubCategoryBindingImpl extends IncludeNoNetworkLayoutSubCategoryBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The parent layout is mapped by id into slot 3; slots 0 to 2 are found through binding
        // tags.
        sViewsWithIds.put(R.id.refresh_network_layout, 3);
    }

    public IncludeNoNetworkLayoutSubCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public IncludeNoNetworkLayoutSubCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root retry layout, 1 the image, 2 the message text and 3 the parent
        // layout. No fields are observed, hence a count of 0.
        super(bindingComponent, root, 0
            , (com.huawei.lifeservice.basefunction.ui.homepage.view.CommonImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags on the tagged views once they have been mapped.
        this.imageView.setTag(null);
        this.retryLayout.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to the full-rebind bit 0x4 alone, so the next pass updates every view,
                // including the margin.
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
        // Id 215 routes to setEvent and id 216 to setMessage; any other id returns false.
        if (215 == variableId) {
            setEvent((com.huawei.lives.databindings.event.LiveEvent) variable);
        }
        else if (216 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable com.huawei.lives.databindings.event.LiveEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(215);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable java.lang.String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The copy-and-clear under the lock means changes made while this pass runs are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.lives.databindings.event.LiveEvent event = mEvent;
        java.lang.String message = mMessage;
        // The margin depends on no variable, so it is set only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
                com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginTop(this.imageView, DeviceScreenUtil.calcContentHeight(0.4, 96));
        }
        // 0x5 is the event bit 0x1 or full rebind; a message-only change (0x2) skips this.
        if ((dirtyFlags & 0x5L) != 0) {
                com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter.setClickEvent(this.retryLayout, event, null);
        }
        // 0x6 is the message bit 0x2 or full rebind. After setEvent alone the flags are 0x1, so
        // the text is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, message);
        }
    }
    // Dirty bits: 0x1 event, 0x2 message, 0x4 full rebind.
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
