/*
 * Abstract base for app lifecycle tracking that holds foreground and background counts, a stack of
 * activities and keyed state-change callbacks; subclasses supply getTopActivity.
 */
package com.huawei.maps.app.common.utils;

import android.app.Activity;

import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseMapAppLifecycle {
    public int backgroundCount;

    public int foregroundCount;

    public Stack<Activity> activityStack;

    public Map<String, AppRunSituationCallBack> callbacks;

    public BaseMapAppLifecycle() {
        this.callbacks = new ConcurrentHashMap<>();
        this.activityStack = new Stack<>();
    }

    public abstract Activity getTopActivity();

    /**
     * A repeated key replaces the earlier callback; ConcurrentHashMap throws NullPointerException
     * for a null key or callback.
     */
    public void addCallback(String key, AppRunSituationCallBack callBack) {
        callbacks.put(key, callBack);
    }

    public interface AppRunSituationCallBack {
        void onAppStateChanged();
    }
}
