package com.huawei.live.core.http.model;

/**
 * Risk-control data sent with a sign-in (check-in) request: the device's local IP address,
 * which the request body carries as {"wiseGuardData": {"ip": ...}}.
 */
public class WiseGuardData {
    private final String ip;

    public WiseGuardData(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }
}
