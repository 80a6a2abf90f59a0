/*
 * Reply to a reward-follow-marketing request, carrying one rewardResult object parsed by fastjson.
 * The nested ResultCode interface declares no members.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.RewardResult;

@Keep
public class RewardFollowMarketingRsp extends ServerResponse {
    public interface ResultCode {
    }

    @JSONField(name = "rewardResult")
    private RewardResult rewardResult;

    public RewardResult getRewardResult() {
        return rewardResult;
    }

    public void setRewardResult(RewardResult rewardResult) {
        this.rewardResult = rewardResult;
    }
}
