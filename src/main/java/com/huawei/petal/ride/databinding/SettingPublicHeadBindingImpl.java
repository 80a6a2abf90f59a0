/*
 * Binds a settings header: dark picks light or dark close and share icons, visible shows or
 * removes the share button, and text fills the title. Each setter stores its value, sets its dirty
 * bit, notifies property observers and requests a rebind. executeBindings swaps the bits out under
 * the lock and updates only the views whose bit, or the full-rebind bit 0x10, is set. Until a
 * setter runs, the constructor's full rebind applies defaults: light icons, a gone share button
 * and a null title.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class SettingPublicHeadBindingImpl extends SettingPublicHeadBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // 0x1: dark, 0x2: visible, 0x8: text, 0x10: full rebind
    public long mDirtyFlags = -1L;

    public SettingPublicHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public SettingPublicHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] viewsBindings) {
        // All four views are found through binding tags: the container root in slot 0, then close
        // button, share button and title in slots 1 to 3.
        super(bindingComponent, root, 0, (View) viewsBindings[1], (RelativeLayout) viewsBindings[0],
            (View) viewsBindings[2], (MapCustomTextView) viewsBindings[3]);
        this.closeButton.setTag(null);
        this.container.setTag(null);
        this.shareButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x10, so a full rebind refreshes all three
            // outputs.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableID, @Nullable Object variable) {
        // Boolean variables are cast and unboxed, so dark, visible and selected need a non-null
        // Boolean; unknown ids return false so the caller can tell this layout lacks the variable.
        boolean variableSet = true;
        if (BR.dark == variableID) {
            setDark((Boolean) variable);
        } else if (BR.visible == variableID) {
            setVisible((Boolean) variable);
        } else if (BR.selected == variableID) {
            setSelected((Boolean) variable);
        } else if (BR.text == variableID) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSelected(boolean Selected) {
        // Only stores the value: no dirty bit, notification or rebind follows, and executeBindings
        // never reads selected.
        this.selected = Selected;
    }

    @Override
    public void setDark(boolean Dark) {
        this.dark = Dark;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dark);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    public void setVisible(boolean Visible) {
        this.visible = Visible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean Dark = this.dark;
        Drawable closeButtonAndroidDrawableIcon = null;
        Drawable shareButtonAndroidDrawableIcon = null;
        boolean Visible = this.visible;
        int viewVisibleViewVisibleViewGoneViewVisible = 0;
        String Text = this.text;

        // 0x11 matches dark or a full rebind, so the icons reload only then. Example: setText
        // alone sets 0x8, and 0x8 & 0x11 is 0, so no drawable is loaded.
        if ((dirtyFlags & 0x11L) != 0) {


            if ((dirtyFlags & 0x11L) != 0) {
                if (Dark) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
            }

            shareButtonAndroidDrawableIcon = AppCompatResources.getDrawable(shareButton.getContext(), Dark ? R.drawable.ic_webview_share_dark : R.drawable.ic_share_view_share);
            closeButtonAndroidDrawableIcon = AppCompatResources.getDrawable(closeButton.getContext(), Dark ? R.drawable.hos_ic_close_dark : R.drawable.hos_ic_close);
        }

        if ((dirtyFlags & 0x12L) != 0) {


            if ((dirtyFlags & 0x12L) != 0) {
                if (Visible) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // GONE rather than INVISIBLE, so a hidden share button frees its space in the header.
            viewVisibleViewVisibleViewGoneViewVisible = Visible ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x11L) != 0) {

            ViewBindingAdapter.setBackground(this.closeButton, closeButtonAndroidDrawableIcon);
            ViewBindingAdapter.setBackground(this.shareButton, shareButtonAndroidDrawableIcon);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.shareButton.setVisibility(viewVisibleViewVisibleViewGoneViewVisible);
        }
        // 0x18 matches text or a full rebind; a null Text is passed to the adapter as it is.
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, Text);
        }
    }
}
