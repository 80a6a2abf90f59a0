/*
 * Stand-in for com.huawei.hwCloudJs.service.jsapi.OnShowMsg of the Huawei JS SDK (hwCloudJs), which no registry serves:
 * tells pages their WebView is shown again.
 */
package com.huawei.hwCloudJs.service.jsapi;

import com.huawei.hwCloudJs.core.NativeMsg;

public class OnShowMsg extends NativeMsg {
    public OnShowMsg() {
        super("onShow");
    }
}
