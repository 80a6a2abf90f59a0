/*
 * Holds the banner data for the two recharge tabs, one BannerCharge and one BannerFlow, each null
 * until its setter is called.
 */
package com.huawei.lifeservice.services.recharge.bean;

public class BannerBean {
    private BannerCharge charge;
    private BannerFlow flow;

    public BannerCharge getCharge() {
        return this.charge;
    }

    public void setCharge(BannerCharge charge) {
        this.charge = charge;
    }

    public BannerFlow getFlow() {
        return this.flow;
    }

    public void setFlow(BannerFlow bannerFlow) {
        this.flow = bannerFlow;
    }
}
