package com.huawei.wisevideo.util.common;

/**
 * * Sdk update util
 */
public final class SdkUpdateUtils {
}
