/*
 * Models a channel context exchanged with a distribution service: channel code, refresh code and
 * count, the returned Content list and a Page, plus limit and type. Instances come from the Lombok
 * builder or the all-args constructor.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Keep
@Getter
@Setter
@EqualsAndHashCode
@AllArgsConstructor
@Builder
public class Context {
    @JSONField(name = "channelCode")
    public String channelCode;
    /**
     * refreshCode, refreshNum, limit and type are boxed Integers, so an unset value stays null
     * instead of 0.
     */
    @JSONField(name = "refreshCode")
    public Integer refreshCode;
    @JSONField(name = "refreshNum")
    public Integer refreshNum;
    @JSONField(name = "contents")
    public List<Content> contents;
    @JSONField(name = "page")
    public Page page;
    /**
     * Request side: how many contents to return and of which type.
     */
    @JSONField(name = "limit")
    public Integer limit;
    @JSONField(name = "type")
    public Integer type;
}
