/*
 * Shows a no-data view of an image and a text, writing the text when it changes and pushing the
 * image down by a computed top margin. setText marks bit 1 and invalidateAll marks bit 2;
 * executeBindings reads and clears the flags and applies the matching updates.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.lifeservice.basefunction.ui.homepage.view.CommonImageView;
import com.huawei.lives.utils.DeviceScreenUtil;
import com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.lives.widget.emui.EmuiTextView;

public class CommonNoDataBindingImpl extends CommonNoDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray        sViewsWithIds;
    @NonNull
    public final FrameLayout   rootLayout;
    @NonNull
    public final CommonImageView imageView;
    @NonNull
    public final EmuiTextView   textView;
    /**
     * The -1 start value is overwritten with 2 by invalidateAll in the constructor.
     */
    public       long           mDirtyFlags = -1L;

    public CommonNoDataBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes,
            sViewsWithIds));
    }

    static {
        sIncludes = null;
        // Both tables are null, so the three views are found by their binding tags alone, with no
        // ids or included layouts.
        sViewsWithIds = null;
    }

    public CommonNoDataBindingImpl(final DataBindingComponent bindingComponent, final View root,
        final Object[] bindings) {
        // The 0 means no observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (CommonImageView) bindings[1];
        this.imageView.setTag((Object) null);
        this.textView = (EmuiTextView) bindings[2];
        this.textView.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Any other id returns false and leaves the text unchanged.
        boolean handled = true;
        if (56 == variableId) {
            this.setText((String) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setText(@Nullable final String text) {
        this.text = text;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int mDirtyFlags, final Object o, final int mBoundTextViewDrawables) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final String text = this.text;
        // Mask 3 covers both bits; example: setText alone gives flags 1, so the text is written
        // and the margin step is skipped.
        final long textX = dirtyFlags & 3L;
        // The margin is set only when bit 2 is present, meaning on the first bind and after
        // invalidateAll, not when just the text changes.
        if ((dirtyFlags & 2L) != 0L) {
            CommonBindingAdapters.setLayoutMarginTop(this.imageView, DeviceScreenUtil.calcContentHeight(0.4, 120));
        }
        if (textX != 0L) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        super.requestRebind();
    }
}
