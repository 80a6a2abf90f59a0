/*
 * Declares the binding type for the service-account row. It holds final references to the row's
 * grid layouts, divider line, icon, flag image, title and content container, together with the
 * bindable item and view model that a concrete subclass reads when it binds.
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

public abstract class ActivityPercenterServiceAccountItemLayoutBinding extends ViewDataBinding {
    /**
     * Bindable; whether assigning it triggers a rebind is up to the subclass.
     */
    @Bindable
    public ItemModel item;

    @Bindable
    public HwPersonCenterViewModel viewModel;

    @NonNull
    public final HwGridLayout serviceAccountItemLayout;

    @NonNull
    public final HwGridLayout settingDivider;

    @NonNull
    public final View settingDividerLine;

    @NonNull
    public final ImageView serviceAccountIcon;

    @NonNull
    public final ImageView serviceAccountFlag;

    @NonNull
    public final EmuiTextView serviceAccountTitle;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Arguments are kept exactly as passed, one per final field, so callers must follow this
     * parameter order. Unlike the other row bindings here, the flag and title come before
     * contentLayout.
     */
    public ActivityPercenterServiceAccountItemLayoutBinding(Object bindingComponent, View view, int localFieldCount, HwGridLayout serviceAccountItemLayout, HwGridLayout settingDivider, View settingDividerLine, ImageView serviceAccountIcon, ImageView serviceAccountFlag, EmuiTextView serviceAccountTitle, RelativeLayout contentLayout) {
        super(bindingComponent, view, localFieldCount);
        this.serviceAccountItemLayout = serviceAccountItemLayout;
        this.settingDivider = settingDivider;
        this.settingDividerLine = settingDividerLine;
        this.serviceAccountIcon = serviceAccountIcon;
        this.serviceAccountFlag = serviceAccountFlag;
        this.serviceAccountTitle = serviceAccountTitle;
        this.contentLayout = contentLayout;
    }
}
