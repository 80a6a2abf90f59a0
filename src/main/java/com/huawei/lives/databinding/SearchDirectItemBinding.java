/*
 * Holds the views of a direct search row (a leading icon, a content frame, a trailing icon, a
 * title and a subtitle) along with two bindable values: an associate view model and a direct
 * search item.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.model.DirectSearchItem;
import com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel;
import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class SearchDirectItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leadingIcon;

    @NonNull

    public final FrameLayout contentLayout;
    @NonNull
    public final ImageView trailingIcon;
    @NonNull
    public final EmuiTextView titleView;
    @NonNull
    public final EmuiTextView subtitleView;
    /**
     * Bindable, but this class declares no setter for it and no code here reads it.
     */
    @Bindable
    public SearchGuidAssociateViewModel mSearchGuidAssociateViewModel;
    /**
     * Bindable like the view model above; nothing in this class assigns or reads it.
     */
    @Bindable
    public DirectSearchItem mDirectSearchItem;

    /**
     * Views arrive as leading icon, content frame, trailing icon, title, subtitle. localFieldCount goes to
     * ViewDataBinding as its count of observed local fields.
     */
    public SearchDirectItemBinding(Object bindingComponent, View view, int localFieldCount, ImageView leadingIcon,
            FrameLayout contentLayout, ImageView trailingIcon, EmuiTextView titleView,
            EmuiTextView subtitleView) {
        super(bindingComponent, view, localFieldCount);
        this.leadingIcon = leadingIcon;
        this.contentLayout = contentLayout;
        this.trailingIcon = trailingIcon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
