/*
 * Binds a bottom panel of call, detail and action views to two view models and two boolean flags.
 * Setters and the five observable-field handlers each OR one bit into mDirtyFlags under the lock.
 * executeBindings snapshots those bits, reads only the inputs whose masks match, and then writes
 * only the matching views. Reading a model field goes through updateRegistration into listener
 * slots 0 to 4, which routes later changes of that field back to onFieldChange with the same slot
 * number. Bit 0x200, set by invalidateAll, is part of every mask, so a full invalidate recomputes
 * and reapplies everything.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.travel.viewmodel.TravelShareViewModel;
import com.huawei.petal.ride.travel.viewmodel.makrorder.TravelMakeOrderViewModel;

public class TravelCarModelBottomBindingImpl extends TravelCarModelBottomBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id table, all eight slots of the bindings array are filled from the layout's
        // binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final com.huawei.maps.commonui.view.MapTextView mboundView1;
    @NonNull
    public final com.huawei.maps.commonui.view.MapImageView mboundView4;

    public TravelCarModelBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, matching indices 0 through 7 read by the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public TravelCarModelBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 5 as the local field count, one slot for each observable field registered in
        // executeBindings (indices 0 to 4).
        super(bindingComponent, root, 5
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[7]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[2]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[5]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[6]
            );
        this.mboundView4 = (com.huawei.maps.commonui.view.MapImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.callLayout.setTag(null);
        this.detailLayout.setTag(null);
        this.actionButton.setTag(null);
        this.calledText.setTag(null);
        this.cannelText.setTag(null);
        this.mboundView1 = (com.huawei.maps.commonui.view.MapTextView) bindings[3];
        this.mboundView1.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // Last step, so the first pass runs with bit 0x200 and therefore satisfies every mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x200 is included in every mask in executeBindings, so
                // any other pending bits are redundant.
                mDirtyFlags = 0x200L;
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
        // Handles four ids and returns false for any other; the expanded and darkMode branches
        // unbox, so a null there throws, while a null view model is accepted.
        boolean variableSet = true;
        if (BR.y3 == variableId) {
            setMakeOrderViewModel((com.huawei.petal.ride.travel.viewmodel.makrorder.TravelMakeOrderViewModel) variable);
        }
        else if (BR.w1 == variableId) {
            setExpanded((boolean) variable);
        }
        else if (BR.h0 == variableId) {
            setDarkMode((boolean) variable);
        }
        else if (BR.X2 == variableId) {
            setShareViewModel((com.huawei.petal.ride.travel.viewmodel.TravelShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        this.mDarkMode = darkMode;
        synchronized(this) {
            // Bit 0x80 feeds the 0x280 block, which recomputes all seven dark or light colors and
            // drawables together.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.h0);
        super.requestRebind();
    }
    @Override
    public void setExpanded(boolean expanded) {
        this.mExpanded = expanded;
        synchronized(this) {
            // Bit 0x40 only affects detailLayout visibility.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.w1);
        super.requestRebind();
    }
    @Override
    public void setShareViewModel(@Nullable com.huawei.petal.ride.travel.viewmodel.TravelShareViewModel ShareViewModel) {
        this.mShareViewModel = ShareViewModel;
        synchronized(this) {
            // Bit 0x100 is in masks 0x301 and 0x302, so a new share model re-reads both
            // preOrderTime and preOrderTimeContent and moves listener slots 0 and 1 to its fields.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.X2);
        super.requestRebind();
    }
    @Override
    public void setMakeOrderViewModel(@Nullable com.huawei.petal.ride.travel.viewmodel.makrorder.TravelMakeOrderViewModel MakeOrderViewModel) {
        this.mMakeOrderViewModel = MakeOrderViewModel;
        synchronized(this) {
            // Bit 0x20 is in masks 0x224, 0x228 and 0x230, so swapping the order model re-reads
            // all three of its fields and re-registers slots 2 to 4.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.y3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, so these case numbers must stay
        // in step with the registration indices in executeBindings; an unknown slot returns false
        // and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onPreOrderTimeChanged((androidx.databinding.ObservableField<java.lang.Long>) object, fieldId);
            case 1 :
                return onPreOrderTimeContentChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onTotalPriceChanged((androidx.databinding.ObservableField<android.text.SpannableStringBuilder>) object, fieldId);
            case 3 :
                return onBtnContentChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onDarkBtnBgChanged((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    public final boolean onPreOrderTimeChanged(androidx.databinding.ObservableField<java.lang.Long> preOrderTime, int fieldId) {
        // Only fieldId BR._all marks the field dirty. Any other id leaves the flags alone and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the handler above, for bit 0x2, the content shown in calledText.
     */
    public final boolean onPreOrderTimeContentChanged(androidx.databinding.ObservableField<java.lang.String> preOrderTimeContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4; the price ends up as the text of cannelText.
     */
    public final boolean onTotalPriceChanged(androidx.databinding.ObservableField<android.text.SpannableStringBuilder> totalPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8; drives the text of actionButton.
     */
    public final boolean onBtnContentChanged(androidx.databinding.ObservableField<java.lang.String> btnContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10; drives the background of actionButton.
     */
    public final boolean onDarkBtnBgChanged(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> darkBtnBg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear in one locked step: changes arriving during the view writes below
            // set new bits for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        TravelMakeOrderViewModel makeOrderViewModel = mMakeOrderViewModel;
        boolean expanded = mExpanded;
        boolean darkMode = mDarkMode;
        TravelShareViewModel shareViewModel = mShareViewModel;
        String preOrderTimeContentValue = null;
        Drawable darkBtnBgValue = null;
        SpannableStringBuilder totalPriceValue = null;
        String btnContentValue = null;
        int preOrderTimeVisibility = 0;
        int detailLayoutVisibility = 0;
        int priceTextColor = 0;
        int calledTextColor = 0;
        Drawable calledTextDrawableStart = null;
        Drawable arrowDrawable = null;
        int cannelTextColor = 0;
        int mboundView1TextColor = 0;
        int callLayoutBackgroundColor = 0;

        // Outer mask 0x23c is the union of the three inner masks, so the order model is consulted
        // only when one of its fields, the model itself or a full invalidate is pending.
        if ((dirtyFlags & 0x23cL) != 0) {
            if ((dirtyFlags & 0x224L) != 0) {
                ObservableField<SpannableStringBuilder> totalPrice = null;
                if (makeOrderViewModel != null) {
                    // read makeOrderViewModel.totalPrice
                    totalPrice = makeOrderViewModel.getTotalPrice();
                }
                // Registering on every matching pass keeps slot 2 pointed at the current model's
                // observable after a model swap; with no model it is registered with null and the
                // price text later receives null.
                updateRegistration(2, totalPrice);
                if (totalPrice != null) {
                    totalPriceValue = totalPrice.get();
                }
            }
            if ((dirtyFlags & 0x228L) != 0) {
                ObservableField<String> btnContent = null;
                if (makeOrderViewModel != null) {
                    // read makeOrderViewModel.btnContent
                    btnContent = makeOrderViewModel.getBtnContent();
                }
                updateRegistration(3, btnContent);
                if (btnContent != null) {
                    btnContentValue = btnContent.get();
                }
            }
            if ((dirtyFlags & 0x230L) != 0) {
                ObservableField<Drawable> darkBtnBg = null;
                if (makeOrderViewModel != null) {
                    // read makeOrderViewModel.darkBtnBg
                    darkBtnBg = makeOrderViewModel.getDarkBtnBg();
                }
                updateRegistration(4, darkBtnBg);
                if (darkBtnBg != null) {
                    darkBtnBgValue = darkBtnBg.get();
                }
            }
        }
        // Example: setExpanded(false) alone gives flags 0x40, so only detailLayout is set to GONE,
        // while colors and texts keep their current values.
        if ((dirtyFlags & 0x240L) != 0) {
                if(expanded) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }

                // read expanded ? View.VISIBLE : View.GONE
                detailLayoutVisibility = ((expanded) ? (View.VISIBLE) : (View.GONE));
        }
        // Every color and drawable here depends only on darkMode, so they are resolved together,
        // each from the context of the view that will receive it.
        if ((dirtyFlags & 0x280L) != 0) {
                if(darkMode) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x800000L;
                    dirtyFlags |= 0x2000000L;
                    dirtyFlags |= 0x8000000L;
                }
                else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x1000000L;
                    dirtyFlags |= 0x4000000L;
                }

                // read darkMode ? @color/open_state_close_dark : @color/open_state_close_light
                priceTextColor = ViewDataBinding.getColorFromResource(priceText, darkMode ? R.color.open_state_close_dark : R.color.open_state_close_light);
                // read darkMode ? @color/travel_check_color_dark : @color/travel_check_color
                calledTextColor = darkMode ? ViewDataBinding.getColorFromResource(calledText, R.color.travel_check_color_dark) : ViewDataBinding.getColorFromResource(calledText, R.color.travel_check_color);
                // read darkMode ? @drawable/ic_travel_call_car_pre_order_dark : @drawable/ic_travel_call_car_pre_order
                calledTextDrawableStart = AppCompatResources.getDrawable(calledText.getContext(), darkMode ? R.drawable.ic_travel_call_car_pre_order_dark : R.drawable.ic_travel_call_car_pre_order);
                // read darkMode ? @drawable/ic_travel_right_gray_dark : @drawable/ic_travel_right_gray
                arrowDrawable = darkMode ? AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.ic_travel_right_gray_dark) : AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.ic_travel_right_gray);
                // read darkMode ? @color/white_86_opacity : @color/black
                cannelTextColor = darkMode ? ViewDataBinding.getColorFromResource(cannelText, R.color.white_86_opacity) : ViewDataBinding.getColorFromResource(cannelText, R.color.black);
                // read darkMode ? @color/white_60_opacity : @color/black_60_opacity
                mboundView1TextColor = ViewDataBinding.getColorFromResource(mboundView1, darkMode ? R.color.white_60_opacity : R.color.black_60_opacity);
                // read darkMode ? @color/travel_car_model_call_bg_dark : @color/travel_car_model_call_bg
                callLayoutBackgroundColor = ViewDataBinding.getColorFromResource(callLayout, darkMode ? R.color.travel_car_model_call_bg_dark : R.color.travel_car_model_call_bg);
        }
        // Outer mask 0x303 covers both share-model fields; each inner block then re-reads and
        // re-registers only its own field.
        if ((dirtyFlags & 0x303L) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                ObservableField<Long> preOrderTime = null;
                if (shareViewModel != null) {
                    // read shareViewModel.preOrderTime
                    preOrderTime = shareViewModel.getPreOrderTime();
                }
                updateRegistration(0, preOrderTime);
                Long preOrderTimeValue = null;
                if (preOrderTime != null) {
                    preOrderTimeValue = preOrderTime.get();
                }
                // read ViewDataBinding.safeUnbox(shareViewModel.preOrderTime.get()) > 0L
                boolean hasPreOrderTime = ViewDataBinding.safeUnbox(preOrderTimeValue) > 0L;
                if(hasPreOrderTime) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
                preOrderTimeVisibility = ((hasPreOrderTime) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x302L) != 0) {
                ObservableField<String> preOrderTimeContent = null;
                if (shareViewModel != null) {
                    // read shareViewModel.preOrderTimeContent
                    preOrderTimeContent = shareViewModel.getPreOrderTimeContent();
                }
                updateRegistration(1, preOrderTimeContent);
                if (preOrderTimeContent != null) {
                    preOrderTimeContentValue = preOrderTimeContent.get();
                }
            }
        }
        // Write phase: each write uses values computed under the identical mask above, so a view
        // never receives a default from a block that did not run.
        if ((dirtyFlags & 0x280L) != 0) {
                this.mboundView1.setTextColor(mboundView1TextColor);
                ImageViewBindingAdapter.setImageDrawable(this.mboundView4, arrowDrawable);
                // The resolved color is wrapped into a drawable because setBackground takes a
                // Drawable.
                ViewBindingAdapter.setBackground(this.callLayout, Converters.convertColorToDrawable(callLayoutBackgroundColor));
                TextViewBindingAdapter.setDrawableStart(this.calledText, calledTextDrawableStart);
                this.calledText.setTextColor(calledTextColor);
                this.cannelText.setTextColor(cannelTextColor);
                this.priceText.setTextColor(priceTextColor);
        }
        if ((dirtyFlags & 0x301L) != 0) {
                this.mboundView1.setVisibility(preOrderTimeVisibility);
        }
        if ((dirtyFlags & 0x240L) != 0) {
                this.detailLayout.setVisibility(detailLayoutVisibility);
        }
        if ((dirtyFlags & 0x230L) != 0) {
                // A null darkBtnBg value, from a missing model or an unset field, is passed
                // through as it is.
                ViewBindingAdapter.setBackground(this.actionButton, darkBtnBgValue);
        }
        if ((dirtyFlags & 0x228L) != 0) {
                TextViewBindingAdapter.setText(this.actionButton, btnContentValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {
                // calledText receives the pre-order content here, while its color and start icon
                // come from the dark-mode block.
                TextViewBindingAdapter.setText(this.calledText, preOrderTimeContentValue);
        }
        if ((dirtyFlags & 0x224L) != 0) {
                // cannelText shows the total price from the order model; priceText only gets a
                // color in this method.
                TextViewBindingAdapter.setText(this.cannelText, totalPriceValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shareViewModel.preOrderTime
        flag 1 (0x2L): shareViewModel.preOrderTimeContent
        flag 2 (0x4L): makeOrderViewModel.totalPrice
        flag 3 (0x8L): makeOrderViewModel.btnContent
        flag 4 (0x10L): makeOrderViewModel.darkBtnBg
        flag 5 (0x20L): makeOrderViewModel
        flag 6 (0x40L): expanded
        flag 7 (0x80L): darkMode
        flag 8 (0x100L): shareViewModel
        flag 9 (0x200L): invalidateAll
    flag mapping end*/
}
