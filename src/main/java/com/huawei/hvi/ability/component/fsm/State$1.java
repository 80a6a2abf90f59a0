/*
 * A timer task that calls onTimeout on its state field when it runs.
 */
package com.huawei.hvi.ability.component.fsm;

import java.util.TimerTask;

class State$1 extends TimerTask {
    public State state;

    @Override
    public void run() {
        state.onTimeout();
    }
}
