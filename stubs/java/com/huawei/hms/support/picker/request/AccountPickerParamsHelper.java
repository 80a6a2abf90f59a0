// Stand-in for the HMS account picker's parameter builder (com.huawei.hms.support.picker.request
// .AccountPickerParamsHelper).
package com.huawei.hms.support.picker.request;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.List;

/**
 * Copies a non-null base into one params object; createParams returns that same object, so later
 * setter calls still change it.
 */
public class AccountPickerParamsHelper {
    private final AccountPickerParams params = new AccountPickerParams();

    public AccountPickerParamsHelper(AccountPickerParams base) {
        if (base != null) {
            params.scopes.addAll(base.scopes);
            params.authorizationCode = base.authorizationCode;
            params.profile = base.profile;
            params.redirectUrl = base.redirectUrl;
            params.deviceInfo = base.deviceInfo;
        }
    }

    public AccountPickerParamsHelper setAuthorizationCode() {
        params.authorizationCode = true;
        return this;
    }

    public AccountPickerParamsHelper setScopeList(List<Scope> scopes) {
        if (scopes != null) {
            params.scopes.addAll(scopes);
        }
        return this;
    }

    public AccountPickerParamsHelper setRedirecturl(String redirectUrl) {
        params.redirectUrl = redirectUrl;
        return this;
    }

    public AccountPickerParamsHelper setDeviceInfo(String deviceInfo) {
        params.deviceInfo = deviceInfo;
        return this;
    }

    public AccountPickerParamsHelper setProfile() {
        params.profile = true;
        return this;
    }

    public AccountPickerParams createParams() {
        return params;
    }
}
