/*
 * Adds one public pactChannel string to TravelRequest, settable but with no getter.
 */
package com.huawei.maps.travel.init.request;

public class DeletePactActionRequest extends TravelRequest {

    public String pactChannel;

    public void setPactChannel(String pactChannel) {
        this.pactChannel = pactChannel;
    }
}
