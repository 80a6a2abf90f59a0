/*
 * Styles and toggles the current-order card from two booleans. Dark picks the title colour, the
 * backgrounds of llCard and rlOrderCard, and the start-arrow drawables on ivStartArrow and
 * mboundView2. Expanded shows exactly one of llCard and rlOrderCard. Setters store the value, set
 * a bit (dark 0x1, expanded 0x2), notify and request a rebind; invalidateAll sets 0x4, which is
 * part of both masks. executeBindings consumes the bits under the lock and applies only the groups
 * whose mask hits.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class LayoutTravelCurrentOrderBindingImpl extends LayoutTravelCurrentOrderBinding{

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Seven id-only views take slots 6 to 12, after the six bound views in slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vDivider, 6);
        sViewsWithIds.put(R.id.llCurrentOut, 7);
        sViewsWithIds.put(R.id.tvCurrentOrderContent, 8);
        sViewsWithIds.put(R.id.ivPreTag, 9);
        sViewsWithIds.put(R.id.llPreOrderStatus, 10);
        sViewsWithIds.put(R.id.tvPreOrderStatus, 11);
        sViewsWithIds.put(R.id.tvPreOrderDriver, 12);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.huawei.maps.commonui.view.MapImageView mboundView2;

    public LayoutTravelCurrentOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public LayoutTravelCurrentOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the parent's parameter order: 4 ivStartArrow, 9 ivPreTag, 1 llCard, 7
        // llCurrentOut, 10 llPreOrderStatus, 3 rlOrderCard, 8 tvCurrentOrderContent, 12
        // tvPreOrderDriver, 11 tvPreOrderStatus, 5 tvTitle, 6 vDivider. Passing 0 local fields
        // leaves onFieldChange nothing to report.
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapImageView) bindings[4]
            , (com.huawei.maps.commonui.view.MapImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[8]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[12]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[11]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        this.ivStartArrow.setTag(null);
        this.llCard.setTag(null);
        // Slots 0 and 2 have no field in the parent, so they are kept here; mboundView2 receives a
        // start-arrow drawable in executeBindings.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.huawei.maps.commonui.view.MapImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.rlOrderCard.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4, so the first pass applies
        // both theme and visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in both masks 0x5 and 0x6.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Unknown ids return false. The unboxing casts throw on null or non-Boolean values.
        if (BR.h0 == variableId) {
            setDark((boolean) variable);
        }
        else if (BR.O0 == variableId) {
            setExpanded((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * This is not an override, since the parent declares no setDark. It follows the same pattern
     * as setExpanded, using bit 0x1.
     */
    public void setDark(boolean Dark) {
        this.mDark = Dark;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.h0);
        super.requestRebind();
    }
    @Override
    public void setExpanded(boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            // Bit 0x2 is read through mask 0x6.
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
            // Copying and zeroing under one lock keeps a concurrent setter's bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dark = mDark;
        boolean expanded = mExpanded;

        android.graphics.drawable.Drawable mboundView2AndroidDrawableIcTravelStartArrowRightMboundView2AndroidDrawableIcTravelStartArrowRightDark = null;
        int tvTitleColorGetColorTvTitleCOLORJavaLangObjectDarkTvTitleCOLOR = 0;
        android.graphics.drawable.Drawable ivStartArrowAndroidDrawableIcTravelStartArrowRightDarkIvStartArrowAndroidDrawableIcTravelStartArrowRight = null;
        android.graphics.drawable.Drawable rlOrderCardAndroidDrawableHosCardBgDarkRlOrderCardAndroidDrawableHosCardBg = null;
        int llCardVisibilityVISIBLE = 0;
        android.graphics.drawable.Drawable llCardAndroidDrawableHosCardBgDarkLlCardAndroidDrawableHosCardBg = null;
        int rlOrderCardVisibilityGONE = 0;


        // Example: setDark(false) alone gives 0x1. 0x1 & 0x5 is nonzero while 0x1 & 0x6 is zero,
        // so only the light resources (map_about_text_color, hos_card_bg,
        // ic_travel_start_arrow_right) are applied and visibility is untouched.
        if ((dirtyFlags & 0x5L) != 0) {



                if (dark) {
                    tvTitleColorGetColorTvTitleCOLORJavaLangObjectDarkTvTitleCOLOR = androidx.databinding.ViewDataBinding.getColorFromResource(tvTitle, R.color.map_about_text_color_dark);
                } else {
                    tvTitleColorGetColorTvTitleCOLORJavaLangObjectDarkTvTitleCOLOR = androidx.databinding.ViewDataBinding.getColorFromResource(tvTitle, R.color.map_about_text_color);
                }
                if (dark) {
                    // Each drawable is resolved with its target view's context; llCard and
                    // rlOrderCard get the same background choice.
                    llCardAndroidDrawableHosCardBgDarkLlCardAndroidDrawableHosCardBg = androidx.appcompat.content.res.AppCompatResources.getDrawable(llCard.getContext(), R.drawable.hos_card_bg_dark);
                } else {
                    llCardAndroidDrawableHosCardBgDarkLlCardAndroidDrawableHosCardBg = androidx.appcompat.content.res.AppCompatResources.getDrawable(llCard.getContext(), R.drawable.hos_card_bg);
                }
                if (dark) {
                    mboundView2AndroidDrawableIcTravelStartArrowRightMboundView2AndroidDrawableIcTravelStartArrowRightDark = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_travel_start_arrow_right_dark);
                } else {
                    mboundView2AndroidDrawableIcTravelStartArrowRightMboundView2AndroidDrawableIcTravelStartArrowRightDark = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_travel_start_arrow_right);
                }
                if (dark) {
                    rlOrderCardAndroidDrawableHosCardBgDarkRlOrderCardAndroidDrawableHosCardBg = androidx.appcompat.content.res.AppCompatResources.getDrawable(rlOrderCard.getContext(), R.drawable.hos_card_bg_dark);
                } else {
                    rlOrderCardAndroidDrawableHosCardBgDarkRlOrderCardAndroidDrawableHosCardBg = androidx.appcompat.content.res.AppCompatResources.getDrawable(rlOrderCard.getContext(), R.drawable.hos_card_bg);
                }
                if (dark) {
                    ivStartArrowAndroidDrawableIcTravelStartArrowRightDarkIvStartArrowAndroidDrawableIcTravelStartArrowRight = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivStartArrow.getContext(), R.drawable.ic_travel_start_arrow_right_dark);
                } else {
                    ivStartArrowAndroidDrawableIcTravelStartArrowRightDarkIvStartArrowAndroidDrawableIcTravelStartArrowRight = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivStartArrow.getContext(), R.drawable.ic_travel_start_arrow_right);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // When expanded is true, llCard gets 8 (View.GONE) and rlOrderCard gets 0
                // (View.VISIBLE); false gives the reverse, so this block leaves exactly one of
                // them visible.
                if (expanded) {
                    llCardVisibilityVISIBLE = 0x00000008;
                } else {
                    llCardVisibilityVISIBLE = 0x00000000;
                }



                if (expanded) {
                    rlOrderCardVisibilityGONE = 0x00000000;
                } else {
                    rlOrderCardVisibilityGONE = 0x00000008;
                }
        }
        // The apply step uses the same masks as the compute step, so the null and 0 defaults never
        // reach a view.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivStartArrow, ivStartArrowAndroidDrawableIcTravelStartArrowRightDarkIvStartArrowAndroidDrawableIcTravelStartArrowRight);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llCard, llCardAndroidDrawableHosCardBgDarkLlCardAndroidDrawableHosCardBg);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, mboundView2AndroidDrawableIcTravelStartArrowRightMboundView2AndroidDrawableIcTravelStartArrowRightDark);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rlOrderCard, rlOrderCardAndroidDrawableHosCardBgDarkRlOrderCardAndroidDrawableHosCardBg);
            this.tvTitle.setTextColor(tvTitleColorGetColorTvTitleCOLORJavaLangObjectDarkTvTitleCOLOR);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.llCard.setVisibility(llCardVisibilityVISIBLE);
            this.rlOrderCard.setVisibility(rlOrderCardVisibilityGONE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

}
