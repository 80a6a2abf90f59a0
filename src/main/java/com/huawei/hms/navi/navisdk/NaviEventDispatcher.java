/*
 * Creates one shared dispatcher lazily and collects CallbackTask objects in a list. add and clear
 * lock the instance, while getInstance and destroy lock the class. destroy empties the pending
 * list before dropping the instance, so the next getInstance starts with an empty queue.
 */
package com.huawei.hms.navi.navisdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Queue of guide events (CallbackTask) waiting to be handed to the app.
 */
public final class NaviEventDispatcher {
    private static NaviEventDispatcher instance;

    private final List<CallbackTask> pending = new ArrayList<>();

    private NaviEventDispatcher() {
    }

    public static synchronized NaviEventDispatcher getInstance() {
        if (instance == null) {
            instance = new NaviEventDispatcher();
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.clear();
        }
        instance = null;
    }

    public synchronized void add(CallbackTask task) {
        pending.add(task);
    }

    public synchronized void clear() {
        pending.clear();
    }
}
