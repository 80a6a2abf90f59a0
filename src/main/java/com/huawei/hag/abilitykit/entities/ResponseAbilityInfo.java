/*
 * Result shape of an ability query: a version string, the caller's info and a list of
 * AbilityBasicInfo entries. The list is null until set and is stored and returned as the same
 * reference, so callers handle null as well as empty.
 */
package com.huawei.hag.abilitykit.entities;

import java.util.List;

public class ResponseAbilityInfo {
    private String abilityInfoVer;
    private CallerInfo callerInfo;
    private List<AbilityBasicInfo> abilityBasicInfo;

    public List<AbilityBasicInfo> getAbilityBasicInfo() {
        return abilityBasicInfo;
    }

    public String getAbilityInfoVer() {
        return abilityInfoVer;
    }

    public CallerInfo getCallerInfo() {
        return callerInfo;
    }

    public void setAbilityBasicInfo(List<AbilityBasicInfo> abilityBasicInfo) {
        this.abilityBasicInfo = abilityBasicInfo;
    }

    public void setAbilityInfoVer(String abilityInfoVer) {
        this.abilityInfoVer = abilityInfoVer;
    }

    public void setCallerInfo(CallerInfo callerInfo) {
        this.callerInfo = callerInfo;
    }
}
