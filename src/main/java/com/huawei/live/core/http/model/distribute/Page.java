/*
 * Fastjson-bound page target holding a type, an id and activity and fragment names, built either
 * through the Lombok builder or the four-argument constructor.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
@Keep
@Builder
public class Page {
    @JSONField(name = "type")
    public Integer type;

    @JSONField(name = "id")
    public String id;

    @JSONField(name = "activity")
    public String activity;

    @JSONField(name = "fragment")
    public String fragment;

    /**
     * The generated builder's build() passes the four fields to this constructor in declaration
     * order, so the parameter order must keep matching the fields.
     */
    public Page(Integer type, String id, String activity, String fragment) {
        this.type = type;
        this.id = id;
        this.activity = activity;
        this.fragment = fragment;
    }
}
