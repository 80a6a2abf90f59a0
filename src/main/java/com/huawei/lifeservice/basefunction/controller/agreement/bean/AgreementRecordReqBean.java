/*
 * Request body listing the agreements to look up, with obtainVersion switched on by its only
 * constructor.
 */
package com.huawei.lifeservice.basefunction.controller.agreement.bean;

import java.util.ArrayList;
import java.util.List;

public class AgreementRecordReqBean {
    // 协议信息
    private List<AgreementInfo> agrInfo;

    // 是否获取最新版本
    private boolean obtainVersion;

    public boolean isObtainVersion() {
        return obtainVersion;
    }

    public void setObtainVersion(final boolean obtainVersion) {
        this.obtainVersion = obtainVersion;
    }

    public List<AgreementInfo> getAgrInfo() {
        return agrInfo;
    }

    public void setAgrInfo(final List<AgreementInfo> agrInfo) {
        this.agrInfo = agrInfo;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up in the
     * request. setAgrInfo can swap in any List afterward.
     */
    public AgreementRecordReqBean(final ArrayList<AgreementInfo> agrInfo) {
        this.agrInfo = agrInfo;
        setObtainVersion(true);
    }
}
