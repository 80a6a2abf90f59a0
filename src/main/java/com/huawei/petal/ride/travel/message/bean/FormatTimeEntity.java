/*
 * Pairs a formatted time string with a flag for whether to show it, as a plain mutable bean with
 * no logic.
 */
package com.huawei.petal.ride.travel.message.bean;

public class FormatTimeEntity {
    private boolean showTime;
    private String formatTime;

    public String getFormatTime() {
        return formatTime;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }
}
