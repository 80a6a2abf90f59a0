package com.huawei.wisevideo.util;

/**
 *  * * Float tool class
 */
public final class FloatUtil {
}
