/*
 * Describes a data source and its paging state: provider branch, name, language, ability id and
 * logo, plus total, start, next, limit, page number, page size and a result key. Lombok @Data
 * supplies accessors, equals/hashCode and toString.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

@Keep
@Data
public class DataSource {
    @JSONField(name = "cpBranch")
    public String cpBranch;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "language")
    public String language;
    @JSONField(name = "abilityId")
    public String abilityId;
    @JSONField(name = "logoUrl")
    public String logoUrl;
    /**
     * The JSON key subName binds to dataSubName, the only field here whose name differs from its
     * key.
     */
    @JSONField(name = "subName")
    public String dataSubName;
    /**
     * total is a long while the offsets and sizes are int, so the count can pass the int range.
     */
    @JSONField(name = "total")
    public long total;
    @JSONField(name = "next")
    public int next;
    @JSONField(name = "start")
    public int start;
    @JSONField(name = "limit")
    public int limit;
    @JSONField(name = "pageNum")
    public int pageNum;
    @JSONField(name = "pageSize")
    public int pageSize;
    @JSONField(name = "pageResultKey")
    public String pageResultKey;
}
