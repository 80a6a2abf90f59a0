/*
 * Extends MessageEntity with a formatted time and a show-time flag, and overrides the send-status
 * and push-flag accessors so these values are kept in this class's own fields.
 */
package com.huawei.petal.ride.travel.message.bean;

import com.huawei.maps.travel.init.response.bean.MessageEntity;

public class ShowMessageEntity extends MessageEntity {
    private boolean showTime;
    private String formatTime;

    private String sendStatus;
    private boolean needPush;

    public String getFormatTime() {
        return formatTime;
    }

    @Override
    public String getSendStatus() {
        return sendStatus;
    }

    @Override
    public boolean isNeedPush() {
        return needPush;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    @Override
    public void setNeedPush(boolean needPush) {
        this.needPush = needPush;
    }

    @Override
    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }
}
