package com.huawei.quickcard;

/**
 * How accessibility services announce changes of a card view ("ariaLive").
 */
public enum AriaLive {
    NONE,
    POLITE,
    ASSERTIVE
}
