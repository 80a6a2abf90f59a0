/*
 * Base of every request class here, supplying the one access token field each of them inherits.
 */
package com.huawei.maps.travel.init.request;

public class TravelRequest {
    /**
     * Marked transient, so default Java serialization skips the token.
     */
    private transient String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
