/*
 * Decides how to return to the main screen from another screen, using the live activity list kept
 * by the application object. If a MainActivity is in that list, or other activities remain, the
 * caller only finishes; otherwise MainActivity is started with CLEAR_TOP. A separate launch state
 * integer is kept in a static field.
 */
package com.huawei.lifeservice.basefunction.controller.corp.util;

import android.app.Activity;
import android.content.Intent;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.lives.ui.MainActivity;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;

import java.util.Iterator;
import java.util.List;

/**
 * LaunchTools
 */
public class LaunchTools {
    /**
     * Public and unsynchronised; setLaunchState is the setter shown here.
     */
    public static int launchState;

    /**
     * isMainActivityRunning
     *
     * @return boolean
     */
    public static boolean isMainActivityRunning() {
        // Scans the application's activity list for any MainActivity instance, and the first match
        // ends the scan.
        List<Activity> savedActivities = AppApplication.getInstance().getActivities();
        Iterator<Activity> ite = savedActivities.iterator();
        while (ite.hasNext()) {
            Activity temp = ite.next();
            if (temp instanceof MainActivity) {
                return true;
            }
        }
        return false;
    }

    /**
     * startMainActivity
     *
     * @param context Activity
     */
    public static void startMainActivity(Activity context) {
        Logger.debug("LaunchTools", "startMainActivity()");
        if (!isMainActivityRunning()) {
            // With no MainActivity but another activity alive, finishing the caller reveals the
            // activity below instead of starting a new main screen.
            if (hasMultipleActivities()) {
                // close this activity only, it exists other activity.
                context.finish();
                return;
            }

            Logger.debug("LaunchTools", "start activity to main MainActivity!");
            // main activity is not running, start it.
            Intent intent = new Intent(context, MainActivity.class);
            // CLEAR_TOP closes any activities above an existing MainActivity in the task rather
            // than stacking another one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            BaseActivity.startActivityIfValid(context, intent);
        } else {
            // main activity is running, close this activity only, mainactivity will go into front end.
            context.finish();
        }
    }

    /**
     * startMainActivityIfValid
     *
     * @param activity UiBaseActivity
     */
    public static void startMainActivityIfValid(UiBaseActivity activity) {
        // An activity that reports itself inactive skips the start entirely.
        if (!activity.isActive()) {
            Logger.info("LaunchTools", "is not valid");
            return;
        }

        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        BaseActivity.startActivityIfValid(activity, intent);
    }

    /**
     * hasMultipleActivities
     *
     * @return boolean
     */
    public static boolean hasMultipleActivities() {
        // When the caller is in the list, a size above one means another activity remains after it
        // finishes.
        return (AppApplication.getInstance().getActivities().size() > 1);
    }

    /**
     * 设置首页启动状态
     *
     * @param state int
     */
    public static void setLaunchState(int state) {
        launchState = state;
    }
}
