/*
 * Drives one tab page: it fetches the tab's widget list, then a paged feed of materials for the
 * widgets that carry a position id, and publishes both to live-data fields the fragment observes.
 * Those fields also say which view to show: content, loading, network error, server error or the
 * child/oversea account view. Loading starts on the first resume, a pull-to-refresh or a retry,
 * and runs refreshDataFromServer, parseWidgetRspAndRefreshStaggeredData,
 * loadStaggeredDataFromServer and parseStaggeredRsp; on the first-load path a failed request falls
 * back to the cached widget response. Paging state (positionId, widgetId, the refresh counter and
 * the cp list) is reset by a full refresh and advanced by onLoadMore. Widget clicks are reported
 * and routed to a StartActivityEvent channel, and dispatcher handlers are registered when the
 * fragment view is created and removed when it is destroyed.
 */
package com.huawei.lives.viewmodel;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwApplication;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.HistoryReport;
import com.huawei.live.core.bi.MaintenanceReport;
import com.huawei.live.core.bi.model.FnLog;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.cache.WidgetContentCache;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.message.DistributeContentRsp;
import com.huawei.live.core.http.message.WidgetContentRsp;
import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.FnParams;
import com.huawei.live.core.http.model.TabInfo;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.live.core.http.model.distribute.ComponentAdInfo;
import com.huawei.live.core.http.model.distribute.ComponentAds;
import com.huawei.live.core.http.model.distribute.Data;
import com.huawei.live.core.http.model.distribute.DataSource;
import com.huawei.live.core.http.model.distribute.FillContent;
import com.huawei.live.core.http.model.distribute.Imp;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.live.core.task.HmsSignInTask;
import com.huawei.lives.R;
import com.huawei.lives.bus.UIServiceBusMethod;
import com.huawei.lives.databindings.event.FastActionLiveEvent;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.lives.hbm.protocol.CheckKitProtocolChanged;
import com.huawei.lives.memorycache.LocationsConfigMemoryCache;
import com.huawei.lives.memorycache.MemoryDataCache;
import com.huawei.lives.publicservice.FollowedPub;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.startup.StartUpLogHelper;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.fragment.CategoryTabFragment;
import com.huawei.lives.utils.DistributeContentUtils;
import com.huawei.lives.utils.FnListUtils;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.lives.widget.component.subadapter.StaggeredRecommendAdapter;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.BiFunction;
import com.huawei.skytone.framework.concurrent.Function;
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
import com.huawei.skytone.framework.utils.SafeUnBox;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Subclasses must supply getImps and may override the index-taking getters and the hooks initArgs,
 * initChildTabContent, afterDistributeLoadCompleted, tabRetryData and logoutInit. The base getters
 * keep one set of paging state and ignore the index, and the base hooks do nothing.
 */
public abstract class BaseTabFragmentViewModel extends BaseViewModel {

    //区分线上线下渠道包
    private static final String FLAVOR_TEST = "_test";
    private static final String FLAVOR_ONLINE = "_online";

    /**
     * Stored through HwApplication.setSource each time a widget response arrives in
     * refreshDataFromServer; reportOldWidgetClick passes HwApplication.getSource() to its homepage
     * reports.
     */
    private static final String SOURCE = "homepage";

    /**
     * Component ids whose selected fn goes to the shopping channel instead of the general open
     * channel in onWidgetFnItemClick, unless the fn matches isPetalRideFn, which is checked first.
     * The list cannot be modified.
     */
    private static final List<Integer> SHOPPING_COMPONENT_IDS = Collections
            .unmodifiableList(Arrays.asList(3015, 3013));
    /**
     * Minimum gap in milliseconds between two accepted message-button clicks; onMsgClickEvent
     * compares against the last accepted click, not the last attempt.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Widget list on screen, set by showContent. A successful load-more page re-posts this same
     * list to widgetContentAdded.
     */
    public final SafeMutableLiveData<List<WidgetContent>> widgetContent = new SafeMutableLiveData<>();
    public final SafeMutableLiveData<String> childOrOverseaText = new SafeMutableLiveData<>();
    public final SafeMutableLiveData<String> childOrOverseaAccountText = new SafeMutableLiveData<>();
    public final SafeMutableLiveData<Boolean> showViewContent = new SafeMutableLiveData<>();
    public final SafeMutableLiveData<Boolean> showViewServerError = new SafeMutableLiveData<>();
    public final SafeMutableLiveData<Boolean> showViewNetworkError = new SafeMutableLiveData<>();
    public final SafeMutableLiveData<Boolean> showChildView = new SafeMutableLiveData<>();
    public final SafeMutableLiveData<Drawable> backGround = new SafeMutableLiveData<>();
    /**
     * Its first value ends the timing started in biReport, and the observer then removes itself,
     * so later values are not reported. loadCache posts "200", which makes a cached display count
     * as a successful load.
     */
    public final SingleLiveEvent<String> biReportEvent = new SingleLiveEvent<>();
    /**
     * Set true by loadCache when the cached feed component already holds enough materials
     * (pubFeedsDataExist), and false when a fresh widget response yields no position id.
     */
    public final SafeMutableLiveData<Boolean> loadMoreLiveData = new SafeMutableLiveData<>();
    /**
     * Part of TAG, the key for WidgetContentCache, the tag stamped on the first material of each
     * feed page, and the value that selects the location-first request path for "FWH_SY".
     */
    public final String tabType;
    public final String tabId;
    /**
     * Observed as the signal that a load-more page succeeded. It carries the current widget list
     * unchanged, not the new page.
     */
    public final SafeMutableLiveData<List<WidgetContent>> widgetContentAdded = new SafeMutableLiveData<>();
    /**
     * 搜索框文本显示
     */
    public final SafeMutableLiveData<String> searchHintText = new SafeMutableLiveData<>();
    public final SafeMutableLiveData<String> loadingTintText = new SafeMutableLiveData<>();
    public String pageName;
    /**
     * Cap on the number of materials held for positionId; once the count is above it, a successful
     * load more posts noMoreEvent instead of appending. Example: with the default 260, a count of
     * 261 stops paging, while 260 still appends.
     */
    public int staggeredMaxNum = 260;
    /**
     * Passed to PublicServiceUtil to look up and attach materials, and to the distribute request
     * arguments; the base class never assigns it.
     */
    public String place;
    public String from;
    /**
     * Id of the main feed widget, taken from the widget matched by position id in a fresh or
     * cached response. Pull-up requests use it as the value in the position map and as the key in
     * the data-source map.
     */
    public int widgetId;
    /**
     * Position id of the main feed widget; cleared when a fresh response has an empty widget list.
     * An empty value makes pull-up return "E9001" without a request.
     */
    public String positionId;
    public String componentInfoId;
    /**
     * 是否首次加载数据
     */
    public boolean isFirstLoad = true;
    /**
     * Data-source value sent for the main widget on pull-up pages through getImpDataSource.
     */
    public int impDataSource = 1;
    public SafeMutableLiveData<Drawable> immerBackGround = new SafeMutableLiveData<>();
    /**
     * Counts feed pages received for the single page tracked here: a full refresh resets it to 0,
     * parseStaggeredRsp adds one for each response that has materials, and pull-up sends the
     * current value plus one.
     */
    public AtomicInteger staggeredRefreshNum = new AtomicInteger(0);
    /**
     * Per-source paging cursors. parseStaggeredRsp clears and refills this same list object from
     * each response, and getIncrementCpList moves each cursor forward before the next pull-up
     * request.
     */
    public List<DataSource> cpList = new ArrayList<>();
    /**
     * Reset to 0 on each account event. parseStaggeredRsp adds one for every fill content whose
     * position id equals the stored rec position id, and only when this object is an
     * AttentionSubTabViewModel.
     */
    public AtomicInteger num = new AtomicInteger(0);

    /**
     * Header visibility and text state; this class writes only the main, search and child header
     * flags and the message red dot.
     */
    private final HeadComponent mHeadComponent = new HeadComponent();
    private final StartActivityEvent startActivityEvent = new StartActivityEvent();
    private final RefreshEvent mRefreshEvent = new RefreshEvent();
    private final SingleLiveEvent<Void> accountChange = new SingleLiveEvent<>();
    private final SafeMutableLiveData<Boolean> showViewLoading = new SafeMutableLiveData<>();
    /**
     * Built once from tabType in the constructor, so log lines from different tabs can be told
     * apart.
     */
    private final String TAG;
    private final String fragmentName;
    private final String activityName;
    /**
     * 防快速点击时间戳
     */
    private long mLastClickTs = 0;
    /**
     * Whether the header resume action and message handler have been added.
     */
    private boolean isHeadInfoRegistered = false;
    /**
     * Dispatches event 26 and stores that the agreement was clicked. The handler in
     * registerHbmAgreementChanged returns early on event 26, so this dispatch does not run
     * onHbmAgreementChanged.
     */
    private final LiveEvent onKnowClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "onKnowClickEvent");
            Dispatcher.getInstance().dispatchEvent(26, null);
            LivesSpManager.getInstance().setAgreementClick(true);
        }
    });
    /**
     * Only acts when the top activity is an active BaseActivity. Otherwise it logs and returns
     * without running the protocol check, dispatching event 26 or changing the stored agreement
     * flag.
     */
    private final LiveEvent onRecoverClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "onRecoverClickEvent");
            BaseActivity mainActivity =
                    ClassCastUtils.cast(AppApplication.getInstance().getTopActivity(), BaseActivity.class);
            if (mainActivity == null || !mainActivity.isActive()) {
                Logger.info(TAG, "handleNeedSign() fail, BaseActivity invalid ");
                return;
            }
            CheckKitProtocolChanged.getInstance()
                    .execute(new CheckKitProtocolChanged.Args(mainActivity, true));
            Dispatcher.getInstance().dispatchEvent(26, null);
            LivesSpManager.getInstance().setAgreementClick(true);
        }
    });
/**
 * 打开系统设置点击事件
 */
    private final LiveEvent onNetWorkSettingClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            // Only forwards to networkSettingEvent; whoever observes that channel starts the
            // screen.
            Logger.info(TAG, "onNetWorkSettingClickEvent ");
            startActivityEvent.getNetworkSettingEvent().call();
        }
    });
    /**
     * Starts the account login flow directly through StartActivityUtils, not through a
     * StartActivityEvent channel.
     */
    private final LiveEvent setLoginClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "set setLoginClickEvent click success");
            StartActivityUtils.loginAccount();
        }
    });
    private final LiveEvent onMsgClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            // Example: clicks at 5000 and 5800 ms give a gap of 800, so the second one is ignored;
            // a click at 6100 gives 1100 from the last accepted 5000 and is accepted. Math.abs
            // also lets a click through when the clock has moved back by more than the delay.
            long currentTime = System.currentTimeMillis();
            if (Math.abs(currentTime - mLastClickTs) > MIN_CLICK_DELAY_TIME) {
                mLastClickTs = currentTime;
                Logger.info(TAG, "onMsgClickEvent ");
                startActivityEvent.getMsgClickEvent().call();
            } else {
                Logger.info(TAG, "ignore this fast click.");
            }
        }
    });
    private final LiveEvent onSignClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "onSignClickEvent ");
            startActivityEvent.getSignEvent().call();
        }
    });
    /**
     * 点击查询点击事件
     */
    private final LiveEvent onSearchClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "onSearchClickEvent ");
            startActivityEvent.getSearchClickEvent().call();
        }
    });
/**
 * 子组件点击事件
 */
    private final Action1<WidgetFn> onComponentClickEvent = new Action1<WidgetFn>() {
        @Override
        public void call(WidgetFn widgetFn) {
            // A null event is dropped. Source 1002 marks a feed card; every other source goes
            // through onWidgetFnItemClick, which picks an fn, reports it and routes it.
            if (widgetFn == null) {
                return;
            }
            if (widgetFn.getSource() == 1002) {
                // 说明是信息流卡片
                onStaggeredCardClick(widgetFn);
            } else {
                onWidgetFnItemClick(widgetFn);
            }

        }

        // Sets the flag on the event only for DiscoverSubTabViewModel and
        // AttentionSubTabViewModel, then hands the whole WidgetFn to widgetFnEvent, so the
        // observer receives the card and its flag together. No click report is sent on this path.
        private void onStaggeredCardClick(@NonNull WidgetFn widgetFn) {
            if (BaseTabFragmentViewModel.this instanceof DiscoverSubTabViewModel
                    || BaseTabFragmentViewModel.this instanceof AttentionSubTabViewModel) {
                Logger.info(TAG, "onStaggeredCardClick in ServiceTab.");
                widgetFn.setFlag(true);
            } else {
                Logger.info(TAG, "onStaggeredCardClick setToPubH5Activity false.");
            }

            Logger.debugObject(TAG, "onStaggeredCardClick");
            startActivityEvent.getWidgetFnEvent().setValue(widgetFn);
        }

        // Steps run in order: a component-3014 shortcut for two cp ids, fn-list validation, fn
        // selection, two click reports, then a single route. Each early return skips everything
        // after it, including the reports.
        private void onWidgetFnItemClick(@NonNull WidgetFn widgetFn) {
            Logger.info(TAG, "onWidgetFnItemClick");
            Logger.info(TAG, "onWidgetFnItemClick position:" + widgetFn.position);
            int position = widgetFn.position;

            List<Fn> fnList = widgetFn.getFnList();

            //针对urlList中有name信息，客户端需要获取被选中的fn
            WidgetContent widgetContent = widgetFn.getWidgetContent();
            // Component 3014 with cp id "400" or "401" skips the fn list: a new Fn with id
            // cpId_serviceId is sent to neighFnEvent, for example cp 400 and service 123 give
            // "400_123". Source 1001 takes the ids from the component and source 1000 from the
            // clicked item; other cp ids fall through to normal handling.
            if (widgetContent != null
                    && widgetContent.getId() == 3014) {
                //信息流本地化
                if (widgetFn.getSource() == 1001) {
                    Logger.info(TAG, " neigh card click!");
                    String serviceId = widgetContent.getServiceId();
                    String cpId = widgetContent.getCpId();
                    String serviceType = widgetContent.getServiceType();
                    if ("400".equals(cpId) || "401".equals(cpId)) {
                        Logger.debugObject(TAG, "onComponentClickEvent getServiceId." + serviceId);
                        Fn fn = new Fn();
                        fn.setType(serviceType);
                        fn.setId(new StringBuffer().append(cpId).append("_").append(serviceId).toString());
                        startActivityEvent.getNeighFnEvent().setValue(fn);
                        reportNeighCardClick(widgetFn, widgetContent);
                        return;
                    }
                }
                WidgetData mData = widgetFn.getWidgetData();
                if (mData != null && widgetFn.getSource() == 1000) {
                    Logger.info(TAG, " neigh item click!");
                    String serviceId = mData.getServiceId();
                    String cpId = mData.getCpId();
                    String serviceType = mData.getServiceType();
                    if ("400".equals(cpId) || "401".equals(cpId)) {
                        Logger.debugObject(TAG, "onComponentClickEvent getServiceId." + serviceId);
                        Fn fn = new Fn();
                        fn.setType(serviceType);
                        fn.setId(new StringBuffer().append(cpId).append("_").append(serviceId).toString());
                        startActivityEvent.getNeighFnEvent().setValue(fn);
                        reportNeighItemClick(widgetFn, widgetContent);
                        return;
                    }
                }
            }

            // With no fn list the user sees the jump-failure toast, and nothing is reported or
            // opened.
            if (ArrayUtils.isNullOrEmpty(fnList)) {
                Logger.warn(TAG, "onComponentClickEvent fn list is null.");
                ToastUtils.showShortToastResSafe(R.string.jump_fail);

                return;
            }

            // FnListUtils.getSelectFn picks the fn to open from the list. A null pick ends the
            // click with no report and no navigation; the list was already checked as non-empty
            // above.
            Fn fn = FnListUtils.getSelectFn(fnList);
            if (fn == null) {
                Logger.error(TAG, "select getFn is null.");
                if (ArrayUtils.isNullOrEmpty(fnList)) {
                    ToastUtils.showShortToastResSafe(R.string.jump_fail);
                }
                return;
            }
            Logger.info(TAG, "onComponentClickEvent found.");
            Logger.info(TAG, "fn:" + fn + " type=" + fn.getType());

            // Both reports run before routing, so every click that reaches a route is reported,
            // including the NEW_ACTIVIETY case that returns next.
            reportWidgetClick(widgetFn, fn);

            reportOldWidgetClick(widgetFn, fn);

            WidgetData data = widgetFn.getWidgetData();
            // Item data named NEW_ACTIVIETY is routed by its data alone to newActivityEvent, ahead
            // of every other route.
            if (data != null && "NEW_ACTIVIETY".equals(data.getName())) {
                Logger.info(TAG, "NEW_ACTIVIETY click.");
                startActivityEvent.getNewActivityEvent().setValue(data);
                return;
            }
            // Stays 0 when the event has no widget content, and 0 is not one of the shopping ids.
            int componentId = 0;
            if (widgetFn.getWidgetContent() != null) {
                componentId = widgetFn.getWidgetContent().getId();
            }
            String widgetDataName = data == null ? "" : data.getName();
            // isPetalRideFn is checked before the shopping ids, so a matching fn inside component
            // 3013 or 3015 goes to widgetDataEvent with the item data, which may be null, and not
            // to the shopping channel.
            if (isPetalRideFn(widgetContent, position, widgetDataName, fn)) {
                startActivityEvent.getWidgetDataEvent().setValue(data);
            } else if (SHOPPING_COMPONENT_IDS.contains(componentId)) {
                startActivityEvent.getShoppingFnEvent().setValue(fn);
            } else {
                startActivityEvent.getOpenFnEvent().setValue(fn);
            }
        }

        // Picks the report from the fn's widget id: 200 and 301 send a homepage event tagged with
        // that id, while 302 sends a guide event with title, position and pageName and then a
        // homepage event tagged "300". Any other id sends nothing.
        private void reportOldWidgetClick(WidgetFn widgetFn, Fn fn) {
            Logger.info(TAG, "onOldWidgetClick");
            int widgetId = fn.getWidgetId();
            String fnStr = JSONUtils.toJsonString(fn);
            switch (widgetId) {
                case 200:
                case 301:
                    HistoryReport.reportHomepageEvent(HwApplication.getSource(), fnStr,
                            String.valueOf(widgetId));
                    break;
                case 302:
                    String positionStr = String.valueOf(widgetFn.position);
                    String widgetTitle = widgetFn.getTitle();

                    LinkedHashMap<String, String> reportData = new LinkedHashMap<>();
                    reportData.put("itemTitle", widgetTitle);
                    reportData.put("pos", positionStr);
                    reportData.put("pageName", pageName);
                    ReportEventUtil.reportEventData("evtCtrlServiceGuide", activityName,
                            fragmentName, reportData);
                    HistoryReport.reportHomepageEvent(HwApplication.getSource(), fnStr, "300");
                    break;
                default:
                    break;
            }
        }

        // Reports a more-click built from the component's own fields plus its service, cp and type
        // ids. No fn log is attached because the fn was built locally.
        private void reportNeighCardClick(WidgetFn widgetFn, WidgetContent widgetContent) {
            LinkedHashMap<String, String> reportData = new LinkedHashMap<>();

            putWidgetDetails(reportData, widgetContent, widgetFn, null);

            reportData.put("itemId", widgetContent.getServiceId());
            reportData.put("partnerId", widgetContent.getCpId());
            reportData.put("srvId", widgetContent.getServiceType());

            ReportEventUtil.reportEventData("evtWidgetMoreClick", activityName, fragmentName, reportData);
        }

        // When item data is absent the event is still sent, with an empty map.
        private void reportNeighItemClick(WidgetFn widgetFn, WidgetContent widgetContent) {
            LinkedHashMap<String, String> reportData = new LinkedHashMap<>();
            WidgetData data = widgetFn.getWidgetData();
            if (data != null) {
                getReportMap(widgetFn, reportData, widgetContent, null, data);
                reportData.put("itemId", data.getServiceId());
                reportData.put("partnerId", data.getCpId());
                reportData.put("srvId", data.getServiceType());
            }
            ReportEventUtil.reportEventData("evtWidgetItemClick", activityName, fragmentName, reportData);
        }

        // Chooses one of three reports. More-clicks (isMoreWidget, or source 1001) carry the
        // component details and the fn log. Listed widget ids carry full item details, but only
        // when item data exists. Any other id reports with the tab fields alone. Nothing is
        // reported when the event has no widget content.
        private void reportWidgetClick(@NonNull WidgetFn widgetFn, @NonNull Fn fn) {
            LinkedHashMap<String, String> reportData = new LinkedHashMap<>();

            // Only category sub-tabs add their tab type to the report.
            if (BaseTabFragmentViewModel.this instanceof CategorySubTabViewModel) {
                reportData.put("tabType", tabType);
            }

            int widgetId = fn.getWidgetId();
            WidgetContent widgetContent = widgetFn.getWidgetContent();
            if (widgetContent != null) {
                Optional.ofNullable(widgetContent.getTabName()).ifPresent(tabName -> putTabName(reportData, tabName));
                Optional.ofNullable(widgetContent.getPageName()).ifPresent(pageName -> putPageName(reportData, pageName));
                //params
                FnParams fnParams = fn.getParams();
                // The fn log collects the fn id, link type, the item's pId and, when params exist,
                // module id, download URL, package and app title; it is serialized to JSON only on
                // the more-click path.
                FnLog fnLog = new FnLog();
                if (fnParams != null) {
                    fnLog.setFnModuleId(fnParams.getModuleId());
                    fnLog.setFnUrl(fnParams.getDownloadUrl());
                    fnLog.setFnAppPackage(fnParams.getAppPackage());
                    fnLog.setFnAppTitle(fnParams.getAppTitle());
                }
                fnLog.setFnId(fn.getId());
                fnLog.setFnLinktype(fn.getType());
                WidgetData widgetData = widgetFn.getWidgetData();
                if (widgetData != null) {
                    fnLog.setFnPId(String.valueOf(widgetData.getPId()));
                }
                // Example: widget 302 clicked from source 1000 with fn type "1" is a more-click;
                // any click from source 1001 is treated as one too.
                if (isMoreWidget(widgetId, widgetFn.getSource(), fn.getType()) || widgetFn.getSource() == 1001) {
                    putWidgetDetails(reportData, widgetContent, widgetFn, fnLog);
                    ReportEventUtil.reportEventData("evtWidgetMoreClick", activityName, fragmentName, reportData);
                } else if (isReportableWidget(widgetId)) {
                    WidgetData mData = widgetFn.getWidgetData();
                    if (mData != null) {
                        getReportMap(widgetFn, reportData, widgetContent, fnLog, mData);
                        ReportEventUtil.reportEventData("evtWidgetItemClick", activityName, fragmentName, reportData);
                    }
                } else {
                    ReportEventUtil.reportEventData("evtWidgetItemClick", activityName, fragmentName, reportData);
                }
            } else {
                Logger.info(TAG, "content is null");
            }
        }

        // Fills the fields shared by both more-click reports. isRightSkipfn is always "1" here,
        // and rightskipFnList is added only when a fn log is given, which the neighbour card
        // report does not do.
        private void putWidgetDetails(LinkedHashMap<String, String> reportData, WidgetContent widgetContent, WidgetFn widgetFn, FnLog fnLog) {
            if (widgetContent != null) {
                reportData.put("widgetId", String.valueOf(widgetContent.getId()));
                reportData.put("widgetTitle", widgetContent.getTitle());
                reportData.put("widgetSubHead", widgetContent.getSubHead());
                reportData.put("widgetImg", widgetContent.getWidgetImg());
            }
            reportData.put("pos", String.valueOf(widgetFn.getIndex()));
            reportData.put("isRightSkipfn", "1");
            if (fnLog != null) {
                reportData.put("rightskipFnList", JSONUtils.toJsonString(fnLog));
            }
        }

        private void putTabName(LinkedHashMap reportData, String tabName) {
            reportData.put("tabName", tabName);
        }

        private void putPageName(LinkedHashMap reportData, String pageName) {
            reportData.put("pageName", pageName);
        }

        // Widget ids whose item clicks carry the full item details built by getReportMap.
        private boolean isReportableWidget(int widgetId) {
            return widgetId == 200
                    || widgetId == 719
                    || widgetId == 300
                    || widgetId == 302
                    || widgetId == 600
                    || widgetId == 703
                    || widgetId == 713
                    || widgetId == 712
                    || widgetId == 720
                    || widgetId == 3007
                    || widgetId == 3012
                    || widgetId == 3014
                    || widgetId == 3013
                    || widgetId == 3015
                    || widgetId == 710
                    || widgetId == 3016
                    || widgetId == 3017;
        }

        // True only when all three hold: widget id 302, event source 1000 and fn type "1".
        private boolean isMoreWidget(int widgetId, int widgetFnSource, String fnType) {
            return widgetId == 302
                    && widgetFnSource == 1000
                    && "1".equals(fnType);
        }

        // True first for the special item-data name it checks. Otherwise it is true when the fn
        // has params with a non-empty shortcut URL containing the activity name it checks; a fn
        // with no params gives false.
        private boolean isPetalRideFn(WidgetContent widgetContent, int position,
                                      String widgetName, Fn fn) {
            // 搭乘应用
            if ("PETAL_RIDE_ACTIVIETY".equals(widgetName)) {
                return true;
            }
            FnParams fnParams = fn.getParams();
            return fnParams != null && !TextUtils.isEmpty(fnParams.getShortCutUrl())
                    && fnParams.getShortCutUrl().contains("PetalMapsActivity");
        }
    };

    private final LiveEvent onRetryClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "onRetryClickEvent");
            // Same path as the retry button: child and oversea accounts and a missing network both
            // end it early.
            retryData();
        }
    });

    private LiveEvent setNetworkClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            // Opens the airplane mode settings screen from the current top activity.
            Logger.info(TAG, "set network layout click success");
            Optional.of(BaseActivity.getTopActivity()).ifPresent(
                    activity -> openAirplaneModeSettings(activity)
            );
        }

        private void openAirplaneModeSettings(Activity activity) {
            StartActivityUtils.startAirplaneModeSettings(activity);
        }
    });

    /**
     * Builds TAG first, then runs initArgs before any other step, so an override can set the
     * fields that the later steps read. Because this runs inside the superclass constructor,
     * subclass fields with initializers are not yet set when the overrides run. Each register call
     * only queues handlers for fragment view creation.
     */
    public BaseTabFragmentViewModel(String activityName, String fragmentName, String tabId, String tabType, String from) {
        this.TAG = "BaseTabFragmentViewModel_" + tabType;
        Logger.debugObject(TAG, "tabType==" + tabType);
        this.activityName = activityName;
        this.fragmentName = fragmentName;
        this.tabId = tabId;
        this.tabType = tabType;
        this.from = from;
        initArgs();
        initTabHeadInfo();
        initBackGround();
        initData();
        biReport();
        registerLocationSwitchChanged();
        registerNetwork();
        registerHbmAgreementChanged();
        registerAccountChange();
    }

    /**
     * The red dot shows when the stored unread count is above zero; zero or a negative count hides
     * it.
     */
    private void setMsgRedVisibility() {
        int msgNum = LivesSpManager.getInstance().getUnReadMsgNum();
        Logger.debugObject(TAG, "showHbmMsgRed msgNum: " + msgNum);
        mHeadComponent.getMsgRedVisible().setValue(msgNum > 0);
    }

    /**
     * Re-arms the first-load flag either way. When not in the foreground it stops there, and the
     * next resume action from initData loads the data.
     */
    public void refreshForce(boolean isResume) {
        Logger.debugObject(TAG, "refreshForce: ");
        isFirstLoad = true;
        if (!isResume) {
            Logger.debugObject(TAG, "refreshForce: not foreground");
            return;
        }
        lazyLoadData();
    }

    /**
     * With no cached response or an empty list it shows the network-error view when offline and
     * the server-error view when online. Otherwise it rebuilds paging state from the cache,
     * attaches materials, shows the widgets and posts "200" to biReportEvent.
     */
    public void loadCache(WidgetContentRsp cachedRsp) {

        if (cachedRsp == null || ArrayUtils.isNullOrEmpty(cachedRsp.getContentList())) {
            Logger.debugObject(TAG, "loadCache, no cache.");
            if (!NetworkUtils.isConnectedToNetwork()) {
                showView(2);
            } else {
                showView(4);
            }
            return;
        }

        Logger.debugObject(TAG, "loadCache");

        List<WidgetContent> cachedContentList = cachedRsp.getContentList();
        // positionId and widgetId change only when a main component is found; otherwise the
        // previous values stay, and so does the check against widgetId below.
        WidgetContent cachedMainWidgetContent = PublicServiceUtil.getContentByPositionId(cachedContentList);
        if (cachedMainWidgetContent != null) {
            positionId = PublicServiceUtil.getContentPositionId(cachedMainWidgetContent);
            widgetId = cachedMainWidgetContent.getId();
            initChildTabContent(cachedMainWidgetContent);
        }
        PublicServiceUtil.setMaterialForWidgets(cachedContentList, place);

        // Load more is turned on only when the cached main widget is 3011 and already holds at
        // least 15 materials in one fill content; it is never turned off here.
        if (pubFeedsDataExist(widgetId, cachedMainWidgetContent)) {
            loadMoreLiveData.setValue(true);
        }
        showContent(cachedContentList);
        biReportEvent.setValue("200");
    }

    /**
     * 获取载入更多
     *
     * @param result 加载结果
     * @param index  页面角标
     */
    public void enableLoadMoreStaggered(Promise.Result<String> result, int index) {

        // Maps the pull-up result code to a paging signal. A null result, "90000" and unknown
        // codes end the loading spinner, and unknown codes also show a failure toast. "90004"
        // posts noMoreEvent. "200" posts noMoreEvent when the cap is exceeded, else re-posts the
        // widget list and ends loading.
        Logger.info(TAG, "enableLoadMoreStaggered");
        if (result == null) {
            Logger.debugObject(TAG, "result is null");
            getMRefreshEvent().getLoadMoreEvent().call();
            return;
        } else if (StringUtils.equalsSafe(result.getResult(), "90000")) {
            getMRefreshEvent().getLoadMoreEvent().call();
            return;
        } else if (StringUtils.equalsSafe(result.getResult(), "200") || StringUtils.equalsSafe(result.getResult(),
                "90004")) {
            if (result.getResult().equals("90004")) {
                Logger.debugObject(TAG, "service no content");
                getMRefreshEvent().getNoMoreEvent().call();
                return;
            }
            // Counts the materials now held for positionId and place; the count is compared with
            // staggeredMaxNum before the new page is signalled.
            List<Material> materialList = PublicServiceUtil.getMaterialsByPositionId(positionId, place);
            Logger.info(TAG, "enableLoadMoreStaggered materials size " + ArrayUtils.sizeOrZero(materialList));

            if (!ArrayUtils.isNullOrEmpty(materialList)
                    && ArrayUtils.sizeOrZero(materialList) > staggeredMaxNum) {
                Logger.debugObject(TAG, "staggered item > 1000");
                getMRefreshEvent().getNoMoreEvent().call();
                return;
            }
            // Re-posts the current widget list unchanged to widgetContentAdded; the new page
            // itself is not passed here.
            widgetContentAdded.setValue(widgetContent.getValue());
            getMRefreshEvent().getLoadMoreEvent().call();
        } else {
            getMRefreshEvent().getLoadMoreEvent().call();
            ToastUtils.showShortToastResSafe(R.string.hw_tab_pulling_up_loading_fail);
        }
    }

    private void registerAccountChange() {
        // The same handler reference must be used to register and unregister, so it is created
        // once and captured by both lambdas.
        Dispatcher.Handler accountChangeHandler = this::handleAccountChange;
        onCreateFragmentView(() -> {
            Dispatcher.getInstance()
                    .registerHandler(accountChangeHandler,
                            15,
                            12,
                            16);
            // Checked on each view creation, so a child or oversea account switches to the account
            // view at once rather than waiting for an account event.
            if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
                //子账号页面
                setAccountContent();
                showView(16);
                accountChange.call();
            }
        });
        onDestroyFragmentView(() -> Dispatcher.getInstance().unregisterHandler(accountChangeHandler,
                15,
                12,
                16));
    }

    private void registerNetwork() {
        // Event 2 runs tabRetryData. Both events 2 and 3 may show the mobile-network toast, which
        // appears only when on mobile data without Wi-Fi and while the app is in the foreground.
        Dispatcher.Handler networkHandler = new Dispatcher.Handler() {
            @Override
            public void handleEvent(int event, Object data) {
                if (event == 2) {
                    Logger.info(TAG, "network connect");
                    tabRetryData();
                }
                if (NetworkUtils.isMobileNetwork() && !NetworkUtils.isWifiConnected() && AppApplication.getInstance()
                        .isAppForeground()) {
                    //手机网络联网提示
                    ToastUtils.showShortToastResSafe(R.string.hw_mobile_network);
                }
            }
        };
        onCreateFragmentView(() -> {
            Dispatcher.getInstance()
                    .registerHandler(networkHandler, 2, 3);
        });
        onDestroyFragmentView(() -> Dispatcher.getInstance()
                .unregisterHandler(networkHandler, 2, 3));
    }

    public void registerHbmAgreementChanged() {
        // Event 26 is ignored; event 36 runs onHbmAgreementChanged.
        Dispatcher.Handler agreementHandler = (event, obj) -> {
            Logger.info(TAG, "registerHbmAgreementChanged handleEvent: " + event);
            if (26 == event) {
                return;
            }
            onHbmAgreementChanged();
        };
        onCreateFragmentView(() -> Dispatcher.getInstance().registerHandler(agreementHandler, 36, 26));
        onDestroyFragmentView(() -> Dispatcher.getInstance().unregisterHandler(agreementHandler, 36, 26));
    }

    public void registerLocationSwitchChanged() {
        // Only logs the switch state, read as false when the event data is not a Boolean.
        Dispatcher.Handler locationSwitchHandler = (event, obj) -> {
            Boolean switchState = ClassCastUtils.castOrDefault(obj, Boolean.class, Boolean.FALSE);
            Logger.info(TAG, "LocationErrorRunnable() :" + switchState);
        };
        onCreateFragmentView(() -> Dispatcher.getInstance().registerHandler(locationSwitchHandler, 5));
        onDestroyFragmentView(() -> Dispatcher.getInstance().unregisterHandler(locationSwitchHandler, 5));
    }

    public void onHbmAgreementChanged() {
        // Acts only for logged-in adult users: when the stored agreement check is off it clears
        // the agreement click flag; it never sets the flag to true.
        if (HmsManager.isHwLoggedIn() && !UserInfoManager.isChildAccount()) {
            boolean isAgree = LivesSpManager.getInstance().isHbmIsChecked();
            Logger.debugObject(TAG, "onHbmAgreementChanged, isAgree: " + isAgree);
            if (!isAgree) {
                LivesSpManager.getInstance().setAgreementClick(false);
            }
        }
    }

    /**
     * 更新account
     *
     * @param event    事件
     * @param eventObj 事件参数
     */
    public void handleAccountChange(int event, Object eventObj) {
        // Account events first switch child and oversea users to the account view, then reset num
        // and notify accountChange. An auto-retry sign-in payload stops there. Event 16 runs
        // logoutInit and then refreshFragment. For a normal account, event 12 runs refreshFragment
        // and other events do nothing more. Child or oversea accounts hide all headers and show
        // the account view.
        boolean isChildUser = UserInfoManager.isChildAccount();
        boolean isOverseaUser = UserInfoManager.isOverseaAccount();
        Logger.debugObject(TAG, "handleAccountChange isChildUser:" + isChildUser + " isOverseaUser:" + isOverseaUser);
        if (isChildUser || isOverseaUser) {
            //子账号页面
            setAccountContent();
            showView(16);
        }
        Logger.info(TAG, "handleAccountChange event: " + event);
        num.set(0);
        accountChange.call();
        HmsSignInTask.HmsSignTaskArgs autoRetry =
                ClassCastUtils.cast(eventObj, HmsSignInTask.HmsSignTaskArgs.class);
        // A missing or non-matching payload casts to null and takes the refresh branch.
        if (autoRetry != null && autoRetry.isAutoRetry()) {
            Logger.info(TAG, "handleEvent: event from first enter");
        } else {
            if (event == 16) {
                logoutInit();
                refreshFragment();
            } else if (!UserInfoManager.isChildAccount() && !UserInfoManager.isOverseaAccount()) {
                if (12 == event) {
                    refreshFragment();
                }
            } else {
                //子账号页面
                setAccountContent();
                mHeadComponent.getChildHeadVisible().setValue(false);
                mHeadComponent.getMainHeadVisible().setValue(false);
                mHeadComponent.getSearchVisible().setValue(false);
                showView(16);
            }
        }
    }

    /**
     * Child accounts get the child text pair; every other caller, including oversea accounts, gets
     * the oversea pair, so call it only for child or oversea users.
     */
    public void setAccountContent() {
        if (UserInfoManager.isChildAccount()) {
            childOrOverseaText.setValue(ResUtils.getString(R.string.child_account_content));
            childOrOverseaAccountText.setValue(ResUtils.getString(R.string.tab_order_list_go_login));
        } else {
            childOrOverseaText.setValue(ResUtils.getString(R.string.tab_oversea_content_new));
            childOrOverseaAccountText.setValue(ResUtils.getString(R.string.tab_oversea_account));
        }
    }

    /**
     * Hook run on event 16 before refreshFragment; empty here.
     */
    public void logoutInit() {
    }

    /**
     * 初始化header
     */
    public void initTabHeadInfo() {
        //新消息的监听
        if (!isHeadInfoRegistered) {
            // The flag is set before anything is registered; refreshFragment calls this method
            // again on account events.
            isHeadInfoRegistered = true;
            onResume(() -> {
                // Registered only once. Later calls from refreshFragment skip this block.
                Logger.debugObject(TAG, "onResume setMsgRedVisibility: ");
                setMsgRedVisibility();
            });
            // Event 32 updates the red dot from the stored unread count; the event data is only
            // logged.
            Dispatcher.Handler messageChangeHandler = (event, obj) -> {
                Logger.debugObject(TAG, "Event.MES_CHANGED obj==" + obj.toString() + "event=" + event);
                setMsgRedVisibility();
            };
            onCreateFragmentView(
                    () -> Dispatcher.getInstance().registerHandler(messageChangeHandler, 32));
            onDestroyFragmentView(() -> Dispatcher.getInstance()
                    .unregisterHandler(messageChangeHandler, 32));
        }
        // Runs on every call, so refreshFragment re-hides the headers for child and oversea
        // accounts; this method never sets them back to visible.
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
            //子账号页面
            Logger.info(TAG, "childUser: ");
            mHeadComponent.getChildHeadVisible().setValue(false);
            mHeadComponent.getMainHeadVisible().setValue(false);
            mHeadComponent.getSearchVisible().setValue(false);
        }
    }

    /**
     * Hook run by the network handler on event 2; empty here.
     */
    public void tabRetryData() {
    }

    public Promise<String> refreshStaggeredDataByPullUp(String positionId) {
        // Uses page index 0, the only page the base class tracks.
        return refreshStaggeredDataByPullUp(positionId, 0);
    }

    /**
     * 分页加载
     *
     * @param positionId 推荐位置id
     * @param index      页面角标
     * @return promise
     */
    public Promise<String> refreshStaggeredDataByPullUp(final String positionId, final int index) {
        // Returns a code rather than content: "90000" when offline, after a toast; "E9001" when
        // the position id is empty; otherwise the code from parseStaggeredRsp.
        // enableLoadMoreStaggered turns these into paging signals.
        Logger.debugObject(TAG, "refreshStaggeredDataByPullUp positionId " + positionId + " , index = " + index);
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.info(TAG, "network is not connected");
            ToastUtils.showShortToastResSafe(R.string.hw_loading_no_network);
            return Promise.complete("90000");
        }
        if (StringUtils.isEmpty(positionId)) {
            Logger.debugObject(TAG, "positionId is null");
            // An empty position id still triggers the FollowedPub task before returning "E9001",
            // which enableLoadMoreStaggered treats as a failure and shows a toast.
            FollowedPub.getInstance().executeTask(new FollowedPub.TaskId(true));
            return Promise.complete("E9001");
        }
        // Single-entry maps for the main widget only, unlike a full refresh, which sends every
        // component from buildPositionIdMap.
        Map<String, Integer> positionIdMap = new HashMap<>(1);
        positionIdMap.put(positionId, widgetId);

        Map<Integer, Integer> dataSourceMap = new HashMap<>(1);
        dataSourceMap.put(widgetId, getImpDataSource(index));

        // refreshFrom 1 marks a pull-up page. Example: after two pages the counter is 2, so 3 is
        // sent and appears at the end of the message id.
        return loadStaggeredDataFromServer(1,
                index, getRefreshNumber(index).get() + 1, getIncrementCpList(index), positionIdMap, dataSourceMap);
    }

    /**
     * Moves every cursor forward in place and returns the same list, or null when it is empty.
     * Example: a source with next 20 is sent with start 20 and pageNum 20; the response then
     * replaces the list with new cursors.
     */
    private List<DataSource> getIncrementCpList(int index) {
        List<DataSource> dataSources = getCpList(index);
        if (ArrayUtils.isNullOrEmpty(dataSources)) {
            Logger.info(TAG, "getIncrementCpList dataSources is empty.");
            return null;
        }

        Logger.info(TAG, "getIncrementCpList cplist size " + ArrayUtils.sizeOrZero(dataSources) + " index:" + index);
        for (DataSource dataSource : dataSources) {
            if (dataSource == null) {
                continue;
            }
            int start = dataSource.getStart();
            int pageNum = dataSource.getPageNum();
            int next = dataSource.getNext();
            String abilityId = dataSource.getAbilityId();

            Logger.debugObject(TAG,
                    "getIncrementCpList before start:" + start + " pageNum:" + pageNum + " next:" + next
                            + " abilityId:" + abilityId);
            // 起始位置 从 next 位置开始获取
            dataSource.setStart(next);
            // 每次翻页 返回结果大小 跟 起始位置一样
            dataSource.setPageNum(next);
            Logger.debugObject(TAG,
                    "getIncrementCpList after start:" + dataSource.getStart() +
                            " pageNum:" + dataSource.getPageNum() +
                            " next:" + dataSource.getNext() + " abilityId:" + abilityId);
        }

        return dataSources;
    }

    /**
     * Adds component fields when present, then item fields taken from the item data, which must
     * not be null. strateid and tacticsid are written only when the map lacks them, and dataSource
     * only for component 3016, as "0" when null.
     */
    private void getReportMap(@NonNull WidgetFn widgetFn, LinkedHashMap<String, String> reportData,
                              WidgetContent widgetContent, FnLog fnLog, WidgetData widgetData) {
        if (widgetContent != null) {
            reportData.put("widgetId", String.valueOf(widgetContent.getId()));
            reportData.put("widgetTitle", widgetContent.getTitle());
            reportData.put("widgetSubHead", widgetContent.getSubHead());
            reportData.put("widgetImg", widgetContent.getWidgetImg());
        }
        reportData.put("dataId", widgetData.getId());
        reportData.put("pos", String.valueOf(widgetFn.getIndex()));
        reportData.put("itemTitle", widgetData.getTitle());
        reportData.put("itemSubTitle", widgetData.getMinTitle());
        reportData.put("itemImg", widgetData.getImg());
        reportData.put("itemIndex", String.valueOf(widgetFn.position));
        reportData.put("fnListLog", JSONUtils.toJsonString(widgetData.getFnList()));
        if (!reportData.containsKey("strateid")) {
            reportData.put("strateid", widgetData.getId());
        }
        if (!reportData.containsKey("tacticsid")) {
            reportData.put("tacticsid", widgetData.getStrategy().getId());
        }
        if (widgetContent != null && widgetContent.getId() == 3016) {
            reportData.put("dataSource",
                    widgetData.getDataSource() == null ? "0" : String.valueOf(widgetData.getDataSource()));
        }
    }

    /**
     * 获取位置
     *
     * @param index 页面角标
     * @return 位置id
     */
    public String getPositionId(int index) {
        // Base version ignores the index and returns the single tracked position id.
        return positionId;
    }

    /**
     * 获取刷新次数
     *
     * @param index 页面角标
     * @return 刷新次数
     */
    public AtomicInteger getRefreshNumber(int index) {
        // Base version ignores the index and returns the shared counter, so every index counts
        // pages together.
        return staggeredRefreshNum;
    }

    public void onLoadMore() {
        // Loads more for page index 0.
        onLoadMore(0);
    }

    /**
     * 加载更多
     *
     * @param index 页面角标
     */
    public void onLoadMore(int index) {
        // Only pages while the content view is showing; the result is handled on the main thread
        // by enableLoadMoreStaggered with the same index.
        Logger.info(TAG, "onLoadMore, index " + index);
        Boolean isContentShowing = showViewContent.getValue();
        if (isContentShowing != null && isContentShowing) {
            refreshStaggeredDataByPullUp(getPositionId(index), index)
                    .thenAccept(new ConsumerEx<String>() {
                        @Override
                        public void acceptMainThread(Promise.Result<String> result) { enableLoadMoreStaggered(result, index); }
                    });
        } else {
            Logger.info(TAG, "onLoadMore, content view is gone");
        }
    }

    public void onRefresh() {
        // Runs only while content is showing. It bumps the shared memory-cache counter, which the
        // "FWH_SY" request reads, reloads with refresh source 3 and dispatches event 40 without
        // waiting. When it completes, refreshEvent fires whatever the result, and a result other
        // than "200" runs showError.
        Logger.info(TAG, "onRefresh...");
        Boolean isContentShowing = showViewContent.getValue();
        if (isContentShowing != null && isContentShowing) {
            MemoryDataCache.incrementCounter();
            refreshDataFromServer(3).thenAccept(new ConsumerEx<String>() {
                @Override
                public void acceptMainThread(Promise.Result<String> result) {
                    if (!StringUtils.equalsSafe(PromiseUtils.getResult2(result, "-1"), "200")) {
                        showError();
                    }
                    getMRefreshEvent().getRefreshEvent().call();
                }
            });
            Dispatcher.getInstance().dispatchEvent(40, null);
            return;
        }
        Logger.info(TAG, "onRefresh, content view is gone");
    }

    /**
     * Show error.
     */
    private void showError() {
        // On failure it changes nothing while content is already showing, and nothing for child or
        // oversea accounts; otherwise it picks the network-error view when offline and the
        // server-error view when online.
        Logger.debugObject(TAG, "showError");
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
            Logger.info(TAG, "showError, showChildView is visible");
            return;
        }
        if (!SafeUnBox.booleanOrDefault(showViewContent.getValue(), false)) {
            if (!NetworkUtils.isConnectedToNetwork()) {
                showView(2);
            } else {
                showView(4);
            }
        }
    }

    /**
     * Show content.
     *
     * @param contentList the content list
     */
    public void showContent(@NonNull List<WidgetContent> contentList) {
        // Posts the list before switching to the content view, then derives the search hint from
        // the same list.
        widgetContent.setValue(contentList);
        showView(1);
        setSearchHintText(contentList);
    }

    /**
     * Show view.
     *
     * @param flag the flag
     */
    public void showView(int flag) {
        // Sets all five view flags from one bit mask, so each call hides every view not in the
        // mask. Example: showView(8) shows only loading, and showView(1) hides loading and both
        // error views.
        Logger.info(TAG, "showView(): " + flag);
        // 按需显示各视图
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
            // A child or oversea account keeps the account view: any flag other than exactly 16 is
            // ignored, so even 17 is dropped.
            if (16 != flag) {
                Logger.info(TAG, "showView() return ");
                return;
            }
        }
        // 标志位：1内容 2无网络 4服务端错误 8加载中 16子账号/海外账号
        showViewContent
                .setValue((flag & 1) != 0);
        showViewServerError
                .setValue((flag & 4) != 0);
        showViewNetworkError
                .setValue((flag & 2) != 0);
        showViewLoading
                .setValue((flag & 8) != 0);
        showChildView
                .setValue((flag & 0x10) != 0);
        Logger.debugObject(TAG, "showView(): showViewLoading:" + showViewLoading.getValue() + ", showViewContent:"
                + showViewContent.getValue() + ", showViewNetworkError:" + showViewNetworkError.getValue()
                + ",showChildView: " + showChildView.getValue());
    }

    /**
     * 刷新
     *
     * @param refreshFrom 刷新来源
     * @param isLoad      是否加载
     * @return promise
     */
    public Promise<String> refreshDataFromServer(final int refreshFrom, final boolean isLoad) {
        // isLoad is only logged; the call is the same as the single-argument version.
        Logger.info(TAG, "refreshDataFromServer refreshCode:" + refreshFrom + " tabType: " + tabType + " load: " + isLoad);
        return refreshDataFromServer(refreshFrom);
    }

    /**
     * 刷新
     *
     * @param refreshFrom 刷新来源
     * @return 刷新结果码
     */
    public Promise<String> refreshDataFromServer(final int refreshFrom) {
        Logger.info(TAG, "refreshDataFromServer refreshCode:" + refreshFrom + " tabType: " + tabType);

        // 1. 判断网络连接状态
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.info(TAG, "network is not connected");
            ToastUtils.showShortToastResSafe(R.string.hw_loading_no_network);
            return Promise.complete("90000");
        }

        // 2. 请求组件内容
        Promise<WidgetContentRsp> wp;
        // For the "FWH_SY" tab and a normal account, locations are fetched first and passed to the
        // cache loader along with the memory-cache counter. The memory cache is disabled before
        // this request. Every other tab, or a child or oversea account, loads the widgets straight
        // from the server.
        TabInfo tabInfo = new TabInfo(tabId, tabType);
        if ("FWH_SY".equals(tabType) && !UserInfoManager.isChildAccount() && !UserInfoManager.isOverseaAccount()) {
            StartUpLogHelper.logDebug(TAG, "SY TabFragment newContent request start.");
            //先获取地址，然后执行接口请求
            MemoryDataCache.setEnabled(false);
            wp = LocationsConfigMemoryCache.getInstance().getLocations(false).flatMap(result ->
                    WidgetContentCache.getInstance(tabType)
                            .setLocationsConfig(PromiseUtils.getResult2(result, null))
                            .setRefreshNum(MemoryDataCache.getCounter().get())
                            .setTabInfo(tabInfo)
                            .loadWithoutCache());
        } else {
            StartUpLogHelper.logDebug(TAG, "SUB TabFragment newContent request start.");
            wp = WidgetContentCache.getInstance(tabType).setTabInfo(tabInfo).loadWithoutCache();
        }

        // 3. 解析
        Promise<String> rp = wp.thenCompose(result -> {
            StartUpLogHelper.logDebug(TAG, "TabFragment newContent request end.");
            HwApplication.setSource(SOURCE);
            WidgetContentRsp resContent = PromiseUtils.getResult2(result, null);

            ReportEventUtil.reportWidgetContentRsp(resContent);
            // 3.1 刷新信息流
            return parseWidgetRspAndRefreshStaggeredData(refreshFrom, resContent);
        });

        return rp;
    }

    @NonNull
    public Promise<String> parseWidgetRspAndRefreshStaggeredData(int refreshFrom,
                                                                 WidgetContentRsp contentRsp) {
        // Returns "-1" for a null response or an empty list, and the server code when it is not
        // "200". Otherwise it updates paging state and returns "200" at once: the widgets are
        // shown immediately when no component needs feed data, and only after the distribute
        // request finishes when one does.
        if (contentRsp == null) {
            Logger.info(TAG, "contentRsp is null.");
            return Promise.complete("-1");
        }

        String code = contentRsp.getCode();
        Logger.info(TAG, "contentRsp code is " + code + " tabType: " + tabType);
        if (!"200".equals(code)) {
            return Promise.complete(code);
        }

        List<WidgetContent> contentList = contentRsp.getContentList();
        if (ArrayUtils.isNullOrEmpty(contentList)) {
            Logger.info(TAG, "contentRsp list is empty.");
            // Clearing positionId makes a later pull-up return "E9001" rather than page with a
            // stale id.
            positionId = null;
            return Promise.complete("-1");
        }

        //需要从contentList中找到指定positionId的对象
        WidgetContent mainwidgetContent = PublicServiceUtil.getContentByPositionId(contentList);
        // positionId is assigned even when no main component is found, but widgetId and the
        // child-tab header only change when one is.
        positionId = PublicServiceUtil.getContentPositionId(mainwidgetContent);
        if (mainwidgetContent != null) {
            widgetId = mainwidgetContent.getId();
            initChildTabContent(mainwidgetContent);
        }

        // 全局positionId
        Map<String, Integer> globalMap = PublicServiceUtil.buildPositionIdMap(contentList);
        Map<Integer, Integer> dataSourceMap = PublicServiceUtil.getDataSourceMap(contentList);
        // The flag passed to removeInvalidComponents is true only when the top MainActivity's tab
        // at -1 is a CategoryTabFragment and this object is a CategorySubTabViewModel.
        MainActivity mainActivity = ClassCastUtils.cast(BaseActivity.getTopActivity(), MainActivity.class);
        boolean isDisplayCategoryTabFragment = mainActivity != null
                && mainActivity.getTabFragmentAt(-1) instanceof CategoryTabFragment;
        Logger.debugObject(TAG, "isDisplayCategoryTabFragment " + isDisplayCategoryTabFragment);
        PublicServiceUtil.removeInvalidComponents(globalMap,
                isDisplayCategoryTabFragment && this instanceof CategorySubTabViewModel);

        Logger.debugObject(TAG, "positionId " + positionId + " tabType: " + tabType);
        if (StringUtils.isEmpty(positionId)) {
            loadMoreLiveData.setValue(false);
        }

        // When no component needs feed data, the widgets are shown at once and "200" is returned
        // without a distribute request; the FollowedPub task still runs.
        if (globalMap.size() == 0) {
            Logger.debugObject(TAG, "positionId is null");
            showContent(contentList);
            FollowedPub.getInstance().executeTask(new FollowedPub.TaskId(true));
            return Promise.complete("200");
        }

        StartUpLogHelper.logDebug(TAG, "TabFragment Distribute request start.");
        // Runs without blocking; the caller gets "200" before the feed result arrives, so failures
        // of this request reach the UI only through the code handled below.
        refreshStaggeredDataFromServer(refreshFrom, globalMap, dataSourceMap)
                .thenAccept(result -> {
                    Logger.info(TAG, "StaggeredData, has cache refreshStaggeredDataFromServer code:" + PromiseUtils
                            .getResult2(result, "-1") + " tabType: " + tabType);
                    String resultCode = PromiseUtils.getResult2(result, "-1");

                    // "90006" shows the server-error view and leaves the new widgets unshown. Any
                    // other code, including failures, continues and shows them.
                    if (StringUtils.equalsSafe(resultCode, "90006")) {
                        showView(4);
                        return;
                    }

                    // Order matters: the ad cache is cleared and materials attached to the widgets
                    // before the hook and showContent, so observers see the new feed.
                    StaggeredRecommendAdapter.getPpsAdCache().clear();
                    PublicServiceUtil.setMaterialForWidgets(contentList, place);
                    afterDistributeLoadCompleted(mainwidgetContent, resultCode);

                    StartUpLogHelper.logDebug(TAG, "TabFragment Distribute request save end.");
                    showContent(contentList);
                });
        return Promise.complete("200");
    }

    /**
     * 刷新信息流
     *
     * @param refreshFrom   刷新来源
     * @param globalMap     位置id与组件id的映射
     * @param dataSourceMap 组件数据源映射
     * @return promise
     */
    private Promise<String> refreshStaggeredDataFromServer(int refreshFrom, @NonNull Map<String, Integer> globalMap,
                                                           Map<Integer, Integer> dataSourceMap) {
        // A full refresh starts paging over: the counter goes to 0 and resetEvent is posted before
        // the request, which is sent with refresh number 0 and no cp cursors.
        Logger.debugObject(TAG, "refreshStaggeredDataFromServer");
        getRefreshNumber(0).set(0);
        getMRefreshEvent().getResetEvent().call();
        return loadStaggeredDataFromServer(refreshFrom, getRefreshNumber(0).get(), globalMap, dataSourceMap);
    }

    public Promise<String> loadStaggeredDataFromServer(int refreshFrom,
                                                       int refreshNumber,
                                                       @NonNull Map<String, Integer> globalMap,
                                                       @NonNull Map<Integer, Integer> dataSourceMap) {
        // Page index 0 and no cp cursors, as a full refresh needs.
        return loadStaggeredDataFromServer(refreshFrom, 0, refreshNumber, null, globalMap, dataSourceMap);
    }

    /**
     * 更新信息流
     *
     * @param refreshFrom 刷新来源
     * @param globalMap   信息流
     * @param index       页面角标
     * @return promise
     */
    public Promise<String> loadStaggeredDataFromServer(int refreshFrom, int index,
                                                       int refreshNumber,
                                                       List<DataSource> incrementCpList,
                                                       @NonNull Map<String, Integer> globalMap,
                                                       Map<Integer, Integer> dataSourceMap) {
        // Builds the impressions through the subclass's getImps and fetches the distributed
        // content. The code from parseStaggeredRsp is what the returned promise yields.
        Logger.debugObject(TAG, "loadStaggeredDataFromServer positionId = " + globalMap.toString()
                + " from: " + from + " refreshNum: " + refreshNumber + " refreshCode: " + refreshFrom
                + " index: " + index + " cpList size:" + ArrayUtils.sizeOrZero(incrementCpList));
        // messageId=refreshFrom+positionId+加载次数
        String messageId = refreshFrom + getPositionId(index) + refreshNumber;

        String componentInfoId = getComponentInfoId(index);
        // When from is "setting", the cp cursors are not sent, no FollowedPub task runs, and the
        // parsed distribute result is returned directly.
        if (StringUtils.equalsSafe(from, "setting")) {
            Logger.debugObject(TAG, "loadStaggeredDataFromServer: from order");
            List<Imp> imps = getImps(globalMap, refreshFrom, refreshNumber, null,
                    dataSourceMap, componentInfoId);
            DistributeContentUtils.Args args =
                    DistributeContentUtils.Args.buildMainTabArgs(imps, refreshFrom, messageId, place, index);
            Promise<DistributeContentRsp> wpStaggered =
                    DistributeContentUtils.fetchDistributeContent(args);
            return wpStaggered.thenApply(new Function<Promise.Result<DistributeContentRsp>, Promise.Result<String>>() {
                @Override
                public Promise.Result<String> apply(Promise.Result<DistributeContentRsp> distributeContentRspResult) {
                    return parseStaggeredRsp(distributeContentRspResult, index);
                }
            });
        }
        List<Imp> imps = getImps(globalMap, refreshFrom, refreshNumber, incrementCpList,
                dataSourceMap, componentInfoId);
        DistributeContentUtils.Args args =
                DistributeContentUtils.Args.buildMainTabArgs(imps, refreshFrom, messageId, place, index);
        Promise<DistributeContentRsp> wpStaggered = DistributeContentUtils.fetchDistributeContent(args);

        // The FollowedPub task runs alongside the fetch. Its flag is false only for pull-up
        // (refresh source 1), and its result is ignored: the combined promise yields
        // parseStaggeredRsp's code once both finish.
        FollowedPub followedPub = FollowedPub.getInstance();
        Promise<String> followPromise = followedPub.executeTask(new FollowedPub.TaskId(refreshFrom != 1));

        return wpStaggered.thenCombine(followPromise, (BiFunction<Promise.Result<DistributeContentRsp>,
                Promise.Result<String>, Promise.Result<String>>) (resultStaggered, result) -> parseStaggeredRsp(resultStaggered, index));
    }

    public Promise.Result<String> parseStaggeredRsp(Promise.Result<DistributeContentRsp> ppsStaggeredRsp) {
        // Parses for page index 0.
        return parseStaggeredRsp(ppsStaggeredRsp, 0);
    }

    /**
     * Hook run first in the constructor, before any other setup; empty here.
     */
    public void initArgs() {
    }

    public SafeMutableLiveData<Boolean> getShowViewLoading() {
        return showViewLoading;
    }

    public SafeMutableLiveData<Boolean> getLoadMoreLiveData() {
        return loadMoreLiveData;
    }

    public Action1<WidgetFn> getOnComponentClickEvent() {
        return onComponentClickEvent;
    }

    public LiveEvent getOnRecoverClickEvent() {
        return onRecoverClickEvent;
    }

    public LiveEvent getOnKnowClickEvent() {
        return onKnowClickEvent;
    }

    public LiveEvent getOnNetWorkSettingClickEvent() {
        return onNetWorkSettingClickEvent;
    }

    public LiveEvent getOnRetryClickEvent() {
        return onRetryClickEvent;
    }

    public HeadComponent getMHeadComponent() {
        return mHeadComponent;
    }

    public LiveEvent getSetLoginClickEvent() {
        return setLoginClickEvent;
    }

    public LiveEvent getSetNetworkClickEvent() {
        return setNetworkClickEvent;
    }

    public String getTabType() {
        return tabType;
    }

    public String getPlace() {
        return place;
    }

    public LiveEvent getOnMsgClickEvent() {
        return onMsgClickEvent;
    }

    public RefreshEvent getMRefreshEvent() {
        return mRefreshEvent;
    }

    public LiveEvent getOnSignClickEvent() {
        return onSignClickEvent;
    }

    public LiveEvent getOnSearchClickEvent() {
        return onSearchClickEvent;
    }

    public SingleLiveEvent<Void> getAccountChange() {
        return accountChange;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getFragmentName() {
        return fragmentName;
    }

    public StartActivityEvent getStartActivityEvent() {
        return startActivityEvent;
    }

    /**
     * Registers a resume action that loads data, then clears isFirstLoad, so only the first resume
     * after creation or after refreshForce loads.
     */
    public void initData() {
        onResume(new Action0() {
            @Override
            public void call() {
                Logger.debugObject(TAG, "lazyLoadData: ");
                lazyLoadData();
                isFirstLoad = false;
            }
        });
    }

    /**
     * 懒加载：加载数据
     */
    public void lazyLoadData() {
        // Does nothing once a load has happened, unless refreshForce has set the flag again.
        if (isFirstLoad) {
            loadMainDataOrServiceData();
        }
    }

    /**
     * 载入
     */
    private void loadMainDataOrServiceData() {
        // Online: shows loading, requests with refresh source 7 and falls back to the valid cache
        // on any code other than "200". Offline: goes straight to the cache, which shows the
        // network-error view when it is empty.
        if (NetworkUtils.isConnectedToNetwork()) {
            showLoading();
            refreshDataFromServer(7)
                    .thenAccept(result -> {
                        String responseCode = PromiseUtils.getResult2(result, "-1");
                        Logger.info(TAG, "onCreateFragmentView,has cache refreshDataFromServer code:" + responseCode);
                        if (!StringUtils.equalsSafe(responseCode, "200")) {
                            WidgetContentCache cache = WidgetContentCache.getInstance(tabType);
                            WidgetContentRsp resContent = cache.getIfValid();
                            loadCache(resContent);
                        }
                    });
        } else {
            //执行一次缓存的解析操作
            WidgetContentCache cache = WidgetContentCache.getInstance(tabType);
            WidgetContentRsp resContent = cache.getIfValid();
            loadCache(resContent);
        }
    }

    private void showLoading() {
        // Child and oversea accounts keep their account view; for them showView would also ignore
        // flag 8.
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
            Logger.info(TAG, "showChildView is visible");
            return;
        }
        Logger.info(TAG, "showLoading(), view");
        showView(8);
    }

    private void refreshFragment() {
        // Re-applies the header rules first. Offline it shows only the network-error view; online
        // it runs retryData, which reloads with refresh source 7.
        initTabHeadInfo();
        if (!NetworkUtils.isConnectedToNetwork()) {
            showView(2);
        } else {
            retryData();
        }
    }

    /**
     * 设置文本提示
     *
     * @param contentList 文本集合
     */
    private void setSearchHintText(@NonNull List<WidgetContent> contentList) {
        // The first non-null widget with id 100 supplies its title as the hint, and a null title
        // is posted as is. With no such widget, the default hint string is used.
        String hint = ResUtils.getString(R.string.hw_hittext);
        for (WidgetContent widgetContent : contentList) {
            if (widgetContent != null && widgetContent.getId() == 100) {
                hint = widgetContent.getTitle();
                break;
            }
        }
        searchHintText.setValue(hint);
    }

    /**
     * True only for widget 3011 when at least one non-null fill content holds 15 or more
     * materials. Example: fill contents with 10 and 16 materials give true; 10 and 14 give false.
     */
    private boolean pubFeedsDataExist(int widgetId, WidgetContent widgetContent) {
        if (widgetId != 3011) {
            return false;
        }

        if (widgetContent == null) {
            Logger.debugObject(TAG, "pubFeedsDataExist content is null.");
            return false;
        }
        int fillSize = ArrayUtils.sizeOrZero(widgetContent.getFillContents());
        Logger.debugObject(TAG, "pubFeedsDataExist fillContentSize " + fillSize);

        if (ArrayUtils.isNullOrEmpty(widgetContent.getFillContents())) {
            return false;
        }

        for (FillContent fillContent : widgetContent.getFillContents()) {
            if (fillContent == null) {
                Logger.debugObject(TAG, "fillContent is null.");
                continue;
            }

            int size = ArrayUtils.sizeOrZero(fillContent.getMaterials());
            Logger.debugObject(TAG, "pubFeedsDataExist check size " + size);
            if (size >= 15) {
                return true;
            }
        }

        return false;
    }

    public Promise.Result<String> parseStaggeredRsp(Promise.Result<DistributeContentRsp> ppsStaggeredRsp, int index) {
        // Returns a code: "-1" for no response, the server code when it is not "200", "90004" when
        // there is no data, no fill contents or no materials, and "200" once a fill content has
        // materials. On "200" the page counter has been bumped and the cp cursors and ad slots are
        // stored.
        DistributeContentRsp distributeContentRsp = PromiseUtils.getResult2(ppsStaggeredRsp, null);
        if (distributeContentRsp == null) {
            Logger.info(TAG, "distributeContentRsp is null.");
            return new Promise.Result<>(0, "-1");
        }

        String code = distributeContentRsp.getCode();
        Logger.info(TAG, "distributeContentRsp code is " + code + " tabType: " + tabType);
        if (!"200".equals(code)) {
            return new Promise.Result<>(0, code);
        }
        Data data = distributeContentRsp.getData();

        if (data == null) {
            return new Promise.Result<>(0, "90004");
        }
        List<FillContent> fillContents = data.getFillContents();

        if (ArrayUtils.isNullOrEmpty(fillContents)) {
            Logger.debugObject(TAG, "fillContents is empty");
            return new Promise.Result<>(0, "90004");
        }

        List<Material> materials = null;
        // Every fill content with a non-empty cp list replaces the cursor list in place, so when
        // several carry one, the last one wins.
        for (FillContent fillContent : fillContents) {
            if (StringUtils.equalsSafe(LivesSpManager.getInstance().getRecPositionId(), fillContent.getPositionId())
                    && this instanceof AttentionSubTabViewModel) {
                Logger.debugObject(TAG, "getRecPosId is not empty");
                num.addAndGet(1);
            }
            List<DataSource> rspCpList = fillContent.getCpList();
            Logger.info(TAG, "rspCpList size " + ArrayUtils.sizeOrZero(rspCpList));
            Logger.debugObject(TAG, "rspCpList: " + rspCpList);
            if (!ArrayUtils.isNullOrEmpty(rspCpList)) {
                Optional.of(getCpList(index)).ifPresent(cpList -> {
                    cpList.clear();
                    cpList.addAll(rspCpList);
                });
            }
        }

        List<ComponentAdInfo> componentAdInfoList = null;

        //广告逻辑
        List<ComponentAds> componentAdsList = data.getComponentAds();
        // Only the first component-ads entry is used, both for the slot list and for the position
        // and component info ids given to ad materials.
        if (componentAdsList != null && !componentAdsList.isEmpty()) {
            ComponentAds componentAds = componentAdsList.get(0);
            componentAdInfoList = componentAds.getComponentAdInfos();
        }
        // Returns at the first fill content that has materials, so the counter goes up once per
        // response and later fill contents get no tab type or ad slots.
        for (FillContent fillContent : fillContents) {
            if (fillContent == null) {
                continue;
            }
            materials = fillContent.getMaterials();
            if (!ArrayUtils.isNullOrEmpty(materials)) {
                materials.get(0).setTabType(tabType);
                getRefreshNumber(index).incrementAndGet();
                Logger.debugObject(TAG, "incrementAndGet refreshNum to " + getRefreshNumber(index));
                if (componentAdInfoList != null && !componentAdInfoList.isEmpty()) {
                    // Each material gets its page and 1-based slot, for example "2-6" for i 5 on
                    // page 2. An ad with position 3 matches i 2, 12, 22 and so on, and only ads of
                    // type "0" with a slot id mark the material. The item id becomes itemId, page
                    // and i concatenated, for example "abc25".
                    for (int i = 0; i < materials.size(); i++) {
                        Material material = materials.get(i);
                        if (!TextUtils.isEmpty(material.getItemId())) {
                            material.setItemIdAndPosition(material.getItemId() + getRefreshNumber(index) + i);
                        }

                        material.setPpsPositionAndRefreshNum(getRefreshNumber(index) + "-" + (i + 1));
                        for (ComponentAdInfo componentAdInfo : componentAdInfoList) {
                            if (i % 10 == componentAdInfo.getPosition() - 1 && !TextUtils.isEmpty(componentAdInfo.getSlotId())) {
                                if ("0".equals(componentAdInfo.getType())) {
                                    material.setPpsAdid(componentAdInfo.getSlotId());
                                    material.setPositionId(componentAdsList.get(0).getPositionId());
                                    material.setComponentInfoId(componentAdsList.get(0).getComponentInfoId());
                                    break;
                                }
                            }
                        }
                    }
                    return new Promise.Result<>(0, "200");
                }
                return new Promise.Result<>(0, "200");
            }
        }

        Logger.debugObject(TAG, "materials is empty");
        return new Promise.Result<>(0, "90004");
    }

    /**
     * Hook run after a distribute response and before the widgets are shown; empty here.
     */
    public void afterDistributeLoadCompleted(WidgetContent content, String result) {}

    /**
     * 对三级结构header进行初始化
     *
     * @param widgetContent 数据
     */
    public void initChildTabContent(@NonNull WidgetContent widgetContent) {
    }

    public void initBackGround() {
        // Default page background; overrides can post a different drawable.
        backGround.setValue(ResUtils.getDrawable(R.color.emui_color_subbg));
    }

    /**
     * Builds the impression list for the distribute request from the position map, the refresh
     * source, the refresh number (parseInt), the cp cursors (null on a full refresh), the
     * data-source map and the component info id. Callers pass the result on without a null check.
     */
    public abstract @NonNull
    List<Imp> getImps(Map<String, Integer> globalMap,
                      int refreshFrom, int parseInt,
                      List<DataSource> incrementCpList,
                      Map<Integer, Integer> dataSourceMap, String componentInfoId);

    public String getComponentInfoId(int index) {
        // Base version ignores the index and returns the single field, which this class never
        // assigns.
        return componentInfoId;
    }

    public List<DataSource> getCpList(int index) {
        // Base version ignores the index; callers mutate the returned list in place, so it must be
        // the stored list, not a copy.
        return cpList;
    }

    public Integer getImpDataSource(int index) {
        // Base version ignores the index and returns the single data-source value.
        return impDataSource;
    }

    /**
     * 上报
     */
    private void biReport() {
        // Measures from construction to the first biReportEvent value and reports success only
        // when that value is "200". observeForever needs no lifecycle owner, so the observer
        // removes itself after the first value.
        final long startTime = System.currentTimeMillis();
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onChanged(String code) {
                long time = System.currentTimeMillis() - startTime;
                Logger.info(TAG, "biReport() onEvent: " + time + ",code:" + code);
                MaintenanceReport.reportHomepage(time, "200".equals(code), tabId);

                biReportEvent.removeObserver(this);
            }
        };
        biReportEvent.observeForever(observer);
    }

    /**
     * 主页刷新
     */
    public void retryData() {
        // Ignored for child and oversea accounts, and does nothing offline. For "FWH_SY", when
        // UIServiceBusMethod.handleFragmentNoNetworkClick returns true, nothing else is done here.
        // Otherwise it shows loading, reloads with refresh source 7 and runs showError on any code
        // other than "200".
        Logger.info(TAG, " get retryData tabType: " + tabType);
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
            Logger.info(TAG, "showChildView is visible");
            return;
        }
        if (NetworkUtils.isConnectedToNetwork()) {
            if ("FWH_SY".equals(tabType) && UIServiceBusMethod.handleFragmentNoNetworkClick()) {
                Logger.info(TAG, "retryData(), tab update");
            } else {
                Logger.info(TAG, "retryData(), start tabType: " + tabType);
                //展示loading动画
                showLoading();
                refreshDataFromServer(7)
                        .whenComplete(new ConsumerEx<String>() {
                            @Override
                            public void acceptMainThread(Promise.Result<String> result) {
                                String responseCode = PromiseUtils.getResult2(result, "-1");
                                if (!StringUtils.equalsSafe(responseCode, "200")) {
                                    showError();
                                }
                            }
                        });
            }
        } else {
            Logger.info(TAG, "retryData(), network error");
        }
    }

    /**
     * 分页用的刷新标志
     */
    public static class RefreshEvent {

        //加载更多状态
        public final SingleLiveEvent<Void> loadMoreEvent = new SingleLiveEvent<>();
        /**
         * refreshEvent fires after each pull-to-refresh completes; noMoreEvent when the feed
         * returns no content or the cap is passed; resetEvent when a full refresh restarts paging.
         */
        public final SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> noMoreEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> resetEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> getLoadMoreEvent() {
            return loadMoreEvent;
        }

        public SingleLiveEvent<Void> getRefreshEvent() {
            return refreshEvent;
        }

        public SingleLiveEvent<Void> getNoMoreEvent() {
            return noMoreEvent;
        }

        public SingleLiveEvent<Void> getResetEvent() {
            return resetEvent;
        }
    }

    /**
     * 展示页面状态
     */
    public interface ShowViewFlags {
    }

    /**
     * 页面动图展示状态
     */
    public interface ShowBannerFlags {
    }

    /**
     * Live-data fields for the tab header. The base view model only writes the main, search and
     * child header visibility and the message red dot; the remaining fields are exposed for other
     * code to set.
     */
    public static class HeadComponent {
        public final SafeMutableLiveData<Boolean> mainHeadVisible = new SafeMutableLiveData<>();
        //检索条是否显示
        public final SafeMutableLiveData<Boolean> searchVisible = new SafeMutableLiveData<>();
        public final SafeMutableLiveData<Boolean> childHeadVisible = new SafeMutableLiveData<>();
        //消息框新消息提示
        public final SafeMutableLiveData<Boolean> msgRedVisible = new SafeMutableLiveData<>();
        public final SafeMutableLiveData<String> childTitleText = new SafeMutableLiveData<>();
        public final SafeMutableLiveData<String> childSubText = new SafeMutableLiveData<>();

        public SafeMutableLiveData<String> getChildTitleText() {
            return childTitleText;
        }

        public SafeMutableLiveData<String> getChildSubText() {
            return childSubText;
        }

        public SafeMutableLiveData<Boolean> getChildHeadVisible() {
            return childHeadVisible;
        }

        public SafeMutableLiveData<Boolean> getMsgRedVisible() {
            return msgRedVisible;
        }

        public SafeMutableLiveData<Boolean> getSearchVisible() {
            return searchVisible;
        }

        public SafeMutableLiveData<Boolean> getMainHeadVisible() {
            return mainHeadVisible;
        }

        public final SafeMutableLiveData<String> text = new SafeMutableLiveData<>();

        public final SafeMutableLiveData<Boolean> backVisible = new SafeMutableLiveData<>();

        public final SafeMutableLiveData<Boolean> msgVisible = new SafeMutableLiveData<>();

        public final SafeMutableLiveData<Boolean> redDotVisible = new SafeMutableLiveData<>();

        public final SafeMutableLiveData<Boolean> hideChatEntry = new SafeMutableLiveData<>();

        public final SafeMutableLiveData<String> title = new SafeMutableLiveData<>();

        public final SafeMutableLiveData<Boolean> showSearch = new SafeMutableLiveData<>();

        public final SafeMutableLiveData<Boolean> showMore = new SafeMutableLiveData<>();

        public final SafeMutableLiveData<Boolean> showShare = new SafeMutableLiveData<>();

        public final SafeMutableLiveData<Boolean> showDivider = new SafeMutableLiveData<>();

        public SafeMutableLiveData<String> getText() {
            return text;
        }

        public SafeMutableLiveData<Boolean> getBackVisible() {
            return backVisible;
        }

        public SafeMutableLiveData<Boolean> getMsgVisible() {
            return msgVisible;
        }

        public SafeMutableLiveData<Boolean> getRedDotVisible() {
            return redDotVisible;
        }

        public SafeMutableLiveData<Boolean> getHideChatEntry() {
            return hideChatEntry;
        }

        public SafeMutableLiveData<String> getTitle() {
            return title;
        }

        public SafeMutableLiveData<Boolean> getShowSearch() {
            return showSearch;
        }

        public SafeMutableLiveData<Boolean> getShowMore() {
            return showMore;
        }

        public SafeMutableLiveData<Boolean> getShowShare() {
            return showShare;
        }

        public SafeMutableLiveData<Boolean> getShowDivider() {
            return showDivider;
        }
    }

    /**
     * Navigation requests posted by the click handlers, one channel per destination; whoever
     * observes a channel starts the screen. Channels without a payload are SingleLiveEvent or
     * FastActionLiveEvent calls, while the Fn, WidgetFn and WidgetData channels carry the clicked
     * target.
     */
    public static class StartActivityEvent {

        public final SingleLiveEvent<Void> msgClickEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> searchClickEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> networkSettingEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> accountEvent = new SingleLiveEvent<>();

        public final FastActionLiveEvent<Fn> openFnEvent = new FastActionLiveEvent<>();
        public final FastActionLiveEvent<Fn> shoppingFnEvent = new FastActionLiveEvent<>();
        //信息流事件
        public final FastActionLiveEvent<WidgetFn> widgetFnEvent = new FastActionLiveEvent<>();
        public final FastActionLiveEvent<Fn> neighFnEvent = new FastActionLiveEvent<>();
        public final FastActionLiveEvent<Void> signEvent = new FastActionLiveEvent<>();
        public final FastActionLiveEvent<WidgetData> newActivityEvent = new FastActionLiveEvent<>();
        public final FastActionLiveEvent<WidgetData> widgetDataEvent = new FastActionLiveEvent<>();

        public FastActionLiveEvent<WidgetData> getNewActivityEvent() {
            return newActivityEvent;
        }

        public FastActionLiveEvent<WidgetData> getWidgetDataEvent() {
            return widgetDataEvent;
        }

        public FastActionLiveEvent<Fn> getOpenFnEvent() {
            return openFnEvent;
        }

        public SingleLiveEvent<Void> getSearchClickEvent() {
            return searchClickEvent;
        }

        public SingleLiveEvent<Void> getAccountEvent() {
            return accountEvent;
        }

        public SingleLiveEvent<Void> getMsgClickEvent() {
            return msgClickEvent;
        }

        public FastActionLiveEvent<Fn> getNeighFnEvent() {
            return neighFnEvent;
        }

        public SingleLiveEvent<Void> getNetworkSettingEvent() {
            return networkSettingEvent;
        }

        public FastActionLiveEvent<WidgetFn> getWidgetFnEvent() {
            return widgetFnEvent;
        }

        public FastActionLiveEvent<Fn> getShoppingFnEvent() {
            return shoppingFnEvent;
        }

        public FastActionLiveEvent<Void> getSignEvent() {
            return signEvent;
        }
    }
}
