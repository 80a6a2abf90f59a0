/*
 * Fastjson-bound model for a marketing activity, carrying its id, type, name, description and
 * start and end times as strings. Lombok supplies accessors, toString and equality over all six
 * fields.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Keep stops code shrinking from removing or renaming the class, so fastjson can still find it and
 * its accessors by reflection.
 */
@Keep
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class Marketing {
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "type")
    private Integer type;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "depict")
    private String depict;
    @JSONField(name = "startTime")
    private String startTime;
    @JSONField(name = "endTime")
    private String endTime;

    public interface MarketingType {
    }
}
