/*
 * Declares the main screen's binding type. It keeps final references to the containers, images, ad
 * view, title text, tab view and two included layout bindings (progress and server error), all
 * assigned once in the constructor. It also declares a bindable MainViewModel field, with
 * setViewModel left to subclasses.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.ui.homepage.view.FloatImageView;
import com.huawei.lives.viewmodel.MainViewModel;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.lives.widget.tab.TabView;
import com.huawei.openalliance.ad.views.PPSNativeView;

public abstract class ActivityMainLayoutBinding extends ViewDataBinding {

    @Bindable
    public MainViewModel mViewModel;

    @NonNull
    public final FrameLayout mainContainer;

    @NonNull
    public final FrameLayout floatContainer;

    @NonNull
    public final FloatImageView floatImage;

    @NonNull
    public final ImageView topImage;

    @NonNull
    public final ImageView bottomImage;

    @NonNull
    public final PPSNativeView nativeAdView;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final IswHwProgressBinding progressLayout;

    @NonNull
    public final IncludeServerErrorLayoutBinding serverErrorLayout;

    @NonNull
    public final EmuiTextView titleText;

    @NonNull
    public final TabView tabView;

    public ActivityMainLayoutBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout mainContainer,
        FrameLayout floatContainer, FloatImageView floatImage, ImageView topImage, ImageView bottomImage,
        PPSNativeView nativeAdView, ImageView logoImage, IswHwProgressBinding progressLayout,
        IncludeServerErrorLayoutBinding serverErrorLayout, EmuiTextView titleText, TabView tabView) {
        // localFieldCount is forwarded unchanged and sets how many observable fields a subclass
        // may register.
        super(bindingComponent, root, localFieldCount);
        this.mainContainer = mainContainer;
        this.floatContainer = floatContainer;
        this.floatImage = floatImage;
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.nativeAdView = nativeAdView;
        this.logoImage = logoImage;
        this.progressLayout = progressLayout;
        this.serverErrorLayout = serverErrorLayout;
        this.titleText = titleText;
        this.tabView = tabView;
    }

    /**
     * Accepts a nullable view model; storing it and refreshing the views is up to each subclass.
     */
    public abstract void setViewModel(@Nullable MainViewModel VM);

}
