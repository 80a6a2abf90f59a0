/*
 * Sealed result type in which Success carries data and Error carries only a message.
 */
package com.huawei.maps.businessbase.network.coroutine

sealed class Resource<T>(val data: T? = null, val message: String? = null) {
    class Success<T>(data: T) : Resource<T>(data)
    class Error<T>(message: String) : Resource<T>(message = message)
}
