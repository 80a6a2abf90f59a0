/*
 * Resumes the waiting token request with an empty string on account failure, discarding the
 * exception.
 */
package com.huawei.maps.businessbase.utils.account

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AccessTokenFailureListener : OnAccountFailureListener {
    /**
     * Assigned by getAccessToken before the token request is issued.
     */
    lateinit var continuation: Continuation<String>
    override fun onFailure(e: Exception?) {
        continuation.resume("")
    }
}
