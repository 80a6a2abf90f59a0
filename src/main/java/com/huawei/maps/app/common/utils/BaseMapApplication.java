/*
 * Base Application that stores app-wide values in public fields and exposes them through plain
 * getters, which AppInitConfigUtil reaches through CommonUtil's application reference. It also
 * serves as ViewModelStoreOwner for one store created in onCreate. Subclasses must implement
 * isFirstLaunch.
 */
package com.huawei.maps.app.common.utils;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public abstract class BaseMapApplication extends Application implements ViewModelStoreOwner {

    public boolean enabled;

    public String userId;

    public String channelId;

    public String appVersion;

    public int versionCode;

    public String countryCode;

    public String buildType;

    public String themeMode;

    public BaseMapAppLifecycle lifecycle;

    public boolean initialized;

    public ViewModelStore viewModelStore;

    public boolean privacyAgreed;

    /**
     * enabled starts true and themeMode as the text system mode; every other field keeps its Java
     * default.
     */
    public BaseMapApplication() {
        this.enabled = true;
        this.themeMode = "system mode";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until onCreate runs, getViewModelStore returns null.
        viewModelStore = new ViewModelStore();
    }

    public abstract boolean isFirstLaunch();

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * Returns the userId field.
     */
    public String getMapUserId() {
        return userId;
    }

    public String getChannelId() {
        return channelId;
    }

    public boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    public BaseMapAppLifecycle getLifecycle() {
        return lifecycle;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getBuildType() {
        return buildType;
    }
}
