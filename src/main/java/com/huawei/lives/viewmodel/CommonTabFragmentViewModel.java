/*
 * Backs a common tab fragment. It parses a JSON tab list into sub-tabs, tracks the selected city
 * id, preloads the main-page recommended words, and switches the page to an account notice for
 * child or overseas accounts. The constructor attaches Dispatcher handlers to the parent class's
 * fragment lifecycle hooks: they are registered when the view is created and removed when it is
 * destroyed. Account events 15, 12 and 16 all go through handleAccountChange, which updates
 * LiveHolder and CommonState and then fires accountChange. Click LiveEvents in ClickHolder forward
 * to SingleLiveEvents exposed to the view.
 */
package com.huawei.lives.viewmodel;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.controller.search.CityUitls;
import com.huawei.live.core.cache.CacheExecutor;
import com.huawei.live.core.http.model.distribute.DataSource;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.HmsSignInTask;
import com.huawei.lives.R;
import com.huawei.lives.cache.WordRecommendCache;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.ui.model.SubTab;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.lives.viewmodel.component.CommonState;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CommonTabFragmentViewModel extends AbsParentTabViewModel {
    private static final String TAG = "CommonTabFragmentViewModel";

    /**
     * Holds index 0 of the selected city info split on '-', set when the fragment view is created,
     * or a new id delivered by event 19.
     */
    public final SafeMutableLiveData<String> cityIdText = new SafeMutableLiveData<>();

    private final CommonState state = new CommonState();

    private final LiveHolder holder = new LiveHolder();

    private final ClickHolder clickHolder = new ClickHolder();

    /**
     * 沉浸式状态背景图片
     */
    public SafeMutableLiveData<Drawable> immerBackGround = new SafeMutableLiveData<>();

    public SafeMutableLiveData<Boolean> backGroundVisibility = new SafeMutableLiveData<>();

    private final SingleLiveEvent<Void> accountChange = new SingleLiveEvent<>();

    /**
     * Reset to zero on every call to handleAccountChange; no other code here reads or changes it.
     */
    public AtomicInteger num = new AtomicInteger(0);

    private final LiveEvent onSearchClickEvent;

    /**
     * The tabs argument is a JSON array of MainViewModel.TabModel, and an empty or unparsable
     * array leaves subTabs unset. Most register calls only queue work on the fragment lifecycle.
     * registerMainTabEvent is different: it also starts a background word load and registers its
     * event 2 handler immediately.
     */
    public CommonTabFragmentViewModel(String id, String activityName, String tabs) {
        super(id, activityName);
        // Search clicks through this event go to the login event inherited from the parent view
        // model, not to ClickHolder.searchAction.
        this.onSearchClickEvent = new LiveEvent(() -> {
            Logger.info(TAG, "onSearchClickEvent ");
            startActivityEvent.getLoginEvent().call();
        });
        this.getState().combineAll();
        initData(tabs);
        setupSelectedCity();
        registerMainTabEvent();
        registerAccountChange();
    }


    /**
     * Per-tab bookkeeping made up of a retry counter, data sources, a title and a position;
     * nothing in this class reads or writes it.
     */
    public static class ChildTab{
        public final AtomicInteger retryCount = new AtomicInteger(0);

        public final List<DataSource> dataSources = new ArrayList<>();

        public String title = "";

        public int position = 0;
    }

    public static class LiveHolder{
        public SafeMutableLiveData<CategoryTabFragmentViewModel.City> cityData = new SafeMutableLiveData<>();

        /**
         * Derived value: each City set on cityData yields its name, and as a Transformations.map
         * result it only updates while observed.
         */
        public LiveData<String> cityName = Transformations.map(cityData, CategoryTabFragmentViewModel.City::getCityName);

        public SafeMutableLiveData<List<SubTab>> subTabs = new SafeMutableLiveData<>();

        public SafeMutableLiveData<List<SubTab>> getSubTabs() {
            return subTabs;
        }

        public SafeMutableLiveData<String> accountContent = new SafeMutableLiveData<>();
        public SafeMutableLiveData<String> accountButtonText = new SafeMutableLiveData<>();

        public SafeMutableLiveData<String> getAccountButtonText() {
            return accountButtonText;
        }

        public SafeMutableLiveData<String> getAccountContent() {
            return accountContent;
        }
    }

    /**
     * Non-static so that retryClickEvent can call the outer onRetryRequestData. Each click
     * LiveEvent calls a private fire method, which triggers the matching SingleLiveEvent.
     */
    public class ClickHolder extends StartActivityEvent {
        public LiveEvent retryClickEvent = new LiveEvent<>(CommonTabFragmentViewModel.this::onRetryRequestData);

        private void fireSearchClick() {
            searchAction.call();
        }

        private void fireFirstAction() {
            firstAction.call();
        }

        private void fireThirdAction() {
            thirdAction.call();
        }

        public LiveEvent getRetryClickEvent() {
            return retryClickEvent;
        }
        /**
         * The method reference reads searchAction only when invoked, so declaring this before
         * searchAction is initialized still works.
         */
        public LiveEvent searchClickEvent = new LiveEvent<Void>(this::fireSearchClick);

        public SingleLiveEvent<Void> searchAction = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> firstAction = new SingleLiveEvent<>();

        public LiveEvent firstClickEvent = new LiveEvent<Void>(this::fireFirstAction);

        public SingleLiveEvent<Void> thirdAction = new SingleLiveEvent<>();

        public LiveEvent thirdClickEvent = new LiveEvent<Void>(this::fireThirdAction);

        public LiveEvent launchEvent = new LiveEvent<Void>(StartActivityUtils::loginAccount);

        public LiveEvent getLaunchEvent() {
            return launchEvent;
        }
    }

    /**
     * Only logs in this class; refreshFragment calls it when a network connection is present.
     */
    public void onRetryRequestData() { Logger.debugObject(TAG, "onRetryRequestData"); }

    @Override
    public void initBackGround() {}

    @Override
    public void initTabHeadInfo() {}

    /**
     * Example: a JSON array of three TabModel objects becomes three SubTab entries in the same
     * order, stored on holder.subTabs in one setValue.
     */
    private void initData(String tabString) {
        List<MainViewModel.TabModel> tabs = JSONUtils.parseArray(tabString, MainViewModel.TabModel.class);
        if (ArrayUtils.isNullOrEmpty(tabs)) {
            return;
        }
        Logger.debugObject(TAG, "initData: data is valid size: " + ArrayUtils.sizeOrZero(tabs));
        List<SubTab> subTabs = new ArrayList<>();
        for (MainViewModel.TabModel t : tabs) {
            subTabs.add(SubTab.convert(t));
        }
        getHolder().getSubTabs().setValue(subTabs);
    }

    /**
     * The handler is active only between the fragment view's creation and destruction, so account
     * events outside that window are not handled.
     */
    private void registerAccountChange() {
        Dispatcher.Handler handler = this::handleAccountChange;
        this.onCreateFragmentView(()->{
            Dispatcher.getInstance().registerHandler(handler, 15, 12, 16);
            // Covers an account that is already child or overseas before any event arrives: the
            // notice is shown at once and accountChange fires.
            if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
                this.setAccountContent();
                getState().showAccountContent();
                accountChange.call();
            }
        });
        this.onDestroyFragmentView(()->{
            Dispatcher.getInstance().unregisterHandler(handler, 15, 12, 16);
        });
        this.onResume(()->{
            // Reports a member center event on every resume, passing null as the first argument.
            ReportEventUtil.reportMemberCenterEvent(null, true);
        });
    }

    private void registerMainTabEvent() {
        Logger.info(TAG, "registerCommonTabEvent.");
        // Warms the main-page word cache on the cache executor instead of the caller's thread.
        CacheExecutor.getInstance().submit(() -> {
            WordRecommendCache.MAIN_PAGE.getWords(true);
        });

        // One-shot handler for event 2. It reloads words only when the cache reports that a
        // network change needs a request, then unregisters itself. The destroy hook removes it if
        // it never fired.
        Dispatcher.Handler handler = new Dispatcher.Handler() {
            @Override
            public void handleEvent(int eventId, Object object) {
                if (WordRecommendCache.MAIN_PAGE.needReqDataForNetworkChange()) {
                    CacheExecutor.getInstance().submit(() -> reloadWords());
                }
                Dispatcher.getInstance().unregisterHandler(this, 2);
            }

            public static void reloadWords() {
                WordRecommendCache.MAIN_PAGE.getWords(true);
            }
        };
        Dispatcher.getInstance().registerHandler(handler, 2);
        this.onDestroyFragmentView(()->{
            Dispatcher.getInstance().unregisterHandler(handler, 2);
        });
    }

    private void setupSelectedCity() {
        Dispatcher.Handler handler = (eventId, object) -> {
            Logger.info(TAG, "setSelectedCityId handleEvent" + eventId);
            String selectedCityId = ClassCastUtils.cast(object, String.class);
            Logger.debugObject(TAG, "selectedCityId : " + selectedCityId);
            // Drops empty ids and the id already held, so selecting the same city twice does not
            // notify observers again.
            if (StringUtils.isEmpty(selectedCityId) || StringUtils.equalsSafe(selectedCityId, cityIdText.getValue())) {
                return;
            }
            Logger.info(TAG, "setSelectedCity, mCityTextView setText about locName");
            cityIdText.setValue(selectedCityId);
        };
        this.onCreateFragmentView(()->{
            Logger.debugObject("hilive-location-" + TAG, "common tab creaete view");
            // Example: selected city info "A-B" gives "A"; if the split has no element at index 0,
            // the empty default is used.
            String cityId = ArrayUtils.getArrayOrDefault(CityUitls.getSelectedCityInfo().split("-"), 0, "");
            cityIdText.setValue(cityId);
            Dispatcher.getInstance().registerHandler(handler, 19);
        });
        this.onDestroyFragmentView(()->{
            Dispatcher.getInstance().unregisterHandler(handler, 19);
        });
    }

    /**
     * When offline, the page switches to the no-network state instead of retrying.
     */
    private void refreshFragment() {
        // initTabHeadInfo is empty in this class, so a refresh here only chooses between the
        // no-network state and a retry.
        initTabHeadInfo();
        if (!NetworkUtils.isConnectedToNetwork()) {
            getState().showNoNetwork();
        } else {
            onRetryRequestData();
        }
    }

    /**
     * Every event first shows the notice for child or overseas users, resets num and fires
     * accountChange. After that, the first matching branch wins. An auto-retry HmsSignTaskArgs
     * only logs. Event 16 refreshes, even for child or overseas users. Otherwise a child or
     * overseas user also gets all three head entries hidden. Otherwise event 12 refreshes.
     * Example: event 15 for a normal user matches no branch and only fires accountChange.
     */
    public void handleAccountChange(int eventId, Object object) {
        boolean isChildAccount = UserInfoManager.isChildAccount();
        boolean isOverSeasUser = UserInfoManager.isOverseaAccount();
        Logger.debugObject(TAG, "handleAccountChange isChildUser:" + isChildAccount + " isOverseaUser:" + isOverSeasUser);
        if (isChildAccount || isOverSeasUser) {
            this.setAccountContent();
            getState().showAccountContent();
        }
        Logger.info(TAG, "handleAccountChange event: " +  eventId);
        num.set(0);
        accountChange.call();

        // When the cast yields null, the auto-retry branch is skipped and the event id checks
        // decide.
        HmsSignInTask.HmsSignTaskArgs hmsSignTaskArgs = ClassCastUtils.cast(object, HmsSignInTask.HmsSignTaskArgs.class);
        if (null != hmsSignTaskArgs && hmsSignTaskArgs.isAutoRetry()) {
            Logger.info(TAG, "handleEvent: event from first enter");
        } else if (eventId == 16) {
            refreshFragment();
        } else if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
            this.setAccountContent();
            mHeadComponent.getFirstEntryVisibility().setValue(false);
            mHeadComponent.getThirdEntryVisibility().setValue(false);
            mHeadComponent.getSecondEntryVisibility().setValue(false);
            getState().showAccountContent();
        } else if (12 == eventId) {
            refreshFragment();
        }
    }

    /**
     * Any account that is not a child account gets the overseas text and button, including one
     * that is neither child nor overseas.
     */
    public void setAccountContent() {
        if (UserInfoManager.isChildAccount()) {
            getHolder().getAccountContent().setValue(ResUtils.getString(R.string.child_account_content));
            getHolder().getAccountButtonText().setValue(ResUtils.getString(R.string.tab_order_list_go_login));
        } else {
            getHolder().getAccountContent().setValue(ResUtils.getString(R.string.tab_oversea_content_new));
            getHolder().getAccountButtonText().setValue(ResUtils.getString(R.string.tab_oversea_account));
        }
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

    public CommonState getState() {
        return state;
    }

}
