// Stand-in for the HUAWEI ID sign-in parameter builder (com.huawei.hms.support.hwid.request
// .HuaweiIdAuthParamsHelper).
package com.huawei.hms.support.hwid.request;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Copies the base params, adds to them, and createParams returns fresh copies; a requested field
 * added twice counts once, while a scope may repeat.
 */
public class HuaweiIdAuthParamsHelper {
    private final List<Scope> scopes = new ArrayList<>();

    private final Set<String> requested = new LinkedHashSet<>();

    public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams params) {
        scopes.addAll(params.getScopeList());
        requested.addAll(params.getRequested());
    }

    public HuaweiIdAuthParamsHelper setProfile() {
        requested.add("profile");
        return this;
    }

    public HuaweiIdAuthParamsHelper setScopeList(List<Scope> scopeList) {
        scopes.addAll(scopeList);
        return this;
    }

    public HuaweiIdAuthParamsHelper setAuthorizationCode() {
        requested.add("authorizationCode");
        return this;
    }

    public HuaweiIdAuthParamsHelper setAccessToken() {
        requested.add("accessToken");
        return this;
    }

    public HuaweiIdAuthParamsHelper setUid() {
        requested.add("uid");
        return this;
    }

    public HuaweiIdAuthParams createParams() {
        return new HuaweiIdAuthParams(new ArrayList<>(scopes), new LinkedHashSet<>(requested));
    }
}
