/*
 * Holds the server's reply to a pub query; fastjson fills the single pub field from the JSON key
 * "pub".
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.HwPub;

@Keep
public class PubQueryRsp extends ServerResponse {
    @JSONField(name = "pub")
    private HwPub pub;

    public HwPub getPub() {
        return pub;
    }

    public void setPub(HwPub pub) {
        this.pub = pub;
    }
}
