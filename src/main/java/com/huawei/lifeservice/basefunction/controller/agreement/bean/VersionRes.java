/*
 * Holds two version numbers, one for the protocol and one for privacy, both starting at 0.
 */
package com.huawei.lifeservice.basefunction.controller.agreement.bean;

public class VersionRes {
    private long protocolVersion = 0L;
    private long privacyVersion = 0L;

    /**
     * Explicit no-argument constructor. Both fields keep their 0L initial values.
     */
    public VersionRes() {
    }

    public long getProtocolVersion() {
        return this.protocolVersion;
    }

    public void setProtocolVersion(final long protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public long getPrivacyVersion() {
        return this.privacyVersion;
    }

    public void setPrivacyVersion(final long privacyVersion) {
        this.privacyVersion = privacyVersion;
    }

}
