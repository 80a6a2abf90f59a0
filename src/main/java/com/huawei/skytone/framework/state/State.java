/*
 * Defines a state as a name plus a handler taking a StateContext, an int code and an argument;
 * toString returns the name.
 */
package com.huawei.skytone.framework.state;

import androidx.annotation.NonNull;

/**
 * State的抽象定义.
 *
 */
public abstract class State {

    /**
     * 必须要实现的方法，用于标识状态的唯一性，可用来做跳转.
     *
     * @return 标识状态的字符串.
     */
    public abstract String getName();

    public abstract void handle(@NonNull StateContext context, int stateCode, Object argument);

    @Override
    public String toString() {
        return this.getName();
    }
}
