package com.huawei.maps.businessbase.servicepermission.dto;

/**
 * Body of getServicePermission: the service asked for and the countries that decide it (vendor, network, SIM, device locale, account), with the system permission value, app version and device model.
 */
public class ServicePermissionRequest {
    private int serviceType;

    private String vendorCountry;

    private Integer emuiVersion;

    private String networkCountry;

    private String simCardCountry;

    private String deviceLocaleCountry;

    private String accountCountry;

    private String version;

    private String deviceModel;

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setVendorCountry(String vendorCountry) {
        this.vendorCountry = vendorCountry;
    }

    public void setEmuiVersion(Integer emuiVersion) {
        this.emuiVersion = emuiVersion;
    }

    public void setNetworkCountry(String networkCountry) {
        this.networkCountry = networkCountry;
    }

    public void setSimCardCountry(String simCardCountry) {
        this.simCardCountry = simCardCountry;
    }

    public void setDeviceLocaleCountry(String deviceLocaleCountry) {
        this.deviceLocaleCountry = deviceLocaleCountry;
    }

    public void setAccountCountry(String accountCountry) {
        this.accountCountry = accountCountry;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }
}
