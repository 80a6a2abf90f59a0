// Stand-in for the HMS API descriptor (com.huawei.hms.api.Api): names a kit that a HuaweiApiClient
// connects to.
package com.huawei.hms.api;

public class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getApiName() {
        return name;
    }
}
