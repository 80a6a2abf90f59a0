// Stand-in for the legacy WeChat SDK (libammsdk.jar, com.tencent.mm.sdk), which no registry serves:
// receives what handleIntent reads from an intent of WeChat.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
