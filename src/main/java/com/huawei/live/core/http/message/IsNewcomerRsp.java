/*
 * Reads the boolean "isNewcomer" flag through its annotation; a missing key leaves it false.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 是否新用户接口响应
 *
 */
@Keep
public class IsNewcomerRsp extends ServerResponse {
    @JSONField(name = "isNewcomer")
    private boolean isNewcomer;

    public boolean isNewcomer() {
        return isNewcomer;
    }

    public void setNewcomer(boolean newcomer) {
        isNewcomer = newcomer;
    }
}
