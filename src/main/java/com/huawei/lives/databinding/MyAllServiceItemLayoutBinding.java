/*
 * Declares the item-row binding's five views and its two bindable variables, a person-center view
 * model and an item model. The Impl subclass resolves the views from the inflated layout and
 * passes them in through the constructor. setPersonCenterViewModel stays abstract; the subclass
 * implements it by recording the change and requesting a rebind.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MyAllServiceItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.huawei.lives.widget.HwGridLayout allServiceGv;
    @NonNull
    public final com.huawei.lives.widget.emui.EmuiHwRadioButton allServiceModel;
    @NonNull
    public final com.huawei.lives.widget.emui.EmuiTextView allServiceDetail;
    @NonNull
    public final com.huawei.lives.widget.emui.EmuiTextView allServiceModel2;
    @NonNull
    public final android.widget.RelativeLayout serviceParentRl;

    // variables
    @Bindable
    public com.huawei.lifeservice.basefunction.ui.homepage.HwPersonCenterViewModel mPersonCenterViewModel;
    /**
     * The Impl's setItemModel stores this without setting any dirty bit, unlike the view model
     * setter.
     */
    @Bindable
    public com.huawei.lifeservice.basefunction.ui.homepage.model.ItemModel mItemModel;

    /** 构造函数 */
    public MyAllServiceItemLayoutBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , com.huawei.lives.widget.HwGridLayout allServiceGv
        , com.huawei.lives.widget.emui.EmuiHwRadioButton allServiceModel
        , com.huawei.lives.widget.emui.EmuiTextView allServiceDetail
        , com.huawei.lives.widget.emui.EmuiTextView allServiceModel2
        , android.widget.RelativeLayout serviceParentRl
    ) {
        // localFieldCount sizes the base class's table of observed fields; the Impl passes 1.
        super(bindingComponent, root, localFieldCount);
        this.allServiceGv = allServiceGv;
        this.allServiceModel = allServiceModel;
        this.allServiceDetail = allServiceDetail;
        this.allServiceModel2 = allServiceModel2;
        this.serviceParentRl = serviceParentRl;
    }
    public abstract void setPersonCenterViewModel(@Nullable com.huawei.lifeservice.basefunction.ui.homepage.HwPersonCenterViewModel PersonCenterViewModel);
}
