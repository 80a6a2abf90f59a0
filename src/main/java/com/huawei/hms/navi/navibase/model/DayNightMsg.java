package com.huawei.hms.navi.navibase.model;

/**
 * Result of MapNavi.isDayTime: whether it could be decided, why not, and the answer.
 */
public class DayNightMsg {
    private boolean result;
    private String msg;
    private boolean dayTime;

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isDayTime() {
        return dayTime;
    }

    public void setDayTime(boolean dayTime) {
        this.dayTime = dayTime;
    }
}
