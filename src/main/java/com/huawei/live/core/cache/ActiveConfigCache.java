/*
 * Serves a remotely fetched configuration, kept in an SpCache, to the rest of the app as typed
 * getters that fall back to constants. loadData queries the common-config service and accepts only
 * a response whose code is "200". On success it wraps the config in ActiveConfigCacheData and sets
 * the updated flag, and updateCache then records in LivesSpManager that the config changed.
 * updateData reloads only when the stored data is invalid or isRefreshNeeded asks for it, and
 * isRefreshNeeded stops any further reload in the same process once a load has succeeded. Most
 * getters read the current data through peek(), many of them via getOtherConfig. They replace a
 * missing cache, section or value with a default, and several interval getters multiply the
 * configured value by 1000 to return milliseconds.
 */
package com.huawei.live.core.cache;

import android.os.Build;
import android.text.TextUtils;

import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.ActiveConfig;
import com.huawei.live.core.http.message.CommonConfigRsp;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.skytone.framework.cache.SpCache;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.UriUtils;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ActiveConfigCache
 */
public final class ActiveConfigCache extends SpCache<ActiveConfigCacheData> {

    private static final String TAG = "ActiveConfigCache";

    /**
     * Fallback used only by getRecommendDelay when no Other section is cached.
     */
    private static final int DEFAULT_RECOMMEND_DELAY_TIME = 3;

    /**
     * Process-wide instance returned by getInstance; getSearchHint reads through it rather than
     * through this, so that call consults this shared cache whichever instance it is invoked on.
     */
    public static final ActiveConfigCache INSTANCE = new ActiveConfigCache();

    /**
     * 是否更新过，如果当前进程更新过，就不用再更新了。
     */
    public volatile boolean updated = false;

    public ActiveConfigCache() {
        // INSTANCE is built during class initialization, so the application context and the shared
        // GlobalExecutor are fetched the first time the class is touched; "ActiveConfigCache" is
        // the name handed to the base cache.
        super(ContextUtils.getAppContext(), GlobalExecutor.getInstance(), "ActiveConfigCache", -1L, 3600000L, 1L,
                null);
    }

    /**
     * 获取 TabImage 地址
     *
     * @param defaultUrl 无效时使用的默认值
     * @return tabImage
     */
    public String getTabImage(final String defaultUrl) {
        // Without cached data tabImage stays null; any value UriUtils does not accept as a network
        // URL yields defaultUrl, and the empty check afterwards is a second guard before the
        // configured value is returned.
        ActiveConfigCacheData cacheData = peek();
        String tabImage = null;
        if (null != cacheData) {
            tabImage = cacheData.getConfig().getCommonUrl().getTabImageUrl();
        }
        if (!UriUtils.isNetworkUrl(tabImage)) {
            return defaultUrl;
        }
        return !StringUtils.isEmpty(tabImage) ? tabImage : defaultUrl;
    }

    /**
     * 获取活动页地址
     *
     * @param defaultUrl 无效时使用的默认值
     * @return 活动页地址
     */
    public String getActivityPageUrl(final String defaultUrl) {
        // Same peek, network-URL check and empty check as getTabImage, applied to the activity
        // page URL from the commonUrl section.
        ActiveConfigCacheData cacheData = peek();
        String activityPageUrl = null;
        if (null != cacheData) {
            activityPageUrl = cacheData.getConfig().getCommonUrl().getActivityPageUrl();
        }
        if (!UriUtils.isNetworkUrl(activityPageUrl)) {
            return defaultUrl;
        }
        return !StringUtils.isEmpty(activityPageUrl) ? activityPageUrl : defaultUrl;
    }

    /**
     * 获取搜索提示，读取有效的缓存
     *
     * @return 搜索提示，无则为空串
     */
    public String getSearchHint() {
        // Unlike its neighbours this reads through getIfValid instead of peek, and takes the hint
        // from getDdUpload; a null or empty value is normalised to "", so callers never receive
        // null.
        ActiveConfigCacheData cacheData = getInstance().getIfValid();
        String hint = "";
        if (cacheData != null) {
            hint = cacheData.getConfig().getOther().getDdUpload();
        }
        return !StringUtils.isEmpty(hint) ? hint : "";
    }

    /**
     * 根据QQ版本获取跳转的类路径
     *
     * @param version QQ版本
     * @return 类路径
     */
    public String getQqClassPath(final String version) {
        // The class path is chosen from JSON stored in the Other section; when no Other section is
        // cached, the built-in constant is returned without any parsing.
        ActiveConfig.Other other = getOtherConfig();
        String qqDefaultPath = "com.tencent.mobileqq.activity.JumpActivity";
        if (other == null) {
            return "com.tencent.mobileqq.activity.JumpActivity";
        }
        String qqPath = other.getQqClassPath();
        // Both the stored JSON and the caller's version must be non-empty; otherwise the method
        // skips parsing and returns the constant held in qqDefaultPath.
        if (!StringUtils.isEmpty(qqPath) && !StringUtils.isEmpty(version)) {
            try {
                JSONObject jQQConfig = new JSONObject(qqPath);
                // A configured "default" replaces the built-in constant from here on, so even a
                // later JSON failure returns this configured value.
                qqDefaultPath = jQQConfig.optString("default",
                        "com.tencent.mobileqq.activity.JumpActivity");
                // verPolicy is read with optString and parsed again as an array, so the key may
                // hold either a JSON array or a string containing one; when it is missing or empty
                // the default is returned immediately.
                String qqVerPolicy = jQQConfig.optString("verPolicy", "");
                if (StringUtils.isEmpty(qqVerPolicy)) {
                    return qqDefaultPath;
                }
                JSONArray jQQVerPolicy = new JSONArray(qqVerPolicy);
                int size = jQQVerPolicy.length();
                // Entries are scanned in order and the first one whose range matches wins; later
                // entries are never examined after a match.
                for (int index = 0; index < size; index++) {
                    JSONObject qqObject = jQQVerPolicy.getJSONObject(index);
                    String verBegin = qqObject.optString("verBegin", "");
                    String verEnd = qqObject.optString("verEnd", "");
                    String classPath = qqObject.optString("classpath", "");
                    Logger.debugObject(TAG,
                            "getQqClassPath: begin - " + verBegin + " end - " + verEnd + " version - " + version);
                    // An entry lacking any of verBegin, verEnd or classpath is logged and skipped
                    // rather than ending the scan.
                    if (StringUtils.isEmpty(verBegin) || StringUtils.isEmpty(verEnd) || StringUtils.isEmpty(
                            classPath)) {
                        Logger.debugObject(TAG,
                                "getQqClassPath: config is invalid");
                    } else {
                        // An entry matches when compareVersion of the version against verBegin
                        // returns at least 1 and against verEnd returns exactly -1.
                        if (PackageUtils.compareVersion(version, verBegin) >= 1 && PackageUtils.compareVersion(
                                version, verEnd) == -1) {
                            return classPath;
                        }
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON, or an array element that is not an object, ends the scan here;
                // control falls through to return qqDefaultPath as far as it had been set.
                Logger.error(TAG, "json exception.");
            }
            Logger.debugObject(TAG, "getQqClassPath success.");
        }
        return qqDefaultPath;
    }

    /**
     * 外链转人工地址
     *
     * @param defaultUrl 无效时使用的默认值
     * @return 外链转人工
     */
    public String getServiceUrl(final String defaultUrl) {
        // Same peek, network-URL check and empty check as getTabImage, applied to the service URL.
        ActiveConfigCacheData cacheData = peek();
        String serviceUrl = null;
        if (null != cacheData) {
            serviceUrl = cacheData.getConfig().getCommonUrl().getServiceUrl();
        }
        if (!UriUtils.isNetworkUrl(serviceUrl)) {
            return defaultUrl;
        }
        return !StringUtils.isEmpty(serviceUrl) ? serviceUrl : defaultUrl;
    }

    /**
     * 桌面搜索服务地址
     *
     * @param defaultUrl 无效时使用的默认值
     * @return 桌面搜索服务地址
     */
    public String getSearchServerUrl(final String defaultUrl) {
        ActiveConfigCacheData cacheData = peek();
        String searchServerUrl = null;
        if (null != cacheData) {
            // The desk search URL is read as a field, not through a getter, and is returned as
            // soon as it passes the network-URL check, without the separate empty check the other
            // URL getters apply.
            searchServerUrl = cacheData.getConfig().getCommonUrl().deskSearchUrl;
        }
        if (!UriUtils.isNetworkUrl(searchServerUrl)) {
            return defaultUrl;
        }
        return searchServerUrl;
    }

    /**
     * 帮助中心地址
     *
     * @param defaultUrl 无效时使用的默认值
     * @return 帮助中心地址
     */
    public String getHelpUrl(final String defaultUrl) {
        // Same pattern as getTabImage for the help URL: defaultUrl is used when there is no cache
        // or the value is not a network URL.
        ActiveConfigCacheData cacheData = peek();
        String helpUrl = null;
        if (null != cacheData) {
            helpUrl = cacheData.getConfig().getCommonUrl().getHelpUrl();
        }
        if (!UriUtils.isNetworkUrl(helpUrl)) {
            return defaultUrl;
        }
        return !StringUtils.isEmpty(helpUrl) ? helpUrl : defaultUrl;
    }

    /**
     * 反馈地址
     *
     * @param defaultUrl 无效时使用的默认值
     * @return 反馈地址
     */
    public String getFeedbackUrl(final String defaultUrl) {
        // Same pattern as getTabImage for the feedback URL.
        ActiveConfigCacheData cacheData = peek();
        String feedbackUrl = null;
        if (null != cacheData) {
            feedbackUrl = cacheData.getConfig().getCommonUrl().getFeedbackUrl();
        }
        if (!UriUtils.isNetworkUrl(feedbackUrl)) {
            return defaultUrl;
        }
        return !StringUtils.isEmpty(feedbackUrl) ? feedbackUrl : defaultUrl;
    }

    /**
     * 关于我们地址
     *
     * @return 关于我们地址
     */
    public String getAboutUrl() {
        ActiveConfigCacheData cacheData = peek();
        // No default parameter and no URL validation here: the value is only trimmed, and "" is
        // returned when no data is cached.
        return StringUtils.trimToEmpty(cacheData != null ? cacheData.getConfig().getCommonUrl().getAboutUrl() : null); // NOSONAR
    }

    /**
     * 用户协议地址
     *
     * @return 地址
     */
    public String getTermsUrl() {
        ActiveConfigCacheData cacheData = peek();
        // Same trimming behaviour as getAboutUrl, for the terms URL.
        return StringUtils.trimToEmpty(cacheData != null ? cacheData.getConfig().getCommonUrl().getTermsUrl() : null); // NOSONAR
    }

    /**
     * 隐私权政策地址
     *
     * @param defaultUrl 无效时使用的默认值
     * @return 隐私权政策地址
     */
    public String getPrivacyUrl(final String defaultUrl) {
        // Same pattern as getTabImage for the privacy policy URL.
        ActiveConfigCacheData cacheData = peek();
        String privacyUrl = null;
        if (null != cacheData) {
            privacyUrl = cacheData.getConfig().getCommonUrl().getPrivacyUrl();
        }
        if (!UriUtils.isNetworkUrl(privacyUrl)) {
            return defaultUrl;
        }
        return !StringUtils.isEmpty(privacyUrl) ? privacyUrl : defaultUrl;
    }

    /**
     * 服务协议地址
     *
     * @param defaultUrl 无效时使用的默认值
     * @return 服务协议地址
     */
    public String getAgreementUrl(final String defaultUrl) {
        // Same pattern as getTabImage for the agreement URL.
        ActiveConfigCacheData cacheData = peek();
        String agreementUrl = null;
        if (null != cacheData) {
            agreementUrl = cacheData.getConfig().getCommonUrl().getAgreementUrl();
        }
        if (!UriUtils.isNetworkUrl(agreementUrl)) {
            return defaultUrl;
        }
        return !StringUtils.isEmpty(agreementUrl) ? agreementUrl : defaultUrl;
    }

    /**
     * 获取日历配置
     *
     * @return 日历配置，无则为空串
     */
    public String getCalendar() {
        // Returns "" both when no Other section is cached and when the calendar value is empty, so
        // callers only need an empty-string check.
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            return "";
        }
        String calendar = other.getCalendarUrl();
        if (StringUtils.isEmpty(calendar)) {
            return "";
        }
        Logger.debugObject(TAG, "calendar success.");
        return calendar;
    }

    /**
     * 获取签到的上报PositionId
     *
     * @return 签到的上报PositionId
     */
    public String getCheckInPositionId() {
        // Same empty-string normalisation as getCalendar, for the check-in position id.
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            return "";
        }
        String positionId = other.getCheckInPositionId();
        if (StringUtils.isEmpty(positionId)) {
            return "";
        }
        Logger.debugObject(TAG, "checkInPositionId success.");
        return positionId;
    }

    /**
     * 是否允许弹窗，无配置时默认允许
     *
     * @return 是否允许弹窗
     */
    public boolean isPopupEnabled() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // Popups default to allowed when nothing is cached; otherwise the configured flag
            // decides.
            return true;
        }
        return other.isPopupEnabled();
    }

    /**
     * 获取指导弹出的登出未登录的时间间隔
     *
     * @return 时间间隔 ms
     */
    public long getLoginOutPointNextDisplayInterval() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // 172800000 ms equals 48 hours; a configured value is scaled by 1000, so 3600 becomes
            // 3600000 ms. The multiplication is done in long arithmetic.
            return 172800000L;
        }
        long time = other.getLoginOutPointNextDisplayInterval();
        Logger.debugObject(TAG, "getLoginOutPointNextDisplayInterval time: " + time);
        return time * 1000L;
    }

    /**
     * 获取指导弹出的登录未登录的时间间隔
     *
     * @return 时间间隔 ms
     */
    public long getLoginInPointNextDisplayInterval() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // 21600000 ms equals 6 hours; a configured value is scaled by 1000 as in the logout
            // variant.
            return 21600000L;
        }
        long time = other.getLoginInPointNextDisplayInterval();
        Logger.debugObject(TAG, "getLoginInPointNextDisplayInterval time: " + time);
        return time * 1000L;
    }

    /**
     * 获取登录引导文案
     *
     * @return 登录引导文案
     */
    public String getLoginGuideText() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // Returns null, not "", when no Other section is cached; the configured text is passed
            // on unchanged.
            return null;
        }
        String config = other.getLoginGuideText();
        Logger.debugObject(TAG, "getLoginGuideText: " + config);
        return config;
    }

    /**
     * 获取新手引导第一页文案
     *
     * @return 新手引导第一页文案
     */
    public String getNewComerPageOneText() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // Same null-without-config behaviour as getLoginGuideText.
            return null;
        }
        String config = other.getNewComerPageOneText();
        Logger.debugObject(TAG, "getNewComerPageOneText: " + config);
        return config;
    }

    /**
     * 获取新手引导第一页图片
     *
     * @return 新手引导第一页图片
     */
    public String getNewComerPageOneImage() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            return null;
        }
        String config = other.getNewComerPageOneImage();
        Logger.debugObject(TAG, "getNewComerPageOneImage: " + config);
        return config;
    }

    /**
     * 获取新手引导第二页文案
     *
     * @return 新手引导第二页文案
     */
    public String getNewComerPageTwoText() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            return null;
        }
        String config = other.getNewComerPageTwoText();
        Logger.debugObject(TAG, "getNewComerPageTwoText: " + config);
        return config;
    }

    /**
     * 获取首页卡片开关，无缓存时默认开启
     *
     * @return 开关
     */
    public boolean isHomeCardEnabled() {
        ActiveConfigCacheData cacheData = peek();
        if (cacheData == null) {
            // True when nothing is cached; once data exists, the result is whatever
            // isPubMsgNoticeDisabled returns, with no inversion.
            return true;
        }
        return cacheData.getConfig().getOther().isPubMsgNoticeDisabled();
    }


    /**
     * 获取卡片个数
     *
     * @return 卡片个数
     */
    public int getCardCount() {
        ActiveConfigCacheData cacheData = peek();
        if (cacheData != null) {
            // 0 when nothing is cached; otherwise the count is the value of getMapType.
            return cacheData.getConfig().getOther().getMapType(); // NOSONAR
        }
        return 0;
    }

    /**
     * getCardIds
     *
     * @return cardIds
     */
    public List<String> getCardIds() {
        ActiveConfigCacheData cacheData = peek();
        if (cacheData == null) {
            // Collections.emptyList is immutable, so callers that try to add to the returned list
            // will get an UnsupportedOperationException.
            return Collections.emptyList();
        }
        return cacheData.getConfig().getOther().getCardIds();
    }

    /**
     * 获取附近展示类型列表
     *
     * @return 类别
     */
    public List<ActiveConfig.Other.NearByShowType> getNearByShowTypes() {
        ActiveConfigCacheData cacheData = peek();
        // A null or empty configured list is replaced by a new mutable list on each call, so
        // callers always get a non-null list.
        List<ActiveConfig.Other.NearByShowType> nearByShowTypes = new ArrayList<>();
        if (cacheData != null) {
            nearByShowTypes = cacheData.getConfig().getOther().getNearbyShowTypes();
        }
        if (ArrayUtils.isNullOrEmpty(nearByShowTypes)) {
            return new ArrayList<>();
        }
        return nearByShowTypes;
    }

    /**
     * 获取主文本，未配置时返回默认值
     *
     * @return 主文本
     */
    public String getPrimaryText() {
        // Reads through getSync instead of peek. Missing data or config gives null, while a
        // missing Other section or an empty text gives the fixed fallback string.
        ActiveConfigCacheData cacheData = getSync();
        if (cacheData == null) {
            return null;
        }
        ActiveConfig activeConfig = cacheData.getConfig();
        if (activeConfig == null) {
            return null;
        }
        ActiveConfig.Other other = activeConfig.getOther();
        if (other == null) {
            return "e8qSDhzkYIGtPCeH0sg";
        }
        String result = other.getPrimaryText();
        if (StringUtils.isEmpty(result)) {
            result = "e8qSDhzkYIGtPCeH0sg";
        }
        return result;
    }

    /**
     * 获取展示类型列表
     *
     * @return 展示类型
     */
    public List<Integer> getDisplayTypes() {
        ActiveConfigCacheData cacheData = peek();
        List<Integer> displayTypes = null;
        if (cacheData != null) {
            displayTypes = cacheData.getConfig().getOther().getDisplayTypes();
        }
        // An empty configured list is reported as null, so callers need only a null check.
        return !ArrayUtils.isNullOrEmpty(displayTypes) ? displayTypes : null;
    }

    /**
     * 服务直达url types
     *
     * @return List scheme
     */
    public List<ActiveConfig.Other.SchemeInfo> getSchemeInfos() {
        ActiveConfigCacheData cacheData = peek();
        List<ActiveConfig.Other.SchemeInfo> schemeInfos = null;
        if (cacheData != null) {
            schemeInfos = cacheData.getConfig().getOther().getAppUrlSchemes();
        }
        // Same empty-to-null normalisation as getDisplayTypes.
        return !ArrayUtils.isNullOrEmpty(schemeInfos) ? schemeInfos : null;
    }

    /**
     * 获取可信id列表
     *
     * @return 可信id列表
     */
    public List<String> getTrustedIds() {
        ActiveConfigCacheData cacheData = peek();
        List<String> ids = new ArrayList<>();
        if (cacheData != null) {
            // With no cached data ids stays an empty list, which the check below then treats like
            // an empty configuration.
            ids = cacheData.getConfig().getOther().getTrustedIds();
        }
        List<String> configList = ids;
        if (ArrayUtils.isNullOrEmpty(configList)) {
            configList = new ArrayList<>();
            // A null or empty configuration yields a new one-element list holding the built-in id.
            configList.add("ECVNB6inkjfW0wu4Zi3");
        }
        return configList;
    }

    /**
     * 更新数据，缓存有效且无需刷新时直接返回缓存
     *
     * @return 数据
     */
    public Promise<ActiveConfigCacheData> updateData() {
        Logger.debugObject(TAG, "update ");
        // Reloads, bypassing the cache, when stored data is invalid or isRefreshNeeded says so;
        // isRefreshNeeded returns false once this process has loaded successfully, so after that
        // only invalid data triggers a reload.
        if (!isDataValid() || isRefreshNeeded()) {
            Logger.info(TAG, "update: cached data invalid ");
            return loadWithoutCache();
        }
        // Otherwise the current data is wrapped in an already-completed Promise, so callers use
        // one asynchronous path in both cases.
        return Promise.completed(peek());
    }

    /**
     * 获取Other
     *
     * @return Other
     */
    public ActiveConfig.Other getOtherConfig() {
        // Null-safe accessor used by most getters: it returns null if the cached data or its
        // config is absent, and each caller then substitutes its own default.
        ActiveConfigCacheData cacheData = peek();
        if (cacheData == null) {
            return null;
        }
        ActiveConfig activeConfig = cacheData.getConfig();
        if (activeConfig == null) {
            return null;
        }

        return activeConfig.getOther();
    }

    /**
     * 获取上报策略 RptMiddlePolicy
     *
     * @return RptPolicy
     */
    public ActiveConfig.Other.RptPolicy getRptMiddlePolicy() {
        // Delegates with the key that getRptPolicy compares against to choose the middle-platform
        // policy.
        return getRptPolicy("LogMiddlePlatform");
    }

    /**
     * 获取上报策略 RptLifePolicy
     *
     * @return RptPolicy
     */
    public ActiveConfig.Other.RptPolicy getRptLifePolicy() {
        // Any key other than "LogMiddlePlatform" selects the life-service policy, so this string
        // only needs to differ from that one.
        return getRptPolicy("LogLifePlatform");
    }

    /**
     * getRptPolicy
     *
     * @param key 服务平台
     * @return RptPolicy
     */
    public final ActiveConfig.Other.RptPolicy getRptPolicy(String key) {
        ActiveConfigCacheData cacheData = peek();
        // With no cached data this fresh object receives the defaults below; with cached data it
        // is replaced by the configured policy.
        ActiveConfig.Other.RptPolicy rptPolicy = new ActiveConfig.Other.RptPolicy();
        if (cacheData != null) {
            // The literal is compared first, so a null key selects the life-service branch without
            // an exception.
            if ("LogMiddlePlatform".equals(key)) {
                rptPolicy = cacheData.getConfig().getOther().getLogMiddlePlatformRptPolicy();
            } else {
                rptPolicy = cacheData.getConfig().getOther().getLogLifeServiceRptPolicy();
            }
            // When cached data holds no policy for the key, null is returned. Otherwise
            // non-positive fields are replaced on the returned object, e.g. first -1 becomes 50
            // and second 0 becomes 60, while positive values are kept.
            if (rptPolicy != null) {
                if (rptPolicy.getFirst() <= 0) {
                    rptPolicy.setFirst(50);
                }
                if (rptPolicy.getSecond() <= 0) {
                    rptPolicy.setSecond(60);
                }
            }
        } else {
            // No cache at all: the freshly created policy gets both defaults.
            rptPolicy.setFirst(50);
            rptPolicy.setSecond(60);
        }
        return rptPolicy;
    }

    /**
     * 获取第三方商户弹窗策略，无配置时使用默认值
     *
     * @return 第三方商户弹窗策略
     */
    public ActiveConfig.Other.ThirdMerchantPolicy getThirdMerchantPolicy() {
        ActiveConfigCacheData cacheData = peek();
        ActiveConfig.Other.ThirdMerchantPolicy thirdMerchantPolicy;
        if (cacheData != null) {
            thirdMerchantPolicy = cacheData.getConfig().getOther().getMerchantRecommendPopTimes();
            // Non-positive fields are replaced on the configured object, e.g. popNum 0 becomes 168
            // and popTimes -2 becomes 1, and the patched object is returned.
            if (thirdMerchantPolicy != null) {
                if (thirdMerchantPolicy.getPopNum() <= 0) {
                    thirdMerchantPolicy.setPopNum(168);
                }
                if (thirdMerchantPolicy.getPopTimes() <= 0) {
                    thirdMerchantPolicy.setPopTimes(1);
                }
                return thirdMerchantPolicy;
            }
        }
        // Reached when nothing is cached or the config holds no policy; a new object with both
        // defaults is returned.
        thirdMerchantPolicy = new ActiveConfig.Other.ThirdMerchantPolicy();
        thirdMerchantPolicy.setPopNum(168);
        thirdMerchantPolicy.setPopTimes(1);
        return thirdMerchantPolicy;
    }

    /**
     * 优选服务消息通知最小间隔
     *
     * @return 最小间隔
     */
    public int getNotificationInterval() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // 168 is used only when no Other section is cached; a configured value is returned
            // unchecked, including zero or negatives.
            return 168;
        }
        int interval = other.getPushNotificationInterval();
        Logger.debugObject(TAG, "getNotificationInterval success: " + interval);
        return interval;
    }

    /**
     * 优选服务消息通知数量
     *
     * @return 数量
     */
    public int getNotificationNumber() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // Default of 1 when no Other section is cached; otherwise the configured number is
            // returned as is.
            return 1;
        }
        int number = other.getPushNotificationNumber();
        Logger.debugObject(TAG, "getNotificationNumber success: " + number);
        return number;
    }

    /**
     * KA通知的title
     *
     * @return KA通知的title
     */
    public String getPushNotificationTitle() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // Returns null without an Other section; the configured title is returned unchanged.
            return null;
        }
        String notificationTitle = other.getPushNotificationTitle();
        Logger.debugObject(TAG, "getPushNotificationTitle: " + notificationTitle);
        return notificationTitle;
    }

    /**
     * KA通知的content
     *
     * @return KA通知的content
     */
    public String getPushNotificationContent() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // Same null-without-config behaviour as getPushNotificationTitle, for the content.
            return null;
        }
        String notificationContent = other.getPushNotificationContent();
        Logger.debugObject(TAG, "getPushNotificationContent: " + notificationContent);
        return notificationContent;
    }

    /**
     * KA通知的image
     *
     * @return KA通知的image
     */
    public String getPushNotificationImage() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // Same null-without-config behaviour as getPushNotificationTitle, for the image.
            return null;
        }
        String notificationImage = other.getPushNotificationImage();
        Logger.debugObject(TAG, "getPushNotificationImage: " + notificationImage);
        return notificationImage;
    }

    /**
     * KA通知的副标题
     *
     * @return KA通知的副标题
     */
    public String getPushNotificationSubtitle() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            return "";
        }
        // The subtitle comes from getHwpubSearchPositionId and is trimmed, with null becoming "".
        return StringUtils.trimToEmpty(other.getHwpubSearchPositionId());
    }

    /**
     * 出行福利开关
     *
     * @return 开关情况
     */
    public String getTravelWelfareSwitch() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // Absent config or an empty value both mean "on", so the switch is on unless
            // explicitly configured otherwise.
            return "on";
        }
        String travelWelfareSwitch = other.getTravelWelfareSwitch();
        if (StringUtils.isEmpty(travelWelfareSwitch)) {
            return "on";
        }
        Logger.debugObject(TAG, "getTravelWelfareSwitch success.");
        return travelWelfareSwitch;
    }

    /**
     * 出行福利城市中心信息
     *
     * @return 城市中心信息
     */
    public String getTravelWelfareCenterCityInfo() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // "" for missing config or an empty value; callers see no null.
            return "";
        }
        String cityCenterInfo = other.getTravelWelfareCenterForCity();
        if (StringUtils.isEmpty(cityCenterInfo)) {
            return "";
        }
        Logger.debugObject(TAG, "travelWelfareCenterForCityInfo success.");
        return cityCenterInfo;
    }

    /**
     * 出行福利中心地址
     *
     * @return 中心url
     */
    public String getCenterUrl() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // Same empty-string normalisation for the centre URL.
            return "";
        }
        String centerUrl = other.getTravelWelfareCenter();
        if (StringUtils.isEmpty(centerUrl)) {
            return "";
        }
        Logger.debugObject(TAG, "centerUrl success.");
        return centerUrl;
    }

    /**
     * 获取提现值
     *
     * @return 提现值
     */
    public String getWithdrawVal() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // Same empty-string normalisation for the withdrawal value.
            return "";
        }
        String withdrawVal = other.getRebateWithdrawVal();
        if (StringUtils.isEmpty(withdrawVal)) {
            return "";
        }
        Logger.debugObject(TAG, "withdrawVal success.");
        return withdrawVal;
    }

    /**
     * 获取规则地址
     *
     * @return rule url
     */
    public String getRuleUrl() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // Same empty-string normalisation for the activity rule URL.
            return "";
        }
        String ruleUrl = other.getActivityRuleUrl();
        if (StringUtils.isEmpty(ruleUrl)) {
            return "";
        }
        Logger.debugObject(TAG, "ruleUrl success.");
        return ruleUrl;
    }

    /**
     * rebateRuleUrl
     *
     * @return URL
     */
    public String getRebateRuleUrl() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // Same empty-string normalisation for the rebate rule URL.
            return "";
        }
        String rebateRuleUrl = other.getRebateRuleUrl();
        if (StringUtils.isEmpty(rebateRuleUrl)) {
            return "";
        }
        Logger.debugObject(TAG, "rebateRuleUrl success.");
        return rebateRuleUrl;
    }

    /**
     * 获取关注有礼弹框的活动规则地址
     *
     * @return focusaward.pop.rule
     */
    public String getFocusAwardRuleUrl() {
        ActiveConfigCacheData cacheData = peek();
        // Read from the commonUrl section and trimmed, so an absent value or missing cache both
        // yield "".
        return StringUtils.trimToEmpty(cacheData != null ?
                cacheData.getConfig().getCommonUrl().getFocusawardPopRule() : null); // NOSONAR
    }

    /**
     * 直达搜索结果的位置
     *
     * @return 直达搜索结果的位置
     */
    public int getDirectSearchType() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // 6 is returned only without an Other section; a configured type passes through
            // unchecked.
            return 6;
        }
        int type = other.getDirectSearchType();
        Logger.debugObject(TAG, "getDirectSearchId success.");
        return type;
    }

    /**
     * 直达搜索结果的Id
     *
     * @return 直达搜索结果的Id
     */
    public String getDirectSearchSrvId() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // "" only when no Other section is cached; the configured id is returned as is.
            return "";
        }
        String id = other.getDirectSearchSrvId();
        Logger.debugObject(TAG, "getDirectSearchId success.");
        return id;
    }

    /**
     * 直达搜索的positionId
     *
     * @return 直达搜索的positionId
     */
    public String getDirectSearchPositionId() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // "" only when no Other section is cached; the configured position id is returned as
            // is.
            return "";
        }
        String positionId = other.getDirectSearchPositionId();
        Logger.debugObject(TAG, "getDirectSearchId success.");
        return positionId;
    }

    /**
     * 首页 公共分发params标识
     *
     * @return 首页 公共分发params标识
     */
    public String getDistributePosId() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // Empty-string normalisation for both the missing-config and the empty-value cases.
            return "";
        }
        String id = other.getHomePageDistributePositionId();
        if (StringUtils.isEmpty(id)) {
            return "";
        }
        Logger.debugObject(TAG, "getDistributePosId success.");
        return id;
    }

    /**
     * 获取顶部标题
     *
     * @return 标题，无则为null
     */
    public String getTopBarTitle() {
        ActiveConfigCacheData cacheData = peek();
        String title = null;
        if (null != cacheData) {
            // The title is taken from getSrvListPositionId; TextUtils turns both null and "" into
            // a null result.
            title = cacheData.getConfig().getOther().getSrvListPositionId();
        }
        return !TextUtils.isEmpty(title) ? title : null;
    }

    /**
     * 获取首页菜单文案
     *
     * @return 文案
     */
    public String getHomeMenuText() {
        ActiveConfigCacheData cacheData = peek();
        if (cacheData == null) {
            return "";
        }
        // "" only when nothing is cached; with data present the getDisclaimer value is returned as
        // is.
        return cacheData.getConfig().getOther().getDisclaimer();
    }

    /**
     * 获取首页副标题
     *
     * @return 副标题，无则为null
     */
    public String getHomeSubtitle() {
        ActiveConfigCacheData cacheData = peek();
        String subTitle = null;
        if (null != cacheData) {
            // The subtitle is taken from getDetailPageCommdPositionId, with null or empty reported
            // as null.
            subTitle = cacheData.getConfig().getOther().getDetailPageCommdPositionId();
        }
        return !TextUtils.isEmpty(subTitle) ? subTitle : null;
    }

    /**
     * 推荐位的频率
     *
     * @return 频率
     */
    public int getRecommendInterval() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // 15 without an Other section; a configured interval is returned unchecked.
            return 15;
        }
        int value = other.getRecommendInterval();
        Logger.debugObject(TAG, "getRecommendInterval success: " + value);
        return value;
    }

    /**
     * 推荐位显示时机的阈值
     *
     * @return 阈值
     */
    public int getRecommendThreshold() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // 5 without an Other section; the value comes from getRecommendPubThreshold.
            return 5;
        }
        int value = other.getRecommendPubThreshold();
        Logger.debugObject(TAG, "getRecommendThredHold success: " + value);
        return value;
    }

    /**
     * 推荐位延迟时间
     *
     * @return 延迟时间
     */
    public int getRecommendDelay() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // Default delay of 3 when no Other section is cached.
            return DEFAULT_RECOMMEND_DELAY_TIME;
        }
        int value = other.getRecommendDelay();
        Logger.debugObject(TAG, "getRecommendDelay success: " + value);
        return value;
    }

    /**
     * 推荐位前置页面个数
     *
     * @return 个数
     */
    public int getRecommendPage() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // -1 is the fallback when no Other section is cached.
            return -1;
        }
        int value = other.getRecommendPages();
        Logger.debugObject(TAG, "getRecommendPage success: " + value);
        return value;
    }

    /**
     * 推荐位的positionId
     *
     * @return positionId
     */
    public String getRecommendPositionId() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // "" without an Other section; the configured id is returned as is.
            return "";
        }
        String positionId = other.getRecommendPositionId();
        Logger.debugObject(TAG, "getRecommendPositionId success.");
        return positionId;
    }

    /**
     * 搜索默认搜索PositionId
     *
     * @return PositionId
     */
    public String getHomePageSearchPositionId() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // Empty-string normalisation for both missing config and empty value.
            return "";
        }
        String positionId = other.getHomePageSearchPositionIdNew();
        if (StringUtils.isEmpty(positionId)) {
            return "";
        }
        Logger.debugObject(TAG, "homePageSearchPositionId success.");
        return positionId;
    }

    /**
     * 搜索默认搜索服务id
     *
     * @return 服务id的集合
     */
    public List<String> getHomePageSearchSrvIds() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // Immutable empty list without config; otherwise the configured list is returned as
            // is.
            return Collections.emptyList();
        }
        List<String> ids = other.getHomePageSearchSrvIds();
        Logger.debugObject(TAG, "getHomePageSearchSrvIds success.");
        return ids;
    }

    /**
     * 获取 Tab 背景刷新间隔
     *
     * @return 间隔
     */
    public long getTabBgRefreshInterval() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // The 1800000 default and the configured value are both returned as they stand,
            // without the ×1000 scaling several other interval getters apply.
            return 1800000L;
        }
        long value = other.getTabBgRefreshInterval();
        Logger.debugObject(TAG, "getActivityRestartTimer success. " + value);
        return value;
    }

    /**
     * 今日福利title
     *
     * @return title
     */
    public String getTodayWelfareTitle() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // The same fixed fallback text is used when no Other section is cached and when the
            // configured title is empty.
            return "\u6c47\u805a\u8d85\u503c\u798f\u5229\uff0c\u751f\u6d3b\u670d\u52a1\u5e72\u5565\u90fd\u7701\u94b1\uff01";
        }
        String title = other.getTodayWalfareTitle();
        Logger.debugObject(TAG, "getTodayWalfareTitle success.");
        return !StringUtils.isEmpty(title) ? title
                : "\u6c47\u805a\u8d85\u503c\u798f\u5229\uff0c\u751f\u6d3b\u670d\u52a1\u5e72\u5565\u90fd\u7701\u94b1\uff01";
    }

    /**
     * 今日福利subTitle
     *
     * @return subTitle
     */
    public String getTodayWelfareSubTitle() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // The same fixed fallback text is used when no Other section is cached and when the
            // configured subtitle is empty.
            return "\u8d2d\u7269\u5145\u503c\uff0c\u8ba2\u9910\u8ba2\u7968\uff0c\u751f\u6d3b\u7f34\u8d39\u4e00\u7ad9\u641e\u5b9a";
        }
        String subTitle = other.getTodayWalfareSubTitle();
        Logger.debugObject(TAG, "getTodayWalfareSubTitle success.");
        return !StringUtils.isEmpty(subTitle) ? subTitle
                : "\u8d2d\u7269\u5145\u503c\uff0c\u8ba2\u9910\u8ba2\u7968\uff0c\u751f\u6d3b\u7f34\u8d39\u4e00\u7ad9\u641e\u5b9a";
    }

    /**
     * 今日福利url
     *
     * @return URL
     */
    public String getTodayWelfareUrl() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // "" only without an Other section; an empty configured URL is passed through.
            return "";
        }
        String url = other.getTodayWalfareUrl();
        Logger.debugObject(TAG, "getTodayWalfareUrl success.");
        return url;
    }

    /**
     * 获取hwpubSearchClickRankingPositionId
     *
     * @return String hwpubSearchClickRankingPositionId
     */
    public String getPubSrvRankingPositionId() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // Both fallback paths log at info level before returning "".
            Logger.info(TAG, "other is null");
            return "";
        }
        String id = other.getHwpubSearchClickRankingPositionId();
        if (StringUtils.isEmpty(id)) {
            Logger.info(TAG, "hwpubSearchClickRankingPositionId is null");
            return "";
        }
        Logger.debugObject(TAG, "getPubSrvRankingPositionId success.");
        return id;
    }

    /**
     * 获取首页搜索框hwHomeSearchClickRankingPositionId
     *
     * @return String hwHomeSearchClickRankingPositionId
     */
    public String getHomeSrvRankingPositionId() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // Same fallback and logging as getPubSrvRankingPositionId, for the home search box id.
            Logger.info(TAG, "other is null");
            return "";
        }
        String id = other.getHwHomeSearchClickRankingPositionId();
        if (StringUtils.isEmpty(id)) {
            Logger.info(TAG, "hwHomeSearchClickRankingPositionId is null");
            return "";
        }
        Logger.debugObject(TAG, "getHomeSrvRankingPositionId success.");
        return id;
    }

    /**
     * 获取出行位置上报时间间隔，配置非正数时使用默认值
     * getTravelLocationInterval
     *
     * @return 时间间隔
     */
    public int getTravelLocationInterval() {
        int defaultValue = 30;
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            return defaultValue;
        }
        int value = other.getTravelLocationInterval();
        // Non-positive values fall back to 30: a configured 0 gives 30, while 45 stays 45.
        value = value > 0 ? value : defaultValue;
        Logger.debugObject(TAG, "getTravelLocationInterval success.");
        return value;
    }

    /**
     * 出行H5页面的域名
     *
     * @return 域名，未配置时为空串
     */
    public String getTravelH5Host() {
        ActiveConfig.Other other = getOtherConfig();
        // emptyIfNull ensures "" both when no Other section exists and when the host is null.
        return other == null ? "" : emptyIfNull(other.getTravelH5Host());
    }

    /**
     * 出行H5页面的路径
     *
     * @return 路径，未配置时为空串
     */
    public String getTravelH5Page() {
        ActiveConfig.Other other = getOtherConfig();
        return other == null ? "" : emptyIfNull(other.getTravelH5Page());
    }

    /**
     * 出行默认H5地址
     *
     * @return 地址，未配置时为空串
     */
    public String getTravelDefaultH5Url() {
        ActiveConfig.Other other = getOtherConfig();
        return other == null ? "" : emptyIfNull(other.getTravelDefaultH5Url());
    }

    /**
     * 出行各地区的H5配置（json）
     *
     * @return 配置，未配置时为空串
     */
    public String getTravelRegionConfig() {
        ActiveConfig.Other other = getOtherConfig();
        return other == null ? "" : emptyIfNull(other.getTravelRegionConfig());
    }

    /**
     * 出行服务开关，未配置时为 "on"
     *
     * @return 开关状态
     */
    public String getTravelSwitchState() {
        ActiveConfig.Other other = getOtherConfig();
        // Missing config or an empty state means "on"; the getter is called a second time to
        // return the value.
        if (other == null || StringUtils.isEmpty(other.getTravelSwitchState())) {
            return "on";
        }
        return other.getTravelSwitchState();
    }

    /**
     * Maps null to "" and leaves every other string, including blank ones, untouched.
     */
    private static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * 获取显示标题栏的url前缀列表
     *
     * @return List<String>
     */
    public List<String> getTitleUrlPrefixes() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // Immutable empty list without config; the configured prefixes are returned as is.
            return Collections.emptyList();
        }
        return other.getTitleUrls();
    }

    /**
     * 获取隐藏标题栏的url列表
     * getHideBarUrls
     *
     * @return List<String>
     */
    public List<String> getHideBarUrls() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // Immutable empty list without config; otherwise the configured list is returned.
            return Collections.emptyList();
        }
        List<String> result = other.getHideBarUrls();
        Logger.debugObject(TAG, "getHideBarUrls success.");
        return result;
    }

    /**
     * 从配置的提醒时间中随机选取一个
     *
     * @return 提醒时间
     */
    public String getReminderTime() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // "11:00" is returned without config and also when the configured list is null or
            // empty.
            return "11:00";
        }
        List<String> reminderTimes = other.getReminderTimes();
        Logger.debugObject(TAG, "getReminderTimes success.");
        if (ArrayUtils.isNullOrEmpty(reminderTimes)) {
            return "11:00";
        }
        // nextInt(size) yields 0 to size-1, so with three configured times index is 0, 1 or 2 and
        // the get below stays in range; API 26 and later use getInstanceStrong.
        int index = 0;
        try {
            index = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? SecureRandom.getInstanceStrong().nextInt(reminderTimes.size())
                    : new SecureRandom().nextInt(reminderTimes.size());
        } catch (NoSuchAlgorithmException e) {
            // When no strong algorithm is available, index stays 0 and the first configured time
            // is returned.
            Logger.error(TAG, "noSuchAlgorithmException:  ");
        }
        return reminderTimes.get(index);
    }

    /**
     * getWhiteListSafeLevels
     *
     * @return List<ActiveConfig.Other.WhiteListSafeLevel>
     */
    public List<ActiveConfig.Other.WhiteListSafeLevel> getWhiteListSafeLevels() {
        ActiveConfigCacheData cacheData = peek();
        if (cacheData != null) {
            // null, not an empty list, when nothing is cached.
            return cacheData.getConfig().getOther().getWhiteListSafeLevels();
        }
        return null;
    }

    @Override
    public ActiveConfigCacheData loadData() {
        // Called by the base cache to fetch fresh data; the request carries the splash float
        // version stored in LivesSpManager.
        CommonConfigRsp commonConfigRsp = ServiceInterface.getInstance()
                .queryCommonConfig(LivesSpManager.getInstance().getSplashFloatTsVersion());
        // A null response yields null data instead of an exception.
        if (commonConfigRsp == null) {
            Logger.error(TAG, "getData() fail, CommonConfigRsp is null.");
            return null;
        }
        String code = commonConfigRsp.getCode();
        // Only the string code "200" counts as success; any other code, including null, yields
        // null data.
        if (!"200".equals(code)) {
            Logger.error(TAG, "getData() fail, CommonConfigRsp code:" + code);
            return null;
        }
        // Set only on success, which makes isRefreshNeeded return false for the rest of the
        // process; the field is volatile, so other threads see the write.
        updated = true;
        Logger.info(TAG, "getData() success");
        return new ActiveConfigCacheData(commonConfigRsp.getConfig());
    }

    /**
     * 获取pageSize
     *
     * @return pageSize
     */
    public int getPageSize() {
        ActiveConfigCacheData cacheData = peek();
        // Each link of the chain is null-checked here, unlike most getters; 50 is the fallback and
        // the value comes from getExposureAreaRate.
        if (cacheData == null || cacheData.getConfig() == null || cacheData.getConfig().getOther() == null) {
            return 50;
        }
        return cacheData.getConfig().getOther().getExposureAreaRate();
    }

    /**
     * 获取maxItemCount
     *
     * @return maxItemCount
     */
    public int getMaxItemCount() {
        ActiveConfigCacheData cacheData = peek();
        // Same null-safe chain; 500 is the fallback and the value comes from getExposureTime.
        if (cacheData == null || cacheData.getConfig() == null || cacheData.getConfig().getOther() == null) {
            return 500;
        }
        return cacheData.getConfig().getOther().getExposureTime();
    }

    /**
     * 获取展示延迟时间
     *
     * @return 延迟时间 ms
     */
    public long getDisplayDelayTime() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // 3000 ms fallback; a configured value of 3 likewise gives 3000 ms after the ×1000
            // scaling.
            return 3000L;
        }
        long time = other.getDisplayDelay();
        Logger.debugObject(TAG, "getDisplayDelayTime success: " + time);
        return time * 1000L;
    }

    /**
     * 获取消失过期时间
     *
     * @return 过期时间 ms
     */
    public long getDismissExpireTime() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // 5000 ms fallback; the configured value is scaled by 1000.
            return 5000L;
        }
        long time = other.getDismissExpireTime();
        Logger.debugObject(TAG, "getDismissExpireTime success: " + time);
        return time * 1000L;
    }

    /**
     * 获取展示失效时间
     *
     * @return 失效时间 ms
     */
    public long getDisplayInvalidTime() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // 86400000 ms equals 24 hours; getMsgInvalidTimeMillis reads the same getInvalidTime
            // value and scales it the same way.
            return 86400000L;
        }
        long timeS = other.getInvalidTime();
        Logger.debugObject(TAG, "getDisPlayInvalidTime success: " + timeS);
        return timeS * 1000L;
    }

    /**
     * 获取 消息 失效 分钟
     *
     * @return printInvalidTime
     */
    public int getMsgInvalidMinutes() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // 60 without config; the result is in minutes and is not scaled.
            return 60;
        }
        int msgInvalidTime = other.getMsgInvalidMinutes();
        Logger.debugObject(TAG, "getMsgInvalidTime success: " + msgInvalidTime);
        return msgInvalidTime;
    }

    /**
     * 获取闪屏超时时间
     *
     * @return 超时时间
     */
    public int getSplashTimeOut() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // 1000 without config; a configured timeout is returned unscaled.
            return 1000;
        }
        int timeOut = other.getSplashTimeout();
        Logger.debugObject(TAG, "getSplashTimeOut success: " + timeOut);
        return timeOut;
    }

    /**
     * SignIconPolicy
     */
    public ActiveConfig.Other.SignIconPolicy getSignIconPolicy() {
        ActiveConfigCacheData cacheData = peek();
        // No cache, or data without an upper-right corner config, both lead to a freshly built
        // default policy.
        if (null == cacheData) {
            return defaultSignIconPolicy();
        }
        ActiveConfig.Other other = cacheData.getConfig().getOther();
        ActiveConfig.Other.SignIconPolicy signIconPolicy = other.getUpperRightCornerConfig();
        return signIconPolicy == null ? defaultSignIconPolicy() : signIconPolicy;
    }

    /**
     * Each call builds a new object with display 1 and empty strings instead of nulls, so callers
     * can use its fields directly and changing it cannot affect the cache.
     */
    public final ActiveConfig.Other.SignIconPolicy defaultSignIconPolicy() {
        ActiveConfig.Other.SignIconPolicy policy = new ActiveConfig.Other.SignIconPolicy();
        policy.setDisplay(1);
        policy.setAfterClickImgUrl("");
        policy.setImg("");
        policy.setUrl("");
        return policy;
    }

    /**
     * 获取 Tab 头部信息列表
     *
     * @return Tab 头部信息列表，无则为null
     */
    public List<ActiveConfig.Other.TabHeadInfo> getTabHeadInfos() {
        ActiveConfigCacheData cacheData = peek();
        List<ActiveConfig.Other.TabHeadInfo> tabHeadInfos = null;
        if (cacheData != null) {
            // An empty configured list is reported as null, which getTabHeadInfo relies on.
            tabHeadInfos = cacheData.getConfig().getOther().getTitleFunctionEntryVisibility();
        }
        return !ArrayUtils.isNullOrEmpty(tabHeadInfos) ? tabHeadInfos : null;
    }

    /**
     * 按 Tab 类型获取头部信息
     *
     * @param tabType Tab 类型
     * @return 头部信息，无匹配时为null
     */
    public ActiveConfig.Other.TabHeadInfo getTabHeadInfo(@NonNull String tabType) {
        // Lombok's @NonNull inserts a check that throws NullPointerException for a null tabType
        // before this line runs; an empty tabType returns null.
        List<ActiveConfig.Other.TabHeadInfo> tabHeadInfos = getTabHeadInfos();
        if (!StringUtils.isEmpty(tabType) && !ArrayUtils.isNullOrEmpty(tabHeadInfos)) {
            for (ActiveConfig.Other.TabHeadInfo tabHeadInfo : tabHeadInfos) {
                // Null entries are skipped, and the first entry whose tab type matches is
                // returned.
                if (tabHeadInfo != null && StringUtils.equalsSafe(tabType, tabHeadInfo.getTabType())) {
                    return tabHeadInfo;
                }
            }
        }
        return null;
    }

    /**
     * 获取消息失效时间，单位毫秒
     */
    public long getMsgInvalidTimeMillis() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // 86400000 ms equals 24 hours; the configured getInvalidTime value is multiplied by
            // 1000, e.g. 3600 becomes 3600000 ms.
            return 86400000L;
        }
        long msgInvalidTime = other.getInvalidTime();

        Logger.debugObject(TAG, "getMsgInvalidTime success: " + msgInvalidTime);
        return msgInvalidTime * 1000L;
    }

    /**
     * 获取默认搜索词
     *
     * @return 默认搜索词
     */
    public String getDefaultSearchWords() {
        ActiveConfigCacheData cacheData = peek();
        String searchWords = "";
        // The full chain is null-checked; "" is kept when any part is missing, otherwise the
        // configured words are returned as they are.
        if (cacheData != null && cacheData.getConfig() != null && cacheData.getConfig().getOther() != null) {
            searchWords = cacheData.getConfig().getOther().getDefaultSearchWords();
        }
        Logger.debugObject(TAG, "search defaultSearchWords: " + searchWords);
        return searchWords;
    }

    /**
     * 是否过滤无效发现推荐活动
     *
     * @return isFilterInvalidPubActivity
     */
    public boolean isFilterInvalidPubActivity() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            return false;
        }
        // Only the exact flag value 1 enables filtering; 0, 2 or a negative value all give false.
        int flag = other.getFliterInvalidPubActivityFlag();
        Logger.debugObject(TAG, "getFliterInvalidPubActivityFlag flag: " + flag);
        return flag == 1;
    }

    /**
     * 获取 KA 权限弹窗间隔，最小为 1
     *
     * @return int
     */
    public int getMsgSendKaPermissionPopInterval() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            Logger.debugObject(TAG, "getMsgSendKaPermissionPopInterval: use default");
            // 30 without config; a configured value is clamped below instead.
            return 30;
        }
        int popInterval = other.getMsgSendKaPermissionPopInterval();
        // Values under 1 are raised to 1, so 0 or -5 become 1 while 7 stays 7.
        popInterval = popInterval < 1 ? 1 : popInterval;
        Logger.debugObject(TAG, "getMsgSendKaPermissionPopInterval success. "
                + "MsgSendKaPermissionPopInterval: " + popInterval);
        return popInterval;
    }

    /**
     * 获取pubLogoNextDisplayInterval
     *
     * @return PubLogoNextDisplayInterval ms
     */
    public long getPubLogoNextDisplayInterval() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // 0 ms without config; a configured value is scaled by 1000, e.g. 60 gives 60000 ms.
            return 0L;
        }
        long time = other.getPubLogoNextDisplayInterval();
        Logger.debugObject(TAG, "getPubLogoNextDisplayInterval time: " + time);
        return time * 1000L;
    }

    /**
     * getMoreServiceGroupItems
     *
     * @return List<ActiveConfig.Other.MoreServiceGroupItem>
     */
    public List<ActiveConfig.Other.MoreServiceGroupItem> getMoreServiceGroupItems() {
        ActiveConfigCacheData cacheData = peek();
        List<ActiveConfig.Other.MoreServiceGroupItem> moreServiceGroupItems = null;
        if (cacheData != null) {
            // The list comes from getSrvListDetailList, and an empty list is reported as null.
            moreServiceGroupItems = cacheData.getConfig().getOther().getSrvListDetailList();
        }
        return !ArrayUtils.isNullOrEmpty(moreServiceGroupItems) ? moreServiceGroupItems : null;
    }

    /**
     * getInnerAppMsgTypes
     *
     * @return List<ActiveConfig.Other.InnerAppNotifyPolicy>
     */
    public List<ActiveConfig.Other.InnerAppNotifyPolicy> getInnerAppMsgTypes() {
        ActiveConfig.Other other = getOtherConfig();
        if (other == null) {
            // null, not an empty list, when no Other section is cached.
            return null;
        }
        Logger.debugObject(TAG, "getInnerAppMsgTypes success.");
        return other.getInnerAppNotifyPolicies();
    }

    /**
     * Returns the eagerly created INSTANCE; the public constructor still allows further instances.
     */
    public static ActiveConfigCache getInstance() {
        return INSTANCE;
    }

    /**
     * ActiveConfigCacheData
     *
     * @return ActiveConfigCacheData
     */
    @Override
    public ActiveConfigCacheData createStorable() {
        // A new empty instance is returned on every call, so no instance is shared between calls.
        return new ActiveConfigCacheData();
    }

    @Override
    public void updateCache(ActiveConfigCacheData data) {
        // The base cache stores the data first, and only then is the refresh flag set in
        // LivesSpManager.
        super.updateCache(data);
        LivesSpManager.getInstance().setCommonConfigUpdated(true);
    }

    @Override
    public boolean isRefreshNeeded() {
        // After one successful loadData in this process no refresh is requested; before that, the
        // base class decides.
        if (updated) {
            Logger.info(TAG, "Has been updated, no longer updated");
            return false;
        }

        return super.isRefreshNeeded();
    }
}
