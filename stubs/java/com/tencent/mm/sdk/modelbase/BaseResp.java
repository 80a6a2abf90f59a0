// Stand-in for the legacy WeChat SDK (libammsdk.jar, com.tencent.mm.sdk), which no registry serves:
// the answer WeChat gives to a request of the app. Only what the app reads.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public String errStr;

    public String transaction;

    public abstract int getType();
}
