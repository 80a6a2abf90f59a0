package com.huawei.wisevideo.sdkdown.interfaces;

/**
 * 常量
 */
public interface Constants {
}
