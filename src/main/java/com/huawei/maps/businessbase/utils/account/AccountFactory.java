/*
 * Chooses the account implementation on each call. When EnvironmentUtil.isHwPhone reports true it
 * returns HwPhoneAccountHelper.getInstance(), otherwise
 * ThirdPartyPhoneAccountHelper.getInstance(), and the device check runs again on every call.
 */
package com.huawei.maps.businessbase.utils.account;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.EnvironmentUtil;

public class AccountFactory {
    public static AccountApi getAccountApi() {
        if (EnvironmentUtil.isHwPhone(CommonUtil.getContext())) {
            return HwPhoneAccountHelper.getInstance();
        } else {
            return ThirdPartyPhoneAccountHelper.getInstance();
        }
    }
}
