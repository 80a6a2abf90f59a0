/*
 * Carries one configuration record and checks its own completeness through isDataRight. The record
 * holds a name, a checksum, a version, an extra file list, a language, a JSON payload, an icon
 * address and type fields. No field has a default, so every getter returns null until its setter
 * runs.
 */
package com.huawei.maps.travel.init.response.bean;

import com.huawei.maps.app.common.utils.ValidateUtil;

import java.util.List;

/**
 * Description: Travel Config Entity.
 */
public class TravelConfig {
    private String name;

    private String sha256;

    private String version;

    private List<TravelExFileList> exFileList;

    private String language;

    private String jsonValue;

    private String iconUrl;

    private String type;

    private String subType;

    public List<TravelExFileList> getExFileList() {
        return exFileList;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getJsonValue() {
        return jsonValue;
    }

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public String getSha256() {
        return sha256;
    }

    public String getSubType() {
        return subType;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    /**
     * All three conditions must hold: ValidateUtil must find the file list non-empty, and name and
     * jsonValue both non-blank. For example, name "a", jsonValue "{}" and a one-entry file list
     * give true, while the same values with an empty list give false. The sha256, version, type
     * and other fields are never consulted.
     */
    public boolean isDataRight() {
        return !ValidateUtil.isEmptyCollection(exFileList) && !ValidateUtil.isBlank(name) && !ValidateUtil.isBlank(jsonValue);
    }

    public void setExFileList(List<TravelExFileList> exFileList) {
        this.exFileList = exFileList;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setJsonValue(String jsonValue) {
        this.jsonValue = jsonValue;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
