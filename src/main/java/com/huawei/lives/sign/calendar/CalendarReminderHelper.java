/*
 * Manages this app's events in the Android calendar provider behind a runtime permission check.
 * The public add, delete and query methods each need a live top activity, request calendar
 * permission through PermissionManager, and only on GRANTED call deleteEvent, createCalendarEvent
 * or queryEvent, then complete a Boolean promise. Each instance loads eventIdMap from
 * SharedPreferences in its constructor, mapping a caller's key to the provider event _id;
 * createCalendarEvent adds entries and saveMappingData writes them back, so a change is kept only
 * if saved before the instance is dropped. Events go into a local calendar found by account name
 * and type, created when absent.
 */
package com.huawei.lives.sign.calendar;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.huawei.lifeservice.AppApplication;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.permission.Module;
import com.huawei.live.core.permission.PermissionManager;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.sign.SignAndPrizeUtils;
import com.huawei.skytone.framework.concurrent.Function;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.CloseUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarReminderHelper {

    private static final String TAG = "CalendarReminderHelper";

    private static final String EVENT_MAPPING_FILE_NAME = "calendar_mapping_event_id";

    private static final String EVENT_MAPPING_KEY_NAME = "mapping_event_id";

    private static final String CALENDAR_NAME = "livesCalender";

    /**
     * The account name and ACCOUNT_TYPE are written by insertCalendar and matched by
     * queryCalendarId, so changing either one makes the existing calendar unfindable and a new one
     * gets created.
     */
    private static final String CALENDAR_ACCOUNT_NAME = "生活服务日历提醒";

    private static final String ACCOUNT_TYPE = "LOCAL";

    private static final String CALENDAR_DISPLAY_NAME = "livesCalender账户";

    /**
     * Caller key to provider event _id as a decimal string; stored as Gson JSON under
     * EVENT_MAPPING_KEY_NAME in the EVENT_MAPPING_FILE_NAME preferences.
     */
    private Map<String, String> eventIdMap = new HashMap<>();

    /**
     * Loading here means every instance starts from the last saved mapping, not from another
     * instance's unsaved changes.
     */
    public CalendarReminderHelper() {
        loadMappingData();
    }

    /**
     * Creates the local calendar and returns its row id, or -1 when the insert returns null or any
     * exception is thrown.
     */
    private long insertCalendar() {
        long calendarId = -1;
        try {
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
            values.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME);
            values.put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE);
            values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_DISPLAY_NAME);
            values.put(CalendarContract.Calendars.VISIBLE, 1);
            values.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
            values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, 700);
            values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
            values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
            values.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDAR_ACCOUNT_NAME);
            values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

            Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
            // The provider accepts inserts into Calendars only from a sync adapter, identified by
            // the CALLER_IS_SYNCADAPTER flag together with the account name and type.
            calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
                .build();
            Uri result = AppApplication.getInstance().getApplicationContext().getContentResolver()
                .insert(calendarUri, values);
            if (result != null) {
                calendarId = ContentUris.parseId(result);
            }
        } catch (Exception e) {
            Logger.errorThrowable(TAG, e);
        }
        return calendarId;
    }

    /**
     * Reuses this app's local calendar. A new local calendar is created only when none is found.
     */
    private long getCalendarId() {
        long calID = queryCalendarId();
        if (calID < 0) {
            calID = insertCalendar();
        }
        return calID;
    }

    /**
     * Deletes any previous event under id, then creates a new recurring event whose description is
     * the given text with the current calendar URL appended. Completes true only when both the
     * event and its reminder are inserted; NOREMINDER shows the permission dialog and completes
     * with code -1.
     */
    public Promise<Boolean> addEventWithPermission(final String id, final String title, final String startTime,
                                                   final String endTime, final String alarmTime,
                                                   final String description, final String isImportant) {
        Promise<Boolean> promise = new Promise<>();
        Activity topActivity = AppApplication.getInstance().getTopActivity();
        BaseActivity baseActivity = ClassCastUtils.cast(topActivity, BaseActivity.class);

        // A dead or missing top activity completes false at once, without recording the URL or
        // asking for permission.
        if (!BaseActivity.isActivityAlive(topActivity)) {
            Logger.warn(TAG, "startRuleWebActivity activity is invalid.");
            promise.complete(0, false);
            return promise;
        }

        // The URL is recorded as last used before permission is asked, so it is stored even if the
        // user denies; CalendarFlow compares later config values against it.
        final String calendarUrl = ActiveConfigCache.getInstance().getCalendar();
        // On the main thread the preference write is handed to GlobalExecutor; on any other thread
        // it is done in place.
        if (ThreadUtils.isMainThread()) {
            GlobalExecutor.getInstance().execute(() -> saveCalendarUrl(calendarUrl));
        } else {
            LivesSpManager.getInstance().setCalendarLastUrl(calendarUrl);
        }

        // thenCompose returns the same promise that the callback completes, so the caller sees the
        // Boolean decided inside apply.
        return PermissionManager.checkAndRequest2(baseActivity, Module.CALENDAR)
            .thenCompose(new Function<Promise.Result<PermissionManager.Status>, Promise<Boolean>>() {
                @Override
                public Promise<Boolean> apply(Promise.Result<PermissionManager.Status> result) {
                    // A missing result or a non-zero code counts as failure without touching the
                    // calendar.
                    if (result == null || result.getCode() != 0) {
                        Logger.error(TAG, "result is null.");
                        promise.complete(0, false);
                        return promise;
                    }
                    PermissionManager.Status status = result.getResult();
                    Logger.info(TAG, "permission--promise thenAcceptAsync, PermissionUtils.Module.CALENDAR , status = " + status);
                    if (status == PermissionManager.Status.GRANTED) {
                        String deleteResult = deleteEvent(id); // 添加事件之前先删除该id的事件，确保事件信息唯一
                        // The old key still maps to the removed id until putMapping in
                        // createCalendarEvent replaces it.
                        if ("success".equals(deleteResult)) {
                            saveMappingData();
                        }
                        String createResult = createCalendarEvent(id, title, startTime, endTime, alarmTime,
                            description + calendarUrl, isImportant);
                        // Saving persists the new key-to-event-id entry added by
                        // createCalendarEvent, so later helper instances can find, query and
                        // delete the event.
                        if ("success".equals(createResult)) {
                            saveMappingData();
                            promise.complete(0, true);
                        } else {
                            promise.complete(0, false);
                        }
                    } else if (status == PermissionManager.Status.NOREMINDER) {
                        SignAndPrizeUtils.showCalendarPermissionDialog(baseActivity);
                        promise.complete(-1, false);
                    } else {
                        promise.complete(0, false);
                    }
                    return promise;
                }
            });
    }

    /**
     * Returns "success" or "fail" instead of throwing; startTime and endTime are epoch
     * milliseconds as strings. Only SecurityException is caught around the provider calls.
     */
    private String createCalendarEvent(String id, String title, String startTime, String endTime, String alarmTime,
                                       String description, String isImportant) {
        if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
            Logger.warn(TAG, "createEvent is empty!");
            return "fail";
        }

        // getCalendarId reuses or creates the local calendar; -1 from either step stops before any
        // event is written.
        long calID = getCalendarId();
        if (calID < 0) {
            Logger.warn(TAG, "calId < 0, retrun");
            return "fail";
        }

        try {
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.TITLE, title);
            values.put(CalendarContract.Events.DESCRIPTION, description);
            values.put(CalendarContract.Events.CALENDAR_ID, calID);
            // A recurring event is stored with DTSTART plus DURATION and no DTEND, as
            // CalendarContract requires when RRULE is set.
            values.put(CalendarContract.Events.DTSTART, startTime);
            // 时长取结束时间与开始时间之差，为负时使用默认值
            long durationDays = StringUtils.toLong(endTime, 0) - StringUtils.toLong(startTime, 0);
            // Start 1000000 and end 1600000 give "P600S".
            if (durationDays < 0) {
                // A negative difference falls back to one hour.
                values.put(CalendarContract.Events.DURATION, "P3600S");
            } else {
                // Milliseconds are divided by 1000 into the seconds form P<n>S.
                values.put(CalendarContract.Events.DURATION, "P" + (durationDays / 1000) + "S");
            }

            // 设置每天提醒
            values.put(CalendarContract.Events.RRULE, "FREQ=DAILY");
            values.put(CalendarContract.Events.HAS_ALARM, 1); // 设置有闹钟提醒
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID()); // 时区

            Logger.debugObject(TAG, "eventValues=" + values);

            Uri uri = AppApplication.getInstance().getApplicationContext().getContentResolver()
                .insert(CalendarContract.Events.CONTENT_URI, values);
            // A null uri means the provider rejected the event; nothing is mapped in that case.
            if (uri == null) {
                Logger.warn(TAG, "createCalendarEvent add event fail!");
                return "fail";
            }
            // 事件提醒的设定
            long eventId = ContentUris.parseId(uri);
            Logger.debugObject(TAG, "createEvent id = " + eventId);
            // 保存id到缓存中
            putMapping(id, String.valueOf(eventId));

            // The reminder row links to the new event by EVENT_ID; an empty alarmTime leaves
            // MINUTES unset.
            ContentValues reminders = new ContentValues();
            reminders.put(CalendarContract.Reminders.EVENT_ID, eventId);

            if (!StringUtils.isEmpty(alarmTime)) {
                reminders.put(CalendarContract.Reminders.MINUTES, alarmTime);
            }
            // 采用通知方式提醒
            reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);

            uri = AppApplication.getInstance().getApplicationContext().getContentResolver()
                .insert(CalendarContract.Reminders.CONTENT_URI, reminders);
            if (uri == null) {
                Logger.warn(TAG, "createCalendarEvent add remind fail!");
                return "fail";
            }
            return "success";
        } catch (SecurityException e) {
            return "fail";
        }
    }

    /**
     * Same activity and permission gate as adding; completes true only when a mapped event row was
     * deleted and the mapping saved. Unlike the other two methods, a null top activity is rejected
     * explicitly before the cast.
     */
    public Promise<Boolean> deleteEventWithPermission(final String id) {
        Logger.debugObject(TAG, "deleteCalendarEvent id = " + id);

        Promise<Boolean> promise = new Promise<>();
        Activity topActivity = AppApplication.getInstance().getTopActivity();
        if (topActivity == null) {
            Logger.warn(TAG, "can't login hwAccount, because activity is null");
            promise.complete(0, false);
            return promise;
        }
        BaseActivity baseActivity = ClassCastUtils.cast(topActivity, BaseActivity.class);

        if (!BaseActivity.isActivityAlive(topActivity)) {
            Logger.warn(TAG, "startRuleWebActivity activity is invalid.");
            promise.complete(0, false);
            return promise;
        }
        return PermissionManager.checkAndRequest2(baseActivity, Module.CALENDAR)
            .thenCompose(new Function<Promise.Result<PermissionManager.Status>, Promise<Boolean>>() {
                @Override
                public Promise<Boolean> apply(Promise.Result<PermissionManager.Status> result) {
                    if (result == null || result.getCode() != 0) {
                        Logger.error(TAG, "result is null.");
                        promise.complete(0, false);
                        return promise;
                    }
                    PermissionManager.Status status = result.getResult();
                    Logger.info(TAG, "permission--promise thenAcceptAsync, PermissionUtils.Module.CALENDAR , status = " + status);
                    if (status == PermissionManager.Status.GRANTED) {
                        String deleteResult = deleteEvent(id);
                        if ("success".equals(deleteResult)) {
                            saveMappingData();
                            promise.complete(0, true);
                        } else {
                            promise.complete(0, false);
                        }
                    } else {
                        promise.complete(0, false);
                    }
                    return promise;
                }
            });
    }

    @NonNull
    private String deleteEvent(String id) {
        String result = "fail";
        String eventId = getMappingEventId(id);
        Logger.debugObject(TAG, "deleteEvent id = " + id + " eventId = " + eventId);
        if (StringUtils.isEmpty(eventId)) {
            Logger.info(TAG, "deleteEvent eventId is empty");
            return result;
        }
        String[] args = new String[] {
            eventId
        };
        if (!StringUtils.isEmpty(eventId)) {
            try {
                int count = AppApplication.getInstance().getApplicationContext().getContentResolver()
                    .delete(CalendarContract.Events.CONTENT_URI, "_id=?", args);
                Logger.info(TAG, "deleteCalendarEvent count = " + count);
                if (count > 0) {
                    result = "success";
                }
            } catch (SecurityException e) {
                Logger.errorThrowable(TAG, e);
            }
        }
        return result;
    }



    /**
     * Completes true once queryEvent has run the lookup; whether the event still exists is read
     * from LivesSpManager's query result, where an empty string means none.
     */
    public Promise<Boolean> queryEventWithPermission(final String id) {
        Logger.info(TAG, "queryCalendarEvent");

        Promise<Boolean> promise = new Promise<>();
        Activity topActivity = AppApplication.getInstance().getTopActivity();
        BaseActivity baseActivity = ClassCastUtils.cast(topActivity, BaseActivity.class);

        if (!BaseActivity.isActivityAlive(topActivity)) {
            Logger.warn(TAG, "startRuleWebActivity activity is invalid.");
            promise.complete(0, false);
            return promise;
        }
        return PermissionManager.checkAndRequest2(baseActivity, Module.CALENDAR)
            .thenCompose(new Function<Promise.Result<PermissionManager.Status>, Promise<Boolean>>() {
                @Override
                public Promise<Boolean> apply(Promise.Result<PermissionManager.Status> result) {
                    if (result == null || result.getCode() != 0) {
                        Logger.error(TAG, "result is null.");
                        promise.complete(0, false);
                        return promise;
                    }
                    PermissionManager.Status status = result.getResult();
                    Logger.info(TAG, "permission--promise thenAcceptAsync, PermissionUtils.Module.CALENDAR , status = " + status);
                    if (status == PermissionManager.Status.GRANTED) {
                        String res = queryEvent(id);
                        Logger.info(TAG, "query res:  " + res);
                        if ("success".equals(res)) {
                            promise.complete(0, true);
                        } else {
                            promise.complete(0, false);
                        }
                    } else {
                        promise.complete(0, false);
                    }
                    return promise;
                }
            });

    }

    @NonNull
    private String queryEvent(String id) {
        String result = "fail";
        String eventId = getMappingEventId(id);
        Logger.debugObject(TAG, "queryEvent id = " + id + " eventId = " + eventId);
        if (StringUtils.isEmpty(eventId)) {
            Logger.error(TAG, "queryEvent MappingEventId is empty");
            LivesSpManager.getInstance().setCalendarQueryRes("");
            return result;
        }
        String[] args = new String[] {
            eventId
        };
        Cursor query = null;
        try {
            query = AppApplication.getInstance().getApplicationContext().getContentResolver()
                .query(CalendarContract.Events.CONTENT_URI, null, "_id=?", args, null);
            if (query != null) {
                List<CalendarData> queryList = new ArrayList<>();
                // The selection is on the _id key, so at most one row comes back; the loop copies
                // each column into a CalendarData.
                while (query.moveToNext()) {
                    CalendarData data = new CalendarData();
                    String eventId1 = query.getString(query.getColumnIndex(CalendarContract.Events._ID));
                    data.setEventId(eventId1);
                    data.setEventName(query.getString(query.getColumnIndex(CalendarContract.Events.TITLE)));
                    data.setStartTime(query.getString(query.getColumnIndex(CalendarContract.Events.DTSTART)));
                    data.setEndTime(query.getString(query.getColumnIndex(CalendarContract.Events.DTEND)));
                    data.setDescription(query.getString(query.getColumnIndex(CalendarContract.Events.DESCRIPTION)));
                    data.setLastDate(query.getString(query.getColumnIndex(CalendarContract.Events.LAST_DATE)));
                    data.setExDate(query.getString(query.getColumnIndex(CalendarContract.Events.EXDATE)));
                    queryList.add(data);
                }
                String calendatJson = buildEventJson(queryList);
                LivesSpManager.getInstance().setCalendarQueryRes(calendatJson);
                Logger.debugObject(TAG, "queryEvent calendatJson = " + calendatJson);
            }
        } catch (SecurityException e) {
            // 异常后重置查询结果
            LivesSpManager.getInstance().setCalendarQueryRes("");
            Logger.errorWithThrowable(TAG, TAG, e);
            return result;
        } finally {
            // The cursor is closed on every path, including the early return from the catch.
            CloseUtils.close(query);
        }
        return "success";
    }

    /**
     * Takes the first calendar with this app's account name and type. Returns -1 when
     * there are none or access throws SecurityException.
     */
    private int queryCalendarId() {
        int calID = -1;
        Cursor query = null;
        try {
            query = AppApplication.getInstance().getApplicationContext().getContentResolver()
                .query(CalendarContract.Calendars.CONTENT_URI, null,
                    CalendarContract.Calendars.ACCOUNT_NAME + "=? AND " + CalendarContract.Calendars.ACCOUNT_TYPE
                        + "=?", new String[] {CALENDAR_ACCOUNT_NAME, ACCOUNT_TYPE}, null);
            if (query != null && query.getCount() > 0) {
                query.moveToFirst();
                calID = query.getInt(query.getColumnIndex(CalendarContract.Calendars._ID));
            }
        } catch (SecurityException e) {
            Logger.errorThrowable(TAG, e);
        } finally {
            CloseUtils.close(query);
        }
        return calID;
    }

    /**
     * Replaces the in-memory map with the stored JSON; nothing stored leaves it empty, and
     * unparsable JSON makes parseMappingJson return null, which is assigned to eventIdMap.
     */
    private void loadMappingData() {
        eventIdMap.clear();
        SharedPreferences sharedPreferences = AppApplication.getInstance().getApplicationContext()
            .getSharedPreferences(EVENT_MAPPING_FILE_NAME, Context.MODE_PRIVATE);
        String json = sharedPreferences.getString(EVENT_MAPPING_KEY_NAME, null);
        Logger.debugObject(TAG, "loadMappingData json = " + json);
        try {
            if (!StringUtils.isEmpty(json)) {
                eventIdMap = parseMappingJson(json);
                Logger.debugObject(TAG, "eventIdMap " + eventIdMap);
            }
        } catch (Exception e) {
            Logger.errorThrowable(TAG, e);
        }
    }

    /**
     * Writes the current map to preferences before emptying this instance's copy.
     */
    public void clearMappings() {
        saveMappingData();
        eventIdMap.clear();
    }

    @Nullable
    private Map<String, String> parseMappingJson(String json) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }

        try {
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            return gson.fromJson(json, type);
        } catch (Exception e) {
            Logger.error(TAG, "toJSon is exception.");
            return null;
        }
    }

    /**
     * apply() updates the preferences in memory at once and writes the file in the background.
     */
    private void saveMappingData() {
        SharedPreferences sharedPreferences = AppApplication.getInstance().getApplicationContext()
            .getSharedPreferences(EVENT_MAPPING_FILE_NAME, Context.MODE_PRIVATE);
        String json = toJsonString(eventIdMap);
        Logger.debugObject(TAG, "saveMappingData json = " + json);
        sharedPreferences.edit().putString(EVENT_MAPPING_KEY_NAME, json).apply();
    }

    /**
     * Returns an empty string for null or a serialization error; a stored "" then makes
     * loadMappingData find nothing on the next load.
     */
    private String toJsonString(Object src) {
        if (src == null) {
            return "";
        }

        try {
            return new Gson().toJson(src);
        } catch (JsonParseException | ConcurrentModificationException e) {
            Logger.error(TAG, "src is exception.");
            return "";
        }
    }

    /**
     * Skipped when eventIdMap is null, which happens after a failed parse in loadMappingData.
     */
    private void putMapping(String key, String eventId) {
        if (eventIdMap == null) {
            return;
        }
        eventIdMap.put(key, eventId);
    }

    @Nullable
    private String getMappingEventId(String key) {
        // Returns null for an unknown key, which callers treat as no event.
        return eventIdMap.get(key);
    }

    @Nullable
    private String buildEventJson(List<CalendarData> queryList) {
        if (ArrayUtils.isNullOrEmpty(queryList)) {
            return "";
        }
        JSONArray jsonArray = new JSONArray();
        try {
            for (CalendarData calendarData : queryList) {
                JSONObject jo = new JSONObject();
                jo.put(CalendarContract.Events._ID, calendarData.getEventId());
                jo.put(CalendarContract.Events.TITLE, calendarData.getEventName());
                jo.put(CalendarContract.Events.DTSTART, calendarData.getStartTime());
                jo.put(CalendarContract.Events.DTEND, calendarData.getEndTime());
                jo.put(CalendarContract.Events.DESCRIPTION, calendarData.getDescription());
                jo.put(CalendarContract.Events.LAST_DATE, calendarData.getLastDate());
                jo.put(CalendarContract.Events.EXDATE, calendarData.getExDate());
                jsonArray.put(jo);
            }
        } catch (JSONException e) {
            Logger.error(TAG, "JSONException exception.");
        }
        return jsonArray.toString();
    }

    /**
     * Runs on GlobalExecutor when addEventWithPermission is called on the main thread.
     */
    private static void saveCalendarUrl(String calendarUrl) {
        LivesSpManager.getInstance().setCalendarLastUrl(calendarUrl);
    }
}
