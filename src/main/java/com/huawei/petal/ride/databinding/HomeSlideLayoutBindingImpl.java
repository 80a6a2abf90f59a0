/*
 * Applies HomeSlideLayoutBinding's three flags to its views. darkTheme picks the background
 * drawable and shadow of clickableLayout, while expanded and showContent together decide whether
 * scrollLayout is shown. Each setter ORs a bit into mDirtyFlags (0x1 darkTheme, 0x2 showContent,
 * 0x4 expanded, 0x8 full rebind) and requests a rebind. executeBindings snapshots and clears the
 * bits and updates only the views whose inputs changed. No observable object is watched, so
 * onFieldChange never triggers work.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.commonui.view.ClickableFrameLayout;
import com.huawei.maps.commonui.view.MapScrollLayout;
import com.huawei.maps.commonui.viewextend.ShadowBindingAdapter;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class HomeSlideLayoutBindingImpl extends HomeSlideLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views located by id go to slots 2 to 4 of the 5-slot array; slots 0 and 1 come from
        // tagged views.
        sViewsWithIds.put(R.id.theme_view, 2);
        sViewsWithIds.put(R.id.theme_item, 3);
        sViewsWithIds.put(R.id.fragment_list, 4);
    }

    public HomeSlideLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public HomeSlideLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no object is observed. The array order is scrollLayout 0,
        // clickableLayout 1, themeView 2, themeItem 3 and fragmentContainer 4.
        super(bindingComponent, root, 0, (ClickableFrameLayout) bindings[1], (FrameLayout) bindings[4], (MapScrollLayout) bindings[0], (View) bindings[3], (FrameLayout) bindings[2]);
        this.clickableLayout.setTag(null);
        this.scrollLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of both the 0x9 and 0xe masks, so one full invalidation rebinds every
            // view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.isDark == variableId) {
            setDarkTheme((Boolean) variable);
        } else if (BR.showContent == variableId) {
            setShowContent((Boolean) variable);
        } else if (BR.expanded == variableId) {
            setExpanded((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDarkTheme(boolean DarkTheme) {
        this.mDarkTheme = DarkTheme;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isDark);
        super.requestRebind();
    }

    @Override
    public void setShowContent(boolean ShowContent) {
        this.mShowContent = ShowContent;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showContent);
        super.requestRebind();
    }

    public void setExpanded(boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.expanded);
        super.requestRebind();
    }

    /**
     * Nothing is registered for observation, so there is never a field change to handle.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter racing with this pass schedules a new
        // pass and its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean darkTheme = mDarkTheme;
        Drawable clickableLayoutBackground = null;
        boolean showContent = mShowContent;
        boolean expanded = mExpanded;
        int showContentVisibility = 0;
        int scrollLayoutVisibility = 0;

        // 0x9 is darkTheme or full rebind. True selects the dark fragment background; false
        // selects the default map background.
        if ((dirtyFlags & 0x9L) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (darkTheme) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            clickableLayoutBackground = AppCompatResources.getDrawable(clickableLayout.getContext(), darkTheme ? R.drawable.map_fragment_bg_dark : R.drawable.map_bg_drawable);
        }
        // 0xe covers showContent, expanded and full rebind. Bit 0x40 is set in the local copy only
        // when expanded is false, and it gates the showContent calculation below.
        if ((dirtyFlags & 0xeL) != 0) {
            if (expanded) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        }
        // Reached only when expanded is false, so showContent only affects visibility in that
        // case.
        if ((dirtyFlags & 0x40L) != 0) {
            if ((dirtyFlags & 0x40L) != 0) {
                if (showContent) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            showContentVisibility = showContent ? View.VISIBLE : View.GONE;
        }
        // Example: expanded false with showContent false gives GONE; expanded false with
        // showContent true gives VISIBLE.
        if ((dirtyFlags & 0xeL) != 0) {
            // an expanded layout is always hidden
            scrollLayoutVisibility = expanded ? View.GONE : showContentVisibility;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdapter.setBackground(this.clickableLayout, clickableLayoutBackground);
            // The shadow follows the same darkTheme flag as the background; getDimension converts
            // dp_24 to pixels.
            ShadowBindingAdapter.applyShadow(this.clickableLayout, darkTheme, this.clickableLayout.getResources().getDimension(R.dimen.dp_24));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.scrollLayout.setVisibility(scrollLayoutVisibility);
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
