/*
 * Holds one payment channel as two strings: the channel value itself and a separate text for
 * display, which SecretFreePaymentAdapter puts into each row.
 */
package com.huawei.petal.ride.travel.mine.bean;

public class SecretFreePayChannelBean {
    private String pactChannel;
    private String showPactChannel; // 用户所见pactChannel文案

    public String getPactChannel() {
        return pactChannel;
    }

    public String getShowPactChannel() {
        return showPactChannel;
    }

    public void setPactChannel(String pactChannel) {
        this.pactChannel = pactChannel;
    }

    public void setShowPactChannel(String showPactChannel) {
        this.showPactChannel = showPactChannel;
    }
}
