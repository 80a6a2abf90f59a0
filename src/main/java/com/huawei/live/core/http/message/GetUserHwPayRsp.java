/*
 * Reads the "registerFlag" boolean from the payment check response; a missing key leaves it false.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 检查是否注册过华为支付接口响应
 *
 */
@Keep
public class GetUserHwPayRsp extends ServerResponse {
    @JSONField(name = "registerFlag")
    private boolean registerFlag;

    public boolean isRegisterFlag() {
        return registerFlag;
    }

    public void setRegisterFlag(boolean registerFlag) {
        this.registerFlag = registerFlag;
    }
}
