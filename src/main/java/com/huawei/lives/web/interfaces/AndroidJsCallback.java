package com.huawei.lives.web.interfaces;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * 类描述：js回调对应model属性
 */
@Data
public class AndroidJsCallback {
    /**
     * 触发的函数名
     */
    @JSONField(name = "funName")
    private String funName;

    /**
     * 函数对应的参数
     */
    @JSONField(name = "param")
    private String param;
}
