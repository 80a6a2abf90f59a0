/*
 * Backs a category tab page: it fills a sub-tab list either from the JSON passed in or from the
 * base-content cache, tracks the selected city, prefetches recommended words and sets which head
 * entries show. Results go into LiveHolder fields and page status into CommonState, while
 * ClickHolder turns view clicks into signals or reload requests. Dispatcher handlers are
 * registered when a fragment view is created and removed when it is destroyed, so events reach
 * this model only while a view exists.
 */
package com.huawei.lives.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.huawei.lifeservice.basefunction.controller.search.CityEntity;
import com.huawei.lifeservice.basefunction.controller.search.CityUitls;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.cache.BaseContentCache;
import com.huawei.live.core.cache.CacheExecutor;
import com.huawei.live.core.http.message.ActiveConfig;
import com.huawei.live.core.http.message.BaseContentRsp;
import com.huawei.live.core.http.model.TabInfo;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.UpgradeHelper;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.lives.R;
import com.huawei.lives.cache.WordRecommendCache;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.event.SingleLiveEvent;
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
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryTabFragmentViewModel extends AbsParentTabViewModel {
    private static final String TAG = "CategoryTabFragmentViewModel";

    /**
     * Page status such as loading, network error, error or account content, which the view
     * observes; it is combined in the constructor before any request can change it.
     */
    private final CommonState state = new CommonState();

    private final LiveHolder holder = new LiveHolder();

    private final ClickHolder clickHolder = new ClickHolder();

    private String pageName;

    /**
     * Order matters: state is combined first because initData may call requestData at once, which
     * sets loading or error state; the city and word setup only queue callbacks that run when the
     * fragment view is created.
     */
    public CategoryTabFragmentViewModel(String tabId, String tabName, String subTabs, String pageName) {
        super(tabId, tabName);
        state.combineAll();
        this.pageName = pageName;
        initData(subTabs);
        setupSelectedCity();
        initRecommendWord();
    }

    /**
     * Uses the sub-tabs passed in as JSON when they parse to a non-empty list, which avoids a
     * request; a null or empty result falls back to a cache-first load (isQueryAll false).
     */
    private void initData(String subTabs) {
        List<SubTab> list = JSONUtils.parseArray(subTabs, SubTab.class);
        if (!ArrayUtils.isNullOrEmpty(list)) {
            Logger.debug(TAG, "initData: data is valid");
            getHolder().getSubTabListData().setValue(list);
        } else {
            Logger.debug(TAG, "initData: request data");
            requestData(false);
        }
    }

    public static class LiveHolder {
        // 当前选择的城市
        public SafeMutableLiveData<City> cityLiveData = new SafeMutableLiveData<>();

        /**
         * Derived from cityLiveData: each City set there emits its name here, so this field needs
         * no setter of its own.
         */
        public LiveData<String> cityNameLiveData = Transformations.map(cityLiveData, City::getCityName);

        public SafeMutableLiveData<List<SubTab>> subTabListData = new SafeMutableLiveData<>();

        public SafeMutableLiveData<String> contentTextData = new SafeMutableLiveData<>();

        public SafeMutableLiveData<String> buttonTextData = new SafeMutableLiveData<>();

        public SafeMutableLiveData<String> getButtonTextData() {
            return buttonTextData;
        }

        public SafeMutableLiveData<String> getContentTextData() {
            return contentTextData;
        }

        public SafeMutableLiveData<City> getCityLiveData() {
            return cityLiveData;
        }

        public SafeMutableLiveData<List<SubTab>> getSubTabListData() {
            return subTabListData;
        }
    }

    public static class City {
        public final String cityId;

        public final String cityName;

        public City(String id, String name) {
            this.cityId = id;
            this.cityName = name;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        /**
         * The constructor accepts any values, so callers check this before publishing; a city
         * counts as valid only when both id and name are non-empty.
         */
        public boolean isValid() {
            return !StringUtils.isEmpty(cityId) && !StringUtils.isEmpty(cityName);
        }

        @Override
        public String toString() {
            return "CategoryTabFragmentViewModel.City(id=" + this.getCityId() + ", name=" + this.getCityName() + ")";
        }
    }

    /**
     * Inner, non-static class so retryEvent can call the enclosing view model's
     * onRetryRequestData. The refresh, reload and empty clicks do no work here: each fires its
     * SingleLiveEvent signal, which the observing view reacts to.
     */
    public class ClickHolder extends AbsParentTabViewModel.StartActivityEvent {
        public LiveEvent retryEvent = new LiveEvent(CategoryTabFragmentViewModel.this::onRetryRequestData);

        public SingleLiveEvent<Void> refreshSignal = new SingleLiveEvent<>();

        public LiveEvent refreshClick = new LiveEvent(this::fireRefresh);

        public SingleLiveEvent<Void> reloadSignal = new SingleLiveEvent<>();

        public LiveEvent reloadClick = new LiveEvent(this::fireReload);

        public SingleLiveEvent<Void> emptySignal = new SingleLiveEvent<>();

        public LiveEvent emptyClick = new LiveEvent(this::fireEmpty);

        /**
         * Starts account login through StartActivityUtils without touching this model's state.
         */
        public LiveEvent networkClick = new LiveEvent(StartActivityUtils::loginAccount);

        private void fireRefresh() {
            refreshSignal.call();
        }

        private void fireReload() {
            reloadSignal.call();
        }

        private void fireEmpty() {
            emptySignal.call();
        }

        public SingleLiveEvent<Void> getRefreshSignal() {
            return this.refreshSignal;
        }

        public LiveEvent getRefreshClick() {
            return this.refreshClick;
        }

        public LiveEvent getNetworkClick() {
            return this.networkClick;
        }

        public LiveEvent getRetryEvent() {
            return this.retryEvent;
        }

        public SingleLiveEvent<Void> getReloadSignal() {
            return reloadSignal;
        }

        public LiveEvent getReloadClick() {
            return reloadClick;
        }

        public SingleLiveEvent<Void> getEmptySignal() {
            return emptySignal;
        }

        public LiveEvent getEmptyClick() {
            return emptyClick;
        }
    }

    /**
     * Retry forces a full reload that bypasses the cache (isQueryAll true).
     */
    public void onRetryRequestData() {
        requestData(true);
    }

    /**
     * Loads base content and publishes the sub-tabs whose parent id matches this tab. isQueryAll
     * picks loadWithoutCache over the cache-first getAsync and also lets the tab id be rewritten
     * from the response without an upgrade.
     */
    private void requestData(boolean isQueryAll) {
        // Gives up only when offline and nothing is cached; offline with a cached response still
        // proceeds, so getAsync can serve it.
        if (!NetworkUtils.isConnectedToNetwork() && BaseContentCache.getInstance().getCachedData2() == null) {
            Logger.debug(TAG, "requestData: no network");
            getState().showNetworkError();
            return;
        }

        getState().showLoading();

        Promise action = isQueryAll ? BaseContentCache.getInstance().loadWithoutCache() : BaseContentCache.getInstance().getAsync();
        action.thenAccept((Consumer<Promise.Result>) rsp -> {
            // A failed result ends in the error state, and the current sub-tab list stays as it
            // was.
            if (!PromiseUtils.isResultSuccess(rsp)) {
                Logger.error(TAG, "accept: rsp is invalid");
                getState().showError();
                return;
            }
            List<TabInfo> subTabInfos = ((BaseContentRsp) rsp.getResult()).getTabInfos();

            // The tab id is replaced by that of any FWH_FL entry before filtering, so the filter
            // below uses the new id; if several entries match, the last one wins. Without
            // isQueryAll or an upgrade the constructor's tab id is kept.
            if (subTabInfos != null && (isQueryAll || UpgradeHelper.getInstance().getUpgradeInfo().isUpgraded())) {
                for (TabInfo info : subTabInfos) {
                    if (info != null && "FWH_FL".equals(info.getTabType())) {
                        setTabId(info.getTabId());
                    }
                }
            }

            // Checked after the tab id step, which already tolerates null; an empty list is
            // treated like a failed response.
            if (ArrayUtils.isNullOrEmpty(subTabInfos)) {
                Logger.error(TAG, "accept: rsp is invalid");
                getState().showError();
                return;
            }

            // The full received list is handed on before filtering, including tabs that do not
            // belong to this page.
            MainViewModel.replayTabNameInfos(subTabInfos);

            Logger.debug(TAG, "enter parent tabId " + getTabId());
            List<SubTab> subTabs = new ArrayList<>();

            for (TabInfo subTab : subTabInfos) {
                // Keeps non-null, valid entries whose parent id equals the current tab id; e.g.
                // with tab id P, entries with parent ids P, Q, P give two sub-tabs in response
                // order.
                if (subTab == null || !subTab.isValid() || !StringUtils.equalsSafe(subTab.getParentTabId(), this.getTabId())) {
                    continue;
                }
                subTabs.add(SubTab.convert(subTab));
            }

            // Having no matching child is shown as an error rather than as an empty page.
            if (ArrayUtils.isNullOrEmpty(subTabs)) {
                Logger.info(TAG, "requestData: there is no more sub tab");
                getState().showError();
                return;
            } else {
                Logger.debug(TAG, "subTabs size " + ArrayUtils.sizeOrZero(subTabs));
            }

            // Only a non-empty list reaches the holder, replacing any earlier one.
            holder.getSubTabListData().setValue(subTabs);
        });
    }

    /**
     * 设置选择城市
     */
    private void setupSelectedCity() {
        // Handler for event 19, whose payload is read as a city id; an empty id or the id already
        // shown is ignored, so repeated events do no lookup.
        Dispatcher.Handler cityChangedHandler = (message, data) -> {
            String cityId = ClassCastUtils.cast(data, String.class);
            City oldCity = holder.cityLiveData.getValue();
            if (StringUtils.isEmpty(cityId) || (oldCity != null && StringUtils.equalsSafe(cityId, oldCity.getCityId()))) {
                Logger.debug(TAG, "setupSelectedCity: no need reset selected city");
                return;
            }
            // The name lookup runs through Promise.submit, and the city is published only when a
            // non-empty display name comes back, so an id whose name resolves empty leaves the
            // current city in place.
            Promise.submit(() -> {
                return Optional.of(CityEntity.findById(cityId)).map(CityEntity::getDisplayName).orElse("");
            }).thenAccept(res -> {
                String name = PromiseUtils.getResult2(res, "");
                if (StringUtils.isNotEmpty(name)) {
                    Logger.debug(TAG, "setupSelectedCity: selectedCity: " + name);
                    holder.cityLiveData.setValue(new City(cityId, name));
                }
            });
        };
        // On each fragment view creation the stored selection is published first and the handler
        // registered after, so later events compare against it.
        onCreateFragmentView(() -> {
            Logger.debug(TAG, "setupSelectedCity: ");
            // fetch selected city when lazy init
            String selectedCity = CityUitls.getSelectedCityInfo();
            // Splits on '-' and takes part 0 as id and part 1 as name, defaulting to empty; e.g.
            // "a-b" gives City(a, b), while "a" gives an empty name and isValid rejects it.
            City city = new City(ArrayUtils.getArrayOrDefault(StringUtils.split(selectedCity, "-"), 0, ""), ArrayUtils.getArrayOrDefault(StringUtils.split(selectedCity, "-"), 1, ""));
            if (city.isValid()) {
                Logger.debug(TAG, "setupSelectedCity: city: " + city.toString());
                holder.cityLiveData.setValue(city);
            }
            // lazy init registerHandler for city-changed event
            Dispatcher.getInstance().registerHandler(cityChangedHandler, 19);
        });
        // Pairs with the registration above, so the handler is registered only while a fragment
        // view exists.
        onDestroyFragmentView(() -> {
            Dispatcher.getInstance().unregisterHandler(cityChangedHandler, 19);
        });
    }

    public ClickHolder getClickHolder() {
        return this.clickHolder;
    }

    public LiveHolder getHolder() {
        return this.holder;
    }

    public CommonState getState() {
        return this.state;
    }

    /**
     * Reloads through the cache-first path after a configuration change.
     */
    public void configurationChangedLoadData() {
        requestData(false);
    }

    /**
     * Prefetches category recommended words on the cache executor at construction, then fetches
     * again on the first event 2 after a view is created, but only if the cache reports it needs
     * data.
     */
    private void initRecommendWord() {
        Logger.info(TAG, "initRecommendWord.");
        CacheExecutor.getInstance().submit(() -> {
            WordRecommendCache.CATEGORY_TYPE.getWords(true);
        });
        Dispatcher.Handler networkChangeHandler = new Dispatcher.Handler() {
            @Override
            public void handleEvent(int event, Object object) {
                if (WordRecommendCache.CATEGORY_TYPE.needReqDataForNetworkChange()) {
                    CacheExecutor.getInstance().submit(() -> {
                        WordRecommendCache.CATEGORY_TYPE.getWords(true);
                    });
                }
                // only the first network change is handled
                Dispatcher.getInstance().unregisterHandler(this, 2);
            }
        };
        // Registered on each view creation, so after the handler removes itself a new view arms it
        // again; the destroy step covers views closed before any event arrives.
        onCreateFragmentView(() -> {
            Dispatcher.getInstance().registerHandler(networkChangeHandler, 2);
        });
        onDestroyFragmentView(() -> {
            Dispatcher.getInstance().unregisterHandler(networkChangeHandler, 2);
        });
    }

    /**
     * Child and overseas accounts get a fixed message page instead of content; any other account
     * triggers a full reload without cache.
     */
    @Override
    public void handleAccountChange() {
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
            setAccountContent();
            getState().showAccountContent();
        } else {
            requestData(true);
        }
    }

    @Override
    public void initTabHeadInfo() {
        Logger.debug(TAG, "CategoryTabFragmentViewModel: initTabHeadInfo");
        ActiveConfig.Other.TabHeadInfo tabHeadInfo = ActiveConfigCache.getInstance()
            .getTabHeadInfo("FWH_FL");
        // Scan and chat list entries are both shown only when head info exists and its visibility
        // value is non-zero. A null head info hides both; the search entry shows unless its flag is
        // zero.
        getMHeadComponent().getScanVisibility().setValue(tabHeadInfo == null || tabHeadInfo.getScanEntryVisibility() == 0 ? false : true);
        getMHeadComponent().getChatListVisible().setValue(tabHeadInfo != null && tabHeadInfo.getChatListEntryVisibility() != 0);
        getMHeadComponent().getMenuVisible().setValue(tabHeadInfo == null || tabHeadInfo.getSearchEntryVisibility() != 0);
        // The head itself is always made visible, and the base class step runs only after these
        // flags are set.
        getMHeadComponent().getHeadVisibility().setValue(true);
        super.initTabHeadInfo();
    }

    /**
     * Chooses the child texts for a child account and the overseas texts for every other account,
     * whatever its type.
     */
    public void setAccountContent() {
        if (UserInfoManager.isChildAccount()) {
            getHolder().getContentTextData().setValue(ResUtils.getString(R.string.child_account_content));
            getHolder().getButtonTextData().setValue(ResUtils.getString(R.string.tab_order_list_go_login));
        } else {
            getHolder().getContentTextData().setValue(ResUtils.getString(R.string.tab_oversea_content_new));
            getHolder().getButtonTextData().setValue(ResUtils.getString(R.string.tab_oversea_account));
        }
    }
}
