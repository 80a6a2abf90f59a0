/*
 * Declares an empty public class with no fields or methods.
 */
package com.huawei.lives.startup;

public class StartChannel {
}
