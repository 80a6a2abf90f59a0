package com.huawei.maps.travel.init.response.bean;

/**
 * Answer of the password-free payment signing request, handed to the caller as it came.
 */
public class WithholdRequestSignResponse {
    /**
     * The server's signature of the withhold request.
     */
    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
