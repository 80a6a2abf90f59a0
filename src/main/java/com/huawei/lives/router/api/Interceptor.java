package com.huawei.lives.router.api;

import androidx.annotation.NonNull;

import com.huawei.lives.router.model.JumpResult;
import com.huawei.lives.router.model.JumpType;

/**
 * SDK跳转拦截器
 *
 */

public interface Interceptor {
    /**
     * 是否应该继续执行
     *
     * @param jumpMessage jumpMessage
     * @param jumpType   jumpType
     * @return boolean
     */
    boolean shouldIntercept(String jumpMessage, JumpType jumpType);

    /**
     * 接口回调
     *
     * @param jumpMessage jumpMessage
     * @param result     result
     */
    void onJumpResult(String jumpMessage, @NonNull JumpResult result);
}
