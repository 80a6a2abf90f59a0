/*
 * Abstract binding for the huge variant of a rebate goods row. It holds seventeen final view
 * references plus two bindable variables, a view model and the goods data. The generated subclass
 * casts each view from its mapped bindings array and passes them in this constructor's parameter
 * order, so that order and the subclass's casts must line up. mViewModel and mData are assigned
 * through the subclass's setters.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.live.core.http.model.SearchRebateGoodsData;
import com.huawei.lives.viewmodel.RebateGoodsViewModel;
import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class RebateGoodsListItemHugeBinding extends ViewDataBinding {

    @NonNull
    public final EmuiTextView couponView;
    @NonNull
    public final ImageView cpIcon;
    @NonNull
    public final android.widget.RelativeLayout cpIconNameLayout;
    @NonNull
    public final EmuiTextView cpName;
    @NonNull
    public final EmuiTextView currencyDiscount;
    @NonNull
    public final EmuiTextView discountPrice;
    @NonNull
    public final ImageView goodsIcon;
    @NonNull
    public final EmuiTextView rebateCount;
    @NonNull
    public final android.widget.LinearLayout rebateCountView;
    @NonNull
    public final android.widget.LinearLayout rebateCountViewRoot;
    /**
     * Root item view; the subclass passes it with mData to RebateGoodsViewModel.bindItem on each
     * qualifying rebind.
     */
    @NonNull
    public final com.huawei.lives.widget.SearchRebateGoodsItemView goodsItemView;
    @NonNull
    public final EmuiTextView saleCount;
    @NonNull
    public final EmuiTextView storeName;
    @NonNull
    public final EmuiTextView subPrice;
    @NonNull
    public final EmuiTextView tagView;
    @NonNull
    public final EmuiTextView tagViewSecond;
    @NonNull
    public final EmuiTextView goodsDesc;
    /**
     * Assigned when setVariable receives ID 237.
     */
    @Bindable
    public RebateGoodsViewModel mViewModel;
    /**
     * Assigned when setVariable receives ID 252. That setter flags the row dirty and requests a
     * rebind.
     */
    @Bindable
    public SearchRebateGoodsData mData;

    public RebateGoodsListItemHugeBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,EmuiTextView couponView,ImageView cpIcon,android.widget.RelativeLayout cpIconNameLayout,EmuiTextView cpName,EmuiTextView currencyDiscount,EmuiTextView discountPrice,ImageView goodsIcon,EmuiTextView rebateCount,android.widget.LinearLayout rebateCountView,android.widget.LinearLayout rebateCountViewRoot,com.huawei.lives.widget.SearchRebateGoodsItemView goodsItemView,EmuiTextView saleCount,EmuiTextView storeName,EmuiTextView subPrice,EmuiTextView tagView,EmuiTextView tagViewSecond,EmuiTextView goodsDesc
    ) {
        // The subclass passes 0 here because it observes no LiveData or observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.couponView = couponView;
        this.cpIcon = cpIcon;
        this.cpIconNameLayout = cpIconNameLayout;
        this.cpName = cpName;
        this.currencyDiscount = currencyDiscount;
        this.discountPrice = discountPrice;
        this.goodsIcon = goodsIcon;
        this.rebateCount = rebateCount;
        this.rebateCountView = rebateCountView;
        this.rebateCountViewRoot = rebateCountViewRoot;
        this.goodsItemView = goodsItemView;
        this.saleCount = saleCount;
        this.storeName = storeName;
        this.subPrice = subPrice;
        this.tagView = tagView;
        this.tagViewSecond = tagViewSecond;
        this.goodsDesc = goodsDesc;
    }

}
