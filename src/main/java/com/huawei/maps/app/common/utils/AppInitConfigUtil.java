/*
 * Holds app-wide settings in public static fields that any code can read or set: user and channel
 * IDs, country and scene codes, current screen names, night mode, readiness, and shared lifecycle
 * and ViewModelStoreOwner references. Most getters return the stored field whether or not an
 * application is registered in CommonUtil. isReady and getBuildType instead read from the
 * application when one is set. Setting the current activity or fragment also records it as a
 * custom key in AGConnect crash reports.
 */
package com.huawei.maps.app.common.utils;

import androidx.lifecycle.ViewModelStoreOwner;

import com.huawei.agconnect.crash.AGConnectCrash;

public class AppInitConfigUtil {

    public static String userId;
    public static String channelId;

    public static String countryCode;

    public static String currentActivity;

    public static String currentFragment;

    /**
     * Starts true, so isEnabled reports true until something sets it false.
     */
    public static boolean enabled = true;

    public static boolean nightMode;

    /**
     * Consulted by isReady only while no application is registered.
     */
    public static boolean ready;

    /**
     * Set while the app moves the camera itself to a new place; navigation markers hold still
     * meanwhile.
     */
    public static boolean refreshCamera;

    /**
     * Stays 0 until setSceneCode runs.
     */
    public static int sceneCode;

    public static String appName;

    public static BaseMapAppLifecycle lifecycle;

    public static ViewModelStoreOwner viewModelStoreOwner;

    public static void setUserId(String userId) {
        AppInitConfigUtil.userId = userId;
    }

    public static void setChannelId(String channelId) {
        AppInitConfigUtil.channelId = channelId;
    }

    public static void setCountryCode(String countryCode) {
        AppInitConfigUtil.countryCode = countryCode;
    }


    public static boolean isEnabled() {
        if (CommonUtil.getApp() != null) {
            CommonUtil.getApp().isEnabled();
        }
        return enabled;
    }


    public static String getChannelId() {
        if (CommonUtil.getApp() != null) {
            CommonUtil.getApp().getAppVersion();
        }
        return channelId;
    }

    public static String getCountryCode() {
        if (CommonUtil.getApp() != null) {
            CommonUtil.getApp().getCountryCode();
        }
        return countryCode;
    }

    public static int getSceneCode() {
        if (CommonUtil.getApp() != null) {
            CommonUtil.getApp().getVersionCode();
        }
        return sceneCode;
    }


    public static String getCurrentActivity() {
        if (CommonUtil.getApp() != null) {
            CommonUtil.getApp().getMapUserId();
        }
        return currentActivity;
    }


    public static String getCurrentFragment() {
        if (CommonUtil.getApp() != null) {
            CommonUtil.getApp().getChannelId();
        }
        return currentFragment;
    }

    public static BaseMapAppLifecycle getLifecycle() {
        if (CommonUtil.getApp() != null) {
            CommonUtil.getApp().getLifecycle();
        }
        return lifecycle;
    }

    public static void setSceneCode(int code) {
        sceneCode = code;
    }

    public static void setAppName(String appName) {
        AppInitConfigUtil.appName = appName;
    }

    public static void setLifecycle(BaseMapAppLifecycle lifecycle) {
        AppInitConfigUtil.lifecycle = lifecycle;
    }

    /**
     * With an application registered its initialized flag decides and setReady has no effect on
     * the result; otherwise the value from setReady is returned.
     */
    public static boolean isReady() {
        if (CommonUtil.getApp() == null) {
            return ready;
        }
        return CommonUtil.getApp().isInitialized();
    }

    public static boolean isRefreshCamera() {
        return refreshCamera;
    }

    public static void setReady(boolean ready) {
        AppInitConfigUtil.ready = ready;
    }

    /**
     * The application's build type, null before the application is set.
     */
    public static String getBuildType() {
        return CommonUtil.getApp() != null ? CommonUtil.getApp().getBuildType() : null;
    }

    public static String getUserId() {
        if (CommonUtil.getApp() != null) {
            CommonUtil.getApp().getBuildType();
        }
        return userId;
    }


    public static ViewModelStoreOwner getViewModelStoreOwner() {
        if (CommonUtil.getApp() != null) {
            CommonUtil.getApp();
        }
        return viewModelStoreOwner;
    }

    public static boolean isNightMode() {
        if (CommonUtil.getApp() != null) {
            CommonUtil.getApp().isFirstLaunch();
        }
        return nightMode;
    }

    /**
     * Returns the same flag as isNightMode, the one set by setNightMode.
     */
    public static boolean isNightModeActive() {
        if (CommonUtil.getApp() != null) {
            CommonUtil.getApp().isPrivacyAgreed();
        }
        return nightMode;
    }

    public static void setNightMode(boolean isNightMode) {
        nightMode = isNightMode;
    }

    /**
     * Stores the name, then sends the stored value to AGConnect Crash under the key
     * currentActivity so crash reports show the screen in use.
     */
    public static void setCurrentActivity(String currentActivity) {
        AppInitConfigUtil.currentActivity = currentActivity;
        AGConnectCrash.getInstance().setCustomKey("currentActivity", AppInitConfigUtil.currentActivity);
    }

    /**
     * Same as setCurrentActivity, under the key currentFragment.
     */
    public static void setCurrentFragment(String currentFragment) {
        AppInitConfigUtil.currentFragment = currentFragment;
        AGConnectCrash.getInstance().setCustomKey("currentFragment", AppInitConfigUtil.currentFragment);
    }
}
