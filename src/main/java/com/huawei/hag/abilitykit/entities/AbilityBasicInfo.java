/*
 * Mutable holder for one ability's descriptive data: labels, app and bundle names, form id, type,
 * name and dimension, monitoring links, logo and snapshot URLs, an optional FaCardInfo and a
 * ResourceId, on top of what ExposeReportItem holds. Each getter returns the field as stored and
 * each setter overwrites it with no checks. ResponseAbilityInfo carries a list of these and
 * ReceiptMsg carries one.
 */
package com.huawei.hag.abilitykit.entities;

public class AbilityBasicInfo extends ExposeReportItem {
    private String abilityBrief;
    private String abilityId;
    private String abilityLabel;
    private String abilityName;
    private String appName;
    private String appType;
    private String bundleName;
    private String clickMonitorLink;
    /**
     * Exposed through getFaCardInfo and setFaCardInfo, not under its own name, so code that finds
     * the value by field name must use contentCardInfo.
     */
    private FaCardInfo contentCardInfo;
    /**
     * Read and written through getContentDisplayForm and setContentDisplayForm, whose names do not
     * match this field.
     */
    private String contentDisplayType;
    private String exposureMonitorLink;
    private String faParams;
    /**
     * Starts at -1 rather than 0, so an instance whose form id was never set reads -1.
     */
    private long formId = -1;
    private String formName;
    private String formDimension;
    /**
     * Primitive boolean, false until set; its accessors use the names getIsMainFormDimension and
     * setIsMainFormDimension rather than a plain isMainFormDimension().
     */
    private boolean isMainFormDimension;
    private String formDescription;
    private String formIntentInfo;
    private String intentCategoryId;
    /**
     * Also starts at -1 until setFormType is called.
     */
    private int formType = -1;
    private String logoUrl;
    private String moduleName;
    private String operType;
    private String serviceName;
    private String snapshotUrl;
    private String useMode;
    private String promotionTraceId;
    /**
     * Separate from the ResourceId that ReceiptMsg holds; nothing here keeps the two in step.
     */
    private ResourceId resourceId;
    private String intentSn;

    public String getAbilityBrief() {
        return abilityBrief;
    }

    public String getAbilityId() {
        return abilityId;
    }

    public String getAbilityLabel() {
        return abilityLabel;
    }

    public String getAbilityName() {
        return abilityName;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppType() {
        return appType;
    }

    public String getBundleName() {
        return bundleName;
    }

    public String getClickMonitorLink() {
        return clickMonitorLink;
    }

    public String getContentDisplayForm() {
        return contentDisplayType;
    }

    public String getExposureMonitorLink() {
        return exposureMonitorLink;
    }

    /**
     * Returns the stored object itself, so changes made through it show up in this instance.
     */
    public FaCardInfo getFaCardInfo() {
        return contentCardInfo;
    }

    public String getFaParams() {
        return faParams;
    }

    public String getFormDescription() {
        return formDescription;
    }

    public String getFormDimension() {
        return formDimension;
    }

    public long getFormId() {
        return formId;
    }

    public String getFormIntentInfo() {
        return formIntentInfo;
    }

    public String getFormName() {
        return formName;
    }

    public int getFormType() {
        return formType;
    }

    public String getIntentCategoryId() {
        return intentCategoryId;
    }

    public String getIntentSn() {
        return intentSn;
    }

    public boolean getIsMainFormDimension() {
        return isMainFormDimension;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getOperType() {
        return operType;
    }

    public String getPromotionTraceId() {
        return promotionTraceId;
    }

    public ResourceId getResourceId() {
        return resourceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public String getUseMode() {
        return useMode;
    }

    public void setAbilityBrief(String abilityBrief) {
        this.abilityBrief = abilityBrief;
    }

    public void setAbilityId(String abilityId) {
        this.abilityId = abilityId;
    }

    public void setAbilityLabel(String abilityLabel) {
        this.abilityLabel = abilityLabel;
    }

    public void setAbilityName(String abilityName) {
        this.abilityName = abilityName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public void setClickMonitorLink(String clickMonitorLink) {
        this.clickMonitorLink = clickMonitorLink;
    }

    public void setContentDisplayForm(String contentDisplayType) {
        this.contentDisplayType = contentDisplayType;
    }

    public void setExposureMonitorLink(String exposureMonitorLink) {
        this.exposureMonitorLink = exposureMonitorLink;
    }

    /**
     * Stores the reference as given; passing null clears the card info.
     */
    public void setFaCardInfo(FaCardInfo faCardInfo) {
        this.contentCardInfo = faCardInfo;
    }

    public void setFaParams(String faParams) {
        this.faParams = faParams;
    }

    public void setFormDescription(String formDescription) {
        this.formDescription = formDescription;
    }

    public void setFormDimension(String formDimension) {
        this.formDimension = formDimension;
    }

    /**
     * Any long is accepted, including zero and negative values; there is no range check.
     */
    public void setFormId(long formId) {
        this.formId = formId;
    }

    public void setFormIntentInfo(String formIntentInfo) {
        this.formIntentInfo = formIntentInfo;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public void setFormType(int formType) {
        this.formType = formType;
    }

    public void setIntentCategoryId(String intentCategoryId) {
        this.intentCategoryId = intentCategoryId;
    }

    public void setIntentSn(String intentSn) {
        this.intentSn = intentSn;
    }

    public void setIsMainFormDimension(boolean isMainFormDimension) {
        this.isMainFormDimension = isMainFormDimension;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }

    public void setPromotionTraceId(String promotionTraceId) {
        this.promotionTraceId = promotionTraceId;
    }

    public void setResourceId(ResourceId resourceId) {
        this.resourceId = resourceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    public void setUseMode(String useMode) {
        this.useMode = useMode;
    }
}
