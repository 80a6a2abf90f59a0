package com.huawei.lives.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Web page link of a distributed ad material (JSON "webURL"): address and page title.
 */
@Keep
public class HbmAdWebURL {
    @JSONField (name = "url")
    private String url;

    @JSONField (name = "title")
    private String title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
