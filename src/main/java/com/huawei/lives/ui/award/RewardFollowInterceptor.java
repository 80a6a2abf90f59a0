/*
 * Connects the follow-reward marketing request to the award flow of AbsAwardsInterceptor.
 * requestFollow sends the request using the inherited pubId and activityCode. getAward extracts
 * the award from the reply. handleResponse maps the reply's code string to one of several dialogs
 * or toasts.
 */
package com.huawei.lives.ui.award;

import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.RewardFollowMarketingRsp;
import com.huawei.live.core.http.model.RewardResult;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.utils.Optional;

@SuppressWarnings("PMD.AvoidDuplicateLiterals")
public class RewardFollowInterceptor extends AbsAwardsInterceptor<RewardFollowMarketingRsp> {
    @Override
    public void handleResponse(RewardFollowMarketingRsp rewardFollowMarketingRsp) {
        // A switch on a String throws NullPointerException if getCode() returns null. Any code not
        // listed here, including an empty one, goes to the default failure path.
        switch (rewardFollowMarketingRsp.getCode()) {
            // These three codes all lead to the same no-chance dialog.
            case "100001":
            case "610012":
            case "610013":
                showNoChanceDialog();
                break;
            case "610010":
                showRepeatCollectionDialog();
                break;
            case "610011":
                showNoInventoryDialog();
                break;
            case "201":
                showRetryDialog();
                break;
            case "200":
                // This is the only branch that passes the response on to its dialog.
                showFollowSuccessDialog(rewardFollowMarketingRsp);
                break;
            case "600034":
                showOtherFailToast();
                break;
            default:
                showDefaultFailure();
                break;
        }
    }

    @Override
    public Promise<RewardFollowMarketingRsp> requestFollow() {
        // Returns the pending request without waiting for it. pubId and activityCode are fields
        // inherited from AbsAwardsInterceptor.
        return ServiceInterface.getInstance().queryRewardFollowMarketing(pubId, activityCode);
    }

    @Override
    public RewardResult.AwardBean getAward(RewardFollowMarketingRsp rsp) {
        // Each map step is skipped once a value is missing, so a null response or reward result
        // never reaches the next getter. What get() returns in that case depends on this framework
        // Optional.
        return Optional.of(rsp).map(RewardFollowMarketingRsp::getRewardResult).map(RewardResult::getAward)
                .get();
    }

    /**
     * Passes null for the first three base-constructor arguments and false for the flag. Because
     * the constructor is protected, only the package or subclasses can create instances.
     */
    protected RewardFollowInterceptor() {
        super(null, null, null, false);
    }
}
