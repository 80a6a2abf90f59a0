/*
 * Describes one sub-tab: its name, ids, type, config type, url, url title and strategy. It is
 * built either by fastjson from the @JSONField keys or by one of the two convert factories.
 * Setters return this for chaining, except setStrategy, which is why both factories call it
 * separately. getStrategy never returns null.
 */
package com.huawei.lives.ui.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.Strategy;
import com.huawei.live.core.http.model.TabInfo;
import com.huawei.lives.viewmodel.MainViewModel;

/**
 * 某个Tab页包含的子页签数据
 *
 */
@Keep
public class SubTab {

    @JSONField(name = "name")
    private String name;

    private String pageName;

    @JSONField(name = "parentTabId")
    private String parentTabId;

    @JSONField(name = "subConfigType")
    private int subConfigType;

    @JSONField(name = "tabId")
    private String tabId;

    @JSONField(name = "tabType")
    private String tabType;

    @JSONField(name = "url")
    private String url;

    @JSONField(name = "urlTitle")
    private String urlTitle;

    @JSONField(name = "isDefault")
    private boolean isDefault;

    private Strategy strategy;

    /**
     * Copies every field from the TabModel, including the default flag, and leaves pageName null.
     * The strategy is stored as given, so it may be null until getStrategy replaces it on read.
     */
    public static SubTab convert(MainViewModel.TabModel tabModel) {
        SubTab subTab = new SubTab();
        subTab.setDefault(tabModel.isDefault())
                .setName(tabModel.getTabName())
                .setParentTabId(tabModel.getParentId())
                .setTabType(tabModel.getTabType())
                .setTabId(tabModel.getTabId())
                .setSubConfigType(tabModel.getSubConfigType())
                .setUrlTitle(tabModel.getUrlTitle())
                .setUrl(tabModel.getUrl());
        subTab.setStrategy(tabModel.getStrategy());
        return subTab;
    }

    public Strategy getStrategy() {
        // When no strategy is stored, a fresh Strategy is returned on each call without being
        // kept. Changes made to that returned object are lost on the next call.
        if (strategy == null) {
            return new Strategy();
        }
        return strategy;
    }

    /**
     * Unlike the TabModel factory, this one copies no default flag, so isDefault stays false for
     * tabs built from TabInfo.
     */
    public static SubTab convert(TabInfo tabInfo) {
        SubTab subTab = new SubTab();
        subTab.setName(tabInfo.getTabName())
                .setParentTabId(tabInfo.getParentTabId())
                .setTabType(tabInfo.getTabType())
                .setTabId(tabInfo.getTabId())
                .setSubConfigType(tabInfo.getSubConfigType())
                .setUrlTitle(tabInfo.getUrlTitle())
                .setUrl(tabInfo.getUrl());
        subTab.setStrategy(tabInfo.getStrategy());
        return subTab;
    }

    public String getName() {
        return name;
    }

    public String getPageName() {
        return pageName;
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

    public String getTabType() {
        return tabType;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlTitle() {
        return urlTitle;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * This setter writes the isDefault field that isDefault() reads and returns this, so it can
     * start a chain, as the TabModel factory does.
     */
    public SubTab setDefault(boolean aDefault) {
        isDefault = aDefault;
        return this;
    }

    public SubTab setName(String name) {
        this.name = name;
        return this;
    }

    public SubTab setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public SubTab setParentTabId(String parentTabId) {
        this.parentTabId = parentTabId;
        return this;
    }

    public void setStrategy(Strategy strategy) {
        this.strategy = strategy;
    }

    public SubTab setSubConfigType(int subConfigType) {
        this.subConfigType = subConfigType;
        return this;
    }

    public SubTab setTabId(String tabId) {
        this.tabId = tabId;
        return this;
    }

    public SubTab setTabType(String tabType) {
        this.tabType = tabType;
        return this;
    }

    public SubTab setUrl(String url) {
        this.url = url;
        return this;
    }

    public SubTab setUrlTitle(String urlTitle) {
        this.urlTitle = urlTitle;
        return this;
    }
}
