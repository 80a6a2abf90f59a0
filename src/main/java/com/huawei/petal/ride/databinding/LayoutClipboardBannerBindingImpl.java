/*
 * Drives the clipboard banner from three tracked variables. setDark, setExpanded and setBannerText
 * each set their own bit in mDirtyFlags (0x1, 0x2, 0x4) and request a rebind, while invalidateAll
 * sets the full-rebind bit 0x10. executeBindings snapshots and clears the flags under the lock,
 * then tests one mask per variable, each combined with 0x10, so only views tied to a changed
 * variable are rewritten. Dark picks the icon and card background, expanded switches between the
 * list and the collapsed views, and the banner text goes into the action text.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.uikit.hwrecyclerview.widget.HwRecyclerView;

public class LayoutClipboardBannerBindingImpl extends LayoutClipboardBannerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // pending changes: bits 0-2 for dark, expanded and bannerText, bit 4 for a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // clipboard_banner_text is looked up by id into slot 4, so unlike the other views it has
        // no binding tag to clear.
        sViewsWithIds.put(R.id.clipboard_banner_text, 4);
    }

    public LayoutClipboardBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public LayoutClipboardBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the root ConstraintLayout itself is slot 0 and becomes bannerLayout; slots 1 to 3
        // are the icon, the action text and the list.
        super(bindingComponent, root, 0
            , (MapImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (MapCustomTextView) bindings[4]
            , (HwRecyclerView) bindings[3]
            , (MapCustomTextView) bindings[2]
            );
        this.bannerIcon.setTag(null);
        this.bannerLayout.setTag(null);
        this.bannerList.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value so the first pass runs every block through
                // the shared 0x10 bit.
                mDirtyFlags = 0x10L;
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
        // The casts unbox, so a null for dark, expanded or mode throws; bannerText may be null.
        if (BR.dark == variableId) {
            setDark((boolean) variable);
        }
        else if (BR.expanded == variableId) {
            setExpanded((boolean) variable);
        }
        else if (BR.bannerText == variableId) {
            setBannerText((String) variable);
        }
        else if (BR.mode == variableId) {
            setMode((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDark(boolean dark) {
        this.dark = dark;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dark);
        super.requestRebind();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.expanded);
        super.requestRebind();
    }

    public void setBannerText(@Nullable String bannerText) {
        this.bannerText = bannerText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bannerText);
        super.requestRebind();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dark = this.dark;
        boolean expanded = this.expanded;
        String bannerText = this.bannerText;
        Drawable iconDrawable = null;
        Drawable background;

        // 0x11 is the dark bit plus the full-rebind bit. Example: setDark(true) alone leaves 0x1,
        // so only the icon drawable and card background are recomputed, and the 0x12 and 0x14
        // blocks are skipped.
        if ((dirtyFlags & 0x11L) != 0) {
                    if (dark) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }

                iconDrawable = AppCompatResources.getDrawable(this.bannerIcon.getContext(), ((dark) ? (R.drawable.explore_suggest_icon_dark) : (R.drawable.explore_suggest_icon)));

                background = AppCompatResources.getDrawable(this.bannerLayout.getContext(), ((dark) ? (R.drawable.hos_card_bg_dark) : (R.drawable.hos_card_bg)));
        }
        else {
                background = null;
        }

        // collapsedVisibility starts at 0, which is View.VISIBLE, and changes only when expanded
        // is true.
        int collapsedVisibility = 0;
        int listVisibility;
        if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= expanded ? 0x100L : 0x80L;

                boolean collapsed = !expanded;
                // Example: expanded true gives the list VISIBLE and the icon and action text GONE;
                // expanded false gives the reverse.
                listVisibility = ((expanded) ? (View.VISIBLE) : (View.GONE));

                    if ((dirtyFlags & 0x12L) != 0) {
                            dirtyFlags |= collapsed ? 0x40L : 0x20L;
                    }

                if (!collapsed) {
                    collapsedVisibility = View.GONE;
                }
        }
        else {
                listVisibility = 0;
        }

        if ((dirtyFlags & 0x11L) != 0) {
                        ImageViewBindingAdapter.setImageDrawable(this.bannerIcon, iconDrawable);
                        ViewBindingAdapter.setBackground(this.bannerLayout, background);
        }
        // The icon and action text share collapsedVisibility, so they always show or hide
        // together, opposite to the list.
        if ((dirtyFlags & 0x12L) != 0) {
            this.bannerIcon.setVisibility(collapsedVisibility);
            this.bannerList.setVisibility(listVisibility);
            this.actionText.setVisibility(collapsedVisibility);
        }
        // 0x14 is the bannerText bit plus the full-rebind bit. The text is set on actionText, and
        // a null string is passed to the adapter as is.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.actionText, bannerText);
        }
    }

}
