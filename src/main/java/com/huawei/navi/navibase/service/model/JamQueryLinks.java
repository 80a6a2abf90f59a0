package com.huawei.navi.navibase.service.model;

import com.huawei.hms.navi.navibase.model.BaseRequestVO;

/**
 * Jam-status query: the encoded links to ask about and the SDK version that asks.
 */
public class JamQueryLinks extends BaseRequestVO {
    private int sdkVersion;
    private byte[] jamLinksBytes;

    public int getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public byte[] getJamLinksBytes() {
        return jamLinksBytes;
    }

    public void setJamLinksBytes(byte[] jamLinksBytes) {
        this.jamLinksBytes = jamLinksBytes;
    }

    public int getJamLinksBytesSize() {
        return jamLinksBytes == null ? 0 : jamLinksBytes.length;
    }
}
