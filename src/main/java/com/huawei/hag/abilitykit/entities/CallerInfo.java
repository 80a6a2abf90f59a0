/*
 * Describes the calling app for a request: business and package names, module, ability name and
 * app type. The fields are public and also have plain accessors, so they can be set either way.
 */
package com.huawei.hag.abilitykit.entities;

public class CallerInfo {

    public String businessPkgName;
    /**
     * Defaults to "1" for each new instance until setAppType or a direct write replaces it.
     */
    public String appType = "1";
    public String abilityName;
    public String moduleName;
    public String packageName;

    public String getAbilityName() {
        return abilityName;
    }

    public String getAppType() {
        return appType;
    }

    public String getBusinessPkgName() {
        return businessPkgName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAbilityName(String abilityName) {
        this.abilityName = abilityName;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setBusinessPkgName(String businessPkgName) {
        this.businessPkgName = businessPkgName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
