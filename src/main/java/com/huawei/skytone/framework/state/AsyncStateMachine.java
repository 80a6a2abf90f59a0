/*
 * Runs state handling off the caller's thread: a Runner holding a machine, a code and an argument
 * asks that machine's current state to handle them. Runners submitted to the machine's
 * single-thread executor run one at a time, in submission order.
 */
package com.huawei.skytone.framework.state;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 一个简单的异步状态机.
 *
 */
public abstract class AsyncStateMachine {

    /**
     * 将事件交给当前状态处理.
     */
    static class Runner implements Runnable {

        public int stateCode;
        public AsyncStateMachine machine;
        public Object argument;

        @Override
        public void run() {
            // The state is read when the Runner runs, not when it is built, so it must be set by
            // then.
            getState(machine).handle(getContext(machine), stateCode, argument);
        }
    }

    public final StateContext context;
    public final Executor executor = Executors.newSingleThreadExecutor();
    public State state = null;

    /**
     * 构造函数.
     *
     * @param context 上下文
     */
    public AsyncStateMachine(Context context) {
        this.context = new StateContext(context, this);
    }

    public static StateContext getContext(AsyncStateMachine machine) {
        return machine.context;
    }

    public static State getState(AsyncStateMachine machine) {
        return machine.state;
    }
}
