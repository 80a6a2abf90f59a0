package com.huawei.maps.businessbase.cloudspace.appcloud.bean;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The values that app cloud sync keeps in preferences: the reminder flag, the user's sync switch
 * state and the last-sync-time key of each synced data kind.
 */
public final class AppCloudConstants {
    /** No reminder recorded. */
    public static final int REMINDER_FLAG_NONE = 0;

    /** The switch was turned on from the reminder; turning it off later records the off-time. */
    public static final int REMINDER_FLAG_SWITCH_ON = 3;

    /** Sync switch off (also what an unset switch reads as). */
    public static final int STATE_OFF = 0;

    /** Sync switch on. */
    public static final int STATE_ON = 1;

    public static final String FAVORITE_FOLDER_LAST_SYNC_TIME = "app_cloud_favorite_folder_last_sync_time";

    public static final String FAVORITE_ADDRESS_LAST_SYNC_TIME = "app_cloud_favorte_address_last_sync_time";

    public static final String COMMON_ADDRESS_LAST_SYNC_TIME = "app_cloud_common_address_last_sync_time";

    public static final String FAVORITE_ROUTE_LAST_SYNC_TIME = "app_cloud_favorite_route_last_sync_time";

    public static final String NAVI_RECORDS_LAST_SYNC_TIME = "app_cloud_navi_records_last_sync_time";

    public static final String SEARCH_HISTORY_LAST_SYNC_TIME = "app_cloud_search_history_last_sync_time";

    private AppCloudConstants() {
    }

    @IntDef({REMINDER_FLAG_NONE, REMINDER_FLAG_SWITCH_ON})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AppCloudReminderFlag {
    }

    @IntDef({STATE_OFF, STATE_ON})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AppCloudState {
    }

    @StringDef({FAVORITE_FOLDER_LAST_SYNC_TIME, FAVORITE_ADDRESS_LAST_SYNC_TIME, COMMON_ADDRESS_LAST_SYNC_TIME,
        FAVORITE_ROUTE_LAST_SYNC_TIME, NAVI_RECORDS_LAST_SYNC_TIME, SEARCH_HISTORY_LAST_SYNC_TIME})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LastSyncTime {
    }
}
