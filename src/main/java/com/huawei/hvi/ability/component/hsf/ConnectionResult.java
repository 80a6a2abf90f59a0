package com.huawei.hvi.ability.component.hsf;

/**
 * 连接结果枚举接口定义.
 */
public interface ConnectionResult {
}
