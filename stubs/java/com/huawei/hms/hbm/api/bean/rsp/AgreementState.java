/*
 * Stand-in for AgreementState of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.rsp.AgreementState: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.rsp;

/**
 * State of the HBM user agreement.
 */
public class AgreementState {
    private boolean agreed;

    private int state;

    public boolean isAgreed() {
        return agreed;
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
