/*
 * Holds the reply for base-service jump abilities. fastjson fills the single "fn" object and the
 * "fnList" list independently. Either can be null when its key is missing.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.Fn;

import java.util.List;

/**
 * 基础服务跳转能力查询的响应
 */
@Keep
public class BaseServiceFnRsp extends ServerResponse {
    @JSONField(name = "fn")
    private Fn fn;

    public Fn getFn() {
        return fn;
    }

    public void setFn(Fn fn) {
        this.fn = fn;
    }

    @JSONField(name = "fnList")
    private List<Fn> fnList;

    public List<Fn> getFnList() {
        return fnList;
    }

    public void setFnList(List<Fn> fnList) {
        this.fnList = fnList;
    }
}
