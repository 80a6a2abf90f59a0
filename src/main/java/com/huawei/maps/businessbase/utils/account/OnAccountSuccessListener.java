/*
 * Callback that receives the held account, possibly null, when a sign-in call succeeds.
 */
package com.huawei.maps.businessbase.utils.account;

import com.huawei.maps.businessbase.utils.account.bean.Account;

public interface OnAccountSuccessListener {
    /**
     * OnAccountSuccessListener onSuccess
     *
     * @param account account
     */
    void onSuccess(Account account);
}
