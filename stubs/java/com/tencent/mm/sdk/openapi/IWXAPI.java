// Stand-in for the legacy WeChat SDK (libammsdk.jar, com.tencent.mm.sdk), which no registry serves:
// the app's handle on WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
