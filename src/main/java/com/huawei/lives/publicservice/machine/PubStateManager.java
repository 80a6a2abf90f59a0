/*
 * Keeps one PubStateMachine per pubId and delivers events and bulk refreshes as tasks submitted to
 * this ThreadExecutor, creating a machine on a pubId's first event. initMachines and
 * registerMachine fill the map directly, getMachine only reads it, and clearAll empties it. The
 * nested flow listens on the Dispatcher. Event 30 while logged in schedules a refresh of all
 * machines, at most once per second, and event 25 clears them.
 */
package com.huawei.lives.publicservice.machine;

import androidx.annotation.NonNull;

import com.huawei.live.core.hms.HmsManager;
import com.huawei.lives.publicservice.FollowedPub;
import com.huawei.skytone.framework.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.event.Flow;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Manager clazz for PubStateMachine
 *
 */
public class PubStateManager extends ThreadExecutor {
    private static final String TAG = "PubStateManager";
    /**
     * Created lazily by getInstance under a class lock; it is volatile so the double check sees a
     * fully built instance.
     */
    public static volatile PubStateManager instance;

    /**
     * <pubId, 状态机>
     */
    public final ConcurrentMap<String, PubStateMachine> machines =
            new ConcurrentHashMap<String, PubStateMachine>();

    public PubStateManager() {
        super(1, 1, TAG);
    }

    /**
     * 获取 PubStateManager 实例
     *
     * @return PubStateManager
     */
    public static PubStateManager getInstance() {
        if (instance == null) {
            synchronized (PubStateManager.class) {
                if (instance == null) {
                    instance = new PubStateManager();
                }
            }
        }
        return instance;
    }

    /**
     * 事件分发
     *
     * @param pubId pubId
     * @param event event
     * @param data  data
     * @param <T>   泛型
     */
    public <T> void postEvent(final String pubId, final Event event, final PubStateMachine.Args<T> data) {
        // Delivery runs later as a submitted task, so the state's result code is discarded and the
        // caller gets none.
        submit(() -> dispatchEvent(pubId, event, data));
    }

    private <T> void dispatchEvent(String pubId, Event event, PubStateMachine.Args<T> data) {
        if (StringUtils.isEmpty(pubId) || event == null) {
            Logger.debugObject(TAG, "pubId or event is null");
            return;
        }
        PubStateMachine machine = this.machines.get(pubId);
        // The lock and the second lookup make concurrent first events for one pubId share a single
        // machine. Building it already runs INIT, so the event reaches an initialized machine.
        if (machine == null) {
            synchronized (this.machines) {
                machine = this.machines.get(pubId);
                if (machine == null) {
                    PubStateMachine created = new PubStateMachine(pubId);
                    PubStateMachine existing = this.machines.putIfAbsent(pubId, created);
                    machine = existing != null ? existing : created;
                }
            }
        }

        Logger.debugObject(TAG, "machine status:  " + machine.getCurrentState().getStatus());
        machine.dispatch(event, data);
    }

    /**
     * 刷新所有状态机的状态，并通知刷新
     */
    private void refreshAll() {
        // Each machine gets REFRESH with fresh Args carrying only the pubId, which also replaces
        // that machine's args. A machine with a pending request ignores it.
        for (Map.Entry<String, PubStateMachine> e : machines.entrySet()) {
            String pubId = e.getKey();
            if (StringUtils.isEmpty(pubId)) {
                continue;
            }
            PubStateMachine machine = e.getValue();
            if (machine == null) {
                Logger.debugObject(TAG, "machine is null");
                continue;
            }

            machine.dispatch(Event.REFRESH, new PubStateMachine.Args<>(pubId));
        }
        // Event 28 is sent once after the loop, even when the map is empty.
        Dispatcher.getInstance().dispatchEvent(28, null);
    }

    public final void scheduleRefresh() {
        submit(this::refreshAll);
    }

    /**
     * 初始化 stateMachineMap
     *
     * @param pubIds List<pubId>
     */
    public void initMachines(List<String> pubIds) {
        if (ArrayUtils.isNullOrEmpty(pubIds)) {
            Logger.debugObject(TAG, "stateMachineMap is null");
            return;
        }
        for (String pubId : pubIds) {
            // Machines are built on the caller's thread, and building one runs INIT against the
            // followed list. Existing machines keep their current state.
            if (machines.containsKey(pubId)) {
                continue;
            }
            machines.putIfAbsent(pubId, new PubStateMachine(pubId));
        }
    }

    /**
     * 获取StateMachine
     *
     * @param pubId pubId
     * @return PubStateMachine
     */
    public PubStateMachine getMachine(String pubId) {
        if (StringUtils.isEmpty(pubId)) {
            Logger.debugObject(TAG, "pubId is null");
            return null;
        }
        // Does not create a machine; null means none is registered for this pubId.
        return machines.get(pubId);
    }

    public final void clearAll() {
        Logger.debugObject(TAG, "clearStateMachineMap");
        // Machines are dropped, not reset, so the next event for a pubId builds a fresh one
        // through dispatchEvent.
        machines.clear();
        FollowedPub.getInstance().getFollowedPubList();
        Dispatcher.getInstance().dispatchEvent(28, null);
    }

    /**
     * 添加状态机到map中
     *
     * @param pubId   pubId
     * @param machine PubStateMachine
     */
    public void registerMachine(String pubId, @NonNull PubStateMachine machine) {
        if (StringUtils.isEmpty(pubId)) {
            Logger.warn(TAG, "pubId is null");
            return;
        }

        // An existing machine wins, and the passed one is not stored.
        if (machines.putIfAbsent(pubId, machine) != null) {
            Logger.debugObject(TAG, "this machine has existed");
            return;
        }
    }

    /**
     * 关注、取关状态变化后的事件处理
     */
    public static class FollowedChangeNotifyFlow extends Flow implements Dispatcher.Handler {
        /**
         * Time of the last accepted event 30, used for the one-second throttle.
         */
        private volatile long lastEventTime;

        @Override
        public void attach(Dispatcher dispatcher) {
            dispatcher.registerHandler(this, 30, 25);
        }

        @Override
        public void handleEvent(int eventId, Object arg) {
            Logger.info(TAG, "followedChanged handleEvent: " + eventId);
            // Event 30 while logged out matches neither branch and is ignored.
            if (eventId == 30 && HmsManager.isAppLogin()) {
                long now = System.currentTimeMillis();
                // For example, events at 5000 ms and 5600 ms keep only the first. Since only
                // accepted events update lastEventTime, an event at 6100 ms is 1100 ms after 5000
                // and is accepted.
                if (now - lastEventTime < 1000) {
                    Logger.info(TAG, "double event, ignore it");
                    return;
                }
                lastEventTime = now;
                getInstance().scheduleRefresh();
            } else if (eventId == 25) {
                getInstance().clearAll();
            }
        }
    }

    public static class PubStateResult {
    }
}
