/*
 * Holds one entry of the mapAppConfigs list from the config response as plain getters and setters,
 * with isDataRight as its only logic; CommonConfigRequester reads only jsonValue, and only from
 * the first entry.
 */
package com.huawei.maps.businessbase.network.commonconfig;

import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.explore.entrance.ExFile;

import java.util.List;

/**
 * 接口返回字段解析的类
 *
 */
public class MapAppConfig {
    // mapAppConfigs 字段
    private String sha256;
    private String type;
    private String name;
    private String version;
    private String subType;
    private String language;
    private String iconUrl;
    /**
     * The raw configuration text that CommonConfigRequester hands to string callbacks; it is kept
     * as a string and not parsed here.
     */
    private String jsonValue;
    private List<ExFile> exFileList;

    /**
     * True only when exFileList has at least one element and both name and jsonValue are
     * non-blank; type, version, language, iconUrl and sha256 are not checked, so an entry can pass
     * with them null.
     */
    public boolean isDataRight() {
        return !ValidateUtil.isEmptyCollection(exFileList) && !ValidateUtil.isBlank(name)
                && !ValidateUtil.isBlank(jsonValue);
    }

    public List<ExFile> getExFileList() {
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

    public void setExFileList(List<ExFile> exFileList) {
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
