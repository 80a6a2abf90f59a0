// Stand-in for the HMS account picker's sign-in parameters (com.huawei.hms.support.picker.request
// .AccountPickerParams): what the sign-in asks for.
package com.huawei.hms.support.picker.request;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.ArrayList;
import java.util.List;

public class AccountPickerParams {
    public static final AccountPickerParams DEFAULT_AUTH_REQUEST_PARAM = new AccountPickerParams();

    final List<Scope> scopes = new ArrayList<>();

    boolean authorizationCode;

    boolean profile;

    String redirectUrl;

    String deviceInfo;

    public List<Scope> getScopeList() {
        return scopes;
    }
}
