/*
 * Applies three boolean inputs, dark mode, checked and price visibility, to a car-model list item
 * through a dirty-bit mask. Each setter stores its value, sets one bit and requests a rebind.
 * executeBindings takes and clears the mask under the lock, then uses each bit test to decide
 * which views to update. Dark mode sets the price-rule icon and four text colours, checked drives
 * the check box, and price visibility shows or hides the price-rule text. The constructor ends
 * with invalidateAll, so the first pass applies all three.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class TravelCarModelItemCardItemBindingImpl extends TravelCarModelItemCardItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // 0x1 darkMode, 0x2 checked, 0x4 priceVisible, 0x8 full rebind
    public long mDirtyFlags = -1L;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 9 are for the logo, the price row and the estimated-price icon, which are
        // located by id and never updated by this class.
        sViewsWithIds.put(R.id.ivFactoryLogo, 7);
        sViewsWithIds.put(R.id.llPrice, 8);
        sViewsWithIds.put(R.id.ivEstimatedPrice, 9);
    }
    public TravelCarModelItemCardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots: 0 to 6 come from tagged bound views and 7 to 9 come from the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public TravelCarModelItemCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these arguments must match the base constructor; for example, the
        // price-rule icon comes from slot 4 and the price-rule text comes from slot 6.
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapCustomCheckBox) bindings[3]
            , (com.huawei.maps.commonui.view.MapImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (com.huawei.maps.commonui.view.MapImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.checkBox.setTag(null);
        this.ivPriceRule.setTag(null);
        this.layoutRoot.setTag(null);
        this.tvPriceRule.setTag(null);
        this.tvPriceValue.setTag(null);
        this.tvPriceUnit.setTag(null);
        this.tvEstimated.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 on its own passes the 0x9, 0xa and 0xc tests, so a full rebind updates every
                // bound view.
                mDirtyFlags = 0x8L;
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
        // Returns false for any id it does not handle; the casts unbox, so null or non-Boolean
        // values throw.
        boolean variableSet = true;
        if (BR.darkMode == variableId) {
            setDarkMode((boolean) variable);
        }
        else if (BR.checked == variableId) {
            setChecked((boolean) variable);
        }
        else if (BR.priceVisible == variableId) {
            setPriceVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }

    @Override
    public void setPriceVisible(boolean PriceVisible) {
        // The visibility field changes now, but tvPriceRule changes only in the next
        // executeBindings.
        this.mPriceVisible = PriceVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.priceVisible);
        super.requestRebind();
    }

    public void setDarkMode(boolean DarkMode) {
        this.mDarkMode = DarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.darkMode);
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
            // Clearing the mask inside the lock means a setter that runs mid-pass sets its bit
            // again and is picked up by a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean DarkMode = mDarkMode;
        boolean Checked = mChecked;
        boolean PriceVisible = mPriceVisible;
        android.graphics.drawable.Drawable ivPriceRuleAndroidDrawableDrawable0 = null;
        int visibilityFlag1 = 0;
        int tvPriceValueAndroidColorColor2 = 0;
        int tvPriceUnitAndroidColorColor3 = 0;
        int tvPriceRuleAndroidColorColor4 = 0;
        int tvEstimatedAndroidColorColor5 = 0;


        // 0x9 means dark mode or a full rebind. In dark mode the icon is
        // ic_car_model_price_rule_dark and tvEstimated uses white_86_opacity; in light mode they
        // are the plain icon and black.
        if ((dirtyFlags & 0x9L) != 0) {


                if (DarkMode) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }


            ivPriceRuleAndroidDrawableDrawable0 = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivPriceRule.getContext(), DarkMode ? R.drawable.ic_car_model_price_rule_dark : R.drawable.ic_car_model_price_rule);
            tvPriceValueAndroidColorColor2 = getColorFromResource(this.tvPriceValue, DarkMode ? R.color.white_86_opacity : R.color.black_90_opacity);
            tvPriceUnitAndroidColorColor3 = getColorFromResource(this.tvPriceUnit, DarkMode ? R.color.white_60_opacity : R.color.black_60_opacity);
            tvPriceRuleAndroidColorColor4 = getColorFromResource(this.tvPriceRule, DarkMode ? R.color.white_60_opacity : R.color.black_60_opacity);
            tvEstimatedAndroidColorColor5 = getColorFromResource(this.tvEstimated, DarkMode ? R.color.white_86_opacity : R.color.black);
        }
        // The branch bits set here are not read by any later test; only the low bits decide which
        // views change.
        if ((dirtyFlags & 0xcL) != 0) {



                if ((dirtyFlags & 0xcL) != 0) {
                    if (PriceVisible) {
                            dirtyFlags |= 0x20L;
                    } else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }


        // Computed on every pass but applied only when 0xc matches. false gives GONE, so the rule
        // text takes no layout space, not just hidden.
        visibilityFlag1 = PriceVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        // 0xa means checked or a full rebind.
        if ((dirtyFlags & 0xaL) != 0) {

                    androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, Checked);
        }
        if ((dirtyFlags & 0x9L) != 0) {

                    androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivPriceRule, ivPriceRuleAndroidDrawableDrawable0);
                    this.tvPriceRule.setTextColor(tvPriceRuleAndroidColorColor4);
                    this.tvPriceValue.setTextColor(tvPriceValueAndroidColorColor2);
                    this.tvPriceUnit.setTextColor(tvPriceUnitAndroidColorColor3);
                    this.tvEstimated.setTextColor(tvEstimatedAndroidColorColor5);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                    // Only the price-rule text's visibility is bound; the price row and
                    // estimated-price icon are not touched here.
                    this.tvPriceRule.setVisibility(visibilityFlag1);
        }
    }
}
