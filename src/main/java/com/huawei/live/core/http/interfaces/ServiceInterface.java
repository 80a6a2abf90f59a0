/*
 * Exposes the backend requests of ServiceInterfaceApi as calls that return a Promise, plus a few
 * blocking methods that build a request object and send it with sendWithRetry. Most asynchronous
 * methods follow one of two patterns. The timed pattern creates a fresh Timer per call and hands
 * it with the timeout value 20000 to Promise.submitWithTimeout on the shared executor; the task
 * cancels that Timer once the request returns. The untimed pattern uses Promise.submit, with or
 * without the shared executor. The blocking builders (queryAwards, searchRebateGoods,
 * reportMemberCenterEvent, requestIsNewcomer, requestQuickSearch) are reused inside the
 * asynchronous wrappers, and the whole class is reached through one eagerly created singleton.
 */
package com.huawei.live.core.http.interfaces;

import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.message.ActivityFeedsRedDotRsp;
import com.huawei.live.core.http.message.AdvertRsp;
import com.huawei.live.core.http.message.ArrivalRecordRsp;
import com.huawei.live.core.http.message.AwardsReq;
import com.huawei.live.core.http.message.AwardsRsp;
import com.huawei.live.core.http.message.BaseServiceFnRsp;
import com.huawei.live.core.http.message.BatchUpdateSubpolicyReq;
import com.huawei.live.core.http.message.BatchUpdateSubpolicyRsp;
import com.huawei.live.core.http.message.CheckInReq;
import com.huawei.live.core.http.message.CheckInRsp;
import com.huawei.live.core.http.message.ConfigFileInfoRsp;
import com.huawei.live.core.http.message.CouponsReq;
import com.huawei.live.core.http.message.CouponsRsp;
import com.huawei.live.core.http.message.DeleteUserDataReq;
import com.huawei.live.core.http.message.DeskSearchRsp;
import com.huawei.live.core.http.message.DistributeContentRsp;
import com.huawei.live.core.http.message.EventReportRsp;
import com.huawei.live.core.http.message.ExpressQueryContentRsp;
import com.huawei.live.core.http.message.FenceMsgResp;
import com.huawei.live.core.http.message.GetUserHwPayRsp;
import com.huawei.live.core.http.message.GetWithdrawRsp;
import com.huawei.live.core.http.message.IfUpdateRsp;
import com.huawei.live.core.http.message.InvolveFollowMarketingRsp;
import com.huawei.live.core.http.message.IsNewcomerReq;
import com.huawei.live.core.http.message.IsNewcomerRsp;
import com.huawei.live.core.http.message.NearByDetailRsp;
import com.huawei.live.core.http.message.OrderBeanRsp;
import com.huawei.live.core.http.message.OrderGroupRsp;
import com.huawei.live.core.http.message.OrderListTabBeanRsp;
import com.huawei.live.core.http.message.PinSearchRsp;
import com.huawei.live.core.http.message.PubQueryReq;
import com.huawei.live.core.http.message.PubQueryRsp;
import com.huawei.live.core.http.message.QueryRebateInfoRsp;
import com.huawei.live.core.http.message.QuickSearchReq;
import com.huawei.live.core.http.message.RebateConfigReq;
import com.huawei.live.core.http.message.RebateConfigRsp;
import com.huawei.live.core.http.message.ReportEventLogReq;
import com.huawei.live.core.http.message.ReportEventLogRsp;
import com.huawei.live.core.http.message.ReportSignInfoRsp;
import com.huawei.live.core.http.message.RewardFollowMarketingRsp;
import com.huawei.live.core.http.message.SearchRebateGoodsReq;
import com.huawei.live.core.http.message.SearchRebateGoodsRsp;
import com.huawei.live.core.http.message.SearchReq;
import com.huawei.live.core.http.message.SearchRsp;
import com.huawei.live.core.http.message.ServerResponse;
import com.huawei.live.core.http.message.SignUrlRsp;
import com.huawei.live.core.http.message.TmsServerResponse;
import com.huawei.live.core.http.message.TokenResponse;
import com.huawei.live.core.http.message.TransactionRsp;
import com.huawei.live.core.http.message.TransitEventReportRsp;
import com.huawei.live.core.http.message.UrlDetectorReq;
import com.huawei.live.core.http.message.UrlDetectorRsp;
import com.huawei.live.core.http.message.UserReconfirmReq;
import com.huawei.live.core.http.message.UserReconfirmRsp;
import com.huawei.live.core.http.message.VerticalSearchRsp;
import com.huawei.live.core.http.message.WithdrawalRecordRsp;
import com.huawei.live.core.http.message.WordRecommendRsp;
import com.huawei.live.core.http.model.ConfigFile;
import com.huawei.live.core.http.model.LocationsConfig;
import com.huawei.live.core.http.model.PolicyListEntity;
import com.huawei.live.core.http.model.ReportEvent;
import com.huawei.live.core.http.model.SubcriptionPolicy;
import com.huawei.live.core.http.model.TransitEventReportParams;
import com.huawei.live.core.http.model.TransitMemberCenterReportParams;
import com.huawei.live.core.http.model.distribute.FeedImp;
import com.huawei.live.core.http.model.distribute.Imp;
import com.huawei.live.core.http.model.distribute.Scope;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Callable;

public final class ServiceInterface extends ServiceInterfaceApi {
    /**
     * Single shared instance, created when the class loads. getInstance returns it, so every
     * caller shares the same executor field.
     */
    public static final ServiceInterface instance = new ServiceInterface();

    /**
     * Worker pool for the timed submissions and for the untimed ones that pass it. It is a public,
     * non-final field, so any code can replace the pool for all later calls. Methods that call
     * Promise.submit without it do not use this pool.
     */
    public ThreadExecutor executor = new ThreadExecutor(3, 3, "Lives-server");

    /**
     * Body of the lambda in queryNearByDetail2. The Timer is cancelled only after the request
     * returns, so the timeout set up by submitWithTimeout stays armed for the whole request. If
     * the request throws, the exception propagates before the cancel line runs.
     */
    private NearByDetailRsp fetchNearByDetail(String token, String placeId, Timer timerRef) throws Exception {
        NearByDetailRsp rsp = queryNearByDetail(token, placeId);
        cancelTimer(timerRef);
        return rsp;
    }

    /**
     * Lambda body for checkNewcomer, with the same cancel-after-response order as
     * fetchNearByDetail.
     */
    private IsNewcomerRsp fetchIsNewcomer(String account, Timer timerRef) throws Exception {
        IsNewcomerRsp rsp = requestIsNewcomer(account);
        cancelTimer(timerRef);
        return rsp;
    }

    /**
     * Lambda body for uploadAdStatusAsync. It asks the server for the user config recommendation.
     * Only when the returned code equals "200" is the current ad status string written to local
     * storage. Because the comparison is "200".equals(...), a null code counts as a failure rather
     * than throwing. Both branches return 0, so the promise value carries no success signal; only
     * the log line differs.
     */
    private Integer uploadAdStatus(String tag, Timer timerRef) throws Exception {
        if ("200".equals(queryUserConfigRecommend().getCode())) {
            // The string is built from the local switches at this moment, after the server has
            // answered, not before the request was sent.
            String userTag = getPersonalizedAdStatus();
            LivesSpManager.getInstance().setPersonalizedAdStatus(userTag);
            Logger.info(tag, "upload Personalized Ad Status success");
        } else {
            Logger.info(tag, "upload Personalized Ad Status failed");
        }
        // Reached on both the success and the failure branch, so the timeout Timer is released
        // either way once the server has replied.
        cancelTimer(timerRef);
        return 0;
    }

    /**
     * Blocking call on the caller's thread, with no timer and no executor. The retry behaviour
     * comes entirely from sendWithRetry.
     */
    public CouponsRsp queryCoupons(final CouponsReq.Args args) {
        return this.sendWithRetry(new CouponsReq(args), CouponsRsp.class);
    }

    /**
     * Each timed method builds its own Timer because a java.util.Timer that has been cancelled
     * cannot schedule new tasks. A shared Timer would break every call after the first completion.
     */
    public Promise<TokenResponse> fetchToken(final String cpId, final String key, final String productId) {
        Timer timerRef = new Timer();
        return Promise.submitWithTimeout(new Callable<TokenResponse>() {
            @Override
            public TokenResponse call() throws Exception {
                // requestDeviceToken runs on an executor thread, so the caller never blocks on it.
                // The caller sees the result or the timeout only through the returned Promise.
                TokenResponse response = requestDeviceToken(cpId, key, productId);
                // Goes through the static helper because the anonymous Callable needs the
                // enclosing instance, ServiceInterface.this, to reach cancelTimer.
                stopTimer(ServiceInterface.this, timerRef);
                return response;
            }
        }, executor, timerRef, 20000);
    }

    /**
     * Passes all six arguments unchanged to the inherited distributeContent. The suffix 2
     * separates this Promise-returning form from that blocking method.
     */
    public Promise<DistributeContentRsp> distributeContent2(final List<Imp> imps,
                                                            final String networkType, final String adp, final String appToken,
                                                            final String taskId, final LocationsConfig locationConfig) {
        Timer timerRef = new Timer();
        return Promise.submitWithTimeout(new Callable<DistributeContentRsp>() {
            @Override
            public DistributeContentRsp call() throws Exception {
                DistributeContentRsp rsp = distributeContent(imps, networkType, adp, appToken, taskId, locationConfig);
                stopTimer(ServiceInterface.this, timerRef);
                return rsp;
            }
        }, executor, timerRef, 20000);
    }

    /**
     * Same timed pattern, written as a lambda that delegates to the private fetchNearByDetail,
     * which cancels the Timer itself.
     */
    public Promise<NearByDetailRsp> queryNearByDetail2(final String token, final String pid) {
        Timer timerRef = new Timer();
        return Promise.submitWithTimeout(() -> fetchNearByDetail(token, pid, timerRef), executor, timerRef, 20000);
    }

    // Account followed by the four ad switch flags, each written as 0 or 1.
    public String getPersonalizedAdStatus() {
        // Each switch becomes the int 1 or 0. For example, if the switches are true, false, true,
        // true and the account is "u1", the result is "u11011".
        int advertI = LivesSpManager.getInstance().isPersonalizedAdvertNotifyEnable() ? 1 : 0;
        int advertU = LivesSpManager.getInstance().isHwAdvertNotifyEnable() ? 1 : 0;
        int advertA = LivesSpManager.getInstance().isThirdAdvertNotifyEnable() ? 1 : 0;
        int advertC = LivesSpManager.getInstance().isPersonalizedSwitcherNotifyEnable() ? 1 : 0;
        // The expression starts with the account value, so evaluation runs left to right as string
        // concatenation. Each int is appended as a digit rather than added arithmetically.
        return UserInfoManager.getAccount() + advertI + advertU + advertA + advertC;
    }

    /**
     * Timed wrapper around the inherited pinSearch. The eight arguments are forwarded in the same
     * order.
     */
    public Promise<PinSearchRsp> queryPinSearch(final String channel, final int id, final long position,
                                                final int productFlag, final String appToken, final Scope scope,
                                                final String cpId, final String anotherCpId) {
        Timer timerRef = new Timer();
        return Promise.submitWithTimeout(new Callable<PinSearchRsp>() {
            @Override
            public PinSearchRsp call() throws Exception {
                PinSearchRsp rsp = pinSearch(channel, id, position, productFlag, appToken, scope, cpId, anotherCpId);
                stopTimer(ServiceInterface.this, timerRef);
                return rsp;
            }
        }, executor, timerRef, 20000);
    }

    /**
     * Builds a QuickSearchReq for cpId and lets fillImps place the search fields into the request.
     * It sends the request with retries, then stores ucsTxId on the response through setRequest,
     * so the returned object carries the transaction id it was asked for.
     */
    public DistributeContentRsp requestQuickSearch(final String imei, final long position, final int productFlag,
                                                   final String ucsTxId, final List<String> goods, final String taskId,
                                                   final String cpId) {
        QuickSearchReq quickSearchReq = new QuickSearchReq(cpId);
        quickSearchReq.fillImps(imei, position, productFlag, ucsTxId, goods, taskId);
        DistributeContentRsp distributeContentRsp = sendWithRetry(quickSearchReq, DistributeContentRsp.class);
        // Dereferences the result of sendWithRetry directly, so this line depends on sendWithRetry
        // returning a response object.
        distributeContentRsp.setRequest(ucsTxId);
        return distributeContentRsp;
    }

    /**
     * Timed wrapper over requestQuickSearch. Its channel argument is passed positionally into
     * requestQuickSearch's taskId parameter, and cpId into cpId.
     */
    public Promise<DistributeContentRsp> queryQuickSearch(final String imei, final long position, final int productFlag,
                                                          final String ucsTxId, final List<String> goods,
                                                          final String channel, final String cpId) {
        Timer timerRef = new Timer();
        return Promise.submitWithTimeout(new Callable<DistributeContentRsp>() {
            @Override
            public DistributeContentRsp call() throws Exception {
                DistributeContentRsp rsp = requestQuickSearch(imei, position, productFlag, ucsTxId, goods, channel, cpId);
                stopTimer(ServiceInterface.this, timerRef);
                return rsp;
            }
        }, executor, timerRef, 20000);
    }

    /**
     * Blocking request with an empty-argument RebateConfigReq. It is sent on the caller's thread.
     */
    public RebateConfigRsp queryRebateConfig() {
        return sendWithRetry(new RebateConfigReq(), RebateConfigRsp.class);
    }

    /**
     * Timed wrapper around reportSignInfo. pubId, time and crkey pass straight through.
     */
    public Promise<ReportSignInfoRsp> reportSignInfo2(final String pubId, final String time,
                                                      final String crkey) {
        Timer timerRef = new Timer();
        return Promise.submitWithTimeout(new Callable<ReportSignInfoRsp>() {
            @Override
            public ReportSignInfoRsp call() throws Exception {
                ReportSignInfoRsp rsp = reportSignInfo(pubId, time, crkey);
                stopTimer(ServiceInterface.this, timerRef);
                return rsp;
            }
        }, executor, timerRef, 20000);
    }

    /**
     * Blocking builder: currentPage becomes the page index, then keywords and cpId are set before
     * the request is sent with retries. No range check is applied to currentPage here.
     */
    public final SearchRebateGoodsRsp searchRebateGoods(final int currentPage, final String cpId, final String keywords) {
        SearchRebateGoodsReq searchRebateGoodsRequest = new SearchRebateGoodsReq();
        searchRebateGoodsRequest.setPageIndex(currentPage);
        searchRebateGoodsRequest.setKeywords(keywords);
        searchRebateGoodsRequest.setCpId(cpId);
        return sendWithRetry(searchRebateGoodsRequest, SearchRebateGoodsRsp.class);
    }

    /**
     * Timed wrapper that calls the blocking searchRebateGoods on the executor, so the request
     * building also happens off the caller's thread.
     */
    public Promise<SearchRebateGoodsRsp> searchRebateGoodsAsync(final int currentPage,
                                                                final String cpId, final String keywords) {
        Timer timerRef = new Timer();
        return Promise.submitWithTimeout(new Callable<SearchRebateGoodsRsp>() {
            @Override
            public SearchRebateGoodsRsp call() throws Exception {
                SearchRebateGoodsRsp rsp = searchRebateGoods(currentPage, cpId, keywords);
                stopTimer(ServiceInterface.this, timerRef);
                return rsp;
            }
        }, executor, timerRef, 20000);
    }

    /**
     * The PubQueryReq is created and filled inside the Callable, so each call builds a fresh
     * request on the executor thread. crkey is used as the whole request JSON.
     */
    public Promise<PubQueryRsp> queryPubInfo(final String crkey) {
        Timer timerRef = new Timer();
        return Promise.submitWithTimeout(new Callable<PubQueryRsp>() {
            @Override
            public PubQueryRsp call() throws Exception {
                PubQueryReq pubQueryReq = new PubQueryReq();
                pubQueryReq.setRequestJson(crkey);
                PubQueryRsp response = sendWithRetry(pubQueryReq, PubQueryRsp.class);
                stopTimer(ServiceInterface.this, timerRef);
                return response;
            }
        }, executor, timerRef, 20000);
    }

    /**
     * Timed wrapper around queryTransaction. The list of ids is forwarded as is.
     */
    public Promise<TransactionRsp> queryTransaction2(final List<Integer> transactionIds) {
        Timer timerRef = new Timer();
        return Promise.submitWithTimeout(new Callable<TransactionRsp>() {
            @Override
            public TransactionRsp call() throws Exception {
                TransactionRsp rsp = queryTransaction(transactionIds);
                stopTimer(ServiceInterface.this, timerRef);
                return rsp;
            }
        }, executor, timerRef, 20000);
    }

    /**
     * Wraps the single url in a new one-element list, because UrlDetectorReq takes a list of urls.
     * Each call checks exactly one url.
     */
    public Promise<UrlDetectorRsp> detectUrl(final String url) {
        Timer timerRef = new Timer();
        return Promise.submitWithTimeout(new Callable<UrlDetectorRsp>() {
            @Override
            public UrlDetectorRsp call() throws Exception {
                ArrayList<String> list = new ArrayList<>();
                list.add(url);
                UrlDetectorReq request = new UrlDetectorReq();
                request.setUrls(list);
                UrlDetectorRsp urlDetectorRsp = sendWithRetry(request, UrlDetectorRsp.class);
                stopTimer(ServiceInterface.this, timerRef);
                return urlDetectorRsp;
            }
        }, executor, timerRef, 20000);
    }

    /**
     * Timed wrapper around verticalSearch. It has the same parameter list and order as
     * queryPinSearch.
     */
    public Promise<VerticalSearchRsp> searchVertical(final String channel, final int id,
                                                     final long position, final int productFlag,
                                                     final String appToken, final Scope scope,
                                                     final String cpId, final String anotherCpId) {
        Timer timerRef = new Timer();
        return Promise.submitWithTimeout(new Callable<VerticalSearchRsp>() {
            @Override
            public VerticalSearchRsp call() throws Exception {
                VerticalSearchRsp rsp = verticalSearch(channel, id, position, productFlag, appToken, scope, cpId, anotherCpId);
                stopTimer(ServiceInterface.this, timerRef);
                return rsp;
            }
        }, executor, timerRef, 20000);
    }

    /**
     * Timed wrapper around queryWordRecommend with keyword, token, hash and cpId in that order.
     */
    public Promise<WordRecommendRsp> queryWordRecommend2(final String keyword, final String token,
                                                         final String hash, final String cpId) {
        Timer timerRef = new Timer();
        return Promise.submitWithTimeout(new Callable<WordRecommendRsp>() {
            @Override
            public WordRecommendRsp call() throws Exception {
                WordRecommendRsp rsp = queryWordRecommend(keyword, token, hash, cpId);
                stopTimer(ServiceInterface.this, timerRef);
                return rsp;
            }
        }, executor, timerRef, 20000);
    }

    /**
     * Blocking newcomer query for one account. checkNewcomer reuses it through fetchIsNewcomer.
     */
    public final IsNewcomerRsp requestIsNewcomer(final String account) {
        return sendWithRetry(new IsNewcomerReq(account), IsNewcomerRsp.class);
    }

    /**
     * Timed, lambda form. The Timer is created here and cancelled in fetchIsNewcomer after the
     * response arrives.
     */
    public Promise<IsNewcomerRsp> checkNewcomer(final String account) {
        Timer timerRef = new Timer();
        return Promise.submitWithTimeout(() -> fetchIsNewcomer(account, timerRef), executor, timerRef, 20000);
    }

    /**
     * Timed wrapper around distributeActivityFeeds. feedImp and imp are forwarded together in one
     * request.
     */
    public Promise<DistributeContentRsp> distributeFeed(final FeedImp feedImp,
                                                        final Imp imp, final String networkType,
                                                        final String orderMark) {
        Timer timerRef = new Timer();
        return Promise.submitWithTimeout(new Callable<DistributeContentRsp>() {
            @Override
            public DistributeContentRsp call() throws Exception {
                DistributeContentRsp rsp = distributeActivityFeeds(feedImp, imp, networkType, orderMark);
                stopTimer(ServiceInterface.this, timerRef);
                return rsp;
            }
        }, executor, timerRef, 20000);
    }

    /**
     * Reuses the event log request to carry member data. The member id goes to the event log id,
     * the member level to the event log time, the member type to the event type and the member
     * status to the extension info. Any change on either side must keep this field mapping in
     * step.
     */
    public final ReportEventLogRsp reportMemberCenterEvent(final TransitMemberCenterReportParams reportParams) {
        ReportEventLogReq eventLogRequest = new ReportEventLogReq();
        eventLogRequest.setEventLogId(reportParams.getMemberId());
        eventLogRequest.setEventLogTime(reportParams.getMemberLevel());
        eventLogRequest.setEventType(reportParams.getMemberType());
        eventLogRequest.setExtensionInfo(reportParams.getMemberStatus());
        return sendWithRetry(eventLogRequest, ReportEventLogRsp.class);
    }

    /**
     * Timed wrapper around queryActivityFeedsRedDot. isReadFlag is forwarded unchanged.
     */
    public Promise<ActivityFeedsRedDotRsp> queryActivityFeedsRedDot2(final int orderId,
                                                                     final String orderMark, final boolean isReadFlag) {
        Timer timerRef = new Timer();
        return Promise.submitWithTimeout(new Callable<ActivityFeedsRedDotRsp>() {
            @Override
            public ActivityFeedsRedDotRsp call() throws Exception {
                ActivityFeedsRedDotRsp rsp = queryActivityFeedsRedDot(orderId, orderMark, isReadFlag);
                stopTimer(ServiceInterface.this, timerRef);
                return rsp;
            }
        }, executor, timerRef, 20000);
    }

    /**
     * Timed wrapper over the blocking reportMemberCenterEvent, so the field mapping above also
     * applies here.
     */
    public Promise<ReportEventLogRsp> reportMemberCenterEventAsync(final TransitMemberCenterReportParams reportParams) {
        Timer timerRef = new Timer();
        return Promise.submitWithTimeout(new Callable<ReportEventLogRsp>() {
            @Override
            public ReportEventLogRsp call() throws Exception {
                ReportEventLogRsp response = reportMemberCenterEvent(reportParams);
                stopTimer(ServiceInterface.this, timerRef);
                return response;
            }
        }, executor, timerRef, 20000);
    }

    /**
     * Timed wrapper around involveFollowMarketing for one account.
     */
    public Promise<InvolveFollowMarketingRsp> queryInvolveFollowMarketing(final String userAccount) {
        Timer timerRef = new Timer();
        return Promise.submitWithTimeout(new Callable<InvolveFollowMarketingRsp>() {
            @Override
            public InvolveFollowMarketingRsp call() throws Exception {
                InvolveFollowMarketingRsp response = involveFollowMarketing(userAccount);
                stopTimer(ServiceInterface.this, timerRef);
                return response;
            }
        }, executor, timerRef, 20000);
    }

    /**
     * Timed wrapper around rewardFollowMarketing. The uuid is passed alongside the account.
     */
    public Promise<RewardFollowMarketingRsp> queryRewardFollowMarketing(final String userAccount, final String uuid) {
        Timer timerRef = new Timer();
        return Promise.submitWithTimeout(new Callable<RewardFollowMarketingRsp>() {
            @Override
            public RewardFollowMarketingRsp call() throws Exception {
                RewardFollowMarketingRsp response = rewardFollowMarketing(userAccount, uuid);
                stopTimer(ServiceInterface.this, timerRef);
                return response;
            }
        }, executor, timerRef, 20000);
    }

    /**
     * Shared Timer release for every timed call. A null Timer is ignored. Calling
     * java.util.Timer.cancel again on a Timer that is already cancelled has no effect, so a
     * repeated cancel is harmless. Any exception is logged instead of thrown, so a cancel problem
     * never replaces a response the task already holds.
     */
    public final void cancelTimer(Timer timerRef) {
        try {
            if (timerRef != null) {
                timerRef.cancel();
            }
        } catch (Exception e) {
            Logger.error("ServiceInterface", "timerCancel Exception \uff1a" + e.getMessage());
        }
    }

    /**
     * Blocking paged query: pageSize and page are copied into AwardsReq as given, with no bounds
     * check.
     */
    public final AwardsRsp queryAwards(final int pageSize, final int page) {
        AwardsReq req = new AwardsReq();
        req.setPageSize(pageSize);
        req.setCurrentPage(page);
        return sendWithRetry(req, AwardsRsp.class);
    }

    /**
     * When the app is not logged in, it returns an already resolved 0 without creating a Timer or
     * touching the server. Otherwise it runs uploadAdStatus under the usual timeout.
     */
    public Promise<Integer> uploadAdStatusAsync(final String tag) {
        if (!HmsManager.isAppLogin()) {
            return Promise.resolve(0);
        }
        Timer timerRef = new Timer();
        return Promise.submitWithTimeout(() -> uploadAdStatus(tag, timerRef), executor, timerRef, 20000);
    }

    /**
     * Timed wrapper over the blocking queryAwards. currentPage fills its page parameter.
     */
    public Promise<AwardsRsp> queryAwardsAsync(final int pageSize, final int currentPage) {
        Timer timerRef = new Timer();
        return Promise.submitWithTimeout(new Callable<AwardsRsp>() {
            @Override
            public AwardsRsp call() throws Exception {
                AwardsRsp response = queryAwards(pageSize, currentPage);
                stopTimer(ServiceInterface.this, timerRef);
                return response;
            }
        }, executor, timerRef, 20000);
    }

    /**
     * Builds a CheckInReq carrying only the ip and sends it with retries inside the timed task.
     */
    public Promise<CheckInRsp> checkIn(final String ip) {
        Timer timerRef = new Timer();
        return Promise.submitWithTimeout(new Callable<CheckInRsp>() {
            @Override
            public CheckInRsp call() throws Exception {
                CheckInReq request = new CheckInReq();
                request.setIp(ip);
                CheckInRsp response = sendWithRetry(request, CheckInRsp.class);
                stopTimer(ServiceInterface.this, timerRef);
                return response;
            }
        }, executor, timerRef, 20000);
    }

    /**
     * Static accessor for the singleton, so callers never construct their own instance or
     * executor.
     */
    public static ServiceInterface getInstance() {
        return instance;
    }

    /**
     * Private forwarder that gives fetchHwPay's lambda a method declaring throws Exception.
     */
    private GetUserHwPayRsp loadHwPay() throws Exception {
        return queryUserHwPay();
    }

    /**
     * Private forwarder used by fetchWithdraw's lambda. sign is passed through to withdraw.
     */
    private GetWithdrawRsp queryWithdraw(int sign) throws Exception {
        return withdraw(sign);
    }

    /**
     * Static bridge used by the anonymous Callables to reach the instance method cancelTimer
     * through ServiceInterface.this.
     */
    public static void stopTimer(ServiceInterface serviceInterface, Timer timerRef) {
        serviceInterface.cancelTimer(timerRef);
    }

    /**
     * Static forwarder: the receiver is passed explicitly and the call goes to the instance method
     * with the same arguments.
     */
    public static AwardsRsp queryAwardsFor(ServiceInterface serviceInterface, int pageSize, int page) {
        return serviceInterface.queryAwards(pageSize, page);
    }

    /**
     * Static forwarder to searchRebateGoods with the arguments in the same order.
     */
    public static SearchRebateGoodsRsp searchRebateGoodsFor(ServiceInterface serviceInterface, int currentPage,
                                                            String cpId, String keywords) {
        return serviceInterface.searchRebateGoods(currentPage, cpId, keywords);
    }

    /**
     * Static forwarder to reportMemberCenterEvent, so it uses the same field mapping.
     */
    public static ReportEventLogRsp reportMemberCenterEventFor(ServiceInterface serviceInterface,
                                                               TransitMemberCenterReportParams reportParams) {
        return serviceInterface.reportMemberCenterEvent(reportParams);
    }

    /**
     * Starts the untimed group: no Timer and no timeout value are given to Promise.submit, so
     * these calls run only on the shared executor.
     */
    public Promise<DeskSearchRsp> queryDeskSearch2(final String keyword) {
        return Promise.submit(new Callable<DeskSearchRsp>() {
            @Override
            public DeskSearchRsp call() throws Exception {
                return queryDeskSearch(keyword);
            }
        }, executor);
    }

    /**
     * Untimed, on the shared executor. tag is forwarded to queryExpressContent.
     */
    public Promise<ExpressQueryContentRsp> queryExpressContent2(final String tag) {
        return Promise.submit(new Callable<ExpressQueryContentRsp>() {
            @Override
            public ExpressQueryContentRsp call() throws Exception {
                return queryExpressContent(tag);
            }
        }, executor);
    }

    /**
     * Untimed, on the shared executor. tag is forwarded to queryFenceMsg.
     */
    public Promise<FenceMsgResp> queryFenceMsg2(final String tag) {
        return Promise.submit(new Callable<FenceMsgResp>() {
            @Override
            public FenceMsgResp call() throws Exception {
                return queryFenceMsg(tag);
            }
        }, executor);
    }

    /**
     * Untimed, on the shared executor. tag is forwarded to queryOrderListTab.
     */
    public Promise<OrderListTabBeanRsp> queryOrderListTab2(final String tag) {
        return Promise.submit(new Callable<OrderListTabBeanRsp>() {
            @Override
            public OrderListTabBeanRsp call() throws Exception {
                return queryOrderListTab(tag);
            }
        }, executor);
    }

    /**
     * Untimed, on the shared executor. It delegates to checkUpdate under a query-style name.
     */
    public Promise<IfUpdateRsp> queryIfUpdate(final String tag) {
        return Promise.submit(new Callable<IfUpdateRsp>() {
            @Override
            public IfUpdateRsp call() throws Exception {
                return checkUpdate(tag);
            }
        }, executor);
    }

    /**
     * Untimed, on the shared executor. tag is forwarded to queryOrderGroup.
     */
    public Promise<OrderGroupRsp> queryOrderGroup2(final String tag) {
        return Promise.submit(new Callable<OrderGroupRsp>() {
            @Override
            public OrderGroupRsp call() throws Exception {
                return queryOrderGroup(tag);
            }
        }, executor);
    }

    /**
     * Untimed, on the shared executor. tag and element are forwarded to queryOrderBean.
     */
    public Promise<OrderBeanRsp> queryOrderBean2(final String tag, final String element) {
        return Promise.submit(new Callable<OrderBeanRsp>() {
            @Override
            public OrderBeanRsp call() throws Exception {
                return queryOrderBean(tag, element);
            }
        }, executor);
    }

    /**
     * Untimed, on the shared executor. Despite its name it delegates to uploadPushToken, passing
     * tag and bool through.
     */
    public Promise<ServerResponse> queryServerResponse(final String tag, final boolean bool) {
        return Promise.submit(new Callable<ServerResponse>() {
            @Override
            public ServerResponse call() throws Exception {
                return uploadPushToken(tag, bool);
            }
        }, executor);
    }

    /**
     * Uses the form of Promise.submit without the executor argument, so this task does not run on
     * the shared pool.
     */
    public Promise<QueryRebateInfoRsp> queryRebateInfo2() {
        return Promise.submit(new Callable<QueryRebateInfoRsp>() {
            @Override
            public QueryRebateInfoRsp call() throws Exception {
                return queryRebateInfo();
            }
        });
    }

    /**
     * Untimed, on the shared executor. The caller-built SearchReq is passed through unchanged.
     */
    public Promise<SearchRsp> search2(final SearchReq request) {
        return Promise.submit(new Callable<SearchRsp>() {
            @Override
            public SearchRsp call() throws Exception {
                return search(request);
            }
        }, executor);
    }

    /**
     * Untimed, on the shared executor. It delegates to signUrl with tag, cmd and others in that
     * order.
     */
    public Promise<SignUrlRsp> querySignUrl(final String tag, final String cmd, final String others) {
        return Promise.submit(new Callable<SignUrlRsp>() {
            @Override
            public SignUrlRsp call() throws Exception {
                return signUrl(tag, cmd, others);
            }
        }, executor);
    }

    /**
     * Lambda form without an executor argument. The work is delegated to loadHwPay.
     */
    public Promise<GetUserHwPayRsp> fetchHwPay() {
        return Promise.submit(() -> loadHwPay());
    }

    /**
     * Builds a UserReconfirmReq holding only pubId and sends it with retries. It uses the submit
     * form without the shared executor.
     */
    public Promise<UserReconfirmRsp> reconfirmUser(final String pubId) {
        return Promise.submit(new Callable<UserReconfirmRsp>() {
            @Override
            public UserReconfirmRsp call() throws Exception {
                UserReconfirmReq body = new UserReconfirmReq();
                body.setPubId(pubId);
                return sendWithRetry(body, UserReconfirmRsp.class);
            }
        });
    }

    /**
     * Untimed and submitted without the shared executor. sign and type are forwarded unchanged.
     */
    public Promise<WithdrawalRecordRsp> queryWithdrawalRecords(final int sign, final int type) {
        return Promise.submit(new Callable<WithdrawalRecordRsp>() {
            @Override
            public WithdrawalRecordRsp call() throws Exception {
                return queryWithdrawalRecord(sign, type);
            }
        });
    }

    /**
     * Lambda form without an executor argument. The work is delegated to queryWithdraw.
     */
    public Promise<GetWithdrawRsp> fetchWithdraw(int sign) {
        return Promise.submit(() -> queryWithdraw(sign));
    }

    /**
     * Untimed, on the shared executor. The event list and the four string arguments go straight to
     * reportEvent.
     */
    public Promise<EventReportRsp> reportEvents(final List<ReportEvent> events, final String token,
                                                final String cpId, final String another, final String anotherCpId) {
        return Promise.submit(new Callable<EventReportRsp>() {
            @Override
            public EventReportRsp call() throws Exception {
                return reportEvent(events, token, cpId, another, anotherCpId);
            }
        }, executor);
    }

    /**
     * Untimed, on the shared executor. params are forwarded to reportTransitEvent.
     */
    public Promise<TransitEventReportRsp> reportTransitEvent2(final TransitEventReportParams params) {
        return Promise.submit(new Callable<TransitEventReportRsp>() {
            @Override
            public TransitEventReportRsp call() throws Exception {
                return reportTransitEvent(params);
            }
        }, executor);
    }

    /**
     * Builds a batch request holding exactly one policy entry: pubId is paired with a
     * SubcriptionPolicy whose reconfirm notice flag is set to flag. It is submitted without the
     * shared executor.
     */
    public Promise<BatchUpdateSubpolicyRsp> batchUpdateSubpolicy(final String pubId, final int flag) {
        return Promise.submit(new Callable<BatchUpdateSubpolicyRsp>() {
            @Override
            public BatchUpdateSubpolicyRsp call() throws Exception {
                BatchUpdateSubpolicyReq body = new BatchUpdateSubpolicyReq();
                List<PolicyListEntity> policyList = new ArrayList<>();
                PolicyListEntity entity = new PolicyListEntity();
                SubcriptionPolicy policy = new SubcriptionPolicy();
                policy.setReconfirmNoticeFlag(flag);
                entity.setPubId(pubId);
                entity.setPolicy(policy);
                policyList.add(entity);
                body.setPolicyList(policyList);
                return sendWithRetry(body, BatchUpdateSubpolicyRsp.class);
            }
        });
    }

    /**
     * Sends a DeleteUserDataReq holding only userId and reads the reply as a plain ServerResponse.
     * It is submitted without the shared executor.
     */
    public Promise<ServerResponse> deleteUserData(final String userId) {
        return Promise.submit(new Callable<ServerResponse>() {
            @Override
            public ServerResponse call() throws Exception {
                DeleteUserDataReq body = new DeleteUserDataReq();
                body.setUserId(userId);
                return sendWithRetry(body, ServerResponse.class);
            }
        });
    }

    /**
     * Untimed, on the shared executor. channel and posId are forwarded to queryAdvert.
     */
    public Promise<AdvertRsp> queryAdvert2(final String channel, final int posId) {
        return Promise.submit(new Callable<AdvertRsp>() {
            @Override
            public AdvertRsp call() throws Exception {
                return queryAdvert(channel, posId);
            }
        }, executor);
    }

    /**
     * Untimed, on the shared executor. It delegates to signAgreement, passing body and enable
     * through.
     */
    public Promise<TmsServerResponse> queryTms(final String body, final boolean enable) {
        return Promise.submit(new Callable<TmsServerResponse>() {
            @Override
            public TmsServerResponse call() throws Exception {
                return signAgreement(body, enable);
            }
        }, executor);
    }

    /**
     * Untimed and submitted without the shared executor. sign and type are forwarded to
     * queryArrivalRecord.
     */
    public Promise<ArrivalRecordRsp> queryArrivalRecord2(final int sign, final int type) {
        return Promise.submit(new Callable<ArrivalRecordRsp>() {
            @Override
            public ArrivalRecordRsp call() throws Exception {
                return queryArrivalRecord(sign, type);
            }
        });
    }

    /**
     * Untimed, on the shared executor. channel and type are forwarded to queryBaseServiceFn.
     */
    public Promise<BaseServiceFnRsp> queryBaseServiceFn2(final String channel, final String type) {
        return Promise.submit(new Callable<BaseServiceFnRsp>() {
            @Override
            public BaseServiceFnRsp call() throws Exception {
                return queryBaseServiceFn(channel, type);
            }
        }, executor);
    }

    /**
     * Untimed, on the shared executor. The ConfigFile list, named channel here, is forwarded to
     * queryConfigFileInfo.
     */
    public Promise<ConfigFileInfoRsp> queryConfigFileInfo2(final List<ConfigFile> channel) {
        return Promise.submit(new Callable<ConfigFileInfoRsp>() {
            @Override
            public ConfigFileInfoRsp call() throws Exception {
                return queryConfigFileInfo(channel);
            }
        }, executor);
    }
}
