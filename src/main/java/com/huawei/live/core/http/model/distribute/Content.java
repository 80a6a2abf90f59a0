/*
 * Holds one content item as a fastjson-mapped model: title, item and service ids, category and
 * entity-word arrays, and a length; Context carries a list of these in its contents field.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.JsonArray;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * Lombok generates accessors, equals/hashCode, an all-args constructor and a builder, and no
 * no-arg constructor is declared.
 */
@Keep
@Getter
@Setter
@EqualsAndHashCode
@AllArgsConstructor
@Builder
public class Content {
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "itemId")
    public String itemId;
    @JSONField(name = "srvId")
    public String srvId;
    /**
     * cats and entityWords stay as raw Gson JsonArray values, so callers read and convert elements
     * themselves.
     */
    @JSONField(name = "cats")
    public JsonArray cats;
    @JSONField(name = "entityWords")
    public JsonArray entityWords;
    /**
     * A builder that never sets len yields 0.
     */
    @JSONField(name = "len")
    public int len;
}
