/*
 * Declares the view fields and bindable variables for one express result list item. A subclass
 * maps the views and implements how a new detail model is observed and rebound.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.ui.adapter.ExpressResultListAdapter;

public abstract class ActivityExpressResultItemLayoutBinding extends ViewDataBinding {

    /**
     * Assigned through setDetailModel, which a subclass implements.
     */
    @Bindable
    public ExpressResultListAdapter.ExpressDetailModel detailModel;

    /**
     * No setter for this variable is declared here.
     */
    @Bindable
    public ExpressResultListAdapter adapter;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final View container;

    public ActivityExpressResultItemLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, TextView subtitleView, ImageView iconView, View container) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.container = container;
    }

    @Nullable
    public ExpressResultListAdapter.ExpressDetailModel getDetailModel() {
        return detailModel;
    }

    /**
     * The implementation shown registers the model for change notifications and requests a rebind.
     */
    public abstract void setDetailModel(@Nullable ExpressResultListAdapter.ExpressDetailModel detailModel);
}
