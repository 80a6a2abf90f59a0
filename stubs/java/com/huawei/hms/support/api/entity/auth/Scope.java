// Stand-in for the HMS account scope (com.huawei.hms.support.api.entity.auth.Scope): one
// permission URI the sign-in asks for.
package com.huawei.hms.support.api.entity.auth;

public class Scope {
    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }

    public String getScopeUri() {
        return scopeUri;
    }
}
