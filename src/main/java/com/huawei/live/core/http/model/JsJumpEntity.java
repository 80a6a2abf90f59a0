/*
 * Holds three strings that fastjson pulls from a JavaScript message: cpId, url, and the keyWord
 * key, which is stored in jumpSearchKeyWord.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 接受js跳转消息实体
 *
 */
@Keep
public class JsJumpEntity {

    @JSONField(name = "cpId")
    private String cpId;

    /**
     * The field name differs from the JSON key keyWord; the annotation, not the field or setter
     * name, decides which key is read.
     */
    @JSONField(name = "keyWord")
    private String jumpSearchKeyWord;

    @JSONField(name = "url")
    private String url;

    public String getCpId() {
        return cpId;
    }

    public String getJumpSearchKeyWord() {
        return jumpSearchKeyWord;
    }

    public String getUrl() {
        return url;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public void setJumpSearchKeyWord(String key) {
        this.jumpSearchKeyWord = key;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
