/*
 * Groups what a receipt message carries: business info, the ability's basic info, the caller, a
 * message version string and a resource id. It only stores references; all five start null and
 * none is checked.
 */
package com.huawei.hag.abilitykit.entities;

public class ReceiptMsg {
    private BusinessInfo businessInfo;
    private AbilityBasicInfo abilityBasicInfo;
    private CallerInfo callerInfo;
    private String exposureMsgVer;
    /**
     * Independent of the resourceId inside abilityBasicInfo; setting one does not change the
     * other.
     */
    private ResourceId resourceId;

    public AbilityBasicInfo getAbilityBasicInfo() {
        return abilityBasicInfo;
    }

    public BusinessInfo getBusinessInfo() {
        return businessInfo;
    }

    public CallerInfo getCallerInfo() {
        return callerInfo;
    }

    public String getExposureMsgVer() {
        return exposureMsgVer;
    }

    public ResourceId getResourceId() {
        return resourceId;
    }

    public void setAbilityBasicInfo(AbilityBasicInfo abilityBasicInfo) {
        this.abilityBasicInfo = abilityBasicInfo;
    }

    public void setBusinessInfo(BusinessInfo businessInfo) {
        this.businessInfo = businessInfo;
    }

    public void setCallerInfo(CallerInfo callerInfo) {
        this.callerInfo = callerInfo;
    }

    public void setExposureMsgVer(String exposureMsgVer) {
        this.exposureMsgVer = exposureMsgVer;
    }

    public void setResourceId(ResourceId resourceId) {
        this.resourceId = resourceId;
    }
}
