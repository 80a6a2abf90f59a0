/*
 * Pairs a string key with an untyped value, and both fields are mutable.
 */
package com.huawei.hms.analytics;

public final class KeyValue {
    public String key;
    public Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
