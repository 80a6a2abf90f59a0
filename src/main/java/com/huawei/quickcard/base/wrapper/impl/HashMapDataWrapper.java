package com.huawei.quickcard.base.wrapper.impl;

/**
 * A hash map's entries as script properties (the map wrapper, found at once by the exact class).
 */
public class HashMapDataWrapper extends MapDataWrapper {
}
