/*
 * Declares the view handles and bindable state for a screen that hosts a web view alongside an
 * action bar, a no-network panel, a network-error panel and a loading panel. Each panel is held as
 * its own nested binding rather than as a plain view. Three booleans (dark mode, no-network
 * visibility and loading visibility) are public fields. A subclass implements their abstract
 * setters to record the value and schedule a rebind.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.databinding.ActionbarPublicHeadBinding;
import com.huawei.maps.businessbase.databinding.NetworkUnnormalLayoutBinding;
import com.huawei.maps.businessbase.databinding.NoNetworkLayoutBinding;
import com.huawei.maps.commonui.view.MapProgressWebView;

public abstract class PrivacyDeclareDetailsBinding extends ViewDataBinding {
    @NonNull
    public final ActionbarPublicHeadBinding actionBar;
    @NonNull
    public final NetworkUnnormalLayoutBinding networkUnnormalLayout;
    @NonNull
    public final NoNetworkLayoutBinding noNetworkLayout;
    @NonNull
    public final LoadingLayoutBinding loadingLayout;
    @NonNull
    public final MapProgressWebView webView;

    /**
     * Writing these fields directly skips the setters, so nothing marks them dirty and no rebind
     * is requested for them.
     */
    @Bindable
    public boolean mDarkMode;
    @Bindable
    public boolean mShowNoNetwork;
    @Bindable
    public boolean mShowLoading;

    public PrivacyDeclareDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             ActionbarPublicHeadBinding actionBar, NetworkUnnormalLayoutBinding networkUnnormalLayout,
                             NoNetworkLayoutBinding noNetworkLayout, LoadingLayoutBinding loadingLayout,
                             MapProgressWebView  webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.networkUnnormalLayout = networkUnnormalLayout;
        this.noNetworkLayout = noNetworkLayout;
        this.loadingLayout = loadingLayout;
        this.webView = webView;
    }

    public abstract void setDarkMode(boolean darkMode);

    public abstract void setShowNoNetwork(boolean showNoNetwork);

    public abstract void setShowLoading(boolean showLoading);
}
