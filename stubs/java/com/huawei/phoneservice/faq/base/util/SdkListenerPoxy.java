// Stand-in for the FAQ SDK's listener holder (com.huawei.phoneservice.faq.base.util.SdkListenerPoxy).
package com.huawei.phoneservice.faq.base.util;

public class SdkListenerPoxy {
    private final SdkListener sdkListener;

    public SdkListenerPoxy(SdkListener sdkListener) {
        this.sdkListener = sdkListener;
    }

    public SdkListener getSdkListener() {
        return sdkListener;
    }
}
