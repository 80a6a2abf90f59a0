package com.huawei.wisevideo.sdkdown.api;

/**
 * 任务状态类
 */
public interface TaskStatus {
}
