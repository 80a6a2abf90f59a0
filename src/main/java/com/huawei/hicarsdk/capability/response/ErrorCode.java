/*
 * Declares no members, so it holds no error code values.
 */
package com.huawei.hicarsdk.capability.response;

public class ErrorCode {
}
