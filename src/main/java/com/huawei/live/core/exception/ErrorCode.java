/*
 * Declares an empty class with no fields or methods.
 */
package com.huawei.live.core.exception;

public class ErrorCode 
{
}
