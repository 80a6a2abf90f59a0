/*
 * Holds the views of one award list item together with its two bound variables, an AwardItem and
 * an AwardsViewModel. A subclass locates the views and passes them to the constructor, then fills
 * the two variables through its setters before binding.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.ui.model.award.AwardItem;
import com.huawei.lives.viewmodel.AwardsViewModel;
import com.huawei.lives.widget.award.AwardItemView;
import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class AwardListItemBinding extends ViewDataBinding {

    @NonNull
    public final EmuiTextView awardAttribution;

    @NonNull
    public final EmuiTextView awardClaim;

    @NonNull
    public final EmuiTextView awardTitle;

    @NonNull
    public final EmuiTextView awardExpireDate;

    @NonNull
    public final EmuiTextView awardFaceValue;

    @NonNull
    public final ConstraintLayout awardItemLayout;

    @NonNull
    public final ImageView awardLogo;

    @NonNull
    public final FrameLayout expandClickArea;

    @NonNull
    public final ImageView expandIcon;

    @NonNull
    public final AwardItemView awardItemView;

    @NonNull
    public final EmuiTextView unit;

    @NonNull
    public final EmuiTextView unitPoint;

    /**
     * In AwardListItemBindingImpl this is written by setItem, which also marks the item dirty and
     * notifies property id 7.
     */
    @Bindable
    public AwardItem mItem;

    /**
     * In AwardListItemBindingImpl this is written by setViewModel, which also marks the model
     * dirty and notifies property id 8.
     */
    @Bindable
    public AwardsViewModel mViewModel;

    /**
     * Stores the views exactly as passed, so the caller's argument order decides which view ends
     * up in which field.
     */
    public AwardListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, EmuiTextView awardAttribution,
            EmuiTextView awardClaim, EmuiTextView awardTitle, EmuiTextView awardExpireDate, EmuiTextView awardFaceValue,
            ConstraintLayout awardItemLayout, ImageView awardLogo, FrameLayout expandClickArea,
            ImageView expandIcon, AwardItemView awardItemView, EmuiTextView unit, EmuiTextView unitPoint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.awardAttribution = awardAttribution;
        this.awardClaim = awardClaim;
        this.awardTitle = awardTitle;
        this.awardExpireDate = awardExpireDate;
        this.awardFaceValue = awardFaceValue;
        this.awardItemLayout = awardItemLayout;
        this.awardLogo = awardLogo;
        this.expandClickArea = expandClickArea;
        this.expandIcon = expandIcon;
        this.awardItemView = awardItemView;
        this.unit = unit;
        this.unitPoint = unitPoint;
    }

}
