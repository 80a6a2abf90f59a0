/*
 * Holds fixed references to the eight views of a business ranking item: two constraint layouts, an
 * image, four texts and a divider. No bindable variables are declared, so data reaches these views
 * only through the references.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class SearchItemBusinessRankingsBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final EmuiTextView numberText;
    @NonNull
    public final EmuiTextView subheadText;
    @NonNull
    public final EmuiTextView tagText;
    @NonNull
    public final EmuiTextView titleText;
    @NonNull
    public final View divider;
    /**
     * The argument order is not the slot order. The subclass passes slot 2 as contentLayout and
     * slot 0 as rootLayout, so changing either side means changing the other to match.
     */
    public SearchItemBusinessRankingsBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout contentLayout, ConstraintLayout rootLayout, AppCompatImageView imageView, EmuiTextView numberText, EmuiTextView subheadText, EmuiTextView tagText, EmuiTextView titleText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.numberText = numberText;
        this.subheadText = subheadText;
        this.tagText = tagText;
        this.titleText = titleText;
        this.divider = divider;
    }
}
