/*
 * Builds the full request address for each backend endpoint as static methods with no stored
 * state, so every call recomputes its result from the roots GrsUrls returns at that moment. Most
 * addresses start from the HiLives config root plus a service segment. The "/portal" prefixes go
 * through ActiveConfigCache.getAgreementUrl, and the "/orderrouter" and most "/usercenter"
 * prefixes go through getServiceUrl. Search addresses start from the search root and pass through
 * getHelpUrl, getPrivacyUrl or getServiceUrl, while report, reverse-geocode and several
 * config-root addresses are plain concatenations with no cache lookup. Wherever a lookup is used,
 * the endpoint path is appended to its result afterwards.
 */
package com.huawei.live.core.http.interfaces;

import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.grs.GrsUrls;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * 服务相关url的集合
 *
 */
public class Urls {
    /**
     * Path segments joined onto a root below; each starts with a slash and none ends with one, so
     * direct concatenation gives single separators, e.g. the config root plus "/portal", then
     * "/pinSearch" added after the lookup.
     */
    private static final String PATH_COLOGIN = "/Cologin";
    private static final String PATH_USERAPI = "/userapi";
    private static final String PATH_COMMONSERVER = "/commonserver";
    private static final String PATH_ORDERROUTER = "/orderrouter";
    private static final String PATH_PORTAL = "/portal";
    private static final String PATH_HWPUB = "/hwpub";
    private static final String PATH_BASE_SERVICE = "/baseService";
    private static final String PATH_USERCENTER = "/usercenter";
    private static final String PATH_AUTH = "/auth";
    private static final String PATH_COLLECTOR = "/collector";
    /**
     * Used only by getSearchV2Url, before PATH_VERTICALSEARCH; the collector report builders write
     * "/v2" as a literal, so changing this constant does not move them.
     */
    private static final String PATH_V2 = "/v2";
    private static final String PATH_PINSEARCH = "/pinSearch";
    private static final String PATH_POSTQUERY = "/postQuery";
    private static final String PATH_QUICKSEARCH = "/quickSearch";
    private static final String PATH_SEARCHSERVICE = "/searchservice";
    /**
     * Serves two URLs: appended alone it gives the vertical search endpoint, and after PATH_V2 it
     * gives the search V2 endpoint.
     */
    private static final String PATH_VERTICALSEARCH = "/search";
    private static final String PATH_FENCEMSG = "/fenceMsg";
    private static final String PATH_HOTQUERY = "/hotQuery";
    private static final String PATH_DESKSEARCH = "/desksearch";
    /**
     * One constant shared by the searchservice and desksearch builders, so changing it moves both
     * query endpoints at once.
     */
    private static final String PATH_QUERY = "/query";
    private static final String PATH_HOMEPAGECONTENT = "/newcontent";
    private static final String PATH_ACTIVITYFEEDS = "/activityFeeds";
    private static final String PATH_ACTIVITYFEEDSREDDOT = "/activityFeedsRedDot";
    private static final String PATH_BASECONTENT = "/basecontent";
    private static final String PATH_WORD_RECOMMEND = "/wordRecommend";
    private static final String PATH_NEARBY_DETAILPAGE = "/getNearByDetailPage";

    /**
     * 获取分发数据的 url
     *
     * @return 当前环境的 url
     */
    public static String getDistributeUrl() {
        // Logs a fixed debug message before building; the message text plays no part in the
        // returned URL.
        Logger.debug("Urls", "getDistributeUrl(Urls.java:185)-->>test log");
        // getAgreementUrl receives only the shared prefix, config root plus "/portal", so every
        // portal builder hands it the same input and the endpoint path is appended to whatever
        // comes back; with a lookup result of "R" this returns "R/distribute". If the lookup
        // returned null, Java string concatenation would give "null/distribute" instead of
        // throwing.
        return ActiveConfigCache
                .getInstance()
                .getAgreementUrl(GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_PORTAL)
                + "/distribute";
    }

    /**
     * 获取推荐词数据的 url
     *
     * @return 当前环境的 url
     */
    public static String getWordRecommendUrl() {
        Logger.debug("Urls", "getWordRecommendUrl(Urls.java:185)-->>test log");
        // Same portal lookup as getDistributeUrl, with PATH_WORD_RECOMMEND added afterwards,
        // giving "R/wordRecommend" for a lookup result "R".
        return ActiveConfigCache.getInstance().getAgreementUrl(
            GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_PORTAL)
            + Urls.PATH_WORD_RECOMMEND;
    }

    /**
     * 获取闪屏广告数据的 url
     *
     * @return 当前环境的 url
     */
    public static String getSplashAdvUrl() {
        Logger.debug("Urls", "getSplashAdvUrl(Urls.java:102)-->>test log");
        // Appends the literal "/advert"; getFloatAdvUrl appends "/advertXf", so the two share only
        // text, not a path level.
        return ActiveConfigCache
                .getInstance()
                .getAgreementUrl(GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_PORTAL)
                + "/advert";
    }

    /**
     * 获取FAQ的 url
     *
     * @return 当前环境的 url
     */
    public static String getFaqUrl() {
        Logger.debug("Urls", "getFaqUrl(Urls.java:86)-->>test log");
        // The "/faqs/0" suffix is fixed, so every caller receives the same FAQ address for a given
        // lookup result.
        return ActiveConfigCache
                .getInstance()
                .getAgreementUrl(GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_PORTAL)
                + "/faqs/0";
    }

    /**
     * 获取基础服务数据的 url
     *
     * @return 当前环境的 url
     */
    public static String getBaseFnUrl() {
        Logger.debug("Urls", "getBaseFnUrl(Urls.java:94)-->>test log");
        // Appends "/baseService" after the portal lookup, e.g. "R/baseService".
        return ActiveConfigCache
                .getInstance()
                .getAgreementUrl(GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_PORTAL)
                + Urls.PATH_BASE_SERVICE;
    }

    /**
     * 获取浮标数据的 url
     *
     * @return 当前环境的 url
     */
    public static String getFloatAdvUrl() {
        Logger.debug("Urls", "getFloatAdvUrl(Urls.java:110)-->>test log");
        return ActiveConfigCache
                .getInstance()
                .getAgreementUrl(GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_PORTAL)
                + "/advertXf";
    }

    /**
     * 获取主动更新的的 url
     *
     * @return 当前环境的 url
     */
    public static String getActiveUpdateUrl() {
        Logger.debug("Urls", "getActiveUpdateUrl(Urls.java:126)-->>test log");
        // No cache lookup: the result is just the config root followed by "/commonserver/update",
        // so it depends only on what GrsUrls returns at call time.
        return GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_COMMONSERVER + "/update";
    }

    /**
     * 获取Sessionkey的 url
     *
     * @return 当前环境的 url
     */
    public static String getSessionKeyUserCenterUrl() {
        Logger.debug("Urls", "getSessionkeyUserCenterUrl(Urls.java:143)-->>test log");
        // The literal "/Cologin/getSessionKey" repeats PATH_COLOGIN by hand. If that constant
        // changes, this URL does not follow it, while getCologinUserCenterUrl does.
        return ActiveConfigCache
                .getInstance()
                .getServiceUrl(GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_USERCENTER)
                + "/Cologin/getSessionKey";
    }

    /**
     * 获取ServerSign的 url
     *
     * @return 当前环境的 url
     */
    public static String getServerSignUrl() {
        Logger.debug("Urls", "getServerSignUrl(Urls.java:152)-->>test log");
        // Appends "/signurl" after the portal lookup, e.g. "R/signurl".
        return ActiveConfigCache.getInstance().getAgreementUrl(
                GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_PORTAL)
                + "/signurl";
    }

    /**
     * 获取基础内容的 url
     *
     * @return 当前环境的 url
     */
    public static String getBaseContentUrl() {
        Logger.debug("Urls", "getBaseContentUrl(Urls.java:160)-->>test log");
        // Unlike getBaseFnUrl, this ends in "/basecontent"; both go through the same portal
        // lookup.
        return ActiveConfigCache.getInstance().getAgreementUrl(GrsUrls.HiLives.getHiLivesConfigUrl()
                + Urls.PATH_PORTAL) + Urls.PATH_BASECONTENT;
    }

    /**
     * 刷新Token的url
     *
     * @return 当前环境的 url
     */
    public static String refreshTokenUserCenterUrl() {
        Logger.debug("Urls", "refreshTokenUserCenterUrl(Urls.java:170)-->>test log");
        // User-center builders pass config root plus "/usercenter" to getServiceUrl instead of
        // getAgreementUrl; with a lookup result "S" this yields "S/refreshToken".
        return ActiveConfigCache
                .getInstance()
                .getServiceUrl(GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_USERCENTER)
                + "/refreshToken";
    }

    /**
     * 分页查询订单的 url
     *
     * @return 当前环境的 url
     */
    public static String getFragOrderQueryUrl() {
        Logger.debug("Urls", "getFragOrderQueryUrl(Urls.java:50)-->>test log");
        // The three order builders share the "/orderrouter" prefix passed to getServiceUrl and
        // differ only in the "/order/..." suffix added after it returns, e.g.
        // "S/order/queryForPage".
        return ActiveConfigCache
                .getInstance()
                .getServiceUrl(GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_ORDERROUTER)
                + "/order/queryForPage";
    }

    /**
     * 查询订单的 url
     *
     * @return 当前环境的 url
     */
    public static String getOrderQueryUrl() {
        Logger.debug("Urls", "getOrderQueryUrl(Urls.java:36)-->>test log");
        return ActiveConfigCache
                .getInstance()
                .getServiceUrl(GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_ORDERROUTER)
                + "/order/queryOrders";
    }

    /**
     * 查询订单项列表的接口
     *
     * @return 当前环境的 url
     */
    public static String getOrderGroupUrl() {
        Logger.debug("Urls", "getOrderGroupUrl(Urls.java:46)-->>test log");
        return ActiveConfigCache
                .getInstance()
                .getServiceUrl(GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_ORDERROUTER)
                + "/order/queryItemList";
    }

    /**
     * 上报pushtoken的接口
     *
     * @return 当前环境的 url
     */
    public static String getPushTokenUploadUrl() {
        Logger.debug("Urls", "getPushTokenUploadUrl(Urls.java:54)-->>test log");
        // The only builder using PATH_USERAPI; it concatenates onto the config root with no cache
        // lookup.
        return GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_USERAPI
                + "/reportPushToken";
    }

    /**
     * 联合登录的 url
     *
     * @return 当前环境的 url
     */
    public static String getCologinUserCenterUrl() {
        Logger.debug("Urls", "getCologinUserCenterUrl(Urls.java:62)-->>test log");
        // Uses PATH_COLOGIN, so the address ends in "/Cologin/cologin" after the user-center
        // lookup result; the two segments differ in letter case and are kept exactly as written.
        return ActiveConfigCache
                .getInstance()
                .getServiceUrl(GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_USERCENTER)
                + PATH_COLOGIN + "/cologin";
    }

    /**
     * 注销登录的 url
     *
     * @return 当前环境的 url
     */
    public static String getLoginOffUserCenterUrl() {
        Logger.debug("Urls", "getLoginOffUserCenterUrl(Urls.java:70)-->>test log");
        // Appends "/loginOff" directly under the user-center lookup result, not under "/Cologin".
        return ActiveConfigCache
                .getInstance()
                .getServiceUrl(GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_USERCENTER)
                + "/loginOff";
    }

    /**
     * 获取首页的 url
     *
     * @return 当前环境的 url
     */
    public static String getHomePageContentUrl() {
        Logger.debug("Urls", "getHomePageContentUrl(Urls.java:78)-->>test log");
        return ActiveConfigCache
                .getInstance()
                .getAgreementUrl(GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_PORTAL)
                + Urls.PATH_HOMEPAGECONTENT;
    }

    /**
     * 参与跟随营销的 url
     *
     * @return 当前环境的 url
     */
    public static String getInvolveFollowMarketingUrl() {
        // The follow-marketing builders log nothing but otherwise match the other portal builders:
        // same lookup input, fixed suffix appended.
        return ActiveConfigCache
            .getInstance()
            .getAgreementUrl(GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_PORTAL)
            + "/involveFollowMarketing";
    }

    /**
     * 奖励跟随营销的 url
     *
     * @return 当前环境的 url
     */
    public static String getRewardFollowMarketingUrl() {
        return ActiveConfigCache
            .getInstance()
            .getAgreementUrl(GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_PORTAL)
            + "/rewardFollowMarketing";
    }

    /**
     * pinSearch 接口的 url
     *
     * @return 当前环境的 url
     */
    public static String getPinSearchUrl() {
        Logger.debug("Urls", "getPinSearchUrl(Urls.java:229)-->>test log");
        // Ends in "/pinSearch" after the portal lookup; it starts from the config root, not the
        // search root.
        return ActiveConfigCache
                .getInstance()
                .getAgreementUrl(GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_PORTAL)
                + Urls.PATH_PINSEARCH;
    }

    /**
     * 周边接口的 url
     *
     * @return 当前环境的 url
     */
    public static String getNearByDetailPageUrl() {
        Logger.debug("Urls", "getNearByDetailPageUrl(Urls.java:185)-->>test log");
        return ActiveConfigCache
                .getInstance()
                .getAgreementUrl(GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_PORTAL)
                + PATH_NEARBY_DETAILPAGE;
    }

    /**
     * postQuery 接口的 url.
     *
     * @return 当前环境的 url
     */
    public static String getPostQueryUrl() {
        // Starts from the search root rather than the config root and goes through getHelpUrl;
        // getHotQueryUrl and getSearchServiceQueryUrl build the same "/searchservice" prefix but
        // pass it to getPrivacyUrl, so this prefix reaches a different lookup method.
        return ActiveConfigCache
                .getInstance()
                .getHelpUrl(GrsUrls.HiLives.getHiLivesSearchUrl() + Urls.PATH_SEARCHSERVICE)
                + Urls.PATH_POSTQUERY;
    }

    /**
     * 快速搜索接口的 url.
     *
     * @return 当前环境的 url
     */
    public static String getQuickSearchUrl() {
        Logger.debug("Urls", "getQuickSearchUrl(Urls.java:185)-->>test log");
        // Despite the search-like name, this uses the config root and the portal lookup, giving
        // "R/quickSearch".
        return ActiveConfigCache
                .getInstance()
                .getAgreementUrl(GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_PORTAL)
                + Urls.PATH_QUICKSEARCH;
    }

    /**
     * QueryMessage相关接口的 url
     *
     * @return 当前环境的 url
     */
    public static String getPubQueryMessageUrl() {
        Logger.debug("Urls", "getPubPortalUrl");
        // The hwpub builders concatenate config root, "/hwpub" and a fixed endpoint with no cache
        // lookup, e.g. root plus "/hwpub/queryMessage".
        return GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_HWPUB + "/queryMessage";
    }

    /**
     * 相关 PortalUrl 接口的 url.
     *
     * @return 当前环境的 url
     */
    public static String getPubPortalUrl() {
        Logger.debug("Urls", "getPubPortalUrl");
        // Same hwpub pattern, ending in "/hwpub/getPortal"; despite the name, no portal lookup is
        // involved.
        return GrsUrls.HiLives.getHiLivesConfigUrl() + PATH_HWPUB + "/getPortal";
    }

    /**
     * 通用配置接口的 url
     *
     * @return 当前环境的 url
     */
    public static String getCommonConfigUrl() {
        Logger.debug("Urls", "getCommonConfigUrl");
        // The commonserver builders (update, commonconfig, configfileinfo, url/check,
        // exhibitRebateConfig) all skip the cache and concatenate directly onto the config root.
        return GrsUrls.HiLives.getHiLivesConfigUrl() + PATH_COMMONSERVER + "/commonconfig";
    }

    /**
     * 配置文件获取接口的 url
     *
     * @return 当前环境的 url
     */
    public static String getConfigFileInfoUrl() {
        return GrsUrls.HiLives.getHiLivesConfigUrl() + PATH_COMMONSERVER + "/configfileinfo";
    }

    /**
     * 删除数据接口的 url
     *
     * @return 当前环境的 url
     */
    public static String getDeleteDataUrl() {
        Logger.debug("Urls", "getDeleteDataUrl");
        // Although under "/usercenter", this one skips getServiceUrl, unlike the other user-center
        // builders, so its result is the plain concatenation and follows GrsUrls alone.
        return GrsUrls.HiLives.getHiLivesConfigUrl() + PATH_USERCENTER + "/deleteData";
    }

    /**
     * 批量更新子策略接口的 url
     *
     * @return 当前环境的 url
     */
    public static String getBatchUpdateSubpolicyUrl() {
        Logger.debug("Urls", "getBatchUpdateSubpolicy");
        return GrsUrls.HiLives.getHiLivesConfigUrl() + PATH_HWPUB + "/batchUpdateSubpolicy";
    }

    /**
     * query服务详情接口的 url
     *
     * @return 当前环境的 url
     */
    public static String getServiceInfoUrl() {
        Logger.debug("Urls", "getServiceInfoUrl");
        // queryById under "/hwpub", built without a lookup like the other hwpub builders.
        return GrsUrls.HiLives.getHiLivesConfigUrl() + PATH_HWPUB + "/queryById";
    }

    /**
     * reportSignInfo 接口的 url
     *
     * @return 当前环境的 url
     */
    public static String reportSignInfoUrl() {
        Logger.debug("Urls", "reportSignInfo");
        // The auth builders for reportPublicKey, getToken and getTransaction all take config root
        // plus "/auth" with no lookup.
        return GrsUrls.HiLives.getHiLivesConfigUrl() + PATH_AUTH + "/reportPublicKey";
    }

    /**
     * 二次确认查询接口的 url
     *
     * @return 当前环境的 url
     */
    public static String getUserReconfirmUrl() {
        Logger.debug("Urls", "getUserReconfirmUrl");
        return GrsUrls.HiLives.getHiLivesConfigUrl() + PATH_HWPUB + "/getUserReconfirm";
    }

    /**
     * 批量上传单次事件日志的url.
     *
     * @return 当前环境的 url
     */
    public static String getBatchEventReportUrl() {
        Logger.debug("Urls", "batchEventReportUrl(Urls.java:195)-->>test log");
        // Report addresses come from the separate report root, not the config root, and skip the
        // cache; "/v2/batchEventReport" is a literal after PATH_COLLECTOR.
        return GrsUrls.HiLives.getHiLivesReportUrl() + PATH_COLLECTOR + "/v2/batchEventReport";
    }

    /**
     * URL 校验接口的 URL
     *
     * @return 接口的url
     */
    public static String getCheckUrl() {
        Logger.debug("Urls", "getCheckUrl");
        return GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_COMMONSERVER + "/url/check";
    }

    /**
     * 获取华为pay 用户查询接口的 URL
     *
     * @return 接口的URL
     */
    public static String getHuaweiPayCheckUserUrl() {
        // Ends in "/huaweipay/checkuser" under the user-center lookup result; no debug log is
        // written.
        return ActiveConfigCache.getInstance().getServiceUrl(
                GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_USERCENTER)
                + "/huaweipay/checkuser";
    }

    /**
     * 批量上传中转事件日志的url.
     *
     * @return 当前环境的 url
     */
    public static String getBatchTransitEventReportUrl() {
        Logger.debug("Urls", "batchTransitEventReportUrl(Urls.java:203)-->>test log");
        // Same report root and "/collector/v2" prefix as getBatchEventReportUrl; only the last
        // segment differs.
        return GrsUrls.HiLives.getHiLivesReportUrl() + PATH_COLLECTOR + "/v2/batchTransitEventReport";
    }

    /**
     * 返利进度分页查询的URL
     *
     * @return 接口的输URL
     */
    public static String getRebateProcessQueryUrl() {
        // The rebate builders share the user-center lookup and nest under "/rebate"; the paging
        // variants end in "queryforpage" in lower case, while the order builder uses
        // "queryForPage".
        return ActiveConfigCache.getInstance().getServiceUrl(
                GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_USERCENTER)
                + "/rebate/process/queryforpage";
    }

    /**
     * 返利账户查询的URL
     *
     * @return 接口的输URL
     */
    public static String getRebateAccountQueryUrl() {
        return ActiveConfigCache.getInstance().getServiceUrl(
                GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_USERCENTER)
                + "/rebate/account/query";
    }

    /**
     * 提现记录分页查询的URL
     *
     * @return 接口的输URL
     */
    public static String getRebateWithdrawalQueryUrl() {
        return ActiveConfigCache.getInstance().getServiceUrl(
                GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_USERCENTER)
                + "/rebate/withdrawal/queryforpage";
    }

    /**
     * 提现的URL
     *
     * @return 接口的输URL
     */
    public static String getRebateWithdrawalUrl() {
        // With no trailing segment, this address is a prefix of the withdrawal paging URL:
        // "S/rebate/withdrawal" versus "S/rebate/withdrawal/queryforpage".
        return ActiveConfigCache.getInstance().getServiceUrl(
                GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_USERCENTER)
                + "/rebate/withdrawal";
    }

    /**
     * 上报事件日志的URL
     *
     * @return 接口的输URL
     */
    public static String reportEventLogUrl() {
        Logger.debug("Urls", "getReportEventLogUrl");
        // Appends "/reportEventLog" to the user-center lookup result, not to the report root used
        // by the collector builders.
        return ActiveConfigCache.getInstance().getServiceUrl(
                GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_USERCENTER)
                + "/reportEventLog";
    }

    /**
     * 垂类搜索接口.
     *
     * @return 当前环境的 url
     */
    public static String getVerticalSearchUrl() {
        Logger.debug("Urls", "getVerticalSearch(Urls.java:185)-->>test log");
        // Appends PATH_VERTICALSEARCH alone after the portal lookup, e.g. "R/search".
        return ActiveConfigCache
                .getInstance()
                .getAgreementUrl(GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_PORTAL)
                + Urls.PATH_VERTICALSEARCH;
    }

    /**
     * 热词查询接口的 URL
     *
     * @return 当前环境的 URL
     */
    public static String getHotQueryUrl() {
        // Uses getPrivacyUrl on the search root plus "/searchservice", then adds "/hotQuery"; the
        // lookup input matches getSearchServiceQueryUrl.
        return ActiveConfigCache
                .getInstance()
                .getPrivacyUrl(GrsUrls.HiLives.getHiLivesSearchUrl() + Urls.PATH_SEARCHSERVICE)
                + Urls.PATH_HOTQUERY;
    }

    /**
     * 围栏消息接口的 url
     *
     * @return 当前环境的 url
     */
    public static String getFenceMsgUrl() {
        // Fence messages go through the portal lookup like most config-root builders, e.g.
        // "R/fenceMsg".
        return ActiveConfigCache
                .getInstance()
                .getAgreementUrl(GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_PORTAL)
                + Urls.PATH_FENCEMSG;
    }

    /**
     * 搜索服务查询接口的 URL
     *
     * @return 当前环境的 URL
     */
    public static String getSearchServiceQueryUrl() {
        return ActiveConfigCache
                .getInstance()
                .getPrivacyUrl(GrsUrls.HiLives.getHiLivesSearchUrl() + Urls.PATH_SEARCHSERVICE)
                + Urls.PATH_QUERY;
    }

    /**
     * 桌面搜索查询
     *
     * @return 当前环境的 URL
     */
    public static String getDeskSearchQueryUrl() {
        // Uses the search root with "/desksearch" through getServiceUrl, then the same "/query" as
        // getSearchServiceQueryUrl, so the two differ only in service segment and lookup method.
        return ActiveConfigCache
                .getInstance()
                .getServiceUrl(GrsUrls.HiLives.getHiLivesSearchUrl() + Urls.PATH_DESKSEARCH)
                + Urls.PATH_QUERY;
    }

    /**
     * 搜索V2
     *
     * @return 当前环境的 URL
     */
    public static String getSearchV2Url() {
        // Two segments follow the portal lookup: with a lookup result "R" this gives
        // "R/v2/search", while getVerticalSearchUrl gives "R/search".
        return ActiveConfigCache.getInstance().getAgreementUrl(
            GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_PORTAL) + PATH_V2 + Urls.PATH_VERTICALSEARCH;
    }

    /**
     * 是否是新人接口
     *
     * @return 当前环境的 URL
     */
    public static String isNewcomerUrl() {
        Logger.debug("Urls", "isNewcomerUrl");
        // The activity builders (isNewcomer, checkin, awards, obtain/coupons) share the
        // user-center lookup and nest under "/activity".
        return ActiveConfigCache
                .getInstance()
                .getServiceUrl(GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_USERCENTER)
                + "/activity/isNewcomer";
    }

    /**
     * 获取Token
     *
     * @return 当前环境的 URL
     */
    public static String getTokenV2Url() {
        Logger.debug("Urls", "getTokenV2");
        // Plain concatenation: config root plus "/auth/getToken", with no lookup.
        return GrsUrls.HiLives.getHiLivesConfigUrl() + PATH_AUTH + "/getToken";
    }

    /**
     * 签到接口
     *
     * @return 当前环境的 URL
     */
    public static String getCheckInUrl() {
        Logger.debug("Urls", "getCheckInUrl");
        return ActiveConfigCache
                .getInstance()
                .getServiceUrl(GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_USERCENTER)
                + "/activity/checkin";
    }

    /**
     * 获取Transaction的接口
     *
     * @return 当前环境的 URL
     */
    public static String getTransactionUrl() {
        Logger.debug("Urls", "getTransaction");
        return GrsUrls.HiLives.getHiLivesConfigUrl() + PATH_AUTH + "/getTransaction";
    }

    /**
     * 返利展示配置接口Url
     *
     * @return 当前环境的 URL
     */
    public static String getExhibitRebateConfigUrl() {
        // Rebate-related but served under "/commonserver" with no lookup, unlike the user-center
        // rebate builders.
        return GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_COMMONSERVER + "/exhibitRebateConfig";
    }

    /**
     * 获取奖励接口的 URL
     *
     * @return 当前环境的 URL
     */
    public static String getAwardsUrl() {
        Logger.debug("Urls", "getAwardsUrl");
        return ActiveConfigCache
            .getInstance()
            .getServiceUrl(GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_USERCENTER)
            + "/activity/awards";
    }

    /**
     * 领取优惠券接口的 URL
     *
     * @return 当前环境的 URL
     */
    public static String getCouponsUrl() {
        Logger.debug("Urls", "getCouponsUrl");
        // Ends in "/activity/obtain/coupons", one level deeper than the other activity builders.
        return ActiveConfigCache
            .getInstance()
            .getServiceUrl(GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_USERCENTER)
            + "/activity/obtain/coupons";
    }

    /**
     * 用户推荐配置获取
     *
     * @return 当前环境的 URL
     */
    public static String getUserConfigRecommendUrl() {
        Logger.debug("Urls", "getUserConfigRecommend(Urls.java:624)-->>test log");
        // Ends in "/userConfig/recommend" under the user-center lookup; the portal
        // word-recommendation endpoint is separate.
        return ActiveConfigCache
            .getInstance()
            .getServiceUrl(GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_USERCENTER)
            + "/userConfig/recommend";
    }

    /**
     * 活动信息流获取
     *
     * @return 当前环境的 url
     */
    public static String getActivityFeedsUrl() {
        Logger.debug("Urls", "getActivityFeedsUrl(Urls.java:185)-->>test log");
        // The activity feed and its red-dot variant go through the same portal lookup and differ
        // only in the appended constant.
        return ActiveConfigCache
            .getInstance()
            .getAgreementUrl(GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_PORTAL)
            + PATH_ACTIVITYFEEDS;
    }

    /**
     * 活动信息流红点信息获取
     *
     * @return 当前环境的 url
     */
    public static String getActivityFeedsRedDotUrl() {
        Logger.debug("Urls", "getActivityFeedsRedDotUrl(Urls.java:185)-->>test log");
        return ActiveConfigCache
            .getInstance()
            .getAgreementUrl(GrsUrls.HiLives.getHiLivesConfigUrl() + Urls.PATH_PORTAL)
            + PATH_ACTIVITYFEEDSREDDOT;
    }

    /**
     * 逆地理编码接口的 url
     *
     * @return 当前环境的 url
     */
    public static String getReverseGeoCodeUrl() {
        Logger.debug("Urls", "getReverseGeoCode");
        // Uses the ReverseGeoCode root instead of any HiLives root and no cache lookup, so it is
        // independent of the config and search roots.
        return GrsUrls.ReverseGeoCode.getGeoRootUrl() + "/mapApi/v1/siteService/reverseGeocode";
    }

    /**
     * 用 "/" 拼接路径
     *
     * @param paths 路径片段
     * @return 拼接后的路径
     */
    public static String joinPath(String... paths) {
        // Delegates to StringUtils.join with "/" as the separator and performs no checks of its
        // own on the array or its fragments.
        return StringUtils.join("/", paths);
    }
}
