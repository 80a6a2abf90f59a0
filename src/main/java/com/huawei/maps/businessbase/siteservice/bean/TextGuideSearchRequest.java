package com.huawei.maps.businessbase.siteservice.bean;

import com.huawei.maps.businessbase.model.dto.SiteBaseRequest;

/**
 * TextGuide search request
 */
public class TextGuideSearchRequest extends SiteBaseRequest {
    /**
     * Language of the returned place API objects
     */
    private String language;

    /**
     * The specific search scene
     */
    private String scene;

    /**
     * The countryCode of search
     */
    private String serviceCountry;

    /**
     * Plain accessors with no validation. Any field left unset stays null.
     */
    public String getLanguage() {
        return language;
    }

    public String getScene() {
        return scene;
    }

    public String getServiceCountry() {
        return serviceCountry;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setServiceCountry(String serviceCountry) {
        this.serviceCountry = serviceCountry;
    }
}
