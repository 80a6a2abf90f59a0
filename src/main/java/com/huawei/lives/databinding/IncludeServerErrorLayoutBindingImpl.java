/*
 * Binds the server-error layout. setMessage and setEvent store a value, set a dirty bit and
 * request a rebind. executeBindings turns the message into the message text and the visibility of
 * errorView, and the event into the retry layout's click handler. A null message is replaced by a
 * string resource, and the error view is shown only when StringUtils.isEmpty reports the message
 * empty. A full rebind also sets the image's top margin.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lives.R;
import com.huawei.lives.utils.DeviceScreenUtil;

public class IncludeServerErrorLayoutBindingImpl extends IncludeServerErrorLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The content layout is found by id into slot 4; slots 0 to 3 come from binding tags.
        sViewsWithIds.put(R.id.server_error_layout, 4);
    }

    public IncludeServerErrorLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public IncludeServerErrorLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 3 error text, 1 image, 4 content layout, 0 retry layout (the root) and 2
        // message text.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (com.huawei.lifeservice.basefunction.ui.homepage.view.CommonImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
        );
        this.errorView.setTag(null);
        this.imageView.setTag(null);
        this.retryLayout.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full rebind is bit 0x4; the message and event bits are 0x1 and 0x2.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Message uses id 45 and event id 257; any other id returns false.
        if (45 == variableId) {
            setMessage((java.lang.String) variable);
        } else if (257 == variableId) {
            setEvent((com.huawei.lives.databindings.event.LiveEvent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMessage(@Nullable java.lang.String Message) {
        this.mMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setEvent(@Nullable com.huawei.lives.databindings.event.LiveEvent Event) {
        this.mEvent = Event;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed in one locked step, so a concurrent setter's bit survives for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String message = mMessage;
        com.huawei.lives.databindings.event.LiveEvent event = mEvent;
        java.lang.String messageMessageViewResourcesGetStringErrorView = null;
        boolean messageEmpty = false;
        boolean messageNull = false;
        int visibleErrorViewVISIBLEErrorViewGONE = 0;

        // Mask 0x5 is message (0x1) or full rebind (0x4). The empty and null checks run only then,
        // and their results drive the visibility and text chosen below.
        if ((dirtyFlags & 0x5L) != 0) {
            messageEmpty = com.huawei.skytone.framework.utils.StringUtils.isEmpty(message);
            messageNull = message == null;
            if ((dirtyFlags & 0x5L) != 0) {
                if (messageEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (messageNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

        }

        if ((dirtyFlags & 0x4L) != 0) {
            // The margin reads no variable, so it is applied only on a full rebind.
            com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginTop(this.imageView, DeviceScreenUtil.calcContentHeight(0.4, 120));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // errorView becomes VISIBLE only when isEmpty returned true, and GONE otherwise.
            visibleErrorViewVISIBLEErrorViewGONE = (messageEmpty) ? android.view.View.VISIBLE : android.view.View.GONE;
            // Null is the only case that swaps in the hw_loading_failure text; any non-null
            // message, even an empty one, is shown as given. For example, setMessage(null) leaves
            // the flags at 0x1; 0x1 & 0x5 is not 0, so messageNull is true and the resource text
            // is used.
            messageMessageViewResourcesGetStringErrorView = (messageNull) ? this.messageView.getResources().getString(R.string.hw_loading_failure) : message;
        }

        // 0x6 is event (0x2) or full rebind, so a message change alone does not rewire the retry
        // click.
        if ((dirtyFlags & 0x6L) != 0) {
            com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter.setClickEvent(this.retryLayout, event, null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Visibility and text are written together under the same 0x5 mask, using the values
            // computed above.
            this.errorView.setVisibility(visibleErrorViewVISIBLEErrorViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, messageMessageViewResourcesGetStringErrorView);
        }
    }
    // Dirty bits: 0x1 message, 0x2 event, 0x4 full rebind; higher bits record the message branches.
    public long mDirtyFlags = 0xffffffffffffffffL;
}
