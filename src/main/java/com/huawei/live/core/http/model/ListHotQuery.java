/*
 * Holds one hot search entry from the list inside HotQuery, with color, fn and name read by
 * fastjson as strings.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class ListHotQuery {
    private static final String TAG = "ListHotQuery";

    /**
     * color stays raw text; nothing here checks or parses its format, so a malformed value reaches
     * whatever code renders it.
     */
    @JSONField(name = "color")
    private String color;

    @JSONField(name = "fn")
    private String fn;

    @JSONField(name = "name")
    private String name;

    public String getColor() {
        return this.color;
    }

    public String getFn() {
        return this.fn;
    }

    public String getName() {
        return this.name;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public void setName(String name) {
        this.name = name;
    }
}
