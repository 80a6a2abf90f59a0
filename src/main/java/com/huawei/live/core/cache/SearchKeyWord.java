/*
 * Plain data holder for one group of search keywords: a title, an icon URL, keyword strings and Fn
 * entries. fastjson reads and writes it through the @JSONField names, and no field is checked, so
 * any of them may be null.
 */
package com.huawei.live.core.cache;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.Fn;

import java.util.List;

/**
 * 搜索关键词
 */
@Keep
public class SearchKeyWord {
    /**
     * The JSON key is the all-lowercase "fnlist" while the field is fnList; changing either side
     * changes what gets parsed.
     */
    @JSONField(name = "fnlist")
    private List<Fn> fnList;

    @JSONField(name = "iconUrl")
    private String iconUrl;

    @JSONField(name = "keywords")
    private List<String> keywords;

    @JSONField(name = "title")
    private String title;

    public List<Fn> getFnList() {
        return fnList;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public String getTitle() {
        return title;
    }

    public void setFnList(List<Fn> fnList) {
        this.fnList = fnList;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
