package com.huawei.openalliance.ad.beans.metadata;

import com.huawei.openalliance.ad.annotations.DataKeep;

/**
 * The app an ad promotes. Filled by the ad SDK's JSON reader.
 */
@DataKeep
public class ApkInfo {

    private String packageName;

    public String getPackageName() {
        return packageName;
    }
}
