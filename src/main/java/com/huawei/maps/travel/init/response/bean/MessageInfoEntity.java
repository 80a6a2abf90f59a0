package com.huawei.maps.travel.init.response.bean;

import com.huawei.maps.travel.init.response.TravelBaseResp;

import java.util.ArrayList;

/**
 * 信息实体类
 *
 */
public class MessageInfoEntity extends TravelBaseResp {
    /**
     * Both counts are stored as given and are not worked out from messages, so they can differ
     * from what the list holds.
     */
    private int driverMsgReadNum;
    private int driverMsgUnreadNum;
    /**
     * Null until set; the list is stored and returned by reference, not copied.
     */
    private ArrayList<MessageEntity> messages;
    private String orderId;

    /**
     * 返回司机已读消息数量
     *
     * @return the value
     */
    public int getDriverMsgReadNum() {
        // Stored apart from the messages list, so it is not a count of that list.
        return driverMsgReadNum;
    }

    /**
     * 返回司机未读消息数量
     *
     * @return the value
     */
    public int getDriverMsgUnreadNum() {
        return driverMsgUnreadNum;
    }

    /**
     * 返回信息实体类
     *
     * @return the value
     */
    public ArrayList<MessageEntity> getMessages() {
        return messages;
    }

    /**
     * 返回订单id
     *
     * @return the orderId
     */
    public String getOrderId() {
        // Text id, stored as given.
        return orderId;
    }

    /**
     * 设置司机已读消息数
     *
     * @param driverMsgReadNum the value
     */
    public void setDriverMsgReadNum(int driverMsgReadNum) {
        this.driverMsgReadNum = driverMsgReadNum;
    }

    /**
     * 设置司机未读消息数
     *
     * @param driverMsgUnreadNum the value
     */
    public void setDriverMsgUnreadNum(int driverMsgUnreadNum) {
        this.driverMsgUnreadNum = driverMsgUnreadNum;
    }

    /**
     * 设置信息实体类
     *
     * @param messages the value
     */
    public void setMessages(ArrayList<MessageEntity> messages) {
        // Replaces the list reference; the read and unread counts are not updated to match.
        this.messages = messages;
    }

    /**
     * 设置订单id
     *
     * @param orderId 订单id
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
