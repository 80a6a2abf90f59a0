package com.huawei.lives.publicservice.machine;

/**
 * 点击关注按钮时的拦截器
 *
 */
public interface FollowInterceptor {
    /**
     * 关注结果通知
     *
     * @param pass 是否通过
     */
    void onFollowResult(boolean pass);
}
