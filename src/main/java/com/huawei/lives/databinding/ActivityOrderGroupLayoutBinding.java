/*
 * Declares the typed view references and bindable variables for the order-group screen: a grid, a
 * list view, an included progress binding, an image, a network view and a notice container. It
 * also holds the adapter and view model that a subclass sets and reads when it binds.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.ui.homepage.view.CommonImageView;
import com.huawei.lives.viewmodel.OrderGroupViewModel;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.emui.EmuiHwListView;

public abstract class ActivityOrderGroupLayoutBinding extends ViewDataBinding {

    @NonNull
    public final HwGridLayout gridLayout;

    @NonNull
    public final EmuiHwListView listView;

    @NonNull
    public final IswHwProgressBinding progressBinding;

    @NonNull
    public final CommonImageView imageView;

    @NonNull
    public final View networkView;

    @NonNull
    public final RelativeLayout noticeContainer;

    /**
     * The subclass constructor supplies the views taken from mapped binding slots; localFieldCount
     * tells the base class how many observed objects it tracks.
     */
    public ActivityOrderGroupLayoutBinding(Object bindingComponent, View root, int localFieldCount, HwGridLayout gridLayout, EmuiHwListView listView, IswHwProgressBinding progressBinding
            , CommonImageView imageView, View networkView, RelativeLayout noticeContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.gridLayout = gridLayout;
        this.listView = listView;
        this.progressBinding = progressBinding;
        this.imageView = imageView;
        this.networkView = networkView;
        this.noticeContainer = noticeContainer;
    }

    /**
     * These public fields are read directly during binding; assigning them without the setters
     * sets no dirty bit, so no rebind follows.
     */
    @Bindable
    public BaseAdapter adapter;

    @Bindable
    public OrderGroupViewModel viewModel;
}
