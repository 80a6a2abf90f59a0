// Stand-in for the FAQ SDK's host listener (com.huawei.phoneservice.faq.base.util.SdkListener): how
// the SDK reports its init result and its errors to the app.
package com.huawei.phoneservice.faq.base.util;

public interface SdkListener {
    void onSdkInit(int result, int code, String message);

    boolean haveSdkErr(String errModule);

    void onSdkErr(String errModule, String errCode);
}
