package com.huawei.hms.searchopenness.seadhub.network.request.seadhub;

/**
 * The device network, as the media gives it: connection type and carrier.
 */
public class Network {
    private int type;

    private String carrier;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }
}
