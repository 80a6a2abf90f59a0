/*
 * Describes one message tied to an order: a client-side id, a cp code, the text content, and two
 * integer codes for content type and message type. With only the implicit no-argument constructor,
 * fields are filled one by one through setters.
 */
package com.huawei.maps.travel.init.request;

public class SendMsgRequest extends TravelRequest {
    private String clientHwMsgId;
    private String cpCode;
    private String msgContent;
    /**
     * Both int fields default to 0, so an unset type cannot be told apart from one explicitly set
     * to 0.
     */
    private int msgContentType;
    private int msgType;
    private String orderId;

    public String getClientHwMsgId() {
        return clientHwMsgId;
    }

    public String getCpCode() {
        return cpCode;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public int getMsgContentType() {
        return msgContentType;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setClientHwMsgId(String clientHwMsgId) {
        this.clientHwMsgId = clientHwMsgId;
    }

    public void setCpCode(String cpCode) {
        this.cpCode = cpCode;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgContentType(int msgContentType) {
        this.msgContentType = msgContentType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
