/*
 * Keeps the fare-estimate card in step with an EstimateViewModel. Eight LiveData fields of the
 * model are observed, and each change sets one bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock. It re-reads only the model
 * fields whose own bit, the viewModel bit 0x100 or the full-refresh bit 0x400 is set, then pushes
 * new text, visibility, colours and drawables to the views. Clicks on the close icon and the
 * dynamic-price text come back through two numbered callbacks into onViewClicked, which forwards
 * them to the current Listener.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

/**
 * Implementing OnClickListener.Listener lets the two click listeners built in the constructor
 * report back here with their source id, 1 or 2.
 */
public class FragmentEstimateBindingImpl extends FragmentEstimateBinding implements com.huawei.petal.ride.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Both are null: there are no included layouts, and no view is looked up by id, so
        // mapBindings finds all 17 views through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout cardLayout;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerMiddle;
    @NonNull
    public final MapCustomTextView dynamicPriceText;
    @NonNull
    public final MapCustomTextView estimateSourceText;
    @NonNull
    public final LinearLayout carModelItemLayout;
    @NonNull
    public final LinearLayout fixedPriceLayout;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final MapCustomTextView totalPriceSummaryText;
    @NonNull
    public final LinearLayout dynamicPriceLayout;
    @NonNull
    public final View dividerEnd;
    // OnClickListeners
    @Nullable
    public final android.view.View.OnClickListener onCancelClickListener;
    @Nullable
    public final android.view.View.OnClickListener onConfirmClickListener;

    /**
     * Collects the root and its tagged views into a 17-slot array and passes it to the second
     * constructor, which casts each slot by a fixed index. The slot numbers must match the
     * layout's tags, or the casts fail.
     */
    public FragmentEstimateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentEstimateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observed fields, one per LiveData, matching the ids 0 to 7 used
        // by updateLiveDataRegistration and onFieldChange. Slots 1, 2, 13, 14, 9 and 11 become the
        // six views declared on the base class.
        super(bindingComponent, root, 8
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[1]
            , (com.huawei.maps.commonui.view.MapImageView) bindings[2]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[13]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[14]
            , (com.huawei.maps.commonui.view.MapRecyclerView) bindings[9]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[11]
            );
        // Each view's tag is cleared once the view has been located; setRootTag below then ties
        // the root view to this binding.
        this.carTypeNameText.setTag(null);
        this.closeIcon.setTag(null);
        this.estimatePayText.setTag(null);
        this.voucherText.setTag(null);
        // Casts the eleven views that only this class needs from their fixed slots, with slot 0
        // being the root card layout.
        this.cardLayout = (LinearLayout) bindings[0];
        this.cardLayout.setTag(null);
        this.dividerTop = (View) bindings[10];
        this.dividerTop.setTag(null);
        this.dividerMiddle = (View) bindings[12];
        this.dividerMiddle.setTag(null);
        this.dynamicPriceText = (com.huawei.maps.commonui.view.MapCustomTextView) bindings[15];
        this.dynamicPriceText.setTag(null);
        this.estimateSourceText = (com.huawei.maps.commonui.view.MapCustomTextView) bindings[16];
        this.estimateSourceText.setTag(null);
        this.carModelItemLayout = (LinearLayout) bindings[3];
        this.carModelItemLayout.setTag(null);
        this.fixedPriceLayout = (LinearLayout) bindings[4];
        this.fixedPriceLayout.setTag(null);
        this.dividerBottom = (View) bindings[5];
        this.dividerBottom.setTag(null);
        this.totalPriceSummaryText = (com.huawei.maps.commonui.view.MapCustomTextView) bindings[6];
        this.totalPriceSummaryText.setTag(null);
        this.dynamicPriceLayout = (LinearLayout) bindings[7];
        this.dynamicPriceLayout.setTag(null);
        this.dividerEnd = (View) bindings[8];
        this.dividerEnd.setTag(null);
        this.carTypeRecyclerView.setTag(null);
        this.totalPriceText.setTag(null);
        setRootTag(root);
        // listeners
        onCancelClickListener = new com.huawei.petal.ride.generated.callback.OnClickListener(this, 2);
        // Source id 1 (onConfirmClickListener) is attached to closeIcon and reaches onBackClick.
        // Id 2 (onCancelClickListener) is attached to dynamicPriceText and reaches
        // onPriceRuleClick.
        onConfirmClickListener = new com.huawei.petal.ride.generated.callback.OnClickListener(this, 1);
        // Runs after both listeners exist, so the first pass, driven by the 0x400 bit alone, can
        // attach them together with every other binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x400 instead of ORing it in. Every group mask in
                // executeBindings includes 0x400, so this one bit makes the next pass re-read and
                // reapply everything. When the constructor calls this, it overwrites the field's
                // all-ones initial value.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * True from the moment any setter, change callback or invalidateAll sets a bit until
     * executeBindings snapshots and zeroes the field.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id to the typed setters and returns false for any id this layout does not
     * declare. A value of the wrong type makes the cast throw ClassCastException, while null
     * passes through to the setter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.huawei.petal.ride.travel.estimate.EstimateViewModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.huawei.petal.ride.travel.estimate.EstimateFragment.Listener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Called when a LiveData registered under localFieldId changes. A true return means a dirty
     * bit was set and a rebind is wanted; an id outside 0 to 7 returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlatCarTypeName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeIsFixedPrice((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeTotalPrice((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeEstimatePay((androidx.lifecycle.MutableLiveData<android.text.SpannableString>) object, fieldId);
            case 4 :
                return onChangeEstimateVoucher((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeIsDark((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeIsShowVoucher((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeEstimateSrc((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the eight handlers sets the bit of its slot, 0x1 for slot 0 doubling up to 0x80 for
     * slot 7. It does so only when fieldId is BR._all, which is what a LiveData change reports;
     * any other fieldId returns false.
     */
    public final boolean onChangePlatCarTypeName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPlatCarTypeName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsFixedPrice(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsFixedPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTotalPrice(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTotalPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEstimatePay(androidx.lifecycle.MutableLiveData<android.text.SpannableString> ViewModelEstimatePay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEstimateVoucher(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEstimateVoucher, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsDark(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsDark, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsShowVoucher(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShowVoucher, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEstimateSrc(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEstimateSrc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x100, which every field group in executeBindings tests. A new model therefore
     * makes the next pass read all eight LiveData fields from it and move each observation off the
     * old model's LiveData. With null, every field reads as null, text bindings receive null and
     * the three booleans fall back to false.
     */
    public void setViewModel(@Nullable com.huawei.petal.ride.travel.estimate.EstimateViewModel Viewmodel) {
        this.viewModel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Sets 0x200, which no mask in executeBindings tests, so the requested rebind changes no view.
     * The new listener still works because onViewClicked reads this field at click time.
     */
    public void setListener(@Nullable com.huawei.petal.ride.travel.estimate.EstimateFragment.Listener Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Works in two phases. First, for each dirty group, it reads that LiveData from the current
     * model, re-registers it under its slot and unwraps its value. Then it writes to the views of
     * only those groups whose bits are set, leaving every other view untouched.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock. A bit set by another thread after
        // this point stays in mDirtyFlags and causes a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so every group in this pass uses the same model
        // even if setViewModel runs meanwhile.
        com.huawei.petal.ride.travel.estimate.EstimateViewModel viewModel = this.viewModel;
        int viewModelFieldsIsFixedPriceViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPlatCarTypeName = null;
        androidx.lifecycle.MutableLiveData<android.text.SpannableString> viewModelEstimatePay = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEstimateVoucher = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTotalPrice = null;
        int viewModelFieldsIsFixedPriceViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEstimateSrc = null;
        android.graphics.drawable.Drawable AppCompatResourcesGetDrawableCardLayoutContextIsDarkHosCardBgEstimateDarkHosCardBgEstimate = null;
        int viewModelFieldsIsShowVoucherViewVISIBLEViewGONE = 0;
        android.text.SpannableString viewModelFieldsEstimatePay = null;
        java.lang.String viewModelFieldsPlatCarTypeName = null;
        android.graphics.drawable.Drawable AppCompatResourcesGetDrawableCarModelItemLayoutContextIsDarkTravelCarModelItemBgDarkTravelCarModelItemBg = null;
        int IsDarkColorHosColorDividerDarkHosColorDivider = 0;
        int ViewVoucherTextColorColorFfFf7000ColorFfFf6400 = 0;
        java.lang.String viewModelFieldsTotalPrice = null;
        int IsDarkViewDividerBottomColorHosColorDividerDarkHosColorDivider = 0;
        int IsDarkColorHosColorDividerDarkHosColorDivider2 = 0;
        int viewDividerTopColorHosColorDividerDarkHosColorDivider = 0;
        java.lang.String viewModelFieldsEstimateVoucher = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsShowVoucher = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsFixedPrice = null;
        java.lang.String viewModelFieldsEstimateSrc = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsDark = null;
        boolean viewModelFieldsIsFixedPrice = false;
        boolean viewModelFieldsIsDark = false;
        boolean viewModelFieldsIsShowVoucher = false;
        android.graphics.drawable.Drawable AppCompatResourcesGetDrawableCloseIconContextIsDarkHosIcCloseDarkHosIcClose1 = null;

        // 0x5ff covers the eight field bits 0xff, the viewModel bit 0x100 and the full-refresh bit
        // 0x400. It leaves out only the listener bit 0x200, so a pass caused by setListener alone
        // reads nothing.
        if ((dirtyFlags & 0x5ffL) != 0) {


            // Each group mask is its field bit plus 0x100 and 0x400. For 0x501, a change to
            // platCarTypeName, a new model or a full refresh all re-read the car type name.
            if ((dirtyFlags & 0x501L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.platCarTypeName
                            viewModelPlatCarTypeName = viewModel.platCarTypeName;
                    }
                    // Registration also runs with null. That drops the observer on whatever
                    // LiveData was previously in slot 0, so a replaced model no longer triggers
                    // rebinds.
                    updateLiveDataRegistration(0, viewModelPlatCarTypeName);


                    // A null LiveData leaves the value null, and null is then what carTypeNameText
                    // receives.
                    if (viewModelPlatCarTypeName != null) {
                        // read viewModel.platCarTypeName.getValue()
                               viewModelFieldsPlatCarTypeName = viewModelPlatCarTypeName.getValue();
                    }
                }

            if ((dirtyFlags & 0x502L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isFixedPrice
                            viewModelIsFixedPrice = viewModel.isFixedPrice;
                    }
                    // On the following line, safeUnbox turns a null model, a null LiveData or a
                    // null value into false.
                    updateLiveDataRegistration(1, viewModelIsFixedPrice);


                    // read viewModel.isFixedPrice.getValue()
                    viewModelFieldsIsFixedPrice = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFixedPrice != null ? viewModelIsFixedPrice.getValue() : null);
                if((dirtyFlags & 0x502L) != 0) {
                    if(viewModelFieldsIsFixedPrice) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x2000000L;
                    }
                }
                    // Worked case: when isFixedPrice is true, fixedPriceLayout is VISIBLE and both
                    // dynamicPriceText and dynamicPriceLayout are GONE. When it is false or null
                    // the reverse holds, so only one price section shows.
                    viewModelFieldsIsFixedPriceViewVISIBLEViewGONE = viewModelFieldsIsFixedPrice ? android.view.View.VISIBLE : android.view.View.GONE;
                    viewModelFieldsIsFixedPriceViewGONEViewVISIBLE = viewModelFieldsIsFixedPrice ? android.view.View.GONE : android.view.View.VISIBLE;
                }

            if ((dirtyFlags & 0x504L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.totalPrice
                            viewModelTotalPrice = viewModel.totalPrice;
                    }
                    updateLiveDataRegistration(2, viewModelTotalPrice);


                    if (viewModelTotalPrice != null) {
                        // read viewModel.totalPrice.getValue()
                               viewModelFieldsTotalPrice = viewModelTotalPrice.getValue();
                    }
                }

            // estimatePay holds a SpannableString, so any styling spans in the value reach
            // estimatePayText as they are.
            if ((dirtyFlags & 0x508L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.estimatePay
                            viewModelEstimatePay = viewModel.estimatePay;
                    }
                    updateLiveDataRegistration(3, viewModelEstimatePay);


                    if (viewModelEstimatePay != null) {
                        // read viewModel.estimatePay.getValue()
                               viewModelFieldsEstimatePay = viewModelEstimatePay.getValue();
                    }
                }

            if ((dirtyFlags & 0x510L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.estimateVoucher
                            viewModelEstimateVoucher = viewModel.estimateVoucher;
                    }
                    updateLiveDataRegistration(4, viewModelEstimateVoucher);


                    if (viewModelEstimateVoucher != null) {
                        // read viewModel.estimateVoucher.getValue()
                               viewModelFieldsEstimateVoucher = viewModelEstimateVoucher.getValue();
                    }
                }

            // All theme-dependent colours and drawables are resolved here, once per isDark change,
            // so the apply step only sets them. A null or unset isDark selects the light
            // resources.
            if ((dirtyFlags & 0x520L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isDark
                            viewModelIsDark = viewModel.isDark;
                    }
                    updateLiveDataRegistration(5, viewModelIsDark);


                    // read viewModel.isDark.getValue()
                    viewModelFieldsIsDark = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsDark != null ? viewModelIsDark.getValue() : null);
                if((dirtyFlags & 0x520L) != 0) {
                    if(viewModelFieldsIsDark) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x80000000L;
                    }
                }

                        // read viewModel.isDark ? @color/hos_color_divider_dark : @color/hos_color_divider
                        IsDarkColorHosColorDividerDarkHosColorDivider = ViewDataBinding.getColorFromResource(dividerMiddle, viewModelFieldsIsDark ? R.color.hos_color_divider_dark : R.color.hos_color_divider);
                        // read viewModel.isDark ? @drawable/hos_ic_close_dark : @drawable/hos_ic_close
                        AppCompatResourcesGetDrawableCloseIconContextIsDarkHosIcCloseDarkHosIcClose1 = AppCompatResources.getDrawable(this.closeIcon.getContext(), viewModelFieldsIsDark ? R.drawable.hos_ic_close_dark : R.drawable.hos_ic_close);
                        // read viewModel.isDark ? @drawable/hos_card_bg_estimate_dark : @drawable/hos_card_bg_estimate
                        AppCompatResourcesGetDrawableCardLayoutContextIsDarkHosCardBgEstimateDarkHosCardBgEstimate = viewModelFieldsIsDark ? AppCompatResources.getDrawable(this.cardLayout.getContext(), R.drawable.hos_card_bg_estimate_dark) : AppCompatResources.getDrawable(this.cardLayout.getContext(), R.drawable.hos_card_bg_estimate);
                        // read viewModel.isDark ? @drawable/travel_car_model_item_bg_dark : @drawable/travel_car_model_item_bg
                        AppCompatResourcesGetDrawableCarModelItemLayoutContextIsDarkTravelCarModelItemBgDarkTravelCarModelItemBg = AppCompatResources.getDrawable(this.carModelItemLayout.getContext(), viewModelFieldsIsDark ? R.drawable.travel_car_model_item_bg_dark : R.drawable.travel_car_model_item_bg);
                    // The same dark-or-light choice as the neighbouring ternaries, written as
                    // if/else. Each divider colour is resolved through that divider view's own
                    // context.
                    if (viewModelFieldsIsDark) {
                        viewDividerTopColorHosColorDividerDarkHosColorDivider = ViewDataBinding.getColorFromResource(dividerTop, R.color.hos_color_divider_dark);
                    } else {
                        viewDividerTopColorHosColorDividerDarkHosColorDivider = ViewDataBinding.getColorFromResource(dividerTop, R.color.hos_color_divider);
                    }
                        // read viewModel.isDark ? @color/hos_color_divider_dark : @color/hos_color_divider
                        IsDarkColorHosColorDividerDarkHosColorDivider2 = ViewDataBinding.getColorFromResource(dividerEnd, viewModelFieldsIsDark ? R.color.hos_color_divider_dark : R.color.hos_color_divider);
                    // The voucher text colour follows the same flag: dark selects color_ff_ff6400
                    // and light selects color_ff_ff7000.
                    if (viewModelFieldsIsDark) {
                        ViewVoucherTextColorColorFfFf7000ColorFfFf6400 = ViewDataBinding.getColorFromResource(voucherText, R.color.color_ff_ff6400);
                    } else {
                        ViewVoucherTextColorColorFfFf7000ColorFfFf6400 = ViewDataBinding.getColorFromResource(voucherText, R.color.color_ff_ff7000);
                    }
                        // read viewModel.isDark ? @color/hos_color_divider_dark : @color/hos_color_divider
                        IsDarkViewDividerBottomColorHosColorDividerDarkHosColorDivider = ViewDataBinding.getColorFromResource(dividerBottom, viewModelFieldsIsDark ? R.color.hos_color_divider_dark : R.color.hos_color_divider);
                }

            // When isShowVoucher is null or the model is null, the value unboxes to false, so the
            // voucher text is GONE.
            if ((dirtyFlags & 0x540L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isShowVoucher
                            viewModelIsShowVoucher = viewModel.isShowVoucher;
                    }
                    updateLiveDataRegistration(6, viewModelIsShowVoucher);


                    // read viewModel.isShowVoucher.getValue()
                    viewModelFieldsIsShowVoucher = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowVoucher != null ? viewModelIsShowVoucher.getValue() : null);
                if((dirtyFlags & 0x540L) != 0) {
                    if(viewModelFieldsIsShowVoucher) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                    viewModelFieldsIsShowVoucherViewVISIBLEViewGONE = viewModelFieldsIsShowVoucher ? android.view.View.VISIBLE : android.view.View.GONE;
                }

            // A null source value reaches estimateSourceText as null.
            if ((dirtyFlags & 0x580L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.estimateSrc
                            viewModelEstimateSrc = viewModel.estimateSrc;
                    }
                    updateLiveDataRegistration(7, viewModelEstimateSrc);


                    if (viewModelEstimateSrc != null) {
                        // read viewModel.estimateSrc.getValue()
                               viewModelFieldsEstimateSrc = viewModelEstimateSrc.getValue();
                    }
                }
        }
        // Each apply block uses the same mask as its read group, so it runs only when the local
        // above holds a fresh value. Otherwise the local would still hold its default and would
        // overwrite the view.
        if ((dirtyFlags & 0x501L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carTypeNameText, viewModelFieldsPlatCarTypeName);
        }
        // Runs only on a full refresh, because these settings depend on no variable. The
        // constructor's invalidateAll pass applies them once, and later passes leave them alone.
        // Over-scroll and physical fling are turned off on the car type list.
        if ((dirtyFlags & 0x400L) != 0) {
            com.huawei.maps.commonui.viewextend.ViewBindingAdapter.setOnClickListener(this.closeIcon, onConfirmClickListener);
            com.huawei.maps.commonui.viewextend.ViewBindingAdapter.setOnClickListener(this.dynamicPriceText, onCancelClickListener);
            com.huawei.maps.businessbase.ui.RecyclerViewBindingAdapter.setOverScrollEnabled(this.carTypeRecyclerView, false);
            com.huawei.maps.businessbase.ui.RecyclerViewBindingAdapter.setPhysicalFlingEnabled(this.carTypeRecyclerView, false);
        }
        // Applies the close icon image, the voucher colour, the card and car-model backgrounds and
        // the four divider backgrounds. Each divider colour becomes a drawable through
        // convertColorToDrawable.
        if ((dirtyFlags & 0x520L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.closeIcon, AppCompatResourcesGetDrawableCloseIconContextIsDarkHosIcCloseDarkHosIcClose1);
            this.voucherText.setTextColor(ViewVoucherTextColorColorFfFf7000ColorFfFf6400);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cardLayout, AppCompatResourcesGetDrawableCardLayoutContextIsDarkHosCardBgEstimateDarkHosCardBgEstimate);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dividerTop, androidx.databinding.adapters.Converters.convertColorToDrawable(viewDividerTopColorHosColorDividerDarkHosColorDivider));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dividerMiddle, androidx.databinding.adapters.Converters.convertColorToDrawable(IsDarkColorHosColorDividerDarkHosColorDivider));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.carModelItemLayout, AppCompatResourcesGetDrawableCarModelItemLayoutContextIsDarkTravelCarModelItemBgDarkTravelCarModelItemBg);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dividerBottom, androidx.databinding.adapters.Converters.convertColorToDrawable(IsDarkViewDividerBottomColorHosColorDividerDarkHosColorDivider));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dividerEnd, androidx.databinding.adapters.Converters.convertColorToDrawable(IsDarkColorHosColorDividerDarkHosColorDivider2));
        }
        if ((dirtyFlags & 0x508L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.estimatePayText, viewModelFieldsEstimatePay);
        }
        // Voucher visibility and voucher text sit in separate blocks because they hang on
        // different bits, 0x40 and 0x10.
        if ((dirtyFlags & 0x540L) != 0) {
            this.voucherText.setVisibility(viewModelFieldsIsShowVoucherViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x510L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.voucherText, viewModelFieldsEstimateVoucher);
        }
        // dynamicPriceText and dynamicPriceLayout share one visibility value, and fixedPriceLayout
        // always gets the opposite one.
        if ((dirtyFlags & 0x502L) != 0) {
            this.dynamicPriceText.setVisibility(viewModelFieldsIsFixedPriceViewGONEViewVISIBLE);
            this.fixedPriceLayout.setVisibility(viewModelFieldsIsFixedPriceViewVISIBLEViewGONE);
            this.dynamicPriceLayout.setVisibility(viewModelFieldsIsFixedPriceViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x580L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.estimateSourceText, viewModelFieldsEstimateSrc);
        }
        // Both text views show the same string from the single totalPrice LiveData.
        if ((dirtyFlags & 0x504L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalPriceSummaryText, viewModelFieldsTotalPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalPriceText, viewModelFieldsTotalPrice);
        }
    }
    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given when the click listener was built. 1 comes from closeIcon
        // and calls onBackClick; 2 comes from dynamicPriceText and calls onPriceRuleClick. Any
        // other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.huawei.petal.ride.travel.estimate.EstimateFragment.Listener listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = (listener) != (null);
                // The field is copied to a local, so it cannot change between the check and the
                // call. With no listener set, the click is dropped.
                if (listenerJavaLangObjectNull) {
                    listener.onBackClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.huawei.petal.ride.travel.estimate.EstimateFragment.Listener listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull1 = (listener) != (null);
                if (listenerJavaLangObjectNull1) {
                    listener.onPriceRuleClick();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
