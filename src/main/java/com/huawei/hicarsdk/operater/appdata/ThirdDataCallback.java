/*
 * Holds the ThirdPartyDataChannel given at construction in the public sender field.
 */
package com.huawei.hicarsdk.operater.appdata;

import com.huawei.hicarsdk.callback.ThirdPartyDataChannel;

/**
 * Third-party application callback
 *
 */
public class ThirdDataCallback {
    public ThirdPartyDataChannel sender;

    public ThirdDataCallback(ThirdPartyDataChannel callback) {
        this.sender = callback;
    }
}
