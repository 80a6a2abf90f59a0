/*
 * Static entry points for the one daily reminder kept under the key "12012"; each call builds a
 * fresh CalendarReminderHelper, which reloads the stored event-id mapping, and returns that
 * helper's promise. addDailyReminder derives the start time from the configured reminder time
 * through parseTimeToMillis.
 */
package com.huawei.lives.sign.calendar;

import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.Calendar;

public class CalendarManager {

    private static final String TAG = "CalendarManager";

    public static Promise<Boolean> deleteReminder() {
        return new CalendarReminderHelper().deleteEventWithPermission("12012");
    }

    public static Promise<Boolean> addDailyReminder() {
        CalendarReminderHelper calendarReminderHelper = new CalendarReminderHelper();
        // Example: config "08:00" at 10:00 gives today 08:00, which is already past, so one day
        // (86400000 ms) is added for tomorrow 08:00; the event lasts 600000 ms (10 minutes) and
        // the alert fires "10" minutes before the start.
        long startTime = parseTimeToMillis(ActiveConfigCache.getInstance().getReminderTime());
        if (startTime < System.currentTimeMillis()) {
            startTime += 86400000L;
        }
        long endTime = startTime + 600000L;
        return calendarReminderHelper
            .addEventWithPermission("12012", "签到领福利（生活服务）", "" + startTime, "" + endTime,
                "10", "马上抽奖，抽取海量福利>>", "1");
    }


    public static void resetReminders() {
        CalendarReminderHelper calendarReminderHelper = new CalendarReminderHelper();
        calendarReminderHelper.clearMappings();
    }

    /**
     * Returns today at the given local hour and minute with seconds and milliseconds zeroed. An
     * empty time falls back to 11:00, a value without a colon keeps 11:00, and a non-numeric part
     * makes Integer.parseInt throw NumberFormatException.
     */
    public static Long parseTimeToMillis(String time) {
        int hour = 11;
        int min = 00;
        String hourText = "";
        String minuteText = "";
        if (StringUtils.isEmpty(time)) {
            time = "11:00";
        }
        String[] str = time.split(":");
        if (str != null && str.length >= 2) {
            hourText = str[0];
            minuteText = str[1];
            Logger.debugObject(TAG, "split1:" + hourText + " split2: " + minuteText);
            hour = Integer.parseInt(hourText);
            min = Integer.parseInt(minuteText);
        }
        Logger.debugObject(TAG, "hour:" + hour + " min: " + min);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 0);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }


    public static Promise<Boolean> queryReminder() {
        return new CalendarReminderHelper().queryEventWithPermission("12012");
    }

}
