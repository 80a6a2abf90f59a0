/*
 * Describes one tab from a JSON response parsed with fastjson. Each annotated field takes the key
 * named in its @JSONField, so the key "tabName" fills tabNameMultilingual, while the tabName field
 * gets a value only through setTabName. Callers read parsed values through the getters and supply
 * tabName themselves. isValid then reports whether tabType and tabName are both present, and
 * getStrategy never hands back null.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * Tab item information
 *
 */
@Keep
public class TabInfo {

    @JSONField(name = "parentTabID")
    private String parentTabId;

    /**
     * Kept as an int taken straight from the JSON key; a missing key leaves 0.
     */
    @JSONField(name = "isDefault")
    private int isDefault;

    @JSONField(name = "subConfigType")
    private int subConfigType;

    @JSONField(name = "url")
    private String url;

    @JSONField(name = "urlTitle")
    private String urlTitle;

    @JSONField(name = "tabID")
    private String tabId;

    @JSONField(name = "tabType")
    private String tabType;

    /**
     * Receives the JSON key "tabName"; toString also prints this value under the tabName label.
     */
    @JSONField(name = "tabName")
    private String tabNameMultilingual;

    @JSONField(name = "tabLogo")
    private String tabLogo;

    @JSONField(name = "tabLogoPick")
    private String tabLogoPick;

    @JSONField(name = "darkTabLogo")
    private String darkTabLogo;

    @JSONField(name = "darkTabLogoPick")
    private String darkTabLogoPick;

    /**
     * This field has no annotation of its own. isValid checks this field, not tabNameMultilingual.
     * It is kept out of JSON, so the key "tabName" goes to tabNameMultilingual and not to setTabName.
     */
    @JSONField(serialize = false, deserialize = false)
    private String tabName;

    /**
     * Stays null when the response has no strategy key; read it through getStrategy to avoid
     * handling null.
     */
    @JSONField(name = "strategy")
    private Strategy strategy;

    public static final int DEFAULT_VALUE = 1;

    public TabInfo() {
    }

    /**
     * Sets only the id and type; every other field keeps its default (null strings, 0 ints, null
     * strategy), so isValid depends on a later setTabName call.
     */
    public TabInfo(String tabId, String tabType) {
        this.tabId = tabId;
        this.tabType = tabType;
    }

    /**
     * Returns a fresh default Strategy when none was parsed; the fallback is not stored, so each
     * call makes a new one and changes to it are not kept on this object.
     */
    public Strategy getStrategy() {
        return strategy == null ? new Strategy() : strategy;
    }

    public String getDarkTabLogo() {
        return darkTabLogo;
    }

    public String getDarkTabLogoPick() {
        return darkTabLogoPick;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getParentTabId() {
        return parentTabId;
    }

    public int getSubConfigType() {
        return subConfigType;
    }

    public String getTabId() {
        return tabId;
    }

    public String getTabLogo() {
        return tabLogo;
    }

    public String getTabLogoPick() {
        return tabLogoPick;
    }

    public String getTabName() {
        return tabName;
    }

    public String getTabNameMultilingual() {
        return tabNameMultilingual;
    }

    public String getTabType() {
        return tabType;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlTitle() {
        return urlTitle;
    }

    /**
     * True only when both tabType and tabName pass StringUtils.isNotEmpty; tabNameMultilingual,
     * which JSON parsing fills, plays no part in the result.
     */
    public boolean isValid() {
        return StringUtils.isNotEmpty(tabType) && StringUtils.isNotEmpty(tabName);
    }

    public void setDarkTabLogo(String darkTabLogo) {
        this.darkTabLogo = darkTabLogo;
    }

    public void setDarkTabLogoPick(String darkTabLogoPick) {
        this.darkTabLogoPick = darkTabLogoPick;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setParentTabId(String parentTabId) {
        this.parentTabId = parentTabId;
    }

    public void setStrategy(Strategy strategy) {
        this.strategy = strategy;
    }

    public void setSubConfigType(int subConfigType) {
        this.subConfigType = subConfigType;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTabLogo(String tabLogo) {
        this.tabLogo = tabLogo;
    }

    public void setTabLogoPick(String tabLogoPick) {
        this.tabLogoPick = tabLogoPick;
    }

    /**
     * The only writer of the tabName field in this class.
     */
    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setTabNameMultilingual(String tabNameMultilingual) {
        this.tabNameMultilingual = tabNameMultilingual;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlTitle(String urlTitle) {
        this.urlTitle = urlTitle;
    }

    @Override
    public String toString() {
        // Separators are full-width commas; subConfigType, urlTitle and strategy are left out, and
        // the tabName label shows tabNameMultilingual rather than the tabName field.
        return "tabId:" + tabId + "，parentTabId:" + parentTabId + "，tabType:" + tabType + "，tabName:"
                + tabNameMultilingual + "，tabLogo:" + tabLogo + "，tabLogoPick:" + tabLogoPick + "，isDefault:"
                + isDefault + "，url:" + url + "，darkTabLogo:" + darkTabLogo + "，darkTabLogoPick:"
                + darkTabLogoPick + ";";
    }
}
