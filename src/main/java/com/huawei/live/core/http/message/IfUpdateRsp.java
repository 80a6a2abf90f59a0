/*
 * Reads the integer "ifUpdate" from the update check response; the class comment's sample shows 0,
 * and a missing key also leaves 0.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 执行判断应用是否需要更新请求消息类<br>
 * {"ifUpdate":0}
 */
@Keep
public class IfUpdateRsp extends ServerResponse {
    /**
     * 是否需要更新
     */
    @JSONField(name = "ifUpdate")
    private int ifUpdate;

    public int getIfUpdate() {
        return ifUpdate;
    }

    public void setIfUpdate(int ifUpdate) {
        this.ifUpdate = ifUpdate;
    }
}
