/*
 * Declares the binding type for the rebate row. It keeps final references to the row's grid
 * layouts, divider line, icon, content container, flag image and title, and the bindable item and
 * view model read by a concrete subclass.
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

public abstract class ActivityPercenterRebateItemLayoutBinding extends ViewDataBinding {
    @Bindable
    public ItemModel item;

    @Bindable
    public HwPersonCenterViewModel viewModel;

    @NonNull
    public final HwGridLayout rebateItemLayout;

    @NonNull
    public final HwGridLayout settingDivider;

    @NonNull
    public final View settingDividerLine;

    @NonNull
    public final ImageView rebateIcon;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ImageView rebateFlag;

    @NonNull
    public final EmuiTextView rebateTitle;

    /**
     * Every reference is assigned once. localFieldCount is handed to ViewDataBinding, which uses
     * it to size its table of observed fields; a subclass passes 0 when it observes nothing.
     */
    public ActivityPercenterRebateItemLayoutBinding(Object bindingComponent, View view, int localFieldCount, HwGridLayout rebateItemLayout, HwGridLayout settingDivider, View settingDividerLine, ImageView rebateIcon, RelativeLayout contentLayout, ImageView rebateFlag, EmuiTextView rebateTitle) {
        super(bindingComponent, view, localFieldCount);
        this.rebateItemLayout = rebateItemLayout;
        this.settingDivider = settingDivider;
        this.settingDividerLine = settingDividerLine;
        this.rebateIcon = rebateIcon;
        this.contentLayout = contentLayout;
        this.rebateFlag = rebateFlag;
        this.rebateTitle = rebateTitle;
    }
}
