/*
 * Adds the request id, the slot data and the affix of A/B experiments to the common code and
 * message. Each getter returns null when that part is absent.
 */
package com.huawei.hms.searchopenness.seadhub.network.response.seadhub;

/**
 * Answer of the SEAD hub slot advertisement request.
 */
public class SEADHubResponse extends CommonResponse {
    private String requestId;

    private SEADHubResponseData data;

    private SEADHubAffix affix;

    public String getRequestId() {
        return requestId;
    }

    public SEADHubResponseData getData() {
        return data;
    }

    public SEADHubAffix getAffix() {
        return affix;
    }
}
