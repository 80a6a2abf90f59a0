/*
 * Declares no constants and no methods; the body is empty.
 */
package com.huawei.hvi.ability.util.network;

public interface NoNetworkConstants
{
}
