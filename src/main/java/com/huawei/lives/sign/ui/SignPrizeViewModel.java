/*
 * Drives the sign-in and prize screen. On construction it registers network and account event
 * handlers, decides whether to show the rule link, and sends a sign-in request guarded by the
 * atomic mIsRequesting flag. A usable check-in result is published to observers and selects the
 * sign, prize or no-prize button state, sometimes also showing a dialog gated by SignAndPrizeUtils
 * and reporting an event; on the first load it then fetches a staggered content feed. Feed pages
 * come from a distribution task combined with a FollowedPub task, accumulate in mFillContents and
 * are counted by staggeredRefreshNum, both reset on a full refresh. Page visibility is set through
 * the bit mask in showView, and load-more outcomes drive the retry and refresh callbacks of
 * refreshEvent.
 */
package com.huawei.lives.sign.ui;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.http.message.CheckInRsp;
import com.huawei.live.core.http.message.ConstantConfig;
import com.huawei.live.core.http.message.DistributeContentRsp;
import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WiseGuardData;
import com.huawei.live.core.http.model.checkin.ActivityRule;
import com.huawei.live.core.http.model.checkin.ActivityRuleExceptions;
import com.huawei.live.core.http.model.checkin.CheckinResult;
import com.huawei.live.core.http.model.checkin.LotteryInvolveResult;
import com.huawei.live.core.http.model.distribute.Context;
import com.huawei.live.core.http.model.distribute.Data;
import com.huawei.live.core.http.model.distribute.FillContent;
import com.huawei.live.core.http.model.distribute.Imp;
import com.huawei.live.core.http.model.distribute.ImpEx;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.http.model.distribute.Page;
import com.huawei.live.core.http.model.distribute.ShowWindowModel;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.FastActionLiveEvent;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.publicservice.FollowedPub;
import com.huawei.lives.sign.SignAndPrizeUtils;
import com.huawei.lives.sign.task.GetPrizeDistributeContentTask;
import com.huawei.lives.sign.task.SignInTask;
import com.huawei.lives.ui.refresh.RefreshEvent;
import com.huawei.lives.utils.DistributeContentUtils;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.lives.viewmodel.CommonErrorViewModel;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.BiFunction;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 签到与中奖View层类
 *
 */
public class SignPrizeViewModel extends CommonErrorViewModel {

    /**
     * TAG
     */
    public static final String TAG = "SignPrizeViewModel";

    /**
     * 是否显示规则链接
     */
    public final SafeMutableLiveData<Boolean> showRuleUrl = new SafeMutableLiveData<>();

    /**
     * 账号登出事件
     */
    public final SafeMutableLiveData<Void> accountLogoutEvent = new SafeMutableLiveData<>();

    /**
     * 签到按钮
     */
    public final SafeMutableLiveData<Void> signBtn = new SafeMutableLiveData<>();

    /**
     * 中奖按钮
     */
    public final SafeMutableLiveData<String> hasPrizeBtn = new SafeMutableLiveData<>();

    /**
     * 无奖按钮
     */
    public final SafeMutableLiveData<Void> noPrizeBtn = new SafeMutableLiveData<>();

    /**
     * 网络容错页
     */
    public final SafeMutableLiveData<Boolean> showViewNetworkError = new SafeMutableLiveData<>();

    /**
     * 内容页面
     */
    public final SafeMutableLiveData<Boolean> showViewContent = new SafeMutableLiveData<>();

    /**
     * 服务器容错页
     */
    public final SafeMutableLiveData<Boolean> showViewServerError = new SafeMutableLiveData<>();

    /**
     * 下拉加载更多失败查看重试
     */
    public final SafeMutableLiveData<Boolean> showViewPullDataError = new SafeMutableLiveData<>();

    /**
     * 下拉加载
     */
    public final SafeMutableLiveData<Boolean> showViewPullDataLoad = new SafeMutableLiveData<>();

    /**
     * 装修的item列表
     */
    public final SafeMutableLiveData<List<WidgetContent>> widgetContentAdded = new SafeMutableLiveData<>();

    /**
     * 装修的数据
     */
    public final SafeMutableLiveData<WidgetContent> widgetContent = new SafeMutableLiveData<>();

    /**
     * 提醒提示信息
     */
    public final SafeMutableLiveData<Boolean> alertTip = new SafeMutableLiveData<>();

    /**
     * 加载中页面
     */
    private final SafeMutableLiveData<Boolean> showViewLoading = new SafeMutableLiveData<>();

    /**
     * 签到相关信息
     */
    private final SafeMutableLiveData<CheckinResult> checkInData = new SafeMutableLiveData<>();

    /**
     * 账号错误
     */
    public final SafeMutableLiveData<Boolean> showViewAccountError = new SafeMutableLiveData<>();

    /**
     * 判单是否正在请求
     */
    private final AtomicBoolean mIsRequesting = new AtomicBoolean(false);

    /**
     * startActivity 的相关事件集合
     */
    private final StartActivityEvent startActivityEvent = new StartActivityEvent();

    /**
     * 刷新事件
     */
    private final RefreshEvent refreshEvent = new RefreshEvent();

    /**
     * 是否特殊中奖
     */
    private final AtomicBoolean isSpecialPrize = new AtomicBoolean(false);

    /**
     * 组件点击事件
     */
    private final Action1<WidgetFn> onComponentClickEvent = new Action1<WidgetFn>() {
        @Override
        public void call(WidgetFn fn) {
            // A null click has nothing to route and is dropped without any event.
            if (fn == null) {
                return;
            }
            // Only functions whose source is 1002 are forwarded; any other source is ignored here.
            if (fn.getSource() == 1002) {
                startActivityWithWidget(fn);
            }
        }

        // Posts the function to widgetFnEvent for whoever observes it; the ViewModel starts no
        // activity itself.
        public final void startActivityWithWidget(@NonNull WidgetFn fn) {
            Logger.debugObject(TAG, "onStaggeredCardClick");
            startActivityEvent.getWidgetFnEvent().setValue(fn);
        }
    };

    /**
     * 错误页面重试点击事件
     */
    private final LiveEvent onRetryClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "onRetryClickEvent");
            // Passing true shows the loading page and, on success, reloads the feed; the retry
            // does nothing while the network is down or a sign-in request is still in flight.
            reqSignData(true);
        }
    });

    /**
     * 首次刷新的fill内容
     */
    private List<FillContent> mFillContents = new ArrayList<>();

    /**
     * 瀑布流刷新次数
     */
    private AtomicInteger staggeredRefreshNum = new AtomicInteger(0);

    /**
     * 上拉加载更多事件
     */
    private final LiveEvent onPullClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "onPullClickEvent");
            // Passing true puts the pull footer into its loading state and clears its error flag
            // before the request.
            requestPullData(true);
        }
    });

    /**
     * 查看网络按钮点击事件
     */
    private LiveEvent setNetworkClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "set network layout click success");
            // There may be no top activity, in which case Optional skips opening the settings
            // screen.
            Optional.of(BaseActivity.getTopActivity())
                .ifPresent(activity -> StartActivityUtils.startAirplaneModeSettings(activity));
        }
    });

    /**
     * 装修的item列表
     */
    private List<WidgetContent> contentList = new ArrayList<>();

    /**
     * The handlers only take effect through the onCreate and onDestroy hooks, and the first
     * sign-in is requested with true, so it shows loading and then loads the feed.
     */
    public SignPrizeViewModel() {
        registerNetwork();
        registerAccountChange();
        initRuleUrl();
        reqSignData(true);
    }

    /**
     * The first batch is stored whole; later batches only append materials to the first stored
     * fill content. For example, a first page with two fill contents stores both, and the next
     * page's materials are added to the list of the first one. If that first entry or its material
     * list is null, the new materials are dropped.
     */
    private void addNewData(List<FillContent> fillContentList, List<Material> materials) {
        if (mFillContents.isEmpty()) {
            mFillContents.addAll(fillContentList);
        } else {
            FillContent fillContent = mFillContents.get(0);
            if (fillContent == null) {
                return;
            }
            List<Material> storeMaterials = fillContent.getMaterials();
            if (storeMaterials == null) {
                return;
            }
            storeMaterials.addAll(materials);
        }
    }

    /**
     * Wraps a DISCOVERY page tagged with the SignPrizeActivity simple name and the refresh code
     * and number into the request context, then adds the optional ImpEx list and show-window
     * model. Returns null when commonBuilder rejects an empty position id.
     */
    public static Imp buildSignPrizeImp(String positionId, Integer refreshCode, Integer refreshNum,
        List<ImpEx> impEx, ShowWindowModel showWindowModel) {
        Page page = Page.builder()
            .type(ConstantConfig.PageType.DISCOVERY)
            .activity(SignPrizeActivity.class.getSimpleName())
            .build();
        Context context = Context.builder().refreshCode(refreshCode).refreshNum(refreshNum).page(page).build();
        Imp.ImpBuilder impBuilder = commonBuilder(positionId, 1);
        if (impBuilder == null) {
            return null;
        }
        return impBuilder.context(context).impExs(impEx).showWindowModel(showWindowModel).build();
    }

    /**
     * An empty position id yields null, and every caller must check for it; otherwise the builder
     * starts with the position id and the given type.
     */
    private static Imp.ImpBuilder commonBuilder(String positionId, int type) {
        if (StringUtils.isEmpty(positionId)) {
            Logger.error(TAG, "positionId is null");
            return null;
        }

        return Imp.builder().positionId(positionId).type(type);
    }

    /**
     * Called by onLoadMore for the "200" and "90004" outcomes. A null result, the "90004" outcome,
     * or a stored fill content holding 260 or more materials fires retry and refresh without
     * adding a widget; otherwise a new widget is appended to contentList and the list is
     * republished.
     */
    private void enableLoadMoreStaggered(Promise.Result<String> result) {
        if (result == null) {
            Logger.debugObject(TAG, "result is null");
            refreshEvent.getRetryEvent().call();
            refreshEvent.getRefreshEvent().call();
            return;
        }
        Logger.info(TAG, "enableLoadMoreStaggered");
        // "90004" is the outcome that parseStaggeredRsp gives for missing data, fill contents or
        // materials.
        if (result.getResult().equals("90004")) {
            Logger.debugObject(TAG, "service no content");
            refreshEvent.getRetryEvent().call();
            refreshEvent.getRefreshEvent().call();
            return;
        }
        for (FillContent fillContent : mFillContents) {
            List<Material> materials = fillContent.getMaterials();
            // The check runs after addNewData has already appended the page. For example, 250
            // stored materials plus a 20-item page gives 270, so this branch fires even though the
            // page was stored.
            if (!ArrayUtils.isNullOrEmpty(materials) && ArrayUtils.sizeOrZero(materials) >= 260) {
                Logger.debugObject(TAG, "staggered item > 260");
                refreshEvent.getRetryEvent().call();
                refreshEvent.getRefreshEvent().call();
                return;
            }
        }
        // Each successful load-more appends one more widget, and every one of them shares the same
        // mFillContents list rather than a copy.
        WidgetContent widgetContent = new WidgetContent();
        widgetContent.setFillContents(mFillContents);
        widgetContent.setId(3003);
        widgetContent.setPositionId(ActiveConfigCache.getInstance().getCheckInPositionId());
        widgetContent.setPrizeFlag(true);
        // contentList keeps growing across load-mores; nothing in this class clears it.
        contentList.add(widgetContent);
        widgetContentAdded.setValue(contentList);
        refreshEvent.getRefreshEvent().call();
    }

    /**
     * Builds one Imp per map entry that has a non-null widget id and a non-empty position id. Ids
     * 3002 and 3003 both map to the staggered imp, and any other id is logged and skipped, so the
     * list can come back empty.
     */
    private List<Imp> getImps(Map<Integer, String> positionIdMaps, int refreshCode,
        int refreshNum) {
        List<Imp> imps = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : positionIdMaps.entrySet()) {
            Integer widgedId = entry.getKey();
            String positionId = entry.getValue();
            if (null == widgedId || StringUtils.isEmpty(positionId)) {
                continue;

            }

            Imp imp;
            switch (widgedId) {
                case 3002:
                case 3003:
                    imp = buildSignPrizeStaggeredImp(positionId, refreshCode, refreshNum);
                    break;
                default:
                    imp = null;
                    Logger.error(TAG, "widgetId invalid, widgetId = ");
                    break;
            }

            if (imp != null) {
                imps.add(imp);
            }
        }

        return imps;
    }

    private void handleAccountError() {
        Logger.info(TAG, "handleAccountError: ");
        // Clearing the flag here lets a later retry or network event start a new sign-in.
        mIsRequesting.set(false);
        // Bit 0x40 shows only the account error page; the pull error flag that showView just
        // cleared is set again on the next line.
        showView(64);
        showViewPullDataError.setValue(true);
    }

    /**
     * Returns false when there is no check-in result or the total days is below 1, and the caller
     * turns that into the server error page. In every other case it publishes the result and
     * returns true.
     */
    private boolean handleSignData(CheckInRsp checkInRsp, String prizeCode) {
        CheckinResult checkinResult = checkInRsp.getCheckinResult();
        if (null == checkinResult) {
            return false;
        }

        final int totalDay = checkinResult.getTotalDays();
        if (totalDay < 1) {
            return false;
        }

        checkInData.setValue(checkinResult);

        ActivityRule activityRule = checkinResult.getActivityRule();
        LotteryInvolveResult lotteryInvolveResult = checkinResult.getLotteryInvolveResult();
        String activityCode = checkinResult.getActivityCode();
        Logger.info(TAG,
            "handleSignData, activityRule: " + activityRule + " lotteryInvolveResult: " + lotteryInvolveResult);
        // This plain sign branch runs when the rule or lottery result is missing, when the code is
        // a valid prize code by SignAndPrizeUtils.isValidPrizeCode, or when the activity code is
        // empty. Only the prize and special branches below can set hasPrizeBtn.
        if (null == activityRule || null == lotteryInvolveResult || SignAndPrizeUtils.isValidPrizeCode(prizeCode) || StringUtils.isEmpty(
            activityCode)) {
            signBtn.setValue(null);
            // One timestamp serves both the gate check and the stored alert time, so the two
            // always match.
            long now = System.currentTimeMillis();
            if (!SignAndPrizeUtils.checkPrizeAlertTime(now)) {
                Logger.info(TAG, "sign, cur day has show prize dialog.");
                return true;
            }

            // The cast may yield null; in that case the dialog call still runs but the report
            // below is skipped.
            BaseActivity activity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
            SignAndPrizeUtils.showSignDialogAutoDismiss(activity);

            LinkedHashMap<String, String> customParams = new LinkedHashMap<>();
            customParams.put("sign", "0");
            if (activity != null) {
                ReportEventUtil.reportEventData("APSSigninRecord", activity.getClass().getName(), null, customParams);
                Logger.info(TAG, "report sign no price");
            }

            SignAndPrizeUtils.setPrizeAlertTime(now);
            return true;
        }

        // specialPrize takes precedence. normalPrize runs only when no exception matches the
        // current total days, and isSpecialPrize records which branch was used.
        boolean isSpecialPrize = specialPrize(activityRule, lotteryInvolveResult, totalDay);
        if (isSpecialPrize) {
            this.isSpecialPrize.set(true);
            return true;
        } else {
            normalPrize(activityRule, lotteryInvolveResult, totalDay);
            this.isSpecialPrize.set(false);
            return true;
        }
    }

    private void handleSignErrorRsp(String errcode) {
        // The code is only logged; every server-side failure shows the same page.
        Logger.info(TAG, "handleSignErrorRsp, code: " + errcode);
        mIsRequesting.set(false);
        // Bit 4 shows only the server error page; the pull error flag that showView cleared is
        // then set again.
        showView(4);
        showViewPullDataError.setValue(true);
    }

    /**
     * needPullData is the isReqCheckInByServer flag from signInStart. The request flag is cleared
     * before the data is checked, so even a rejected result allows a new request.
     */
    private void handleSignSuccRsp(CheckInRsp checkInRsp, String prizeCode, boolean needPullData) {
        mIsRequesting.set(false);
        Logger.info(TAG, "needPullData: " + needPullData);
        if (!handleSignData(checkInRsp, prizeCode)) {
            handleSignErrorRsp("-1");
            return;
        }
        Logger.info(TAG, "handleSignSuccRsp: ");


        // 更新签到提醒时间
        SignAndPrizeUtils.setCalendarAlertTime(System.currentTimeMillis());
        // 通过event来处理日历
        Dispatcher.getInstance().dispatchEvent(47, new Object());

        if (!needPullData) {
            return;
        }
        // Passing false skips the pull footer's loading state; the feed outcome is then shown
        // through showContent or showPullDataErr.
        requestPullData(false);
    }

    /**
     * Requests the single widget 3003 for the given position id and combines it with a FollowedPub
     * task. TaskId gets refreshCode != 1, so pull-up (code 1) passes false and the first load
     * (code 7) passes true. Only the distribution result is parsed; the FollowedPub result is
     * ignored.
     */
    private Promise<String> loadStaggeredDataFromServer(int refreshCode, int refreshNum, String positionid) {
        Logger.debugObject(TAG,
            "loadStaggeredDataFromServer positionId = " + positionid + " refreshNum: " + refreshNum + " refreshCode: "
                + refreshCode);
        Map<Integer, String> positionIdMaps = new HashMap<>();
        positionIdMaps.put(3003, positionid);
        Promise promise = GetPrizeDistributeContentTask.getInstance().prepareTask(
            DistributeContentUtils.Args.buildListArgs(getImps(positionIdMaps, refreshCode, refreshNum), refreshCode,
                TAG, "PRIZE"));
        FollowedPub pub = FollowedPub.getInstance();
        // 与公众号任务合并，仅以分发内容的结果为准
        return promise.thenCombine(pub.executeTask(new FollowedPub.TaskId(refreshCode != 1)),
            (BiFunction<Promise.Result, Promise.Result, Promise.Result>) (distributeContentRsp, followedPubRsp) ->
                parseStaggeredRsp(distributeContentRsp));
    }

    /**
     * An empty activity code on the rule sets the no-prize state and returns false. A positive
     * available count sets hasPrizeBtn to the lottery link and may show the dialog. A count of 0
     * sets the no-prize state. The boolean result is not read by handleSignData.
     */
    private boolean normalPrize(ActivityRule activityRule, LotteryInvolveResult lotteryInvolveResult, int totalDay) {
        Logger.info(TAG, "normalPrize, code: " + activityRule.getActivityCode());
        if (StringUtils.isEmpty(activityRule.getActivityCode())) {
            noPrizeBtn.setValue(null);
            return false;
        }

        Logger.info(TAG, "normalPrize, getCurrentAvailableCount: " + lotteryInvolveResult.getCurrentAvailableCount());
        if (lotteryInvolveResult.getCurrentAvailableCount() > 0) {
            hasPrizeBtn.setValue(lotteryInvolveResult.getLotteryLinkUrl());
            long now = System.currentTimeMillis();
            // When the gate refuses, the prize button is already set but the dialog and the report
            // are skipped.
            if (!SignAndPrizeUtils.checkPrizeAlertTime(now)) {
                Logger.info(TAG, "normalPrize, cur day has show prize dialog.");
                return true;
            }
            Logger.info(TAG, "normalPrize, showPrizeDialog. ");
            BaseActivity activity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
            SignAndPrizeUtils.showPrizeDialog(false, activity, "", lotteryInvolveResult.getLotteryLinkUrl());
            SignAndPrizeUtils.setPrizeAlertTime(now);

            LinkedHashMap<String, String> customParams = new LinkedHashMap<>();
            customParams.put("sign", "0");
            if (activity != null) {
                ReportEventUtil.reportEventData("APSSigninRecord", activity.getClass().getName(), null, customParams);
                Logger.info(TAG, "report sign  normalPrize");
            }

            return true;
        }
        noPrizeBtn.setValue(null);
        return true;
    }

    /**
     * Turns the response into a status string: "-1" when there is no response, the server code
     * when it is not "200", "90004" when data, fill contents or all materials are missing, and
     * "200" once a fill content with materials is found.
     */
    private Promise.Result<String> parseStaggeredRsp(Promise.Result<DistributeContentRsp> contentRsp) {
        DistributeContentRsp distributeContentRsp = PromiseUtils.getResult2(contentRsp, null);
        if (distributeContentRsp == null) {
            Logger.info(TAG, "distributeContentRsp is null.");
            return new Promise.Result<>(0, "-1");
        }
        String code = distributeContentRsp.getCode();
        Logger.info(TAG, "distributeContentRsp code is " + code);
        if (!"200".equals(code)) {
            return new Promise.Result<>(0, code);
        }

        Data data = distributeContentRsp.getData();
        if (null == data) {
            return new Promise.Result<>(0, "90004");
        }

        List<FillContent> fillContents = data.getFillContents();
        if (ArrayUtils.isNullOrEmpty(fillContents)) {
            Logger.debugObject(TAG, "fillContents is empty");
            return new Promise.Result<>(0, "90004");
        }

        // Only the first fill content with materials counts. The counter is increased once per
        // page, and addNewData runs once with the whole list and that entry's materials.
        for (FillContent fillContent : fillContents) {
            List<Material> materials = fillContent.getMaterials();
            if (!ArrayUtils.isNullOrEmpty(materials)) {
                staggeredRefreshNum.incrementAndGet();
                addNewData(fillContents, materials);
                return new Promise.Result<>(0, "200");
            }
        }
        Logger.debugObject(TAG, "materials is empty");
        return new Promise.Result<>(0, "90004");
    }

    /**
     * Returns at once. "90000" means offline, and "200" only means the request was started; the
     * real feed outcome is handled in the callback on the main thread. isLoad is true for a
     * user-triggered pull retry, which controls whether alertTip or the pull footer flags are
     * updated.
     */
    private Promise<String> refreshDataFromServer(final int refreshCode, final boolean isLoad) {
        Logger.info(TAG, "refreshDataFromServer refreshCode:" + refreshCode);
        // 网络异常
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.info(TAG, "network is not connected");
            ToastUtils.showShortToastResSafe(R.string.hw_loading_no_network);
            // On the non-load path the offline case only refreshes alertTip and leaves the current
            // page state as it is.
            if (!isLoad) {
                alertTip.setValue(LivesSpManager.getInstance().isPrizeAlertOpenTips());
            } else {
                showViewPullDataError.setValue(true);
                showViewPullDataLoad.setValue(false);
            }
            return Promise.of("90000");
        }
        // refreshCode is 7 from requestPullData, and refreshStaggeredDataFromServer resets the
        // stored feed before loading.
        refreshStaggeredDataFromServer(refreshCode, ActiveConfigCache.getInstance().getCheckInPositionId()).thenAccept(
            new ConsumerEx<String>() {
                @Override
                public void acceptMainThread(Promise.Result<String> result) {
                    // alertTip is refreshed only on the non-load path, before the result is
                    // checked, so it is set even when the feed fails.
                    if (!isLoad) {
                        alertTip.setValue(LivesSpManager.getInstance().isPrizeAlertOpenTips());
                    }
                    if (result == null) {
                        showPullDataErr();
                        return;
                    }
                    // Any status other than "200", including "90004" for an empty feed, keeps the
                    // content visible with the pull error flag set.
                    if (!StringUtils.equalsSafe(result.getResult(), "200")) {
                        showPullDataErr();
                        return;
                    }
                    showContent();
                }
            });
        return Promise.of("200");
    }

    /**
     * Returns "90000" when offline (after a toast) and "E9001" when the position id is empty, in
     * which case only the FollowedPub task runs. Otherwise it loads the next page with refreshNum
     * one above the count of pages received so far; for example, after two successful pages it
     * asks for number 3.
     */
    private Promise<String> refreshStaggeredDataByPullUp(String positionId) {
        Logger.debugObject(TAG, "refreshStaggeredDataByPullUp");
        // 网络异常
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.info(TAG, "network is not connected");
            ToastUtils.showShortToastResSafe(R.string.hw_loading_no_network);
            return Promise.of("90000");
        }
        if (StringUtils.isEmpty(positionId)) {
            Logger.debugObject(TAG, "positionId is null");
            FollowedPub.getInstance().executeTask(new FollowedPub.TaskId(true));
            return Promise.of("E9001");
        }

        return loadStaggeredDataFromServer(1, staggeredRefreshNum.get() + 1, positionId);
    }

    /**
     * Resets the page counter and the stored fill contents, so a full refresh always asks with
     * refreshNum 0 and the following addNewData stores the new batch whole.
     */
    private Promise<String> refreshStaggeredDataFromServer(final int refreshCode, String positionId) {
        Logger.debugObject(TAG, "refreshStaggeredDataFromServer");
        staggeredRefreshNum.set(0);
        mFillContents.clear();
        return loadStaggeredDataFromServer(refreshCode, staggeredRefreshNum.get(), positionId);
    }

    /**
     * 账号变更监听
     */
    private void registerAccountChange() {
        // Event 16 only raises accountLogoutEvent; reacting to the logout is left to its
        // observers.
        Dispatcher.Handler handler = new Dispatcher.Handler() {
            @Override
            public void handleEvent(final int eventID, final Object object) {
                if (eventID == 16) {
                    Logger.info(TAG, "account logout.");
                    accountLogoutEvent.setValue(null);
                }
            }
        };
        // The handler is registered in onCreate and removed in onDestroy, so events are received
        // only in between.
        onCreate(() -> Dispatcher.getInstance().registerHandler(handler, 16));
        onDestroy(() -> Dispatcher.getInstance().unregisterHandler(handler, 16));
    }

    private void requestPullData(final boolean isLoading) {
        // Only a user-triggered load switches the footer to loading and clears its error before
        // the request.
        if (isLoading) {
            showViewPullDataLoad.setValue(true);
            showViewPullDataError.setValue(false);
        }

        // The immediate result only reports whether the request started ("90000" or "200"), so it
        // is just logged here.
        refreshDataFromServer(7, isLoading).thenAccept(new Consumer<Promise.Result<String>>() {
            @Override
            public void accept(Promise.Result<String> result) {
                Logger.info(TAG, "handleSignSuccRsp, has cache refreshDataFromServer code:"
                    + PromiseUtils.getResult2(result, "-1"));
            }
        });
    }

    /**
     * Shows only the content page, which clears every error and loading flag, then publishes a
     * fresh widget wrapping the shared mFillContents list with id 3003 and the configured check-in
     * position id.
     */
    private void showContent() {
        showView(1);
        WidgetContent widgetContent = new WidgetContent();
        widgetContent.setFillContents(mFillContents);
        widgetContent.setId(3003);
        widgetContent.setPositionId(ActiveConfigCache.getInstance().getCheckInPositionId());
        widgetContent.setPrizeFlag(true);
        this.widgetContent.setValue(widgetContent);
    }

    private boolean showNetError() {
        // When offline, it shows the network error page and returns true, which stops the caller
        // from requesting.
        if (!NetworkUtils.isConnectedToNetwork()) {
            showView(2);
            return true;
        }
        return false;
    }

    private void showPullDataErr() {
        // The content page stays visible while the pull footer shows its error state instead of
        // loading.
        showView(1);
        showViewPullDataError.setValue(true);
        showViewPullDataLoad.setValue(false);
    }

    /**
     * 按位标记要显示的视图：1内容，2网络错误，4服务器错误，8加载中，0x20下拉失败，0x40账号错误
     */
    private void showView(int bit) {
        // Each call rewrites all six flags, so it replaces the whole previous state, and it always
        // resets the pull-loading flag. For example, 0x21 shows the content and the pull error
        // together, and 0x40 shows only the account error.
        Logger.info(TAG, "showView(): " + bit);
        showViewContent.setValue((bit & 1) != 0);
        showViewServerError.setValue((bit & 4) != 0);
        showViewNetworkError.setValue((bit & 2) != 0);
        showViewLoading.setValue((bit & 8) != 0);
        showViewPullDataError.setValue((bit & 0x20) != 0);
        showViewAccountError.setValue((bit & 0x40) != 0);
        showViewPullDataLoad.setValue(false);
        Logger.debugObject(TAG,
            "showView(): showViewLoading:" + showViewLoading.getValue() + ", showViewContent:"
                + showViewContent.getValue() + ", showViewNetworkError:" + showViewNetworkError.getValue()
                + ", showViewPullDataError: " + showViewPullDataError.getValue() + " ,showViewServerError: "
                + showViewServerError.getValue() + String.valueOf(showViewAccountError.getValue()));
    }

    @Override
    public void showLoading() {
        // Bit 8 shows only the loading page and hides content and all error pages.
        showView(8);
    }

    /**
     * Loading is shown only for requests that also load the feed afterwards. The local IP address
     * is sent in WiseGuardData. Every outcome goes through exactly one of handleAccountError,
     * handleSignErrorRsp or handleSignSuccRsp, each of which clears mIsRequesting.
     */
    private void signInStart(final boolean isReqCheckInByServer) {
        if (isReqCheckInByServer) {
            showLoading();
        }
        SignInTask.getInstance()
            .requestSignIn(new WiseGuardData(NetworkUtils.getLocalIpAddress(true)))
            .whenComplete(result -> {
                // "90008" is checked before the generic success test, so that code leads to the
                // account error page rather than the server error page.
                if (result != null && result.getResult() != null) {
                    String resCode = result.getResult().getCode();
                    if (TextUtils.equals(resCode, "90008")) {
                        Logger.warn(TAG, "account error");
                        handleAccountError();
                        return;
                    }
                }

                if (!PromiseUtils.isResultSuccess(result)) {
                    Logger.warn(TAG, "is not validate");
                    handleSignErrorRsp("-1");
                    return;
                }

                CheckInRsp rsp = result.getResult();
                if(rsp == null){
                    Logger.warn(TAG, "rsp is null.");
                    handleSignErrorRsp("-1");
                    return;
                }

                String prizeCode = rsp.getCode();
                // Both "200" and a code that passes isValidPrizeCode are accepted. The code is
                // passed on as prizeCode, and a valid prize code sends handleSignData into the
                // plain sign branch.
                if ((!TextUtils.equals(prizeCode, "200")) &&
                    (!SignAndPrizeUtils.isValidPrizeCode(prizeCode))) {
                    Logger.warn(TAG, "request error :" + rsp.getCode());
                    handleSignErrorRsp(rsp.getCode());
                    return;
                }
                Logger.debugObject(TAG, "handle rsp");
                handleSignSuccRsp(rsp, prizeCode, isReqCheckInByServer);
            });
    }

    /**
     * Returns true when any rule exception has totalDays equal to the current total, whatever the
     * available count, so normalPrize is then skipped. For example, totalDay 7 with exceptions for
     * 3 and 7 matches. The loop does not stop early, and several matches give the same result.
     */
    private boolean specialPrize(ActivityRule activityRule, LotteryInvolveResult lotteryInvolveResult, int totalDay) {
        List<ActivityRuleExceptions> exceptions = activityRule.getExceptions();
        Logger.info(TAG, "specialPrize, exceptions:  " + exceptions);
        if (ArrayUtils.isNullOrEmpty(exceptions)) {
            return false;
        }

        boolean curPrizeFlag = false;
        for (ActivityRuleExceptions exception : exceptions) {
            if (exception.getTotalDays() == totalDay) {
                curPrizeFlag = true;
            }
        }

        Logger.info(TAG, "specialPrize, curPrizeFlag:  " + curPrizeFlag);
        if (!curPrizeFlag) {
            return false;
        }

        Logger.info(TAG,
            "specialPrize, getCurrentAvailableCount:  " + lotteryInvolveResult.getCurrentAvailableCount());
        // A positive count sets hasPrizeBtn and may show the special dialog with the marketing
        // text; a count of 0 sets the no-prize state. Both paths still count as special.
        if (lotteryInvolveResult.getCurrentAvailableCount() > 0) {
            hasPrizeBtn.setValue(lotteryInvolveResult.getLotteryLinkUrl());
            long now = System.currentTimeMillis();
            if (!SignAndPrizeUtils.checkPrizeAlertTime(now)) {
                Logger.info(TAG, "specialPrize, cur day has show prize dialog.");
                return true;
            }
            Logger.info(TAG, "specialPrize, showPrizeDialog. ");
            BaseActivity activity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
            SignAndPrizeUtils.showPrizeDialog(true, activity, lotteryInvolveResult.getMarketingDesc(),
                lotteryInvolveResult.getLotteryLinkUrl());
            SignAndPrizeUtils.setPrizeAlertTime(now);

            LinkedHashMap<String, String> customParams = new LinkedHashMap<>();
            customParams.put("sign", "0");
            if (activity != null) {
                Logger.info(TAG, "report sign  specialPrize");
                ReportEventUtil.reportEventData("APSSigninRecord", activity.getClass().getName(), null, customParams);
            }

            return true;
        } else {
            noPrizeBtn.setValue(null);
            return true;
        }
    }

    /**
     * Uses two-thirds of the top activity's screen width minus twice prize_margin_default and one
     * prize_margin_12. For example, a 1080-pixel width gives 720 minus those margins. Multiplying
     * before dividing keeps integer rounding to one step.
     */
    public int getTipsMaxWidth() {
        BaseActivity activity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
        return ScreenUtils.getScreenWidth(activity) * 2 / 3
            - ResUtils.getDimensionPixelSize(R.dimen.prize_margin_default) * 2
            - ResUtils.getDimensionPixelSize(R.dimen.prize_margin_12);
    }

    /**
     * 加载更多
     */
    public void onLoadMore() {
        // Maps pull-up outcomes: null fires retry and refresh; "90000" (offline, already toasted)
        // fires refresh only; "200" and "90004" go to enableLoadMoreStaggered; any other code,
        // such as a server code, "-1" or "E9001", fires refresh and shows a failure toast.
        Logger.info(TAG, "onLoadMore...");
        refreshStaggeredDataByPullUp(ActiveConfigCache.getInstance().getCheckInPositionId()).thenAccept(
            new ConsumerEx<String>() {
                @Override
                public void acceptMainThread(Promise.Result<String> result) {
                    if (result == null) {
                        refreshEvent.getRetryEvent().call();
                        refreshEvent.getRefreshEvent().call();
                        return;
                    } else if (StringUtils.equalsSafe(result.getResult(), "90000")) {
                        refreshEvent.getRefreshEvent().call();
                        return;
                    }

                    if (StringUtils.equalsSafe(result.getResult(), "200") || StringUtils.equalsSafe(result.getResult(),
                        "90004")) {
                        enableLoadMoreStaggered(result);
                        return;
                    }
                    refreshEvent.getRefreshEvent().call();
                    ToastUtils.showShortToastResSafe(R.string.hw_tab_pulling_up_loading_fail);
                }
            });
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void registerNetwork() {
        // Network event 2 re-reads the rule link, then requests sign-in again only when the
        // content page is not showing, so a page that is already loaded is not reloaded.
        final Dispatcher.Handler handler = new Dispatcher.Handler() {
            @Override
            public void handleEvent(final int eventID, final Object object) {
                if (eventID == 2) {
                    Logger.info(TAG, "network connect");
                    initRuleUrl();
                    if (!showViewContent.getValue()) {
                        reqSignData(true);
                    }
                }
            }
        };

        // Like the account handler, this one only listens between onCreate and onDestroy.
        onCreate(() -> Dispatcher.getInstance().registerHandler(handler, 2));
        onDestroy(() -> Dispatcher.getInstance().unregisterHandler(handler, 2));
    }

    public void reqSignData(boolean isReqCheckInByServer) {
        // The network check comes first, so when offline the network error page is shown even if a
        // request is still running.
        if (showNetError()) {
            Logger.info(TAG, "isNetworkErr.");
            return;
        }

        // compareAndSet lets only one sign-in run at a time; the flag is cleared in
        // handleAccountError, handleSignErrorRsp and handleSignSuccRsp.
        if (!mIsRequesting.compareAndSet(false, true)) {
            Logger.info(TAG, "is requesting");
            return;
        }
        Logger.debugObject(TAG, "  signInStart");
        signInStart(isReqCheckInByServer);
    }

    public static Imp buildSignPrizeStaggeredImp(String positionId, int refreshCode, int refreshNum) {
        // The staggered feed sends no ImpEx list and no show-window model.
        return buildSignPrizeImp(positionId, refreshCode, refreshNum, null, null);
    }

    private void initRuleUrl() {
        // The rule link is shown only when the cached rule URL is non-empty; registerNetwork calls
        // this again when the network reconnects.
        showRuleUrl.setValue(StringUtils.isNotEmpty(ActiveConfigCache.getInstance().getRuleUrl()));
    }

    public SafeMutableLiveData<Void> getAccountLogoutEvent() {
        return accountLogoutEvent;
    }

    public SafeMutableLiveData<Boolean> getAlertTip() {
        return alertTip;
    }

    public SafeMutableLiveData<CheckinResult> getCheckInData() {
        return checkInData;
    }

    /**
     * Returns the live list that enableLoadMoreStaggered appends to, not a copy.
     */
    public List<WidgetContent> getContentList() {
        return contentList;
    }

    public SafeMutableLiveData<String> getHasPrizeBtn() {
        return hasPrizeBtn;
    }

    public AtomicBoolean getIsSpecialPrize() {
        return isSpecialPrize;
    }

    /**
     * Returns the live list that the refresh methods clear and addNewData fills.
     */
    public List<FillContent> getMFillContents() {
        return mFillContents;
    }

    /**
     * Callers receive the request flag itself, so changing it affects whether reqSignData will
     * start a request.
     */
    public AtomicBoolean getMIsRequesting() {
        return mIsRequesting;
    }

    public SafeMutableLiveData<Void> getNoPrizeBtn() {
        return noPrizeBtn;
    }

    public Action1<WidgetFn> getOnComponentClickEvent() {
        return onComponentClickEvent;
    }

    public LiveEvent getOnPullClickEvent() {
        return onPullClickEvent;
    }

    public LiveEvent getOnRetryClickEvent() {
        return onRetryClickEvent;
    }

    public RefreshEvent getRefreshEvent() {
        return refreshEvent;
    }

    @Override
    public LiveEvent getSetNetworkClickEvent() {
        return setNetworkClickEvent;
    }

    public SafeMutableLiveData<Boolean> getShowRuleUrl() {
        return showRuleUrl;
    }

    public SafeMutableLiveData<Boolean> getShowViewAccountError() {
        return showViewAccountError;
    }

    public SafeMutableLiveData<Boolean> getShowViewContent() {
        return showViewContent;
    }

    public SafeMutableLiveData<Boolean> getShowViewLoading() {
        return showViewLoading;
    }

    public SafeMutableLiveData<Boolean> getShowViewNetworkError() {
        return showViewNetworkError;
    }

    public SafeMutableLiveData<Boolean> getShowViewPullDataError() {
        return showViewPullDataError;
    }

    public SafeMutableLiveData<Boolean> getShowViewPullDataLoad() {
        return showViewPullDataLoad;
    }

    public SafeMutableLiveData<Boolean> getShowViewServerError() {
        return showViewServerError;
    }

    public SafeMutableLiveData<Void> getSignBtn() {
        return signBtn;
    }

    /**
     * Returns the counter itself; changing it shifts the refreshNum used by the next pull-up.
     */
    public AtomicInteger getStaggeredRefreshNum() {
        return staggeredRefreshNum;
    }

    public StartActivityEvent getStartActivityEvent() {
        return startActivityEvent;
    }

    public SafeMutableLiveData<WidgetContent> getWidgetContent() {
        return widgetContent;
    }

    public SafeMutableLiveData<List<WidgetContent>> getWidgetContentAdded() {
        return widgetContentAdded;
    }

    /**
     * startActivity 的相关事件集合
     */
    public static class StartActivityEvent {

        public final SingleLiveEvent<Void> signInEvent = new SingleLiveEvent<>();

        public final SingleLiveEvent<Void> prizeDialogEvent = new SingleLiveEvent<>();

        public final SingleLiveEvent<Void> loginEvent = new SingleLiveEvent<>();

        public final SingleLiveEvent<Void> jumpEvent = new SingleLiveEvent<>();

        /**
         * fn启动
         */
        public final FastActionLiveEvent<Fn> fnEvent = new FastActionLiveEvent<>();

        /**
         * widgetFn启动
         */
        public final FastActionLiveEvent<WidgetFn> widgetFnEvent = new FastActionLiveEvent<>();

        /**
         * onComponentClickEvent posts through this getter when a widget click has source 1002.
         */
        public FastActionLiveEvent<WidgetFn> getWidgetFnEvent() {
            return widgetFnEvent;
        }
    }
}
