/*
 * Public class that declares no fields or methods.
 */
package com.huawei.hicloud.concurrent.utils;

public class FuncUtil {
}
