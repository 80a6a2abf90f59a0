package com.huawei.hvi.ability.component.http.accessor;

/**
 * Common error codes
 *
 */
public final class ErrorCode
{

}
