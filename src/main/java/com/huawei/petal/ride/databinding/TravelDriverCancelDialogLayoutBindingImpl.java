/*
 * Applies four inputs to the driver-cancel dialog, a theme flag and three strings, each tracked by
 * its own bit in `mDirtyFlags`. Setters store the value, set the bit under the lock, notify
 * observers and request a rebind. `executeBindings` takes and clears the bits. When the theme or
 * full-rebind bit is set, it recolours all three text views and swaps the card background. It
 * writes each string to its view only when that string's bit or the full-rebind bit is set,
 * sending the title to `cancelTitle`, the subtitle to `desView` and the message to `tipView`.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class TravelDriverCancelDialogLayoutBindingImpl extends TravelDriverCancelDialogLayoutBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Bits: 0x1 theme, 0x2 message, 0x4 title, 0x8 subtitle, 0x10 full rebind. It starts at -1 so
     * a rebind is pending before `invalidateAll` runs.
     */
    public long mDirtyFlags = -1L;

    public TravelDriverCancelDialogLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root layout at 0, `tipView` at 1, `desView` at 2 and `cancelTitle` at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public TravelDriverCancelDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapTextView) bindings[3]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[2]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[1]
            );
        this.cancelTitle.setTag(null);
        this.desView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tipView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 16 (0x10) falls inside every mask below (0x11, 0x12, 0x14 and 0x18), so the next
                // pass updates all views.
                mDirtyFlags = 16L;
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
        // The theme arrives under `isDark` and the subtitle under the `contentText` id, while the
        // message and title use their own ids. Unknown ids store nothing and return false.
        if (BR.isDark == variableId) {
            setSelected((boolean) variable);
        }
        else if (BR.messageText == variableId) {
            setMessageText((java.lang.String) variable);
        }
        else if (BR.titleText == variableId) {
            setTitleText((java.lang.String) variable);
        }
        else if (BR.contentText == variableId) {
            setSubtitleText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isDark);
        super.requestRebind();
    }
    public void setMessageText(@Nullable java.lang.String messageText) {
        this.messageText = messageText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.messageText);
        super.requestRebind();
    }
    public void setTitleText(@Nullable java.lang.String titleText) {
        this.titleText = titleText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.titleText);
        super.requestRebind();
    }
    public void setSubtitleText(@Nullable java.lang.String subtitleText) {
        this.subtitleText = subtitleText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Observers of `contentText` are notified, matching the id that `setVariable` uses for
        // this value.
        notifyPropertyChanged(BR.contentText);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to zero under the lock keeps changes made during the pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = this.selected;
        java.lang.String messageText = this.messageText;
        int cancelTitleAndroidColorColorControlActivatedCancelTitleViewAndroidColorColorControlActivated = 0;
        int desViewAndroidColorColorControlActivatedTipViewAndroidColorColorControlActivated = 0;
        int tipViewAndroidColorColorControlActivatedTipViewAndroidColorColorControlActivated = 0;
        android.graphics.drawable.Drawable mboundView0AndroidDrawableCardBgDarkMboundView0ViewAndroidDrawableCardBgDrawable = null;
        java.lang.String titleText = this.titleText;
        java.lang.String subtitleText = this.subtitleText;

        // 0x11 is the theme bit 0x1 or the full-rebind bit 0x10.
        if ((dirtyFlags & 0x11L) != 0) {
            if (selected) {
                    dirtyFlags |= 0x40L | 0x100L | 0x400L | 0x1000L;
            }
            else {
                    dirtyFlags |= 0x20L | 0x80L | 0x200L | 0x800L;
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // When `selected` is true, all three texts take dark colours and the root takes the
            // dark card drawable; otherwise they take the light ones. The title uses the activated
            // primary colour and the other two the plain primary colour.
            if (selected) {
                    cancelTitleAndroidColorColorControlActivatedCancelTitleViewAndroidColorColorControlActivated = getColorFromResource(this.cancelTitle, R.color.hos_text_color_primary_activated_dark);
                    desViewAndroidColorColorControlActivatedTipViewAndroidColorColorControlActivated = getColorFromResource(this.desView, R.color.hos_text_color_primary_dark);
                    tipViewAndroidColorColorControlActivatedTipViewAndroidColorColorControlActivated = getColorFromResource(this.tipView, R.color.hos_text_color_primary_dark);
                    mboundView0AndroidDrawableCardBgDarkMboundView0ViewAndroidDrawableCardBgDrawable = AppCompatResources.getDrawable(this.mboundView0.getContext(), R.drawable.hos_card_bg_dark);
            }
            else {
                    cancelTitleAndroidColorColorControlActivatedCancelTitleViewAndroidColorColorControlActivated = getColorFromResource(this.cancelTitle, R.color.hos_text_color_primary_activated);
                    desViewAndroidColorColorControlActivatedTipViewAndroidColorColorControlActivated = getColorFromResource(this.desView, R.color.hos_text_color_primary);
                    tipViewAndroidColorColorControlActivatedTipViewAndroidColorColorControlActivated = getColorFromResource(this.tipView, R.color.hos_text_color_primary);
                    mboundView0AndroidDrawableCardBgDarkMboundView0ViewAndroidDrawableCardBgDrawable = AppCompatResources.getDrawable(this.mboundView0.getContext(), R.drawable.hos_card_bg);
            }
        }
        // Uses the same 0x11 test as above, so the zero colours and null drawable set as defaults
        // are never applied.
        if ((dirtyFlags & 0x11L) != 0) {

            this.cancelTitle.setTextColor(cancelTitleAndroidColorColorControlActivatedCancelTitleViewAndroidColorColorControlActivated);
            this.desView.setTextColor(desViewAndroidColorColorControlActivatedTipViewAndroidColorColorControlActivated);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, mboundView0AndroidDrawableCardBgDarkMboundView0ViewAndroidDrawableCardBgDrawable);
            this.tipView.setTextColor(tipViewAndroidColorColorControlActivatedTipViewAndroidColorColorControlActivated);
        }
        // 0x14 is the title bit 0x4 or the full-rebind bit. Example: `setTitleText` then
        // `setSelected` before a pass gives 0x5. Both 0x5 & 0x11 and 0x5 & 0x14 are non-zero, so
        // colours and title change; 0x5 & 0x18 and 0x5 & 0x12 are zero, so the `desView` and
        // `tipView` texts stay.
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelTitle, titleText);
        }
        // 0x18 is the subtitle bit 0x8 or the full-rebind bit 0x10.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desView, subtitleText);
        }
        // 0x12 is the message bit 0x2 or the full-rebind bit 0x10.
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipView, messageText);
        }
    }
}
