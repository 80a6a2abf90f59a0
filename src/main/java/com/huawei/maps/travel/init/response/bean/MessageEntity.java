package com.huawei.maps.travel.init.response.bean;

/**
 * 设置信息类
 *
 */
public class MessageEntity {
    /**
     * Held apart from hwMsgId; the two ids are set by separate setters and nothing here keeps them
     * in step.
     */
    private String clientHwMsgId;
    /**
     * Times are long with no unit fixed here, and each reads as 0 until set.
     */
    private long createTime;
    private String hwMsgId;
    private long modifyTime;
    private String msgContent;
    private String msgContentId;
    /**
     * Kept apart from showMsgSendTime; changing one never updates the other.
     */
    private long msgSendTime;
    private String msgSender;
    /**
     * Content type and message type are plain ints with no range check, so any value is stored.
     */
    private int msgContentType;
    private int msgType;
    private String platformType;
    private String readStatus;
    private String sendStatus;
    /**
     * Display text for the send time; it is not built from msgSendTime in this class.
     */
    private String showMsgSendTime;
    /**
     * Defaults to false, so the send time stays hidden until setShowSendTime(true) runs.
     */
    private boolean isShowSendTime;
    private String userId;
    /**
     * Defaults to false until set.
     */
    private boolean needPush;
    /**
     * Defaults to false; its getter is isResend and its setter is setResend, unlike the other
     * fields.
     */
    private boolean isResend;

    /**
     * 返回信息id
     *
     * @return the value
     */
    public String getClientHwMsgId() {
        // Null until set; it stays apart from hwMsgId.
        return clientHwMsgId;
    }

    /**
     * 返回创建时间
     *
     * @return the value
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * 返回id
     *
     * @return the value
     */
    public String getHwMsgId() {
        return hwMsgId;
    }

    /**
     * 返回修改时间
     *
     * @return the value
     */
    public long getModifyTime() {
        return modifyTime;
    }

    /**
     * 返回发送内容
     *
     * @return the value
     */
    public String getMsgContent() {
        return msgContent;
    }

    /**
     * 返回发送内容id
     *
     * @return the value
     */
    public String getMsgContentId() {
        return msgContentId;
    }

    /**
     * 返回发送内容类型
     *
     * @return the value
     */
    public int getMsgContentType() {
        return msgContentType;
    }

    /**
     * 返回发送时间
     *
     * @return the value
     */
    public long getMsgSendTime() {
        // Reads 0 when never set; showMsgSendTime holds the text shown for it.
        return msgSendTime;
    }

    /**
     * 返回发送者
     *
     * @return the value
     */
    public String getMsgSender() {
        return msgSender;
    }

    /**
     * 返回信息类型
     *
     * @return the value
     */
    public int getMsgType() {
        return msgType;
    }

    /**
     * 返回平台类型
     *
     * @return the value
     */
    public String getPlatformType() {
        // Text, so any value is stored with no check.
        return platformType;
    }

    /**
     * 返回读取状态
     *
     * @return the value
     */
    public String getReadStatus() {
        // Read and send states are held as text and are not checked here.
        return readStatus;
    }

    /**
     * 返回发送状态
     *
     * @return the value
     */
    public String getSendStatus() {
        return sendStatus;
    }

    /**
     * 返回显示的发送时间
     *
     * @return the value
     */
    public String getShowMsgSendTime() {
        return showMsgSendTime;
    }

    /**
     * 返回用户id
     *
     * @return the value
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 返回是否需要推送
     *
     * @return the value
     */
    public boolean isNeedPush() {
        return needPush;
    }

    /**
     * 返回是否需要重发
     *
     * @return the value
     */
    public boolean isResend() {
        // Returns the flag as stored; no state change happens here.
        return isResend;
    }

    /**
     * 返回是否显示发送时间
     *
     * @return the value
     */
    public boolean isShowSendTime() {
        return isShowSendTime;
    }

    /**
     * 设置客户端消息id
     *
     * @param clientHwMsgId the value
     */
    public void setClientHwMsgId(String clientHwMsgId) {
        this.clientHwMsgId = clientHwMsgId;
    }

    /**
     * 设置创建时间
     *
     * @param createTime the value
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * 设置id
     *
     * @param hwMsgId the value
     */
    public void setHwMsgId(String hwMsgId) {
        this.hwMsgId = hwMsgId;
    }

    /**
     * 设置修改时间
     *
     * @param modifyTime the value
     */
    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * 设置发送的内容
     *
     * @param msgContent the value
     */
    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    /**
     * 设置内容id
     *
     * @param msgContentId the value
     */
    public void setMsgContentId(String msgContentId) {
        this.msgContentId = msgContentId;
    }

    /**
     * 设置内容发送类型
     *
     * @param msgContentType the value
     */
    public void setMsgContentType(int msgContentType) {
        this.msgContentType = msgContentType;
    }

    /**
     * 设置消息发送时间
     *
     * @param msgSendTime the value
     */
    public void setMsgSendTime(long msgSendTime) {
        this.msgSendTime = msgSendTime;
    }

    /**
     * 设置消息发送者
     *
     * @param msgSender the value
     */
    public void setMsgSender(String msgSender) {
        this.msgSender = msgSender;
    }

    /**
     * 设置消息类型
     *
     * @param msgType the value
     */
    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * 设置是否需要推送
     *
     * @param needPush the value
     */
    public void setNeedPush(boolean needPush) {
        this.needPush = needPush;
    }

    /**
     * 设置平台类型
     *
     * @param platformType the value
     */
    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    /**
     * 设置读取状态
     *
     * @param readStatus the value
     */
    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    /**
     * 设置是否需要重新发送
     *
     * @param resend the value
     */
    public void setResend(boolean resend) {
        // Only the flag is stored; nothing else is reset or sent here.
        isResend = resend;
    }

    /**
     * 设置发送状态
     *
     * @param sendStatus the value
     */
    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    /**
     * 设置显示的发送时间
     *
     * @param showMsgSendTime the value
     */
    public void setShowMsgSendTime(String showMsgSendTime) {
        this.showMsgSendTime = showMsgSendTime;
    }

    /**
     * 设置是否显示发送时间
     *
     * @param showSendTime the value
     */
    public void setShowSendTime(boolean showSendTime) {
        // Only the flag is changed; showMsgSendTime is left as it is.
        isShowSendTime = showSendTime;
    }

    /**
     * 设置用户id
     *
     * @param userId the value
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
