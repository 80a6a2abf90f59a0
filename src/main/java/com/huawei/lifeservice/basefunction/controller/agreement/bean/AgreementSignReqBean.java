/*
 * Request body carrying the SignatureInfo entries to record.
 */
package com.huawei.lifeservice.basefunction.controller.agreement.bean;

import java.util.ArrayList;
import java.util.List;

public class AgreementSignReqBean {
    // 协议信息
    private List<SignatureInfo> signInfo;

    public List<SignatureInfo> getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(final List<SignatureInfo> signInfo) {
        this.signInfo = signInfo;
    }

    /**
     * Stores the caller's list reference unchanged. Unlike the record request, there is no flag to
     * set here.
     */
    public AgreementSignReqBean(final ArrayList<SignatureInfo> signInfo) {
        this.signInfo = signInfo;
    }
}
