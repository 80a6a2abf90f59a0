/*
 * Data holder for a set of service keys, extending the shared ResponseData type; each field has a
 * getter and a setter and no other logic. @Keep marks the class to be retained when the app is
 * minified.
 */
package com.huawei.petal.ride.apikey.response;

import androidx.annotation.Keep;

import com.huawei.maps.businessbase.network.ResponseData;

@Keep
public class ApiKeyResponse extends ResponseData {

    /**
     * All fields start null; ApiKeyHandler.fetchApiKeys fills only the map, site and route keys,
     * so on that path every other field stays null.
     */
    private String mapApiKey;
    private String siteApiKey;
    private String routeApiKey;
    private String mlApiKey;
    private String iflytekAppId;
    private String iflytekApiKey;
    private String iflytekAppSecret;
    private String feedbackApiKey;
    private String hagApiKey;
    private String dropboxApiKey;
    private String kdcPublicKeyVersion;
    private String kdcPublicKey;

    /**
     * The map key read here also decides the empty flag that ApiKeyHandler.applyApiKeys passes to
     * ApiKeyInterceptor.
     */
    public String getMapApiKey() {
        return mapApiKey;
    }

    public String getSiteApiKey() {
        return siteApiKey;
    }

    public String getRouteApiKey() {
        return routeApiKey;
    }

    public String getMlApiKey() {
        return mlApiKey;
    }

    public void setMapApiKey(String mapApiKey) {
        this.mapApiKey = mapApiKey;
    }

    public void setSiteApiKey(String siteApiKey) {
        this.siteApiKey = siteApiKey;
    }

    public void setRouteApiKey(String routeApiKey) {
        this.routeApiKey = routeApiKey;
    }

    public void setMlApiKey(String mlApiKey) {
        this.mlApiKey = mlApiKey;
    }

    /**
     * ApiKeyHandler reads none of the accessors from here down; each one only copies its field.
     */
    public String getIflytekAppId() {
        return iflytekAppId;
    }

    public void setIflytekAppId(String iflytekAppId) {
        this.iflytekAppId = iflytekAppId;
    }

    public String getIflytekApiKey() {
        return iflytekApiKey;
    }

    public void setIflytekApiKey(String iflytekApiKey) {
        this.iflytekApiKey = iflytekApiKey;
    }

    public String getIflytekAppSecret() {
        return iflytekAppSecret;
    }

    public void setIflytekAppSecret(String iflytekAppSecret) {
        this.iflytekAppSecret = iflytekAppSecret;
    }

    public String getFeedbackApiKey() {
        return feedbackApiKey;
    }

    public void setFeedbackApiKey(String feedbackApiKey) {
        this.feedbackApiKey = feedbackApiKey;
    }

    public String getHagApiKey() {
        return hagApiKey;
    }

    public void setHagApiKey(String hagApiKey) {
        this.hagApiKey = hagApiKey;
    }

    public String getDropboxApiKey() {
        return dropboxApiKey;
    }

    public void setDropboxApiKey(String dropboxApiKey) {
        this.dropboxApiKey = dropboxApiKey;
    }

    public String getKdcPublicKeyVersion() {
        return kdcPublicKeyVersion;
    }

    public void setKdcPublicKeyVersion(String kdcPublicKeyVersion) {
        this.kdcPublicKeyVersion = kdcPublicKeyVersion;
    }

    public String getKdcPublicKey() {
        return kdcPublicKey;
    }

    public void setKdcPublicKey(String kdcPublicKey) {
        this.kdcPublicKey = kdcPublicKey;
    }
}
