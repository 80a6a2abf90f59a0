/*
 * Adds three message identifiers to the fields inherited from TravelBaseResp.
 */
package com.huawei.maps.travel.init.response.bean;

import com.huawei.maps.travel.init.response.TravelBaseResp;

public class SendMessageResp extends TravelBaseResp {
    /**
     * clientHwMsgId and msgId are kept separately as received; nothing here matches one to the
     * other.
     */
    private String clientHwMsgId;

    private String msgId;

    /**
     * respMsgCode is a String and is null until set.
     */
    private String respMsgCode;

    public String getClientHwMsgId() {
        return this.clientHwMsgId;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public String getRespMsgCode() {
        return this.respMsgCode;
    }

    public void setClientHwMsgId(String clientHwMsgId) {
        this.clientHwMsgId = clientHwMsgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setRespMsgCode(String respMsgCode) {
        this.respMsgCode = respMsgCode;
    }
}
