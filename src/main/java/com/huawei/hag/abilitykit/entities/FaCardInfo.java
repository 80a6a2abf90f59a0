/*
 * Holds the card details attached to an ability: its forms, class, package, module and service
 * names, recommended form dimension, style card id and form intent data as a Gson JsonObject.
 * Values are stored and returned as given, with no checks and no copies, so callers share the same
 * list and JSON tree.
 */
package com.huawei.hag.abilitykit.entities;

import com.google.gson.JsonObject;

import java.util.List;

public class FaCardInfo {

    /**
     * Null until set; getAbilityForms returns the stored list itself, so a caller that adds to it
     * changes this object.
     */
    private List<OhosAbilityForm> abilityForms = null;
    private String clazz;
    /**
     * Gson JsonObject kept as a tree, null until set; the getter hands out the same instance, so
     * edits to it are seen here.
     */
    private JsonObject formIntentInfo = null;
    private String moduleName;
    private String packageName;
    private String recommendFormDimension;
    private String serviceName;
    private String styleCardId;

    public List<OhosAbilityForm> getAbilityForms() {
        return abilityForms;
    }

    public String getClazz() {
        return clazz;
    }

    public JsonObject getFormIntentInfo() {
        return formIntentInfo;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getRecommendFormDimension() {
        return recommendFormDimension;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getStyleCardId() {
        return styleCardId;
    }

    public void setAbilityForms(List<OhosAbilityForm> ohosAbilityForms) {
        this.abilityForms = ohosAbilityForms;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public void setFormIntentInfo(JsonObject formIntentInfo) {
        this.formIntentInfo = formIntentInfo;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRecommendFormDimension(String recommendFormDimension) {
        this.recommendFormDimension = recommendFormDimension;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setStyleCardId(String styleCardId) {
        this.styleCardId = styleCardId;
    }
}
