package com.huawei.lives.publicservice.machine;

/**
 * 状态机迁移时的状态码
 *
 */
public interface TransitionCode {
}
