package com.huawei.maps.businessbase.servicepermission.dto;

/**
 * Body of getPrivacyStatement: which statement (file type), in which language, for which countries (device locale, SIM, vendor).
 */
public class PrivacyStatementRequest {
    private int fileType;

    private String deviceLocaleCountry;

    private String language;

    private String simCardCountry;

    private String vendorCountry;

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setDeviceLocaleCountry(String deviceLocaleCountry) {
        this.deviceLocaleCountry = deviceLocaleCountry;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSimCardCountry(String simCardCountry) {
        this.simCardCountry = simCardCountry;
    }

    public void setVendorCountry(String vendorCountry) {
        this.vendorCountry = vendorCountry;
    }
}
