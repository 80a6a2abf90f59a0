package com.huawei.hms.hbm.uikit.dialog;

/**
 * 单个参数回调接口.
 *
 */
public interface Action<T> {
    /**
     * 单个参数方法回调.
     *
     * @param obj 回调参数
     */
    void call(T obj);
}
