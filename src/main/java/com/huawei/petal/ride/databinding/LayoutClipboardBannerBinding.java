/*
 * Declares the views and bindable state of the clipboard banner. The views are an icon, the card
 * layout, two text views and a list. The variables dark, expanded, mode and the banner text are
 * turned by the generated subclass into backgrounds, visibility and text.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.uikit.hwrecyclerview.widget.HwRecyclerView;

public abstract class LayoutClipboardBannerBinding extends ViewDataBinding {
    @NonNull
    public final MapImageView bannerIcon;

    @NonNull
    public final ConstraintLayout bannerLayout;

    @NonNull
    public final MapCustomTextView clipboardBannerText;

    @NonNull
    public final HwRecyclerView bannerList;

    @NonNull
    public final MapCustomTextView actionText;

    /**
     * Nullable text that the subclass writes into actionText.
     */
    @Bindable
    public String bannerText;

    @Bindable
    public boolean dark;

    /**
     * Chooses between showing the list and showing the collapsed icon and action text.
     */
    @Bindable
    public boolean expanded;

    @Bindable
    public int mode;

    public LayoutClipboardBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MapImageView bannerIcon
        , ConstraintLayout bannerLayout
        , MapCustomTextView clipboardBannerText
        , HwRecyclerView bannerList
        , MapCustomTextView actionText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerIcon = bannerIcon;
        this.bannerLayout = bannerLayout;
        this.clipboardBannerText = clipboardBannerText;
        this.bannerList = bannerList;
        this.actionText = actionText;
    }

    /**
     * Implemented by the subclass, which records the change and requests a rebind.
     */
    public abstract void setDark(boolean dark);
}
