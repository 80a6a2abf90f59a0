/*
 * Keeps two views of Activity state for crash reports: a queue of the last ten lifecycle events
 * and a weak map of activities. ActivityLifecycleListener feeds both, and ExceptionMonitor reads
 * them through dumpRecords and dumpActivities. The queue and the map are shared static state,
 * guarded by the class lock that the synchronized methods take. Each activity is described by its
 * simple class name plus its hash code in hex.
 */
package com.huawei.hvi.ability.component.log.exception;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.ArrayUtils;
import com.huawei.hvi.ability.util.TimeUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Activity监听类
 *
 */
public class ActivityMonitor {

    /**
     * Upper bound on queued records; addRecord trims the queue back to this size.
     */
    static final int MAX_RECORDS = 10;

    private static final String TAG = "ActivityMonitor";

    /**
     * Oldest record at the head; addRecord and dumpRecords access it under the class lock.
     */
    public static final Queue<ActivityRecord> messageQueue = new ArrayDeque<>();

    @NonNull
    public static final WeakHashMap<Activity, Object> activityTags = new WeakHashMap<>();

    public static String getActivityTag(Activity activity) {
        return describeActivity(activity);
    }

    public static void recordEvent(Activity activity, String eventName) {
        addRecord(activity, eventName);
    }

    public static WeakHashMap getActivityTags() {
        return activityTags;
    }

    public static synchronized void addRecord(@NonNull Activity activity, String eventName) {
        messageQueue.add(new ActivityRecord(activity, eventName));
        // The check is >, so the add that passes 10 drops the oldest. At most 10 records remain
        // after each call.
        if (messageQueue.size() > MAX_RECORDS) {
            ActivityRecord oldRecord = messageQueue.poll();
            Logger.logVerbose(TAG, "old message: " + oldRecord);
        }
    }

    @NonNull
    public static synchronized String dumpRecords() {
        // Copies the queue under the lock so the string is a consistent snapshot, each entry in
        // the tag|event|HH:mm:ss form of ActivityRecord.toString.
        return new ArrayList<>(messageQueue).toString();
    }

    public static String describeActivity(@NonNull Activity activity) {
        // A class named MainActivity with hash code 0x1a2b3c gives MainActivity@1a2b3c.
        return activity.getClass().getSimpleName() + "@" + Integer.toHexString(activity.hashCode());
    }

    @NonNull
    public static synchronized String dumpActivities() {
        Set<Activity> keySet = activityTags.keySet();
        ArrayList<Activity> keys = new ArrayList<>(keySet);
        List<String> infoList = new ArrayList<>(ArrayUtils.sizeOf(keys));
        for (Activity activity : keys) {
            if (activity != null) {
                infoList.add(describeActivity(activity));
            }
        }
        return infoList.toString();
    }

    /**
     * Activity生命周期事件记录
     *
     */
    public static class ActivityRecord {

        public final String time;

        public final String activityTag;

        public final String event;

        public ActivityRecord(@NonNull Activity activity, String eventName) {
            activityTag = buildActivityTag(activity);
            event = eventName;
            // The time is fixed when the record is built, to the second, with no date part.
            time = TimeUtils.formatCurrentTime("HH:mm:ss");
        }

        /**
         * 生成Activity标识
         *
         * @param activity Activity
         * @return activityTag
         */
        public final String buildActivityTag(@NonNull Activity activity) {
            // Activities implementing IMonitor append their own tag, e.g. MainActivity@1a2b3c@home
            // for the monitor tag home.
            if (activity instanceof IMonitor) {
                return getActivityTag(activity) + "@" + ((IMonitor) activity).getMonitorTag();
            } else {
                return getActivityTag(activity);
            }
        }

        @NonNull
        @Override
        public String toString() {
            return activityTag + "|" + event + "|" + time;
        }
    }

    /**
     * 接口IMonitor
     *
     */
    public interface IMonitor {
        /**
         * 获取控制模块显示label的tag
         *
         * @return monitorTag Monitor..
         */
        String getMonitorTag();
    }
}
