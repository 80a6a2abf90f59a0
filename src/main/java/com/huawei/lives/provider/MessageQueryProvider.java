package com.huawei.lives.provider;

/**
 * 消息查询接口，用来屏蔽消息加载的业务细节
 */
public class MessageQueryProvider {
    /**
     * 列表消息的加载结果 - model
     *
     */
    public static class MessageQueryResult<T> {
    }

    /**
     * 加载状态
     */
    public interface LoadState {
    }
}
