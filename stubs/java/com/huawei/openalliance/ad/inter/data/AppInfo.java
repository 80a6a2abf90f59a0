// Stand-in for the HUAWEI Ads SDK's promoted-app data (com.huawei.openalliance.ad.inter.data.AppInfo), which no
// registry serves: holds the app's package name with the ad's intent and unique id.
package com.huawei.openalliance.ad.inter.data;

import com.huawei.openalliance.ad.beans.metadata.ApkInfo;

public class AppInfo {
    private final String packageName;

    private String intent;

    private String uniqueId;

    public AppInfo(ApkInfo apkInfo) {
        this.packageName = apkInfo.getPackageName();
    }

    public void c(String intent) {
        this.intent = intent;
    }

    public void f(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
