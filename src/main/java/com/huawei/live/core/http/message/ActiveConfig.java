/*
 * Holds the app's dynamic configuration in two parts and moves it between three forms: a part for
 * server and page addresses (CommonUrl) and a part for miscellaneous settings (Other). A flat
 * key-to-string map from the config source becomes fields through each part's parseConfigMap,
 * while restore and store turn the fields into JSON text for persistence and back through the
 * Storable contract. ActiveConfig.store nests each part's own JSON string under commonUrl and
 * other, and ActiveConfig.restore hands those strings back to the parts, which update their fields
 * in place. List-valued settings are held as small Storable records whose parseList and encodeList
 * wrap each record's own restore and store in a JSON array. Map keys and storage keys often
 * differ, so map data must go only through parseConfigMap and stored data only through restore.
 */
package com.huawei.live.core.http.message;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.utils.EncryptUtil;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.persistance.Storable;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 动态配置项返回消息体 */
@Getter
@EqualsAndHashCode
public class ActiveConfig implements Storable {
    /**
     * Log tag shared by this class and all of its nested classes, none of which declares its own,
     * so every log line from this file carries the same tag whichever record produced it.
     */
    private static final String TAG = "ActiveConfig";

    /**
     * Keys under which the two parts' JSON strings are nested in the outer stored object. store
     * and restore both use these constants, so renaming one changes the storage format and makes
     * older stored text unreadable for that part.
     */
    private static final String KEY_COMMON_URL = "commonUrl";

    private static final String KEY_OTHER = "other";

    /**
     * Both parts are final and created with the object, so restore fills these existing instances
     * rather than replacing them. Callers that kept a reference to commonUrl or other therefore
     * see the restored values without fetching them again.
     */
    public final CommonUrl commonUrl = new CommonUrl();
    public final Other other = new Other();

    /**
     * Rebuilds both parts from text produced by store. The method returns this in every case,
     * including empty and malformed input, so callers can chain it without a null check.
     */
    @Override
    public Storable restore(String data) {
        // Empty or missing text leaves both parts exactly as they are, so restoring before
        // anything was ever stored yields the field initializers and whatever parseConfigMap
        // already set.
        if (StringUtils.isEmpty(data)) {
            Logger.error(TAG, "restore() fail, data is empty.");
            return this;
        }
        try {
            // Each part was stored as a JSON string value, not as a nested object, so optString
            // returns that text unchanged. A missing key gives an empty string, and the part's own
            // restore then logs and keeps its fields.
            JSONObject jsonObject = new JSONObject(data);
            commonUrl.restore(jsonObject.optString(KEY_COMMON_URL));
            other.restore(jsonObject.optString(KEY_OTHER));
        } catch (JSONException e) {
            Logger.debugObject(TAG, "restore(), catch JSONException:" + e.getMessage());
        }
        return this;
    }

    @Override
    public String store() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(KEY_COMMON_URL, commonUrl.store());
            jsonObject.put(KEY_OTHER, other.store());
            return jsonObject.toString();
        } catch (JSONException e) {
            Logger.debugObject(TAG, "store(), catch JSONException:" + e.getMessage());
        }
        // Reached only when building the outer object fails, so callers must be ready for a null
        // result.
        return null;
    }

    /**
     * 常用URL配置项
     *
     */
    @Getter
    @EqualsAndHashCode
    public static class CommonUrl implements Storable {

        /**
         * Storage keys read by restore and written by store. Several differ from the keys
         * parseConfigMap reads from the map: lifeJiaoFeiServer here against lifeJiaofeiServer
         * there, msgDomain against msg_domain, and deskSearchURL against desksearchURL.
         */
        private static final String KEY_VERSION = "version";

        private static final String KEY_DEAL_SERVER = "dealServer";

        private static final String KEY_ORDER_SERVER = "orderServer";

        private static final String KEY_KUAI_DI_SERVER = "kuaidiServer";

        private static final String KEY_LIFE_JIA_OFEI_SERVER = "lifeJiaoFeiServer";

        private static final String KEY_USER_CENTER_SERVER = "userCenterServer";

        private static final String KEY_USER_TOKEN_VERIFY_URL = "userTokenVerifyUrl";

        private static final String KEY_YP_SERVER = "ypServer";

        private static final String KEY_YP_WEB_SERVER = "ypWebServer";

        private static final String KEY_MSG_DOMAIN = "msgDomain";

        private static final String KEY_DESK_SEARCH = "deskSearchURL";

        /**
         * For this value and the two that follow, the storage key and the map key are the same
         * dotted string, so both paths agree on the name.
         */
        private static final String KEY_ZUAN_YUN = "focusaward.pop.rule";

        private static final String KEY_US_SHOUCE_ICON = "homepage.walfare.preIconUrl";

        private static final String KEY_US_SHUCE_BADGE = "homepage.walfare.preBadge";

        /**
         * All address fields start as null and are filled by parseConfigMap or restore; a null
         * field is left out of stored text because put drops null values.
         */
        public String version;

        public String dealServer;

        public String orderServer;

        public String kuaidiServer;

        public String lifeJiaoFeiServer;

        public String userCenterServer;

        public String userTokenVerifyUrl;

        public String ypServer;

        public String ypWebServer;

        public String msgDomain;

        public String deskSearchUrl;

        public String focusawardPopRule;

        public String preIconUrl;

        public String preBadge;

        /**
         * Page and server addresses, each sent under its own name.
         */
        public String tabImageUrl;

        public String activityPageUrl;

        public String serviceUrl;

        public String helpUrl;

        public String feedbackUrl;

        public String aboutUrl;

        public String termsUrl;

        public String privacyUrl;

        public String agreementUrl;

        public String searchUrl;

        /**
         * 将map中多key-value转换成实体类属性.
         *
         * @param configMap 实体类配置项
         */
        public void parseConfigMap(Map<String, String> configMap) {
            // Walks every map entry once and assigns it by exact, case-sensitive key match.
            // Because each entry touches at most one field, fields whose keys are absent from the
            // map keep their current value, unlike Other.parseConfigMap, which reassigns every
            // field. A null map throws at entrySet.
            Set<Entry<String, String>> set = configMap.entrySet();
            for (Entry<String, String> entry : set) {
                String currKey = entry.getKey();
                String currValue = entry.getValue();
                // The keys here are the map's spelling. lifeJiaofeiServer, msg_domain and
                // desksearchURL differ from the storage keys, so a map must not be fed to restore,
                // nor stored text to this method.
                if ("version".equals(currKey)) {
                    this.version = currValue;
                } else if ("dealServer".equals(currKey)) {
                    this.dealServer = currValue;
                } else if ("orderServer".equals(currKey)) {
                    this.orderServer = currValue;
                } else if ("kuaidiServer".equals(currKey)) {
                    this.kuaidiServer = currValue;
                } else if ("lifeJiaofeiServer".equals(currKey)) {
                    this.lifeJiaoFeiServer = currValue;
                } else if ("userCenterServer".equals(currKey)) {
                    this.userCenterServer = currValue;
                } else if ("userTokenVerifyUrl".equals(currKey)) {
                    this.userTokenVerifyUrl = currValue;
                } else if ("ypServer".equals(currKey)) {
                    this.ypServer = currValue;
                } else if ("ypWebServer".equals(currKey)) {
                    this.ypWebServer = currValue;
                } else if ("msg_domain".equals(currKey)) {
                    this.msgDomain = currValue;
                } else if ("desksearchURL".equals(currKey)) {
                    this.deskSearchUrl = currValue;
                } else if ("focusaward.pop.rule".equals(currKey)) {
                    this.focusawardPopRule = currValue;
                } else {
                    // Any key not matched above, including the two homepage keys and the page URL
                    // keys, is passed on to parseExtraKey.
                    parseExtraKey(currKey, currValue);
                }
            }
        }

        /**
         * 解析额外的key信息
         *
         * @param key 配置项key
         * @param value 配置项值
         */
        public void parseExtraKey(String key, String value) {
            // Tries the two dotted homepage keys first and then the URL table. A key that none of
            // them knows only produces an info log, so an unknown key from the server is ignored
            // rather than ending the whole parse.
            if ("homepage.walfare.preIconUrl".equals(key)) {
                this.preIconUrl = value;
            } else if ("homepage.walfare.preBadge".equals(key)) {
                this.preBadge = value;
            } else if (parseUrlKey(key, value)) {
                Logger.debugObject(TAG, "CommonUrl url key:" + key);
            } else {
                Logger.info(TAG, "CommonUrl decode fail, no support key:" + key);
            }
        }

        /**
         * 恢复数据回调函数.
         *
         * @param data 数据
         * @return 回调对象
         */
        public boolean parseUrlKey(String key, String value) {
            // Stores the value in the field named by key and returns true, or returns false and
            // changes nothing when the key is not one of the ten names. Matching is exact and
            // case-sensitive; a null key throws here, because a switch on a null String does.
            switch (key) {
                case "tabImageUrl":
                    this.tabImageUrl = value;
                    return true;
                case "activityPageUrl":
                    this.activityPageUrl = value;
                    return true;
                case "serviceUrl":
                    this.serviceUrl = value;
                    return true;
                case "helpUrl":
                    this.helpUrl = value;
                    return true;
                case "feedbackUrl":
                    this.feedbackUrl = value;
                    return true;
                case "aboutUrl":
                    this.aboutUrl = value;
                    return true;
                case "termsUrl":
                    this.termsUrl = value;
                    return true;
                case "privacyUrl":
                    this.privacyUrl = value;
                    return true;
                case "agreementUrl":
                    this.agreementUrl = value;
                    return true;
                case "searchUrl":
                    this.searchUrl = value;
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public Storable restore(String data) {
            // Empty input is logged and every field keeps its current value.
            if (StringUtils.isEmpty(data)) {
                Logger.error(TAG, "CommonUrl restore() fail, data is empty.");
                return this;
            }
            try {
                JSONObject jsonObject = new JSONObject(data);
                // Each read passes the current field as fallback, so a key missing from the stored
                // JSON keeps the value already in memory. Since store drops null fields, a field
                // that was null when stored stays unchanged here instead of becoming an empty
                // string.
                this.version = jsonObject.optString(KEY_VERSION, this.version);
                this.dealServer = jsonObject.optString(KEY_DEAL_SERVER, this.dealServer);
                this.orderServer = jsonObject.optString(KEY_ORDER_SERVER, this.orderServer);
                this.kuaidiServer = jsonObject.optString(KEY_KUAI_DI_SERVER, this.kuaidiServer);
                this.lifeJiaoFeiServer = jsonObject.optString(KEY_LIFE_JIA_OFEI_SERVER, this.lifeJiaoFeiServer);
                this.userCenterServer = jsonObject.optString(KEY_USER_CENTER_SERVER, this.userCenterServer);
                this.userTokenVerifyUrl = jsonObject.optString(KEY_USER_TOKEN_VERIFY_URL, this.userTokenVerifyUrl);
                this.ypServer = jsonObject.optString(KEY_YP_SERVER, this.ypServer);
                this.msgDomain = jsonObject.optString(KEY_MSG_DOMAIN, this.msgDomain);
                this.deskSearchUrl = jsonObject.optString(KEY_DESK_SEARCH, this.deskSearchUrl);
                this.ypWebServer = jsonObject.optString(KEY_YP_WEB_SERVER, this.ypWebServer);
                this.focusawardPopRule = jsonObject.optString(KEY_ZUAN_YUN, this.focusawardPopRule);
                // These two reads have no fallback, so when the key is absent the field becomes an
                // empty string rather than keeping its previous value.
                this.preIconUrl = jsonObject.optString(KEY_US_SHOUCE_ICON);
                this.preBadge = jsonObject.optString(KEY_US_SHUCE_BADGE);
                this.tabImageUrl = jsonObject.optString("tabImageUrl", this.tabImageUrl);
                this.activityPageUrl = jsonObject.optString("activityPageUrl", this.activityPageUrl);
                this.serviceUrl = jsonObject.optString("serviceUrl", this.serviceUrl);
                this.helpUrl = jsonObject.optString("helpUrl", this.helpUrl);
                this.feedbackUrl = jsonObject.optString("feedbackUrl", this.feedbackUrl);
                this.aboutUrl = jsonObject.optString("aboutUrl", this.aboutUrl);
                this.termsUrl = jsonObject.optString("termsUrl", this.termsUrl);
                this.privacyUrl = jsonObject.optString("privacyUrl", this.privacyUrl);
                this.agreementUrl = jsonObject.optString("agreementUrl", this.agreementUrl);
                this.searchUrl = jsonObject.optString("searchUrl", this.searchUrl);
            } catch (JSONException e) {
                Logger.debugObject(TAG, "CommonUrl restore(), catch JSONException:" + e.getMessage());
            }
            return this;
        }

        /**
         * 保存数据回调函数.
         *
         * @return 数据
         */
        @Override
        public String store() {
            // Writes every field under the same key restore reads, so the pair round-trips. Null
            // fields are removed by put, which is why restore must keep a fallback for every key
            // it reads.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(KEY_VERSION, this.version);
                jsonObject.put(KEY_DEAL_SERVER, this.dealServer);
                jsonObject.put(KEY_ORDER_SERVER, this.orderServer);
                jsonObject.put(KEY_KUAI_DI_SERVER, this.kuaidiServer);
                jsonObject.put(KEY_LIFE_JIA_OFEI_SERVER, this.lifeJiaoFeiServer);
                jsonObject.put(KEY_USER_CENTER_SERVER, this.userCenterServer);
                jsonObject.put(KEY_USER_TOKEN_VERIFY_URL, this.userTokenVerifyUrl);
                jsonObject.put(KEY_YP_SERVER, this.ypServer);
                jsonObject.put(KEY_YP_WEB_SERVER, this.ypWebServer);
                jsonObject.put(KEY_MSG_DOMAIN, this.msgDomain);
                jsonObject.put(KEY_DESK_SEARCH, this.deskSearchUrl);
                jsonObject.put(KEY_ZUAN_YUN, this.focusawardPopRule);
                jsonObject.put(KEY_US_SHOUCE_ICON, this.preIconUrl);
                jsonObject.put(KEY_US_SHUCE_BADGE, this.preBadge);
                jsonObject.put("tabImageUrl", this.tabImageUrl);
                jsonObject.put("activityPageUrl", this.activityPageUrl);
                jsonObject.put("serviceUrl", this.serviceUrl);
                jsonObject.put("helpUrl", this.helpUrl);
                jsonObject.put("feedbackUrl", this.feedbackUrl);
                jsonObject.put("aboutUrl", this.aboutUrl);
                jsonObject.put("termsUrl", this.termsUrl);
                jsonObject.put("privacyUrl", this.privacyUrl);
                jsonObject.put("agreementUrl", this.agreementUrl);
                jsonObject.put("searchUrl", this.searchUrl);
                return jsonObject.toString();
            } catch (JSONException e) {
                Logger.debugObject(TAG, "CommonUrl store(), catch JSONException:" + e.getMessage());
            }
            // Reached only when a put fails; callers then get null rather than partial text.
            return null;
        }
    }

    /**
     * 配置map 的Java对象
     */
    public interface ConfigParams {
    }

    /**
     * 其他可变配置项
     *
     */
    @Getter
    @EqualsAndHashCode
    public static class Other implements Storable {
        /**
         * Exposure settings are read from dotted map keys. parseConfigMap passes 500 for
         * exposureTime and 50 for exposureAreaRate as fallbacks, while restore keeps the current
         * values when these keys are missing from stored text.
         */
        public int exposureAreaRate;

        public int exposureTime;

        public String version;

        public String whiteList;

        public String defaultSearchWords;

        /**
         * Final lists are refilled with clear and addAll so the same list object is kept.
         * Non-final lists, such as pubMsgNoticeBlacklist, are instead replaced by whatever
         * JSONUtils.parseArray returns.
         */
        public final List<WhiteListSafeLevel> whiteListSafeLevels = new ArrayList<>();

        public String payWay;

        public String checkUpdateApp;

        public String adRefreshTime;

        public String ddUpload;

        public String checkUpdateAppNew;

        public String businessLobby;

        public String disclaimer;

        public int mapType;

        public int mainTabSearchResultType;

        public String cpNotifyUrls;

        public String locationSwitch;

        public String sdmAlarm;

        /**
         * Filled from appUrlSchemesWithPackageName by parseConfigMap and from appUrlSchemes by
         * restore; store writes it under appUrlSchemes only when it holds at least one entry.
         */
        public final List<Other.SchemeInfo> appUrlSchemes = new ArrayList<>();

        /**
         * Stays false unless the map supplies a non-empty value that Boolean.parseBoolean reads as
         * true; restore then keeps it through optBoolean with the current value as fallback.
         */
        public boolean pubMsgNoticeDisabled = false;

        public List<String> pubMsgNoticeBlacklist = new ArrayList<>();

        public List<String> jumpDetailPageWhiteList = new ArrayList<>();

        public String detailPageCommdPositionId; // 详情页安插广告 数据产品ID

        public List<Integer> orderPageLinkExecOrder = new ArrayList<>();

        public List<String> orderPageDistIds = new ArrayList<>();

        public List<String> orderPageSrvIds = new ArrayList<>();

        public final List<MoreServiceGroupItem> srvListDetailList = new ArrayList<>();

        public String srvListPositionId;

        public final List<TabHeadInfo> titleFunctionEntryVisibility = new ArrayList<>();

        public final List<PubShopLocApp> pubShopLocApps = new ArrayList<>();

        public List<NearByShowType> nearbyShowTypes = new ArrayList<>();

        public int distributeCardsMaxNum;

        /**
         * Both report policies and the two objects after them are parsed from JSON text by
         * JSONUtils.parseObject in parseConfigMap and in restore; until then they are null.
         */
        public RptPolicy logMiddlePlatformRptPolicy;

        public RptPolicy logLifeServiceRptPolicy;

        public String homePageSearchPositionIdNew; // 首页搜索 广告

        public String homePageDistributePositionId; // 首页分发 数据产品ID

        public String hwpubSearchPositionId; // 公众号搜索 广告

        public SignIconPolicy upperRightCornerConfig;

        public List<String> homePageFasterSearchSrvIds = new ArrayList<>(); // 首页快捷入口 服务ID

        public int directSearchServiceNum;

        public ThirdMerchantPolicy merchantRecommendPopTimes;

        public List<String> homePageSearchSrvIds = new ArrayList<>(); // 快捷搜索框 服务ID

        public List<String> hideBarUrls = new ArrayList<>();

        public List<String> titleUrls = new ArrayList<>(); // 显示标题栏的url前缀

        public List<String> reminderTimes = new ArrayList<>(); // 签到提醒时间 时，分

        /**
         * parseConfigMap passes 1800000 as its fallback, and restore uses the same constant, so a
         * missing stored key resets this value rather than keeping the current one.
         */
        public long tabBgRefreshInterval;

        public String activityRuleUrl;

        public String rebateRuleUrl;

        public String rebateWithdrawVal;

        public String calendarUrl;

        public String checkInPositionId;

        public final List<InnerAppNotifyPolicy> innerAppNotifyPolicies = new ArrayList<>();

        public long invalidTime;

        public int pushTokenReportInterval;

        public int splashTimeout;

        public long displayInterval;

        public long displayDelay;

        public long dismissExpireTime;

        public final List<InnerAppNotifyPolicy> notificationNotifyPolicies = new ArrayList<>();

        public int notificationInterval;

        public int notificationNumber;

        /**
         * These initializers match the fallbacks parseConfigMap uses when the push-guide JSON
         * lacks pushInterval or pushTimes, and the fallbacks restore uses, so all three paths give
         * 168 and 1.
         */
        public int pushNotificationInterval = 168;

        public int pushNotificationNumber = 1;

        public String pushNotificationTitle;

        public String pushNotificationContent;

        public String pushNotificationImage;

        public String newComerPageOneText;

        public String newComerPageOneImage;

        public String newComerPageTwoText;

        public String loginGuideText;

        /**
         * parseConfigMap and restore both fall back to 0 for this flag, so it is 0 whenever
         * neither source supplies a number.
         */
        public int fliterInvalidPubActivityFlag;

        public long loginOutPointNextDisplayInterval;

        public String appealAgainUrl;

        public String rideH5WhiteList;

        public String travelWelfareCenter;

        public String travelWelfareSwitch;

        public String travelWelfareCenterForCity;

        public int travelLocationInterval;

        public String travelH5Host;

        public String travelH5Page;

        public String travelDefaultH5Url;

        public String travelRegionConfig;

        public String travelSwitchState;

        /**
         * Set only by parseConfigMap, which passes true as the fallback to StringUtils.toBoolean;
         * store does not write it and restore does not read it.
         */
        public boolean isGetPushTokenWhenNotLogin;

        public long loginInPointNextDisplayInterval;

        public long pubLogoNextDisplayInterval;

        public int bubbleDisplayTimeInterval;

        public int bubbleDisplayTime;

        public int pubPortalMessageQueryCount;

        public int bannerDisplayTimeInterval;

        public int recommendPages;

        public int recommendDelay;

        public int recommendInterval;

        public int recommendPubThreshold;

        public String recommendPositionId;

        public String officialPubId;

        public String qqClassPath;

        public String todayWalfareTitle;

        public String todayWalfareSubTitle;

        public String pubpageUrl;

        public String todayWalfareUrl;

        public int vudidCheckInterval;

        public int hwpubSearchClickRankingItemMinNum;

        public int hwpubSearchClickRankingItemMaxNum;

        public String hwpubSearchClickRankingPositionId;

        public String hwHomeSearchClickRankingPositionId;

        /**
         * parseConfigMap falls back to 30, while restore keeps the current value when the stored
         * key is missing.
         */
        public int msgSendKaPermissionPopInterval;

        /**
         * Whether pop-ups may show; on unless the config turns it off.
         */
        public boolean popupEnabled = true;

        /**
         * These lists are non-final and are replaced by the parsed list in parseConfigMap and in
         * restore, rather than cleared and refilled.
         */
        public List<String> cardIds = new ArrayList<>();

        public String primaryText;

        public List<Integer> displayTypes = new ArrayList<>();

        public List<String> trustedIds = new ArrayList<>();

        public List<String> blockedKeywords = new ArrayList<>();

        /**
         * The initial values 6 and 60 are also the fallbacks parseConfigMap passes, so an object
         * that has only ever seen a map without these keys holds the same numbers as a new one.
         */
        public int directSearchType = 6;

        public String directSearchSrvId;

        public String directSearchPositionId;

        public int msgInvalidMinutes = 60;

        /**
         * 将map中多key-value转换成实体类属性.
         *
         * @param configMap 实体类配置项
         */
        public void parseConfigMap(Map<String, String> configMap) {
            // Unlike CommonUrl, this reads every known key directly, so each call reassigns every
            // field it covers. A key absent from the map makes a String field null and recomputes
            // a numeric field with its fallback argument, which replaces any earlier value.
            this.version = configMap.get("version");
            this.whiteList = configMap.get("whiteList");
            // Clearing before addAll makes repeated calls replace the safety levels rather than
            // add to them.
            this.whiteListSafeLevels.clear();
            // The map key is whiteList_safe_level while storage uses whiteListSafeLevel.
            this.whiteListSafeLevels.addAll(WhiteListSafeLevel.parseList(configMap.get("whiteList_safe_level")));
            this.payWay = configMap.get("payWay");
            this.defaultSearchWords = configMap.get("defaultSearchWords");
            this.checkUpdateApp = configMap.get("checkUpdateAPP");
            this.adRefreshTime = configMap.get("ad_refresh_time");
            this.ddUpload = configMap.get("ddUpload");
            this.checkUpdateAppNew = configMap.get("checkUpdateAPPNew");
            this.businessLobby = configMap.get("businessLobby");
            this.disclaimer = configMap.get("disclaimer");
            // The second argument is the fallback used when the map gives no number. For mapType
            // restore falls back to the current field instead of 1.
            this.mapType = StringUtils.toInt(configMap.get("mapType"), 1);
            this.mainTabSearchResultType = StringUtils.toInt(configMap.get("mainTabSearchResultType"), 0);
            this.cpNotifyUrls = configMap.get("cp_notify_urls");
            // The map key is spelled locationSwtich, while store and restore use locationSwitch.
            this.locationSwitch = configMap.get("locationSwtich");
            this.sdmAlarm = configMap.get("sdmAlarm");
            this.exposureTime = StringUtils.toInt(configMap.get("exposure.policy.time"), 500);
            this.exposureAreaRate = StringUtils.toInt(configMap.get("exposure.policy.areaRate"), 50);
            // Guarded so an absent or empty value keeps the current flag. When present,
            // Boolean.parseBoolean gives true only for the word true in any letter case, so a
            // value of 1 or yes sets the flag to false.
            if (!StringUtils.isEmpty(configMap.get("pub_msg_notice_disabled"))) {
                this.pubMsgNoticeDisabled = Boolean.parseBoolean(configMap.get("pub_msg_notice_disabled"));
            }
            this.pubMsgNoticeBlacklist = JSONUtils.parseArray(configMap.get("pub_msg_notice_blacklist"), String.class);
            // parseSchemeInfos appends to appUrlSchemes, and this method does not clear that list
            // first, so every call adds the parsed schemes after any entries already held.
            parseSchemeInfos(configMap.get(KEY_APP_URL_SCHEMES_1));
            this.jumpDetailPageWhiteList = JSONUtils.parseArray(configMap.get("jump_detailPage_whiteList"), String.class);
            this.detailPageCommdPositionId = configMap.get("detailPage_commd_positionId");
            this.orderPageLinkExecOrder = JSONUtils.parseArray(configMap.get("orderPage_linkExecOrder"), Integer.class);
            this.orderPageDistIds = JSONUtils.parseArray(configMap.get("orderPage_distIds"), String.class);
            this.orderPageSrvIds = JSONUtils.parseArray(configMap.get("orderPage_srvIds"), String.class);
            this.srvListPositionId = configMap.get("srvListPage_positionId");
            this.srvListDetailList.clear();
            this.srvListDetailList.addAll(MoreServiceGroupItem.parseList(configMap.get("srvListPage_detailList")));
            this.titleFunctionEntryVisibility.clear();
            this.titleFunctionEntryVisibility.addAll(TabHeadInfo.parseList(configMap.get("title_function_entry_visibility")));
            this.pubShopLocApps.clear();
            this.pubShopLocApps.addAll(PubShopLocApp.parseList(configMap.get("pubShopLocApps")));
            this.nearbyShowTypes.clear();
            // The map key nearby.2ndPage.moreButton.showType is stored under
            // nearbyMoreButtonShowType.
            this.nearbyShowTypes.addAll(NearByShowType.parseList(configMap.get("nearby.2ndPage.moreButton.showType")));
            this.innerAppNotifyPolicies.clear();
            // Both notification policy lists use the same record type and the same key in the map
            // and in storage, so neither needs a translation step.
            this.innerAppNotifyPolicies.addAll(InnerAppNotifyPolicy.parseList(configMap.get("notify.InnerApp.msgPolicy")));
            this.notificationNotifyPolicies.clear();
            this.notificationNotifyPolicies.addAll(InnerAppNotifyPolicy.parseList(configMap.get("notify.notification.msgPolicy")));
            this.distributeCardsMaxNum = StringUtils.toInt(configMap.get("distribute_cards_max_num"), 100);
            // The JSONField annotations on the target classes give their JSON names;
            // ThirdMerchantPolicy, for instance, maps popTimes and popNum to the short names s and
            // n.
            this.logMiddlePlatformRptPolicy = JSONUtils.parseObject(configMap.get("log_middle_platform_rpt_policy"), RptPolicy.class);
            this.merchantRecommendPopTimes = JSONUtils.parseObject(configMap.get("merchantRecommend.popTimes"), Other.ThirdMerchantPolicy.class);
            this.logLifeServiceRptPolicy = JSONUtils.parseObject(configMap.get("log_life_service_rpt_policy"), RptPolicy.class);
            this.upperRightCornerConfig = JSONUtils.parseObject(configMap.get("upper.right.corner.config"), SignIconPolicy.class);
            this.homePageSearchPositionIdNew = configMap.get("homePage_search_positionId_new");
            this.homePageDistributePositionId = configMap.get("homePage_distribute_positionId");
            this.hwpubSearchPositionId = configMap.get("hwpubSearch.search.positionId");
            this.homePageFasterSearchSrvIds = JSONUtils.parseArray(configMap.get("homePage_fasterSearch_srvIds"), String.class);
            this.directSearchServiceNum = StringUtils.toInt(configMap.get("directSearchServiceNum"), 6);
            this.homePageSearchSrvIds = JSONUtils.parseArray(configMap.get("homePage_search_srvIds"), String.class);
            this.hideBarUrls = JSONUtils.parseArray(configMap.get("hideBarUrl"), String.class);
            this.titleUrls = JSONUtils.parseArray(configMap.get("titleUrl"), String.class);
            // restore reads this and the pop-up timings below with fixed constants as fallbacks,
            // so a stored object without these keys resets them to 1800000, 86400, 86400, 3 and 5.
            this.tabBgRefreshInterval = StringUtils.toLong(configMap.get("tabBgRefreshInterval"), 1800000L);
            this.activityRuleUrl = configMap.get("checkin.activityRuleUrl");
            this.rebateRuleUrl = configMap.get("query.rebateRuleUrl");
            this.rebateWithdrawVal = configMap.get("rebateWithdrawal.rule");
            this.calendarUrl = configMap.get("calendar.lottery.url");
            this.checkInPositionId = configMap.get("checkinpage.commd.positionId");
            // Read from checkin.reminderTimes here but stored under reminder_times.
            this.reminderTimes = JSONUtils.parseArray(configMap.get("checkin.reminderTimes"), String.class);
            this.invalidTime = StringUtils.toLong(configMap.get("popWin.msg.invalidTime"), 86400L);
            this.pushTokenReportInterval = StringUtils.toInt(configMap.get("pushtoken.report.interval"), 60);
            this.splashTimeout = StringUtils.toInt(configMap.get("splash.adscache.retrive.timeout"), 1000);
            this.displayInterval = StringUtils.toLong(configMap.get("popWin.display.interval"), 86400L);
            this.displayDelay = StringUtils.toLong(configMap.get("popWin.display.delay"), 3L);
            this.dismissExpireTime = StringUtils.toLong(configMap.get("popWin.dismiss.expireTime"), 5L);
            this.notificationNumber = StringUtils.toInt(configMap.get("notification.guide.dismiss.number"), 1);
            this.notificationInterval = StringUtils.toInt(configMap.get("notification.guide.display.interval"), 30);
            // The push-guide setting is a single JSON object: pushTimes, pushInterval, popTitle,
            // popDesc and imgUrl fill five fields. An absent or empty value leaves all five
            // unchanged, and malformed text is only logged, also leaving them unchanged, because
            // the constructor fails before any assignment.
            String pushSwitchStr = configMap.get("push.switch.guide.pop.config");
            if (StringUtils.isNotEmpty(pushSwitchStr)) {
                try {
                    JSONObject json = new JSONObject(pushSwitchStr);
                    this.pushNotificationNumber = json.optInt("pushTimes", 1);
                    this.pushNotificationInterval = json.optInt("pushInterval", 168);
                    // The null fallback means a missing popTitle, popDesc or imgUrl clears the
                    // field to null.
                    this.pushNotificationTitle = json.optString("popTitle", null);
                    this.pushNotificationContent = json.optString("popDesc", null);
                    this.pushNotificationImage = json.optString("imgUrl", null);
                } catch (JSONException e) {
                    Logger.debugObject(TAG, "push switch catch JSONException:" + e.getMessage());
                }
            }
            String newComerGuideStr = configMap.get("newComer.guide.config");
            if (StringUtils.isNotEmpty(newComerGuideStr)) {
                try {
                    JSONArray array = new JSONArray(newComerGuideStr);
                    // At least two entries are needed. For an array whose first entry has text A
                    // and pic P and whose second has text B, page one gets A and P and page two
                    // gets B. A one-entry array sets nothing, and entries after the second are
                    // ignored.
                    if (array.length() > 1) {
                        JSONObject json = array.getJSONObject(0);
                        this.newComerPageOneText = json.optString("text");
                        this.newComerPageOneImage = json.optString("pic");
                        // getJSONObject throws when the entry is not an object; the page-one
                        // fields already set from the first entry are kept and page two is
                        // skipped.
                        json = array.getJSONObject(1);
                        this.newComerPageTwoText = json.optString("text");
                    }
                } catch (JSONException e) {
                    Logger.debugObject(TAG, "new comer guide catch JSONException:" + e.getMessage());
                }
            }
            String loginGuideStr = configMap.get("login.guide.config");
            if (StringUtils.isNotEmpty(loginGuideStr)) {
                try {
                    JSONObject json = new JSONObject(loginGuideStr);
                    // A missing text key gives null through the null fallback, while malformed
                    // JSON keeps the previous value.
                    this.loginGuideText = json.optString("text", null);
                } catch (JSONException e) {
                    Logger.debugObject(TAG, "login guide catch JSONException:" + e.getMessage());
                }
            }

            this.appealAgainUrl = configMap.get("appealAgainUrl");
            this.rideH5WhiteList = configMap.get("rideH5WhiteList");
            this.travelWelfareCenter = configMap.get("travelWelfareCenter");
            this.travelWelfareSwitch = configMap.get("travelWelfareSwitch");
            this.travelWelfareCenterForCity = configMap.get("travelWelfareCenterForCity");
            this.travelLocationInterval = StringUtils.toInt(configMap.get("travelLocationInterval"), 0);
            this.travelH5Host = configMap.get(KEY_TRAVEL_H5_HOST);
            this.travelH5Page = configMap.get(KEY_TRAVEL_H5_PAGE);
            this.travelDefaultH5Url = configMap.get(KEY_TRAVEL_DEFAULT_H5_URL);
            this.travelRegionConfig = configMap.get(KEY_TRAVEL_REGION_CONFIG);
            this.travelSwitchState = configMap.get(KEY_TRAVEL_SWITCH_STATE);
            // true is passed as the fallback, and this field is not part of the stored form.
            this.isGetPushTokenWhenNotLogin = StringUtils.toBoolean(configMap.get("isGetPushTokenWhenNotLogin"), true);
            this.fliterInvalidPubActivityFlag = StringUtils.toInt(configMap.get("fliterInvalidPubActivityFlag"), 0);
            this.loginOutPointNextDisplayInterval = StringUtils.toLong(configMap.get("loginOutPointNextDisplayInterval"), 172800L);
            this.loginInPointNextDisplayInterval = StringUtils.toLong(configMap.get("loginInPointNextDisplayInterval"), 21600L);
            this.pubLogoNextDisplayInterval = StringUtils.toLong(configMap.get("pubLogoNextDisplayInterval"), 0L);
            this.bubbleDisplayTimeInterval = StringUtils.toInt(configMap.get("pubpage.recommend.interval"), 7);
            this.bubbleDisplayTime = StringUtils.toInt(configMap.get("pubpage.recommend.displaytimelen"), 3);
            this.pubPortalMessageQueryCount = StringUtils.toInt(configMap.get("pubpage.marketingmsg.count"), 6);
            this.bannerDisplayTimeInterval = StringUtils.toInt(configMap.get("pubpage.banner.interval"), 5000);
            // recommendPages falls back to -1 here and in restore.
            this.recommendPages = StringUtils.toInt(configMap.get("mainpage.pop.promotepub.pages"), -1);
            this.recommendDelay = StringUtils.toInt(configMap.get("mainpage.pop.promotepub.delay"), 3);
            this.recommendInterval = StringUtils.toInt(configMap.get("mainpage.pop.promotepub.interval"), 15);
            this.recommendPubThreshold = StringUtils.toInt(configMap.get("mainpage.pop.promotepub.pubthreshold"), 5);
            this.recommendPositionId = configMap.get("mainpage.pop.promotepub.positionId");
            this.officialPubId = configMap.get("pubid.official");
            this.qqClassPath = configMap.get("share.qq.classpath.policy");
            this.todayWalfareTitle = configMap.get("share.todaywalfare.title");
            this.todayWalfareSubTitle = configMap.get("share.todaywalfare.subtitle");
            this.pubpageUrl = configMap.get("share.pubpage.baseUrl");
            this.todayWalfareUrl = configMap.get("share.todaywalfare.baseUrl");
            // 7 * 24 * 60 * 60 * 1000 is 604,800,000, below the int maximum of 2,147,483,647, so
            // the constant does not overflow; restore uses the same expression.
            this.vudidCheckInterval = StringUtils.toInt(configMap.get("vudid.check.interval"), 7 * 24 * 60 * 60 * 1000);
            this.hwpubSearchClickRankingItemMinNum = StringUtils.toInt(configMap.get("hwpubSearch.clickRanking.ItemMinNum"), 5);
            this.hwpubSearchClickRankingItemMaxNum = StringUtils.toInt(configMap.get("hwpubSearch.clickRanking.ItemMaxNum"), 15);
            this.hwpubSearchClickRankingPositionId = configMap.get("hwpubSearch.clickRanking.positionId");
            this.hwHomeSearchClickRankingPositionId = configMap.get("hwHomeSearch.clickRanking.positionId");

            this.msgSendKaPermissionPopInterval = StringUtils.toInt(configMap.get("msgSendKaPermissionPopInterval"), 30);
            // Turns pop-ups off only for the exact string 0. An absent key gives null, which is
            // not equal to 0, so the flag becomes true; false, no or 00 also leave it true.
            this.popupEnabled = !"0".equals(configMap.get("popupEnabled"));
            // store writes these four lists as JSON text strings rather than arrays, and restore
            // reads them back with optString before parsing them again.
            this.cardIds = JSONUtils.parseArray(configMap.get("cardIds"), String.class);
            this.primaryText = configMap.get("primaryText");
            this.displayTypes = JSONUtils.parseArray(configMap.get("displayTypes"), Integer.class);
            this.trustedIds = JSONUtils.parseArray(configMap.get("trustedIds"), String.class);
            this.blockedKeywords = JSONUtils.parseArray(configMap.get("blockedKeywords"), String.class);
            this.directSearchType = StringUtils.toInt(configMap.get("directSearchType"), 6);
            this.directSearchSrvId = configMap.get("directSearchSrvId");
            this.directSearchPositionId = configMap.get("directSearchPositionId");
            this.msgInvalidMinutes = StringUtils.toInt(configMap.get("msgInvalidMinutes"), 60);
        }

        /**
         * Storage proprietary fields.
         *
         * @param jsonObject 存储对象
         * @return 数据
         */
        public final JSONObject storeOtherFields(JSONObject jsonObject) {
            // Adds the list, id and policy settings to the given object and returns that same
            // object. Lists and id strings are written only when non-empty, so an empty list or
            // blank id is left out and restore then keeps the value in memory. A JSONException
            // ends the remaining puts, but the partly filled object is still returned.
            try {
                if (!ArrayUtils.isNullOrEmpty(jumpDetailPageWhiteList)) {
                    // Plain lists pass through JSONUtils.toJsonString and back into a JSONArray so
                    // they are stored as real arrays, which restore finds with optJSONArray.
                    jsonObject.put(Other.KEY_JUMP_DETAIL_PAGE_WHITELIST, new JSONArray(JSONUtils
                            .toJsonString(jumpDetailPageWhiteList)));
                }
                if (!TextUtils.isEmpty(detailPageCommdPositionId)) {
                    jsonObject.put(Other.KEY_DETAIL_PAGE_COMMD_POSITIONID, detailPageCommdPositionId);
                }
                if (!ArrayUtils.isNullOrEmpty(orderPageLinkExecOrder)) {
                    jsonObject.put(Other.KEY_ORDER_PAGE_LINK_EXEC_ORDER, new JSONArray(
                            JSONUtils.toJsonString(orderPageLinkExecOrder)));
                }
                if (!ArrayUtils.isNullOrEmpty(orderPageDistIds)) {
                    jsonObject.put(Other.KEY_ORDER_PAGE_DISTIDS, new JSONArray(JSONUtils
                            .toJsonString(orderPageDistIds)));
                }
                if (!ArrayUtils.isNullOrEmpty(orderPageSrvIds)) {
                    jsonObject.put(Other.KEY_ORDER_PAGE_SRVIDS, new JSONArray(JSONUtils
                            .toJsonString(orderPageSrvIds)));
                }
                if (!TextUtils.isEmpty(srvListPositionId)) {
                    jsonObject.put(Other.KEY_SRVLIST_PAGE_POSITION_ID, srvListPositionId);
                }
                if (!ArrayUtils.isNullOrEmpty(srvListDetailList)) {
                    // Record lists are stored as arrays whose elements are each record's store
                    // text; the matching parseList reads every element as text and restores a
                    // record from it.
                    jsonObject.put(Other.KEY_SRVLIST_PAGE_DETAIL_LIST, new JSONArray(
                            MoreServiceGroupItem.encodeList(srvListDetailList)));
                }
                if (!ArrayUtils.isNullOrEmpty(titleFunctionEntryVisibility)) {
                    jsonObject.put(Other.KEY_TITLE_FUNCTION_ENTRY_VISIBILITY, new JSONArray(
                            TabHeadInfo.encodeList(titleFunctionEntryVisibility)));
                }
                if (!ArrayUtils.isNullOrEmpty(pubShopLocApps)) {
                    jsonObject.put(Other.KEY_PUB_SHOP_LOCAPPS, new JSONArray(
                            PubShopLocApp.encodeList(pubShopLocApps)));
                }
                if (!ArrayUtils.isNullOrEmpty(nearbyShowTypes)) {
                    jsonObject.put(Other.KEY_NEARBY_MOREBUTTON_SHOWTYPE, new JSONArray(
                            NearByShowType.encodeList(nearbyShowTypes)));
                }
                // Numeric values are written whether or not they were ever set, so restore finds
                // these keys even when they hold 0.
                jsonObject.put(Other.KEY_DISTRIBUTE_CARDS_MAX_NUM, distributeCardsMaxNum);

                // Each policy object is turned into JSON text and re-parsed as a JSONObject so it
                // sits in the stored object as an object; restore reads it back with optString,
                // which returns that object's JSON text.
                jsonObject.put(Other.KEY_LOG_MP_RPT_POLICY, new JSONObject(JSONUtils.toJsonString(logMiddlePlatformRptPolicy)));
                jsonObject.put(Other.KEY_MERCHANTRECOMMEND_POPTIMES, new JSONObject(JSONUtils.toJsonString(merchantRecommendPopTimes)));
                jsonObject.put(Other.KEY_LOG_LS_RPT_POLICY, new JSONObject(JSONUtils.toJsonString(logLifeServiceRptPolicy)));
                jsonObject.put(Other.KEY_UPPER_RIGHT_CORNER_CONFIG, new JSONObject(JSONUtils.toJsonString(upperRightCornerConfig)));

                if (!TextUtils.isEmpty(homePageSearchPositionIdNew)) {
                    jsonObject.put(Other.KEY_HOMEPAGE_SEARCH_POSITIONID_NEW, homePageSearchPositionIdNew);
                }

                if (!TextUtils.isEmpty(homePageDistributePositionId)) {
                    jsonObject.put(Other.KEY_HOMEPAGE_DISTRIBUTE_POSITIONID, homePageDistributePositionId);
                }

                if (!TextUtils.isEmpty(hwpubSearchPositionId)) {
                    jsonObject.put(Other.KEY_HWPUBSEARCH_SEARCH_POSITIONID, hwpubSearchPositionId);
                }

                if (!ArrayUtils.isNullOrEmpty(homePageFasterSearchSrvIds)) {
                    jsonObject.put(Other.KEY_HOMEPAGE_FASTER_SEARCH_SRVIDS, new JSONArray(JSONUtils.toJsonString(homePageFasterSearchSrvIds)));
                }
                jsonObject.put(Other.KEY_DIRECTSEARCHSERVICENUM, directSearchServiceNum);

                if (!ArrayUtils.isNullOrEmpty(homePageSearchSrvIds)) {
                    jsonObject.put(Other.KEY_HOMEPAGE_SEARCH_SRVIDS, new JSONArray(JSONUtils.toJsonString(homePageSearchSrvIds)));
                }

                if (!ArrayUtils.isNullOrEmpty(hideBarUrls)) {
                    jsonObject.put(Other.KEY_HIDE_BAR_URLS, new JSONArray(JSONUtils.toJsonString(hideBarUrls)));
                }

                if (!ArrayUtils.isNullOrEmpty(titleUrls)) {
                    jsonObject.put(Other.KEY_TITLE_URLS, new JSONArray(JSONUtils.toJsonString(titleUrls)));
                }

                if (!ArrayUtils.isNullOrEmpty(reminderTimes)) {
                    jsonObject.put(Other.KEY_REMINDER_TIMES, new JSONArray(JSONUtils.toJsonString(reminderTimes)));
                }

                jsonObject.put(Other.KEY_TAB_BG_REFRESH, tabBgRefreshInterval);

                // The check-in and remaining fields are written by putActivityFields; a
                // JSONException it throws is logged by the catch below.
                putActivityFields(jsonObject);

            } catch (JSONException e) {
                // The exception detail is not logged; the returned object keeps whatever was added
                // before the failure.
                Logger.error(TAG, "catch exception when storeOtherNew: ");
            }
            return jsonObject;
        }

        /**
         * put checkin activity and remaining fields to jsonobject
         *
         * @param jsonObject 存储对象
         */
        public final void putActivityFields(JSONObject jsonObject) throws JSONException {
            // Declares JSONException instead of catching it, so a failed put ends this method and
            // is logged by storeOtherFields. The check-in ids and the two policy lists are written
            // only when non-empty; everything after them is written as is.
            if (!TextUtils.isEmpty(activityRuleUrl)) {
                jsonObject.put(Other.KEY_ACTIVITY_RULE_URL, activityRuleUrl);
            }

            if (!TextUtils.isEmpty(rebateRuleUrl)) {
                jsonObject.put(KEY_REBATE_RULE_URL, rebateRuleUrl);
            }

            if (!TextUtils.isEmpty(rebateWithdrawVal)) {
                jsonObject.put(KEY_REBATE_WITHDRAW_VAL, rebateWithdrawVal);
            }

            if (!TextUtils.isEmpty(checkInPositionId)) {
                jsonObject.put(KEY_CHECK_IN_POSITION_ID, checkInPositionId);
            }

            if (!TextUtils.isEmpty(calendarUrl)) {
                jsonObject.put(KEY_CALENDAR_URL, calendarUrl);
            }

            if (!ArrayUtils.isNullOrEmpty(innerAppNotifyPolicies)) {
                jsonObject.put(Other.KEY_INNER_APP_POLICY, new JSONArray(InnerAppNotifyPolicy.encodeList(innerAppNotifyPolicies)));
            }

            if (!ArrayUtils.isNullOrEmpty(notificationNotifyPolicies)) {
                jsonObject.put(Other.KEY_Notification_APP_POLICY, new JSONArray(
                        InnerAppNotifyPolicy.encodeList(notificationNotifyPolicies)));
            }

            // These are written even when null; put removes a key with a null value, so such
            // fields are absent from stored text and restore then uses its fallback.
            jsonObject.put(KEY_POP_WIN_INVALID_TIME, invalidTime);
            jsonObject.put(KEY_PUSH_TOKEN_REPORT_INTERVAL, pushTokenReportInterval);
            jsonObject.put(KEY_SPLASH_TIMEOUT, splashTimeout);
            jsonObject.put(KEY_POP_WIN_DISPLAY_INTERVAL, displayInterval);
            jsonObject.put(KEY_POP_WIN_DISPLAY_DELAY, displayDelay);
            jsonObject.put(KEY_POP_WIN_DISMISS_EXPIRE_TIME, dismissExpireTime);
            jsonObject.put(KEY_NOTIFICATION_GUIDE_DISPLAY_INTERVAL, notificationInterval);
            jsonObject.put(KEY_NOTIFICATION_GUIDE_DISMISS_NUMBER, notificationNumber);
            jsonObject.put(KEY_PUSH_NOTIFICATION_INTERVAL, pushNotificationInterval);
            jsonObject.put(KEY_PUSH_NOTIFICATION_NUMBER, pushNotificationNumber);
            jsonObject.put(KEY_PUSH_NOTIFICATION_TITLE, pushNotificationTitle);
            jsonObject.put(KEY_PUSH_NOTIFICATION_CONTENT, pushNotificationContent);
            jsonObject.put(KEY_PUSH_NOTIFICATION_IMAGE, pushNotificationImage);
            jsonObject.put(KEY_NEW_COMER_GUIDE_TEXT_1, newComerPageOneText);
            jsonObject.put(KEY_NEW_COMER_GUIDE_PICTURE_1, newComerPageOneImage);
            jsonObject.put(KEY_NEW_COMER_GUIDE_TEXT_2, newComerPageTwoText);
            jsonObject.put(KEY_LOGIN_GUIDE_TEXT, loginGuideText);
            jsonObject.put(KEY_FLITER_INVALID_PUB_ACTIVITY_FLAG, fliterInvalidPubActivityFlag);
            jsonObject.put(Other.KEY_APPEAL_AGAIN_URL, appealAgainUrl);
            jsonObject.put(Other.KEY_RIDE_H5_WHITE_LIST, rideH5WhiteList);
            jsonObject.put(Other.KEY_TRAVEL_WELFARE_CENTER, travelWelfareCenter);
            jsonObject.put(Other.KEY_TRAVEL_LOCATION_INTERVAL, travelLocationInterval);
            jsonObject.put(Other.KEY_TRAVEL_H5_HOST, travelH5Host);
            jsonObject.put(Other.KEY_TRAVEL_H5_PAGE, travelH5Page);
            jsonObject.put(Other.KEY_TRAVEL_DEFAULT_H5_URL, travelDefaultH5Url);
            jsonObject.put(Other.KEY_TRAVEL_REGION_CONFIG, travelRegionConfig);
            jsonObject.put(Other.KEY_TRAVEL_SWITCH_STATE, travelSwitchState);
            jsonObject.put(Other.KEY_TRAVEL_WELFARE_SWITCH, travelWelfareSwitch);
            jsonObject.put(Other.KEY_TRAVEL_WELFARE_CENTER_FORCITY, travelWelfareCenterForCity);
            jsonObject.put(Other.KEY_LOGINOUTPOINTNEXTDISPLAYINTERVAL, loginOutPointNextDisplayInterval);
            jsonObject.put(Other.KEY_LOGININPOINTNEXTDISPLAYINTERVAL, loginInPointNextDisplayInterval);
            jsonObject.put(Other.KEY_PUBLOGONEXTDISPLAYINTERVAL, pubLogoNextDisplayInterval);
            jsonObject.put(Other.KEY_BUBBLEDISPLAYTIMEINTERVAL, bubbleDisplayTimeInterval);
            jsonObject.put(Other.KEY_BUBBLEDISPLAYTIME, bubbleDisplayTime);
            jsonObject.put(Other.KEY_PUBPORTALMESSAGEQUERYCOUNT, pubPortalMessageQueryCount);
            jsonObject.put(Other.KEY_BANNERDISPLAYTIMEINTERVAL, bannerDisplayTimeInterval);
            jsonObject.put(Other.KEY_RECOMMENDPAGES, recommendPages);
            jsonObject.put(Other.KEY_RECOMMENDDELAY, recommendDelay);
            jsonObject.put(Other.KEY_RECOMMENDINTERVAL, recommendInterval);
            jsonObject.put(Other.KEY_RECOMMENDPUBTHREDHOLD, recommendPubThreshold);
            jsonObject.put(Other.KEY_RECOMMENDPOSITIONID, recommendPositionId);
            jsonObject.put(Other.KEY_QQCLASSPATH, qqClassPath);
            jsonObject.put(Other.KEY_OFFICIALPUBID, officialPubId);
            jsonObject.put(Other.KEY_TODAYWALFARETITLE, todayWalfareTitle);
            jsonObject.put(Other.KEY_TODAYWALFARESUBTITLE, todayWalfareSubTitle);
            jsonObject.put(Other.KEY_PUBPAGEURL, pubpageUrl);
            jsonObject.put(Other.KEY_TODAYWALFAREURL, todayWalfareUrl);
            jsonObject.put(Other.KEY_VUDIDCHECKINTERVAL, vudidCheckInterval);

            jsonObject.put(Other.KEY_HWPUB_SEARCH_ITEM_MIN_NUM, hwpubSearchClickRankingItemMinNum);
            jsonObject.put(Other.KEY_HWPUB_SEARCH_ITEM_MAX_NUM, hwpubSearchClickRankingItemMaxNum);

            jsonObject.put(Other.KEY_HW_PUB_SEARCH_CLICK_RANKING_POSITIONID, hwpubSearchClickRankingPositionId);
            jsonObject.put(Other.KEY_HW_HOME_SEARCH_CLICK_RANKING_POSITIONID, hwHomeSearchClickRankingPositionId);
            jsonObject.put(Other.KEY_MSG_SEND_KA_PERMISSION_POP_INTERVAL, msgSendKaPermissionPopInterval);
            // The newest settings use literal keys that restore repeats verbatim, so a rename has
            // to be made in both places. The lists are written as JSON text strings, so restore
            // must read them with optString, not optJSONArray.
            jsonObject.put("popupEnabled", popupEnabled);
            jsonObject.put("cardIds", JSONUtils.toJsonString(cardIds));
            jsonObject.put("primaryText", primaryText);
            jsonObject.put("displayTypes", JSONUtils.toJsonString(displayTypes));
            jsonObject.put("trustedIds", JSONUtils.toJsonString(trustedIds));
            jsonObject.put("blockedKeywords", JSONUtils.toJsonString(blockedKeywords));
            jsonObject.put("directSearchType", directSearchType);
            jsonObject.put("directSearchSrvId", directSearchSrvId);
            jsonObject.put("directSearchPositionId", directSearchPositionId);
            jsonObject.put("msgInvalidMinutes", msgInvalidMinutes);
        }

        /**
         * Restore other fields.
         *
         * @param jsonObject 存储对象
         */
        public final void restoreInnerAppPolicies(JSONObject jsonObject) {
            // Besides the two notify policy lists, this restores the white list, its safety levels
            // and the app scheme list. Each policy list is replaced only when its stored value is
            // an array, so a missing key keeps the current entries.
            JSONArray innerAppPolicies = jsonObject.optJSONArray(Other.KEY_INNER_APP_POLICY);
            if (innerAppPolicies != null) {
                this.innerAppNotifyPolicies.clear();
                this.innerAppNotifyPolicies.addAll(InnerAppNotifyPolicy.parseList(innerAppPolicies.toString()));
            }

            JSONArray notificationNotifyPolicies = jsonObject.optJSONArray(Other.KEY_Notification_APP_POLICY);
            if (notificationNotifyPolicies != null) {
                this.notificationNotifyPolicies.clear();
                this.notificationNotifyPolicies.addAll(
                        InnerAppNotifyPolicy.parseList(notificationNotifyPolicies.toString()));
            }

            // Decides, for the safety levels and for each scheme field, whether the stored text is
            // used as read or first passed through EncryptUtil.encryptIfNeeded.
            boolean isCommonConfigUpdated = LivesSpManager.getInstance().isCommonConfigUpdated();
            Logger.debugObject(TAG, "restore: isCommonConfigUpdated: " + isCommonConfigUpdated);

            this.whiteList = jsonObject.optString(Other.KEY_WHITE_LIST, this.whiteList);
            // Cleared unconditionally, so when the key is missing optString gives an empty string,
            // parseList returns an empty list, and the safety levels end up empty rather than
            // unchanged.
            this.whiteListSafeLevels.clear();
            String whiteListSafeLevel;
            if (isCommonConfigUpdated) {
                whiteListSafeLevel = jsonObject.optString(Other.KEY_WHITE_LIST_SAFE_LEVEL);
            } else {
                whiteListSafeLevel = jsonObject.optString(Other.KEY_WHITE_LIST_SAFE_LEVEL);
                whiteListSafeLevel = EncryptUtil.encryptIfNeeded(whiteListSafeLevel);
            }

            this.whiteListSafeLevels.addAll(WhiteListSafeLevel.parseList(whiteListSafeLevel));
            JSONArray appUrlSchemesArray = jsonObject.optJSONArray(Other.KEY_APP_URL_SCHEMES);
            // Returning here skips only the scheme list, which keeps its entries; the calling
            // restore still goes on with all its later fields.
            if (appUrlSchemesArray == null) {
                Logger.warn(TAG, "restore(), get scheme whitelist failed");
                return;
            }

            // Cleared before the loop, so if an entry is not an object and getJSONObject throws,
            // the list holds only the schemes before that entry.
            appUrlSchemes.clear();

            try {
                for (int i = 0; i < appUrlSchemesArray.length(); i++) {
                    JSONObject appUrlSchemeObject = appUrlSchemesArray.getJSONObject(i);
                    Other.SchemeInfo schemeInfo = new Other.SchemeInfo();
                    // Each of the three fields goes through the same branch as the safety levels;
                    // optString gives an empty string for a missing key, so no field of a restored
                    // scheme is null.
                    Other.SchemeInfo.setScheme(schemeInfo, isCommonConfigUpdated ? appUrlSchemeObject.optString(Other
                            .KEY_SCHEME) : EncryptUtil.encryptIfNeeded(appUrlSchemeObject.optString(Other.KEY_SCHEME)));
                    Other.SchemeInfo.setPackageName(schemeInfo, isCommonConfigUpdated ? appUrlSchemeObject.optString
                            (Other.KEY_PACKAGENAME) : EncryptUtil.encryptIfNeeded(appUrlSchemeObject.optString(Other
                            .KEY_PACKAGENAME)));
                    Other.SchemeInfo.setName(schemeInfo, isCommonConfigUpdated ? appUrlSchemeObject.optString(Other.KEY_NAME) :
                            EncryptUtil.encryptIfNeeded(appUrlSchemeObject.optString(Other.KEY_NAME)));

                    appUrlSchemes.add(schemeInfo);
                }
            } catch (JSONException e) {
                Logger.error(TAG, "other restore(), catch JSONException");
            }
        }

        /**
         * Parses the map's JSON array of scheme objects. A non-object entry is logged and skipped
         * without ending the loop, so an array holding one scheme object and the number 5 yields
         * one scheme. Malformed text is only logged, and empty input returns before parsing; new
         * schemes are appended, not swapped in.
         */
        public final void parseSchemeInfos(String appUrlSchemes1) {
            if (StringUtils.isEmpty(appUrlSchemes1)) {
                Logger.warn(TAG, "appUrlSchemes is empty");
                return;
            }

            try {
                JSONArray jsonArray = new JSONArray(appUrlSchemes1);
                Other.SchemeInfo scheme;
                JSONObject jsonObject;
                for (int index = 0; index < jsonArray.length(); index++) {
                    jsonObject = jsonArray.optJSONObject(index);
                    if (jsonObject == null) {
                        Logger.warn(TAG, "decode(), jsonObject is null, index: " + index);
                        continue;
                    }

                    scheme = new Other.SchemeInfo();
                    Other.SchemeInfo.setScheme(scheme, jsonObject.optString(KEY_SCHEME));
                    Other.SchemeInfo.setName(scheme, jsonObject.optString(KEY_NAME));
                    Other.SchemeInfo.setPackageName(scheme, jsonObject.optString(KEY_PACKAGENAME));
                    appUrlSchemes.add(scheme);
                }
            } catch (JSONException e) {
                Logger.debugObject(TAG, "JSONArray parse exception: " + e.getMessage());
            }
        }

        /**
         * 恢复数据回调函数.
         *
         * @param data 数据
         * @return 回调对象
         */
        @Override
        public Storable restore(String data) {
            // Restores the form written by store. What a missing key does depends on its fallback:
            // most strings and some numbers keep their current value, the timing and count
            // settings reset to fixed constants, and list fields stay unchanged when their array
            // key is absent.
            if (StringUtils.isEmpty(data)) {
                Logger.error(TAG, "other restore() fail, data is empty.");
                return this;
            }
            try {
                JSONObject jsonObject = new JSONObject(data);
                version = jsonObject.optString(KEY_VERSION, version);
                payWay = jsonObject.optString(KEY_PAYWAY, payWay);
                defaultSearchWords = jsonObject.optString(KEY_DEFAULT_SEARCH_WORDS, defaultSearchWords);
                checkUpdateApp = jsonObject.optString(KEY_CHECK_UPDATE_APP, checkUpdateApp);
                adRefreshTime = jsonObject.optString(KEY_AD_REFRESH_TIME, adRefreshTime);
                ddUpload = jsonObject.optString(KEY_DD_UPLOAD, ddUpload);
                checkUpdateAppNew = jsonObject.optString(KEY_CHECK_UPDATE_APP_NEW, checkUpdateAppNew);
                businessLobby = jsonObject.optString(KEY_BUSINESS_LOBBY, businessLobby);
                disclaimer = jsonObject.optString(KEY_DISCLAIMER, disclaimer);
                // optInt also accepts a number stored as a string, and falls back to the current
                // value when the key is missing or not numeric.
                mapType = jsonObject.optInt(KEY_MAP_TYPE, mapType);
                mainTabSearchResultType = jsonObject.optInt(KEY_MAIN_TAB_SEARCH_RESULT_TYPE, mainTabSearchResultType);
                cpNotifyUrls = jsonObject.optString(KEY_CP_NOTIFY_URLS, cpNotifyUrls);
                locationSwitch = jsonObject.optString(KEY_LOCATION_SWITCH, locationSwitch);
                sdmAlarm = jsonObject.optString(KEY_SDM_ALARM, sdmAlarm);
                pubMsgNoticeDisabled = jsonObject.optBoolean(KEY_PUB_MSG_NOTICE_DISABLED, pubMsgNoticeDisabled);
                // No presence check here: a missing key gives an empty string, and the field
                // becomes whatever JSONUtils.parseArray returns for it.
                pubMsgNoticeBlacklist = JSONUtils.parseArray(jsonObject.optString(KEY_PUB_MSG_NOTICE_BLACKLIST),
                        String.class);

                JSONArray jumpDetailPageWhiteList = jsonObject.optJSONArray(Other.KEY_JUMP_DETAIL_PAGE_WHITELIST);
                if (jumpDetailPageWhiteList != null) {
                    // Clearing before the reassignment also empties the old list object, so any
                    // caller still holding that list sees it empty instead of keeping the old
                    // entries.
                    this.jumpDetailPageWhiteList.clear();
                    this.jumpDetailPageWhiteList = JSONUtils.parseArray(jumpDetailPageWhiteList.toString(),
                            String.class);
                }
                this.detailPageCommdPositionId = jsonObject.optString(Other.KEY_DETAIL_PAGE_COMMD_POSITIONID,
                        this.detailPageCommdPositionId);

                JSONArray orderPageLinkExecOrder = jsonObject.optJSONArray(Other.KEY_ORDER_PAGE_LINK_EXEC_ORDER);
                if (orderPageLinkExecOrder != null) {
                    this.orderPageLinkExecOrder.clear();
                    this.orderPageLinkExecOrder = JSONUtils.parseArray(orderPageLinkExecOrder.toString(),
                            Integer.class);
                }
                JSONArray orderPageDistIds = jsonObject.optJSONArray(Other.KEY_ORDER_PAGE_DISTIDS);
                if (orderPageDistIds != null) {
                    this.orderPageDistIds.clear();
                    this.orderPageDistIds = JSONUtils.parseArray(orderPageDistIds.toString(),
                            String.class);
                }
                JSONArray orderPageSrvIds = jsonObject.optJSONArray(Other.KEY_ORDER_PAGE_SRVIDS);
                if (orderPageSrvIds != null) {
                    this.orderPageSrvIds.clear();
                    this.orderPageSrvIds = JSONUtils.parseArray(orderPageSrvIds.toString(),
                            String.class);
                }
                this.srvListPositionId = jsonObject.optString(Other.KEY_SRVLIST_PAGE_POSITION_ID,
                        this.srvListPositionId);
                JSONArray srvListDetailList = jsonObject.optJSONArray(Other.KEY_SRVLIST_PAGE_DETAIL_LIST);
                if (srvListDetailList != null) {
                    this.srvListDetailList.clear();
                    this.srvListDetailList.addAll(MoreServiceGroupItem.parseList(srvListDetailList.toString()));
                }
                JSONArray titleFunctionEntryVisibility = jsonObject.optJSONArray(Other
                        .KEY_TITLE_FUNCTION_ENTRY_VISIBILITY);
                if (titleFunctionEntryVisibility != null) {
                    this.titleFunctionEntryVisibility.clear();
                    this.titleFunctionEntryVisibility.addAll(
                            TabHeadInfo.parseList(titleFunctionEntryVisibility.toString()));
                }
                JSONArray pubShopLocApps = jsonObject.optJSONArray(Other.KEY_PUB_SHOP_LOCAPPS);
                if (pubShopLocApps != null) {
                    this.pubShopLocApps.clear();
                    this.pubShopLocApps.addAll(PubShopLocApp.parseList(pubShopLocApps.toString()));
                }
                JSONArray nearbyShowType = jsonObject.optJSONArray(Other.KEY_NEARBY_MOREBUTTON_SHOWTYPE);
                if (nearbyShowType != null) {
                    this.nearbyShowTypes.clear();
                    this.nearbyShowTypes.addAll(NearByShowType.parseList(nearbyShowType.toString()));
                }

                // Runs partway through restore; an early return inside it skips only the scheme
                // list, and the fields below are still restored.
                restoreInnerAppPolicies(jsonObject);

                this.distributeCardsMaxNum = jsonObject.optInt(Other.KEY_DISTRIBUTE_CARDS_MAX_NUM,
                        this.distributeCardsMaxNum);

                // These four are reparsed every time; a missing key passes an empty string to
                // JSONUtils.parseObject.
                this.logMiddlePlatformRptPolicy = JSONUtils.parseObject(jsonObject.optString(Other.KEY_LOG_MP_RPT_POLICY), RptPolicy.class);
                this.logLifeServiceRptPolicy = JSONUtils.parseObject(jsonObject.optString(Other.KEY_LOG_LS_RPT_POLICY), RptPolicy.class);
                this.merchantRecommendPopTimes = JSONUtils.parseObject(jsonObject.optString(Other.KEY_MERCHANTRECOMMEND_POPTIMES), Other.ThirdMerchantPolicy.class);
                this.upperRightCornerConfig = JSONUtils.parseObject(jsonObject.optString(Other.KEY_UPPER_RIGHT_CORNER_CONFIG), SignIconPolicy.class);

                this.homePageSearchPositionIdNew =
                        jsonObject.optString(Other.KEY_HOMEPAGE_SEARCH_POSITIONID_NEW, homePageSearchPositionIdNew);
                this.homePageDistributePositionId =
                        jsonObject.optString(Other.KEY_HOMEPAGE_DISTRIBUTE_POSITIONID, homePageDistributePositionId);
                this.hwpubSearchPositionId =
                        jsonObject.optString(Other.KEY_HWPUBSEARCH_SEARCH_POSITIONID, hwpubSearchPositionId);

                this.activityRuleUrl = jsonObject.optString(Other.KEY_ACTIVITY_RULE_URL, activityRuleUrl);
                this.rebateRuleUrl = jsonObject.optString(KEY_REBATE_RULE_URL, rebateRuleUrl);
                this.rebateWithdrawVal = jsonObject.optString(KEY_REBATE_WITHDRAW_VAL, rebateWithdrawVal);
                this.calendarUrl = jsonObject.optString(KEY_CALENDAR_URL, calendarUrl);
                this.checkInPositionId = jsonObject.optString(KEY_CHECK_IN_POSITION_ID, checkInPositionId);

                JSONArray fasterSearchSrvIds = jsonObject.optJSONArray(Other.KEY_HOMEPAGE_FASTER_SEARCH_SRVIDS);
                if (fasterSearchSrvIds != null) {
                    this.homePageFasterSearchSrvIds.clear();
                    this.homePageFasterSearchSrvIds = JSONUtils.parseArray(fasterSearchSrvIds.toString(), String.class);
                }

                // Fixed fallbacks: when the key is missing, the value resets to the constant
                // instead of keeping what parseConfigMap set.
                this.directSearchServiceNum = jsonObject.optInt(Other.KEY_DIRECTSEARCHSERVICENUM, 6);
                this.tabBgRefreshInterval = jsonObject.optLong(KEY_TAB_BG_REFRESH, 1800000L);

                this.invalidTime = jsonObject.optLong(KEY_POP_WIN_INVALID_TIME, 86400L);
                this.pushTokenReportInterval = jsonObject.optInt(KEY_PUSH_TOKEN_REPORT_INTERVAL,
                        60);
                this.splashTimeout = jsonObject.optInt(KEY_SPLASH_TIMEOUT, 1000);
                this.displayInterval = jsonObject.optLong(KEY_POP_WIN_DISPLAY_INTERVAL, 86400L);
                this.displayDelay = jsonObject.optLong(KEY_POP_WIN_DISPLAY_DELAY, 3L);
                this.dismissExpireTime = jsonObject.optLong(KEY_POP_WIN_DISMISS_EXPIRE_TIME,
                        5L);

                this.notificationNumber = jsonObject.optInt(KEY_NOTIFICATION_GUIDE_DISMISS_NUMBER,
                        1);
                this.notificationInterval = jsonObject.optInt(KEY_NOTIFICATION_GUIDE_DISPLAY_INTERVAL,
                        30);
                this.pushNotificationNumber = jsonObject.optInt(KEY_PUSH_NOTIFICATION_NUMBER,
                        1);
                this.pushNotificationInterval = jsonObject.optInt(KEY_PUSH_NOTIFICATION_INTERVAL,
                        168);
                // A null fallback means a missing key clears the text to null, unlike the travel
                // and welfare strings further down, which keep their values.
                this.pushNotificationTitle = jsonObject.optString(KEY_PUSH_NOTIFICATION_TITLE, null);
                this.pushNotificationContent = jsonObject.optString(KEY_PUSH_NOTIFICATION_CONTENT, null);
                this.pushNotificationImage = jsonObject.optString(KEY_PUSH_NOTIFICATION_IMAGE, null);
                this.newComerPageOneText = jsonObject.optString(KEY_NEW_COMER_GUIDE_TEXT_1, null);
                this.newComerPageOneImage = jsonObject.optString(KEY_NEW_COMER_GUIDE_PICTURE_1, null);
                this.newComerPageTwoText = jsonObject.optString(KEY_NEW_COMER_GUIDE_TEXT_2, null);
                this.loginGuideText = jsonObject.optString(KEY_LOGIN_GUIDE_TEXT, null);
                this.fliterInvalidPubActivityFlag = jsonObject.optInt(Other.KEY_FLITER_INVALID_PUB_ACTIVITY_FLAG, 0);
                this.appealAgainUrl = jsonObject.optString(KEY_APPEAL_AGAIN_URL, appealAgainUrl);
                this.rideH5WhiteList = jsonObject.optString(KEY_RIDE_H5_WHITE_LIST, rideH5WhiteList);
                this.travelWelfareCenter = jsonObject.optString(KEY_TRAVEL_WELFARE_CENTER, travelWelfareCenter);
                this.travelWelfareSwitch = jsonObject.optString(KEY_TRAVEL_WELFARE_SWITCH, travelWelfareSwitch);
                this.travelWelfareCenterForCity = jsonObject.optString(KEY_TRAVEL_WELFARE_CENTER_FORCITY, travelWelfareCenterForCity);
                // travelLocationInterval keeps the current value when missing, while
                // parseConfigMap falls back to 0.
                this.travelLocationInterval = jsonObject.optInt(KEY_TRAVEL_LOCATION_INTERVAL, travelLocationInterval);
                this.travelH5Host = jsonObject.optString(KEY_TRAVEL_H5_HOST, travelH5Host);
                this.travelH5Page = jsonObject.optString(KEY_TRAVEL_H5_PAGE, travelH5Page);
                this.travelDefaultH5Url = jsonObject.optString(KEY_TRAVEL_DEFAULT_H5_URL, travelDefaultH5Url);
                this.travelRegionConfig = jsonObject.optString(KEY_TRAVEL_REGION_CONFIG, travelRegionConfig);
                this.travelSwitchState = jsonObject.optString(KEY_TRAVEL_SWITCH_STATE, travelSwitchState);

                // These three intervals reset to 172800, 21600 and 0 when missing, the same
                // constants parseConfigMap passes.
                this.loginOutPointNextDisplayInterval = jsonObject.optLong(Other.KEY_LOGINOUTPOINTNEXTDISPLAYINTERVAL, 172800L);
                this.loginInPointNextDisplayInterval = jsonObject.optLong(Other.KEY_LOGININPOINTNEXTDISPLAYINTERVAL, 21600L);
                this.pubLogoNextDisplayInterval = jsonObject.optLong(Other.KEY_PUBLOGONEXTDISPLAYINTERVAL, 0L);

                JSONArray searchSrvIds = jsonObject.optJSONArray(Other.KEY_HOMEPAGE_SEARCH_SRVIDS);
                if (searchSrvIds != null) {
                    this.homePageSearchSrvIds.clear();
                    this.homePageSearchSrvIds = JSONUtils.parseArray(searchSrvIds.toString(), String.class);
                }

                JSONArray hideBarUrls = jsonObject.optJSONArray(Other.KEY_HIDE_BAR_URLS);
                if (hideBarUrls != null) {
                    this.hideBarUrls.clear();
                    this.hideBarUrls = JSONUtils.parseArray(hideBarUrls.toString(), String.class);
                }

                JSONArray titleUrls = jsonObject.optJSONArray(Other.KEY_TITLE_URLS);
                if (titleUrls != null) {
                    this.titleUrls = JSONUtils.parseArray(titleUrls.toString(), String.class);
                }

                JSONArray reminderTimes = jsonObject.optJSONArray(Other.KEY_REMINDER_TIMES);
                if (reminderTimes != null) {
                    this.reminderTimes.clear();
                    this.reminderTimes = JSONUtils.parseArray(reminderTimes.toString(), String.class);
                }

                // The exposure pair is stored under the same dotted keys that parseConfigMap reads
                // from the map, and both keep the current value when missing.
                this.exposureTime = jsonObject.optInt(Other.KEY_EXPOSURE_POLICY_TIME, exposureTime);
                this.exposureAreaRate = jsonObject.optInt(Other.KEY_EXPOSURE_POLICY_AREARATE, exposureAreaRate);
                this.bubbleDisplayTimeInterval = jsonObject.optInt(Other.KEY_BUBBLEDISPLAYTIMEINTERVAL, 7);
                this.bubbleDisplayTime = jsonObject.optInt(Other.KEY_BUBBLEDISPLAYTIME, 3);
                this.pubPortalMessageQueryCount = jsonObject.optInt(Other.KEY_PUBPORTALMESSAGEQUERYCOUNT, 6);
                this.bannerDisplayTimeInterval = jsonObject.optInt(Other.KEY_BANNERDISPLAYTIMEINTERVAL, 5000);
                this.recommendPages = jsonObject.optInt(Other.KEY_RECOMMENDPAGES, -1);
                this.recommendDelay = jsonObject.optInt(Other.KEY_RECOMMENDDELAY, 3);
                this.recommendInterval = jsonObject.optInt(Other.KEY_RECOMMENDINTERVAL, 15);
                this.recommendPubThreshold = jsonObject.optInt(Other.KEY_RECOMMENDPUBTHREDHOLD, 5);
                this.recommendPositionId = jsonObject.optString(Other.KEY_RECOMMENDPOSITIONID, this.recommendPositionId);
                this.officialPubId = jsonObject.optString(Other.KEY_OFFICIALPUBID, officialPubId);
                this.qqClassPath = jsonObject.optString(Other.KEY_QQCLASSPATH, qqClassPath);
                this.todayWalfareTitle = jsonObject.optString(Other.KEY_TODAYWALFARETITLE, todayWalfareTitle);
                this.todayWalfareSubTitle = jsonObject.optString(Other.KEY_TODAYWALFARESUBTITLE, todayWalfareSubTitle);
                this.pubpageUrl = jsonObject.optString(Other.KEY_PUBPAGEURL, pubpageUrl);
                this.todayWalfareUrl = jsonObject.optString(Other.KEY_TODAYWALFAREURL, todayWalfareUrl);
                // Same constant as in parseConfigMap, 604,800,000, used when the key is missing.
                this.vudidCheckInterval = jsonObject.optInt(Other.KEY_VUDIDCHECKINTERVAL, 7 * 24 * 60 * 60 * 1000);
                this.hwpubSearchClickRankingItemMinNum =
                        jsonObject.optInt(Other.KEY_HWPUB_SEARCH_ITEM_MIN_NUM, this.hwpubSearchClickRankingItemMinNum);
                this.hwpubSearchClickRankingItemMaxNum =
                        jsonObject.optInt(Other.KEY_HWPUB_SEARCH_ITEM_MAX_NUM, this.hwpubSearchClickRankingItemMaxNum);
                this.hwpubSearchClickRankingPositionId =
                        jsonObject.optString(Other.KEY_HW_PUB_SEARCH_CLICK_RANKING_POSITIONID, this.hwpubSearchClickRankingPositionId);
                this.hwHomeSearchClickRankingPositionId =
                        jsonObject.optString(Other.KEY_HW_HOME_SEARCH_CLICK_RANKING_POSITIONID, this.hwHomeSearchClickRankingPositionId);

                this.msgSendKaPermissionPopInterval = jsonObject.optInt(Other.KEY_MSG_SEND_KA_PERMISSION_POP_INTERVAL, this.msgSendKaPermissionPopInterval);
                // Falls back to the current value, so a new object whose stored text lacks this
                // key keeps the initializer true.
                this.popupEnabled = jsonObject.optBoolean("popupEnabled", this.popupEnabled);
                // store wrote these lists as JSON text strings, so they are read as strings and
                // parsed; a missing key gives an empty string to parseArray.
                this.cardIds = JSONUtils.parseArray(jsonObject.optString("cardIds"), String.class);
                this.primaryText = jsonObject.optString("primaryText", this.primaryText);
                this.displayTypes = JSONUtils.parseArray(jsonObject.optString("displayTypes"), Integer.class);
                this.trustedIds = JSONUtils.parseArray(jsonObject.optString("trustedIds"), String.class);
                this.blockedKeywords = JSONUtils.parseArray(jsonObject.optString("blockedKeywords"), String.class);
                this.directSearchType = jsonObject.optInt("directSearchType", this.directSearchType);
                this.directSearchSrvId = jsonObject.optString("directSearchSrvId", this.directSearchSrvId);
                this.directSearchPositionId = jsonObject.optString("directSearchPositionId", this.directSearchPositionId);
                this.msgInvalidMinutes = jsonObject.optInt("msgInvalidMinutes", this.msgInvalidMinutes);


            } catch (JSONException e) {
                // Only the initial parse declares JSONException here, because the helper parsers
                // catch their own errors; malformed text therefore leaves the object unchanged.
                Logger.debugObject(TAG, "other restore(), catch JSONException:" + e.getMessage());
            }
            return this;
        }

        @Override
        public String store() {
            // Writes the basic fields, then everything else through storeOtherFields, and adds the
            // scheme array last, only when at least one scheme exists; restore reads that array
            // and skips its scheme step when the key is absent.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(KEY_VERSION, version);
                jsonObject.put(KEY_WHITE_LIST, whiteList);
                // The safety levels are stored as one JSON text string; restoreInnerAppPolicies
                // reads it with optString and parses it.
                jsonObject.put(KEY_WHITE_LIST_SAFE_LEVEL, WhiteListSafeLevel.encodeList(whiteListSafeLevels));

                jsonObject.put(KEY_PAYWAY, payWay);
                jsonObject.put(KEY_DEFAULT_SEARCH_WORDS, defaultSearchWords);
                jsonObject.put(KEY_CHECK_UPDATE_APP, checkUpdateApp);
                jsonObject.put(KEY_AD_REFRESH_TIME, adRefreshTime);
                jsonObject.put(KEY_DD_UPLOAD, ddUpload);
                jsonObject.put(KEY_CHECK_UPDATE_APP_NEW, checkUpdateAppNew);
                jsonObject.put(KEY_BUSINESS_LOBBY, businessLobby);
                jsonObject.put(KEY_DISCLAIMER, disclaimer);
                jsonObject.put(KEY_MAP_TYPE, mapType);
                jsonObject.put(KEY_MAIN_TAB_SEARCH_RESULT_TYPE, mainTabSearchResultType);
                jsonObject.put(KEY_CP_NOTIFY_URLS, cpNotifyUrls);
                jsonObject.put(KEY_LOCATION_SWITCH, locationSwitch);
                jsonObject.put(KEY_SDM_ALARM, sdmAlarm);
                jsonObject.put(KEY_PUB_MSG_NOTICE_DISABLED, pubMsgNoticeDisabled);
                jsonObject.put(KEY_PUB_MSG_NOTICE_BLACKLIST, pubMsgNoticeBlacklist);
                jsonObject.put(Other.KEY_EXPOSURE_POLICY_TIME, exposureTime);
                jsonObject.put(Other.KEY_EXPOSURE_POLICY_AREARATE, exposureAreaRate);
                // The return value is not needed because storeOtherFields adds to this same
                // object.
                storeOtherFields(jsonObject);
                if (ArrayUtils.isNullOrEmpty(appUrlSchemes)) {
                    return jsonObject.toString();
                }
                JSONArray appUrlSchemesArray = new JSONArray();
                for (Other.SchemeInfo schemeInfo : appUrlSchemes) {
                    JSONObject appUrlSchemeObject = new JSONObject();
                    appUrlSchemeObject.put(Other.KEY_SCHEME, schemeInfo.getScheme());
                    appUrlSchemeObject.put(Other.KEY_PACKAGENAME, schemeInfo.getPackageName());
                    appUrlSchemeObject.put(Other.KEY_NAME, schemeInfo.getName());
                    appUrlSchemesArray.put(appUrlSchemeObject);
                }
                jsonObject.put(Other.KEY_APP_URL_SCHEMES, appUrlSchemesArray);
                return jsonObject.toString();
            } catch (JSONException e) {
                Logger.debugObject(TAG, "other store(), catch JSONException:" + e.getMessage());
            }
            return null;
        }

        /**
         * Store Other key String.
         */
        private static final String KEY_VERSION = "version";

        private static final String KEY_WHITE_LIST = "whiteList";

        private static final String KEY_WHITE_LIST_SAFE_LEVEL = "whiteListSafeLevel";

        private static final String KEY_PAYWAY = "payWay";

        private static final String KEY_DEFAULT_SEARCH_WORDS = "defaultSearchWords";

        private static final String KEY_CHECK_UPDATE_APP = "checkUpdateAPP";

        private static final String KEY_AD_REFRESH_TIME = "adRefreshTime";

        private static final String KEY_DD_UPLOAD = "ddUpload";

        private static final String KEY_CHECK_UPDATE_APP_NEW = "checkUpdateAPPNew";

        private static final String KEY_CP_NOTIFY_URLS = "cpNotifyUrls";

        private static final String KEY_BUSINESS_LOBBY = "businessLobby";

        private static final String KEY_DISCLAIMER = "disclaimer";

        private static final String KEY_MAP_TYPE = "mapType";

        private static final String KEY_MAIN_TAB_SEARCH_RESULT_TYPE = "mainTabSearchResultType";

        private static final String KEY_LOCATION_SWITCH = "locationSwitch";

        private static final String KEY_SDM_ALARM = "sdmAlarm";

        private static final String KEY_APP_URL_SCHEMES = "appUrlSchemes";

        /**
         * Map key for the scheme array read by parseConfigMap, separate from appUrlSchemes, the
         * key used in stored text.
         */
        private static final String KEY_APP_URL_SCHEMES_1 = "appUrlSchemesWithPackageName";

        private static final String KEY_SCHEME = "scheme";

        private static final String KEY_PACKAGENAME = "packageName";

        private static final String KEY_NAME = "name";

        private static final String KEY_PUB_MSG_NOTICE_DISABLED = "pub_msg_notice_disabled";

        private static final String KEY_PUB_MSG_NOTICE_BLACKLIST = "pub_msg_notice_blacklist";

        private static final String KEY_JUMP_DETAIL_PAGE_WHITELIST = "jump_detailPage_whiteList";

        private static final String KEY_DETAIL_PAGE_COMMD_POSITIONID = "detailPage_commd_positionId";

        private static final String KEY_ORDER_PAGE_LINK_EXEC_ORDER = "orderPage_linkExecOrder";

        private static final String KEY_ORDER_PAGE_DISTIDS = "orderPage_distIds";

        private static final String KEY_ORDER_PAGE_SRVIDS = "orderPage_srvIds";

        private static final String KEY_SRVLIST_PAGE_POSITION_ID = "srvListPage_positionId";

        private static final String KEY_SRVLIST_PAGE_DETAIL_LIST = "srvListPage_detailList";

        private static final String KEY_TITLE_FUNCTION_ENTRY_VISIBILITY = "title_function_entry_visibility";

        private static final String KEY_PUB_SHOP_LOCAPPS = "pubShopLocApps";

        private static final String KEY_NEARBY_MOREBUTTON_SHOWTYPE = "nearbyMoreButtonShowType";

        private static final String KEY_INNER_APP_POLICY = "notify.InnerApp.msgPolicy";

        private static final String KEY_Notification_APP_POLICY = "notify.notification.msgPolicy";

        private static final String KEY_DISTRIBUTE_CARDS_MAX_NUM = "distribute_cards_max_num";

        private static final String KEY_LOG_MP_RPT_POLICY = "log_middle_platform_rpt_policy";

        private static final String KEY_MERCHANTRECOMMEND_POPTIMES = "merchantRecommend.popTimes";

        private static final String KEY_LOG_LS_RPT_POLICY = "log_life_service_rpt_policy";

        private static final String KEY_UPPER_RIGHT_CORNER_CONFIG = "upper.right.corner.config";

        private static final String KEY_HOMEPAGE_SEARCH_POSITIONID_NEW = "homePage_search_positionId_new";

        private static final String KEY_HOMEPAGE_DISTRIBUTE_POSITIONID = "homePage_distribute_positionId";

        private static final String KEY_HWPUBSEARCH_SEARCH_POSITIONID = "hwpubSearch.search.positionId";

        private static final String KEY_ACTIVITY_RULE_URL = "activityRuleUrl";

        private static final String KEY_REBATE_RULE_URL = "rebateRuleUrl";

        private static final String KEY_REBATE_WITHDRAW_VAL = "rebateWithdrawVal";

        private static final String KEY_CHECK_IN_POSITION_ID = "checkInPositionId";

        private static final String KEY_CALENDAR_URL = "calendarUrl";

        private static final String KEY_HOMEPAGE_FASTER_SEARCH_SRVIDS = "homePage_fasterSearch_srvIds";

        private static final String KEY_DIRECTSEARCHSERVICENUM = "directSearchServiceNum";

        private static final String KEY_HOMEPAGE_SEARCH_SRVIDS = "homePage_search_srvIds";

        private static final String KEY_TAB_BG_REFRESH = "tabBgRefreshInterval";

        private static final String KEY_HIDE_BAR_URLS = "hideBarUrl";

        private static final String KEY_TITLE_URLS = "titleUrl";

        /**
         * The storage key differs from the map key checkin.reminderTimes.
         */
        private static final String KEY_REMINDER_TIMES = "reminder_times";

        private static final String KEY_POP_WIN_INVALID_TIME = "invalidTime";

        private static final String KEY_PUSH_TOKEN_REPORT_INTERVAL = "pushTokenReportInterval";

        private static final String KEY_SPLASH_TIMEOUT = "splashTimeout";

        private static final String KEY_POP_WIN_DISPLAY_INTERVAL = "displayInterval";

        private static final String KEY_POP_WIN_DISPLAY_DELAY = "displayDelay";

        private static final String KEY_POP_WIN_DISMISS_EXPIRE_TIME = "dismissExpireTime";

        private static final String KEY_NOTIFICATION_GUIDE_DISPLAY_INTERVAL = "notificationInterval";

        private static final String KEY_NOTIFICATION_GUIDE_DISMISS_NUMBER = "notificationNumber";

        private static final String KEY_PUSH_NOTIFICATION_INTERVAL = "pushNotificationInterval";

        private static final String KEY_PUSH_NOTIFICATION_NUMBER = "pushNotificationNumber";

        private static final String KEY_PUSH_NOTIFICATION_TITLE = "pushNotificationTitle";

        private static final String KEY_PUSH_NOTIFICATION_CONTENT = "pushNotificationContent";

        private static final String KEY_PUSH_NOTIFICATION_IMAGE = "pushNotificationImage";

        private static final String KEY_NEW_COMER_GUIDE_TEXT_1 = "newComerPageOneText";

        private static final String KEY_NEW_COMER_GUIDE_PICTURE_1 = "newComerPageOneImage";

        private static final String KEY_NEW_COMER_GUIDE_TEXT_2 = "newComerPageTwoText";

        private static final String KEY_LOGIN_GUIDE_TEXT = "loginGuideText";

        private static final String KEY_FLITER_INVALID_PUB_ACTIVITY_FLAG = "fliterInvalidPubActivityFlag";

        private static final String KEY_APPEAL_AGAIN_URL = "appealAgainUrl";

        private static final String KEY_RIDE_H5_WHITE_LIST = "rideH5WhiteList";

        private static final String KEY_TRAVEL_WELFARE_CENTER = "travelWelfareCenter";

        private static final String KEY_TRAVEL_LOCATION_INTERVAL = "travelLocationInterval";

        private static final String KEY_TRAVEL_H5_HOST = "travelH5Host";

        private static final String KEY_TRAVEL_H5_PAGE = "travelH5Page";

        private static final String KEY_TRAVEL_DEFAULT_H5_URL = "travelDefaultH5Url";

        private static final String KEY_TRAVEL_REGION_CONFIG = "travelRegionConfig";

        private static final String KEY_TRAVEL_SWITCH_STATE = "travelSwitchState";

        private static final String KEY_TRAVEL_WELFARE_SWITCH = "travelWelfareSwitch";

        private static final String KEY_TRAVEL_WELFARE_CENTER_FORCITY = "travelWelfareCenterForCity";

        private static final String KEY_LOGINOUTPOINTNEXTDISPLAYINTERVAL = "loginOutPointNextDisplayInterval";

        private static final String KEY_LOGININPOINTNEXTDISPLAYINTERVAL = "loginInPointNextDisplayInterval";

        private static final String KEY_EXPOSURE_POLICY_TIME = "exposure.policy.time";

        private static final String KEY_EXPOSURE_POLICY_AREARATE = "exposure.policy.areaRate";

        private static final String KEY_BUBBLEDISPLAYTIMEINTERVAL = "bubbleDisplayTimeInterval";

        private static final String KEY_BUBBLEDISPLAYTIME = "bubbleDisplayTime";

        private static final String KEY_PUBPORTALMESSAGEQUERYCOUNT = "pubPortalMessageQueryCount";

        private static final String KEY_BANNERDISPLAYTIMEINTERVAL = "bannerDisplayTimeInterval";

        private static final String KEY_PUBLOGONEXTDISPLAYINTERVAL = "pubLogoNextDisplayInterval";

        private static final String KEY_RECOMMENDPAGES = "recommendPages";

        private static final String KEY_RECOMMENDDELAY = "recommendDelay";

        private static final String KEY_RECOMMENDINTERVAL = "recommendInterval";

        /**
         * store and restore both use this constant, so this spelling is the stored key and must
         * stay the same for existing stored text to be read.
         */
        private static final String KEY_RECOMMENDPUBTHREDHOLD = "recommendPubThredhold";

        private static final String KEY_RECOMMENDPOSITIONID = "recommendPositionId";

        private static final String KEY_QQCLASSPATH = "qqClassPath";

        private static final String KEY_OFFICIALPUBID = "officialPubId";

        private static final String KEY_TODAYWALFARETITLE = "todayWalfareTitle";

        private static final String KEY_TODAYWALFARESUBTITLE = "todayWalfareSubTitle";

        private static final String KEY_PUBPAGEURL = "pubpageUrl";

        private static final String KEY_TODAYWALFAREURL = "todayWalfareUrl";

        private static final String KEY_VUDIDCHECKINTERVAL = "vUDIDCheckInterval";

        private static final String KEY_HWPUB_SEARCH_ITEM_MIN_NUM = "hwpubSearchClickRankingItemMinNum";

        private static final String KEY_HWPUB_SEARCH_ITEM_MAX_NUM = "hwpubSearchClickRankingItemMaxNum";

        private static final String KEY_HW_PUB_SEARCH_CLICK_RANKING_POSITIONID =
                "hwpubSearchClickRankingPositionId";

        private static final String KEY_HW_HOME_SEARCH_CLICK_RANKING_POSITIONID =
                "hwHomeSearchClickRankingPositionId";

        private static final String KEY_MSG_SEND_KA_PERMISSION_POP_INTERVAL =
                "msgSendKaPermissionPopInterval";

        /**
         * 首页右上角图标配置
         *
         */
        @Getter
        @Setter
        @EqualsAndHashCode
        public static final class SignIconPolicy implements Storable {
            /**
             * 否显示首页右上角图标。
             * 1 显示
             * 0 不显示
             */
            @JSONField(name = KEY_IS_DISPLAY)
            public int display = 1;

            /**
             * 图标链接
             */
            @JSONField(name = KEY_IMG)
            public String img;

            /**
             * 点击之后，的图标
             */
            @JSONField(name = KEY_AFTER_CLICK_IMG)
            public String afterClickImgUrl;

            /**
             * 链接
             */
            @JSONField(name = KEY_URL_KEY)
            public String url;

            /**
             * These names are used both by the JSONField annotations on the fields and by restore
             * and store, so the two ways of serializing this class agree.
             */
            private static final String KEY_IMG = "img";

            private static final String KEY_AFTER_CLICK_IMG = "afterClickImg";

            private static final String KEY_IS_DISPLAY = "isDisplay";

            private static final String KEY_URL_KEY = "url";

            @Override
            public Storable restore(String data) {
                // optInt with no fallback gives 0 when isDisplay is missing, so a restored record
                // holds 0, the value the field's comment marks as not shown, even though new
                // instances start at 1. Missing strings become empty strings.
                try {
                    JSONObject jsonObj = new JSONObject(data);
                    this.display = jsonObj.optInt(KEY_IS_DISPLAY);
                    this.img = jsonObj.optString(KEY_IMG);
                    this.afterClickImgUrl = jsonObj.optString(KEY_AFTER_CLICK_IMG);
                    this.url = jsonObj.optString(KEY_URL_KEY);
                } catch (JSONException e) {
                    Logger.warn(TAG, "restore SignIconPolicy JSONException");
                    Logger.debugObject(TAG, "SignIconPolicy restore catch JSONException:" + e.getMessage());
                }
                return this;
            }

            @Override
            public String store() {
                // Built outside the try, so a failed put still returns the keys added before it;
                // null strings are dropped by put.
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put(KEY_IS_DISPLAY, this.display);
                    jsonObj.put(KEY_IMG, this.img);
                    jsonObj.put(KEY_AFTER_CLICK_IMG, this.afterClickImgUrl);
                    jsonObj.put(KEY_URL_KEY, this.url);
                } catch (JSONException e) {
                    Logger.warn(TAG, "store SignIconPolicy JSONException");
                    Logger.debugObject(TAG, "SignIconPolicy store catch JSONException:" + e.getMessage());
                }
                return jsonObj.toString();
            }
        }

        /**
         * 服务对应的App scheme信息
         *
         */
        public static final class SchemeInfo {

            /**
             * .服务对应的App url scheme<br>
             *
             */
            public String scheme;

            /**
             * .服务对应的App名称<br>
             *
             */
            public String name;

            /**
             * .服务对应的App包名<br>
             *
             */
            public String packageName;

            /**
             * 设置 服务对应的App url scheme
             *
             * @param schemeInfo 目标对象
             * @param scheme 服务对应的App url scheme
             * @return 设置的值
             */
            public static String setScheme(SchemeInfo schemeInfo, String scheme) {
                // The static setters take the target explicitly and return the value they set, so
                // a caller can assign and reuse the value in one expression.
                schemeInfo.scheme = scheme;
                return scheme;
            }

            /**
             * 设置 服务对应的App名称
             *
             * @param schemeInfo 目标对象
             * @param name 服务对应的App名称
             * @return 设置的值
             */
            public static String setName(SchemeInfo schemeInfo, String name) {
                schemeInfo.name = name;
                return name;
            }

            /**
             * 设置 服务对应的App包名
             *
             * @param schemeInfo 目标对象
             * @param packageName 服务对应的App包名
             * @return 设置的值
             */
            public static String setPackageName(SchemeInfo schemeInfo, String packageName) {
                schemeInfo.packageName = packageName;
                return packageName;
            }

            /**
             * Plain getters used by Other.store. This class declares no equals, so the generated
             * equality of Other compares scheme entries by reference.
             */
            public String getScheme() {
                return this.scheme;
            }

            public String getName() {
                return this.name;
            }

            public String getPackageName() {
                return this.packageName;
            }
        }

        /**
         * A pair of ints with accessors, filled by JSONUtils.parseObject from the map and from
         * storage. It declares no equals, so it also takes part in Other's generated equality by
         * reference.
         */
        public static final class RptPolicy {
            public int first;

            public int second;

            public int getFirst() {
                return first;
            }

            public void setFirst(int first) {
                this.first = first;
            }

            public int getSecond() {
                return second;
            }

            public void setSecond(int second) {
                this.second = second;
            }
        }

        @EqualsAndHashCode
        public static final class ThirdMerchantPolicy {
            /**
             * The JSON names s and n map to popTimes and popNum; popContent has a getter but no
             * setter.
             */
            @JSONField(name = KEY_POPTIMES)
            public int popTimes;

            @JSONField(name = KEY_POPNUM)
            public int popNum;

            @JSONField(name = KEY_POPCONTENT)
            public String popContent;

            private static final String KEY_POPTIMES = "s";

            private static final String KEY_POPNUM = "n";

            private static final String KEY_POPCONTENT = "popContent";

            public int getPopTimes() {
                return popTimes;
            }

            public void setPopTimes(int popTimes) {
                this.popTimes = popTimes;
            }

            public int getPopNum() {
                return popNum;
            }

            public void setPopNum(int popNum) {
                this.popNum = popNum;
            }

            public String getPopContent() {
                return popContent;
            }
        }

        @Getter
        @EqualsAndHashCode
        public static final class TabHeadInfo implements Storable {
            @JSONField(name = TAB_TYPE)
            public String tabType;

            @JSONField(name = TITLE_NAME_INDEX)
            public int titleNameIndex;

            /**
             * New instances start at 1, but restore reads this with optInt and no fallback, so a
             * record without the key gets 0.
             */
            @JSONField(name = SEARCH_ENTRY_VISIBILITY)
            public int searchEntryVisibility = 1;

            @JSONField(name = SCAN_ENTRY_VISIBILITY)
            public int scanEntryVisibility;

            @JSONField(name = CHAT_LIST_ENTRY_VISIBILITY)
            public int chatListEntryVisibility;

            private static final String TAB_TYPE = "tabType";

            private static final String TITLE_NAME_INDEX = "titleNameIndex";

            private static final String SEARCH_ENTRY_VISIBILITY = "searchEntryVisibility";

            private static final String SCAN_ENTRY_VISIBILITY = "scanEntryVisibility";

            private static final String CHAT_LIST_ENTRY_VISIBILITY = "chatListEntryVisibility";

            /**
             * Returns an empty list, never null, for empty input. Each element is read as text and
             * restored separately. A JSONException from the array stops the loop and keeps the
             * records parsed so far, while a bad element only fails inside its own restore, which
             * leaves that record at its defaults and still adds it.
             */
            public static List<TabHeadInfo> parseList(String string) {
                List<TabHeadInfo> result = new ArrayList<TabHeadInfo>();
                // Negated isNotEmpty, so null or empty text returns the empty list.
                if (!StringUtils.isNotEmpty(string)) {
                    return result;
                }
                try {
                    JSONArray jsonArray = new JSONArray(string);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        TabHeadInfo info = new TabHeadInfo();
                        info.restore(jsonArray.getString(i));
                        result.add(info);
                    }
                } catch (JSONException e) {
                    Logger.debugObject(TAG, "TabHeadInfo parseJson catch JSONException:" + e.getMessage());
                }
                return result;
            }

            /**
             * Produces an array of JSON text strings, one per record, or an empty array for a null
             * or empty list.
             */
            public static String encodeList(List<TabHeadInfo> infos) {
                JSONArray jsonArray = new JSONArray();
                if (!ArrayUtils.isNullOrEmpty(infos)) {
                    for (TabHeadInfo item : infos) {
                        jsonArray.put(item.store());
                    }
                }
                return jsonArray.toString();
            }

            /**
             * A missing key gives an empty string or 0; malformed text leaves every field
             * unchanged.
             */
            @Override
            public Storable restore(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    this.tabType = jsonObject.optString(TAB_TYPE);
                    this.scanEntryVisibility = jsonObject.optInt(SCAN_ENTRY_VISIBILITY);
                    this.titleNameIndex = jsonObject.optInt(TITLE_NAME_INDEX);
                    this.searchEntryVisibility = jsonObject.optInt(SEARCH_ENTRY_VISIBILITY);
                    this.chatListEntryVisibility = jsonObject.optInt(CHAT_LIST_ENTRY_VISIBILITY);
                } catch (JSONException e) {
                    Logger.debugObject(TAG, "TabHeadInfo restore catch JSONException:" + e.getMessage());
                }
                return this;
            }

            @Override
            public String store() {
                // Built outside the try, so a failed put still returns the keys added before it.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(TAB_TYPE, this.tabType);
                    jsonObject.put(SCAN_ENTRY_VISIBILITY, this.scanEntryVisibility);
                    jsonObject.put(TITLE_NAME_INDEX, this.titleNameIndex);
                    jsonObject.put(SEARCH_ENTRY_VISIBILITY, this.searchEntryVisibility);
                    jsonObject.put(CHAT_LIST_ENTRY_VISIBILITY, this.chatListEntryVisibility);
                } catch (JSONException e) {
                    Logger.debugObject(TAG, "TabHeadInfo store catch JSONException:" + e.getMessage());
                }
                return jsonObject.toString();
            }

        }

        @Getter
        @EqualsAndHashCode
        public static class PubShopLocApp implements Storable {
            private final static String KEY_PKG = "pkg";

            private final static String KEY_DEEPLINK = "deeplink";

            @JSONField(name = KEY_PKG)
            public String pkg;

            @JSONField(name = KEY_DEEPLINK)
            public String deeplink;

            /**
             * Same pattern as TabHeadInfo.parseList: an empty list for empty input, and one record
             * per array element, each restored from its own text.
             */
            public static List<PubShopLocApp> parseList(String json) {
                List<PubShopLocApp> result = new ArrayList<>();
                if (StringUtils.isNotEmpty(json)) {
                    try {
                        JSONArray array = new JSONArray(json);
                        for (int i = 0; i < array.length(); i++) {
                            PubShopLocApp info = new PubShopLocApp();
                            info.restore(array.getString(i));
                            result.add(info);
                        }
                    } catch (JSONException e) {
                        Logger.debugObject(TAG, "TabHeadInfo parseJson catch JSONException:" + e.getMessage());
                    }
                }
                return result;
            }

            /**
             * An empty array results for a null or empty list, which storeOtherFields never passes
             * since it checks first.
             */
            public static String encodeList(List<PubShopLocApp> shopLocApps) {
                JSONArray array = new JSONArray();
                if (!ArrayUtils.isNullOrEmpty(shopLocApps)) {
                    for (PubShopLocApp app : shopLocApps) {
                        array.put(app.store());
                    }
                }
                return array.toString();
            }

            @Override
            public Storable restore(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Missing keys give empty strings, not null, so callers can test the result
                    // with isEmpty.
                    this.pkg = jsonObject.optString(KEY_PKG);
                    this.deeplink = jsonObject.optString(KEY_DEEPLINK);
                } catch (JSONException e) {
                    Logger.debugObject(TAG, "TabHeadInfo restore catch JSONException:" + e.getMessage());
                }
                return this;
            }

            @Override
            public String store() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(KEY_PKG, this.pkg);
                    jsonObject.put(KEY_DEEPLINK, this.deeplink);
                } catch (JSONException e) {
                    Logger.debugObject(TAG, "PubShopLocApps store catch JSONException:" + e.getMessage());
                }
                return jsonObject.toString();
            }
        }

        @Getter
        @EqualsAndHashCode
        public static class NearByShowType implements Storable {
            private static final String CP_ID = "cpId";

            private static final String SHOW_TYPE = "showType";

            @JSONField(name = CP_ID)
            public String cpId;

            @JSONField(name = SHOW_TYPE)
            public int showType;

            /**
             * Same pattern as the other parseList methods, with an error log in addition to the
             * debug log when the array cannot be parsed.
             */
            public static List<NearByShowType> parseList(String json) {
                List<NearByShowType> result = new ArrayList<>();
                if (StringUtils.isNotEmpty(json)) {
                    try {
                        JSONArray array = new JSONArray(json);
                        for (int i = 0; i < array.length(); i++) {
                            NearByShowType info = new NearByShowType();
                            info.restore(array.getString(i));
                            result.add(info);
                        }
                    } catch (JSONException e) {
                        Logger.debugObject(TAG, "parseJson catch JSONException:" + e.getMessage());
                        Logger.error(TAG, "decode catch JSONException");
                    }
                }
                return result;
            }

            public static String encodeList(List<NearByShowType> types) {
                JSONArray array = new JSONArray();
                if (!ArrayUtils.isNullOrEmpty(types)) {
                    for (NearByShowType item : types) {
                        array.put(item.store());
                    }
                }
                return array.toString();
            }

            @Override
            public Storable restore(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    this.cpId = jsonObject.optString(CP_ID);
                    // optInt gives 0 when showType is missing or not a number.
                    this.showType = jsonObject.optInt(SHOW_TYPE);
                } catch (JSONException e) {
                    Logger.debugObject(TAG, "parseJson catch JSONException:" + e.getMessage());
                    Logger.error(TAG, "decode catch JSONException");
                }
                return this;
            }

            @Override
            public String store() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(CP_ID, this.cpId);
                    jsonObject.put(SHOW_TYPE, this.showType);
                } catch (JSONException e) {
                    Logger.debugObject(TAG, "NearByShowType store catch JSONException:" + e.getMessage());
                }
                return jsonObject.toString();
            }
        }

        @Getter
        @Setter
        @EqualsAndHashCode
        public static final class InnerAppNotifyPolicy implements Storable {
            private static final String CLASSIFY = "classify";

            private static final String FRAMESERVICETYPE = "frameServiceType";

            /**
             * Both fields start at -1 and restore falls back to -1, so a record missing either key
             * holds -1 rather than 0.
             */
            @JSONField(name = CLASSIFY)
            public int classify = -1;

            @JSONField(name = FRAMESERVICETYPE)
            public int frameServiceType = -1;

            /**
             * Used for both notification policy lists, from the map and from stored arrays alike.
             */
            public static List<InnerAppNotifyPolicy> parseList(String json) {
                List<InnerAppNotifyPolicy> result = new ArrayList<>();
                if (StringUtils.isNotEmpty(json)) {
                    try {
                        JSONArray array = new JSONArray(json);
                        for (int i = 0; i < array.length(); i++) {
                            InnerAppNotifyPolicy info = new InnerAppNotifyPolicy();
                            info.restore(array.getString(i));
                            result.add(info);
                        }
                    } catch (JSONException e) {
                        Logger.debugObject(TAG, "InnerAppNotifyPolicy parseJson catch JSONException:" + e.getMessage());
                    }
                }
                return result;
            }

            public static String encodeList(List<InnerAppNotifyPolicy> policyList) {
                JSONArray array = new JSONArray();
                if (!ArrayUtils.isNullOrEmpty(policyList)) {
                    for (InnerAppNotifyPolicy item : policyList) {
                        array.put(item.store());
                    }
                }
                return array.toString();
            }

            @Override
            public Storable restore(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    this.classify = jsonObject.optInt(CLASSIFY, -1);
                    this.frameServiceType = jsonObject.optInt(FRAMESERVICETYPE, -1);
                } catch (JSONException e) {
                    Logger.debugObject(TAG, "InnerAppNotifyPolicy restore catch JSONException:" + e.getMessage());
                }
                return this;
            }

            @Override
            public String store() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(CLASSIFY, this.classify);
                    jsonObject.put(FRAMESERVICETYPE, this.frameServiceType);
                } catch (JSONException e) {
                    Logger.debugObject(TAG, "InnerAppNotifyPolicy store catch JSONException:" + e.getMessage());
                }
                return jsonObject.toString();
            }
        }

        @Getter
        @EqualsAndHashCode
        public static final class MoreServiceGroupItem implements Storable {
            private static final String GROUP_NAME = "groupName";

            private static final String ITEMS = "items";

            @JSONField(name = GROUP_NAME)
            public String groupName;

            @JSONField(name = ITEMS)
            public List<String> items = new ArrayList<>();

            /**
             * Same pattern as the other parseList methods; each element is restored from its text,
             * including its nested item list.
             */
            public static List<MoreServiceGroupItem> parseList(String json) {
                List<MoreServiceGroupItem> result = new ArrayList<>();
                if (StringUtils.isNotEmpty(json)) {
                    try {
                        JSONArray array = new JSONArray(json);
                        for (int i = 0; i < array.length(); i++) {
                            MoreServiceGroupItem item = new MoreServiceGroupItem();
                            item.restore(array.getString(i));
                            result.add(item);
                        }
                    } catch (JSONException e) {
                        Logger.debugObject(TAG, "MoreServiceGroupItem decodeList catch JSONException:" + e.getMessage());
                    }
                }
                return result;
            }

            /**
             * Iterates the list directly, so the caller must pass a non-null list;
             * storeOtherFields calls it only after an isNullOrEmpty check.
             */
            public static String encodeList(List<MoreServiceGroupItem> items) {
                JSONArray array = new JSONArray();
                for (MoreServiceGroupItem item : items) {
                    array.put(item.store());
                }
                return array.toString();
            }

            /**
             * Malformed text throws before any assignment and leaves both fields as they were. A
             * missing or non-array items key gives null from optJSONArray, so items ends up empty
             * after the clear.
             */
            @Override
            public Storable restore(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    this.groupName = jsonObject.optString(GROUP_NAME);
                    JSONArray array = jsonObject.optJSONArray(ITEMS);
                    this.items.clear();
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            this.items.add(array.getString(i));
                        }
                    }
                } catch (JSONException e) {
                    Logger.debugObject(TAG, "MoreServiceGroupItem restore catch JSONException:" + e.getMessage());
                }
                return this;
            }

            @Override
            public String store() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(GROUP_NAME, this.groupName);
                    // items is stored as a real JSON array of strings, which restore reads back
                    // with optJSONArray.
                    JSONArray array = new JSONArray();
                    for (String item : this.items) {
                        array.put(item);
                    }
                    jsonObject.put(ITEMS, array);
                } catch (JSONException e) {
                    Logger.debugObject(TAG, "MoreServiceGroupItem store catch JSONException:" + e.getMessage());
                }
                return jsonObject.toString();
            }
        }

        /**
         * 白名单安全级别及其URL列表
         *
         */
        @Getter
        @EqualsAndHashCode
        public static class WhiteListSafeLevel implements Storable {
            /**
             * The stored key is url, singular, and holds every URL of the level as one
             * comma-joined string.
             */
            private static final String KEY_LEVEL = "level";

            private static final String KEY_URLS = "url";

            private static final String COMMA_SPLIT = ",";

            public int level;

            public final List<String> urls = new ArrayList<>();

            /**
             * Same pattern as the other parseList methods; the parseList wrapper below is the
             * entry point the rest of the file uses.
             */
            public static List<WhiteListSafeLevel> parseList2(String string) {
                List<WhiteListSafeLevel> result = new ArrayList<WhiteListSafeLevel>();
                if (StringUtils.isEmpty(string)) {
                    return result;
                }
                try {
                    JSONArray jsonArray = new JSONArray(string);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        WhiteListSafeLevel info = new WhiteListSafeLevel();
                        info.restore(jsonArray.getString(i));
                        result.add(info);
                    }
                } catch (JSONException e) {
                    Logger.debugObject(TAG, "WhiteListSafeLevel decodeList catch JSONException:" + e.getMessage());
                }
                return result;
            }

            /**
             * Iterates the list directly; Other.store passes whiteListSafeLevels, which is final
             * and initialized, so it is never null there.
             */
            public static String encodeList2(List<WhiteListSafeLevel> list) {
                JSONArray array = new JSONArray();
                for (WhiteListSafeLevel item : list) {
                    array.put(item.store());
                }
                return array.toString();
            }

            /**
             * Raw-typed wrappers around parseList2 and encodeList2; the raw List is added to the
             * typed safety-level list in Other without a checked conversion.
             */
            public static List parseList(String jsonString) {
                return parseList2(jsonString);
            }

            public static String encodeList(List list) {
                return encodeList2(list);
            }

            /**
             * Uses getInt and getString, which throw when a key is missing, and the catch logs it.
             * level is assigned first, so a record with level but no url gets the new level and
             * keeps its old urls.
             */
            @Override
            public Storable restore(String data) {
                try {
                    JSONObject jsonObj = new JSONObject(data);
                    this.level = jsonObj.getInt(KEY_LEVEL);
                    String url = jsonObj.getString(KEY_URLS);
                    this.urls.clear();
                    // Splits on commas: a.com,b.com gives two entries, a trailing comma adds
                    // nothing, and an empty url gives one empty entry, since String.split returns
                    // the whole string when there is no match.
                    this.urls.addAll(Arrays.asList(url.split(COMMA_SPLIT)));
                } catch (JSONException e) {
                    Logger.debugObject(TAG, "WhiteListSafeLevel restore catch JSONException:" + e.getMessage());
                }
                return this;
            }

            @Override
            public String store() {
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put(KEY_LEVEL, this.level);
                    // joinList receives the same comma that restore splits on, so a list whose
                    // entries contain no commas comes back unchanged.
                    jsonObj.put(KEY_URLS, StringUtils.joinList(COMMA_SPLIT, this.urls));
                } catch (JSONException e) {
                    Logger.debugObject(TAG, "WhiteListSafeLevel store catch JSONException:" + e.getMessage());
                }
                return jsonObj.toString();
            }
        }
    }
}
