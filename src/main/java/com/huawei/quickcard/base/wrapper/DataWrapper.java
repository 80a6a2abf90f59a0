package com.huawei.quickcard.base.wrapper;

/**
 * How scripts see one kind of data object: its properties (or items) by key.
 *
 * @param <T> the data type
 */
public interface DataWrapper<T> {
    /**
     * The value under the key, null when there is none.
     */
    Object get(T data, String key);

    void set(T data, String key, Object value);

    boolean has(T data, String key);
}
