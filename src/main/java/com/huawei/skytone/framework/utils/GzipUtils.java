/*
 * Empty utility class with no members yet.
 */
package com.huawei.skytone.framework.utils;

public class GzipUtils {}
