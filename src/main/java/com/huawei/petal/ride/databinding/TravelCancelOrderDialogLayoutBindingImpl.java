/*
 * Concrete cancel-order dialog binding driven by two flags. selected chooses dark or light colours
 * for all four texts, the divider and the root layout's card background, while preCar chooses
 * which of two string sets fills the title, content and both buttons. Setters OR bit 0x1 or 0x2
 * into mDirtyFlags, notify the property and request a rebind. executeBindings snapshots and clears
 * the bits, computes values for each group whose mask matches, then writes them to views.
 * invalidateAll sets bit 0x4, shared by both masks, and the constructor calls it last.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class TravelCancelOrderDialogLayoutBindingImpl extends TravelCancelOrderDialogLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no ID map, mapBindings fills all 6 slots without any ID lookups.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * The divider has no field in the base class; this one receives its background colour in
     * executeBindings.
     */
    @NonNull
    public final android.view.View divider;

    // 0x1: selected changed, 0x2: preCar changed, 0x4: full rebind requested
    public long mDirtyFlags = -1L;

    public TravelCancelOrderDialogLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot order: 0 root layout, 1 title, 2 content, 3 negative text, 4 divider, 5 confirm
        // text, as the casts below show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public TravelCancelOrderDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapTextView) bindings[2]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[3]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[5]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[1]
            );
        this.tvContent.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (android.view.View) bindings[4];
        this.divider.setTag(null);
        this.tvNegative.setTag(null);
        this.tvConfirm.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the -1 start value so that only the full-rebind bit remains; 0x4
                // passes both the 0x5 and 0x6 masks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the 0x4 left by the constructor's invalidateAll
        // before the first pass.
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
        if (BR.h0 == variableId) {
            // Null or non-Boolean arguments fail on the unboxing cast, and unknown IDs return
            // false.
            setSelected((boolean) variable);
        }
        else if (BR.O0 == variableId) {
            setPreCar((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(boolean selected) {
        // Both setters keep the same order: store the value, set the bit under the lock, notify
        // observers of the bindable property, then request a rebind.
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.h0);
        super.requestRebind();
    }
    @Override
    public void setPreCar(boolean preCar) {
        this.preCar = preCar;
        synchronized(this) {
            // Example: setPreCar(true) alone gives 0x2, so 0x2 & 0x6 swaps the four strings, while
            // 0x2 & 0x5 is 0 and no colour is read again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.O0);
        super.requestRebind();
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
            // Clearing under the same lock as the snapshot means a concurrent setter's bit is
            // never lost, only deferred to the next pass.
            mDirtyFlags = 0;
        }
        // Both flags are read after the bits are cleared, so a setter that runs later sets a fresh
        // bit and causes another pass.
        boolean selected = this.selected;
        boolean preCar = this.preCar;
        java.lang.String tvContentAndroidStringTravelCancelPreCarCancelContentTvContentAndroidStringTravelCancleCarTip = null;
        int tvContentTextViewAttrTextColor = 0;
        android.graphics.drawable.Drawable rootLayoutAndroidDrawableHosCardBg = null;
        int dividerAndroidColorHosColorDivider = 0;
        int tvNegativeTextViewAttrTextColor = 0;
        int tvConfirmTextViewAttrTextColorAndroidColorHosColorErrorDark = 0;
        int tvTitleTextViewAttrTextColor = 0;
        java.lang.String tvNegativeAndroidStringTravelCancelNotNowTvNegativeAndroidStringTravelWaitingNegative = null;
        java.lang.String tvConfirmAndroidStringTravelCancelPreConfirmTvConfirmAndroidStringTravelContinueWaiting = null;
        java.lang.String tvTitleAndroidStringTravelCancelPreCarTvTitleAndroidStringTravelCancelCar = null;

        // The higher bits set in this block and the next only record which branch of selected and
        // of preCar was taken; they live in this local copy and no later test reads them.
        if ((dirtyFlags & 0x5L) != 0) {
            if (selected) {
                dirtyFlags |= 0x400L;
                dirtyFlags |= 0x1000L;
                dirtyFlags |= 0x10000L;
                dirtyFlags |= 0x40000L;
                dirtyFlags |= 0x100000L;
                dirtyFlags |= 0x400000L;
            } else {
                dirtyFlags |= 0x200L;
                dirtyFlags |= 0x800L;
                dirtyFlags |= 0x8000L;
                dirtyFlags |= 0x20000L;
                dirtyFlags |= 0x80000L;
                dirtyFlags |= 0x200000L;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (preCar) {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x100L;
                dirtyFlags |= 0x4000L;
            } else {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
                dirtyFlags |= 0x2000L;
            }
        }
        // Each colour lookup goes through its target view's context; the card background uses
        // AppCompatResources, so vector drawables also load on older platform versions.
        if ((dirtyFlags & 0x5L) != 0) {

                    // read selected ? @color/hos_color_error_dark : @color/hos_color_error
                    tvConfirmTextViewAttrTextColorAndroidColorHosColorErrorDark = getColorFromResource(tvConfirm, selected ? R.color.hos_color_error_dark : R.color.hos_color_error);
                    // read selected ? @color/hos_text_color_primary_dark : @color/hos_text_color_primary
                    tvContentTextViewAttrTextColor = getColorFromResource(tvContent, selected ? R.color.hos_text_color_primary_dark : R.color.hos_text_color_primary);
                    // read selected ? @color/hos_text_color_primary_dark : @color/hos_text_color_primary
                    tvTitleTextViewAttrTextColor = getColorFromResource(tvTitle, selected ? R.color.hos_text_color_primary_dark : R.color.hos_text_color_primary);
                    // read selected ? @drawable/hos_card_bg_dark : @drawable/hos_card_bg
                    rootLayoutAndroidDrawableHosCardBg = androidx.appcompat.content.res.AppCompatResources.getDrawable(rootLayout.getContext(), selected ? R.drawable.hos_card_bg_dark : R.drawable.hos_card_bg);
                    // read selected ? @color/hos_text_color_primary_activated_dark : @color/hos_text_color_primary_activated
                    tvNegativeTextViewAttrTextColor = getColorFromResource(tvNegative, selected ? R.color.hos_text_color_primary_activated_dark : R.color.hos_text_color_primary_activated);
                    // read selected ? @color/hos_color_divider_dark : @color/hos_color_divider
                    dividerAndroidColorHosColorDivider = getColorFromResource(divider, selected ? R.color.hos_color_divider_dark : R.color.hos_color_divider);
        }
        // Each string comes from the resources of the view that shows it; preCar true picks the
        // travel_cancel_pre strings for content, confirm and title, plus travel_cancel_not_now for
        // the negative button.
        if ((dirtyFlags & 0x6L) != 0) {

                    // read preCar ? @string/travel_cancel_pre_car_cancel_content : @string/travel_cancle_car_tip
                    tvContentAndroidStringTravelCancelPreCarCancelContentTvContentAndroidStringTravelCancleCarTip = preCar ? tvContent.getResources().getString(R.string.travel_cancel_pre_car_cancel_content) : tvContent.getResources().getString(R.string.travel_cancle_car_tip);
                    // read preCar ? @string/travel_cancel_not_now : @string/travel_waiting_negative
                    tvNegativeAndroidStringTravelCancelNotNowTvNegativeAndroidStringTravelWaitingNegative = preCar ? tvNegative.getResources().getString(R.string.travel_cancel_not_now) : tvNegative.getResources().getString(R.string.travel_waiting_negative);
                    // read preCar ? @string/travel_cancel_pre_confirm : @string/travel_continue_waiting
                    tvConfirmAndroidStringTravelCancelPreConfirmTvConfirmAndroidStringTravelContinueWaiting = preCar ? tvConfirm.getResources().getString(R.string.travel_cancel_pre_confirm) : tvConfirm.getResources().getString(R.string.travel_continue_waiting);
                    // read preCar ? @string/travel_cancel_pre_car : @string/travel_cancel_car
                    tvTitleAndroidStringTravelCancelPreCarTvTitleAndroidStringTravelCancelCar = preCar ? tvTitle.getResources().getString(R.string.travel_cancel_pre_car) : tvTitle.getResources().getString(R.string.travel_cancel_car);
        }
        // Texts and colours are written in separate blocks, so a preCar-only change (0x2) never
        // touches colours and a selected-only change (0x1) never touches text.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, tvContentAndroidStringTravelCancelPreCarCancelContentTvContentAndroidStringTravelCancleCarTip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNegative, tvNegativeAndroidStringTravelCancelNotNowTvNegativeAndroidStringTravelWaitingNegative);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvConfirm, tvConfirmAndroidStringTravelCancelPreConfirmTvConfirmAndroidStringTravelContinueWaiting);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, tvTitleAndroidStringTravelCancelPreCarTvTitleAndroidStringTravelCancelCar);
        }
        // Locals stay at null or 0 when their compute block was skipped, but each write block uses
        // the same mask as its compute block, so those defaults never reach a view.
        if ((dirtyFlags & 0x5L) != 0) {

            this.tvContent.setTextColor(tvContentTextViewAttrTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, rootLayoutAndroidDrawableHosCardBg);
            // The divider colour becomes a ColorDrawable before it is set as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidx.databinding.adapters.Converters.convertColorToDrawable(dividerAndroidColorHosColorDivider));
            this.tvNegative.setTextColor(tvNegativeTextViewAttrTextColor);
            this.tvConfirm.setTextColor(tvConfirmTextViewAttrTextColorAndroidColorHosColorErrorDark);
            this.tvTitle.setTextColor(tvTitleTextViewAttrTextColor);
        }
    }
}
