/*
 * Declares an empty public class with no fields or methods.
 */
package com.huawei.skytone.framework;

public class BR {}
