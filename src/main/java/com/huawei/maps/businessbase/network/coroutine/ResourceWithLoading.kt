/*
 * Models a request outcome: Success holds data, Error holds a message, and Loading carries only a
 * flag, leaving both null.
 */
package com.huawei.maps.businessbase.network.coroutine

sealed class ResourceWithLoading<T> (val data: T? = null, val message: String? = null) {
    class Success<T> (data: T) : ResourceWithLoading<T>(data = data)
    class Error<T> (message: String) : ResourceWithLoading<T>(message = message)
    data class Loading<T>(val isLoading: Boolean) : ResourceWithLoading<T>()
}
