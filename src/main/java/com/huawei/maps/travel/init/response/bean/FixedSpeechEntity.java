package com.huawei.maps.travel.init.response.bean;

/**
 * 固定语音类型
 *
 */
public class FixedSpeechEntity {
    /**
     * The id is kept as text and paired with msgContent; neither field is checked for null.
     */
    private String hwMsgId;
    private String msgContent;

    /**
     * 返回消息id
     *
     * @return the value
     */
    public String getHwMsgId() {
        return hwMsgId;
    }

    /**
     * 返回消息内容
     *
     * @return the value
     */
    public String getMsgContent() {
        return msgContent;
    }

    /**
     * 设置信息id
     *
     * @param hwMsgId the value
     */
    public void setHwMsgId(String hwMsgId) {
        this.hwMsgId = hwMsgId;
    }

    /**
     * 设置消息内容
     *
     * @param msgContent the msgContent
     */
    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }
}
