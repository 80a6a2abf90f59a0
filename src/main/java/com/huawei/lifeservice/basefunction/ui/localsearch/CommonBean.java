package com.huawei.lifeservice.basefunction.ui.localsearch;

/**
 * One row of the service detail page: its text (a phone number or the address) and its type.
 */
public class CommonBean {
    private String content;

    private String type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
