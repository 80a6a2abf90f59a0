/*
 * Collects the fields of a policy sync request through setters alone. There are no getters, and a
 * field never set stays null.
 */
package com.huawei.hms.searchopenness.seadhub.network.request;

import java.util.List;

/**
 * Body of the slot configuration (policy) sync request.
 */
public class SEADPolicyRequest {
    private String requestId;

    private List<String> slotIds;

    private String systemCountry;

    private String systemLanguage;

    /**
     * CommonDataManager.getOaid returns null, so an OAID taken from it leaves this field null.
     */
    private String oaid;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSlotIds(List<String> slotIds) {
        this.slotIds = slotIds;
    }

    public void setSystemCountry(String systemCountry) {
        this.systemCountry = systemCountry;
    }

    public void setSystemLanguage(String systemLanguage) {
        this.systemLanguage = systemLanguage;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
