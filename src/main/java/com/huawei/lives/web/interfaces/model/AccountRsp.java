package com.huawei.lives.web.interfaces.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The signed-in account handed to a web page (JS "setAccount").
 */
@Keep
public class AccountRsp extends JsResponse {
    @JSONField(name = "account")
    private String account;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
