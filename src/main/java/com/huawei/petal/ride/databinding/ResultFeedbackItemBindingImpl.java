/*
 * Styles one result-feedback item for light or dark mode. setDark stores the flag and marks it
 * dirty, and executeBindings then sets itemText's color and the layout's background selector from
 * it. The layout has no includes and no id-only views, so the binding holds just three tagged
 * views.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class ResultFeedbackItemBindingImpl extends ResultFeedbackItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = null;
    }

    /**
     * Bits: 0x1 dark, 0x2 full invalidation.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayout mboundView0;

    public ResultFeedbackItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewsWithIds));
    }

    public void setDark(boolean isDark) {
        this.mIsDark = isDark;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isDark);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean isDark;
        Drawable itemDrawable;
        int itemTextColorId;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        isDark = this.mIsDark;
        // A dark change and a full invalidation trigger the same work: the primary or primary-dark
        // text color and the matching selector drawable.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= isDark ? 0x8L : 0x4L;
                dirtyFlags |= isDark ? 0x20L : 0x10L;
            }

            itemTextColorId = getColorFromResource(this.itemText, isDark ? R.color.hos_text_color_primary_dark : R.color.hos_text_color_primary);
            itemDrawable = AppCompatResources.getDrawable(isDark ? this.layout.getContext() :
                    this.layout.getContext(), isDark ? R.drawable.click_result_feedback_selector_dark : R.drawable.click_result_feedback_selector);
        } else {
            itemDrawable = null;
            itemTextColorId = 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.itemText.setTextColor(itemTextColorId);
            ViewBindingAdapter.setBackground(this.layout, itemDrawable);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nothing is nested, so only this binding's own bits decide.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2 makes the next pass reapply both the color and the background.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.isDark == variableId) {
            setDark((boolean) value);
            return true;
        }
        return false;
    }

    public ResultFeedbackItemBindingImpl(DataBindingComponent component, View view, Object[] objs) {
        // There are no observable fields (local field count 0); objs[0] is the root, objs[1] the
        // layout and objs[2] the text view.
        super(component, view, 0, (MapCustomTextView) objs[2],
                (LinearLayout) objs[1]);

        this.itemText.setTag(null);
        this.mboundView0 = (LinearLayout) objs[0];
        this.mboundView0.setTag(null);
        this.layout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int boundIndex, Object innerObj, int flag) {
        // With no observed fields there is nothing to react to.
        return false;
    }

}
