package com.huawei.hicarsdk.constant;

/**
 * 错误常量
 */
public class ErrorConstant {
}
