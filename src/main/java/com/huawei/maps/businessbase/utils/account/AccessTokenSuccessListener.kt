/*
 * Resumes the waiting token request with the account's access token once the account manager
 * reports success.
 */
package com.huawei.maps.businessbase.utils.account

import com.huawei.maps.businessbase.utils.account.bean.Account
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AccessTokenSuccessListener : OnAccountSuccessListener {
    /**
     * Assigned by getAccessToken before the request is issued.
     */
    lateinit var continuation: Continuation<String>
    override fun onSuccess(account: Account) {
        continuation.resume(account.accessToken)
    }
}
