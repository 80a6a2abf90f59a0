/*
 * Process-wide holder for whether the cloud reminder has been shown, created lazily by a
 * synchronized getter.
 */
package com.huawei.maps.businessbase.cloudspace.reminder;

/**
 * AppCloudReminderUtil
 *
 */
public class AppCloudReminderUtil {
    public static AppCloudReminderUtil instance;
    /**
     * Starts false and lives only in memory, unlike the values stored through
     * AppCloudSaveUserSateUtil.
     */
    public boolean reminderShown = false;

    /**
     * getInstance
     *
     * @return instance
     */
    public static synchronized AppCloudReminderUtil getInstance() {
        if (instance == null) {
            instance = new AppCloudReminderUtil();
        }
        return instance;
    }

    /**
     * setReminderShown
     *
     * @param reminderShown whether reminder is shown
     */
    public void setReminderShown(boolean reminderShown) {
        this.reminderShown = reminderShown;
    }
}
