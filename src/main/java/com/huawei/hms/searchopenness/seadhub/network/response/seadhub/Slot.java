/*
 * Describes one slot in the hub's answer: its id, its own return code, the card template to render
 * and the ads parsed as SEADInfo objects.
 */
package com.huawei.hms.searchopenness.seadhub.network.response.seadhub;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.searchopenness.seadhub.bean.SEADInfo;

import java.util.List;

/**
 * One answered slot: its id, return code, card template and ads.
 */
public class Slot {
    private String slotId;

    private String retCode;

    private Template template;

    /**
     * Gson maps the JSON key "ads" to this field, so the field and getter name differ from the
     * key.
     */
    @SerializedName("ads")
    private List<SEADInfo> seadHubAds;

    public String getSlotId() {
        return slotId;
    }

    public String getRetCode() {
        return retCode;
    }

    public Template getTemplate() {
        return template;
    }

    public List<SEADInfo> getSEADHubAds() {
        return seadHubAds;
    }
}
