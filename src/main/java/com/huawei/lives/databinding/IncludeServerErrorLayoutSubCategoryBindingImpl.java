package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.lifeservice.basefunction.ui.homepage.view.CommonImageView;
import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.utils.DeviceScreenUtil;
import com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * Binds a mMessage and a retry mEvent into the sub-category server error layout. The mMessage drives
 * errorView and messageView, and the mEvent goes to retryLayout.
 */
public class IncludeServerErrorLayoutSubCategoryBindingImpl
    extends IncludeServerErrorLayoutSubCategoryBinding {

    @Nullable
    public static final IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // server_error_layout is resolved by id into slot 4, the value cast to retryLayout below.
        viewIds.put(R.id.server_error_layout, 4);
    }

    public IncludeServerErrorLayoutSubCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
        // The array has 5 slots, indices 0 to 4, matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                includes, viewIds));
    }
    public IncludeServerErrorLayoutSubCategoryBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (CommonImageView) bindings[1]
            , (LinearLayout) bindings[4]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[2]
            );
        this.errorView.setTag(null);
        this.imageView.setTag(null);
        this.retryLayout.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit, so the first pass applies
        // every binding, including the top margin.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the full-rebind bit already covers the mMessage
                // and mEvent blocks.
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
        // These ids must match the ones passed to notifyPropertyChanged in the setters. An unknown
        // id returns false and sets nothing.
        if (45 == variableId) {
            setMessage((String) variable);
        }
        else if (257 == variableId) {
            setEvent((LiveEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable LiveEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter called during binding sets fresh bits
            // for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String mMessage = this.mMessage;
        LiveEvent mEvent = this.mEvent;
        boolean messageIsNull = false;
        // 0 is View.VISIBLE, so errorView shows unless StringUtils.isEmpty reports the mMessage as
        // non-empty.
        int emptyTextVisibility = 0;

        // 0x5 means the mMessage changed or a full rebind is pending.
        if ((dirtyFlags & 0x5L) != 0) {
            boolean messageEmpty = StringUtils.isEmpty(mMessage);
            messageIsNull = mMessage == null;
            dirtyFlags |= messageEmpty ? 0x40L : 0x20L;
            dirtyFlags |= messageIsNull ? 0x10L : 0x8L;
            if (!messageEmpty) {
                emptyTextVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // a missing mMessage falls back to the generic loading failure text
            if (messageIsNull) {
                mMessage = this.messageView.getResources().getString(R.string.hw_loading_failure);
            }
            this.errorView.setVisibility(emptyTextVisibility);
            // Only null gets the fallback; an empty but non-null mMessage is set as is.
            TextViewBindingAdapter.setText(this.messageView, mMessage);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The margin is applied only on a full rebind; mMessage or mEvent changes do not
            // recompute it.
            CommonBindingAdapters.setLayoutMarginTop(this.imageView, DeviceScreenUtil.calcContentHeight(0.4, 96));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // 0x6 means the mEvent changed or a full rebind is pending. A null mEvent is passed on
            // unchanged.
            ViewBindingAdapter.setClickEvent(this.retryLayout, mEvent, null);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (count 0 in the constructor), so there is nothing to
        // react to.
        return false;
    }

    // dirty bits: 0x1 mMessage, 0x2 mEvent, 0x4 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
