/*
 * Declares the binding type for the order row in the person center. It holds final references to
 * the row's grid layouts, divider line, icon, content container, flag image and title text, plus
 * the bindable item and view model that a subclass reads when binding.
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

public abstract class ActivityPercenterOrderItemLayoutBinding extends ViewDataBinding {
    @Bindable
    public ItemModel item;

    @Bindable
    public HwPersonCenterViewModel viewModel;

    @NonNull
    public final HwGridLayout orderItemLayout;

    @NonNull
    public final HwGridLayout settingDivider;

    @NonNull
    public final View settingDividerLine;

    @NonNull
    public final ImageView ivOrder;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ImageView orderFlag;

    @NonNull
    public final EmuiTextView orderTitle;

    /**
     * Views are assigned once here and never change afterwards. A subclass must resolve all seven
     * views before calling this constructor, and may pass 0 for localFieldCount when it observes
     * no LiveData.
     */
    public ActivityPercenterOrderItemLayoutBinding(Object bindingComponent, View view, int localFieldCount, HwGridLayout orderItemLayout, HwGridLayout settingDivider, View settingDividerLine, ImageView ivOrder, RelativeLayout contentLayout, ImageView orderFlag, EmuiTextView orderTitle) {
        super(bindingComponent, view, localFieldCount);
        this.orderItemLayout = orderItemLayout;
        this.settingDivider = settingDivider;
        this.settingDividerLine = settingDividerLine;
        this.ivOrder = ivOrder;
        this.contentLayout = contentLayout;
        this.orderFlag = orderFlag;
        this.orderTitle = orderTitle;
    }
}
