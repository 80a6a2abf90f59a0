/*
 * Backs the home tab fragment by building its list of sub-tabs and driving a shared CommonState
 * that the view uses for loading, no-network, empty or account-restricted screens. Sub-tabs come
 * either from JSON passed to the constructor or from the base content response, filtered to
 * children of this model's tab id. The constructor ties most dispatcher handlers to the
 * fragment-view lifecycle: it registers them on view creation and unregisters them on view
 * destruction. The network handler is the exception and is registered at once. Account events
 * rebuild the header from the active config cache, then either show child or oversea account text
 * or refetch with the cache bypassed.
 */
package com.huawei.lives.viewmodel;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.controller.search.CityUitls;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.cache.BaseContentCache;
import com.huawei.live.core.cache.CacheExecutor;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.message.ActiveConfig;
import com.huawei.live.core.http.message.BaseContentRsp;
import com.huawei.live.core.http.model.TabInfo;
import com.huawei.live.core.http.model.distribute.DataSource;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.UpgradeHelper;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.HmsSignInTask;
import com.huawei.lives.R;
import com.huawei.lives.cache.WordRecommendCache;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.sign.SignAndPrizeUtils;
import com.huawei.lives.ui.model.SubTab;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.lives.viewmodel.component.CommonState;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * MainTab的ViewModel类
 *
 */
public class MainTabFragmentViewModel extends AbsParentTabViewModel {
    private static final String TAG = "MainTabFragmentViewModel";

    /**
     * 头部组建公共数据
     */
    public final SafeMutableLiveData<String> cityIdText = new SafeMutableLiveData<>();
    /**
     * Static, so one flag is shared by every instance; this class only exposes it through the
     * static accessors and never reads it itself.
     */
    private static boolean waitToForceRefresh = false;
    /**
     * 状态信息，异常，多cp合并
     */
    private final CommonState state = new CommonState();
    /**
     * LiveData the fragment binds to for sub-tabs, city and account-restricted text.
     */
    private final LiveHolder holder = new LiveHolder();
    private final ClickHolder clickHolder = new ClickHolder();
    /**
     * A sign click fires the refresh event of the inherited start-activity events.
     */
    private final LiveEvent onSignClickEvent =
            new LiveEvent<>(() -> getStartActivityEvent().getRefreshEvent().call());
    private final SingleLiveEvent<Void> accountChange = new SingleLiveEvent<>();
    /**
     * Reset to 0 on every account event in handleAccountChange.
     */
    public AtomicInteger num = new AtomicInteger(0);
    /**
     * Search clicks fire the inherited login event.
     */
    private final LiveEvent onSearchClickEvent = new LiveEvent<>(() -> {
        Logger.info(TAG, "onSearchClickEvent ");
        startActivityEvent.getLoginEvent().call();
    });
    public SafeMutableLiveData<Drawable> immerBackGround = new SafeMutableLiveData<>();
    public SafeMutableLiveData<Boolean> backGroundVisibility = new SafeMutableLiveData<>();

    /**
     * combineAll runs before initData, which may already push loading or no-network state through
     * requestData. Handler setup follows, so the view-creation callbacks exist before any view is
     * created.
     */
    public MainTabFragmentViewModel(final String tabId, final String tabName, final String data) {
        super(tabId, tabName);
        getState().combineAll();
        initData(data);
        setupSelectedCity();
        registerMainTabEvent();
        registerAccountChange();
        registerAdapterStatusChange();
    }

    /**
     * Data is a JSON array of tab models. A non-empty parse becomes the sub-tab list directly. An
     * empty or absent list falls back to requestData(false), which may be answered from cache. For
     * normal accounts, view creation later runs requestData(true) anyway.
     */
    private void initData(String data) {
        Logger.debugObject(TAG, data);
        List<MainViewModel.TabModel> tabModels = JSONUtils.parseArray(data, MainViewModel.TabModel.class);
        if (!ArrayUtils.isNullOrEmpty(tabModels)) {
            Logger.debugObject(TAG, "initData: data is valid size: " + ArrayUtils.sizeOrZero(tabModels));
            List<SubTab> subTabList = new ArrayList<>();
            for (MainViewModel.TabModel tabModel : tabModels) {
                subTabList.add(SubTab.convert(tabModel));
            }
            getHolder().getSubTabs().setValue(subTabList);
        } else {
            Logger.debugObject(TAG, "initData: request data");
            requestData(false);
        }
    }

    /**
     * Visibility follows a non-zero display flag in the sign icon policy. The image is the
     * after-click one only when signSuc is true. Child or oversea accounts then override all three
     * header flags to hidden, so these checks must stay after the policy-based sets.
     */
    private void initSignIcon() {
        Logger.debugObject(TAG, "initSignIcon.");
        ActiveConfig.Other.SignIconPolicy signIconPolicy = ActiveConfigCache.getInstance().getSignIconPolicy();
        getMHeadComponent().getSignIconVisibility().setValue(signIconPolicy.getDisplay() != 0);
        if (signSuc()) {
            getMHeadComponent().getSignIconUrl().setValue(signIconPolicy.afterClickImgUrl);
        } else {
            getMHeadComponent().getSignIconUrl().setValue(signIconPolicy.getImg());
        }
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
            Logger.info(TAG, "childUser: ");
            getMHeadComponent().getSignIconVisibility().setValue(false);
            getMHeadComponent().getScanVisibility().setValue(false);
            getMHeadComponent().getHeadVisibility().setValue(false);
        }
    }

    /**
     * Events 15, 12 and 16 go to handleAccountChange while a view exists. On each view creation,
     * restricted accounts get account content and an accountChange signal with no request. Other
     * accounts get a cache-bypassing request, so a fresh view always refetches.
     */
    private void registerAccountChange() {
        Dispatcher.Handler handler = this::handleAccountChange;
        onCreateFragmentView(() -> {
            Dispatcher.getInstance().registerHandler(handler, 15, 12, 16);
            if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
                setAccountContent();
                getState().showAccountContent();
                accountChange.call();
            } else {
                Logger.debugObject(TAG, "registerAccountChange requestData");
                requestData(true);
            }
        });
        onDestroyFragmentView(() -> {
            Dispatcher.getInstance().unregisterHandler(handler, 15, 12, 16);
        });
        onResume(() -> ReportEventUtil.reportMemberCenterEvent(null, true));
    }

    /**
     * Only event 47 re-runs initSignIcon; event 64 is registered but only logged.
     */
    private void registerAdapterStatusChange() {
        Dispatcher.Handler handler = (event, eventData) -> {
            Logger.info(TAG, "registerWealStatusChange: event: " + event);
            if (event == 47) {
                initSignIcon();
            }
        };
        onCreateFragmentView(() -> Dispatcher.getInstance().registerHandler(handler, 47, 64));
        onDestroyFragmentView(() -> Dispatcher.getInstance().unregisterHandler(handler, 47, 64));
    }

    /**
     * The word prefetch is queued on the cache executor immediately, not tied to any view.
     */
    private void registerMainTabEvent() {
        Logger.info(TAG, "registerMainTabEvent.");

        CacheExecutor.getInstance().submit(() -> WordRecommendCache.MAIN_PAGE.getWords(true));

        // 注册网络监听事件
        Dispatcher.Handler handler = new Dispatcher.Handler() {
            @Override
            public void handleEvent(int eventCode, Object eventData) {

                // 网络有变化时请求数据
                if (WordRecommendCache.MAIN_PAGE.needReqDataForNetworkChange()) {
                    CacheExecutor.getInstance().submit(() -> loadWords());
                }

                // 得到网络信息，不需要再监听
                Dispatcher.getInstance().unregisterHandler(this, 2);
            }

            public void loadWords() {
                WordRecommendCache.MAIN_PAGE.getWords(true);
            }
        };

        // Registered at construction, yet removed on view destruction, so it is not re-registered
        // when a later view is created.
        Dispatcher.getInstance().registerHandler(handler, 2);
        onDestroyFragmentView(() -> Dispatcher.getInstance().unregisterHandler(handler, 2));
    }

    /**
     * Without a network it shows no-network and returns before any request. Otherwise it shows
     * loading and settles into either empty state or a new sub-tab list.
     */
    private void requestData(boolean forceRefresh) {
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.debugObject(TAG, "requestData: no network");
            getState().showNoNetwork();
            return;
        }
        getState().showLoading();
        // forceRefresh true bypasses the cache; false lets BaseContentCache answer from what it
        // holds.
        Promise<BaseContentRsp> promise =
                forceRefresh ? BaseContentCache.getInstance().loadWithoutCache() : BaseContentCache.getInstance().getAsync();
        promise.thenAccept((Consumer<Promise.Result<BaseContentRsp>>) result -> {
            if (!PromiseUtils.isResultSuccess(result)) {
                Logger.debugObject(TAG, "accept: rsp is invalid");
                getState().showEmpty();
                return;
            }

            List<TabInfo> tabInfos = result.getResult().getTabInfos();
            // The tab id is replaced by that of the FWH_SY tab only on forced refresh or after an
            // app upgrade; if several match, the last wins. This runs before the empty check so
            // the parent filter below uses the new id.
            if (tabInfos != null && (forceRefresh || UpgradeHelper.getInstance().getUpgradeInfo().isUpgraded())) {
                for (TabInfo tabInfo : tabInfos) {
                    if(tabInfo != null && "FWH_SY".equals(tabInfo.getTabType())) {
                        setTabId(tabInfo.getTabId());
                    }
                }
            }

            if (ArrayUtils.isNullOrEmpty(tabInfos)) {
                Logger.debugObject(TAG, "accept: rsp is invalid");
                getState().showEmpty();
                return;
            }

            tabInfos = MainViewModel.replayTabNameInfos(tabInfos);
            Logger.debugObject(TAG, "enter parent tabId " + getTabId());
            List<SubTab> subTabs = new ArrayList<>();
            for (TabInfo tabInfo : tabInfos) {
                // 过滤个别 tab
                if (tabInfo == null || "FWH_SUB_SS".equals(tabInfo.getTabType())) {
                    continue;
                }
                // 过滤未生效的 tab
                if (!tabInfo.isValid()) {
                    continue;
                }
                // Only tabs whose parent id equals this model's tab id are kept. For example,
                // after the id is set to T, tabs with parent T stay and all others are dropped.
                if (StringUtils.equalsSafe(tabInfo.getParentTabId(), getTabId())) {
                    SubTab subTab = SubTab.convert(tabInfo);
                    subTabs.add(subTab);
                }
            }
            // A response whose tabs are all filtered out is treated the same as an empty response.
            if (ArrayUtils.isNullOrEmpty(subTabs)) {
                Logger.info(TAG, "requestData: there is no more sub tab");
                getState().showEmpty();
                return;
            }
            Logger.debugObject(TAG, "subTabs size " + ArrayUtils.sizeOrZero(subTabs));
            holder.getSubTabs().setValue(subTabs);
        });
    }

    /**
     * 注册监听已选城市
     */
    private void setupSelectedCity() {
        // Event 19 carries the selected city as a String. Empty values and values equal to the
        // current text are ignored, so observers are not re-notified for the same city.
        Dispatcher.Handler handler = (event, eventData) -> {
            Logger.info(TAG, "setSelectedCityId handleEvent" + event);
            String selectedCityId = ClassCastUtils.cast(eventData, String.class);
            Logger.debugObject(TAG, "selectedCityId : " + selectedCityId);
            if (!StringUtils.isEmpty(selectedCityId) && !StringUtils.equalsSafe(selectedCityId, cityIdText.getValue())) {
                Logger.info(TAG, "setSelectedCity, mCityTextView setText about locName");
                cityIdText.setValue(selectedCityId);
            }
        };
        onCreateFragmentView(() -> {
            Logger.debugObject("hilive-location-MainTabFragmentViewModel", "main tab creaete view");
            // Takes the text before the first '-' of the stored city info, or the whole string
            // when it has no '-'. For "A-B" the text becomes "A".
            String currentCity = ArrayUtils.getArrayOrDefault(CityUitls.getSelectedCityInfo().split("-"), 0, "");
            cityIdText.setValue(currentCity);
            Dispatcher.getInstance().registerHandler(handler, 19);
        });
        onDestroyFragmentView(() -> Dispatcher.getInstance().unregisterHandler(handler, 19));
    }

    /**
     * Header state is rebuilt first, so account-based hiding applies even when the network is
     * down.
     */
    private void refreshFragment() {
        initTabHeadInfo();
        if (!NetworkUtils.isConnectedToNetwork()) {
            getState().showNoNetwork();
        } else {
            onRetryRequestData();
        }
    }

    /**
     * True only when the app is logged in and the calendar alert check fails for the current time.
     */
    private boolean signSuc() {
        boolean signSuc = SignAndPrizeUtils.checkCalendarAlertTime(System.currentTimeMillis());
        Logger.info(TAG, " canShow " + signSuc);
        return HmsManager.isAppLogin() && !signSuc;
    }

    @Override
    public void initTabHeadInfo() {
        ActiveConfig.Other.TabHeadInfo tabHeadInfo = ActiveConfigCache.getInstance().getTabHeadInfo("FWH_SY");
        getMHeadComponent().getHeadVisibility().setValue(true);
        getMHeadComponent().getScanVisibility().setValue(tabHeadInfo != null && tabHeadInfo.getScanEntryVisibility() != 0);
        initSignIcon();
        Logger.debugObject(TAG, "initTabHeadInfo+ MainTabFragmentViewModel");
    }

    /**
     * Every event resets num and fires accountChange before any early return. An auto-retry
     * payload stops there. Event 16 always refreshes. Otherwise restricted accounts get the header
     * hidden and account content, and event 12 refreshes normal accounts. Event 15 for a normal
     * account does nothing further.
     */
    public void handleAccountChange(int event, Object eventData) {
        boolean isChildUser = UserInfoManager.isChildAccount();
        boolean isOversea = UserInfoManager.isOverseaAccount();
        Logger.debugObject(TAG, "handleAccountChange isChildUser:" + isChildUser + " isOverseaUser:" + isOversea);
        if (isChildUser || isOversea) {
            setAccountContent();
            getState().showAccountContent();
        }
        Logger.info(TAG, "handleAccountChange event: " + event);
        num.set(0);
        accountChange.call();
        HmsSignInTask.HmsSignTaskArgs hmsSignTaskArgs = ClassCastUtils.cast(eventData, HmsSignInTask.HmsSignTaskArgs.class);
        if (hmsSignTaskArgs != null && hmsSignTaskArgs.isAutoRetry()) {
            Logger.info(TAG, "handleEvent: event from first enter");
            return;
        }
        if (event == 16) {
            refreshFragment();
            return;
        }
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
            setAccountContent();
            getMHeadComponent().getSignIconVisibility().setValue(false);
            getMHeadComponent().getHeadVisibility().setValue(false);
            getMHeadComponent().getScanVisibility().setValue(false);
            getState().showAccountContent();
        } else if (12 == event) {
            refreshFragment();
        }

    }

    /**
     * Retries always bypass the cache.
     */
    public void onRetryRequestData() {
        Logger.debugObject(TAG, "onRetryRequestData");
        requestData(true);
    }

    /**
     * Child accounts take precedence; any other account gets the oversea text. Every caller here
     * checks for a child or oversea account first.
     */
    public void setAccountContent() {
        if (UserInfoManager.isChildAccount()) {
            getHolder().getContent().setValue(ResUtils.getString(R.string.child_account_content));
            getHolder().getButtonText().setValue(ResUtils.getString(R.string.tab_order_list_go_login));
        } else {
            getHolder().getContent().setValue(ResUtils.getString(R.string.tab_oversea_content_new));
            getHolder().getButtonText().setValue(ResUtils.getString(R.string.tab_oversea_account));
        }
    }

    public static boolean isWaitToForceRefresh() {
        return waitToForceRefresh;
    }

    public static void setWaitToForceRefresh(boolean waitToForceRefresh) {
        MainTabFragmentViewModel.waitToForceRefresh = waitToForceRefresh;
    }

    public SingleLiveEvent<Void> getAccountChange() {
        return accountChange;
    }

    public ClickHolder getClickHolder() {
        return clickHolder;
    }

    public LiveHolder getHolder() {
        return holder;
    }

    public SafeMutableLiveData<Drawable> getImmerBackGround() {
        return immerBackGround;
    }

    public LiveEvent getOnSearchClickEvent() {
        return onSearchClickEvent;
    }

    public LiveEvent getOnSignClickEvent() {
        return onSignClickEvent;
    }

    public CommonState getState() {
        return state;
    }

    /**
     * Plain mutable holder with public fields; counter is an independent atomic value, separate
     * from count.
     */
    public static class ChildTab {
        public final AtomicInteger counter = new AtomicInteger(0);
        public final List<DataSource> dataSources = new ArrayList<>();
        public String name;
        public int count = 0;
        public String subtitle = "";
        public String tabId;
        public int index;

        public int getCount() {
            return this.count;
        }

        public List<DataSource> getDataSources() {
            return this.dataSources;
        }

        public int getIndex() {
            return this.index;
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        public String getTabId() {
            return this.tabId;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTabId(String tabId) {
            this.tabId = tabId;
        }

        public AtomicInteger getCounter() {
            return counter;
        }
    }

    /**
     * cityName is derived from cityInfo by Transformations.map, so it updates whenever cityInfo
     * changes while observed. content and buttonText are filled by setAccountContent.
     */
    public static class LiveHolder {
        public SafeMutableLiveData<CategoryTabFragmentViewModel.City> cityInfo = new SafeMutableLiveData<>();
        public LiveData<String> cityName = Transformations.map(cityInfo, CategoryTabFragmentViewModel.City::getCityName);
        public SafeMutableLiveData<List<SubTab>> subTabs = new SafeMutableLiveData<>();

        public SafeMutableLiveData<String> content = new SafeMutableLiveData<>();

        public SafeMutableLiveData<String> buttonText = new SafeMutableLiveData<>();

        public SafeMutableLiveData<String> getButtonText() {
            return buttonText;
        }

        public SafeMutableLiveData<String> getContent() {
            return content;
        }

        public SafeMutableLiveData<List<SubTab>> getSubTabs() {
            return subTabs;
        }

    }

    /**
     * Inner, not static, so retryEvent can call the outer onRetryRequestData. Each trigger
     * forwards to a SingleLiveEvent so one click reaches the observer once.
     */
    public class ClickHolder extends StartActivityEvent {
        public LiveEvent retryEvent = new LiveEvent(MainTabFragmentViewModel.this::onRetryRequestData);
        public SingleLiveEvent<Void> refreshEvent2 = new SingleLiveEvent<>();
        public LiveEvent refreshTrigger = new LiveEvent<>(this::fireRefresh);
        public SingleLiveEvent<Void> loginEvent2 = new SingleLiveEvent<>();
        public LiveEvent loginTrigger = new LiveEvent<>(this::fireLogin);

        public SingleLiveEvent<Void> signEvent = new SingleLiveEvent<>();
        public LiveEvent signTrigger = new LiveEvent<>(this::fireSign);

        /**
         * Calls StartActivityUtils.loginAccount directly instead of going through a
         * SingleLiveEvent.
         */
        public LiveEvent startEvent = new LiveEvent<>(StartActivityUtils::loginAccount);

        private void fireLogin() {
            loginEvent2.call();
        }

        private void fireRefresh() {
            refreshEvent2.call();
        }

        private void fireSign() {
            signEvent.call();
        }

        public LiveEvent getStartEvent() {
            return startEvent;
        }

        public LiveEvent getRetryEvent() {
            return retryEvent;
        }

    }

    /**
     * Overrides the parent hook with no work, so this model sets neither background field itself.
     */
    @Override
    public void initBackGround() {}
}
