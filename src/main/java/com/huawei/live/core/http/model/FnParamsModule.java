/*
 * Holds the search keyword and the express number read from JSON. Lombok adds only the setters,
 * because it skips a getter whose name is already written out below.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;
import lombok.Setter;

/**
 * 服务跳转时带给模块的参数：搜索关键字、快递单号
 */
@Keep
@Getter
@Setter
public class FnParamsModule {
    @JSONField(name = "keyword")
    private String keyword;

    @JSONField(name = "expressNumber")
    private String expressNumber;

    public String getKeyword() {
        return keyword;
    }

    public String getExpressNumber() {
        return expressNumber;
    }
}
