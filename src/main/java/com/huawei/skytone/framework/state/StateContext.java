package com.huawei.skytone.framework.state;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Context of State.
 *
 */
public class StateContext {

    public final Context context;
    public final AsyncStateMachine machine;

    /**
     * 构造函数.
     *
     * @param context 应用上下文
     * @param machine 状态机
     */
    public StateContext(@NonNull Context context, @NonNull AsyncStateMachine machine) {
        // Stores the references as given. AsyncStateMachine passes its constructor argument here,
        // not an application context.
        this.context = context;
        this.machine = machine;
    }
}
