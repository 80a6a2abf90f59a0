// Stand-in for com.huawei.hms.common.internal.ClientSettings of HMS Core's base SDK, which no
// registry serves: which app and kit a kit client speaks for.
package com.huawei.hms.common.internal;

public class ClientSettings {
    private final String clientPackageName;

    private final String apiName;

    public ClientSettings(String clientPackageName, String apiName) {
        this.clientPackageName = clientPackageName;
        this.apiName = apiName;
    }

    public String getClientPackageName() {
        return clientPackageName;
    }

    public String getApiName() {
        return apiName;
    }
}
