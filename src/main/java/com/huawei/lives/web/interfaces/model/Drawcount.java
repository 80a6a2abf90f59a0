/*
 * Holds the activity code, lottery id and account for a draw-count exchange with page script,
 * mapped by fastjson to JSON keys of the same names.
 */
package com.huawei.lives.web.interfaces.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class Drawcount {

    /**
     * Fields are public and also have getters and setters, so code may read or write them either
     * way; both reach the same storage.
     */
    @JSONField(name = "activityCode")
    public String activityCode;

    @JSONField(name = "lotteryId")
    public String lotteryId;

    @JSONField(name = "account")
    public String account;

    public String getAccount() {
        return account;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }
}
