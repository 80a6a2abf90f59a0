package com.huawei.hms.searchopenness.seadhub.network.response.seadhub;

/**
 * Card template of a slot: the card instance and where its quick card is.
 */
public class Template {
    private String instanceId;

    private String templateLocation;

    public String getInstanceId() {
        return instanceId;
    }

    public String getTemplateLocation() {
        return templateLocation;
    }
}
