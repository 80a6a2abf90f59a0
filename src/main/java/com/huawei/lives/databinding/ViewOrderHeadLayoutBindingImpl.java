/*
 * Implements the order header binding. The constructor maps three views from the inflated root,
 * and setEvent records the LiveEvent, flags bit 0x1 and requests a rebind. executeBindings then
 * attaches the event as the logo's click handler whenever bit 0x1 or the invalidate bit 0x2 is
 * set. The title view is only located, never written.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;

public class ViewOrderHeadLayoutBindingImpl extends ViewOrderHeadLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1;

    static {
        // The title view is located by its id into index 2 of the bindings array rather than by a
        // binding tag; unlike the other two views, its tag is not cleared in the constructor.
        sViewsWithIds.put(R.id.tv_title, 2);
    }

    public ViewOrderHeadLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewOrderHeadLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);
        this.rootLayout.setTag(null);
        this.logoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind; setEvent uses bit 0x1, and executeBindings acts on
                // either.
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
        // Only id 44, the id setEvent reports through notifyPropertyChanged, is accepted; any
        // other id returns false.
        if (44 == variableId) {
            setEvent((LiveEvent) variable);
        } else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setEvent(@Nullable LiveEvent Event) {
        this.event = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveEvent Event = this.event;
        // For example, right after construction the flags are 0x2, so 0x2 & 0x3 is nonzero and the
        // logo receives the current event, even while it is still null.
        boolean arrayRes = (dirtyFlags & 0x3L) != 0;

        if (arrayRes) {
            ViewBindingAdapter.setClickEvent(this.logoView, Event, null);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
