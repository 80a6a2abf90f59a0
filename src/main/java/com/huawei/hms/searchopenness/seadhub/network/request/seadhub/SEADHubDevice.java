/*
 * Holds the device facts of a SEAD hub request in mutable fields: model, brand, OS version,
 * language and country as strings, and location and network as nested Geo and Network objects.
 * Each setter keeps the reference it is given, so changing a Geo or Network after setGeo or
 * setNetwork also changes this device.
 */
package com.huawei.hms.searchopenness.seadhub.network.request.seadhub;

/**
 * Device part of a SEAD hub request.
 */
public class SEADHubDevice {
    private String model;

    private String brand;

    private String osVersion;

    private String language;

    private String country;

    private Geo geo;

    private Network network;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Geo getGeo() {
        return geo;
    }

    public void setGeo(Geo geo) {
        this.geo = geo;
    }

    public Network getNetwork() {
        return network;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }
}
