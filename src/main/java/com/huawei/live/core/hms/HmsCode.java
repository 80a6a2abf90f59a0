/*
 * Declares HmsCode as an empty public class with no fields or methods.
 */
package com.huawei.live.core.hms;

public class HmsCode {
}
