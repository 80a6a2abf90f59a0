/*
 * A page marker that fastjson parses from the keys next and total. Unlike the response classes
 * beside it, it does not extend ServerResponse.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 分页响应里的页信息：下一页的起始位置与总条数
 */
@Keep
public class Page {
    /**
     * Both ints default to 0 when their key is missing from the JSON.
     */
    @JSONField(name = "next")
    private int next;

    @JSONField(name = "total")
    private int total;

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
