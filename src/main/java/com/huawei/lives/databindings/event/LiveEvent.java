/*
 * Wraps one action, with or without an argument, behind an optional guard that is checked before
 * every run.
 */
package com.huawei.lives.databindings.event;

import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.Function0;

public class LiveEvent<T> {
    public Action0 action0;
    public Action1<T> action1;
    public Function0<Boolean> guard;

    public LiveEvent(Action0 action) {
        this.action0 = action;
    }

    public LiveEvent(Action1<T> action) {
        this.action1 = action;
    }

    /**
     * A null guard allows every run. Otherwise the guard's answer decides.
     */
    public final boolean isAllowed() {
        if (guard == null) {
            return true;
        }
        return guard.apply();
    }

    /**
     * 执行 Action0 事件
     */
    public void call() {
        // Only action0 runs here. An event built from an Action1 does nothing on call(), and
        // callWith does nothing for one built from an Action0.
        if (action0 != null && isAllowed()) {
            action0.call();
        }
    }

    /***
     * 执行 Action1 事件，传递参数
     * @param t 参数
     */
    public void callWith(T t) {
        if (action1 != null && isAllowed()) {
            action1.call(t);
        }
    }
}
