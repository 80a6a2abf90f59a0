/*
 * Keeps the tip dialog's views in step with three inputs: a theme flag written through
 * `setSelected`, and the title and content strings. Each setter ORs its own bit into `mDirtyFlags`
 * under the lock, notifies observers of the property and requests a rebind. `executeBindings` then
 * swaps the bits out and updates only the views those bits cover. The theme flag chooses dark or
 * light text colours for both text views and backgrounds for the root layout and icon, while each
 * string goes only to its own text view.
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

public class TravelDialogTipsLayoutBindingImpl extends TravelDialogTipsLayoutBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are no id-only views, so `mapBindings` fills the four slots from the binding tags
        // alone.
        sViewsWithIds = null;
    }

    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Bits: 0x1 theme flag, 0x2 title, 0x4 content, 0x8 full rebind. It starts at -1 so a rebind
     * is pending before `invalidateAll` runs.
     */
    public long mDirtyFlags = -1L;

    public TravelDialogTipsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root layout at 0, icon at 1, content at 2 and title at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public TravelDialogTipsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapTextView) bindings[3]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[2]
            , (com.huawei.maps.commonui.view.MapImageView) bindings[1]
            );
        this.titleView.setTag(null);
        this.contentView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 8 is the full-rebind bit. It falls inside each of the 0x9, 0xa and 0xc masks, so
                // the first pass sets colours, backgrounds and both texts.
                mDirtyFlags = 8L;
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
        // The theme value arrives under the `isDark` id and is stored in `selected`. Unknown ids
        // store nothing and return false.
        if (BR.isDark == variableId) {
            setSelected((boolean) variable);
        }
        else if (BR.titleText == variableId) {
            setTitleText((java.lang.String) variable);
        }
        else if (BR.contentText == variableId) {
            setContentText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(boolean selected) {
        // The assignment happens outside the lock; only the dirty bit is guarded.
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isDark);
        super.requestRebind();
    }
    @Override
    public void setTitleText(@Nullable java.lang.String titleText) {
        this.titleText = titleText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.titleText);
        super.requestRebind();
    }
    @Override
    public void setContentText(@Nullable java.lang.String contentText) {
        this.contentText = contentText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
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
        // Swapping the flags to zero under the lock means a setter that races with this pass
        // schedules another pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = this.selected;
        java.lang.String titleText = this.titleText;
        int titleViewTextColor = 0;
        android.graphics.drawable.Drawable mboundView0AndroidDrawableScrollTipLayoutBgMboundView0ViewAndroidDrawableScrollTipLayoutBgDarkDrawable = null;
        android.graphics.drawable.Drawable iconViewAndroidDrawableTrvScrollTipIconBgIconViewAndroidDrawableTrvScrollTipIconBgDarkDrawable = null;
        int contentViewTextColor = 0;
        java.lang.String contentText = this.contentText;

        // 0x9 is the theme bit 0x1 or the full-rebind bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
            if (selected) {
                    dirtyFlags |= 0x20L | 0x80L | 0x200L | 0x800L;
            }
            else {
                    dirtyFlags |= 0x10L | 0x40L | 0x100L | 0x400L;
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Dark variants are used when `selected` is true and light variants otherwise; each
            // colour is resolved against its own view's context.
            if (selected) {
                    contentViewTextColor = getColorFromResource(this.contentView, R.color.hos_text_color_primary_dark);
                    titleViewTextColor = getColorFromResource(this.titleView, R.color.hos_text_color_primary_activated_dark);
                    mboundView0AndroidDrawableScrollTipLayoutBgMboundView0ViewAndroidDrawableScrollTipLayoutBgDarkDrawable = AppCompatResources.getDrawable(this.mboundView0.getContext(), R.drawable.travel_card_bg_dark24);
                    iconViewAndroidDrawableTrvScrollTipIconBgIconViewAndroidDrawableTrvScrollTipIconBgDarkDrawable = AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.travel_scroll_tip_icon_bg_dark);
            }
            else {
                    contentViewTextColor = getColorFromResource(this.contentView, R.color.hos_text_color_primary);
                    titleViewTextColor = getColorFromResource(this.titleView, R.color.hos_text_color_primary_activated);
                    mboundView0AndroidDrawableScrollTipLayoutBgMboundView0ViewAndroidDrawableScrollTipLayoutBgDarkDrawable = AppCompatResources.getDrawable(this.mboundView0.getContext(), R.drawable.travel_card_bg24);
                    iconViewAndroidDrawableTrvScrollTipIconBgIconViewAndroidDrawableTrvScrollTipIconBgDarkDrawable = AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.travel_scroll_tip_icon_bg);
            }
        }
        // Applied under the same 0x9 test as the computation, so the zero colours and null
        // drawables set above never reach the views.
        if ((dirtyFlags & 0x9L) != 0) {

            this.titleView.setTextColor(titleViewTextColor);
            this.contentView.setTextColor(contentViewTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, mboundView0AndroidDrawableScrollTipLayoutBgMboundView0ViewAndroidDrawableScrollTipLayoutBgDarkDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.iconView, iconViewAndroidDrawableTrvScrollTipIconBgIconViewAndroidDrawableTrvScrollTipIconBgDarkDrawable);
        }
        // 0xa is the title bit 0x2 or full rebind 0x8. Example: `setTitleText("A")` then
        // `setContentText("B")` before a pass leaves 0x6. Since 0x6 & 0x9 is zero, the colours
        // stay; 0x6 & 0xa and 0x6 & 0xc are both non-zero, so both texts are written in that one
        // pass.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        // 0xc is the content bit 0x4 or the full-rebind bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, contentText);
        }
    }
}
