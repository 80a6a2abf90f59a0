/*
 * Stand-in for HiAd of the HUAWEI Ads (PPS) SDK, which no registry serves.
 * Replaces com.huawei.openalliance.ad.inter.HiAd: the SDK's global settings. No ads service on this
 * machine: the settings are kept as given and nothing is requested.
 */
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.beans.parameter.RequestOptions;

public final class HiAd {
    private static final HiAd INSTANCE = new HiAd();

    private volatile RequestOptions requestConfiguration;

    private HiAd() {
    }

    public static HiAd getInstance(Context context) {
        return INSTANCE;
    }

    public void initLog(boolean enable, int level) {
    }

    public void enableUserInfo(boolean enable) {
    }

    public void initGrs(String appName) {
    }

    public void initGrs(String appName, String countryCode) {
    }

    public void syncMediaGrs(String appName, String countryCode) {
    }

    public RequestOptions getRequestConfiguration() {
        return requestConfiguration;
    }

    public void setRequestConfiguration(RequestOptions requestOptions) {
        this.requestConfiguration = requestOptions;
    }
}
