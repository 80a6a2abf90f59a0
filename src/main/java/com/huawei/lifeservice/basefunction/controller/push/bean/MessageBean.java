package com.huawei.lifeservice.basefunction.controller.push.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A legacy push message (the payload of an HMS data message): its id, the notification's title and
 * text, how it is shown (2: as a notification) and the service it opens (fn, a service JSON).
 */
public class MessageBean {
    @JSONField(name = "msgId")
    private String msgId;

    @JSONField(name = "ntitle")
    private String ntitle;

    @JSONField(name = "nmessage")
    private String nmessage;

    @JSONField(name = "show_type")
    private int showType;

    @JSONField(name = "fn")
    private String fn;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getNtitle() {
        return ntitle;
    }

    public void setNtitle(String ntitle) {
        this.ntitle = ntitle;
    }

    public String getNmessage() {
        return nmessage;
    }

    public void setNmessage(String nmessage) {
        this.nmessage = nmessage;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }
}
