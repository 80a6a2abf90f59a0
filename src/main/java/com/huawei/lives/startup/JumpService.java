/*
 * Routes an external link to a screen chosen by ExternalLinkParams.type. execute first checks that
 * the activity is active, records the activity code and channel when present, and then dispatches.
 * Some types wait behind a loading dialog for ActiveConfigCache or BaseContentCache to load, type
 * 9 goes through the hw account login flow, and unmatched types or failed steps fall back to
 * MainActivity. The fallback intent also depends on type: "7" carries a fast URL and others carry
 * sign-prize extras, and both get a background tab type parsed from retPage. Most paths finish the
 * launching activity after starting the target.
 */
package com.huawei.lives.startup;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.cache.ActiveConfigCacheData;
import com.huawei.live.core.cache.BaseContentCache;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.message.BaseContentRsp;
import com.huawei.live.core.http.model.TabInfo;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.live.core.utils.SharedPreferencesUtils;
import com.huawei.lives.R;
import com.huawei.lives.ui.ContentRecommendActivity;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.NearDetailActivity;
import com.huawei.lives.ui.OrderListActivity;
import com.huawei.lives.ui.WebViewCpContentActivity;
import com.huawei.lives.ui.award.AwardsListActivity;
import com.huawei.lives.ui.model.RetPageBean;
import com.huawei.lives.visit.VisitManager;
import com.huawei.lives.widget.databinding.utils.SafeUnbox;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;

public class JumpService {
    public interface From {
    }

    /**
     * Every jump path reads from this object; the reference is final, but the values inside can
     * still change through its setters.
     */
    public final ExternalLinkParams externalLinkParams;

    /**
     * Within this class it is only used in execute's log line.
     */
    public int startSource;

    public JumpService(ExternalLinkParams params, int startSource) {
        this.externalLinkParams = params;
        this.startSource = startSource;
    }

    /**
     * Runs after the login flow started by jumpWithHwLogin. A failed promise, a false login
     * result, or a child or oversea account each sends the user to the fallback main intent. Only
     * a successful login for an account that is neither child nor oversea opens the awards list.
     */
    private void handleSignResult(BaseActivity activity, Promise.Result<Boolean> loginResult) {
        // 如果外链无法跳入签到有礼页面
        if (!PromiseUtils.isResultSuccess(loginResult)) {
            Logger.warn("JumpService", "promise error");
            startMainActivityAndFinish(activity);
            return;
        }
        // hw 登录失败
        if (!SafeUnbox.unbox(loginResult.getResult())) {
            Logger.debugObject("JumpService", "handleSignResult: sign fail");
            startMainActivityAndFinish(activity);
            return;
        }
        // 判断是否是海外或者未成年
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
            Logger.debugObject("JumpService", " is child or oversea");
            startMainActivityAndFinish(activity);
            return;
        }

        // 登录成功
        startAwardsListActivity(activity, externalLinkParams.getRetPage(), externalLinkParams.getRettype());
    }

    /**
     * Shows a loading dialog until the active config finishes loading, then opens
     * NearDetailActivity with the item extras and finishes this activity. The callback never
     * inspects the loaded result, so the jump happens whatever the load returned.
     */
    public final void jumpToNearByDetail(BaseActivity activity) {
        Logger.debugObject("JumpService", "buildNearByIntent");
        Intent logoutIntent = new Intent(activity, NearDetailActivity.class);
        SimpleProgressDialog progressDialog = SimpleProgressDialog
                .create(ResUtils.getString(R.string.isw_movie_loading), false);
        progressDialog.show(activity);
        ActiveConfigCache.getInstance().getAsync()
                .thenCompose(activeLoadResult -> progressDialog.dismissDelay(activeLoadResult.getResult()))
                .subscribe(new ConsumerEx<ActiveConfigCacheData>() {
                    @Override
                    public void acceptMainThread(Promise.Result<ActiveConfigCacheData> activeLoadResult) {
                        startActivityWithItem(activity, logoutIntent);
                    }
                });
    }

    /**
     * CLEAR_TOP combined with SINGLE_TOP reuses an existing OrderListActivity by clearing the
     * activities above it and delivering the intent to it, instead of stacking a new instance.
     */
    public final Intent buildOrderListIntent(Activity activity) {
        Intent orderListIntent = new Intent(activity, OrderListActivity.class);
        orderListIntent.putExtra("rettype", externalLinkParams.getRettype());
        orderListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return orderListIntent;
    }

    /**
     * If the config cache already holds white-list safe levels, the web content opens at once with
     * no dialog. Otherwise it waits for the async config load behind a loading dialog and then
     * opens the content whatever the result.
     */
    public final void jumpToContentWhenReady(BaseActivity activity) {
        if (!ArrayUtils.isNullOrEmpty(ActiveConfigCache.getInstance().getWhiteListSafeLevels())) {
            startWebViewCpContent(activity);
            return;
        }

        SimpleProgressDialog progressDialog = SimpleProgressDialog
                .create(ResUtils.getString(R.string.isw_movie_loading), false);
        progressDialog.show(activity);
        ActiveConfigCache.getInstance().getAsync()
                .thenCompose(result -> progressDialog.dismissDelay(result.getResult()))
                .subscribe(new ConsumerEx<ActiveConfigCacheData>() {
                    @Override
                    public void acceptMainThread(Promise.Result<ActiveConfigCacheData> result) {
                        startWebViewCpContent(activity);
                    }
                });
    }

    /**
     * "7" gives the fast URL intent, and every other value gives the sign-prize intent;
     * "7".equals(null) is false, so a null type also takes the sign-prize branch. Both intents
     * target MainActivity.
     */
    public final Intent buildJumpIntent(BaseActivity activity) {
        if ("7".equals(externalLinkParams.getType())) {
            return buildFastUrlIntent(activity);
        } else {
            return buildSignPrizeIntent(activity);
        }
    }

    /**
     * When both the hw account and the app are logged in, the awards list opens straight away.
     * Otherwise VisitManager.enterService runs the login flow, and handleSignResult picks the
     * destination from its result.
     */
    public final void jumpWithHwLogin(BaseActivity activity) {
        if (HmsManager.isHwLoggedIn() && HmsManager.isAppLogin()) {
            // hw login enter another activity
            startAwardsListActivity(activity, externalLinkParams.getRetPage(), externalLinkParams.getRettype());
            return;
        }

        Logger.info("JumpService", "Hw account is not login");
        Logger.debugObject("JumpService", "sign come: hwLogin 5");
        VisitManager.getInstance().enterService(activity, true)
                .thenAccept(loginResult -> handleSignResult(activity, loginResult));
    }

    /**
     * Uses the same dialog-then-wait pattern as the other config paths, but always ends on the
     * fallback main intent.
     */
    public final void loadConfigThenStartMain(BaseActivity activity) {
        SimpleProgressDialog progressDialog = SimpleProgressDialog
                .create(ResUtils.getString(R.string.isw_movie_loading), false);
        progressDialog.show(activity);
        ActiveConfigCache.getInstance().getAsync()
                .thenCompose(result -> progressDialog.dismissDelay(result.getResult()))
                .subscribe(new ConsumerEx<ActiveConfigCacheData>() {
                    @Override
                    public void acceptMainThread(Promise.Result<ActiveConfigCacheData> result) {
                        startMainActivityAndFinish(activity);
                    }
                });
    }

    /**
     * An empty retPage, or a null result from parsing it, adds no extra; otherwise the bean's tab
     * type becomes "background_selectTabType".
     */
    public final void addBackgroundTabType(Intent intent) {
        if (StringUtils.isNotEmpty(externalLinkParams.getRetPage())) {
            RetPageBean retPageBean =
                    JSONUtils.parseObject(externalLinkParams.getRetPage(), RetPageBean.class);
            if (retPageBean != null) {
                intent.putExtra("background_selectTabType", retPageBean.getTabType());
            }
        }
    }

    /**
     * fasturl
     * 7
     */
    public final Intent buildFastUrlIntent(Activity activity) {
        Intent returnIntent = new Intent();
        returnIntent.setClass(activity, MainActivity.class);
        returnIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        returnIntent.putExtra("fasturl", externalLinkParams.getUrl());
        returnIntent.putExtra("fastactivityid", externalLinkParams.getActivityId());
        if (!TextUtils.isEmpty(externalLinkParams.getRettype())) {
            returnIntent.putExtra("rettype", externalLinkParams.getRettype());
        }
        if (StringUtils.isNotEmpty(externalLinkParams.getRetPage())) {
            returnIntent.putExtra("retPage", externalLinkParams.getRetPage());
        }
        addBackgroundTabType(returnIntent);
        return returnIntent;
    }

    /**
     * WebViewCpContent
     */
    public final void startWebViewCpContent(Activity activity) {
        Intent returnIntent = new Intent();
        returnIntent.setClass(activity, WebViewCpContentActivity.class);
        returnIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        returnIntent.putExtra("jumpType", 2);
        returnIntent.putExtra("url", externalLinkParams.getUrl());
        // 渠道30不携带pubId
        if (!"30".equals(externalLinkParams.getChannel())) {
            returnIntent.putExtra("pubId", externalLinkParams.getPubId());
        }
        returnIntent.putExtra("isChangeTitle", true);
        returnIntent.putExtra("rettype", externalLinkParams.getRettype());
        if (StringUtils.isNotEmpty(externalLinkParams.getRetPage())) {
            returnIntent.putExtra("retPage", externalLinkParams.getRetPage());
        }
        BaseActivity.startActivityIfValid(activity, returnIntent);
        BaseActivity.finishActivity(activity);
    }

    /**
     * retPage is trimmed to empty so its extra is never null. If safeStartActivity reports
     * failure, the fallback main intent is started instead, and that path also finishes the
     * activity.
     */
    public final void startAwardsListActivity(BaseActivity activity, String retPage, String rettype) {
        Logger.debugObject("JumpService", "startAwardsListActivity: ");
        Intent returnIntent = new Intent(activity, AwardsListActivity.class);
        returnIntent.putExtra("retPage", StringUtils.trimToEmpty(retPage));
        returnIntent.putExtra("rettype", rettype);
        if (IntentUtils.safeStartActivity(activity, returnIntent)) {
            BaseActivity.finishActivity(activity);
        } else {
            startMainActivityAndFinish(activity);
        }
    }

    /**
     * Returns false only when the activity is null or not active. Every other case returns true
     * once a jump has been started or scheduled, even when the jump itself completes later in an
     * async callback.
     */
    public boolean execute(BaseActivity baseActivity) {
        if (baseActivity == null || !baseActivity.isActive()) {
            Logger.info("JumpService", "execute(), fail, activity invalid");
            return false;
        }
        Logger.info("JumpService", "execute(), success, startImpl from " + startSource);
        String type = externalLinkParams.getType();
        Logger.debugObject("JumpService", "type: " + type);
        Logger.debugObject("JumpService", "retType: " + externalLinkParams.getRettype());
        // The code and channel are stored only when an activity code is present, so a link without
        // one leaves any previously stored values unchanged.
        if (!StringUtils.isEmpty(externalLinkParams.getActivityCode())) {
            LivesSpManager.getInstance().setOmActivityCode(externalLinkParams.getActivityCode());
            LivesSpManager.getInstance().setOmActivityChannel(externalLinkParams.getChannel());
        }

        // Types are checked in the order 11, 6, 9, 3, 18, 17, 19, and the first match returns.
        if ("11".equals(type)) {
            jumpToNearByDetail(baseActivity);
            return true;
        }

        if ("6".equals(externalLinkParams.getType())) {
            jumpToContentWhenReady(baseActivity);
            return true;
        }

        if ("9".equals(type)) {
            jumpWithHwLogin(baseActivity);
            return true;
        }

        if ("3".equals(externalLinkParams.getType())) {
            Logger.debugObject("JumpService", "jump orderActivity");
            Promise<BaseContentRsp> asyncPromise = BaseContentCache.getInstance().getAsync();
            // Validity is captured before the callback runs, so the later check uses the cache
            // state from the time of the request.
            boolean isCacheValid = BaseContentCache.getInstance().isCacheValid();
            asyncPromise.subscribe(new ConsumerEx<BaseContentRsp>() {
                @Override
                public void acceptMainThread(Promise.Result<BaseContentRsp> result) {
                    boolean isFindTab = false;
                    // A failed load yields null here and falls through to the not-found fallback
                    // below.
                    BaseContentRsp baseContentRsp = PromiseUtils.getResult2(result, null);
                    if (baseContentRsp != null && !ArrayUtils.isNullOrEmpty(baseContentRsp.getTabInfos())) {
                        List<TabInfo> tabInfos = baseContentRsp.getTabInfos();
                        // The first tab with type FWH_DD wins: its id is saved, the order list
                        // opens, this activity finishes and the loop stops.
                        for (int i = 0; i < tabInfos.size(); i++) {
                            TabInfo tabInfo = tabInfos.get(i);
                            if ("FWH_DD".equals(tabInfo.getTabType())) {
                                isFindTab = true;
                                SharedPreferencesUtils.saveOrderTabId(tabInfo.getTabId());
                                BaseActivity.startActivityIfValid(baseActivity, buildOrderListIntent(baseActivity));
                                BaseActivity.finishActivity(baseActivity);
                                // A cache that was not valid at request time is invalidated after
                                // this use.
                                if (!isCacheValid) {
                                    BaseContentCache.getInstance().invalidate();
                                }
                                break;
                            }
                        }
                    }
                    // A null response, an empty tab list, or no FWH_DD tab all lead to the
                    // fallback main intent.
                    if (!isFindTab) {
                        startMainActivityAndFinish(baseActivity);
                    }
                }
            });
            return true;
        }
        // The activity is passed to ContentRecommendActivity.start, and this branch does not
        // finish it itself.
        if ("18".equals(externalLinkParams.getType())) {
            ContentRecommendActivity.start(baseActivity);
            return true;
        }
        if ("17".equals(externalLinkParams.getType())) {
            loadConfigThenStartMain(baseActivity);
            return true;
        }

        if ("19".equals(externalLinkParams.getType())) {
            PetalRideJumpUtil.jumpToPetalRide(baseActivity, externalLinkParams);
            return true;
        }

        // Every unmatched type, including "7" and null, lands here.
        startMainActivityAndFinish(baseActivity);
        return true;
    }

    /**
     * Targets MainActivity with the action sign_prize_action. The type, channel, title, cpId,
     * keyWords, rettype, tabID, parentTabID and deeplinkType extras are always put, possibly as
     * null, while pubId, retPage and showTab are put only when non-empty.
     */
    public final Intent buildSignPrizeIntent(Activity baseActivity) {
        Logger.info("JumpService", "startMainActivity.");
        Intent intent = new Intent();
        intent.setAction("sign_prize_action");
        intent.putExtra("type", externalLinkParams.getType());
        intent.putExtra("channel", externalLinkParams.getChannel());
        intent.putExtra("title", externalLinkParams.getTitle());
        intent.putExtra("cpId", externalLinkParams.getCpId());
        intent.putExtra("keyWords", externalLinkParams.getJumpKeyWords());
        intent.putExtra("rettype", externalLinkParams.getRettype());
        if (StringUtils.isNotEmpty(externalLinkParams.getPubId())) {
            intent.putExtra("pubId", externalLinkParams.getPubId());
        }
        if (StringUtils.isNotEmpty(externalLinkParams.getRetPage())) {
            intent.putExtra("retPage", externalLinkParams.getRetPage());
        }
        if (StringUtils.isNotEmpty(externalLinkParams.getShowTab())) {
            intent.putExtra("showTab", externalLinkParams.getShowTab());
        }
        addBackgroundTabType(intent);
        intent.putExtra("tabID", externalLinkParams.getTabId());
        intent.putExtra("parentTabID", externalLinkParams.getParentTabID());
        intent.putExtra("deeplinkType", externalLinkParams.getDeepLinkType());
        intent.setClass(baseActivity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Fallback for failed steps and unmatched types; the intent it starts depends on type through
     * buildJumpIntent.
     */
    public final void startMainActivityAndFinish(BaseActivity activity) {
        Logger.debugObject("JumpService", "startMainActivityAndFinish");
        BaseActivity.startActivityIfValid(activity, buildJumpIntent(activity));
        BaseActivity.finishActivity(activity);
    }

    /**
     * serviceType is written under "type", so the target receives the service type rather than the
     * link type. Extras are added only when non-empty, before the flags are set and the activity
     * is finished.
     */
    public final void startActivityWithItem(BaseActivity activity, Intent intent) {
        if (StringUtils.isNotEmpty(externalLinkParams.getItemId())) {
            intent.putExtra("itemId", externalLinkParams.getItemId());
        }
        if (StringUtils.isNotEmpty(externalLinkParams.getServiceType())) {
            intent.putExtra("type", externalLinkParams.getServiceType());
        }
        if (StringUtils.isNotEmpty(externalLinkParams.getRettype())) {
            intent.putExtra("rettype", externalLinkParams.getRettype());
        }
        if (StringUtils.isNotEmpty(externalLinkParams.getRetPage())) {
            intent.putExtra("retPage", externalLinkParams.getRetPage());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        BaseActivity.startActivityIfValid(activity, intent);
        BaseActivity.finishActivity(activity);
    }
}
