/*
 * Decides when guide prompts may appear again and keeps per-user start times for them. Two
 * throttles compare the time since a stored dismiss time with an interval from ActiveConfigCache.
 * saveLastShowTime and saveLastShowTimeForUser write those dismiss times, so the throttles only
 * take effect once they are called on dismissal. Start times live in LivesSpManager as a JSON
 * array string of objects with uid and startTime keys. updateStartTime keeps the latest time for
 * each uid, with an empty uid standing for a logged-out user, and getPubStartTime reads it back.
 */
package com.huawei.lives.ui.logic;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.fragment.ServiceTabFragment;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.DateUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公众号关注引导弹窗 公共方法
 *
 */
public class PubActiveManager {

    private static final String TAG = "PubActiveManager";

    /**
     * Returns false for a logged-out user. Otherwise it returns true if no dismiss time is stored
     * or the interval is 0, and else true only once the elapsed milliseconds reach the interval.
     * Example: dismissed at 1,000,000 with an interval of 3,600,000 gives false until the clock
     * reaches 4,600,000.
     */
    public static boolean canShowPubActive() {
        boolean isLogin = HmsManager.isHwLoggedIn();
        Logger.debugObject(TAG, "isAppLogin: " + isLogin);
        if (!isLogin) {
            return false;
        }
        long lastShowTime = LivesSpManager.getInstance().getSetLogoDismissTime();
        long interval = ActiveConfigCache.getInstance().getPubLogoNextDisplayInterval();
        Logger.debugObject(TAG, "lastShowTime: " + lastShowTime + " interval: " + interval);
        // A value of 0 is read as never dismissed, or as no throttling at all, so the prompt is
        // allowed at once.
        if (lastShowTime == 0 || interval == 0) {
            return true;
        }
        // If the system clock moves back before lastShowTime, the difference is negative and the
        // check stays false until the clock passes it again.
        return (System.currentTimeMillis() - lastShowTime) >= interval;
    }

    /**
     * Unlike canShowPubActive, this also answers for logged-out users, choosing the interval by
     * login state. It reads the separate dismiss time written by saveLastShowTimeForUser, and the
     * same rule for 0 applies.
     */
    public static boolean canShowPubActiveByInterval() {
        long interval;
        if (HmsManager.isHwLoggedIn()) {
            interval = ActiveConfigCache.getInstance().getLoginInPointNextDisplayInterval();
        } else {
            interval = ActiveConfigCache.getInstance().getLoginOutPointNextDisplayInterval();
        }
        long lastShowTime = LivesSpManager.getInstance().getSetRedDismissTime();
        Logger.debugObject(TAG, "lastShowTime: " + lastShowTime + " interval: " + interval);
        if (lastShowTime == 0 || interval == 0) {
            return true;
        }
        return (System.currentTimeMillis() - lastShowTime) >= interval;
    }

    /**
     * 通过 uid 获得服务号开始时间，uid为空时取空uid的记录
     *
     * @return 开始时间，没有记录时为null
     */
    public static String getPubStartTime() {
        // With an empty uid, the first record whose uid is empty or missing wins. Otherwise the
        // first record with exactly the same uid wins.
        String uid = UserInfoManager.getUserId();
        String pubPolishedRecords = LivesSpManager.getInstance().getSetPubpolishRecord();
        try {
            if (StringUtils.isEmpty(pubPolishedRecords)) {
                return null;
            }
            // Malformed stored JSON, or an element that is not an object, throws here; the catch
            // below logs it and the method returns null.
            JSONArray jsonArray = new JSONArray(pubPolishedRecords);
            if (StringUtils.isEmpty(uid)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    if (StringUtils.isEmpty(object.optString("uid"))) {
                        // optString gives an empty string when startTime is missing, so a found
                        // record can return "" rather than null.
                        return object.optString("startTime");
                    }
                }
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    if (uid.equals(object.optString("uid"))) {
                        return object.optString("startTime");
                    }
                }
            }
        } catch (JSONException e) {
            Logger.error(TAG, "getPubPolishedRecord, JSONException...");
        }
        return null;
    }

    public static void reportPubEvent(String pubId, String eventType) {
        // LinkedHashMap keeps the insertion order of the keys in the reported data. The activity
        // and fragment values are always these two fixed class names, whatever screen calls the
        // method.
        LinkedHashMap<String, String> eventData = new LinkedHashMap<>();
        eventData.put("eventType", eventType);
        eventData.put("pubId", pubId);
        eventData.put("activity", MainActivity.class.getName());
        eventData.put("fragment", ServiceTabFragment.class.getName());
        ReportEventUtil.reportEventDataAsync(eventData);
    }

    /**
     * 和缓存的比较，设置成最近的时间
     *
     * @param time 开始时间
     * @return 有更新返回true
     */
    public static boolean updateStartTime(String time) {
        // An empty time returns false and leaves the store untouched.
        if (StringUtils.isEmpty(time)) {
            Logger.info(TAG, "updateStartTime, time is empty.");
            return false;
        }
        boolean isUpdated = false;
        String uid = UserInfoManager.getUserId();
        String timeArray = LivesSpManager.getInstance().getSetPubpolishRecord();
        // With no stored records, a one-element array is written and the result is true; the new
        // time is not parsed on this path.
        if (StringUtils.isEmpty(timeArray)) {
            JSONArray array = new JSONArray();
            JSONObject jo = new JSONObject();
            try {
                jo.put("startTime", time);
                jo.put("uid", uid);
            } catch (JSONException e) {
                Logger.error(TAG, "updateStartTime, JSONException.");
            }
            array.put(jo);
            LivesSpManager.getInstance().setSetPubpolishRecord(array.toString());
            isUpdated = true;
        } else {
            // Times are compared as timestamps parsed with this pattern, not as strings. Example:
            // a stored 10:00:00+0800 and a new 11:00:00+0800 on the same day replaces the record.
            // An equal or earlier time leaves the record as it is and returns false.
            long startTime = DateUtils.parseTimestamp(time, "yyyy-MM-dd HH:mm:ssZ");
            Logger.debugObject(TAG, "startTime: " + startTime + " time: " + time);
            try {
                JSONArray jsonArray = new JSONArray(timeArray);
                // The logged-out branch mirrors the uid branch below but matches records whose uid
                // is empty or missing.
                if (StringUtils.isEmpty(uid)) {
                    boolean isFind = false;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        if (StringUtils.isEmpty(object.optString("uid"))) {
                            isFind = true;
                            long recordTime = DateUtils.parseTimestamp(object.optString("startTime"),
                                    "yyyy-MM-dd HH:mm:ssZ");
                            Logger.debugObject(TAG, "no login startTime: " + startTime
                                    + " recordTime: " + recordTime);
                            if (startTime > recordTime) {
                                object.put("startTime", time);
                                LivesSpManager.getInstance().setSetPubpolishRecord(jsonArray.toString());
                                isUpdated = true;
                            }
                            // Only the first matching record is compared; later records with the
                            // same uid are never read or changed.
                            break;
                        }
                    }
                    // No record exists for this user, so a new one is appended and the whole array
                    // is written back.
                    if (!isFind) {
                        JSONObject jo = new JSONObject();
                        try {
                            jo.put("startTime", time);
                            // org.json drops a key put with a null value, so a null uid leaves no
                            // uid key. optString then reads it as empty, and the record still
                            // matches logged-out lookups.
                            jo.put("uid", uid);
                        } catch (JSONException e) {
                            Logger.error(TAG, "updateStartTime, JSONException..");
                        }
                        jsonArray.put(jo);
                        LivesSpManager.getInstance().setSetPubpolishRecord(jsonArray.toString());
                        isUpdated = true;
                    }
                } else {
                    boolean isFind = false;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        if (uid.equals(object.optString("uid"))) {
                            isFind = true;
                            long recordTime = DateUtils.parseTimestamp(object.optString("startTime"),
                                    "yyyy-MM-dd HH:mm:ssZ");
                            Logger.debugObject(TAG, "uid startTime: " + startTime + " recordTime: " + recordTime);
                            if (startTime > recordTime) {
                                object.put("startTime", time);
                                LivesSpManager.getInstance().setSetPubpolishRecord(jsonArray.toString());
                                isUpdated = true;
                            }
                            break;
                        }
                    }
                    if (!isFind) {
                        JSONObject jo = new JSONObject();
                        try {
                            jo.put("startTime", time);
                            jo.put("uid", uid);
                        } catch (JSONException e) {
                            Logger.error(TAG, "updateStartTime, JSONException..");
                        }
                        jsonArray.put(jo);
                        LivesSpManager.getInstance().setSetPubpolishRecord(jsonArray.toString());
                        isUpdated = true;
                    }
                }
            } catch (JSONException e) {
                // A stored array that fails to parse is left as it is; the method then returns
                // false because nothing was written before the failure.
                Logger.error(TAG, "updateStartTime, JSONException...");
            }
        }
        return isUpdated;
    }

    public static void saveLastShowTime() {
        // Writes the dismiss time that canShowPubActive measures its interval from.
        LivesSpManager.getInstance().setSetLogoDismissTime(System.currentTimeMillis());
    }

    public static void saveLastShowTimeForUser() {
        // Writes the dismiss time that canShowPubActiveByInterval measures its interval from.
        LivesSpManager.getInstance().setSetRedDismissTime(System.currentTimeMillis());
    }
}
