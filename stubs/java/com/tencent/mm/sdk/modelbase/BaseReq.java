// Stand-in for the legacy WeChat SDK (libammsdk.jar, com.tencent.mm.sdk), which no registry serves:
// a request that WeChat sends to the app. Only what the app reads.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
