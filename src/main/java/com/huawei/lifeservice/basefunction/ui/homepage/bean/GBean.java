/*
 * Holds the fields of one jump target and has no logic of its own. The type field decides which of
 * the other fields matter: the title and its change flag for a web page, the module json for a
 * module, or the address.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.bean;

/**
 * 服务平台跳转数据：type 1 打开模块（params为json，含moduleId），type 2 打开网页，其余按url跳转
 */
public class GBean {

    /**
     * 跳转类型
     */
    private int type;

    /**
     * 名称（网页标题）
     */
    private String name;

    /**
     * 是否允许网页改变标题
     */
    private boolean changeTitle;

    /**
     * 跳转地址
     */
    private String shortCardUrl;

    /**
     * 模块参数（json）
     */
    private String params;

    /**
     * An unset type reads as 0, which falls into the jump-by-url case.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reads false until it is set, so the page keeps its given title.
     */
    public boolean isChangeTitle() {
        return changeTitle;
    }

    public void setChangeTitle(boolean changeTitle) {
        this.changeTitle = changeTitle;
    }

    public String getShortCardUrl() {
        return shortCardUrl;
    }

    public void setShortCardUrl(String shortCardUrl) {
        this.shortCardUrl = shortCardUrl;
    }

    public String getParams() {
        return params;
    }
}
