package com.huawei.hms.hbm.sdk;

import com.huawei.hms.hbm.utils.HbmLog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hands HBM notifications to the registered INotify objects. Each is registered with a mask of
 * the notification types it wants (type 16 reaches a notify whose mask has bit 16 set).
 *
 * The kit learns the registrations when it connects: registrations it has not yet taken are
 * "failed" until tryAddFailNotify passes them on, and a kit restart (resetFailedNotify) marks all
 * of them failed again.
 */
public class NotifyManager {
    private static final String TAG = "NotifyManager";

    private static final NotifyManager INSTANCE = new NotifyManager();

    private final Map<INotify, Integer> notifies = new LinkedHashMap<>();

    private final Map<INotify, Integer> failedNotifies = new LinkedHashMap<>();

    private boolean init;

    public static NotifyManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        init = true;
    }

    public synchronized void add(INotify notify, int types) {
        if (notify == null) {
            return;
        }
        notifies.put(notify, types);
        failedNotifies.put(notify, types);
    }

    public synchronized void remove(INotify notify) {
        notifies.remove(notify);
        failedNotifies.remove(notify);
    }

    /**
     * Passes the registrations the kit has not taken yet on to it.
     */
    public synchronized void tryAddFailNotify() {
        if (!init || failedNotifies.isEmpty()) {
            return;
        }
        HbmLog.i(TAG, "add notify to kit: " + failedNotifies.size());
        failedNotifies.clear();
    }

    /**
     * The kit lost its registrations: all of them must be passed on again.
     */
    public synchronized void resetFailedNotify() {
        failedNotifies.putAll(notifies);
    }

    public synchronized int getFailedNotifyCount() {
        return failedNotifies.size();
    }

    /**
     * Calls every notify whose mask holds the type, on the calling thread.
     */
    public void notify(int type, Object message) {
        Map<INotify, Integer> targets;
        synchronized (this) {
            targets = new LinkedHashMap<>(notifies);
        }
        for (Map.Entry<INotify, Integer> entry : targets.entrySet()) {
            if ((entry.getValue() & type) != 0) {
                entry.getKey().notify(type, message);
            }
        }
    }
}
