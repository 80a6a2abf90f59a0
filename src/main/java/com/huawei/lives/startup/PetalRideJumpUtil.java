/*
 * Routes the user from this app into the ride-hailing maps screen. jumpToPetalRide first registers
 * a ride provider and copies remote config and notification settings into the travel module's
 * static holders. It then checks network, visit state and device type, and any of these checks can
 * stop the jump with a toast. A logged-in user goes straight to launchPetalMaps; otherwise login
 * is started, and launchPetalRide, which only delegates to launchPetalMaps, runs once login
 * reports success. launchPetalMaps sends child or oversea accounts back to MainActivity, saves the
 * account into the ride module and launches PetalMapsActivity.
 */
package com.huawei.lives.startup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hms.ui.SafeIntent;
import com.huawei.lifeservice.basefunction.controller.push.PushTokenService;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.live.core.utils.ApInterfaceProxy;
import com.huawei.lives.R;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.visit.VisitManager;
import com.huawei.maps.businessbase.report.MapHiAnalytics;
import com.huawei.maps.businessbase.utils.SettingUtil;
import com.huawei.maps.dependencycallback.ride.IRideProvide;
import com.huawei.maps.dependencycallback.ride.RideModuleHelper;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.petal.ride.account.AccountManager;
import com.huawei.petal.ride.travel.constant.TravelConstant;
import com.huawei.petal.ride.travel.fragment.TravelFragment;
import com.huawei.petal.ride.travel.util.MessageNotifyUtils;
import com.huawei.petal.ride.travel.util.TravelH5Util;
import com.huawei.petal.ride.ui.PetalMapsActivity;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

public class PetalRideJumpUtil {
    /**
     * Copies values from ActiveConfigCache into static setters of the travel module, so it has to
     * run before the travel screens read them; jumpToPetalRide calls it on every jump.
     */
    public static void initTravelConfig() {
        TravelH5Util.setH5Host(ActiveConfigCache.getInstance().getTravelH5Host());
        TravelH5Util.setH5Page(ActiveConfigCache.getInstance().getTravelH5Page());
        TravelH5Util.setRegionConfig(ActiveConfigCache.getInstance().getTravelRegionConfig());
        TravelH5Util.setDefaultH5Url(ActiveConfigCache.getInstance().getTravelDefaultH5Url());
        TravelFragment.setSwitchState(ActiveConfigCache.getInstance().getTravelSwitchState());
        boolean notifyEnabled = LivesSpManager.getInstance().isBusinessNotifyEnable();
        boolean notifyAllowed = LivesSpManager.getInstance().isHbmMessageNotifyEnable();
        // Notifications are on only when both the business switch and the message switch are true;
        // for example, true and false gives false.
        MessageNotifyUtils.setNotifyEnabled(notifyEnabled && notifyAllowed);
        MessageNotifyUtils.setNotifyMessage(PushTokenService.getInstance().getPushToken());
        TravelConstant.TRAVEL_LIMIT = ActiveConfigCache.getInstance().getTravelLocationInterval();
    }

    public static void jumpToPetalRide(final BaseActivity activity,
                                       final ExternalLinkParams params) {
        // Registration, config setup and the analytics tag run before the null check, so they take
        // effect even when activity is null.
        registerRideProvider();
        initTravelConfig();
        SettingUtil.getInstance().setPendingSettings(ApInterfaceProxy.getInstance().getUdid());
        MapHiAnalytics.getInstance().setServiceTag(ApInterfaceProxy.getInstance().getUdid());
        if (activity == null) {
            return;
        }

        Logger.info("PetalRideJumpUtil", "jump petal ride");
        if (!NetworkUtils.isConnectedToNetwork()) {
            ToastUtils.showShortToastSafe(ResUtils.getString(R.string.hw_loading_no_network));
            return;
        }

        int serviceState = LivesSpManager.getInstance().getVisitState();
        // A stored visit state of 1 stops the jump with a toast; any other value lets it continue.
        if (serviceState == 1) {
            ToastUtils.showShortToastResSafe(R.string.travel_no_service_base_serivce);
            return;
        }

        if (DeviceUtils.isPadTypeDevice(ContextUtils.getAppContext())) {
            ToastUtils.showShortToastResSafe(R.string.travel_no_service_pad);
            return;
        }
        if (HmsManager.isAppLogin()) {
            launchPetalMaps(activity, params);
        } else {
            // 拉起登录
            VisitManager.getInstance().enterService(activity, false).thenAccept(new ConsumerEx<Boolean>() {
                @Override
                public void acceptMainThread(Promise.Result<Boolean> result) {
                    // A failed or empty result is read as false, so only a confirmed true login
                    // continues to the launch.
                    if (PromiseUtils.getBooleanResult(result, false)) {
                        // 登录成功跳转用车页面
                        launchPetalRide(activity, params);
                    } else {
                        Logger.warn("PetalRideJumpUtil", "login failed.s");
                    }
                }
            });
        }
    }

    public static void launchPetalMaps(BaseActivity activity, final ExternalLinkParams params) {
        if (activity == null) {
            return;
        }
        boolean isChildUser = UserInfoManager.isChildAccount();
        boolean isOverseaUser = UserInfoManager.isOverseaAccount();
        Logger.debug("PetalRideJumpUtil", "handleAccountChange isChildUser:" + isChildUser + " isOverseaUser:" + isOverseaUser);
        // With no params, child or oversea accounts return silently; with params, they get a toast
        // and are sent to MainActivity.
        if (params == null && (isChildUser || isOverseaUser)) {
            return;
        }
        if (isChildUser) {
            Logger.info("PetalRideJumpUtil", "execute , isChildUser start MainActivity");
            ToastUtils.showShortToastResSafe(R.string.child_account_toast);
            startMainActivity(activity);
            return;
        }
        if (isOverseaUser) {
            Logger.info("PetalRideJumpUtil", "execute , isOverseaUser start MainActivity");
            ToastUtils.showShortToastResSafe(R.string.toast_oversea_content_new);
            startMainActivity(activity);
            return;
        }
        // Stays "0" for a jump without params and becomes "1" when params are present; the value
        // is passed to PetalMapsActivity.launch.
        String fromInternal = "0";
        AccountManager.getInstance().saveAccount(
                UserInfoManager.getAccessToken(), UserInfoManager.getAccount(), UserInfoManager.getAgeRange(), UserInfoManager.getHeadPictureUrl(), UserInfoManager.getUserName());
        if (params != null) {
            fromInternal = "1";
            MapHiAnalytics.getInstance().setSecondaryTag(params.getChannel());
            MapHiAnalytics.getInstance().setPrimaryTag(params.getActivityId());

            // The calling activity is asked to finish first, yet it is still used below to set its
            // intent and as the launch context.
            BaseActivity.finishActivity(activity);

            if (!TextUtils.isEmpty(params.getTravelInfo())) {
                // Only a non-empty travel info string replaces the activity's intent, with that
                // string parsed as the URI data.
                SafeIntent safeIntent = new SafeIntent(new Intent());
                safeIntent.setData(Uri.parse(params.getTravelInfo()));
                activity.setIntent(safeIntent);
            }
        }
        // Stores false under this key through MapSharedPreUtil before every launch.
        MapSharedPreUtil.putBoolean("is_show_bind_phone_dialog", false, activity);
        PetalMapsActivity.Companion.launch(activity, fromInternal, false);

    }

    public static void startMainActivity(BaseActivity activity) {
        final Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        // setFlags replaces any existing flags; CLEAR_TOP removes the activities above an existing
        // MainActivity in the task instead of stacking a new copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        BaseActivity.startActivityIfValid(activity, intent);
    }

    public static void launchPetalRide(BaseActivity activity, ExternalLinkParams params) {
        launchPetalMaps(activity, params);
    }

    public static void registerRideProvider() {
        // A new provider is set on each jump; its only callback applies the side display mode to
        // the activity it is given.
        RideModuleHelper.getInstance().setRideProvide(new IRideProvide() {
            @Override
            public void bindActivity(Activity activity) {
                RingScreenUtils.getInstance().setDisplaySideMode2(activity);
            }
        });
    }

}
