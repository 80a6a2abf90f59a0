/*
 * Builds one typed request per server call, fills it from the arguments, stored user settings or
 * current location, and hands it with the expected response class to sendWithRetry. Most methods
 * return that result as is. distributeContent and distributeActivityFeeds attach a caller value to
 * the result, and the latter also rebuilds the result into a DistributeContentRsp. The overridden
 * preHandleResponse is the hook that BaseServiceInterfaceSession.doRequest calls after each first
 * response. For device-token requests it clears the transaction cache on code 110005. On 401 it
 * clears the token cache, but only while the shared static tokenRefreshing flag is false.
 */
package com.huawei.live.core.http.interfaces;

import android.util.Log;

import com.huawei.live.core.CoreProxy;
import com.huawei.live.core.cache.TokenCache;
import com.huawei.live.core.cache.TransactionCache;
import com.huawei.live.core.grs.GrsUrls;
import com.huawei.live.core.http.message.ActivityFeedsRedDotReq;
import com.huawei.live.core.http.message.ActivityFeedsRedDotRsp;
import com.huawei.live.core.http.message.ActivityFeedsReq;
import com.huawei.live.core.http.message.ActivityFeedsRsp;
import com.huawei.live.core.http.message.AdvertReq;
import com.huawei.live.core.http.message.AdvertRsp;
import com.huawei.live.core.http.message.AgreementRecordReq;
import com.huawei.live.core.http.message.AgreementRecordRsp;
import com.huawei.live.core.http.message.AgreementSignReq;
import com.huawei.live.core.http.message.AgreementVersionReq;
import com.huawei.live.core.http.message.AgreementVersionRsp;
import com.huawei.live.core.http.message.ArrivalRecordReq;
import com.huawei.live.core.http.message.ArrivalRecordRsp;
import com.huawei.live.core.http.message.BaseContentReq;
import com.huawei.live.core.http.message.BaseContentRsp;
import com.huawei.live.core.http.message.BaseServiceFnReq;
import com.huawei.live.core.http.message.BaseServiceFnRsp;
import com.huawei.live.core.http.message.CoLoginReq;
import com.huawei.live.core.http.message.CoLoginRsp;
import com.huawei.live.core.http.message.CommomConfigReq;
import com.huawei.live.core.http.message.CommonConfigRsp;
import com.huawei.live.core.http.message.ConfigFileInfoReq;
import com.huawei.live.core.http.message.ConfigFileInfoRsp;
import com.huawei.live.core.http.message.DeskSearchReq;
import com.huawei.live.core.http.message.DeskSearchRsp;
import com.huawei.live.core.http.message.DistributeContentReq;
import com.huawei.live.core.http.message.DistributeContentRsp;
import com.huawei.live.core.http.message.EventReportReq;
import com.huawei.live.core.http.message.EventReportRsp;
import com.huawei.live.core.http.message.ExpressQueryContentReq;
import com.huawei.live.core.http.message.ExpressQueryContentRsp;
import com.huawei.live.core.http.message.FaqReq;
import com.huawei.live.core.http.message.FaqRsp;
import com.huawei.live.core.http.message.FenceMsgReq;
import com.huawei.live.core.http.message.FenceMsgResp;
import com.huawei.live.core.http.message.GetSessionKeyReq;
import com.huawei.live.core.http.message.GetSessionKeyRsp;
import com.huawei.live.core.http.message.GetUserHwPayReq;
import com.huawei.live.core.http.message.GetUserHwPayRsp;
import com.huawei.live.core.http.message.GetWithdrawRsp;
import com.huawei.live.core.http.message.HotSearchReq;
import com.huawei.live.core.http.message.HotSearchRsp;
import com.huawei.live.core.http.message.IfUpdateReq;
import com.huawei.live.core.http.message.IfUpdateRsp;
import com.huawei.live.core.http.message.InvolveFollowMarketingReq;
import com.huawei.live.core.http.message.InvolveFollowMarketingRsp;
import com.huawei.live.core.http.message.LoginOffReq;
import com.huawei.live.core.http.message.NearByDetailReq;
import com.huawei.live.core.http.message.NearByDetailRsp;
import com.huawei.live.core.http.message.OrderBeanReq;
import com.huawei.live.core.http.message.OrderBeanRsp;
import com.huawei.live.core.http.message.OrderGroupReq;
import com.huawei.live.core.http.message.OrderGroupRsp;
import com.huawei.live.core.http.message.OrderListTabBeanReq;
import com.huawei.live.core.http.message.OrderListTabBeanRsp;
import com.huawei.live.core.http.message.PinSearchReq;
import com.huawei.live.core.http.message.PinSearchRsp;
import com.huawei.live.core.http.message.PushTokenUploadReq;
import com.huawei.live.core.http.message.QueryRebateInfoReq;
import com.huawei.live.core.http.message.QueryRebateInfoRsp;
import com.huawei.live.core.http.message.RefreshTokenReq;
import com.huawei.live.core.http.message.RefreshTokenRsp;
import com.huawei.live.core.http.message.ReportSignInfoReq;
import com.huawei.live.core.http.message.ReportSignInfoRsp;
import com.huawei.live.core.http.message.ReverseGeoCodeReq;
import com.huawei.live.core.http.message.ReverseGeoCodeRsp;
import com.huawei.live.core.http.message.RewardFollowMarketingReq;
import com.huawei.live.core.http.message.RewardFollowMarketingRsp;
import com.huawei.live.core.http.message.SearchReq;
import com.huawei.live.core.http.message.SearchRsp;
import com.huawei.live.core.http.message.ServerRequest;
import com.huawei.live.core.http.message.ServerResponse;
import com.huawei.live.core.http.message.SignUrlReq;
import com.huawei.live.core.http.message.SignUrlRsp;
import com.huawei.live.core.http.message.TmsServerResponse;
import com.huawei.live.core.http.message.TokenRequest;
import com.huawei.live.core.http.message.TokenResponse;
import com.huawei.live.core.http.message.TransactionReq;
import com.huawei.live.core.http.message.TransactionRsp;
import com.huawei.live.core.http.message.TransitEventReportReq;
import com.huawei.live.core.http.message.TransitEventReportRsp;
import com.huawei.live.core.http.message.UserConfigRecommendReq;
import com.huawei.live.core.http.message.VerticalSearchReq;
import com.huawei.live.core.http.message.VerticalSearchRsp;
import com.huawei.live.core.http.message.WidgetContentReq;
import com.huawei.live.core.http.message.WidgetContentRsp;
import com.huawei.live.core.http.message.WithdrawReq;
import com.huawei.live.core.http.message.WithdrawalRecordReq;
import com.huawei.live.core.http.message.WithdrawalRecordRsp;
import com.huawei.live.core.http.message.WordRecommendReq;
import com.huawei.live.core.http.message.WordRecommendRsp;
import com.huawei.live.core.http.model.ConfigFile;
import com.huawei.live.core.http.model.LocationsConfig;
import com.huawei.live.core.http.model.ReportEvent;
import com.huawei.live.core.http.model.TransitEventReportParams;
import com.huawei.live.core.http.model.distribute.Data;
import com.huawei.live.core.http.model.distribute.FeedImp;
import com.huawei.live.core.http.model.distribute.FillContent;
import com.huawei.live.core.http.model.distribute.Imp;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.http.model.distribute.Scope;
import com.huawei.live.core.http.model.rebate.PageRequest;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求数据操作
 *
 */
class ServiceInterfaceApi extends BaseServiceInterfaceSession {
    private static final String TAG = "ServiceInterfaceApi";

    /**
     * Shared by every instance and thread. preHandleResponse sets it to true on a 401, and while
     * it stays true, further 401 responses leave TokenCache alone. It is volatile so that reads
     * made without the class lock see the latest write.
     */
    public static volatile boolean tokenRefreshing = false;

    public ServiceInterfaceApi() {
    }

    public SearchRsp search(SearchReq req) {
        return sendWithRetry(req, SearchRsp.class);
    }

    /**
     * Same as getWidgetContentWithConfig with a null user location.
     */
    public WidgetContentRsp getWidgetContent(String tabType, int refreshNum, long paramTime, String appContextMap) {
        return getWidgetContentWithConfig(tabType, refreshNum, null, paramTime, appContextMap);
    }

    /**
     * appContextMap is stored as the tab id, and paramTime goes to the request constructor.
     * userLocation may be null, as getWidgetContent passes it.
     */
    public WidgetContentRsp getWidgetContentWithConfig(String tabType, int refreshNum, LocationsConfig userLocation,
            long paramTime, String appContextMap) {
        WidgetContentReq widgetContentReq = new WidgetContentReq(paramTime);
        Log.d(TAG, "getWidgetContent ");
        widgetContentReq.setTabType(tabType);
        widgetContentReq.setTabId(appContextMap);
        widgetContentReq.setRefreshNum(refreshNum);
        widgetContentReq.setUserLocation(userLocation);
        return sendWithRetry(widgetContentReq, WidgetContentRsp.class);
    }

    /**
     * deviceId is sent as the push token and isOpen as the bind flag.
     */
    public ServerResponse uploadPushToken(String deviceId, boolean isOpen) {
        PushTokenUploadReq req = new PushTokenUploadReq();
        req.setPushToken(deviceId);
        req.setBindFlag(isOpen);
        return sendWithRetry(req, ServerResponse.class);
    }

    public ServerResponse queryUserConfigRecommend() {
        // The decrypted user id is read from LivesSpManager when the request is built, so it
        // reflects whatever is stored at that moment.
        String userID = LivesSpManager.getInstance().getDecryptedHbId();
        UserConfigRecommendReq userConfigRecommendReq = new UserConfigRecommendReq(userID);
        return sendWithRetry(userConfigRecommendReq, ServerResponse.class);
    }

    public QueryRebateInfoRsp queryRebateInfo() {
        QueryRebateInfoReq req = new QueryRebateInfoReq();
        return sendWithRetry(req, QueryRebateInfoRsp.class);
    }

    /**
     * pageNumber becomes the current page and pageSize the page size; for example, (20, 2) asks
     * for page 2 with 20 entries. No range check is done here.
     */
    public WithdrawalRecordRsp queryWithdrawalRecord(int pageSize, int pageNumber) {
        WithdrawalRecordReq req = new WithdrawalRecordReq();
        PageRequest pageRequest = new PageRequest();
        pageRequest.setCurrentPage(pageNumber);
        pageRequest.setPageSize(pageSize);
        req.setPageRequest(pageRequest);
        return sendWithRetry(req, WithdrawalRecordRsp.class);
    }

    /**
     * value is sent as the amount unchanged, with no check on sign or size.
     */
    public GetWithdrawRsp withdraw(int value) {
        WithdrawReq req = new WithdrawReq();
        req.setAmount(value);
        return sendWithRetry(req, GetWithdrawRsp.class);
    }

    /**
     * Same paging shape as queryWithdrawalRecord: pageNumber fills the current page and pageSize
     * the size.
     */
    public ArrivalRecordRsp queryArrivalRecord(int pageSize, int pageNumber) {
        ArrivalRecordReq req = new ArrivalRecordReq();
        PageRequest pageRequest = new PageRequest();
        pageRequest.setCurrentPage(pageNumber);
        pageRequest.setPageSize(pageSize);
        req.setPageRequest(pageRequest);
        return sendWithRetry(req, ArrivalRecordRsp.class);
    }

    /**
     * types is sent as the nonce type list as given, including null or empty.
     */
    public TransactionRsp queryTransaction(List<Integer> types) {
        TransactionReq transactionReq = new TransactionReq();
        transactionReq.setNonceTypes(types);
        return sendWithRetry(transactionReq, TransactionRsp.class);
    }

    /**
     * Copies each params value into the request field named by its setter. The setter, not the
     * getter's name, decides which request field receives a value, so check both sides before
     * changing a pair. The events list and its tag are sent as the event list and event category.
     */
    public TransitEventReportRsp reportTransitEvent(final TransitEventReportParams transactionReq) {
        Logger.debugObject(TAG, " start batchTransitEvent");
        TransitEventReportReq req = new TransitEventReportReq();
        req.setEvents(transactionReq.getEvents());
        req.setEventCategory(transactionReq.getEventTag());
        req.setAppCode(transactionReq.getSessionId());
        req.setUdid(transactionReq.getPageName());
        req.setHbid(transactionReq.getUserId());
        req.setModel(transactionReq.getContentId());
        req.setAppVersion(transactionReq.getPosition());
        req.setRomVer(transactionReq.getSource());
        req.setEmuiVer(transactionReq.getExtra());
        req.setReportTime(transactionReq.getTabId());
        req.setRid(transactionReq.getResultCode());
        req.setAccountBrandId(transactionReq.getActionType());
        req.setDeviceBrandId(transactionReq.getReason());
        req.setAppBrandId(transactionReq.getActionResult());
        req.setHarmonyosVersion(transactionReq.getStartTime());
        req.setDeviceToken(transactionReq.getAppVersion());
        req.setTrId(transactionReq.getDeviceId());
        return sendWithRetry(req, TransitEventReportRsp.class);
    }

    public GetUserHwPayRsp queryUserHwPay() {
        return sendWithRetry(new GetUserHwPayReq(), GetUserHwPayRsp.class);
    }

    /**
     * searchFrom goes to the constructor and impExFrom to setImpExFrom. The remaining arguments
     * form the single impression entry added by addImp.
     */
    public PinSearchRsp pinSearch(String impId, int requireImpCount, long begTime, int contentType, String expireTime,
            Scope scope, String searchFrom, String impExFrom) {
        PinSearchReq req = new PinSearchReq(searchFrom);
        req.setImpExFrom(impExFrom);
        req.addImp(impId, requireImpCount, begTime, contentType, expireTime, scope);
        return sendWithRetry(req, PinSearchRsp.class);
    }

    /**
     * Here impExFrom is passed to setSearchFrom after the constructor has taken searchFrom. The
     * other arguments form one impression entry, as in pinSearch.
     */
    public VerticalSearchRsp verticalSearch(String impId, int requireImpCount, long begTime, int contentType,
            String expireTime, Scope scope, String searchFrom, String impExFrom) {
        VerticalSearchReq req = new VerticalSearchReq(searchFrom);
        req.setSearchFrom(impExFrom);
        req.addImp(impId, requireImpCount, begTime, contentType, expireTime, scope);
        return sendWithRetry(req, VerticalSearchRsp.class);
    }

    /**
     * cert fills the public key field and accessToken the TrId field.
     */
    public ReportSignInfoRsp reportSignInfo(String signInfo, String cert, String accessToken) {
        ReportSignInfoReq req = new ReportSignInfoReq();
        req.setSignInfo(signInfo);
        req.setPublicKey(cert);
        req.setTrId(accessToken);
        return sendWithRetry(req, ReportSignInfoRsp.class);
    }

    /**
     * Same argument shape as getSessionKey: type is the app type sent alongside the account and
     * session token.
     */
    public RefreshTokenRsp refreshToken(String account, int type, String sessionToken) {
        RefreshTokenReq refreshTokenReq = new RefreshTokenReq();
        refreshTokenReq.setAccount(account);
        refreshTokenReq.setAppType(type);
        refreshTokenReq.setSessionToken(sessionToken);
        return sendWithRetry(refreshTokenReq, RefreshTokenRsp.class);
    }

    /**
     * Being static synchronized, this locks ServiceInterfaceApi.class, the same monitor that
     * preHandleResponse holds. Called from inside that block, it re-enters the lock instead of
     * waiting.
     */
    public static synchronized void setTokenRefreshing(boolean tokenRefreshing) {
        ServiceInterfaceApi.tokenRefreshing = tokenRefreshing;
    }

    public RewardFollowMarketingRsp rewardFollowMarketing(String pubId, String marketingId) {
        RewardFollowMarketingReq rewardfollowMarketingReq = new RewardFollowMarketingReq();
        rewardfollowMarketingReq.setPubId(pubId);
        rewardfollowMarketingReq.setMarketingId(marketingId);
        return sendWithRetry(rewardfollowMarketingReq, RewardFollowMarketingRsp.class);
    }

    public InvolveFollowMarketingRsp involveFollowMarketing(String pubId) {
        InvolveFollowMarketingReq involveFollowMarketingReq = new InvolveFollowMarketingReq();
        involveFollowMarketingReq.setPubId(pubId);
        return sendWithRetry(involveFollowMarketingReq, InvolveFollowMarketingRsp.class);
    }

    /**
     * Latitude, longitude and region come from CoreProxy at call time. The coordinates are
     * converted with String.valueOf, and the region is sent as the city ids.
     */
    public DeskSearchRsp queryDeskSearch(String name) {
        DeskSearchReq deskS = new DeskSearchReq();
        deskS.setWd(name);
        deskS.setLat(String.valueOf(CoreProxy.getInstance().getLat2()));
        deskS.setLng(String.valueOf(CoreProxy.getInstance().getLng2()));
        deskS.setCityIds(CoreProxy.getInstance().getRegion());
        return sendWithRetry(deskS, DeskSearchRsp.class);
    }

    public FenceMsgResp queryFenceMsg(String id) {
        FenceMsgReq fenceMsgS = new FenceMsgReq();
        fenceMsgS.setFenceId(id);
        // The third party advert flag mirrors the user's notification setting in LivesSpManager
        // when the request is built.
        fenceMsgS.setThirdAdFlag(LivesSpManager.getInstance().isThirdAdvertNotifyEnable());
        return sendWithRetry(fenceMsgS, FenceMsgResp.class);
    }

    public WordRecommendRsp queryWordRecommend(String lat, String lng, String id, String googlePlayId) {
        // googlePlayId goes to the constructor, lat fills the position id, and lng together with
        // id go to setGeo.
        WordRecommendReq wordM = new WordRecommendReq(googlePlayId);
        wordM.setPositionId(lat);
        wordM.setGeo(lng, id);
        return sendWithRetry(wordM, WordRecommendRsp.class);
    }

    public BaseContentRsp queryBaseContent(String lat) {
        // lat is the constructor's only argument; nothing else is set before sending.
        BaseContentReq baseContentReq = new BaseContentReq(lat);
        return sendWithRetry(baseContentReq, BaseContentRsp.class);
    }

    public HotSearchRsp queryHotSearch() {
        HotSearchReq hotSearchReq = new HotSearchReq();
        return sendWithRetry(hotSearchReq, HotSearchRsp.class);
    }

    public BaseServiceFnRsp queryBaseServiceFn(String lat, String levelKey) {
        // lat goes to the constructor and levelKey is stored as the source.
        BaseServiceFnReq baseServiceFnReq = new BaseServiceFnReq(lat);
        baseServiceFnReq.setSource(levelKey);
        return sendWithRetry(baseServiceFnReq, BaseServiceFnRsp.class);
    }

    /**
     * lat is the URL to sign, longitude its source and type the device id.
     */
    public SignUrlRsp signUrl(String lat, String longitude, String type) {
        SignUrlReq signUrlReq = new SignUrlReq();
        signUrlReq.setUrl(lat);
        signUrlReq.setUrlSource(longitude);
        signUrlReq.setDeviceId(type);
        return sendWithRetry(signUrlReq, SignUrlRsp.class);
    }

    /**
     * appId fills the client sign, udid the package name and sign the tracking id.
     */
    public TokenResponse requestDeviceToken(String appId, String udid, String sign) {
        TokenRequest tokenRequest = new TokenRequest();
        tokenRequest.setClientSign(appId);
        tokenRequest.setPackageName(udid);
        tokenRequest.setTrackingId(sign);
        return sendWithRetry(tokenRequest, TokenResponse.class);
    }

    public DistributeContentRsp distributeContent(List<Imp> outImpressions, String lat, String lng, String outRequest,
            String outFrom, LocationsConfig outLocation) {
        // outFrom goes to the constructor, lat and lng to the geo field, and outLocation may be
        // null.
        DistributeContentReq distributeContentReq = new DistributeContentReq(outFrom);
        distributeContentReq.setGeo(lat, lng);
        distributeContentReq.setImps(outImpressions);
        distributeContentReq.setLocation(outLocation);
        DistributeContentRsp distributeContentRsp = sendWithRetry(distributeContentReq, DistributeContentRsp.class);
        // outRequest is never sent. It is set on the response afterwards, and only when a response
        // object came back; a null result stays null.
        if (distributeContentRsp != null) {
            distributeContentRsp.setRequest(outRequest);
        }
        return distributeContentRsp;
    }

    /**
     * Sends a feed impression and a recommendation impression together, then rebuilds the answer
     * in the shape that distributeContent returns, so callers can treat both alike.
     */
    public DistributeContentRsp distributeActivityFeeds(FeedImp feedImp, Imp planImpressions, String actFromPos,
            String feedSource) {
        ActivityFeedsReq req = new ActivityFeedsReq(feedSource);
        req.setFeedImp(feedImp);
        req.setRecImp(planImpressions);
        ActivityFeedsRsp rsp = sendWithRetry(req, ActivityFeedsRsp.class);
        // No response means null, matching what distributeContent returns when nothing came back.
        if (rsp == null) {
            return null;
        }
        Data newRespData = rsp.getData();
        DistributeContentRsp distributeContentRsp = new DistributeContentRsp();
        // The code is copied before the data check, so a response without data still carries the
        // server code, with empty data and no request value.
        distributeContentRsp.setCode(rsp.getCode());
        if (newRespData == null) {
            return distributeContentRsp;
        }
        FillContent feedsFill = newRespData.getFeedFillContent();
        List<FillContent> recFills = newRespData.getRecFillContents();
        List<FillContent> allFills = new ArrayList<>();
        if (feedsFill != null) {
            List<Material> materialList = feedsFill.getMaterials();
            if (materialList != null) {
                // Each material of the feed fill is flagged as feed data, which lets consumers of
                // the merged list tell feed items from recommendation items.
                for (Material material : materialList) {
                    material.setFeedData(true);
                }
            }
            // The feed fill always comes first in the merged list. For example, one feed fill plus
            // three recommendation fills gives four entries, with the feed fill at index 0.
            allFills.add(feedsFill);
        }
        if (!ArrayUtils.isNullOrEmpty(recFills)) {
            allFills.addAll(recFills);
        }
        // A fresh Data object holds the merged list and also the feed fill on its own. Fields of
        // the server Data beyond these two are not carried over.
        newRespData = new Data();
        newRespData.setFillContents(allFills);
        newRespData.setFeedFillContent(feedsFill);
        distributeContentRsp.setData(newRespData);
        // actFromPos is attached as the request value, as outRequest is in distributeContent.
        distributeContentRsp.setRequest(actFromPos);
        return distributeContentRsp;
    }

    public ExpressQueryContentRsp queryExpressContent(String trackingNumber) {
        ExpressQueryContentReq req = new ExpressQueryContentReq();
        // trackingNumber is sent as the post id.
        req.setPostId(trackingNumber);
        return sendWithRetry(req, ExpressQueryContentRsp.class);
    }

    /**
     * Builds the same account, app type and session token triple that GetSessionKeyTask receives
     * in BaseServiceInterfaceSession.
     */
    public GetSessionKeyRsp getSessionKey(String account, int type, String sessionToken) {
        GetSessionKeyReq getSessionKeyReq = new GetSessionKeyReq();
        getSessionKeyReq.setAccount(account);
        getSessionKeyReq.setAppType(type);
        getSessionKeyReq.setSessionToken(sessionToken);
        return sendWithRetry(getSessionKeyReq, GetSessionKeyRsp.class);
    }

    public AdvertRsp queryAdvert(String adPosition, int actFromPos) {
        // actFromPos is used twice: as a constructor argument and, as text, as the advert type.
        // For example, 3 also sets the advert type to "3".
        AdvertReq adReq = new AdvertReq(adPosition, actFromPos);
        adReq.setAdvertType(String.valueOf(actFromPos));
        return sendWithRetry(adReq, AdvertRsp.class);
    }

    public ReverseGeoCodeRsp reverseGeoCode(String appKey, ReverseGeoCodeReq.ReverseGeoLocation location) {
        ReverseGeoCodeReq reverseGeoCodeReq = new ReverseGeoCodeReq(appKey);
        // Fixed query settings: language "zh", radius 50, and POIs included in the answer.
        reverseGeoCodeReq.setLanguage("zh");
        reverseGeoCodeReq.setRadius(50);
        reverseGeoCodeReq.setLocation(location);
        reverseGeoCodeReq.setReturnPoi(true);
        return sendWithRetry(reverseGeoCodeReq, ReverseGeoCodeRsp.class);
    }

    /**
     * op fills the uid, ts the token and rtoken the nick; figure keeps its own field.
     */
    public CoLoginRsp coLogin(String op, String ts, String rtoken, String figure) {
        CoLoginReq coLoginReq = new CoLoginReq();
        coLoginReq.setUid(op);
        coLoginReq.setToken(ts);
        coLoginReq.setFigure(figure);
        coLoginReq.setNick(rtoken);
        return sendWithRetry(coLoginReq, CoLoginRsp.class);
    }

    public CommonConfigRsp queryCommonConfig(String appVersion) {
        // appVersion is the only value set, through the constructor.
        CommomConfigReq commomConfigReq = new CommomConfigReq(appVersion);
        return sendWithRetry(commomConfigReq, CommonConfigRsp.class);
    }

    /**
     * Acts only on requests that need a device token and have a non-null response. Codes 110005
     * and 401 are checked separately.
     */
    @Override
    public void preHandleResponse(final ServerRequest req, final ServerResponse response) {
        Logger.info(TAG, "preHandleResponse:  ");
        if (req.isNeedDeviceToken() && response != null) {
            if ("110005".equals(response.getCode())) {
                // 110005：使交易缓存失效
                TransactionCache.getInstance().invalidate();
            }
            // Locking the class makes the flag check and the set one step. When two 401 responses
            // arrive at once, only the first invalidates TokenCache; the second sees
            // tokenRefreshing already true.
            synchronized (ServiceInterfaceApi.class) {
                if ("401".equals(response.getCode()) && !tokenRefreshing) {
                    // 401：标记正在刷新并使Token缓存失效
                    setTokenRefreshing(true);
                    TokenCache.getInstance().invalidate();
                }
            }
        }
        // Chains to the base hook, which is empty in BaseServiceInterfaceSession.
        super.preHandleResponse(req, response);
    }

    /**
     * requestId fills the report time and reportTime the request id, as written. trId and
     * deviceToken are copied as given.
     */
    public EventReportRsp reportEvent(List<ReportEvent> events, String requestId, String reportTime, String trId,
            String deviceToken) {
        EventReportReq req = new EventReportReq();
        req.setEvents(events);
        req.setReportTime(requestId);
        req.setRequestId(reportTime);
        req.setTrId(trId);
        req.setDeviceToken(deviceToken);
        return sendWithRetry(req, EventReportRsp.class);
    }

    /**
     * Varargs: calling with no ids sends an empty array, and an explicit null array is passed
     * through as null.
     */
    public FaqRsp queryFaq(int... categoryIds) {
        FaqReq faqReq = new FaqReq();
        faqReq.setContentIds(categoryIds);
        return sendWithRetry(faqReq, FaqRsp.class);
    }

    public ConfigFileInfoRsp queryConfigFileInfo(List<ConfigFile> serverConfigInfo) {
        ConfigFileInfoReq configFileInfoReq = new ConfigFileInfoReq();
        // The caller's list is sent as the local config file list, so the server can compare it
        // with its own.
        configFileInfoReq.setLocalConfigFiles(serverConfigInfo);
        return sendWithRetry(configFileInfoReq, ConfigFileInfoRsp.class);
    }

    public AgreementVersionRsp queryAgreementVersion() {
        // The URL is read from GrsUrls on each call, so a changed address applies to the next
        // request.
        String url = GrsUrls.Agreements.getCommonApiUrl();
        AgreementVersionReq req = new AgreementVersionReq(url);
        return sendWithRetry(req, AgreementVersionRsp.class);
    }

    public AgreementRecordRsp queryAgreementRecord(String token) {
        // Record and sign both use the agreements root URL; only the version query uses the common
        // API URL.
        String url = GrsUrls.Agreements.getRootUrl();
        Logger.debugObject(TAG, "getAgreementRecord(ServiceInterfaceApi.java:151)-->>" + url);
        AgreementRecordReq req = new AgreementRecordReq(url);
        req.setAccessToken(token);
        return sendWithRetry(req, AgreementRecordRsp.class);
    }

    public TmsServerResponse signAgreement(String token, boolean isAgree) {
        String url = GrsUrls.Agreements.getRootUrl();
        Logger.debugObject(TAG, "getAgreementSign(ServiceInterfaceApi.java:159)-->>" + url);
        AgreementSignReq req = new AgreementSignReq(url);
        req.setAccessToken(token);
        // isAgree is sent as the agree flag, together with the caller's access token.
        req.setAgree(isAgree);
        return sendWithRetry(req, TmsServerResponse.class);
    }

    public OrderListTabBeanRsp queryOrderListTab(String data) {
        try {
            // data must be a JSON object string. A missing currentPage or pageSize becomes 0
            // through optInt, while malformed JSON is logged and returns null without sending.
            JSONObject jsobj = new JSONObject(data);
            OrderListTabBeanReq orderListTabBeanReq = new OrderListTabBeanReq();
            orderListTabBeanReq.setCurrentPage(jsobj.optInt("currentPage"));
            orderListTabBeanReq.setPageSize(jsobj.optInt("pageSize"));
            return sendWithRetry(orderListTabBeanReq, OrderListTabBeanRsp.class);
        } catch (JSONException e) {
            Logger.error(TAG, "setRequstBean JSONException!");
            return null;
        }
    }

    public OrderBeanRsp queryOrderBean(String lat, String type) {
        try {
            OrderBeanReq orderBeanReq = new OrderBeanReq();
            // The type argument fills the version before parsing, so it is set even though the
            // JSON also carries a "type" key.
            orderBeanReq.setVersion(type);
            JSONObject jsobj = new JSONObject(lat);
            // Absent numeric keys become 0 and absent text keys become an empty string. For
            // example, {"startNum":10} sends start 10, length 0 and empty type, deal type and
            // client id.
            orderBeanReq.setStart(jsobj.optInt("startNum"));
            orderBeanReq.setLength(jsobj.optInt("lengthNum"));
            orderBeanReq.setType(jsobj.optString("type"));
            orderBeanReq.setDealType(jsobj.optString("dealtype"));
            orderBeanReq.setClientId(jsobj.optString("client_id"));
            return sendWithRetry(orderBeanReq, OrderBeanRsp.class);
        } catch (JSONException e) {
            Logger.error(TAG, "setRequstBean JSONException!");
            return null;
        }
    }

    public OrderGroupRsp queryOrderGroup(String lat) {
        OrderGroupReq orderGroupReq = new OrderGroupReq();
        // lat is sent as the app origin.
        orderGroupReq.setAppOrigin(lat);
        return sendWithRetry(orderGroupReq, OrderGroupRsp.class);
    }

    public NearByDetailRsp queryNearByDetail(String appContextMap, String userContext) {
        NearByDetailReq nearByDetailReq = new NearByDetailReq();
        // appContextMap fills the item id and userContext the type.
        nearByDetailReq.setItemId(appContextMap);
        nearByDetailReq.setType(userContext);
        return sendWithRetry(nearByDetailReq, NearByDetailRsp.class);
    }

    public IfUpdateRsp checkUpdate(String nok) {
        IfUpdateReq ifUpdateReq = new IfUpdateReq();
        // nok is sent as the target version.
        ifUpdateReq.setToVer(nok);
        return sendWithRetry(ifUpdateReq, IfUpdateRsp.class);
    }

    public ServerResponse logOff() {
        // The request carries no arguments; only the generic ServerResponse is expected back.
        return sendWithRetry(new LoginOffReq(), ServerResponse.class);
    }

    public ActivityFeedsRedDotRsp queryActivityFeedsRedDot(int startTime, String endTime, boolean breakPoint) {
        ActivityFeedsRedDotReq req = new ActivityFeedsRedDotReq();
        // startTime fills the limit, endTime the start time, and breakPoint the invalid-entry
        // filter flag.
        req.setLimit(startTime);
        req.setStartTime(endTime);
        req.setFilterInvalidFlag(breakPoint);
        return sendWithRetry(req, ActivityFeedsRedDotRsp.class);
    }

}
