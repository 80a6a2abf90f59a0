/*
 * Models the FAQ query response: fastjson fills faq from the JSON key "faq", alongside the fields
 * that ServerResponse holds.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.Faq;

/**
 * 常见问题查询的响应
 */
@Keep
public class FaqRsp extends ServerResponse {
    @JSONField(name = "faq")
    private Faq faq;

    public Faq getFaq() {
        return faq;
    }

    public void setFaq(Faq faq) {
        this.faq = faq;
    }
}
