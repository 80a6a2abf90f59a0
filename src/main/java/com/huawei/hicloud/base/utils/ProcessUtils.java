package com.huawei.hicloud.base.utils;

/**
 * 用于进程相关操作
 */
public abstract class ProcessUtils {
}
