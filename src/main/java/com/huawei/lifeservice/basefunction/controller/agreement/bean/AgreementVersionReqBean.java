/*
 * Request body holding the AgreementInfo entries whose versions are asked for.
 */
package com.huawei.lifeservice.basefunction.controller.agreement.bean;

import java.util.List;

public class AgreementVersionReqBean {
    // 请求协议列表
    private List<AgreementInfo> agrInfo;

    public List<AgreementInfo> getAgrInfo() {
        return agrInfo;
    }

    public void setAgrInfo(final List<AgreementInfo> agrInfo) {
        this.agrInfo = agrInfo;
    }

    /**
     * Takes any List and keeps that same reference rather than a copy.
     */
    public AgreementVersionReqBean(final List<AgreementInfo> agrInfo) {
        this.agrInfo = agrInfo;
    }
}
