// Stand-in for the HUAWEI ID sign-in parameters (com.huawei.hms.support.hwid.request
// .HuaweiIdAuthParams): the scopes and the fields the sign-in asks for.
package com.huawei.hms.support.hwid.request;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public class HuaweiIdAuthParams {
    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM =
        new HuaweiIdAuthParams(Collections.emptyList(), Collections.emptySet());

    private final List<Scope> scopes;

    private final Set<String> requested;

    HuaweiIdAuthParams(List<Scope> scopes, Set<String> requested) {
        this.scopes = scopes;
        this.requested = requested;
    }

    public List<Scope> getScopeList() {
        return scopes;
    }

    Set<String> getRequested() {
        return requested;
    }
}
