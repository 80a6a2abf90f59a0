// Stand-in for the FAQ SDK's entry (com.huawei.phoneservice.faq.base.util.FaqSdk). The FAQ SDK and
// its server are not part of this program: no host values are stored, so init() fails and the
// init code says "not initialised" (-1); the host listener is kept.
package com.huawei.phoneservice.faq.base.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FaqSdk {
    private static final FaqSdk SDK = new FaqSdk();

    private final Map<String, String> values = new ConcurrentHashMap<>();

    private volatile SdkListener sdkListener;

    private FaqSdk() {
    }

    public static FaqSdk getSdk() {
        return SDK;
    }

    public static FaqSdk getISdk() {
        return SDK;
    }

    public String getSdk(String key) {
        return key == null ? null : values.get(key);
    }

    public boolean init() {
        return false;
    }

    public int getSdkInitCode() {
        return -1;
    }

    public void setSdkListener(SdkListener sdkListener) {
        this.sdkListener = sdkListener;
    }
}
