package com.huawei.hvi.ability.util.sign;

/**
 * Result of a device-info sign task: the signed text, its signature and the certificates. Fields
 * stay null when the device cannot sign.
 */
public class DeviceInfoSignData {
    public String originalData;

    public String signData;

    public String certChain;

    public String signCert;

    public String getOriginalData() {
        return originalData;
    }

    public void setOriginalData(String originalData) {
        this.originalData = originalData;
    }

    public String getSignData() {
        return signData;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }

    public String getCertChain() {
        return certChain;
    }

    public void setCertChain(String certChain) {
        this.certChain = certChain;
    }

    public String getSignCert() {
        return signCert;
    }

    public void setSignCert(String signCert) {
        this.signCert = signCert;
    }
}
