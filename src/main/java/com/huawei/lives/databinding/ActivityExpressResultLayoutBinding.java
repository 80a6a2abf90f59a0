/*
 * Declares the views and bindable variables for the express result screen. A subclass passes in
 * the view references through the constructor and implements how a new view model or adapter is
 * bound. noNetworkLayout is a binding for an included layout rather than a view, so its views are
 * reached through that binding.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.ui.homepage.view.CommonImageView;
import com.huawei.lives.ui.adapter.ExpressResultListAdapter;
import com.huawei.lives.viewmodel.ExpressResultViewModel;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.emui.EmuiHwListView;

public abstract class ActivityExpressResultLayoutBinding extends ViewDataBinding {

    @NonNull
    public final HwGridLayout gridLayout;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final RelativeLayout errorLayout;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final TextView amountView;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView stateView;

    @NonNull
    public final EmuiHwListView expressListView;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final RelativeLayout loadingLayout;

    @NonNull
    public final CommonImageView shareImageView;

    /**
     * The included no-network layout arrives as its own binding object, so callers reach its views
     * through it rather than through this class.
     */
    @NonNull
    public final IncludeNoNetworkLayoutBinding noNetworkLayout;

    @NonNull
    public final RelativeLayout footerLayout;

    @Bindable
    public ExpressResultViewModel viewModel;

    @Bindable
    public ExpressResultListAdapter adapter;

    /**
     * localFieldCount is passed straight to ViewDataBinding and sizes its table of observed
     * objects. Each view argument is stored exactly as given.
     */
    public ActivityExpressResultLayoutBinding(Object bindingComponent, View root, int localFieldCount, HwGridLayout gridLayout, RelativeLayout headerLayout, TextView titleView, TextView subtitleView, ImageView iconView, RelativeLayout errorLayout, TextView statusView, TextView amountView, TextView dateView, TextView stateView, EmuiHwListView expressListView, RelativeLayout emptyLayout, RelativeLayout loadingLayout, CommonImageView shareImageView, IncludeNoNetworkLayoutBinding noNetworkLayout, RelativeLayout footerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.gridLayout = gridLayout;
        this.headerLayout = headerLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.errorLayout = errorLayout;
        this.statusView = statusView;
        this.amountView = amountView;
        this.dateView = dateView;
        this.stateView = stateView;
        this.expressListView = expressListView;
        this.emptyLayout = emptyLayout;
        this.loadingLayout = loadingLayout;
        this.shareImageView = shareImageView;
        this.noNetworkLayout = noNetworkLayout;
        this.footerLayout = footerLayout;
    }

    /**
     * Left abstract so that the implementation decides which views a new view model invalidates
     * and when it requests a rebind.
     */
    public abstract void setViewModel(@Nullable ExpressResultViewModel viewModel);

    /**
     * Abstract like setViewModel, so the implementation decides whether setting an adapter
     * triggers any rebinding.
     */
    public abstract void setAdapter(@Nullable ExpressResultListAdapter adapter);
}
