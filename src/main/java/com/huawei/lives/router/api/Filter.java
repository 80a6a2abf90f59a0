package com.huawei.lives.router.api;

import com.huawei.lives.router.model.JumpResult;

/**
 * 跳转回调过滤器
 *
 */
public interface Filter {
    /**
     * 接口回调
     *
     * @param jumpMessage 跳转信息
     * @param jumpResult 跳转结果
     */
    void onFilter(String jumpMessage, JumpResult jumpResult);
}
