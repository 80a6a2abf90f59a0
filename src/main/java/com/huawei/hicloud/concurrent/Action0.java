/*
 * Declares a public interface with no methods.
 */
package com.huawei.hicloud.concurrent;

public interface Action0 {
}
