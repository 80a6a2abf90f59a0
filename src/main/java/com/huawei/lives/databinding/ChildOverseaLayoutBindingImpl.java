/*
 * Shows upperText and lowerText in two text views and attaches liveEvent as the click handler of
 * the lower one. Each setter stores its value, sets one dirty bit, notifies listeners and requests
 * a rebind; executeBindings then writes only the views whose bits are set. No observable fields
 * are registered, so onFieldChange never reports a change.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.widget.emui.EmuiTextView;

public class ChildOverseaLayoutBindingImpl extends ChildOverseaLayoutBinding {
    @NonNull
    public final EmuiTextView   upperTextView;
    @NonNull
    public final EmuiTextView   lowerTextView;
    /**
     * Bits: 1 liveEvent, 2 upperText, 4 lowerText, 8 full invalidation; the constructor's
     * invalidateAll replaces the -1 start value with 8.
     */
    public       long           mDirtyFlags = -1L;

    public ChildOverseaLayoutBindingImpl(@Nullable final DataBindingComponent bindingComponent,
        @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4
            , sIncludes, sViewsWithIds));
    }

    public ChildOverseaLayoutBindingImpl(final DataBindingComponent bindingComponent, final View root,
        final Object[] bindings) {
        // The 0 means no observable local fields; bindings[3] is the content layout found by id,
        // whose tag is left as is, while the tagged views below are cleared.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (LinearLayout) bindings[3]);
        this.rootLayout.setTag((Object) null);
        this.upperTextView = (EmuiTextView) bindings[1];
        this.upperTextView.setTag((Object) null);
        this.lowerTextView = (EmuiTextView) bindings[2];
        this.lowerTextView.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Nullable
    public static final ViewDataBinding.IncludedLayouts    sIncludes;
    @Nullable
    public static final android.util.SparseIntArray        sViewsWithIds;
    static {
        // There are no included layouts; only the content view is located by id, in slot 3 of the
        // 4 slots. The static block runs at class load, before any constructor reads these tables.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.child_layout_content, 3);
    }

    @Override
    public void setLiveEvent(@Nullable final LiveEvent LiveEvent) {
        this.liveEvent = LiveEvent;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(259);
        super.requestRebind();
    }

    @Override
    public void setUpperText(@Nullable final String text) {
        this.upperText = text;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLowerText(@Nullable final String text) {
        this.lowerText = text;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // With no nested bindings, pending work depends only on the own flags.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int mDirtyFlags, final Object o, final int mBoundTextViewDrawables) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean handled = true;
        if (259 == variableId) {
            this.setLiveEvent((LiveEvent) variable);
        } else if (25 == variableId) {
            this.setUpperText((String) variable);
        } else if (24 == variableId) {
            this.setLowerText((String) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        // Flags are taken and cleared under the lock so a setter racing with this pass sets fresh
        // bits for the next rebind.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LiveEvent liveEvent = this.liveEvent;
        String upperText = this.upperText;
        // Each mask includes bit 8, so a full invalidation rewrites everything; example: after
        // setUpperText alone the flags are 2, which passes the 10 test and fails 12 and 9, so only
        // upperTextView changes.
        long liveEventX = dirtyFlags & 9L;
        final String lowerText = this.lowerText;
        final long lowerTextX = dirtyFlags & 12L;
        if ((dirtyFlags & 10L) != 0L) {
            TextViewBindingAdapter.setText(this.upperTextView, upperText);
        }
        if (lowerTextX != 0L) {
            TextViewBindingAdapter.setText(this.lowerTextView, lowerText);
        }
        if (liveEventX != 0L) {
            ViewBindingAdapter.setClickEvent(this.lowerTextView, liveEvent, null);
        }
    }
}
