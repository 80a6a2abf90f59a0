package com.huawei.hms.searchopenness.seadhub.network.response.seadhub;

import com.google.gson.JsonArray;

/**
 * Data of a SEAD hub answer: the slots, kept as JSON and parsed one by one.
 */
public class SEADHubResponseData {
    private JsonArray slots;

    public JsonArray getSlots() {
        return slots;
    }
}
