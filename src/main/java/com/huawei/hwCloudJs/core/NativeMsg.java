package com.huawei.hwCloudJs.core;

/**
 * A message from native code to the pages (page shown or hidden, network changed). It reaches a
 * page as JSON through window.hwJsBridgeOnNativeMsg; msgType says which message it is.
 */
public class NativeMsg {
    private final String msgType;

    protected NativeMsg(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgType() {
        return msgType;
    }
}
