/*
 * Result fed back from the JS side: an int code plus a boolean data flag.
 */
package com.huawei.lives.web.interfaces;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * js环境处理结果反馈
 */
@Data
public class JSResultEvent {
    /**
     * 错误码
     */
    @JSONField(name = "code")
    private int code;

    @JSONField(name = "data")
    private boolean data;
}
