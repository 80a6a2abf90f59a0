/*
 * A trending keyword that fastjson fills from "id", "word", "tag" and "monitors". Lombok generates
 * accessors and equals/hashCode over all four fields, including the monitor list. @Keep stops
 * shrinking from removing or renaming the class.
 */
package com.huawei.live.core.http.model.wordrecommend;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.distribute.Monitor;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * 关键词【热搜词】
 *
 */
@Getter
@Setter
@Keep
@EqualsAndHashCode
public class KeyWord {

    @JSONField(name = "id")
    private String id;

    @JSONField(name = "word")
    private String word;

    /**
     * 关键词标签
     */
    @JSONField(name = "tag")
    private String tag;

    /**
     * 上报信息
     */
    @JSONField(name = "monitors")
    private List<Monitor> monitors;
}
