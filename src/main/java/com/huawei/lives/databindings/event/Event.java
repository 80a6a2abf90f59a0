/*
 * Holds one callback, either with no argument or with one argument depending on the constructor
 * used, and runs it when fired if the optional condition allows. fire only runs the no-argument
 * callback and fireWith only the one-argument callback, so calling the other method does nothing.
 */
package com.huawei.lives.databindings.event;

import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.Function0;

/**
 * 事件：在满足触发条件时执行对应的回调。
 */
public class Event<T> {
    private Action0 action;
    private Action1<T> actionWithArg;
    private Function0<Boolean> condition;

    /**
     * 无参回调的构造函数
     *
     * @param action 事件触发时执行的回调函数
     */
    public Event(Action0 action) {
        this.action = action;
    }

    /**
     * 带有一个参数的回调的构造函数
     *
     * @param action 事件触发时执行的回调函数
     */
    public Event(Action1<T> action) {
        this.actionWithArg = action;
    }

    /**
     * 触发无参回调
     */
    public void fire() {
        if (action == null) {
            return;
        }
        if (checkCondition()) {
            action.call();
        }
    }

    /**
     * 检测是否符合触发条件
     *
     * @return 符合触发条件返回true，不符合返回false
     */
    private boolean checkCondition() {
        // A null condition counts as met, so the callback runs whenever it is present.
        return condition == null || condition.apply();
    }

    /**
     * 触发带参回调
     */
    public void fireWith(T arg) {
        if (actionWithArg == null) {
            return;
        }
        if (checkCondition()) {
            actionWithArg.call(arg);
        }
    }
}
