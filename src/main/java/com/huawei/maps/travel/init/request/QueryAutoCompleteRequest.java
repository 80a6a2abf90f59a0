/*
 * Holds a language, a LocationDto and query text, each with a plain getter and setter.
 */
package com.huawei.maps.travel.init.request;

import com.huawei.maps.travel.init.response.bean.LocationDto;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java serialization derives one from the class shape and
 * changing the fields changes it; a non-null location must itself be serializable.
 */
public class QueryAutoCompleteRequest implements Serializable {
    private String language;
    private LocationDto location;
    private String query;
    public String getLanguage() {
        return language;
    }

    public LocationDto getLocation() {
        return location;
    }

    public String getQuery() {
        return query;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLocation(LocationDto location) {
        this.location = location;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
