/*
 * Builds the JSON body sent when an award is exchanged. Each field's JSONField name fixes its
 * fastjson key. @Keep stops the class from being removed or renamed during code shrinking, which
 * would otherwise break serialization. newInstance fills the fields from an AwardItem and the
 * stored account, and the getters and setters exist for the serializer.
 */
package com.huawei.lives.ui.model.award;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.award.Award;
import com.huawei.live.core.http.model.award.ExChange;
import com.huawei.live.core.sp.UserInfoManager;

/**
 * 奖券兑换时的 json 数据的 bean 对象
 *
 */
@Keep
public class ExchangeAward {
    /**
     * Filled from UserInfoManager at the moment newInstance runs, not when the object is
     * serialized.
     */
    @JSONField(name = "account")
    private String account;

    @JSONField(name = "awardId")
    private String awardId;

    @JSONField(name = "awardName")
    private String awardName;

    @JSONField(name = "exchange")
    private ExChange exChange;

    @JSONField(name = "exchangeStatus")
    private String exchangeStatus;

    @JSONField(name = "expireTime")
    private String expireTime;

    /**
     * The award id is read through the item, and the other fields come from the wrapped Award.
     * Note that expireTime is the raw server value, not the formatted text held in
     * AwardItem.expireTime. The ExChange object is shared with the award rather than copied here.
     */
    public static ExchangeAward newInstance(@NonNull final AwardItem item) {
        ExchangeAward exchangeAward = new ExchangeAward();
        exchangeAward.setAccount(UserInfoManager.getAccount());
        exchangeAward.setAwardId(item.getAwardId());
        Award award = item.getAward();
        exchangeAward.setExChange(award.getExChange());
        exchangeAward.setExpireTime(award.getExpireTime());
        exchangeAward.setExchangeStatus(award.getExchangeStatus());
        exchangeAward.setAwardName(award.getAwardName());
        return exchangeAward;
    }

    public String getAccount() {
        return account;
    }

    public String getAwardId() {
        return awardId;
    }

    public String getAwardName() {
        return awardName;
    }

    public ExChange getExChange() {
        return exChange;
    }

    public String getExchangeStatus() {
        return exchangeStatus;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAwardId(String awardId) {
        this.awardId = awardId;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public void setExChange(ExChange exChange) {
        this.exChange = exChange;
    }

    public void setExchangeStatus(String exchangeStatus) {
        this.exchangeStatus = exchangeStatus;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
