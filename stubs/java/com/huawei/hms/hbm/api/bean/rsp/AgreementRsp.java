/*
 * Stand-in for AgreementRsp of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.rsp.AgreementRsp: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.rsp;

/**
 * Answer to an agreement request: the state as "true"/"false" content (in the base) or as AgreementState JSON.
 */
public class AgreementRsp extends BaseKitResponse {
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
