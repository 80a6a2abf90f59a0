/*
 * Drives the app's main screen. It builds the bottom tab bar from server content, cached content
 * or a built-in default set. It publishes the tabs, together with loading, error and content
 * visibility flags, through LiveData fields the view observes. The constructor mostly registers
 * work on the base class's create, resume, pause and destroy hooks; the create hooks start
 * locating, pick a cache mode from the stored app version and load tabs. Dispatcher handlers and a
 * UI bus service rerun locating and tab loading on city, location-switch and refresh events, and
 * are unregistered on destroy. After a successful network pass it refreshes splash, dialog and
 * floating-button adverts, throttling dialogs with counts and timestamps kept in shared
 * preferences.
 */
package com.huawei.lives.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.huawei.hms.hbm.api.bean.rsp.MsgButton;
import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.LocalConfig;
import com.huawei.lifeservice.basefunction.controller.corp.util.ShowRedPoint;
import com.huawei.lifeservice.basefunction.controller.location.GeoLocationManager;
import com.huawei.lifeservice.basefunction.controller.location.LocationInfoBean;
import com.huawei.lifeservice.basefunction.controller.push.HuaWeiPushManager;
import com.huawei.lifeservice.basefunction.controller.push.PushTokenService;
import com.huawei.lifeservice.basefunction.controller.push.RequstPermissionManager;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.controller.search.DBHelper;
import com.huawei.lifeservice.basefunction.ui.homepage.model.SplashUpdate;
import com.huawei.live.core.bi.BiCore;
import com.huawei.live.core.bi.HistoryReport;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.cache.BaseContentCache;
import com.huawei.live.core.cache.CacheExecutor;
import com.huawei.live.core.cache.HotSearchCache;
import com.huawei.live.core.cache.RebateConfigCache;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.ActiveConfig;
import com.huawei.live.core.http.message.ActivityFeedsRedDotRsp;
import com.huawei.live.core.http.message.AdvertRsp;
import com.huawei.live.core.http.message.BaseContentRsp;
import com.huawei.live.core.http.message.ServerCode;
import com.huawei.live.core.http.model.AdvertContent;
import com.huawei.live.core.http.model.AdvertData;
import com.huawei.live.core.http.model.AdvertSubContent;
import com.huawei.live.core.http.model.Strategy;
import com.huawei.live.core.http.model.TabInfo;
import com.huawei.live.core.http.model.distribute.Pub;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.permission.PermissionManager;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.utils.SharedPreferencesUtils;
import com.huawei.live.core.utils.TimeUtils;
import com.huawei.lives.R;
import com.huawei.lives.bus.UIServiceBus;
import com.huawei.lives.component.CheckCityChange;
import com.huawei.lives.component.CheckLocationCondition;
import com.huawei.lives.component.GetLocation;
import com.huawei.lives.component.GetLocationArgs;
import com.huawei.lives.component.TabDefaultConfig;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.lives.hbm.message.UnReadMessageMgrFlow;
import com.huawei.lives.memorycache.CityChangeMemoryCache;
import com.huawei.lives.memorycache.MemoryDataCache;
import com.huawei.lives.startup.StartUpLogHelper;
import com.huawei.lives.task.QueryWidgetContentTask;
import com.huawei.lives.ui.logic.PubActiveManager;
import com.huawei.lives.utils.CityUtils;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.DataReportExecutor;
import com.huawei.skytone.framework.concurrent.Function;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SafeUnBox;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;

/**
 * Most state lives in LiveData fields read by the view. The only private fields changed after
 * construction are curFragmentName and floatButtonCityHandlerRegistered. show() is the one place
 * that sets showContent, showOtherError and showLoading together.
 */
public class MainViewModel extends BaseViewModel {
    // 主页默认Tab标识ID
    public static final String MAIN_PAGE_TAB_ID = "main_page";

    // 积分页默认Tab标识ID
    public static final String SHOPPING_PAGE_TAB_ID = "shopping_page";

    // 服务号默认Tab标识ID
    public static final String SERVICE_PAGE_TAB_ID = "service_page";

    // 订单页默认Tab标识ID
    public static final String ORDER_PAGE_TAB_ID = "order_page";

    // 分类页默认Tab标识ID
    public static final String CATEGORY_TAB_ID = "category_page";

    // 关注页默认Tab标识ID
    public static final String SERVICE_ATTENTION_PAGE_TAB_ID = "attention_page";

    // 发现页(推荐页）默认Tab 标识ID
    public static final String SERVICE_RECOMMEND_PAGE_TAB_ID = "recommend_page";

    private static final String TAG = "MainViewModel";

    /**
     * Set to true on the memory-cache fast path, on the offline path and after the city check in
     * locatingAndGetTabData. The child-or-oversea path leaves it untouched, and it is never set to
     * false.
     */
    private final SingleLiveEvent<Boolean> locationChecked = new SingleLiveEvent<>();

    /**
     * 事件: 启动关注的Tab
     */
    public final SafeMutableLiveData<String> startGZTab = new SafeMutableLiveData<>();

    /**
     * 监听界面显示事件
     */
    public final SafeMutableLiveData<Boolean> showContent = new SafeMutableLiveData<>();

    /**
     * 显示其它故障页面页
     */
    public final SafeMutableLiveData<Boolean> showOtherError = new SafeMutableLiveData<>();

    /**
     * 监听二级下钻界面显示事件
     */
    public final SafeMutableLiveData<Boolean> showSecondCommonPage = new SafeMutableLiveData<>();

    /**
     * 显示加载中界面
     */
    public final SafeMutableLiveData<Boolean> showLoading = new SafeMutableLiveData<>();

    /**
     * Carries the full tab list to build and is emitted by getTabData, showDefaultPage and
     * rebuild(). Top-level tabs carry icons, while child tabs (non-empty parentId) get none from
     * the builders here.
     */
    private final SingleLiveEvent<List<TabModel>> onCreateTabsEvent = new SingleLiveEvent<>();

    /**
     * Carries the pop-up text from the third-merchant policy whenever showThirdMerchantDialog
     * decides the dialog is due.
     */
    private final SingleLiveEvent<String> showThirdMerchantDialogEvent = new SingleLiveEvent<>();

    /**
     * Carries whether any red point exists, recomputed from ShowRedPoint on events 17 and 18 and
     * on every resume.
     */
    private final SingleLiveEvent<Boolean> onUserRedDotChangedEvent = new SingleLiveEvent<>();

    /**
     * Carries each advert sub-content that passes both the online window and the display limits in
     * dealAdSubContent.
     */
    private final SingleLiveEvent<AdvertSubContent> showFloatDialogAdEvent = new SingleLiveEvent<>();

    /**
     * Carries the first floating-button advert while it is inside its online window. It carries
     * null to hide the button on a failed, non-200, empty or expired response.
     */
    private final SingleLiveEvent<AdvertSubContent> showFloatButtonAdEvent = new SingleLiveEvent<>();

    /**
     * Carries the String payload of event 19, as received by the handler registered in
     * updateFloatButtonAd, before the button is queried again.
     */
    private final SingleLiveEvent<String> floatButtonAdCityChangeEvent = new SingleLiveEvent<>();

    /**
     * Carries the logo Pub from a red-dot response, only when that response's latest time was
     * accepted by PubActiveManager.updateStartTime.
     */
    private final SingleLiveEvent<Pub> showPubEvent = new SingleLiveEvent<>();

    private final SingleLiveEvent<Void> unLoginshowRedEvent = new SingleLiveEvent<>();

    /**
     * Only stored and returned here; the view sets it through setCurFragmentName.
     */
    private String curFragmentName;

    /**
     * Guards updateFloatButtonAd so that its event-19 handler is registered only once per
     * lifetime. The destroy hook that unregisters the handler resets it.
     */
    private boolean floatButtonCityHandlerRegistered;

    private final SafeMutableLiveData<Void> rebuild = new SafeMutableLiveData<>();

    private final SingleLiveEvent<Void> attentionResume = new SingleLiveEvent<>();

    /**
     * Fired when a city change (event 19 or a changed locating result) or a changed tab list
     * requires the home page to rebuild.
     */
    private final SingleLiveEvent<Boolean> cityChange = new SingleLiveEvent<>();

    /**
     * 服务端错误页点击重试
     */
    public LiveEvent serverErrorClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "server error layout click success");
            // Retrying while offline does nothing, so the error page stays. With a network it
            // shows loading (flag 8) and fetches tabs, bypassing both memory and SP caches.
            if (NetworkUtils.isConnectedToNetwork()) {
                show(8);
                getTabData();
            }
        }
    });

    /**
     * enum loadCache
     */
    public enum LoadCache {
        /**
         * tab data load from memoryCache.
         */
        LOAD_MEMORY_CACHE,

        /**
         * tab data load from spCache.
         */
        LOAD_SP_CACHE,

        /**
         * tab data load from server.
         */
        LOAD_NONE_CACHE
    }

    /**
     * Tab信息
     */
    public static class TabModel {
        /**
         * Matched against the *_TAB_ID constants and "center" when the tab type is empty, both in
         * checkTab and in setTabNameById.
         */
        public String tabId;

        public String tabName;

        public String tabType;

        public String url;

        public String urlTitle;

        public Drawable selectedIcon;

        public Drawable unselectedIcon;

        /**
         * True when the server's isDefault equals 1. In the built-in set only the home tab is
         * marked default.
         */
        public boolean isDefault = false;

        /**
         * An empty or null value marks a top-level bottom tab; otherwise it holds the id of the
         * parent tab. The builders resolve icons only for top-level tabs.
         */
        public String parentId;

        public int subConfigType;

        /**
         * Copied from TabInfo only by the type-based getTabModels; the index-based builder leaves
         * it null.
         */
        public Strategy strategy;

        /**
         * get strategy
         *
         * @return Strategy
         */
        public Strategy getStrategy() {
            // Never returns null. A missing strategy yields a new default Strategy on each call,
            // so changes made to that object are not kept on the model.
            return strategy == null ? new Strategy() : strategy;
        }

        public void setStrategy(Strategy strategy) {
            this.strategy = strategy;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setSubConfigType(int subConfigType) {
            this.subConfigType = subConfigType;
        }

        public void setTabId(final String tabId) {
            this.tabId = tabId;
        }

        public void setTabName(final String tabName) {
            this.tabName = tabName;
        }

        public void setTabType(final String tabType) {
            this.tabType = tabType;
        }

        public void setUrl(final String url) {
            this.url = url;
        }

        public void setUrlTitle(final String urlTitle) {
            this.urlTitle = urlTitle;
        }

        public Drawable getSelectedIcon() {
            return selectedIcon;
        }

        public Drawable getUnselectedIcon() {
            return unselectedIcon;
        }

        public String getParentId() {
            return parentId;
        }

        public int getSubConfigType() {
            return subConfigType;
        }

        @Override
        public String toString() {
            return "TabModel{" + "tabId='" + tabId + '\'' + ", tabName='" + tabName + '\'' + ", tabType='" + tabType + '\''
                + ", parentId='" + parentId + '\'' + ", isDefault=" + isDefault + '}';
        }

        public String getTabId() {
            return tabId;
        }

        public String getTabName() {
            return tabName;
        }

        public String getTabType() {
            return tabType;
        }

        public String getUrl() {
            return url;
        }

        public String getUrlTitle() {
            return urlTitle;
        }

        public boolean isDefault() {
            return isDefault;
        }

        /**
         * Each static helper assigns the field on the given model and returns the assigned value.
         */
        public static String setTabId(TabModel tm, final String tabId) {
            tm.tabId = tabId;
            return tabId;
        }

        public static String getTabType(final TabModel tm) {
            return tm.tabType;
        }

        public static String setTabType(TabModel tm, final String tabType) {
            tm.tabType = tabType;
            return tabType;
        }

        public static String getTabName(TabModel tm) {
            return tm.tabName;
        }

        public static String setTabName(TabModel tm, final String tabName) {
            tm.tabName = tabName;
            return tabName;
        }

        public static Drawable getSelectedIcon(TabModel tm) {
            return tm.selectedIcon;
        }

        public static Drawable setSelectedIcon(TabModel tm, final Drawable selectedIcon) {
            tm.selectedIcon = selectedIcon;
            return selectedIcon;
        }

        public static Drawable getUnselectedIcon(TabModel tm) {
            return tm.unselectedIcon;
        }

        public static Drawable setUnselectedIcon(TabModel tm, final Drawable unselectedIcon) {
            tm.unselectedIcon = unselectedIcon;
            return unselectedIcon;
        }

        public static boolean setDefault(TabModel tm, final boolean tmDefault) {
            tm.isDefault = tmDefault;
            return tmDefault;
        }

        public static String getParentId(TabModel tm) {
            return tm.parentId;
        }

        public static String setParentId(TabModel tm, final String parentId) {
            tm.parentId = parentId;
            return parentId;
        }

        public static String setUrl(TabModel tm, final String url) {
            tm.url = url;
            return url;
        }

        public static int setSubConfigType(TabModel tm, final int subConfigType) {
            tm.subConfigType = subConfigType;
            return subConfigType;
        }

        public static String setUrlTitle(TabModel tm, final String urlTitle) {
            tm.urlTitle = urlTitle;
            return urlTitle;
        }
    }

    /**
     * Apart from the postValue and requestRedData, each call here only registers callbacks on the
     * base class's lifecycle hooks. requestRedData issues its network query immediately during
     * construction, not on create.
     */
    public MainViewModel() {
        // Starts the second-level page hidden; nothing else in this class changes it.
        showSecondCommonPage.postValue(false);
        biReport();

        userCenterRedDotTip();
        initData();
        dispatcherMainCreate();
        recordServiceCardData();
        registerMsgChanged();
        registerHbmAgreementChanged();
        registerFloatButtonUpdate();
        requestRedData();
        checkPushState();
    }

    /**
     * Reports app start and flushes BI data on create, then flushes again on every pause.
     */
    private void biReport() {
        onCreate(() -> {
            HistoryReport.reportAppStarted();
            BiCore.getInstance().onReport();
        });
        onPause(() -> BiCore.getInstance().onReport());
    }

    /**
     * Maps a tab to one of eight known types. An empty type is derived from the tab id (for
     * example "center" gives FWH_WD), a known type is returned as is, and anything else gives
     * null. sortTab uses the result only to find the home tab (FWH_SY).
     */
    @Nullable
    private String checkTab(final TabModel tabModel) {
        if (StringUtils.isEmpty(tabModel.getTabType())) {
            final String tabId = tabModel.getTabId();

            // Based on the tab id to get the type
            switch (tabId) {
                case SHOPPING_PAGE_TAB_ID:
                    return "FWH_SHOPPING";
                case "center":
                    return "FWH_WD";
                case CATEGORY_TAB_ID:
                    return "FWH_FL";
                case MAIN_PAGE_TAB_ID:
                    return "FWH_SY";
                case SERVICE_PAGE_TAB_ID:
                    return "FWH_FH";
                case ORDER_PAGE_TAB_ID:
                    return "FWH_DD";
                case SERVICE_ATTENTION_PAGE_TAB_ID:
                    return "FWH_SUB_GZ";
                case SERVICE_RECOMMEND_PAGE_TAB_ID:
                    return "FWH_SUB_FX";
                default:
                    return null;
            }
        } else {
            final String tabType = tabModel.getTabType();
            if ("FWH_WD".equals(tabType)
                || "FWH_SY".equals(tabType)
                || "FWH_FL".equals(tabType)
                || "FWH_DD".equals(tabType)
                || "FWH_FH".equals(tabType)
                || "FWH_SHOPPING".equals(tabType)
                || "FWH_SUB_GZ".equals(tabType)
                || "FWH_SUB_FX".equals(tabType)) {
                return tabModel.getTabType();
            }
        }

        return null;
    }

    /**
     * 处理广告位弹框
     *
     * @param timestamp 时间戳
     * @param adContent 广告位对象
     */
    private void dealAdSubContent(final String timestamp, final AdvertSubContent adContent) {
        // Both checks must pass: the server timestamp must lie between the online and offline
        // times, and isFloatDialogDisplayInLimit must allow another showing.
        if (TimeUtils.isCurrentTimeInRange(adContent.getOnlineTime(), adContent.getOfflineTime(), timestamp)
            && isFloatDialogDisplayInLimit(timestamp, adContent)) {
            showFloatDialogAdEvent.setValue(adContent);
            // Only adverts with an image count as shown: the show time becomes the server
            // timestamp and the count grows by one. With a non-negative interval, a later entry of
            // the same response then sees a zero gap and is held back.
            if (!TextUtils.isEmpty(adContent.imgUrl)) {
                LivesSpManager.getInstance().setFloatDialogShowTime(timestamp);
                int count = LivesSpManager.getInstance().getFloatDialogShowNum();
                LivesSpManager.getInstance().setFloatDialogShowNum(count + 1);
            }
        }
    }

    /**
     * Starts from the application context and swaps in the top activity's application context only
     * while that activity is neither finishing nor destroyed. Either way an application-level
     * context is returned for image loading.
     */
    private Context getContext() {
        Context context = ContextUtils.getAppContext();
        Activity currentActivity = BaseActivity.getTopActivity();
        if (currentActivity != null && !currentActivity.isDestroyed() && !currentActivity.isFinishing()) {
            Logger.debugObject(TAG, "currentActivity is not Destroyed");
            context = currentActivity.getApplicationContext();
        }
        return context;
    }

    /**
     * Finds the first FWH_SY tab in the cached content, then returns the first valid child whose
     * parent id equals that tab's id. It returns null when there is no cache, no tabs or no such
     * child. Children keep the server's list order.
     */
    @Nullable
    private TabInfo getFirstSubTabInfo() {
        BaseContentRsp baseContent = BaseContentCache.getInstance().getCachedData();
        if (baseContent == null) {
            return null;
        }
        List<TabInfo> tabInfoList = baseContent.getTabInfos();
        if (ArrayUtils.sizeOrZero(tabInfoList) == 0) {
            return null;
        }
        TabInfo firstParentTabInfo = new TabInfo();
        for (TabInfo tab : tabInfoList) {
            if ("FWH_SY".equals(tab.getTabType())) {
                firstParentTabInfo = tab;
                break;
            }
        }
        List<TabInfo> childTabInfoList = new ArrayList<>();
        for (TabInfo subTab : tabInfoList) {
            if (subTab.isValid() && StringUtils.isNotEmpty(subTab.getParentTabId()) && StringUtils.isNotEmpty(
                subTab.getTabId()) && firstParentTabInfo.getTabId().equals(subTab.getParentTabId())) {
                childTabInfoList.add(subTab);
            }
        }
        return ArrayUtils.getListOrDefault(childTabInfoList, 0, null);
    }

    /**
     * 获取“我的”Tab，图标缺失时使用内置默认图标
     */
    private TabModel getMeTabModel(BaseContentRsp baseContent) {
        // All five values come from the response's language resources. The title may be a
        // multilingual JSON object read by parseTabName, and each of the four icon URLs defaults
        // to null when absent.
        String tabTitle = BaseContentCache.getResourceValue(baseContent.getLanResources(), "center", "");
        String tabDrawableUrl = BaseContentCache.getResourceValue(baseContent.getLanResources(), "centerLogo", null);
        String tabPickDrawableUrl = BaseContentCache.getResourceValue(baseContent.getLanResources(), "centerLogoPic",
            null);
        String darkTabDrawableUrl = BaseContentCache.getResourceValue(baseContent.getLanResources(), "darkCenterLogo",
            null);
        String darkTabPickDrawableUrl = BaseContentCache.getResourceValue(baseContent.getLanResources(),
            "darkCenterLogoPic", null);
        TabModel me = new TabModel();
        TabModel.setTabId(me, "center");
        TabModel.setTabType(me, "FWH_WD");
        String title = parseTabName(tabTitle);
        TabModel.setTabName(me, TextUtils.isEmpty(title) ? ResUtils.getString(R.string.isw_homepage_mine) : title);
        final Context context = getContext();
        // Dark mode loads only the dark icon pair, so a missing dark icon falls back to the
        // built-in drawable below even when a light URL exists.
        if (ScreenVariableUtil.isDarkModeEnabled()) {
            final Drawable selectedDrawable = ImageLoader.getRoundedTabIconDrawable(darkTabPickDrawableUrl, null, -1,
                context);
            final Drawable unselectedDrawable = ImageLoader.getRoundedTabIconDrawable(darkTabDrawableUrl, null, -1,
                context);
            TabModel.setSelectedIcon(me, selectedDrawable);
            TabModel.setUnselectedIcon(me, unselectedDrawable);
        } else {
            final Drawable selectedDrawable = ImageLoader.getRoundedTabIconDrawable(tabPickDrawableUrl, null, -1,
                context);
            final Drawable unselectedDrawable = ImageLoader.getRoundedTabIconDrawable(tabDrawableUrl, null, -1, context);
            TabModel.setSelectedIcon(me, selectedDrawable);
            TabModel.setUnselectedIcon(me, unselectedDrawable);
        }
        // Each icon is checked separately, so a loaded selected icon can be paired with the
        // built-in unselected one.
        if (TabModel.getSelectedIcon(me) == null) {
            Drawable topHand2 = ResUtils.getDrawable(R.drawable.ic_me_actived);
            TabModel.setSelectedIcon(me, topHand2);
        }
        if (TabModel.getUnselectedIcon(me) == null) {
            Drawable topHand1 = ResUtils.getDrawable(R.drawable.ic_me_normal);
            TabModel.setUnselectedIcon(me, topHand1);
        }
        return me;
    }

    /**
     * Used for retries and city changes; always goes to the server, skipping the memory and SP
     * caches.
     */
    private Promise<Void> getTabData() {
        return getTabData(LoadCache.LOAD_NONE_CACHE);
    }

    /**
     * Resolves with null in every branch, so callers only chain on completion. A null response, a
     * non-200 code or an empty tab list leads to the error page. Special codes go to the
     * cache-or-default path, and a 200 with tabs builds and shows the bar.
     */
    private Promise<Void> getTabData(LoadCache loadCache) {
        Logger.info(TAG, "getTabData() loadCache = " + loadCache);
        Promise promise;
        // The SP branch wraps the current cached data in a completed promise. A null cache
        // therefore reaches the rsp == null check below and shows the error page.
        if (loadCache == LoadCache.LOAD_SP_CACHE) {
            promise = new Promise<>();
            promise.complete(0, BaseContentCache.getInstance().getCachedData());
        } else if (loadCache == LoadCache.LOAD_MEMORY_CACHE) {
            promise = BaseContentCache.getInstance().getAsync();
        } else {
            promise = BaseContentCache.getInstance().loadWithoutCache();
        }
        return promise.thenPromise(new Function<Promise.Result<BaseContentRsp>, Promise<Void>>() {
            @Override
            public Promise<Void> apply(final Promise.Result<BaseContentRsp> result) {
                BaseContentRsp rsp = PromiseUtils.getResult2(result, null);
                if (rsp == null) {
                    showOtherError("-1");
                    Logger.warn(TAG, "getTabData, rsp is null");
                    return Promise.completed(null);
                }
                String code = rsp.getCode();
                // Special codes are handled before the 200 check, so they fall back to cached or
                // default tabs instead of the generic error page.
                if (ServerCode.isSpecialCode(code)) {
                    Logger.info(TAG, "getTabData, network error, code = " + code);
                    showDefaultTabOrCacheHasCode(code);
                    return Promise.completed(null);
                }
                if (!"200".equals(code)) {
                    Logger.warn(TAG, "getTabData, other error, code = " + code);
                    showOtherError(code);
                    return Promise.completed(null);
                }
                if (ArrayUtils.isNullOrEmpty(rsp.getTabInfos())) {
                    Logger.warn(TAG, "getTabData, tabInfos is empty");
                    showOtherError("-1");
                    return Promise.completed(null);
                }
                // Names are filled in before the models are built, because each model copies
                // tabName only once.
                rsp.setTabInfos(replayTabNameInfos(rsp.getTabInfos()));
                Logger.info(TAG, "getTabData success, to show tab");
                // When TabDefaultConfig.hasValidTabType accepts the list, fallback icons are
                // chosen by position; otherwise they are chosen by tab type. In both builders a
                // top-level tab without any usable icon is dropped.
                List<TabModel> tabModels = new ArrayList<>(TabDefaultConfig.hasValidTabType(rsp.getTabInfos())
                    ? getTabModelsByIndex(rsp.getTabInfos())
                    : getTabModels(rsp.getTabInfos()));
                if (ArrayUtils.isNullOrEmpty(tabModels)) {
                    showOtherError("-1");
                    Logger.warn(TAG, "getTabData, no support default tab Icon");
                    return Promise.completed(null);
                }
                // The "me" tab is always appended from language resources, never from tabInfos, so
                // it stays last unless sortTab moves the home tab ahead of everything.
                tabModels.add(getMeTabModel(rsp));
                Logger.debugObject(TAG, "getTabData, tabModels size: " + tabModels.size());
                // Sorting drops FWH_SUB_SS tabs and moves the home tab to the front before the
                // list is published.
                sortTab(tabModels);
                onCreateTabsEvent.setValue(tabModels);
                StartUpLogHelper.logDebug(TAG, "getTabData show content start.");
                // Content is shown (flag 1) only after the tabs have been emitted. The refreshes
                // of active, rebate and hot-search data follow each successful build.
                show(1);
                ActiveConfigCache.getInstance().refresh();
                RebateConfigCache.getInstance().refresh();
                requestHotSearchIfNecessary();
                return Promise.completed(null);
            }
        });
    }

    /**
     * Type-based builder. For each TabInfo in order it copies the fields, records the shopping URL
     * and the order tab id, and resolves icons for top-level tabs. A top-level tab is kept only if
     * both icons resolve, either from the replayIcon methods or from
     * TabDefaultConfig.getIconByType; child tabs are always kept without icons.
     */
    private List<TabModel> getTabModels(List<TabInfo> tabInfos) {
        final List<TabModel> tabModels = new ArrayList<>();
        int tabSize = tabInfos.size();
        for (int i = 0; i < tabSize; i++) {
            final TabModel tm = new TabModel();
            final TabInfo tabInfo = tabInfos.get(i);
            TabModel.setDefault(tm, tabInfo.getIsDefault() == 1);
            tm.setTabId(tabInfo.getTabId());
            tm.setTabName(tabInfo.getTabName());
            Logger.debugObject(TAG, "getTabModels tm.tabName " + tm.getTabName());
            tm.setTabType(tabInfo.getTabType());
            tm.setParentId(tabInfo.getParentTabId());
            tm.setUrl(tabInfo.getUrl());
            tm.setSubConfigType(tabInfo.getSubConfigType());
            tm.setUrlTitle(tabInfo.getUrlTitle());
            tm.setStrategy(tabInfo.getStrategy());
            // Remember the shopping tab's url
            if ("FWH_SHOPPING".equals(tabInfo.getTabType())) {
                // The shopping tab's URL becomes MemoryDataCache's domain; a later shopping tab in
                // the list overwrites it.
                MemoryDataCache.setDomain(tabInfo.getUrl());
            }
            // Runs before the icon checks, so an order tab id is saved even when that tab is
            // dropped later.
            saveOrderTabId(tm);
            if (StringUtils.isEmpty(tm.getParentId())) {
                if (!StringUtils.isEmpty(tabInfo.getTabType())) {
                    TabModel.setSelectedIcon(tm, replayIconSelected(tabInfo));
                    TabModel.setUnselectedIcon(tm, replayIconUnSelected(tabInfo));
                }
                // The default icon pair replaces both icons, even if one of them had loaded.
                if (tm.getSelectedIcon() == null || tm.getUnselectedIcon() == null) {
                    TabDefaultConfig.TabIcon icon = TabDefaultConfig.getIconByType(tabInfo.getTabType());
                    if (icon != null) {
                        final Drawable selectedDrawable = ResUtils.getDrawable(icon.getActiveIcon());
                        final Drawable unselectedDrawable = ResUtils.getDrawable(icon.getNormalIcon());
                        TabModel.setSelectedIcon(tm, selectedDrawable);
                        TabModel.setUnselectedIcon(tm, unselectedDrawable);
                        tabModels.add(tm);
                        Logger.info(TAG, "getTabModels(), Support Default icon, type:" + tabInfo.getTabType());
                    } else {
                        Logger.info(TAG, "getTabModels(), NO Support Default icon, type:" + tabInfo.getTabType());
                    }
                } else {
                    tabModels.add(tm);
                }
            } else {
                // Child tabs skip the icon work entirely.
                tabModels.add(tm);
            }
        }
        return tabModels;
    }

    /**
     * Works like the type-based builder with four differences: fallback icons come from
     * TabDefaultConfig.getIconByPosition(i), the shopping URL is found by tab id, strategy is not
     * copied, and saveOrderTabId is not called. The index i counts every entry, children included.
     */
    private List<TabModel> getTabModelsByIndex(List<TabInfo> tabInfos) {
        List<TabModel> tabModels = new ArrayList<>();
        final int tabSize = tabInfos.size();
        for (int i = 0; i < tabSize; i++) {
            final TabModel tm = new TabModel();
            final TabInfo tabInfo = tabInfos.get(i);
            TabModel.setDefault(tm, tabInfo.getIsDefault() == 1);
            tm.setTabId(tabInfo.getTabId());
            tm.setTabName(tabInfo.getTabName());
            tm.setTabType(tabInfo.getTabType());
            tm.setParentId(tabInfo.getParentTabId());
            tm.setUrl(tabInfo.getUrl());
            tm.setSubConfigType(tabInfo.getSubConfigType());
            tm.setUrlTitle(tabInfo.getUrlTitle());

            // Remember the shopping tab's url
            if (SHOPPING_PAGE_TAB_ID.equals(tabInfo.getTabId())) {
                MemoryDataCache.setDomain(tabInfo.getUrl());
            }

            if (StringUtils.isEmpty(tm.getParentId())) {
                if (!StringUtils.isEmpty(tabInfo.getTabType())) {
                    TabModel.setSelectedIcon(tm, replayIconSelected(tabInfo));
                    TabModel.setUnselectedIcon(tm, replayIconUnSelected(tabInfo));
                }
                if (tm.getSelectedIcon() == null || tm.getUnselectedIcon() == null) {
                    // The position is the raw list index. For example, with tabInfos [home, child,
                    // shopping], the shopping tab asks for the icon at position 2, not 1.
                    TabDefaultConfig.TabIcon icon = TabDefaultConfig.getIconByPosition(i);
                    if (icon != null) {
                        final Drawable selectedDrawable = ResUtils.getDrawable(icon.getActiveIcon());
                        final Drawable unselectedDrawable = ResUtils.getDrawable(icon.getNormalIcon());
                        TabModel.setSelectedIcon(tm, selectedDrawable);
                        TabModel.setUnselectedIcon(tm, unselectedDrawable);
                        Logger.info(TAG, "getTabModelsByIndex(), Support Default icon, index:" + i);
                        tabModels.add(tm);
                    } else {
                        Logger.warn(TAG, "getTabModelsByIndex(), NO Support Default icon, index:" + i);
                    }
                } else {
                    tabModels.add(tm);
                }
            } else {
                tabModels.add(tm);
            }
        }
        return tabModels;
    }

    /**
     * Builds three pieces shared by closures: cityOrLocationHandler for events 5 and 19,
     * needReloadTabWhenLocatingResume, and refreshEventHandler for events 16, 2 and 70.
     * needReloadTabWhenLocatingResume registers the city handler only after a locating pass
     * completes. The create hook starts the first pass; the destroy hook disables location updates
     * and unregisters both handlers.
     */
    private void initData() {
        Dispatcher.Handler cityOrLocationHandler = new Dispatcher.Handler() {
            @Override
            public void handleEvent(final int eventId, final Object data) {
                // As its log says, event 19 means the selected city changed. The main tab fragment
                // is marked for a forced refresh, loading is shown, and tabs are reloaded from the
                // server.
                if (eventId == 19) {
                    Logger.info(TAG, "select city changed, reload data");
                    MainTabFragmentViewModel.setWaitToForceRefresh(true);
                    show(8);
                    cityChange.call();
                    getTabData();
                } else if (eventId == 5) {
                    // Only a Boolean true payload starts locating; any other payload, including a
                    // non-Boolean one, is ignored.
                    if (ClassCastUtils.castOrDefault(data, Boolean.class, false)) {
                        Logger.info("hilive-location-MainViewModel", "location switch is turn on, to locate");
                        GetLocationArgs locationArgs = new GetLocationArgs((BaseActivity) BaseActivity.getTopActivity(),
                            false);

                        GetLocation.getInstance().start5(locationArgs).thenPromise(
                            new Function<Promise.Result<Pair<PermissionManager.Status, LocationInfoBean>>,
                                Promise<Boolean>>() {
                                @Override
                                public Promise<Boolean> apply(
                                    final Promise.Result<Pair<PermissionManager.Status, LocationInfoBean>> result) {
                                    Pair<PermissionManager.Status, LocationInfoBean> pair =
                                        PromiseUtils.getResult2(result, null);

                                    if (pair != null) {
                                        // The city check receives only the permission status; the
                                        // location bean in pair.second is not used here.
                                        Logger.info("hilive-location-MainViewModel", "location switch changed");

                                        // check cityInfo info
                                        return CheckCityChange.getInstance()
                                            .check(pair.first, MainViewModel.this);
                                    } else {
                                        Logger.info(TAG, "pair is null.");
                                        return Promise.completed(false);
                                    }
                                }
                            });
                    }
                }
            }
        };

        // Runs after each locating pass finishes, whatever its result. Because registration
        // happens here and not on create, location and city events are not handled during the
        // first pass.
        Consumer<Promise.Result<Void>> needReloadTabWhenLocatingResume = new Consumer<Promise.Result<Void>>() {
            @Override
            public void accept(final Promise.Result<Void> result) {
                Logger.debugObject(TAG, "registerLocationManagerListener");
                // If the location permission or switch is not satisfied right after registering,
                // event 5 with true is dispatched, so the handler just registered starts a
                // locating attempt.
                Dispatcher.getInstance().registerHandler(cityOrLocationHandler, 5, 19);

                // 注册定位开关变化Handler后，检查当前位置权限和位置开关
                if (!CheckLocationCondition.getInstance().isSatisfied()) {
                    // Trigger a location attempt through the location switch event
                    Dispatcher.getInstance().dispatchEvent(5, true);
                }
            }
        };

        Dispatcher.Handler refreshEventHandler = new Dispatcher.Handler() {
            @Override
            public void handleEvent(int eventId, Object data) {
                switch (eventId) {
                    // Event 16 reloads only when its payload is Boolean true; events 2 and 70
                    // always reload. Each reload shows loading first and bypasses every cache.
                    case 16:
                        Logger.info(TAG, "refreshHandler: " + data);
                        boolean isOpen = SafeUnBox.booleanOrDefault(ClassCastUtils.castOrDefault(data, Boolean.class,
                            false), false);
                        if (isOpen) {
                            show(8);
                            locatingAndGetTabData(LoadCache.LOAD_NONE_CACHE).thenAccept(needReloadTabWhenLocatingResume);
                        }
                        break;
                    case 2:
                    case 70:
                        Logger.info(TAG, "refreshHandler handleEvent: " + eventId);
                        show(8);
                        locatingAndGetTabData(LoadCache.LOAD_NONE_CACHE).thenAccept(needReloadTabWhenLocatingResume);
                        break;
                    default:
                        Logger.info(TAG, "refreshHandler handleEvent default: " + eventId);
                }
            }
        };

        // The cache mode comes from the stored app version. An unknown current version, no stored
        // version or a changed version forces a server load, and the current version is stored
        // when known. An equal version allows the memory cache. Example: stored 1.0 and current
        // 1.1 give LOAD_NONE_CACHE, and 1.1 is stored.
        onCreate(() -> {
            long s = System.currentTimeMillis();
            StartUpLogHelper.logDebug(TAG, "onCreate initData start.");
            show(8);
            String currentApkVersion = PackageUtils.getAppVersionName(ContextUtils.getAppContext());
            String spApkVersion = LivesSpManager.getInstance().getDecryptedApkVersionName();
            // 软件升级需刷新一级和二级Tab
            if (TextUtils.isEmpty(currentApkVersion)) {
                locatingAndGetTabData(LoadCache.LOAD_NONE_CACHE).thenAccept(needReloadTabWhenLocatingResume);
            } else if (TextUtils.isEmpty(spApkVersion)) {
                locatingAndGetTabData(LoadCache.LOAD_NONE_CACHE).thenAccept(needReloadTabWhenLocatingResume);
                LivesSpManager.getInstance().setApkVersionName(currentApkVersion);
            } else {
                if (!currentApkVersion.equals(spApkVersion)) {
                    locatingAndGetTabData(LoadCache.LOAD_NONE_CACHE).thenAccept(needReloadTabWhenLocatingResume);
                    LivesSpManager.getInstance().setApkVersionName(currentApkVersion);
                } else {
                    locatingAndGetTabData(LoadCache.LOAD_MEMORY_CACHE).thenAccept(needReloadTabWhenLocatingResume);
                }
            }
            // The refresh handlers are registered only after the first locating pass has been
            // started.
            Dispatcher.getInstance().registerHandler(refreshEventHandler, 16, 2, 70);
            StartUpLogHelper.logDebug(TAG, "onCreate initData end. cost " + (System.currentTimeMillis() - s));
        });

        onDestroy(() -> {
            GeoLocationManager.getInstance().setEnabled(false, ContextUtils.getAppContext());
            Dispatcher.getInstance().unregisterHandler(cityOrLocationHandler, 5, 19);
            Dispatcher.getInstance().unregisterHandler(refreshEventHandler, 16, 2, 70);
        });

        // The city handler and the completion consumer are passed on, so the network-error service
        // can unregister the former and reuse the latter.
        registerNetworkErrorBus(cityOrLocationHandler, needReloadTabWhenLocatingResume);
    }

    /**
     * Returns whether another dialog may show. The stored show count must be below the allowed
     * number, and the gap between the parsed current and last times must exceed interval times
     * 1000. An empty server timestamp skips all limits.
     */
    private boolean isFloatDialogDisplayInLimit(String timestamp, AdvertSubContent subContent) {
        if (TextUtils.isEmpty(timestamp)) {
            Logger.info(TAG, "timestamp is null.");
            return true;
        }
        final int num;
        if (AdvertData.isNewcomer(subContent.getActivityType())) { // 新人弹屏不限制展示次数
            num = Integer.MAX_VALUE;
        } else {
            num = subContent.getMaxAdvertDisplayNum();
        }

        final int interval = subContent.getMaxAdvertDisplayInterval();
        Logger.info(TAG, "maxAdvertDisplayNum = " + num + ";maxAdvertDisplayInterval = " + interval);

        // A limit below 1 still allows one showing. Example: a maximum of 0 with 0 shown gives 0 <
        // 1, so the dialog may show once. Newcomer adverts use Integer.MAX_VALUE instead.
        final int needDisplayNum = (num < 1) ? 1 : num; // 最大展示次数，至少为1

        String adLastDisplayTime = LivesSpManager.getInstance().getFloatDialogShowTime(); // 广告位弹框上次显示的时间戳
        final int adHaveDisplayNum = LivesSpManager.getInstance().getFloatDialogShowNum(); // 当前广告位弹框显示次数

        Logger.debugObject(TAG, "adLastDisplayTime " + adLastDisplayTime + " adHaveDisplayNum:" + adHaveDisplayNum);

        // Example: with interval 60, a parsed gap of 50000 gives 50000 <= 60000, so the dialog
        // waits. A gap of 60001 passes if the count also allows.
        final long currentTimeMillis = TimeUtils.parseTimeToLong(timestamp);
        final long lastDisplayTimeMillis = TimeUtils.parseTimeToLong(adLastDisplayTime);
        // 未超过展示次数且距上次展示已超过间隔时才展示
        return adHaveDisplayNum < needDisplayNum
            && !(currentTimeMillis - lastDisplayTimeMillis <= interval * 1000L);
    }

    /**
     * Runs one locating pass and settles the tab bar around it. Child or oversea accounts and
     * offline devices get cached or default tabs without locating. A ready memory cache is
     * rendered at once, also without locating. Otherwise tabs are loaded or taken from cache
     * alongside locating; the city check chooses between a full reload and a background
     * comparison. A connected device then refreshes splash, dialog and floating-button adverts.
     */
    private Promise<Void> locatingAndGetTabData(LoadCache loadCache) {
        Logger.info(TAG, "locatingAndGetTabData LoadCache:" + loadCache);
        // Resolves immediately; these accounts never locate, and locationChecked is not set on
        // this path.
        if (PushTokenService.getInstance().isChildOrOversea()) {
            showDefaultTabOrCache();
            return Promise.completed(null);
        }
        CityUtils.checkCityData();
        // The fast path applies only to LOAD_MEMORY_CACHE with content ready. It refreshes the
        // floating button and marks location as checked, but it does not locate.
        if (loadCache == LoadCache.LOAD_MEMORY_CACHE && BaseContentCache.getInstance().isContentReady()) {
            locationChecked.setValue(true);
            updateFloatButtonAd();
            return getTabData(loadCache);
        }

        // Without network, show the default tab or the cache right away
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.debugObject(TAG, "locatingAndGetTabData,NetWorkConnected fail");
            showDefaultTabOrCache();
            locationChecked.setValue(true);
            return Promise.completed(null);
        }

        Logger.debugObject(TAG, "getTabData request");
        // Tabs appear before locating ends. LOAD_NONE_CACHE requests them from the server now,
        // while other modes show the cache or the default tabs until the city check below decides
        // on a reload.
        showTabOrCache(loadCache);
        // Submitted to CacheExecutor. It prepares widget content for the first child of the home
        // tab and reports the response, and it is skipped when no such child id exists.
        CacheExecutor.getInstance().submit(() -> {
            TabInfo firstSubTabInfo = getFirstSubTabInfo();
            // FWH_SUB_SY is used when the child is missing or its type is null. A missing child
            // also gives an empty id, so the query below is skipped anyway.
            final String firstSubTabType = Optional.ofNullable(firstSubTabInfo)
                .map(firstSubTab -> firstSubTab.getTabType())
                .orElse("FWH_SUB_SY");
            final String firstSubTabId = Optional.ofNullable(firstSubTabInfo)
                .map(firstSubTab -> firstSubTab.getTabId())
                .orElse("");
            if (!TextUtils.isEmpty(firstSubTabId)) {
                QueryWidgetContentTask.getInstance()
                    .setTabId(firstSubTabId)
                    .prepare(firstSubTabType)
                    .thenAccept(result -> {
                        ReportEventUtil.reportWidgetContentRsp(PromiseUtils.getResult2(result, null));
                    });
            }
        });
        // Same locating call as the event-5 handler. Only the permission status goes to the city
        // check, whose true result marks a changed city.
        GetLocationArgs locationArgs = new GetLocationArgs((BaseActivity) BaseActivity.getTopActivity(), false);
        return GetLocation.getInstance().start5(locationArgs).thenPromise(result -> {
            Pair<PermissionManager.Status, LocationInfoBean> pair = PromiseUtils.getResult2(result, null);
            if (pair != null) {
                Logger.info("hilive-location-MainViewModel", "pair is not null.");
                return CheckCityChange.getInstance().check(pair.first, MainViewModel.this);
            } else {
                Logger.info(TAG, "pair is null.");
                return Promise.completed(false);
            }
        }).thenPromise(result -> {
            // Runs whether or not locating succeeded: it requests the post permission and sets
            // locationChecked. Offline, nothing more happens.
            RequstPermissionManager.requestPostPermission(TAG);
            locationChecked.setValue(true);
            if (!NetworkUtils.isConnectedToNetwork()) {
                return Promise.completed(null);
            }

            // An unchanged city or a missing result keeps the current tabs and only compares them
            // with a fresh server copy in refreshTabInfo.
            if (!SafeUnBox.booleanOrDefault(result.getResult(), false)) {
                Logger.debugObject(TAG, "locatingAndGetTabData city result not change ");
                refreshTabInfo();
                return Promise.completed(null);
            }
            // 如果城市变化，切换首页
            cityChange.setValue(true);
            // A changed city marks the main fragment for a forced refresh and reloads tabs from
            // the server; the advert step waits for that load.
            MainTabFragmentViewModel.setWaitToForceRefresh(true);
            Logger.debugObject(TAG, "locatingAndGetTabData getTabData again.");
            return getTabData();
        }).thenPromise(result -> {
            // Connectivity is checked again here. Offline, the adverts are skipped, but the
            // promise still resolves.
            if (NetworkUtils.isConnectedToNetwork()) {
                AppApplication application = AppApplication.getInstance();
                application.setLifecycleFlag(true);

                // 根据后台配置显示通用对话框
                updateSplashAd();

                // 优先隐私弹屏
                showPriorityDialog();

                updateFloatButtonAd();
            }
            return Promise.completed(null);
        });
    }

    /**
     * Compares two tab lists position by position using each entry's toString. Either list being
     * null means no refresh; a size difference or any differing pair means refresh. Example: [A,B]
     * against [A,C] gives true at index 1, and [A,B] against [B,A] also gives true, because order
     * counts.
     */
    private boolean needRefreshTab(@Nullable List<TabInfo> oldList, @Nullable List<TabInfo> newList) {
        if (oldList == null || newList == null) {
            return false;
        }
        if (oldList.size() != newList.size()) {
            return true;
        }
        for (int i = 0; i < newList.size(); i++) {
            TabInfo oldTab = oldList.get(i);
            TabInfo newTab = newList.get(i);
            if (!StringUtils.equalsSafe(oldTab.toString(), newTab.toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks a display name from a JSON object keyed by locale. A key starting with the device
     * language wins; otherwise a key starting with "zh" is used, and when several keys match, the
     * last in map order wins. Empty input, input not starting with "{", or no matching non-empty
     * value gives null. Example: {"en_US":"Home","zh_CN":"首页"} gives "Home" for en and "首页" for
     * fr.
     */
    private static String parseTabName(String tabNameJson) {
        if (TextUtils.isEmpty(tabNameJson) || !tabNameJson.startsWith("{")) {
            return null;
        }

        String nameByRegion = "";
        String nameZh = "";
        final String language = Locale.getDefault().getLanguage();
        final Map<String, String> tabNameMap = JSONUtils.parseMap(tabNameJson, String.class, String.class);
        for (Map.Entry<String, String> entry : tabNameMap.entrySet()) {
            if (entry.getKey().startsWith(language)) {
                nameByRegion = entry.getValue();
            }
            if (entry.getKey().startsWith("zh")) {
                nameZh = entry.getValue();
            }
        }

        String result = TextUtils.isEmpty(nameByRegion) ? nameZh : nameByRegion;
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        return null;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * 业务服务卡片数据上报
     */
    private void recordServiceCardData() {
        // Handles event 24 only. Its payload must be a Map of strings, which is flattened into a
        // fixed-order LinkedHashMap on the data-report executor. An "event" value of "0" reports a
        // display; any other value reports a click.
        Dispatcher.Handler serviceCardHandler = new Dispatcher.Handler() {
            @Override
            public void handleEvent(final int eventId, final Object data) {
                Logger.debugObject(TAG, "recordServiceCardData(), handleEvent:" + eventId);
                if (eventId != 24) {
                    return;
                }
                DataReportExecutor.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> serviceMap = ClassCastUtils.cast(data, Map.class);
                        Logger.debugObject(TAG, "servcie data: " + serviceMap.toString());
                        String actionName = "0".equals(serviceMap.get("event"))
                            ? "evtCtrlMsgServiceDisplay"
                            : "evtCtrlMsgServiceClick";
                        LinkedHashMap<String, String> map = new LinkedHashMap<>();
                        map.put("subEvent", orEmpty(serviceMap.get("subEvent")));
                        map.put("msgId", orEmpty(serviceMap.get("msgId")));
                        map.put("style", orEmpty(serviceMap.get("style")));
                        map.put("sendTime", orEmpty(serviceMap.get("sendTime")));
                        map.put("serviceId", orEmpty(serviceMap.get("serviceId")));
                        map.put("pubId", orEmpty(serviceMap.get("pubId")));
                        map.put("serviceTitle", orEmpty(serviceMap.get("serviceTitle")));
                        map.put("serviceOrderFlag", orEmpty(serviceMap.get("serviceOrderFlag")));
                        map.put("classify", orEmpty(serviceMap.get("classify")));
                        map.put("frameServiceType", orEmpty(serviceMap.get("frameServiceType")));
                        map.put("batchMsgId", orEmpty(serviceMap.get("batchMsgId")));
                        // Clicks also report the first button of the JSON buttonList. An empty
                        // list, or one that yields no buttons, leaves both button fields empty.
                        if (!actionName.equals("evtCtrlMsgServiceDisplay")) {
                            final String originButtonList = orEmpty(serviceMap.get("buttonList"));
                            String msgButtonName = "";
                            String msgButtonJumpType = "";
                            if (!StringUtils.isEmpty(originButtonList)) {
                                final List<MsgButton> buttonList = JSONUtils.parseArray(originButtonList,
                                    MsgButton.class);
                                if (!ArrayUtils.isNullOrEmpty(buttonList)) {
                                    final MsgButton msgButton = buttonList.get(0);
                                    msgButtonName = msgButton.getName();
                                    msgButtonJumpType = String.valueOf(msgButton.getType());
                                }
                            }
                            map.put("msgButtonName", msgButtonName);
                            map.put("msgButtonJumpType", msgButtonJumpType);
                        }
                        // The report names the top activity's simple class name, or an empty
                        // string when there is none.
                        Activity topActivity = AppApplication.getInstance().getTopActivity();
                        String activityName = topActivity != null ? topActivity.getClass().getSimpleName() : "";
                        ReportEventUtil.reportEventData(actionName, activityName, "", map);
                    }
                });
            }
        };

        onCreate(new Action0() {
            @Override
            public void call() {
                Dispatcher.getInstance().registerHandler(serviceCardHandler, 24);
            }
        });

        onDestroy(new Action0() {
            @Override
            public void call() {
                Dispatcher.getInstance().unregisterHandler(serviceCardHandler, 24);
            }
        });
    }

    /**
     * Needs a cached response to compare against and returns at once without one. It then reloads
     * from the server. Only when needRefreshTab sees a difference does it mark a city change and
     * rebuild the tabs from getCachedData via LOAD_SP_CACHE. A null new response or identical
     * lists change nothing.
     */
    private void refreshTabInfo() {
        // The old response is captured before the reload, so the comparison uses the tabs that
        // were built until now.
        BaseContentRsp oldRsp = BaseContentCache.getInstance().getCachedData();
        if (oldRsp == null) {
            Logger.info(TAG, "oldRsp is null.");
            return;
        }
        BaseContentCache.getInstance().loadWithoutCache().whenComplete(result -> {
            BaseContentRsp newRsp = PromiseUtils.getResult2(result, null);
            if (newRsp == null) {
                Logger.info(TAG, "newRsp is null.");
                return;
            }
            boolean isNeedRefresh = needRefreshTab(oldRsp.getTabInfos(), newRsp.getTabInfos());
            if (isNeedRefresh) {
                cityChange.setValue(true);
                MainTabFragmentViewModel.setWaitToForceRefresh(true);
                StartUpLogHelper.logInfo(TAG, "needRefreshTab getTabData.");
                getTabData(LoadCache.LOAD_SP_CACHE);
            }
        });
    }

    /**
     * Between create and destroy, every event 40 queries the floating button again.
     */
    private void registerFloatButtonUpdate() {
        Dispatcher.Handler handler = (eventId, data) -> {
            Logger.info(TAG, "registerFloatButtonUpdate handleEvent: " + eventId);
            updateFloatButtonImpl();
        };
        onCreate(() -> {
            Dispatcher.getInstance().registerHandler(handler, 40);
        });
        onDestroy(() -> {
            Dispatcher.getInstance().unregisterHandler(handler, 40);
        });
    }

    /**
     * Checks the agreement state on create and again on each of events 20, 15, 12 and 16. Event 16
     * also feeds refreshEventHandler.
     */
    private void registerHbmAgreementChanged() {
        final Dispatcher.Handler handler = (eventId, data) -> {
            updateHbmAgreementState();
        };
        onCreate(() -> {
            Dispatcher.getInstance().registerHandler(handler, 20, 15, 12, 16);
            updateHbmAgreementState();
        });
        onDestroy(() -> {
            Dispatcher.getInstance().unregisterHandler(handler, 20, 15, 12, 16);
            // Clear the city name and code held in memory
            CityChangeMemoryCache.setCityName(null);
            CityChangeMemoryCache.setCityCode(null);
        });
    }

    /**
     * Each resume refreshes the push token and the unread-message count.
     */
    private void registerMsgChanged() {
        onResume(() -> {
            StartUpLogHelper.logInfo(TAG, "onResume saveUnReadMessage");
            HuaWeiPushManager.refreshPushToken();
            UnReadMessageMgrFlow.getInstance().refreshUnReadNum(false);
            StartUpLogHelper.logInfo(TAG, "onResume saveUnReadMessage end.");
        });
    }

    /**
     * The service on bus id 2 removes itself on its first call. If content is already ready, it
     * returns false and does nothing. Otherwise it unregisters the handler passed in as
     * needReloadTabWhenLocatingResume, starts a fresh server locating pass whose completion
     * registers that handler again, and returns true. It is registered again on create and each
     * time showContent becomes true.
     */
    private void registerNetworkErrorBus(Dispatcher.Handler needReloadTabWhenLocatingResume,
                                         Consumer<Promise.Result<Void>> needReloadTabWhenLocatingResumeSuccessfully) {
        UIServiceBus.Service service = new UIServiceBus.Service() {
            @Override
            public Object call(Object... args) {
                UIServiceBus.getInstance().unregister(2, this);
                if (BaseContentCache.getInstance().isContentReady()) {
                    Logger.info(TAG, "registerBus() NO handle,BaseContentCache has updated ");
                    return false;
                }
                Dispatcher.getInstance().unregisterHandler(needReloadTabWhenLocatingResume, 5, 19);
                Logger.info(TAG, "registerBus() to locating and get tab data");
                locatingAndGetTabData(LoadCache.LOAD_NONE_CACHE).thenAccept(needReloadTabWhenLocatingResumeSuccessfully);
                MainTabFragmentViewModel.setWaitToForceRefresh(true);
                return true;
            }
        };

        Observer<Boolean> contentVisibleObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                boolean visible = SafeUnBox.booleanOrDefault(aBoolean, false);
                Logger.info(TAG, "registerBus() content visible:" + visible);
                if (visible) {
                    // 界面显示内容时重新注册
                    UIServiceBus.getInstance().register(2, service);
                }
            }
        };

        // observeForever is not tied to any lifecycle owner, so the destroy hook must remove the
        // observer itself.
        onCreate(new Action0() {
            @Override
            public void call() {
                showContent.observeForever(contentVisibleObserver);
                UIServiceBus.getInstance().register(2, service);
            }
        });

        onDestroy(new Action0() {
            @Override
            public void call() {
                showContent.removeObserver(contentVisibleObserver);
                UIServiceBus.getInstance().unregister(2, service);
            }
        });
    }

    /**
     * Loads the selected icon from the dark or light URL. When that yields null, it picks a
     * built-in drawable by type, and FWH_SY and unknown types share the cup icon. The type must be
     * non-null for the switch; both callers check that it is non-empty first.
     */
    private Drawable replayIconSelected(TabInfo tabInfo) {
        final Context context = getContext();
        final String imgUrl = ScreenVariableUtil.isDarkModeEnabled()
            ? tabInfo.getDarkTabLogoPick()
            : tabInfo.getTabLogoPick();
        Drawable selectedByUrl = ImageLoader.getRoundedTabIconDrawable(imgUrl, null,
            -1, context);
        if (selectedByUrl != null) {
            return selectedByUrl;
        }
        final String type = tabInfo.getTabType();
        switch (type) {
            case "FWH_SY":
                return ResUtils.getDrawable(R.drawable.ic_cup_actived);

            case "FWH_WD":
                return ResUtils.getDrawable(R.drawable.ic_me_actived);

            case "FWH_FL":
                return ResUtils.getDrawable(R.drawable.ic_office_hall_actived);

            case "FWH_DD":
                return ResUtils.getDrawable(R.drawable.ic_note_actived);

            case "FWH_FH":
                return ResUtils.getDrawable(R.drawable.ic_service_account_actived);

            case "FWH_SHOPPING":
                return ResUtils.getDrawable(R.drawable.ic_shopping_actived);

            case "FWH_H5":
                return ResUtils.getDrawable(R.drawable.ic_webview_actived);

            default:
                return ResUtils.getDrawable(R.drawable.ic_cup_actived);
        }
    }

    /**
     * Mirror of replayIconSelected for the unselected icon, using the normal drawables and the
     * same type precondition.
     */
    private Drawable replayIconUnSelected(TabInfo tabInfo) {
        final Context context = getContext();
        final String imgUrl = ScreenVariableUtil.isDarkModeEnabled() ? tabInfo.getDarkTabLogo() : tabInfo.getTabLogo();
        Drawable unSelectedByUrl = ImageLoader.getRoundedTabIconDrawable(imgUrl, null, -1,
            context);
        if (unSelectedByUrl != null) {
            return unSelectedByUrl;
        }
        final String type = tabInfo.getTabType();
        switch (type) {
            case "FWH_SY":
                return ResUtils.getDrawable(R.drawable.ic_cup_normal);
            case "FWH_WD":
                return ResUtils.getDrawable(R.drawable.ic_me_normal);
            case "FWH_FL":
                return ResUtils.getDrawable(R.drawable.ic_office_hall_normal);
            case "FWH_DD":
                return ResUtils.getDrawable(R.drawable.ic_note_normal);
            case "FWH_FH":
                return ResUtils.getDrawable(R.drawable.ic_service_account_normal);
            case "FWH_SHOPPING":
                return ResUtils.getDrawable(R.drawable.ic_shopping_normal);
            case "FWH_H5":
                return ResUtils.getDrawable(R.drawable.ic_webview_normal);
            default:
                return ResUtils.getDrawable(R.drawable.ic_cup_normal);
        }
    }

    // Fills in the display names of the given tabs
    public static List<TabInfo> replayTabNameInfos(List<TabInfo> tabInfos) {
        // Returns a new list without null entries. The TabInfo objects are the same instances and
        // are renamed in place, so the caller's list sees the new names too.
        List<TabInfo> tabInfoList = new ArrayList<>();
        for (TabInfo tabInfo : tabInfos) {
            if (tabInfo == null) {
                continue;
            }
            final String tabType = tabInfo.getTabType();
            Logger.debugObject(TAG,
                "replayTabNameInfos tabInfo tabName:" + tabInfo.getTabNameMultilingual() + "  tabType:" + tabType);
            // A non-empty type chooses the name from multilingual JSON or by type; otherwise only
            // a few fixed ids get a built-in name.
            if (!StringUtils.isEmpty(tabInfo.getTabType())) {
                setTabName(tabInfo);
            } else {
                setTabNameById(tabInfo);
            }
            tabInfoList.add(tabInfo);

        }
        return tabInfoList;
    }

    /**
     * Requests hot search only when HotSearchCache has no valid entry; it runs after each
     * successful tab build.
     */
    private void requestHotSearchIfNecessary() {
        if (HotSearchCache.getInstance().getIfValid() != null) {
            return;
        }

        Logger.info(TAG, "hot search is null , to request");
        HotSearchCache.getInstance().refresh();
    }

    /**
     * Only logged-in accounts that are neither child nor oversea send the query. The start time
     * sent is the stored one, or null when it is empty.
     */
    private void requestRedData() {
        boolean isAppLogin = HmsManager.isAppLogin();
        Logger.info(TAG, "requestRedData isAppLogin: " + isAppLogin);
        if (!isAppLogin) {
            return;
        }
        boolean isChildUser = UserInfoManager.isChildAccount();
        boolean isOverseaUser = UserInfoManager.isOverseaAccount();
        Logger.debugObject(TAG, " is child or oversea: " + isChildUser + " overseaUser: " + isOverseaUser);
        if (isChildUser || isOverseaUser) {
            Logger.debugObject(TAG, " is child or oversea");
            return;
        }
        final String startTimeStr = PubActiveManager.getPubStartTime();

        Logger.debugObject(TAG, "startTime: " + startTimeStr);
        ServiceInterface.getInstance()
            .queryActivityFeedsRedDot2(2, StringUtils.isEmpty(startTimeStr) ? null : startTimeStr,
                ActiveConfigCache.getInstance().isFilterInvalidPubActivity())
            .thenAccept(new Consumer<Promise.Result<ActivityFeedsRedDotRsp>>() {
                @Override
                public void accept(final Promise.Result<ActivityFeedsRedDotRsp> result) {
                    if (result == null) {
                        Logger.error(TAG, "result is null.");
                        return;
                    }
                    ActivityFeedsRedDotRsp resData = result.getResult();
                    if (resData == null) {
                        Logger.error(TAG, "resData is null.");
                        return;
                    }
                    String code = resData.getCode();
                    Logger.info(TAG, "resData code is " + code);
                    if ("200".equals(code)) {
                        Integer totalCount = resData.getTotalCount();
                        Logger.debugObject(TAG, "totalCount: " + totalCount);
                        // Zero or fewer items means no event and no change to the stored start
                        // time.
                        if (totalCount <= 0) {
                            return;
                        }
                        String latestTime = resData.getLatestTime();
                        // The logo Pub is emitted only when updateStartTime reports that it
                        // accepted latestTime.
                        boolean updateFlag = PubActiveManager.updateStartTime(latestTime);
                        Logger.debugObject(TAG, "updateFlag: " + updateFlag + " resData.getShowLogoPub(): "
                            + resData.getShowLogoPub() + " latestTime: " + latestTime);
                        if (!updateFlag) {
                            return;
                        }
                        Pub logoPub = resData.getShowLogoPub();
                        showPubEvent.setValue(logoPub);
                    }
                }
            });
    }

    /**
     * Only tabs whose type TabDefaultConfig.isDdTab accepts store their id in shared preferences;
     * with several, the last one processed wins.
     */
    private void saveOrderTabId(TabModel tabModel) {
        final String tabType = tabModel.getTabType();
        if (TabDefaultConfig.isDdTab(tabType)) {
            SharedPreferencesUtils.saveOrderTabId(tabModel.getTabId());
        }
    }

    /**
     * Prefers a parsed multilingual name. Otherwise known types get built-in strings, and any
     * other type takes the raw multilingual value when it is non-empty, keeping the server name
     * when it is empty. Example: type FWH_H5 with the value "Mall", which has no "{", yields
     * "Mall". The type must be non-null; replayTabNameInfos checks that it is non-empty first.
     */
    private static void setTabName(TabInfo tabInfo) {
        String nameMultilingual = parseTabName(tabInfo.getTabNameMultilingual());
        if (!TextUtils.isEmpty(nameMultilingual)) {
            tabInfo.setTabName(nameMultilingual);
            return;
        }
        switch (tabInfo.getTabType()) {
            case "FWH_SY":
                tabInfo.setTabName(ResUtils.getString(R.string.isw_main_page_text));
                break;
            case "FWH_WD":
                tabInfo.setTabName(ResUtils.getString(R.string.isw_homepage_mine));
                break;
            case "FWH_FH":
                tabInfo.setTabName(ResUtils.getString(R.string.isw_service_page_text));
                break;
            case "FWH_SHOPPING":
                tabInfo.setTabName(ResUtils.getString(R.string.shopping));
                break;
            case "FWH_FL":
                tabInfo.setTabName(ResUtils.getString(R.string.tab_name_category));
                break;
            case "FWH_SUB_GZ":
                tabInfo.setTabName(ResUtils.getString(R.string.isw_service_attention_page_text));
                break;
            case "FWH_SUB_FX":
                tabInfo.setTabName(ResUtils.getString(R.string.isw_homepagenew));
                break;
            case "FWH_DD":
                tabInfo.setTabName(ResUtils.getString(R.string.isw_order_page_text));
                break;
            default:
                if (!TextUtils.isEmpty(tabInfo.getTabNameMultilingual())) {
                    tabInfo.setTabName(tabInfo.getTabNameMultilingual());
                }
                break;
        }
    }

    /**
     * Used when the type is empty. Ids other than the five listed keep their server name, and the
     * id must be non-null for the switch.
     */
    private static void setTabNameById(TabInfo tabInfo) {
        final String tabId = tabInfo.getTabId();
        switch (tabId) {
            case MAIN_PAGE_TAB_ID:
                tabInfo.setTabName(ResUtils.getString(R.string.isw_main_page_text));
                break;
            case "center":
                tabInfo.setTabName(ResUtils.getString(R.string.isw_homepage_mine));
                break;
            case SERVICE_PAGE_TAB_ID:
                tabInfo.setTabName(ResUtils.getString(R.string.isw_service_page_text));
                break;
            case SHOPPING_PAGE_TAB_ID:
                tabInfo.setTabName(ResUtils.getString(R.string.shopping));
                break;
            case ORDER_PAGE_TAB_ID:
                tabInfo.setTabName(ResUtils.getString(R.string.isw_order_page_text));
                break;
            default:
                break;
        }
    }

    // flag bits: 1 content, 4 error, 8 loading
    private void show(int flag) {
        Logger.info(TAG, "show flag = " + flag);
        // Each flag is one bit. show(8) gives loading only, show(1) content only and show(4) error
        // only; a value such as 9 would set content and loading together.
        showContent.setValue((flag & 1) != 0);
        showOtherError.setValue((flag & 4) != 0);
        showLoading.setValue((flag & 8) != 0);
    }

    /**
     * 显示内置默认Tab页面
     */
    private void showDefaultPage() {
        // Builds six tabs without any server data: home (default), shopping, service, the follow
        // and discover children of service, and "me". The list is emitted without sortTab, so the
        // order given here is the display order.
        Logger.info(TAG, "to show default tab");
        List<TabModel> tabModelList = new ArrayList<>();

        TabModel homeTab = new TabModel();
        TabModel.setDefault(homeTab, true);
        TabModel.setTabId(homeTab, MAIN_PAGE_TAB_ID);
        TabModel.setTabType(homeTab, "FWH_SY");
        TabModel.setTabName(homeTab, ResUtils.getString(R.string.isw_main_page_text));
        TabModel.setSelectedIcon(homeTab, ResUtils.getDrawable(R.drawable.ic_cup_actived));
        TabModel.setUnselectedIcon(homeTab, ResUtils.getDrawable(R.drawable.ic_cup_normal));
        tabModelList.add(homeTab);

        TabModel shoppingTab = new TabModel();
        TabModel.setTabId(shoppingTab, SHOPPING_PAGE_TAB_ID);
        TabModel.setTabType(shoppingTab, "FWH_SHOPPING");
        TabModel.setTabName(shoppingTab, ResUtils.getString(R.string.shopping));
        TabModel.setSelectedIcon(shoppingTab, ResUtils.getDrawable(R.drawable.ic_shopping_actived));
        TabModel.setUnselectedIcon(shoppingTab, ResUtils.getDrawable(R.drawable.ic_shopping_normal));
        tabModelList.add(shoppingTab);

        TabModel serviceTab = new TabModel();
        TabModel.setTabId(serviceTab, SERVICE_PAGE_TAB_ID);
        TabModel.setTabType(serviceTab, "FWH_FH");
        TabModel.setTabName(serviceTab, ResUtils.getString(R.string.isw_service_page_text));
        TabModel.setSelectedIcon(serviceTab, ResUtils.getDrawable(R.drawable.ic_service_account_actived));
        TabModel.setUnselectedIcon(serviceTab, ResUtils.getDrawable(R.drawable.ic_service_account_normal));
        tabModelList.add(serviceTab);

        // Both child tabs name SERVICE_PAGE_TAB_ID as their parent and, like server child tabs,
        // carry no icons.
        TabModel focusTab = new TabModel();
        TabModel.setTabId(focusTab, SERVICE_ATTENTION_PAGE_TAB_ID);
        TabModel.setParentId(focusTab, SERVICE_PAGE_TAB_ID);
        TabModel.setTabType(focusTab, "FWH_SUB_GZ");
        TabModel.setTabName(focusTab, ResUtils.getString(R.string.isw_service_attention_page_text));
        tabModelList.add(focusTab);

        TabModel recommend = new TabModel();
        TabModel.setTabId(recommend, SERVICE_RECOMMEND_PAGE_TAB_ID);
        TabModel.setParentId(recommend, SERVICE_PAGE_TAB_ID);
        TabModel.setTabType(recommend, "FWH_SUB_FX");
        TabModel.setTabName(recommend, ResUtils.getString(R.string.isw_homepagenew));
        tabModelList.add(recommend);

        TabModel me = new TabModel();
        TabModel.setTabId(me, "center");
        TabModel.setTabType(me, "FWH_WD");
        TabModel.setTabName(me, ResUtils.getString(R.string.isw_homepage_mine));
        TabModel.setSelectedIcon(me, ResUtils.getDrawable(R.drawable.ic_me_actived));
        TabModel.setUnselectedIcon(me, ResUtils.getDrawable(R.drawable.ic_me_normal));
        tabModelList.add(me);

        // 面板Tabs显示
        onCreateTabsEvent.setValue(tabModelList);
        show(1);
    }

    /**
     * Decides what to show when the server cannot provide tabs. Cached content with capability
     * version 1 or more is rendered; older cache is invalidated and the built-in tabs are shown.
     * With no cache, an online device shows the error page for a special code or otherwise asks
     * the server again. An offline device gets the built-in tabs.
     */
    private void showDefaultTabOrCacheHasCode(final String errorCode) {
        Logger.debugObject(TAG, "showDefaultTabOrCacheHasCode start code " + errorCode);
        // If there is tab data in the cache, load the cache
        BaseContentRsp cachedData = BaseContentCache.getInstance().getCachedData();
        if (cachedData != null) {
            // 本地缓存中能力版本小于1的，直接使用默认内置一级Tab页
            if (cachedData.getCapabilityVersion() < 1) {
                Logger.debugObject(TAG, "showDefaultTabOrCache: invalid baseContentCache and show default");
                BaseContentCache.getInstance().invalidate();
                showDefaultPage();
            } else {
                Logger.info(TAG, "showDefaultOrCache show cache");
                getTabData(LoadCache.LOAD_SP_CACHE);
            }
        } else {
            if (NetworkUtils.isConnectedToNetwork()) {
                // showDefaultTabOrCache passes an empty code, so with no cache and a network it
                // always asks the server.
                if (StringUtils.isNotEmpty(errorCode) && ServerCode.isSpecialCode(errorCode)) {
                    showOtherError(errorCode);
                    return;
                }
                // If there is a network, then directly request the server
                getTabData();
            } else {
                // If there is no network and no cache, then load the default Tab
                showDefaultPage();
            }
        }
    }

    /**
     * Child and oversea accounts see neither dialog. Otherwise the third-merchant decision runs
     * first, and the advert dialog is requested only when that step resolves true or fails.
     */
    private void showPriorityDialog() {
        boolean isChild = UserInfoManager.isChildAccount();
        boolean isOverseaUser = UserInfoManager.isOverseaAccount();
        boolean NOT_OK = isChild || isOverseaUser;
        if (NOT_OK) {
            Logger.info(TAG, "showPriorityDialog unSupportUser isChild or isOverseaUser.");
            return;
        }
        showThirdMerchantDialog().whenComplete(new Consumer<Promise.Result<Boolean>>() {
            @Override
            public void accept(final Promise.Result<Boolean> result) {
                // A failed result counts as true here, so the advert dialog is still requested.
                boolean toPop = PromiseUtils.getBooleanResult(result, true);
                Logger.info(TAG, "showPriorityDialog toPop FloatDialogAd: " + toPop);
                if (!toPop) {
                    return;
                }
                updateFloatDialogAd();
            }
        });
    }

    /**
     * LOAD_NONE_CACHE fetches from the server; any other mode goes through the cache-or-default
     * path.
     */
    private void showTabOrCache(final LoadCache loadCache) {
        if (loadCache == LoadCache.LOAD_NONE_CACHE) {
            getTabData();
        } else {
            showDefaultTabOrCache();
        }
    }

    /**
     * Edits the list in place. It drops every tab whose raw type is FWH_SUB_SS, and if a home tab
     * appears after index 0, it removes that tab and reinserts it at the front. The index i counts
     * original positions, removed ones included. Example: [SUB_SS, shopping, home, me] becomes
     * [home, shopping, me].
     */
    private void sortTab(List<TabModel> tabModelList) {
        if (ArrayUtils.isNullOrEmpty(tabModelList)) {
            Logger.warn(TAG, "sortTab, tabModelList is empty.");
            return;
        }
        TabModel homeMainTab = null;
        ListIterator<TabModel> iterator = tabModelList.listIterator();
        int i = 0;
        while (iterator.hasNext()) {
            TabModel tab = iterator.next();
            String tabType = checkTab(tab);
            // The drop uses the raw type while the home check uses checkTab, so a tab with an
            // empty type and id main_page also counts as home.
            if ("FWH_SUB_SS".equals(TabModel.getTabType(tab))) {
                // Drop FWH_SUB_SS tabs
                iterator.remove();
            } else if (i != 0 && "FWH_SY".equals(tabType)) {
                // Remember the home tab and move it to the first position
                iterator.remove();
                homeMainTab = tab;
            }
            i++;
        }
        if (null != homeMainTab) {
            tabModelList.add(0, homeMainTab);
        }
    }

    /**
     * Each call refreshes the button. A handler for event 19 is registered only once, and it is
     * removed only on destroy.
     */
    private void updateFloatButtonAd() {
        // Child and oversea accounts get neither the query nor the city handler.
        if ((UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount())) {
            Logger.info(TAG, "updateFloatButtonAd isChild or isOverseaUser.");
            return;
        }
        updateFloatButtonImpl();
        // The first call registers a handler for event 19; later calls only query the button
        // again.
        if (floatButtonCityHandlerRegistered) {
            return;
        }
        floatButtonCityHandlerRegistered = true;
        final Dispatcher.Handler handler = new Dispatcher.Handler() {
            @Override
            public void handleEvent(int eventId, Object payload) {
                String city = ClassCastUtils.cast(payload, String.class);
                floatButtonAdCityChangeEvent.setValue(city);
                updateFloatButtonImpl();
            }
        };
        Dispatcher.getInstance().registerHandler(handler, 19);
        onDestroy(new Action0() {
            @Override
            public void call() {
                Dispatcher.getInstance().unregisterHandler(handler, 19);
                floatButtonCityHandlerRegistered = false;
            }
        });
    }

    /**
     * Offline calls do nothing, so the current button stays as it is.
     */
    private void updateFloatButtonImpl() {
        if (!NetworkUtils.isConnectedToNetwork()) {
            return;
        }
        Logger.info(TAG, "updateFloatButtonImpl()");
        // The version sent comes from LocalConfig with "0" as its default, not from the dialog's
        // stored version.
        final String tsVersion = LocalConfig.getStringConfig("splash_tsVersion", "0");
        ServiceInterface.getInstance().queryAdvert2(tsVersion, 2).thenAccept(new Consumer<Promise.Result<AdvertRsp>>() {
            @Override
            public void accept(final Promise.Result<AdvertRsp> result) {
                if (result == null) {
                    Logger.warn(TAG, "float advert button request fail!");
                    return;
                }
                final AdvertRsp rsp = result.getResult();
                // A failed, non-200 or empty response hides the button by emitting null. A null
                // first group, or a null or empty sub-content, returns without changing the
                // button.
                if (rsp == null || !"200".equals(rsp.getCode()) || ArrayUtils.isNullOrEmpty(rsp.getAdvert())) {
                    showFloatButtonAdEvent.setValue(null);
                    return;
                }
                final String timestamp = rsp.getTimestamp();
                final AdvertContent advertContent = rsp.getAdvert().get(0);
                if (advertContent == null || ArrayUtils.isNullOrEmpty(advertContent.getAdverts())) {
                    return;
                }
                final AdvertSubContent subContent = advertContent.getAdverts().get(0);
                if (subContent == null) {
                    return;
                }
                // Only the first sub-content of the first group is considered. It shows while the
                // server timestamp lies inside its online window; otherwise null hides the button.
                boolean needAdd = TimeUtils.isCurrentTimeInRange(subContent.getOnlineTime(),
                    subContent.getOfflineTime(), timestamp);
                if (needAdd) {
                    showFloatButtonAdEvent.setValue(subContent);
                } else {
                    showFloatButtonAdEvent.setValue(null);
                }
            }
        });
    }

    /**
     * Queries dialog adverts with the stored version; offline calls do nothing.
     */
    private void updateFloatDialogAdImpl() {
        if (!NetworkUtils.isConnectedToNetwork()) {
            return;
        }
        Logger.info(TAG, "updateFloatDialogAdImpl()");
        final String tsVersion = LivesSpManager.getInstance().getSplashFloatTsVersion();
        ServiceInterface.getInstance().queryAdvert2(tsVersion, 1).thenAccept(new Consumer<Promise.Result<AdvertRsp>>() {
            @Override
            public void accept(final Promise.Result<AdvertRsp> advertRspResult) {
                if (advertRspResult == null) {
                    Logger.warn(TAG, "float advert request fail!");
                    return;
                }
                AdvertRsp rsp = advertRspResult.getResult();
                if (rsp == null || !"200".equals(rsp.getCode())) {
                    Logger.error(TAG, "rsp is null or req failed.");
                    return;
                }
                // A server version different from the stored one resets the stored show time and
                // count before any advert is checked, so the new set starts with full limits. The
                // new version is then stored.
                if (!tsVersion.equals(rsp.getTsVersion())) {
                    LivesSpManager.getInstance().setFloatDialogShowTime("0"); // 新版本时间戳，首次切换时清空广告位弹框记录缓存。
                    LivesSpManager.getInstance().setFloatDialogShowNum(0);
                    LivesSpManager.getInstance().setSplashFloatTsVersion(rsp.getTsVersion());
                }

                final List<AdvertContent> advertContents = rsp.getAdvert();
                final String timestamp = rsp.getTimestamp();
                if (!ArrayUtils.isNullOrEmpty(advertContents)) {
                    for (AdvertContent content : advertContents) {
                        if (content == null) {
                            continue;
                        }
                        final List<AdvertSubContent> adverts = content.getAdverts();
                        if (ArrayUtils.isNullOrEmpty(adverts)) {
                            Logger.info(TAG, "advertSubContents is null.");
                            continue;
                        }
                        for (AdvertSubContent adContent : adverts) {
                            if (adContent == null) {
                                continue;
                            }
                            // Every non-null sub-content of every group is checked in order, so
                            // the limits updated by one showing apply to the next.
                            dealAdSubContent(timestamp, adContent);
                        }
                    }
                }
            }
        });
    }

    /**
     * Needs a live top activity; otherwise it returns without querying.
     */
    private void updateHbmAgreementState() {
        if (!BaseActivity.isActivityAlive(BaseActivity.getTopActivity())) {
            Logger.debugObject(TAG, "activity not valid");
            return;
        }
        HbmSdkUtils.queryHbmAgreementState(BaseActivity.getTopActivity()).thenAccept(result -> {
            final boolean curHbmState = PromiseUtils.getBooleanResult(result, false);
            final boolean lastHbmState = LivesSpManager.getInstance().isLastHbmState();
            Logger.debugObject(TAG, "updateHbmAgreementState, isAgree: " + curHbmState + " lastState: " + lastHbmState);
            // Event 36 is dispatched only when the state differs from the stored one, and the
            // stored state is then updated. A failed query counts as not agreed.
            if (lastHbmState != curHbmState) {
                LivesSpManager.getInstance().setLastHbmState(curHbmState);
                Dispatcher.getInstance().dispatchEvent(36, null);
            }
        });
    }

    /**
     * Each call starts a new SplashUpdate and adds its own cancel to the destroy hooks, so every
     * refresh started is cancelled on destroy.
     */
    private void updateSplashAd() {
        Logger.info(TAG, "updateSplashAd");
        final SplashUpdate adUpdate = SplashUpdate.create();
        adUpdate.refresh();
        onDestroy(new Action0() {
            @Override
            public void call() {
                adUpdate.cancel();
            }
        });
    }

    /**
     * The red dot is recomputed on events 17 and 18 and on each resume; the event handler is
     * registered only between create and destroy.
     */
    private void userCenterRedDotTip() {
        final Dispatcher.Handler redDotHandler = new Dispatcher.Handler() {
            @Override
            public void handleEvent(final int eventId, final Object data) {
                boolean showRedDot = ShowRedPoint.hasAnyRedPoint();
                Logger.info(TAG, "redDotTip(), handleEvent:" + eventId + ", show RedDot:" + showRedDot);
                onUserRedDotChangedEvent.setValue(showRedDot);
            }
        };
        onCreate(new Action0() {
            @Override
            public void call() {
                Dispatcher.getInstance().registerHandler(redDotHandler, 17, 18);
            }
        });
        onDestroy(new Action0() {
            @Override
            public void call() {
                Dispatcher.getInstance().unregisterHandler(redDotHandler, 17, 18);
            }
        });
        onResume(new Action0() {
            @Override
            public void call() {
                boolean showRedDot = ShowRedPoint.hasAnyRedPoint();
                Logger.info(TAG, "redDotTip(), onResume, show RedDot:" + showRedDot);
                onUserRedDotChangedEvent.setValue(showRedDot);
            }
        });
    }

    /**
     * After the base cleanup, location updates stop and the database helper is closed. If the
     * privacy agreement has not been accepted, the whole process is killed at this point.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        GeoLocationManager.getInstance().setEnabled(false, ContextUtils.getAppContext());

        // Close the database
        DBHelper.getInstance().closeInstance();

        // Kill the process if the privacy agreement has not been accepted
        if (LivesSpManager.getInstance().isAgreePrivacy() == false) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Public entry for dialog adverts; as in showPriorityDialog, child and oversea accounts are
     * skipped.
     */
    public void updateFloatDialogAd() {
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
            Logger.info(TAG, "unSupportUser not request dialog ad.");
            return;
        }
        updateFloatDialogAdImpl();
    }

    /**
     * Returns a new list holding only the children of the given tab, meaning items with a
     * non-empty parentId equal to recommend's tab id. The input list is left unchanged. Example:
     * [home, follow (parent service), discover (parent service)] with the service tab gives
     * [follow, discover].
     */
    @NonNull
    public static List<TabModel> getTabModels(List<TabModel> tabModelList, TabModel recommend) {
        List<TabModel> list = new ArrayList<>(tabModelList);
        Iterator<TabModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            TabModel item = iterator.next();
            if (StringUtils.isEmpty(item.getParentId()) || !StringUtils.equalsSafe(item.getParentId(),
                recommend.getTabId())) {
                iterator.remove();
            }
        }
        return list;
    }

    /**
     * On create, a stored push config of 0 or 1 makes the push agent state match the stored
     * business switch; other values are left alone.
     */
    private void checkPushState() {
        onCreate(() -> {
            int switchState = LivesSpManager.getInstance().getPushNotifyConfig();
            if (switchState == 0 || switchState == 1) {
                boolean businessState = LivesSpManager.getInstance().isBusinessNotifyEnable();
                Logger.debugObject(TAG, "checkPushState: push state is need to calibrate, push state - " + businessState);
                HuaWeiPushManager.calibratePushAgentState(businessState);
            } else {
                Logger.debugObject(TAG, "checkPushState: push state is calibrated");
            }
        });
    }

    private void dispatcherMainCreate() {
        onCreate(new Action0() {
            @Override
            public void call() {
                // Notify that the main page has been created
                Dispatcher.getInstance().dispatchEvent(9, null);
            }
        });
    }

    /**
     * Same as showDefaultTabOrCacheHasCode with no error code.
     */
    private void showDefaultTabOrCache() {
        showDefaultTabOrCacheHasCode("");
    }

    /**
     * Switches to the error page (flag 4); the code passed in does not change what is shown.
     */
    private void showOtherError(String errorCode) {
        show(4);
    }

    /**
     * Resolves true when the advert dialog may follow, and false when the merchant dialog was
     * shown instead. A valid open-platform switch, or a failed query, resolves true at once.
     * Otherwise the stored time and count decide, within a window of popInterval hours.
     */
    private Promise<Boolean> showThirdMerchantDialog() {
        // Determine the validity of the open platform switch
        return HbmSdkUtils.getThirdSwitchStatus().thenPromise(new Function<Promise.Result<Boolean>, Promise<Boolean>>() {
            @Override
            public Promise<Boolean> apply(final Promise.Result<Boolean> booleanResult) {
                boolean isSucceed = PromiseUtils.getBooleanResult(booleanResult, true);
                Logger.info(TAG, "showThirdMerchantDialog " + isSucceed);
                if (isSucceed) {
                    // Open platform switch is valid
                    return Promise.completed(true);
                }
                ActiveConfig.Other.ThirdMerchantPolicy thirdMerchantPolicy = ActiveConfigCache.getInstance()
                    .getThirdMerchantPolicy();
                int popInterval = thirdMerchantPolicy.getPopTimes();
                int popNum = thirdMerchantPolicy.getPopNum();
                String popContent = thirdMerchantPolicy.getPopContent();
                long lastShowTime = LivesSpManager.getInstance().getThirdMerchantDialogShowTime();
                int haveShowNum = LivesSpManager.getInstance().getThirdMerchantDialogShowNum();
                // Example: popInterval 24 and popNum 2. Within 24 hours of the stored time with 1
                // shown, the count becomes 2 and the dialog shows. With 2 shown, it resolves true
                // without showing. After 24 hours, the time resets to now, the count resets to 1,
                // and the dialog shows.
                long currentTime = System.currentTimeMillis();

                Logger.info(TAG, "showThirdMerchantDialog popInterval " + popInterval + " popNum:" + popNum);
                // popInterval以小时为单位
                if (currentTime - lastShowTime < (popInterval * 3600000L)) {
                    // Within the interval
                    if (haveShowNum < popNum) {
                        // Do not exceed the window pop-up number
                        LivesSpManager.getInstance().setThirdMerchantDialogShowNum(haveShowNum + 1);
                    } else {
                        Logger.info(TAG, "more than show nums, no need show.");
                        return Promise.completed(true);
                    }
                } else {
                    // Over the time range, reset the window pop-up time and number
                    LivesSpManager.getInstance().setThirdMerchantDialogShowTime(currentTime);
                    LivesSpManager.getInstance().setThirdMerchantDialogShowNum(1);
                }
                // The stored time changes only when a new window starts, so each window is
                // measured from its first dialog rather than the latest one.
                showThirdMerchantDialogEvent.setValue(popContent);
                return Promise.completed(false);
            }
        });
    }

    public SingleLiveEvent<Void> getAttentionResume() {
        return attentionResume;
    }

    public SingleLiveEvent<Boolean> getCityChange() {
        return cityChange;
    }

    public String getCurFragmentName() {
        return curFragmentName;
    }

    public SingleLiveEvent<String> getFloatButtonAdCityChangeEvent() {
        return floatButtonAdCityChangeEvent;
    }

    public SingleLiveEvent<Boolean> getLocationChecked() {
        return locationChecked;
    }

    public SingleLiveEvent<List<TabModel>> getOnCreateTabsEvent() {
        return onCreateTabsEvent;
    }

    public SingleLiveEvent<Boolean> getOnUserRedDotChangedEvent() {
        return onUserRedDotChangedEvent;
    }

    public SafeMutableLiveData<Void> getRebuild() {
        return rebuild;
    }

    public SingleLiveEvent<AdvertSubContent> getShowFloatButtonAdEvent() {
        return showFloatButtonAdEvent;
    }

    public SingleLiveEvent<AdvertSubContent> getShowFloatDialogAdEvent() {
        return showFloatDialogAdEvent;
    }

    public SingleLiveEvent<Pub> getShowPubEvent() {
        return showPubEvent;
    }

    public SingleLiveEvent<String> getShowThirdMerchantDialogEvent() {
        return showThirdMerchantDialogEvent;
    }

    public SafeMutableLiveData<String> getStartGZTab() {
        return startGZTab;
    }

    public SingleLiveEvent<Void> getUnLoginshowRedEvent() {
        return unLoginshowRedEvent;
    }

    /**
     * Re-emits the last tab list held by onCreateTabsEvent, so observers rebuild the bar without
     * any new loading.
     */
    public void rebuild() {
        onCreateTabsEvent.setValue(onCreateTabsEvent.getValue());
    }

    public void setCurFragmentName(String curFragmentName) {
        this.curFragmentName = curFragmentName;
    }

    public interface ShowFlags {
    }
}
