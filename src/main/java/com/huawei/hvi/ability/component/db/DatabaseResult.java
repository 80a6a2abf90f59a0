package com.huawei.hvi.ability.component.db;

/**
 * DatabaseResult Database result set
 *
 */
public class DatabaseResult {
    /**
     * Untyped result; the caller must cast it to whatever type the operation stored.
     */
    public Object value;

    /**
     * setValue
     *
     * @param value value
     */
    public void setValue(Object value) {
        this.value = value;
    }

    public void setMessage(String message) {
    }
}
