/*
 * Holds the text of a reconfirmation prompt together with the title and link of a statement, bound
 * by fastjson from keys that match the field names. Each getter returns null when its key is
 * missing, and the class defines no equality of its own.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class ReconfirmInfo {
    @JSONField(name = "reconfirmText")
    private String reconfirmText;

    @JSONField(name = "statementLink")
    private String statementLink;

    @JSONField(name = "statementTitle")
    private String statementTitle;

    public String getReconfirmText() {
        return reconfirmText;
    }

    public String getStatementLink() {
        return statementLink;
    }

    public String getStatementTitle() {
        return statementTitle;
    }

    public void setReconfirmText(String reconfirmText) {
        this.reconfirmText = reconfirmText;
    }

    public void setStatementLink(String statementLink) {
        this.statementLink = statementLink;
    }

    public void setStatementTitle(String statementTitle) {
        this.statementTitle = statementTitle;
    }
}
