/*
 * Concrete interceptor that asks the service about follow marketing for the account and maps the
 * reply code to a dialog or toast; the close button is always hidden.
 */
package com.huawei.lives.ui.award;

import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.InvolveFollowMarketingRsp;
import com.huawei.live.core.http.model.RewardResult;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.utils.Optional;

/**
 * 关注服务号后领取奖券拦截器
 *
 */
public class AttentionAwardsInterceptor extends AbsAwardsInterceptor<InvolveFollowMarketingRsp> {
    public AttentionAwardsInterceptor(String pubId, String activityCode,
        String awardActivityId) {
        super(pubId, activityCode, awardActivityId, false);
    }

    @Override
    public Promise<InvolveFollowMarketingRsp> requestFollow() {
        // The query is keyed only by the public account id; the activity codes are used only for
        // dialogs and reports.
        return ServiceInterface
            .getInstance().queryInvolveFollowMarketing(pubId);
    }

    @Override
    public RewardResult.AwardBean getAward(InvolveFollowMarketingRsp response) {
        // Reads the award nested in the reply's reward result.
        return Optional.of(response)
            .map(InvolveFollowMarketingRsp::getRewardResult)
            .map(RewardResult::getAward)
            .get();
    }

    @Override
    public void handleResponse(InvolveFollowMarketingRsp response) {
        String code = response.getCode();
        // Two codes share the no-chance dialog, "201" shows the retry dialog, "600034" shows a
        // toast instead of a dialog, and any code not listed falls through to the generic failure
        // toast.
        switch (code) {
            case "200":
                showFollowSuccessDialog(response);
                break;
            case "100001":
            case "610009":
                showNoChanceDialog();
                break;
            case "610011":
                showNoInventoryDialog();
                break;
            case "610010":
                showRepeatCollectionDialog();
                break;
            case "201":
                showRetryDialog();
                break;
            case "600034":
                showOtherFailToast();
                break;
            default:
                showDefaultFailure();
                break;
        }
    }
}
