/*
 * Turns the callback-based service access token request into a blocking call that returns whatever
 * token either listener resumes with.
 */
package com.huawei.maps.businessbase.utils.account

import kotlinx.coroutines.runBlocking
import kotlin.coroutines.suspendCoroutine

fun getAccessToken(): String = runBlocking {
    suspendCoroutine<String> {
        val successListener = AccessTokenSuccessListener()
        // Both listeners share one continuation, so whichever callback fires first supplies the
        // result.
        successListener.continuation = it
        val failureListener = AccessTokenFailureListener()
        failureListener.continuation = it
        MapAccountManager.getServiceAccessToken(successListener, failureListener)
    }
}
