package com.huawei.lives.ui.rebate.model;

/**
 * 账户状态
 *
 */
public interface CreateAccountStatus {
}
