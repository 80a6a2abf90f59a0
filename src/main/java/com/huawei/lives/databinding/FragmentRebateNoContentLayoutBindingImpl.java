/*
 * Binds a text and a click event into the no-content layout. Setting either one stores it, marks a
 * dirty bit and requests a rebind, and executeBindings then pushes only the dirty values into the
 * views. Nothing here is observed, so onFieldChange never schedules work.
 */
package com.huawei.lives.databinding;

import android.text.method.LinkMovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.lifeservice.basefunction.ui.homepage.view.CommonImageView;
import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.widget.BR;

/**
 * 暂无内容提示Fragment布局
 */
public class FragmentRebateNoContentLayoutBindingImpl extends FragmentRebateNoContentLayoutBinding {

    @Nullable public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable public static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts. Only the image has no binding expression, so it is found
        // by id into slot 3, while slots 0 to 2 are tagged views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.server_error_image, 3);
    }

    /**
     * The bits are 0x1 for the click event, 0x2 for the text and 0x4 for a full pass. The flags
     * start with every bit set, and the constructor's invalidateAll narrows them to 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentRebateNoContentLayoutBindingImpl(@Nullable final DataBindingComponent bindingComponent,
                                                    @NonNull final View root) {
        // mapBindings fills four slots: 0 is the root RelativeLayout, 1 the content LinearLayout,
        // 2 the text and 3 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FragmentRebateNoContentLayoutBindingImpl(
            final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Zero local fields, because nothing here is observed.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (CommonImageView) bindings[3]
                , (LinearLayout) bindings[1]
                , (RelativeLayout) bindings[0]
        );
        contentText.setTag(null);
        contentLayout.setTag(null);
        rootLayout.setTag(null);
        setRootTag(root);
        // Starts a full pass so the movement method is installed even if no text or event is ever
        // set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Two variable ids are accepted: the click event id and 214 for the text.
        if (BR.clickEvent == variableId) {
            setClickEvent((LiveEvent)variable);
        } else if (214 == variableId) {
            setText((CharSequence)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(@Nullable final CharSequence text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(214);
        super.requestRebind();
    }

    public void setClickEvent(@Nullable final LiveEvent clickEvent) {
        this.clickEvent = clickEvent;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickEvent);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object observableObj, final int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveEvent clickEvent = this.clickEvent;
        CharSequence text = this.text;

        // 0x6 covers both a text change and a full pass.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.contentText, text);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // LinkMovementMethod makes link spans in the text respond to taps; one shared instance
            // is set, and only on a full pass.
            com.huawei.lives.databindings.bindingadapters.TextViewBindingAdapter.setMovementMethod(this.contentText, LinkMovementMethod.getInstance());
        }
        // 0x5 covers a click-event change or a full pass; the event is attached to the whole
        // content layout, not only to the text.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setClickEvent(this.contentLayout, clickEvent, null);
        }
    }
}
