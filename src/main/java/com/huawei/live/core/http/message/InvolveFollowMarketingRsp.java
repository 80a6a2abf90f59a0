/*
 * Binds the "involveResult" object of the marketing response to a RewardResult, which is exposed
 * through getRewardResult.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.RewardResult;

/**
 * 关注后营销参与接口响应
 *
 */
@Keep
public class InvolveFollowMarketingRsp extends ServerResponse {
    /**
     * The field name differs from the JSON key "involveResult", so only this annotation links the
     * two.
     */
    @JSONField(name = "involveResult")
    private RewardResult rewardResult;

    public RewardResult getRewardResult() {
        return rewardResult;
    }

    public void setRewardResult(RewardResult rewardResult) {
        this.rewardResult = rewardResult;
    }

    public interface ResultCode {
    }
}
