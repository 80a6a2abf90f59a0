/*
 * Delete-upload request that adds tmId, account, sessionKey and msgIds strings to BaseCommReqBean,
 * with plain accessors and a toString that prints all four.
 */
package com.huawei.lifeservice.basefunction.controller.push.bean;

import com.huawei.lifeservice.basefunction.controller.corp.bean.BaseCommReqBean;

public class UploadDeleteBean extends BaseCommReqBean {
    private String tmId;

    private String account;

    private String sessionKey;

    private String msgIds;

    public String getTmId() {
        return tmId;
    }

    /**
     * The parameter is spelled tmid, but it is stored in tmId.
     */
    public void setTmId(String tmid) {
        this.tmId = tmid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getMsgIds() {
        return msgIds;
    }

    public void setMsgIds(String msgIds) {
        this.msgIds = msgIds;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, and only msgIds is unquoted, e.g. tmId t1, account
        // a, sessionKey k and msgIds 1,2 give UploadDeleteBean{tmid='t1', account='a',
        // sessionKey='k', msgIds=1,2}.
        final StringBuilder sb = new StringBuilder("UploadDeleteBean{");
        sb.append("tmid='").append(tmId).append('\'');
        sb.append(", account='").append(account).append('\'');
        sb.append(", sessionKey='").append(sessionKey).append('\'');
        sb.append(", msgIds=").append(msgIds);
        sb.append('}');
        return sb.toString();
    }
}
