package com.huawei.lives.web.interfaces.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Life-cycle state of the web page's host ("pause", "resume", ...) handed to the page.
 */
@Keep
public class ReportBody {
    @JSONField(name = "state")
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
