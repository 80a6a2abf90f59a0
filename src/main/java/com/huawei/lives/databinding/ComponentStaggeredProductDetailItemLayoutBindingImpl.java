/*
 * Fills a product card from a ProductDetailsData: setDetails stores it and marks bit 0x1, and
 * executeBindings derives title, sales, service and price strings plus their visibilities, then
 * applies them together. Visibility follows emptiness through StringUtils.isEmpty, and the price
 * text decides which accessibility description the discount view gets. The view model is stored
 * but plays no part in the pass.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.lifeservice.basefunction.controller.expose.layout.ProductDetailRecommendItemLayout;
import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ImageViewBindingAdapter;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.ui.model.ProductDetailsData;
import com.huawei.lives.utils.RoundedCornersTransformation;
import com.huawei.lives.utils.SpanUtils;
import com.huawei.lives.viewmodel.ProductDetailsViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

public class ComponentStaggeredProductDetailItemLayoutBindingImpl extends ComponentStaggeredProductDetailItemLayoutBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 marks new details and 0x4 a full invalidation, so the 0x5 mask covers both; higher
     * bits are only set on the local copy during a pass.
     */
    public long mDirtyFlags = -1L;

    /**
     * Bound view in slot 2 without an id, which shows the service description.
     */
    @NonNull
    public final TextView mboundView2;

    static {
        // No includes; slots 7 to 12 are views with ids but no expressions, giving 13 slots with
        // the bound ones.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_detail_view, 7);
        sViewsWithIds.put(R.id.service_content_view, 8);
        sViewsWithIds.put(R.id.service_content_logo, 9);
        sViewsWithIds.put(R.id.service_content_name, 10);
        sViewsWithIds.put(R.id.service_cp_view, 11);
        sViewsWithIds.put(R.id.service_cp_name, 12);
    }

    public ComponentStaggeredProductDetailItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13,
                sIncludes, sViewsWithIds));
    }

    /**
     * Marks bit 0x1 so the next pass recomputes everything derived from details.
     */
    public void setDetails(@Nullable ProductDetailsData details) {
        this.mDetails = details;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(218);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock so a setDetails arriving mid-pass
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ProductDetailsData details = mDetails;
        long detailsDirty = dirtyFlags & 0x5L;
        String title;
        String disPrice;
        String serviceDesc;
        boolean isPriceEmpty;
        String originalPriceDesc;
        int titleVisibility;
        int serviceDescVisibility;
        int disPriceVisibility;
        String sales;
        String mainPhotoUrl;
        String price;
        int salesVisibility;
        int priceVisibility;
        if (detailsDirty != 0L) {
            String srvName;
            String cityDesc;
            String srvId;
            // With null details every string stays null, so each one counts as empty below.
            if (details != null) {
                title = details.getTitle();
                srvName = details.getSrvName();
                sales = details.getSales();
                mainPhotoUrl = details.getMainPhotoUrl();
                cityDesc = details.getCityDesc();
                srvId = details.getSrvId();
                disPrice = details.getDisPrice();
                price = details.getPrice();
            } else {
                srvId = null;
                disPrice = null;
                cityDesc = null;
                srvName = null;
                title = null;
                sales = null;
                mainPhotoUrl = null;
                price = null;
            }
            boolean isTitleEmpty = StringUtils.isEmpty(title);
            boolean isSalesEmpty = StringUtils.isEmpty(sales);
            // Combines service id, name and city into the text shown in mboundView2.
            serviceDesc = PublicServiceUtil.buildServiceNameWithCity(srvId, srvName, cityDesc);
            boolean isDisPriceEmpty = StringUtils.isEmpty(disPrice);
            isPriceEmpty = StringUtils.isEmpty(price);
            // The original-price description is built even when price is empty, and is then set as
            // the content description.
            originalPriceDesc = ResUtils.getFormattedString(R.string.original_price, price);
            if (detailsDirty != 0L) {
                dirtyFlags |= isTitleEmpty ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= isSalesEmpty ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= isDisPriceEmpty ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                // Bit 0x8 (price present) or 0x10 (price empty) is always set here, which makes
                // the 0x18 test below true whenever details were recomputed.
                if (isPriceEmpty) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x2000L;
                }
            }
            // Title and both prices hide with INVISIBLE and keep their space, while sales uses
            // GONE and collapses.
            titleVisibility = isTitleEmpty ? View.INVISIBLE : View.VISIBLE;
            // The service description starts as GONE and turns VISIBLE only when the built text is
            // non-empty.
            serviceDescVisibility = 8;
            salesVisibility = isSalesEmpty ? View.GONE : View.VISIBLE;
            boolean isServiceDescEmpty = StringUtils.isEmpty(serviceDesc);
            disPriceVisibility = isDisPriceEmpty ? View.INVISIBLE : View.VISIBLE;
            priceVisibility = isPriceEmpty ? View.INVISIBLE : View.VISIBLE;
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= isServiceDescEmpty ? 0x40L : 0x20L;
            }
            if (!isServiceDescEmpty) {
                serviceDescVisibility = 0;
            }
        } else {
            // The placeholders here are never applied, because applyDirty is zero in this branch.
            titleVisibility = 0;
            serviceDescVisibility = 0;
            disPriceVisibility = 0;
            isPriceEmpty = false;
            salesVisibility = 0;
            priceVisibility = 0;
            originalPriceDesc = null;
            serviceDesc = null;
            disPrice = null;
            title = null;
            sales = null;
            mainPhotoUrl = null;
            price = null;
        }
        String formattedDisPrice;
        String nowPriceDesc;
        // Example: price "99" and disPrice "79" set bit 0x8, so formattedDisPrice comes from
        // SpanUtils with the currency symbol and nowPriceDesc wraps it in the now_price string;
        // with an empty price only the formatted value is built.
        if ((dirtyFlags & 0x18L) != 0L) {
            formattedDisPrice = SpanUtils.buildSizedString(disPrice, details != null ? details.getCurrencySymbol() : null);
            if ((dirtyFlags & 0x8L) != 0L) {
                nowPriceDesc = ResUtils.getFormattedString(R.string.now_price, formattedDisPrice);
            } else {
                nowPriceDesc = null;
            }
        } else {
            formattedDisPrice = null;
            nowPriceDesc = null;
        }
        long applyDirty = dirtyFlags & 0x5L;
        // without an original price the discount price is read out without the "now price" wording
        String disPriceDesc = applyDirty != 0L ? isPriceEmpty ? formattedDisPrice : nowPriceDesc : null;
        if (applyDirty != 0L) {
            mboundView2.setVisibility(serviceDescVisibility);
            TextViewBindingAdapter.setText(mboundView2, serviceDesc);
            // discountPriceView shows price and follows its emptiness. priceView's visibility
            // follows disPrice, and it shows the formatted discount price.
            discountPriceView.setVisibility(priceVisibility);
            TextViewBindingAdapter.setText(discountPriceView, price);
            priceView.setVisibility(disPriceVisibility);
            TextViewBindingAdapter.setText(priceView, formattedDisPrice);
            salesView.setVisibility(salesVisibility);
            TextViewBindingAdapter.setText(salesView, sales);
            titleView.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(titleView, title);
            // Loads the photo with rounded top corners only, using the staggered background
            // drawable for both drawable arguments.
            ImageViewBindingAdapter.setPartialCornerImageUrl(mainPhotoView, mainPhotoUrl,
                    R.drawable.component_staggered_image_style00_bg,
                    R.drawable.component_staggered_image_style00_bg, R.dimen.emui_corner_radius_mediums,
                    RoundedCornersTransformation.CornerType.TOP);
            // Content descriptions are set only when the build SDK reported by ViewDataBinding is
            // 4 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                discountPriceView.setContentDescription(originalPriceDesc);
                priceView.setContentDescription(disPriceDesc);
            }
        }
    }

    /**
     * Only its own flags count, because this layout has no included bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside the 0x5 mask, so the next pass recomputes and re-applies
            // everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (218 == variableId) {
            setDetails((ProductDetailsData) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ProductDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public ComponentStaggeredProductDetailItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are tracked, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (EmuiTextView) bindings[5]
            , (EmuiTextView) bindings[4]
            , (ProductDetailRecommendItemLayout) bindings[0]
            , (EmuiTextView) bindings[6]
            , (EmuiTextView) bindings[3]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[9]
            , (EmuiTextView) bindings[10]
            , (LinearLayout) bindings[8]
            , (EmuiTextView) bindings[12]
            , (LinearLayout) bindings[11]
            , (ImageView) bindings[1]
            );
        // Slot 2 has no base-class field, so it is kept here.
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.discountPriceView.setTag(null);
        this.priceView.setTag(null);
        this.productDetailLayout.setTag(null);
        this.salesView.setTag(null);
        this.titleView.setTag(null);
        this.mainPhotoView.setTag(null);
        // Ends with invalidateAll so the first pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable ProductDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
