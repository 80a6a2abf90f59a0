package com.huawei.ohos.localability;

/**
 * The state of a form as its provider reports it.
 */
public enum FormState {
    UNKNOWN,
    DEFAULT,
    READY
}
