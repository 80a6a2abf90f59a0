package com.huawei.skytone.framework.event;

/**
 * 事件流
 */
public abstract class Flow {

    /**
     * 关联事件分发器
     *
     * @param dispatcher Dispatcher
     */
    public abstract void attach(Dispatcher dispatcher);

}
