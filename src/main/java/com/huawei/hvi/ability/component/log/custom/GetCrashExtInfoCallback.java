package com.huawei.hvi.ability.component.log.custom;

import androidx.annotation.NonNull;

/**
 * 获取异常堆栈信息
 *
 */
public interface GetCrashExtInfoCallback {

    /**
     * 获取异常堆栈拓展信息
     *
     * @param throwable Throwable
     * @return String
     */
    String getExtInfo(@NonNull Throwable throwable);
}
