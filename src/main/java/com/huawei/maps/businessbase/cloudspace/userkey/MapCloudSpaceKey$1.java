/*
 * Reacts to a successful account callback by asking the assigned MapCloudSpaceKey to refresh its
 * user key; that field must be set before the callback fires.
 */
package com.huawei.maps.businessbase.cloudspace.userkey;

import com.huawei.maps.businessbase.utils.account.OnAccountSuccessListener;
import com.huawei.maps.businessbase.utils.account.bean.Account;

class MapLoginChangeListener implements OnAccountSuccessListener {
    public MapCloudSpaceKey mapCloudSpaceKey;

    @Override
    public void onSuccess(Account account) {
        mapCloudSpaceKey.refreshUserKey();
    }
}
