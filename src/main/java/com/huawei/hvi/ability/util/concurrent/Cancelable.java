package com.huawei.hvi.ability.util.concurrent;

/**
 * 取消接口
 *
 */
public interface Cancelable {
    /**
     * 取消当前任务
     */
    void cancel();
}
