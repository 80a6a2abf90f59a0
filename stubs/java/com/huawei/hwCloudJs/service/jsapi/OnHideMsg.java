/*
 * Stand-in for com.huawei.hwCloudJs.service.jsapi.OnHideMsg of the Huawei JS SDK (hwCloudJs), which no registry serves:
 * tells pages their WebView is hidden.
 */
package com.huawei.hwCloudJs.service.jsapi;

import com.huawei.hwCloudJs.core.NativeMsg;

public class OnHideMsg extends NativeMsg {
    public OnHideMsg() {
        super("onHide");
    }
}
