package com.huawei.hvi.ability.util;

/**
 * XCEvent
 *
 */
public class XCEvent {
}
