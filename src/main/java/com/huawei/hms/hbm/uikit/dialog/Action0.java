package com.huawei.hms.hbm.uikit.dialog;

/**
 * 零参数回调接口.
 *
 */
public interface Action0 {
    /**
     * 零参数方法回调.
     */
    void call();
}
