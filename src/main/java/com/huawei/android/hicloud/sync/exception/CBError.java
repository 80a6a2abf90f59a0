/*
 * Empty type with no fields or methods, so it carries no data.
 */
package com.huawei.android.hicloud.sync.exception;

public class CBError
{
}
