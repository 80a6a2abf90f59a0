/*
 * Claims a reward after the user follows a public account and shows the outcome. onFollowResult
 * starts the flow: after a successful follow it calls the subclass's requestFollow,
 * handleFollowResponse stores the reply and a success flag, and the subclass's handleResponse then
 * picks a success dialog, a failure dialog or a toast. Dialogs are hosted by the top BaseActivity,
 * and when one of them is dismissed after a "200" reply, event 57 is dispatched. reportEvent reads
 * the stored reply, so reports describe the most recently handled response.
 */
package com.huawei.lives.ui.award;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.http.message.ServerResponse;
import com.huawei.live.core.http.model.RewardResult;
import com.huawei.lives.R;
import com.huawei.lives.publicservice.FollowedPub;
import com.huawei.lives.publicservice.machine.FollowInterceptor;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.SearchResultActivity;
import com.huawei.lives.widget.award.prizedialog.AttentionPrizeFailDialog;
import com.huawei.lives.widget.award.prizedialog.AttentionPrizeSuccessDialog;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.CustomizableDialog;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.LinkedHashMap;

/**
 * 关注服务号后领取奖券拦截器
 *
 */
public abstract class AbsAwardsInterceptor<T extends ServerResponse> implements FollowInterceptor {
    private static final String TAG = "AbsAwardsInterceptor";

    public final String pubId;

    public final String activityCode;

    public final String awardActivityId;

    public final boolean showCloseButton;

    /**
     * Last reply that reached handleFollowResponse; it stays unset until one arrives and is read
     * by reportEvent.
     */
    public T response;

    /**
     * True only when the last handled reply carried code "200"; checked each time one of this
     * interceptor's dialogs is dismissed.
     */
    public boolean success;

    public AbsAwardsInterceptor(String pubId,
                                String activityCode,
                                String awardActivityId,
                                boolean showCloseButton) {
        this.pubId = pubId;
        this.activityCode = activityCode;
        this.awardActivityId = awardActivityId;
        this.showCloseButton = showCloseButton;
    }

    public void showFollowSuccessDialog(final T response) {
        // With no award in the reply, nothing is shown and no exposure is reported.
        RewardResult.AwardBean awardBean = getAward(response);
        if (awardBean == null) {
            Logger.warn(TAG, "showFollowSuccessDialog: awardBean is null");
            return;
        }

        AttentionPrizeSuccessDialog dialog = new AttentionPrizeSuccessDialog(awardBean, showCloseButton);
        // The claim button only closes the dialog and reports the click; dismissing it then runs
        // the shared dismiss hook.
        dialog.setOnClaimListener(() -> onClaimClicked(dialog));

        showDialog(dialog);

        // The exposure report is sent right after showDialog returns, even if showDialog dropped
        // the dialog.
        reportEvent("evtFocusAwardSuccessExposure");
    }

    public abstract RewardResult.AwardBean getAward(T response);

    public void showNoInventoryDialog() {
        // The four failure dialogs differ only in their layout state; each one carries the account
        // id, the award activity id and the close-button flag.
        AttentionPrizeFailDialog failDialog = new AttentionPrizeFailDialog(
                AttentionPrizeFailDialog.LayoutState.NO_INVENTORY, pubId, awardActivityId, showCloseButton);
        showDialog(failDialog);
    }

    public void showRepeatCollectionDialog() {
        AttentionPrizeFailDialog failDialog = new AttentionPrizeFailDialog(
                AttentionPrizeFailDialog.LayoutState.REPEAT_COLLECTION, pubId, awardActivityId, showCloseButton);
        showDialog(failDialog);
    }

    public void showNoChanceDialog() {
        AttentionPrizeFailDialog failDialog = new AttentionPrizeFailDialog(
                AttentionPrizeFailDialog.LayoutState.NO_CHANCE, pubId, awardActivityId, showCloseButton);
        showDialog(failDialog);
    }

    public void showRetryDialog() {
        AttentionPrizeFailDialog failDialog = new AttentionPrizeFailDialog(
                AttentionPrizeFailDialog.LayoutState.RETRY, pubId, awardActivityId, showCloseButton);
        showDialog(failDialog);
    }

    public void showOtherFailToast() {
        ToastUtils.showShortToastSafe(ResUtils.getString(R.string.attention_prize_dialog_fail_other_toast));
    }

    public void showDefaultFailure() {
        Logger.debugObject(TAG, "handleDefault: ");
        ToastUtils.showShortToastSafe(ResUtils.getString(R.string.attention_award_fail));
    }

    public void showDialog(CustomizableDialog dialog) {
        // Only a BaseActivity can host the dialog; a top activity of another type casts to null
        // here.
        BaseActivity baseActivity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);

        // An inactive or missing host drops the dialog with a warning, and no dismiss hook is
        // registered for it.
        if (baseActivity == null || !baseActivity.isActive()) {
            Logger.warn(TAG, "showDialog: baseActivity is invalid");
            return;
        }
        // The hook is registered before show, so closing any dialog shown through here runs
        // onDialogDismissed.
        dialog.onDismiss(this::onDialogDismissed);
        dialog.show(baseActivity);
    }

    private void onDialogDismissed() {
        // A dismissal after a reply without code "200" dispatches nothing.
        if (success) {
            Dispatcher.getInstance().dispatchEvent(57, null);
        }
    }

    private void onClaimClicked(final AttentionPrizeSuccessDialog dialog) {
        Logger.debugObject(TAG, "showFollowSuccessDialog: claim click");
        dialog.dismiss();
        reportEvent("evtFocusAwardSuccessDrawClick");
    }

    public abstract void handleResponse(T response);

    @Override
    public void onFollowResult(final boolean followResult) {
        // A failed follow ends here, with no request, dialog or report.
        if (!followResult) {
            Logger.debugObject(TAG, "afterFollow: follow failed");
            return;
        }

        // The reply is handled asynchronously, so this method returns before any dialog appears.
        requestFollow().thenConsume(this::handleFollowResponse);
    }

    public abstract Promise<T> requestFollow();

    public void reportEvent(String event) {
        // The award comes from the stored reply, so reports sent before any reply have an empty
        // awardId if getAward yields null.
        RewardResult.AwardBean awardBean = getAward(response);
        Activity activity = BaseActivity.getTopActivity();

        // Stays empty for activities other than MainActivity and SearchResultActivity.
        String containerFragment = "";
        if (activity instanceof MainActivity) {
            // On MainActivity the container name is the simple class name of the current tab
            // fragment, or empty if there is none.
            containerFragment = Optional.of(ClassCastUtils.cast(activity, MainActivity.class))
                    .map(MainActivity::getCurrentTabFragment)
                    .map(Object::getClass)
                    .map(Class::getSimpleName)
                    .orElse("");
        } else if (activity instanceof SearchResultActivity) {
            // On SearchResultActivity the container name comes from the fragment placed in
            // R.id.container.
            containerFragment = Optional.of(
                    ClassCastUtils.cast(activity, SearchResultActivity.class))
                    .map(FragmentActivity::getSupportFragmentManager)
                    .map(AbsAwardsInterceptor::findContainerFragment)
                    .map(AbsAwardsInterceptor::getFragmentSimpleName)
                    .orElse("");
        }

        // LinkedHashMap keeps the report keys in the order they are put.
        LinkedHashMap<String, String> eventData = new LinkedHashMap<>();
        eventData.put("pubId", pubId);
        eventData.put("awardId", (awardBean != null) ? awardBean.getAwardId() : "");
        eventData.put("activityCode", activityCode);
        // Reports "1" when the account counts as followed at the moment of reporting, otherwise
        // "0".
        eventData.put("pubButtonStatus", FollowedPub.getInstance().isFollowed(pubId) ? "1" : "0");
        String pageName = (activity != null) ? activity.getClass().getSimpleName() : "";
        ReportEventUtil.reportEventData(event, pageName, containerFragment, eventData);
    }

    private void handleFollowResponse(final Promise.Result<T> result) {
        // When no response comes back, the retry dialog is shown and success and response keep
        // their earlier values.
        T response = PromiseUtils.getResult2(result, null);
        if (response == null) {
            Logger.debugObject(TAG, "afterFollow: rsp is null, try another");
            showRetryDialog();
            return;
        }

        // A null code is treated as "201" for the log and the success check, so it never counts as
        // success.
        String code = Optional.of(response.getCode()).orElse("201");
        Logger.debugObject(TAG, "afterFollow: code - " + code + ", involve: "
                + response.getClass().getSimpleName());

        // success and response are set before handleResponse, so dialogs dismissed later and
        // reportEvent both see this reply.
        success = StringUtils.equalsSafe(code, "200");
        this.response = response;
        handleResponse(response);
    }

    /**
     * Method reference used by reportEvent's SearchResultActivity branch.
     */
    public static Fragment findContainerFragment(FragmentManager fragmentManager) {
        return fragmentManager.findFragmentById(R.id.container);
    }

    public static String getFragmentSimpleName(Fragment o) {
        return o.getClass().getSimpleName();
    }
}
