/*
 * Wraps a titled list of hot search words: fastjson maps list_hot_query to a List of ListHotQuery
 * items and title to the title string, and either one stays null when its key is absent.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 热词搜索字段
 *
 */
@Keep
public class HotQuery {
    private static final String TAG = "HotQuery";

    @JSONField(name = "list_hot_query")
    private List<ListHotQuery> listHotQuery;

    @JSONField(name = "title")
    private String title;

    public List<ListHotQuery> getListHotQuery() {
        return listHotQuery;
    }

    public String getTitle() {
        return title;
    }

    public void setListHotQuery(List<ListHotQuery> listHotQuery) {
        this.listHotQuery = listHotQuery;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
