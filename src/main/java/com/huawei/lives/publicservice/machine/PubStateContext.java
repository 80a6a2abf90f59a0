/*
 * Lets states read and replace the machine's current state. transitionTo swaps the state and then
 * tells the new state which one it replaced.
 */
package com.huawei.lives.publicservice.machine;

import com.huawei.skytone.framework.log.Logger;

/**
 * 状态机上下文
 *
 */
public class PubStateContext {
    public final PubStateMachine machine;

    /**
     * 构造
     *
     * @param machine 状态机
     */
    public PubStateContext(PubStateMachine machine) {
        this.machine = machine;
    }

    /**
     * 状态变更
     *
     * @param state 新的状态
     */
    public void transitionTo(PubState state) {
        PubState from = machine.getCurrentState();
        // Skipping an unchanged state stops onStateChanged from running twice, which for the
        // button-click state would start a second request.
        if (from == state) {
            Logger.debugObject("PubStateContext", "state not changed.");
            return;
        }
        machine.setState(state);
        machine.getCurrentState().onStateChanged(from);
    }

    public PubState getState() {
        return machine.getCurrentState();
    }
}
