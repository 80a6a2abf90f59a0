/*
 * Declares the views of the settings screen and its bindable SettingViewModel. It holds the
 * container, the settings group, three rows that take click events (the about text, the service
 * row and the update row), the recommendation views, a ColumnContainerLayout and the included
 * update item binding. A subclass supplies the setViewModel that attaches the model's click events
 * to those rows.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.pubportal.view.ColumnContainerLayout;
import com.huawei.lives.viewmodel.SettingViewModel;
import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class ActivitySettingLayoutBinding extends ViewDataBinding {

    @Bindable
    public SettingViewModel viewModel;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout contentRecommend;

    @NonNull
    public final EmuiTextView aboutText;

    @NonNull
    public final LinearLayout serviceLayout;

    @NonNull
    public final LinearLayout updateLayout;

    @NonNull
    public final LinearLayout settingsGroup;

    @NonNull
    public final ColumnContainerLayout containerLayout;

    @NonNull
    public final ActivityPercenterUpdateItemLayoutBinding updateItem;

    @NonNull
    public final EmuiTextView serviceRecommendations;

    /**
     * Each of the nine references is assigned once here in the order given, and localFieldCount is
     * passed unchanged to ViewDataBinding.
     */
    public ActivitySettingLayoutBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout container, LinearLayout contentRecommend, EmuiTextView aboutText, LinearLayout serviceLayout, LinearLayout updateLayout, LinearLayout settingsGroup, ColumnContainerLayout containerLayout, ActivityPercenterUpdateItemLayoutBinding updateItem, EmuiTextView serviceRecommendations) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
        this.contentRecommend = contentRecommend;
        this.aboutText = aboutText;
        this.serviceLayout = serviceLayout;
        this.updateLayout = updateLayout;
        this.settingsGroup = settingsGroup;
        this.containerLayout = containerLayout;
        this.updateItem = updateItem;
        this.serviceRecommendations = serviceRecommendations;
    }

    /**
     * The subclass marks the model dirty and requests a rebind so that the click events get
     * attached.
     */
    public abstract void setViewModel(@Nullable SettingViewModel viewModel);
}
