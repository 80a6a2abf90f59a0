package com.huawei.lives.publicservice.machine;

/**
 * 状态机当前状态
 *
 */
public interface PubState {
    /**
     * 获取关注状态的状态码
     *
     * @return State code
     * @_see PubMachineStatus
     */
    int getStatus();

    /**
     * 关注 or 取关 按钮文案
     *
     * @return 文案的字符串资源 ID
     */
    int getButtonTextRes();

    /**
     * 状态改变时
     *
     * @param from from
     */
    void onStateChanged(PubState from);

    /**
     * 状态分发事件
     *
     * @param stateContext stateContext
     * @param event        event
     * @param args         args
     * @param <T>          泛型
     * @return 处理结果
     * @_see TransitionCode
     */
    <T> int handleEvent(PubStateContext stateContext, Event event, PubStateMachine.Args<T> args);
}
