/*
 * Starts app update checks through UpdateSdkAPI, with HwAppUpdate as the callback that receives
 * the result. checkUpdate runs a check at once when the network is connected, or can wait for
 * Dispatcher event 2 and check once connectivity returns. checkUpdateImpl skips the time limit
 * once when the application's update-checked flag is set. Otherwise it checks only when more than
 * the configured interval has passed since the stored before-time, which HwAppUpdate writes.
 * releaseUpdateCallBack drops the held callback.
 */
package com.huawei.lives.update;

import android.content.Context;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.updatesdk.UpdateSdkAPI;

public class CheckAppUpdate {

    private static final String TAG = "CheckAppUpdate";

    /**
     * The volatile field lets the double-checked locking in getInstance publish a fully built
     * instance to other threads.
     */
    public static volatile CheckAppUpdate instance;

    public HwAppUpdate appUpdate;

    /**
     * 获取CheckAppUpdate实例
     *
     * @return CheckAppUpdate实例
     */
    public static CheckAppUpdate getInstance() {
        if (instance == null) {
            synchronized (CheckAppUpdate.class) {
                if (instance == null) {
                    instance = new CheckAppUpdate();
                }
            }
        }
        return instance;
    }

    /**
     * 检查更新
     *
     * @param context 上下文
     * @param useRegister 网络未连接时是否注册网络事件，待网络可用时再检查
     * @return 网络已连接，返回true，否则返回false
     */
    public boolean checkUpdate(Context context, boolean useRegister) {

        if (NetworkUtils.isConnectedToNetwork()) {
            checkUpdateImpl(context);
            return true;
        }
        if (useRegister) {
            // Each offline call with useRegister true registers its own handler. A handler stays
            // registered until an event arrives while the device is connected; it then checks once
            // and unregisters itself.
            Dispatcher.Handler handler = new Dispatcher.Handler() {
                @Override
                public void handleEvent(int eventId, Object param) {
                    if (NetworkUtils.isConnectedToNetwork()) {
                        Logger.info(TAG, "check(), handleEvent checkUpdate");
                        checkUpdateImpl(context);
                        Dispatcher.getInstance().unregisterHandler(this, 2);
                    }
                }
            };
            Dispatcher.getInstance().registerHandler(handler, 2);
        }
        return false;
    }

    public final void checkUpdateImpl(Context context) {
        // The flag forces one check regardless of the interval and is cleared first, so the next
        // call falls back to the time-based rule.
        if (AppApplication.getInstance().isUpdateChecked()) {
            // reset flag
            AppApplication.getInstance().setUpdateChecked(false);
            Logger.info(TAG, " app update check");
            appUpdate = new HwAppUpdate(1);
            UpdateSdkAPI.checkClientOTAUpdate(context, appUpdate, false, 0, false);
            return;
        }

        long currentTime = System.currentTimeMillis();
        long beforeTime = LivesSpManager.getInstance().getBeforeTime();
        Logger.info(TAG, "checkImpl start.beforeTime:" + beforeTime);

        long distance = HwTools.parseUpdateInterval(ActiveConfigCache.getInstance().getSearchHint());
        Logger.info(TAG, "checkImpl distance:" + distance);

        // Example: a before-time of 0, as written after a cancelled compulsory update, makes the
        // difference equal to the current time, so the check runs for any smaller interval.
        if (currentTime - beforeTime > distance) {
            Logger.info(TAG, "update check");
            appUpdate = new HwAppUpdate(1);
            UpdateSdkAPI.checkClientOTAUpdate(context, appUpdate, false, 0, false);
        }
    }

    /**
     * 释放检查更新回调
     */
    public void releaseUpdateCallBack() {
        // The SDK callback is released only when this class started a check and still holds its
        // HwAppUpdate.
        if (appUpdate != null) {
            UpdateSdkAPI.releaseCallBack();
            appUpdate = null;
        }
    }
}
