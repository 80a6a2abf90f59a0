/*
 * Holds the settings row's five view references and its two bindable variables, which a concrete
 * subclass fills in and reads during binding.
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

public abstract class ActivityPercenterSettingItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final HwGridLayout gridLayout;

    @NonNull
    public final ImageView settingIcon;

    @NonNull
    public final ImageView redPointView;

    @NonNull
    public final EmuiTextView versionTitle;

    @NonNull
    public final RelativeLayout itemContainer;

    /**
     * Written by the subclass's setItemModel; no binding expression reads it.
     */
    @Bindable
    public ItemModel itemModel;

    /**
     * Read during binding to obtain the red-point LiveData and the setting click event.
     */
    @Bindable
    public HwPersonCenterViewModel viewModel;

    public ActivityPercenterSettingItemLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , HwGridLayout gridLayout, ImageView settingIcon, ImageView redPointView, EmuiTextView versionTitle
            , RelativeLayout itemContainer
    ) {
        // localFieldCount tells the base class how many observable slots the subclass will
        // register; the settings implementation passes 1.
        super(bindingComponent, root, localFieldCount);

        this.gridLayout = gridLayout;
        this.settingIcon = settingIcon;
        this.redPointView = redPointView;
        this.versionTitle = versionTitle;
        this.itemContainer = itemContainer;
    }
}
