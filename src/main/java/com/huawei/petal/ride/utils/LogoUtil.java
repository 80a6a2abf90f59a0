/*
 * Lazily created singleton that asks MapUIController, on the main thread, to show or hide the map
 * logo, and can delay a show by 2000 ms on its own Timer. logoShowing gates both requests but
 * changes only through setLogoShowing, so each show or hide call posts again until that flag is
 * updated.
 */
package com.huawei.petal.ride.utils;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.petal.ride.map.MapUIController;

import java.util.Timer;
import java.util.TimerTask;

/**
 * LogoUtil
 */
public class LogoUtil {
    private static final String TAG = "LogoUtil";

    public static final Object lock = new Object();

    public static LogoUtil instance = null;

    public Timer timer;

    public boolean logoShowing = false;

    /**
     * getInstance
     *
     * @return LogoUtil
     */
    public static synchronized LogoUtil getInstance() {
        if (instance == null) {
            instance = new LogoUtil();
        }
        return instance;
    }

    /**
     * cancelTimer
     */
    public void cancelTimer() {
        // Nulling the field lets later calls see that no countdown is pending.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * hideLogo
     */
    public void hideLogo() {
        if (!logoShowing) {
            LogM.logDebug(TAG, "logo is already hiding");
            return;
        }
        ExecutorUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                MapUIController.getInstance().updateLogoVisibility();
            }
        });
    }

    /**
     * showLogo
     */
    public void showLogo() {
        if (logoShowing) {
            LogM.logDebug(TAG, "logo is already showing");
            return;
        }
        // Runs on the calling thread, which is the Timer thread when reached through
        // scheduleLogoShow; only delayShowLogo is posted to the main thread.
        MapHelper.getInstance().showScaleView(false);
        ExecutorUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                MapUIController.getInstance().delayShowLogo();
            }
        });
    }

    /**
     * scheduleLogoShow
     */
    public void scheduleLogoShow() {
        // Cancelling first keeps at most one pending show, so repeated calls restart the 2000 ms
        // countdown instead of stacking shows.
        cancelTimer();
        timer = new Timer();
        TimerTask logoTask = new TimerTask() {
            @Override
            public void run() {
                showLogo();
            }
        };
        timer.schedule(logoTask, 2000);
    }

    public void setLogoShowing(boolean logoShowing) {
        this.logoShowing = logoShowing;
    }
}
