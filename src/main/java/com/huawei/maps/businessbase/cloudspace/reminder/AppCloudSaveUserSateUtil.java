/*
 * Persists cloud reminder state in the app's shared preferences: a reminder flag, a switch state
 * and a last-time value, each under its own fixed key. Each getter reads the key its matching
 * setter writes, and all three getters return 0 when nothing has been stored yet.
 */
package com.huawei.maps.businessbase.cloudspace.reminder;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.AppCloudConstants;
import com.huawei.maps.utils.MapSharedPreUtil;

/**
 * save users data
 *
 */
public class AppCloudSaveUserSateUtil {
    public static int getReminderFlag() {
        return MapSharedPreUtil.getInt("app_cloud_reminder_flag", 0,
                CommonUtil.getContext());
    }

    public static int getSwitchState() {
        return MapSharedPreUtil.getInt("app_cloud_switch_state", 0,
                CommonUtil.getContext());
    }

    /**
     * The value is stored exactly as passed to setLastTime; 0 is returned only when none was
     * saved.
     */
    public static long getLastTime() {
        return MapSharedPreUtil.getLong("app_cloud_last_time", 0, CommonUtil.getContext());
    }

    public static void setReminderFlag(@AppCloudConstants.AppCloudReminderFlag int reminderFlag) {
        MapSharedPreUtil.putInt("app_cloud_reminder_flag", reminderFlag, CommonUtil.getContext());
    }

    public static void setLastTime(long lastTime) {
        MapSharedPreUtil.putLong("app_cloud_last_time", lastTime, CommonUtil.getContext());
    }

    public static void setSwitchState(@AppCloudConstants.AppCloudState int state) {
        MapSharedPreUtil.putInt("app_cloud_switch_state", state, CommonUtil.getContext());
    }
}
