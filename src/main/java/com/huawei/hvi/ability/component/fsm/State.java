/*
 * Base for named states that find their own event-handler methods by reflection and keep one
 * cancellable timeout task. Construction scans the methods declared directly on the concrete
 * class. Each method with an FsmEvent annotation and a non-blank name is stored in fsmEvents under
 * that name. A duplicate name replaces the earlier method. onTimeout and removeTimeTask cancel and
 * clear the task.
 */
package com.huawei.hvi.ability.component.fsm;

import com.huawei.hvi.ability.component.fsm.annotation.FsmEvent;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.StringUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;

/**
 * 描述一个状态;
 */
public abstract class State {

    // fsm timer
    public ScheduledFuture timeTask;
    public Map<String, Method> fsmEvents = new HashMap<String, Method>();

    /**
     * The constructor calls the abstract getTag before subclass fields are initialised, so getTag
     * must not depend on subclass instance fields.
     */
    public State() {
        loadFsmEvents();
    }

    /**
     * 返回此状态的名字用于区分状态;
     * @return 字符串
     */
    public abstract String getTag();

    public final void loadFsmEvents() {
        Logger.logDebug(getTag(), "loadFsmEvent!");
        try {
            // getDeclaredMethods skips inherited methods, so annotated methods defined in an
            // intermediate superclass are not registered.
            Method[] methods = getClass().getDeclaredMethods();
            pickFsmEvents(methods);
        } catch (SecurityException e) {
            Logger.logException(getTag(), "loadFsmEvent SecurityException", e);
        }
    }

    public final void pickFsmEvents(Method[] methods) {
        if (methods == null) {
            Logger.logWarn(getTag(), "pickFsmEvent methods is null!");
            return;
        }
        FsmEvent fsmEvent;
        for (Method method : methods) {
            if (method == null) {
                continue;
            }
            fsmEvent = method.getAnnotation(FsmEvent.class);
            if (fsmEvent != null && StringUtils.isNotBlank(fsmEvent.name())) {
                registerEvent(fsmEvent.name(), method);
            }
        }
    }

    public final void registerEvent(String eventName, Method method) {
        if (StringUtils.isEmpty(eventName) || method == null) {
            Logger.logWarn(getTag(), "register event method input illegal!");
            return;
        }

        fsmEvents.put(eventName, method);
    }

    public void onTimeout() {
        removeTimeTask();
    }

    public final void removeTimeTask() {
        Logger.logDebug(getTag(), "removeTimeTask");

        // cancel(true) also interrupts a task that is already running. Clearing the field makes a
        // second call a no-op.
        if (timeTask != null) {
            // 尽可能停止正在运行的任务
            timeTask.cancel(true);
            timeTask = null;
        }
    }
}
