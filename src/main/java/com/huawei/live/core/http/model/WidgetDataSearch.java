/*
 * Holds an icon string and a keyword list from JSON, with Lombok accessors and value equality.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * 服务在全局搜索中的呈现：图标与可命中的关键字
 */
@Keep
@Getter
@Setter
@EqualsAndHashCode
public class WidgetDataSearch {
    @JSONField(name = "icon")
    private String icon;

    /**
     * A list under the singular JSON key keyword. Its equals compares the elements in order.
     */
    @JSONField(name = "keyword")
    private List<String> keyword;
}
