/*
 * Declares the binding type for a person-center customer-center row. It holds final references to
 * the row's grid layouts, divider, content container, title text and two images, plus the bindable
 * item and view model that a concrete subclass reads when it refreshes the views. The references
 * are fixed once in the constructor, so a subclass must resolve every view before calling it.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.ui.homepage.HwPersonCenterViewModel;
import com.huawei.lifeservice.basefunction.ui.homepage.model.ItemModel;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class ActivityPercenterCustomerCenterItemLayoutBinding extends ViewDataBinding {
    /**
     * Bindable slot for the row model; whether assigning it triggers a rebind is up to the
     * subclass.
     */
    @Bindable
    public ItemModel item;

    @Bindable
    public HwPersonCenterViewModel viewModel;

    @NonNull
    public final HwGridLayout customerCenterLayout;

    @NonNull
    public final HwGridLayout settingDivider;

    @NonNull
    public final View settingDividerLine;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final EmuiTextView customerCenterTitle;

    @NonNull
    public final ImageView hfFlag;

    @NonNull
    public final ImageView ivCustomer;

    /**
     * The view arguments are stored as given. localFieldCount goes to ViewDataBinding, which uses
     * it to size its table of observed fields.
     */
    public ActivityPercenterCustomerCenterItemLayoutBinding(Object bindingComponent, View view, int localFieldCount, HwGridLayout customerCenterLayout, HwGridLayout settingDivider, View settingDividerLine, RelativeLayout contentLayout, EmuiTextView customerCenterTitle, ImageView hfFlag, ImageView ivCustomer) {
        super(bindingComponent, view, localFieldCount);
        this.customerCenterLayout = customerCenterLayout;
        this.settingDivider = settingDivider;
        this.settingDividerLine = settingDividerLine;
        this.contentLayout = contentLayout;
        this.customerCenterTitle = customerCenterTitle;
        this.hfFlag = hfFlag;
        this.ivCustomer = ivCustomer;
    }
}
