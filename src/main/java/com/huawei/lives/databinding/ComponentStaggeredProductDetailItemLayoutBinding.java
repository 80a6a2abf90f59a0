/*
 * Holds the views and the two bindable variables of a staggered product-detail item; the subclass
 * passes the views in through the constructor and fills the variables through its setters. The
 * view fields are final and filled only in the constructor, while mDetails and mViewModel change
 * as the subclass's setters run.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.controller.expose.layout.ProductDetailRecommendItemLayout;
import com.huawei.lives.ui.model.ProductDetailsData;
import com.huawei.lives.viewmodel.ProductDetailsViewModel;
import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class ComponentStaggeredProductDetailItemLayoutBinding extends ViewDataBinding {
    /**
     * Product data the subclass reads in executeBindings to fill text, prices and the photo.
     */
    @Bindable
    public ProductDetailsData mDetails;
    @Bindable
    public ProductDetailsViewModel mViewModel;
    @NonNull
    public final EmuiTextView discountPriceView;
    @NonNull
    public final EmuiTextView priceView;
    @NonNull
    public final ProductDetailRecommendItemLayout productDetailLayout;
    @NonNull
    public final ImageView mainPhotoView;
    @NonNull
    public final EmuiTextView salesView;
    @NonNull
    public final LinearLayout productDetailView;
    @NonNull
    public final ImageView serviceContentLogo;
    @NonNull
    public final EmuiTextView serviceContentName;
    @NonNull
    public final LinearLayout serviceContentView;
    @NonNull
    public final EmuiTextView serviceCpName;
    @NonNull
    public final LinearLayout serviceCpView;
    @NonNull
    public final EmuiTextView titleView;
    /**
     * Parameters come in a different order from the field declarations (mainPhotoView last), so a
     * subclass must pass the views in this constructor's order.
     */
    public ComponentStaggeredProductDetailItemLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , EmuiTextView discountPriceView
            , EmuiTextView priceView
            , ProductDetailRecommendItemLayout productDetailLayout
            , EmuiTextView salesView
            , EmuiTextView titleView
            , LinearLayout productDetailView, ImageView serviceContentLogo
            , EmuiTextView serviceContentName, LinearLayout serviceContentView
            , EmuiTextView serviceCpName, LinearLayout serviceCpView
            , ImageView mainPhotoView) {
        // The local field count is forwarded unchanged; the subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.discountPriceView = discountPriceView;
        this.priceView = priceView;
        this.productDetailLayout = productDetailLayout;
        this.salesView = salesView;
        this.titleView = titleView;
        this.productDetailView = productDetailView;
        this.serviceContentLogo = serviceContentLogo;
        this.serviceContentName = serviceContentName;
        this.serviceContentView = serviceContentView;
        this.serviceCpName = serviceCpName;
        this.serviceCpView = serviceCpView;
        this.mainPhotoView = mainPhotoView;
    }

}
