/*
 * Declares an empty interface, distinct from java.io.Serializable despite the name.
 */
package com.huawei.live.core.config;

public interface Serializable {
}
