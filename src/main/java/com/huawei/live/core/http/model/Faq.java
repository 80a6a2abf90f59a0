/*
 * Holds a single FAQ URL under the JSON key faqUrl, read and written through a plain getter and
 * setter.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class Faq {
    private static final String TAG = "Faq";

    /**
     * faq的url
     */
    @JSONField(name = "faqUrl")
    private String faqUrl;

    public String getFaqUrl() {
        return faqUrl;
    }

    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }
}
