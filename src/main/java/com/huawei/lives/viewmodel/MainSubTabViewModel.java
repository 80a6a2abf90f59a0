/*
 * Drives one sub-tab of the main screen. It loads the tab's widget list from WidgetContentCache or
 * through QueryWidgetContentTask, rebuilds the child-tab list from the content with id 3009, and
 * pushes the result to the UI through showContent and the SingleLiveEvent fields. Loading starts
 * from initData's lifecycle hooks, and lazyLoadData picks among cache, forced refresh and server
 * paths based on isFirstLoad, MainTabFragmentViewModel's wait-to-force-refresh flag and network
 * state. Dispatcher handlers are registered when the fragment view is created and removed when it
 * is destroyed, and they turn app events into LiveData signals or cache reloads. Position ids,
 * data sources and refresh counters are resolved per child tab, with the base class used when an
 * index has no child tab.
 */
package com.huawei.lives.viewmodel;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.cache.WidgetContentCache;
import com.huawei.live.core.http.message.ConstantConfig;
import com.huawei.live.core.http.message.WidgetContentRsp;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.live.core.http.model.distribute.DataSource;
import com.huawei.live.core.http.model.distribute.FillContent;
import com.huawei.live.core.http.model.distribute.Imp;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.http.model.distribute.Page;
import com.huawei.live.core.http.model.distribute.ShowWindowLayout;
import com.huawei.live.core.http.model.distribute.ShowWindowModel;
import com.huawei.live.core.utils.BadgeHelper;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.memorycache.MemoryDataCache;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.publicservice.SupportCreativeTypeParams;
import com.huawei.lives.task.QueryIsNewcomerTask;
import com.huawei.lives.task.QueryWidgetContentTask;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.fragment.MainSubTabFragment;
import com.huawei.lives.ui.fragment.MainTabFragment;
import com.huawei.lives.utils.HbmAdUtils;
import com.huawei.lives.widget.component.subadapter.SYBaseLoopAdsAdapter;
import com.huawei.lives.widget.component.subadapter.ScrollChannelItemAdapter;
import com.huawei.lives.widget.databinding.utils.SafeUnbox;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.concurrent.ReportExecutor;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.SafeUnBox;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class MainSubTabViewModel extends BaseTabFragmentViewModel {
    /**
     * Lower bound on valid child tabs; initChildTabContent discards the whole list and marks the
     * content INVALID_ID when fewer than this survive filtering.
     */
    public static final int MIN_CHILD_TAB_NUM = 1;

    public static final int INVALID_ID = -1;

    /**
     * The identity hash suffix gives each instance its own log tag, so logs from several sub-tabs
     * can be told apart.
     */
    private final String TAG = "MainSubTabViewModel" + Integer.toHexString(System.identityHashCode(this));

    public final SingleLiveEvent<Void> serviceCardDataChanged = new SingleLiveEvent<>();

    public final SingleLiveEvent<Void> staggeredRecommendDataChanged = new SingleLiveEvent<>();

    public final SingleLiveEvent<Integer> childTabDataChanged = new SingleLiveEvent<>();

    public final SingleLiveEvent<Integer> childTabNoMoreData = new SingleLiveEvent<>();

    public final SingleLiveEvent<Integer> childTabLoadMoreFailEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<Void> resetRefreshLayoutEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<Void> wealStatusChanged = new SingleLiveEvent<>();

    public final SingleLiveEvent<Void> secKillStatusChanged = new SingleLiveEvent<>();

    public final SingleLiveEvent<Void> getHbmAdDataChanged = new SingleLiveEvent<>();

    public final SingleLiveEvent<Void> showGuiderChanged = new SingleLiveEvent<>();

    public final SingleLiveEvent<Boolean> showMixTwoPartChanged = new SingleLiveEvent<>();

    public final SafeMutableLiveData<Boolean> showTopBlock = new SafeMutableLiveData<>();

    /**
     * Rebuilt by initChildTabContent on every loadCache; the per-index lookups below fall back to
     * the base class when an index is out of range here.
     */
    private final List<MainTabFragmentViewModel.ChildTab> mChildTabList = new ArrayList<>();

    /**
     * Position of this sub-tab among its siblings; 0 makes the tab load in onCreate and flag mixed
     * contents in showContent.
     */
    public int mIndex = 0;

    /**
     * Handlers are only wired here, and their registration happens later through the fragment-view
     * callbacks. MemoryDataCache is switched off at creation, so the onResume check fires only if
     * something enables it after this point.
     */
    public MainSubTabViewModel(String tabId, String tabName, String place, String tabType, String tabNameForReport,
        Integer index) {
        super(tabId, tabName, place, tabType, tabNameForReport);
        mIndex = SafeUnbox.unbox(index);
        Logger.debugObject(TAG, "tabType: " + tabType);
        registerServiceCardDataChanged();
        registerAdapterStatusChange();
        registerGuideShow();
        Logger.debugObject(TAG, "create maintab viewmodel reset flag.");
        MemoryDataCache.setEnabled(false);
        onResume(() -> {
            Logger.debugObject(TAG, "onResume isNewActivityFinish " + MemoryDataCache.isEnabled());
            if (MemoryDataCache.isEnabled()) {
                MemoryDataCache.setEnabled(false);
                if (!NetworkUtils.isConnectedToNetwork()) {
                    Logger.info(TAG, "onResume isNetWorkConnected false.");
                    return;
                }
                // Refreshes only when the query succeeds and reports the user is not a newcomer; a
                // null result value defaults to true, so it is treated as a newcomer and nothing
                // is reloaded.
                QueryIsNewcomerTask.getInstance().prepare().onComplete(result -> {
                    if (result == null || result.getCode() != 0) {
                        Logger.info(TAG, "exit from NewcomerActivity, but query isNewcomer failed.");
                        return;
                    }
                    boolean isNewcommer = SafeUnBox.booleanOrDefault(result.getResult(), true);
                    if (isNewcommer) {
                        Logger.info(TAG, "exit from NewcomerActivity, and is Newcomer.");
                    } else {
                        Logger.info(TAG, "exit from NewcomerActivity, and not Newcomer.");
                        refreshDataFromServer(7);
                    }
                });
            }
        });
        registerNavigationBarStateChange();
    }

    @Override
    public void refreshForce(boolean foreground) {
        Logger.debugObject(TAG, "refreshForce: ");
        isFirstLoad = true;
        MainTabFragmentViewModel.setWaitToForceRefresh(true);
        if (!foreground) {
            Logger.debugObject(TAG, "refreshForce: not foreground");
            return;
        }
        super.lazyLoadData();
    }

    /**
     * 使用缓存刷新界面
     */
    public void refreshTabFromCache() {
        WidgetContentRsp widgetContentRspCache = WidgetContentCache.getInstance(tabType).getCachedData();
        if (widgetContentRspCache == null) {
            Logger.debugObject(TAG, "refreshTabFromCache: there is no cache, load data from server");
            if (!NetworkUtils.isConnectedToNetwork()) {
                showView(2);
            } else {
                super.lazyLoadData();
            }
            return;
        }
        // loadCache also rebuilds the child tabs, so they exist before the offline branch re-shows
        // the same list.
        loadCache(widgetContentRspCache);
        if (NetworkUtils.isConnectedToNetwork()) {
            return;
        }
        Logger.debugObject(TAG, "refreshTabFromCache: network is not connected");
        ToastUtils.showShortToastResSafe(R.string.hw_loading_no_network);
        List<WidgetContent> widgetContents = widgetContentRspCache.getContentList();
        if (ArrayUtils.isNullOrEmpty(widgetContents)) {
            Logger.debugObject(TAG, "refreshTabFromCache cache is null and show error");
            showView(2);
            return;
        }
        // Only the first data item of the positioned content carries the staggered tab state read
        // by the UI.
        Optional.of(PublicServiceUtil.getContentByPositionId(widgetContents))
            .map(WidgetContent::getDataList)
            .map(list -> ArrayUtils.getListOrDefault(list, 0, null))
            .ifPresent(widgetData -> widgetData.setStaggeredTabState(2));
        showContent(widgetContents);
    }

    @Override
    public void lazyLoadData() {
        if (!isFirstLoad) {
            Logger.info(TAG, "lazyLoadData: not first load");
            return;
        }
        if (MainTabFragmentViewModel.isWaitToForceRefresh()) {
            Logger.info(TAG, "lazyLoadData: need refresh force");
            // The flag is shared through MainTabFragmentViewModel, so clearing it here keeps the
            // next sub-tab that loads from refreshing again.
            MainTabFragmentViewModel.setWaitToForceRefresh(false);
            if (!NetworkUtils.isConnectedToNetwork()) {
                WidgetContentRsp widgetContentRspCache = WidgetContentCache.getInstance(tabType).getCachedData();
                if (widgetContentRspCache != null && !ArrayUtils.isNullOrEmpty(widgetContentRspCache.getContentList())) {
                    loadCache(widgetContentRspCache);
                } else {
                    showView(2);
                }
                return;
            }
            super.lazyLoadData();
            return;
        }

        WidgetContentRsp widgetContentRspCache = WidgetContentCache.getInstance(tabType).getCachedData();
        if (widgetContentRspCache == null) {
            Logger.debugObject(TAG, "lazyLoadData: there is no cache, load data from server");
            if (!NetworkUtils.isConnectedToNetwork()) {
                showView(2);
            } else {
                super.lazyLoadData();
            }
            return;
        }
        loadCache(widgetContentRspCache);
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.debugObject(TAG, "lazyLoadData: network is not connected");
            ToastUtils.showShortToastResSafe(R.string.hw_loading_no_network);
            List<WidgetContent> widgetContents = widgetContentRspCache.getContentList();
            if (ArrayUtils.isNullOrEmpty(widgetContents)) {
                Logger.debugObject(TAG, "cache is null and show error");
                showView(2);
                return;
            }
            Optional.of(PublicServiceUtil.getContentByPositionId(widgetContents))
                .map(WidgetContent::getDataList)
                .map(list -> ArrayUtils.getListOrDefault(list, 0, null))
                .ifPresent(widgetData -> widgetData.setStaggeredTabState(2));
            showContent(widgetContents);
            return;
        }
        // A valid cache is re-parsed off the main thread on GlobalExecutor rather than fetched
        // again.
        boolean hasUpdated = WidgetContentCache.getInstance(tabType).isCacheValid();
        Logger.debugObject(TAG, "lazyLoadData: hasUpdated: " + hasUpdated);
        if (hasUpdated) {
            GlobalExecutor.getInstance()
                .submit(
                    () -> parseWidgetRspAndRefreshStaggeredData(7, widgetContentRspCache));
        } else {
            QueryWidgetContentTask.getInstance()
                .setTabId(tabId)
                .prepare(tabType)
                .thenApply(result -> {
                    WidgetContentRsp rsp = PromiseUtils.getResult2(result, null);
                    if (rsp == null) {
                        Logger.warn(TAG, "rsp is null.");
                        return result;
                    }
                    String rspCode = rsp.getCode();
                    if ("200".equals(rspCode)) {
                        ReportEventUtil.reportWidgetContentRsp(rsp);
                    } else {
                        Logger.info(TAG, "lazyLoadData newContent rspCode " + rspCode);
                        // Reads the cache again instead of reusing the outer variable, picking up
                        // whatever the cache holds after the query finished.
                        WidgetContentRsp widgetContentRspCache1 = WidgetContentCache.getInstance(tabType).getCachedData();
                        afterDistributeLoadCompleted(getTabWidgetContentFromCache(widgetContentRspCache1), rspCode);
                        // 刷新错误前,数据显示
                        loadCache(widgetContentRspCache1);
                    }
                    return result;
                })
                .onComplete(result -> parseWidgetRspAndRefreshStaggeredData(7,
                    PromiseUtils.getResult2(result, null)));
        }
    }

    @Override
    public void initData() {
        onResume(() -> {
            Logger.debugObject(TAG, "onResume lazyLoadData: ");
            lazyLoadData();
            isFirstLoad = false;
        });

        onCreate(() -> {
            Logger.debugObject(TAG, "mIndex: " + mIndex);
            if (mIndex != 0) {
                Logger.debugObject(TAG, "not first tab: ");
                return;
            }
            Logger.debugObject(TAG, "onCreate lazyLoadData: ");
            lazyLoadData();
            isFirstLoad = false;
        });
    }

    @Override
    public void showContent(@NonNull List<WidgetContent> widgetContents) {
        Logger.debugObject(TAG, "showContent index:  " + mIndex);
        if (widgetContents != null && widgetContents.size() > 0 && 0 == mIndex) {
            BadgeHelper.reset();
            for (WidgetContent widgetContent : widgetContents) {
                if (widgetContent.getId() == 3015 || widgetContent.getId() == 3016) {
                    Logger.debugObject(TAG, "isFirstSubFragment: ");
                    widgetContent.setFirstSubFragment(true);
                }
            }
        }

        for (WidgetContent widgetContent : widgetContents) {
            widgetContent.setCurrentFragmentPos(mIndex);
        }
        super.showContent(widgetContents);
    }

    @Override
    public void loadCache(WidgetContentRsp widgetContentRspCache) {
        if (widgetContentRspCache == null || ArrayUtils.isNullOrEmpty(widgetContentRspCache.getContentList())) {
            return;
        }
        Logger.debugObject(TAG, "loadCache:");
        List<WidgetContent> showContents = widgetContentRspCache.getContentList();
        loadHbmAdData(showContents);
        WidgetContent distributeWidgetContent = PublicServiceUtil.getContentByPositionId(showContents);
        if (distributeWidgetContent != null) {
            positionId = PublicServiceUtil.getContentPositionId(distributeWidgetContent);
            widgetId = distributeWidgetContent.getId();
            initChildTabContent(distributeWidgetContent);
        }
        PublicServiceUtil.setMaterialForWidgetsWithSkip(showContents, place);
        showContent(showContents);
        biReportEvent.setValue("200");
    }

    /**
     * Returns the content with id 3009, or null when the response or its list is empty or none
     * matches; if several match, the last one in the list wins.
     */
    private WidgetContent getTabWidgetContentFromCache(WidgetContentRsp widgetContentRspCache) {
        if (widgetContentRspCache == null) {
            Logger.debugObject(TAG, "getTabWidgetContent widgetContentRsp is null.");
            return null;
        }
        List<WidgetContent> widgetContents = widgetContentRspCache.getContentList();
        if (ArrayUtils.isNullOrEmpty(widgetContents)) {
            Logger.debugObject(TAG, "getTabWidgetContent widgetContents is null.");
            return null;
        }
        WidgetContent tabWidgetContent = null;
        for (WidgetContent widgetContent : widgetContents) {
            if (widgetContent != null && widgetContent.getId() == 3009) {
                tabWidgetContent = widgetContent;
            }
        }
        return tabWidgetContent;
    }

    @Override
    public void initChildTabContent(@NonNull WidgetContent distributeWidgetContent) {
        MainTabFragment.setForceShowTab(true);
        resetRefreshLayoutEvent.call();
        if (distributeWidgetContent.getId() != 3009) {
            Logger.warn(TAG, "this content is not staggered tab component");
            return;
        }
        // Cleared only after the id check, so content with another id leaves the previous child
        // tabs in place.
        mChildTabList.clear();
        List<WidgetData> widgetDataList = distributeWidgetContent.getDataList();
        if (ArrayUtils.isNullOrEmpty(widgetDataList)) {
            Logger.warn(TAG, "initChildTabContent: dataList is empty");
            return;
        }
        Iterator<WidgetData> iterator = widgetDataList.iterator();
        while (iterator.hasNext()) {
            WidgetData widgetData = iterator.next();
            if (widgetData == null || StringUtils.isEmpty(widgetData.getTitle())) {
                Logger.warn(TAG, "initChildTabContent: invalid sub tab");
                iterator.remove();
                continue;
            }
            boolean webTab = widgetData.getPositionType() == 1;
            if (webTab && StringUtils.isEmpty(widgetData.getWebUrls())) {
                Logger.debugObject(TAG, "getWebUrls is null");
                iterator.remove();
                continue;
            }
            if (!webTab && StringUtils.isEmpty(widgetData.getPositionId())) {
                Logger.debugObject(TAG, "positionId is null");
                iterator.remove();
                continue;
            }
            Logger.debugObject(TAG, "child tab: positionId = " + widgetData.getPositionId());
            // Fields are reused for this data: subtitle holds the position id, index holds the
            // data source (default 1), count holds the position type and name holds the web URLs.
            // The getters below read them back the same way.
            MainTabFragmentViewModel.ChildTab childTab = new MainTabFragmentViewModel.ChildTab();
            childTab.setTabId(widgetData.getId());
            childTab.setSubtitle(widgetData.getPositionId());
            childTab.setIndex(SafeUnBox.intOrDefault(widgetData.getDataSource(), 1));
            childTab.setCount(widgetData.getPositionType());
            childTab.setName(widgetData.getWebUrls());
            mChildTabList.add(childTab);
        }
        if (mChildTabList.size() < MIN_CHILD_TAB_NUM) {
            Logger.debugObject(TAG, "child tab size is less than min size, size: " + mChildTabList.size());
            mChildTabList.clear();
            // Setting INVALID_ID makes later id checks against 3009 fail for this content.
            distributeWidgetContent.setId(INVALID_ID);
        }
        Logger.debugObject(TAG, "mChildTabList size " + ArrayUtils.sizeOrZero(mChildTabList));
    }

    @Override
    public String getPositionId(int index) {
        MainTabFragmentViewModel.ChildTab childTab = ArrayUtils.getListOrDefault(mChildTabList, index, null);
        if (childTab == null) {
            return super.getPositionId(index);
        }
        return childTab.getSubtitle();
    }

    /**
     * Returns 0 for an index with no child tab, which is neither the web type (1) nor any stored
     * type.
     */
    public int getPositionType(int index) {
        MainTabFragmentViewModel.ChildTab childTab = ArrayUtils.getListOrDefault(mChildTabList, index, null);
        if (childTab == null) {
            return 0;
        }
        return childTab.getCount();
    }

    @Override
    public String getComponentInfoId(int index) {
        MainTabFragmentViewModel.ChildTab childTab = ArrayUtils.getListOrDefault(mChildTabList, index, null);
        if (childTab == null) {
            return super.getComponentInfoId(index);
        }
        return childTab.getSubtitle();
    }

    /**
     * Loads index 0 and signals only when the load resolved TRUE, meaning the widget list was
     * non-empty.
     */
    public void onLoadStaggeredRecommend() {
        onLoadStaggeredData(0).thenAccept(result -> {
            if (PromiseUtils.getBooleanResult(result, false)) {
                staggeredRecommendDataChanged.call();
            }
        });
    }

    /**
     * Same as the recommend load, but emits the index so the fragment can refresh just that child
     * tab.
     */
    public void onLoadChildTab(int index) {
        onLoadStaggeredData(index).thenAccept(result -> {
            if (PromiseUtils.getBooleanResult(result, false)) {
                childTabDataChanged.setValue(index);
            }
        });
    }

    public void onLoadChildTabMore(int index) {
        if (index < 0) {
            Logger.warn(TAG, "onLoadMore: index is invalid");
            return;
        }
        onLoadMore(index);
    }

    /**
     * Builds one-entry maps, position id to widgetId and widgetId to the tab's data source, and
     * loads with that tab's refresh counter value. The returned code is mapped through switchState
     * into the tab state. A negative index resolves FALSE without any request, and an empty
     * widgetContent list also resolves FALSE.
     */
    private Promise<Boolean> onLoadStaggeredData(int index) {
        if (index < 0) {
            Logger.warn(TAG, "onLoadMore: index is invalid");
            return Promise.resolved(false);
        }
        String subPositionId = getPositionId(index);
        Logger.debugObject(TAG, "onLoadChildTab() index = [" + index + "], positionId: " + subPositionId);
        int positionType = getPositionType(index);
        Logger.debugObject(TAG, "positionType: " + positionType);
        Map<String, Integer> widgetTypes = new HashMap<>(1);
        widgetTypes.put(getPositionId(index), widgetId);
        Map<Integer, Integer> dataSources = new HashMap<>(1);
        dataSources.put(widgetId, getImpDataSource(index));
        return loadStaggeredDataFromServer(7, index, getRefreshNumber(index).get(), null, widgetTypes,
            dataSources).thenConvert(result -> {
            String code = PromiseUtils.getResult2(result, "-1");
            int state = switchState(code);
            List<WidgetContent> widgetContentList = widgetContent.getValue();
            if (ArrayUtils.isNullOrEmpty(widgetContentList)) {
                Logger.warn(TAG, "contentList is empty");
                return new Promise.Result<>(0, Boolean.FALSE);
            }
            // The state is written to the data item at this index of the 3009 content before
            // materials are attached, so the UI sees both together.
            setTabState(index, state, widgetContentList);
            PublicServiceUtil.setMaterialForWidgets(widgetContentList, place);
            return new Promise.Result<>(0, Boolean.TRUE);
        });
    }

    private void registerServiceCardDataChanged() {
        // Event 49 only triggers a member-centre report; events 34 and 48 notify the service card
        // observers.
        final Dispatcher.Handler handler = (event, data) -> {
            Logger.info(TAG, "registerServiceCardDataChanged: event: " + event);
            if (event == 49) {
                Logger.debugObject(TAG, "Event.CO_LOGIN_OK event: " + event);
                ReportEventUtil.reportMemberCenterEvent(null, true);
            } else {
                serviceCardDataChanged.call();
            }
        };

        // Registration follows the fragment view's lifetime, so handlers are removed together with
        // the view.
        onCreateFragmentView(() -> Dispatcher.getInstance()
            .registerHandler(handler, 34, 48, 49));
        onDestroyFragmentView(() -> Dispatcher.getInstance()
            .unregisterHandler(handler, 34, 48, 49));
    }

    private void registerAdapterStatusChange() {
        // Event 47 refreshes both the weal and seckill observers. Event 64 carries a Bundle with
        // "widget_uuid" and removes that mixed component from the cached list, or triggers a full
        // refresh when more than one mixed component is present.
        final Dispatcher.Handler handler = (event, data) -> {
            Logger.info(TAG, "registerWealStatusChange: event: " + event);
            if (event == 47) {
                wealStatusChanged.call();
                secKillStatusChanged.call();
            } else if (event == 64) {
                String widgetUuid = Optional.of(ClassCastUtils.cast(data, Bundle.class))
                    .map(bundle -> bundle.getString("widget_uuid"))
                    .get();
                if (StringUtils.isEmpty(widgetUuid)) {
                    Logger.debugObject(TAG, "widgetUuid is null!");
                    return;
                }
                WidgetContentRsp widgetContentRspCache;
                widgetContentRspCache = WidgetContentCache.getInstance(tabType).getCachedData();
                if (widgetContentRspCache == null) {
                    Logger.debugObject(TAG, "widgetContentRspCache is null.");
                    return;
                }
                List<WidgetContent> widgetContents = widgetContentRspCache.getContentList();
                if (ArrayUtils.isNullOrEmpty(widgetContents)) {
                    Logger.info(TAG, "SecKill Adapter refresh widgetContents is null.");
                    return;
                }

                if (hasTwoMix(widgetContents)) {
                    Logger.debugObject(TAG, " hasTwoMix refreshDataFromServer ");
                    // With two or more mixed components, removing one locally is not enough, so
                    // the whole tab is fetched again; false skips the ad reload in
                    // refreshDataFromServer.
                    refreshDataFromServer(7, false);
                    return;
                }

                // Only contents with id 3015 or 3016 whose uuid matches are removed, and the loop
                // keeps going, so every match is dropped before the cache is re-shown.
                ListIterator<WidgetContent> iterator = widgetContents.listIterator();
                while (iterator.hasNext()) {
                    WidgetContent widgetContent = iterator.next();
                    if (widgetContent != null && (widgetContent.getId() == 3016
                        || widgetContent.getId() == 3015)) {
                        if (StringUtils.equalsSafe(widgetContent.getUuid(), widgetUuid)) {
                            iterator.remove();
                            Logger.info(TAG, "remove this MIXED_TWO_PART second Kill adapter.");
                        }
                    }
                }
                loadCache(widgetContentRspCache);
            } else {
                Logger.info(TAG, "do nothing.: " + event);
            }
        };
        onCreateFragmentView(() -> Dispatcher.getInstance()
            .registerHandler(handler, 47, 64));
        onDestroyFragmentView(() -> Dispatcher.getInstance()
            .unregisterHandler(handler, 47, 64));
    }

    private void registerGuideShow() {
        // Event 67 fires the guide signal; event 69 passes a Boolean payload to
        // showMixTwoPartChanged, with null unboxed by SafeUnbox.
        final Dispatcher.Handler handler = (event, data) -> {
            Logger.info(TAG, " registerGuideShow: event: " + event);
            if (event == 67) {
                showGuiderChanged.call();
            }
            if (event == 69) {
                boolean show = SafeUnbox.unbox((Boolean) data);
                showMixTwoPartChanged.setValue(show);
            }
        };
        onCreateFragmentView(() -> Dispatcher.getInstance()
            .registerHandler(handler, 67, 69));
        onDestroyFragmentView(() -> Dispatcher.getInstance()
            .unregisterHandler(handler, 67, 69));
    }

    private void registerNavigationBarStateChange() {
        // Any event 65 schedules a cache reload on the UI thread 300 ms later.
        final Dispatcher.Handler handler = (event, data) -> {
            Logger.debugObject(TAG, "registerNavigationBarStateChange handleEvent event " + event);
            ThreadUtils.runOnUiThreadDelayed(() -> reloadCacheN(), 300L);
        };
        onCreateFragmentView(
            () -> Dispatcher.getInstance().registerHandler(handler, 65));
        onDestroyFragmentView(
            () -> Dispatcher.getInstance().unregisterHandler(handler, 65));
    }

    /**
     * Re-shows cached content after resetting the staggered tab state of the positioned content's
     * first data item to 0. It does nothing when the cache or its list is empty.
     */
    private void reloadCacheN() {
        final WidgetContentRsp oldRspCache = WidgetContentCache.getInstance(tabType).getCachedData();
        if (oldRspCache == null) {
            Logger.warn(TAG, "reloadCacheN widgetContentRspCache is null.");
            return;
        }
        Logger.debugObject(TAG, "reloadCacheN.");
        List<WidgetContent> oldWidgetContents = oldRspCache.getContentList();
        if (ArrayUtils.isNullOrEmpty(oldWidgetContents)) {
            Logger.debugObject(TAG, "cache is null and show error");
            return;
        }
        Optional.of(PublicServiceUtil.getContentByPositionId(oldWidgetContents))
            .map(WidgetContent::getDataList)
            .map(list -> ArrayUtils.getListOrDefault(list, 0, null))
            .ifPresent(widgetData -> widgetData.setStaggeredTabState(0));
        showContent(oldWidgetContents);
    }

    /**
     * Counts mixed components: each content with id 3015 counts, and a 3016 content counts only if
     * it has at least two data items and one is named "LIMITED_TIME_OFF". For example, one 3015
     * plus one such 3016 gives 2, so it returns true; a single 3015 gives 1 and returns false.
     */
    private boolean hasTwoMix(List<WidgetContent> widgetContents) {
        if (ArrayUtils.sizeOrZero(widgetContents) == 0) {
            return false;
        }
        int twoMixNum = 0;
        for (int i = 0; i < widgetContents.size(); i++) {
            WidgetContent content = widgetContents.get(i);
            if (content.getId() == 3015) {
                twoMixNum++;
            }
            if (content.getId() == 3016) {
                List<WidgetData> widgetData = content.getDataList();
                if (ArrayUtils.sizeOrZero(widgetData) >= 2) {
                    boolean isLimitedKill = false;
                    for (WidgetData datum : widgetData) {
                        if ("LIMITED_TIME_OFF".equals(datum.getName())) {
                            isLimitedKill = true;
                            break;
                        }
                    }
                    if (isLimitedKill) {
                        twoMixNum++;
                    }
                }
            }
        }
        return twoMixNum > 1;
    }

    /**
     * Maps a result code to a tab state: "200" gives 0, "90001" gives 2, "90004" gives 3, and
     * empty or any other code gives -1. Being offline overrides everything to 2, so "200" while
     * disconnected still yields 2.
     */
    private int switchState(String code) {
        if (StringUtils.isEmpty(code)) {
            Logger.warn(TAG, "switchState: resultCode is empty and state: -1");
            return -1;
        }
        int state;
        switch (code) {
            case "200":
                state = 0;
                break;
            case "90001":
                state = 2;
                break;
            case "90004":
                state = 3;
                break;
            case "-1":
            default:
                state = -1;
                break;
        }
        if (!NetworkUtils.isConnectedToNetwork()) {
            state = 2;
        }
        Logger.debugObject(TAG, "switchState: resultCode: " + code + " state: " + state);
        return state;
    }

    /**
     * Applies the state only to the first content with id 3009, at the given data index.
     * Non-matching contents are logged and skipped, and the loop stops after the first match even
     * if the index is out of range.
     */
    private void setTabState(int index, int state, @NonNull List<WidgetContent> widgetContentList) {
        for (WidgetContent widgetContent : widgetContentList) {
            if (widgetContent == null || widgetContent.getId() != 3009) {
                Logger.warn(TAG, "setTabState: content is invalid, content id: "
                    + Optional.ofNullable(widgetContent).map(WidgetContent::getId).get());
                continue;
            }
            Optional.of(ArrayUtils.getListOrDefault(widgetContent.getDataList(), index, null)).ifPresent(widgetData -> {
                Logger.debugObject(TAG, "find right widget, index: " + index + " state: " + state);
                widgetData.setStaggeredTabState(state);
            });
            break;
        }
    }

    @Override
    public void afterDistributeLoadCompleted(WidgetContent widgetContent, String retCode) {
        if (widgetContent == null) {
            Logger.warn(TAG, "afterDistributeLoadCompleted: content is null");
            return;
        }
        int state;
        if (StringUtils.isEmpty(retCode) || !StringUtils.equalsSafe(retCode, "200")) {
            Logger.debugObject(TAG, "afterDistributeLoadCompleted: resultCode is empty or not success");
            state = switchState(retCode);
        } else {
            List<FillContent> fillContents = widgetContent.getFillContents();
            FillContent fillContent = ArrayUtils.getListOrDefault(fillContents, 0, null);
            if (fillContent == null) {
                Logger.debugObject(TAG, "afterDistributeLoadCompleted: fillContent is empty");
                state = switchState("90004");
            } else {
                List<Material> materials = fillContent.getMaterials();
                Logger.debugObject(TAG, "materials size " + ArrayUtils.sizeOrZero(materials));
                state = ArrayUtils.isNullOrEmpty(materials) ? switchState("90004") : switchState("200");
            }
        }
        int tabState = state;
        Optional.of(widgetContent)
            .map(WidgetContent::getDataList)
            .map(list -> ArrayUtils.getListOrDefault(list, 0, null))
            .ifPresent(widgetData -> widgetData.setStaggeredTabState(tabState));
    }

    @Override
    public void enableLoadMoreStaggered(Promise.Result<String> result, int index) {
        // Only a widget id of 3009 is handled here; other layouts use the base paging logic.
        if (widgetId != 3009) {
            Logger.debugObject(TAG, "enableLoadMoreStaggered: there is not staggered tab list");
            super.enableLoadMoreStaggered(result, index);
            return;
        }
        Logger.info(TAG, "enableLoadMoreStaggered");
        if (result == null) {
            Logger.debugObject(TAG, "result is null");
            childTabLoadMoreFailEvent.setValue(index);
            return;
        }
        // "90000" is what refreshDataFromServer returns when offline, which already showed a
        // toast, so paging just fails without a second message.
        if (StringUtils.equalsSafe(result.getResult(), "90000")) {
            childTabLoadMoreFailEvent.setValue(index);
            return;
        }
        // Codes other than "200" and "90004" count as a failed load and show the pull-up failure
        // toast.
        if (!(StringUtils.equalsSafe(result.getResult(), "200") || StringUtils.equalsSafe(result.getResult(), "90004"))) {
            childTabLoadMoreFailEvent.setValue(index);
            ToastUtils.showShortToastResSafe(R.string.hw_tab_pulling_up_loading_fail);
            return;
        }

        if (result.getResult().equals("90004")) {
            // 服务端没有内容，停止分页加载
            Logger.debugObject(TAG, "service no content");
            childTabNoMoreData.setValue(index);
            return;
        }
        // 判断本地瀑布流商品数是否超限，超限时停止分页加载
        List<Material> materials = PublicServiceUtil.getMaterialsByPositionId(getPositionId(index), place);
        // staggeredMaxNum comes from the base class; with materials above it, paging stops as if
        // the server had no more data.
        if (!ArrayUtils.isNullOrEmpty(materials) && ArrayUtils.sizeOrZero(materials) > staggeredMaxNum) {
            Logger.debugObject(TAG, "staggered item > 1000");
            childTabNoMoreData.setValue(index);
            return;
        }
        // Reaching here means "200" with the count within the limit, so the tab is told to show
        // the appended items.
        childTabDataChanged.setValue(index);
    }

    @Override
    @NonNull
    public List<Imp> getImps(Map<String, Integer> widgetType, int width, int height, List<DataSource> cpList,
        Map<Integer, Integer> widgetDataSourceMap, String positionId) {
        List<Imp> imps = new ArrayList<>();
        Optional.ofNullable(imps).ifPresent(data -> data.addAll(new ArrayList<>(getMainImps(widgetType))));
        for (Map.Entry<String, Integer> entry : widgetType.entrySet()) {
            String key = entry.getKey();
            Integer value = entry.getValue();
            if (value == null || StringUtils.isEmpty(key)) {
                continue;
            }
            Imp imp = null;
            Logger.debugObject(TAG,
                "getImps widgetId " + value + " cpList size " + ArrayUtils.sizeOrZero(cpList));
            switch (value) {
                case 3002:
                case 3009:
                    // Ids 3002 and 3009 get a show-window layout of two rows, built from
                    // layoutBuilder(0, 1) and layoutBuilder(1, 3). The data source is taken from
                    // widgetDataSourceMap, defaulting to 0, and the CP list is attached only when
                    // non-empty.
                    Page page = Page.builder()
                        .type(ConstantConfig.PageType.DISCOVERY)
                        .activity(MainActivity.class.getSimpleName())
                        .fragment(MainSubTabFragment.class.getSimpleName())
                        .build();
                    ShowWindowModel showWindowModel = new ShowWindowModel();
                    showWindowModel.setLayouts(
                        Arrays.asList(ShowWindowLayout.layoutBuilder(0, 1), ShowWindowLayout.layoutBuilder(1, 3)));
                    imp = Imp.buildImp(key, width, height, showWindowModel, page);
                    if (imp != null) {
                        imp.setSupportCreativeTypes(SupportCreativeTypeParams.creativeTypeList);
                        if (!ArrayUtils.isNullOrEmpty(cpList)) {
                            imp.setCpList(cpList);
                        }
                        imp.setDataSource(widgetDataSourceMap.getOrDefault(value, 0));
                    }
                    break;
                case 3003:
                    page = Page.builder()
                        .type(ConstantConfig.PageType.DISCOVERY)
                        .activity(MainActivity.class.getSimpleName())
                        .fragment(MainSubTabFragment.class.getSimpleName())
                        .build();
                    imp = Imp.buildBasicStaggeredImp(key, width, height, page);
                    break;
                case 30053:
                case 30054:
                case 30055:
                case 30056:
                    // The size lookup uses the widget id itself as a string key in widgetType;
                    // when that key is absent it falls back to 50.
                    Integer size = widgetType.get(String.valueOf(value));
                    imp = Imp.buildTodayRecommendImp(key, size == null ? 50 : size,
                        Page.builder()
                            .type(ConstantConfig.PageType.DISCOVERY)
                            .activity(MainActivity.class.getSimpleName())
                            .fragment(MainSubTabFragment.class.getSimpleName())
                            .build());
                    break;
                case 30052:
                case 30057:
                    // Ids 30052 and 30057 request one item, and 30051 requests two.
                    imp = Imp.buildTodayRecommendImp(key, 1,
                        Page.builder()
                            .type(ConstantConfig.PageType.DISCOVERY)
                            .activity(MainActivity.class.getSimpleName())
                            .fragment(MainSubTabFragment.class.getSimpleName())
                            .build());
                    break;
                case 30051:
                    imp = Imp.buildTodayRecommendImp(key, 2,
                        Page.builder()
                            .type(ConstantConfig.PageType.DISCOVERY)
                            .activity(MainActivity.class.getSimpleName())
                            .fragment(MainSubTabFragment.class.getSimpleName())
                            .build());
                    break;
                default:
                    Logger.error(TAG, "widgetId invalid, widgetId = " + value);
                    break;
            }
            if (imp != null) {
                if (!TextUtils.isEmpty(positionId)) {
                    imp.setComponentInfoId(positionId);
                }
                imps.add(imp);
            }
        }
        Logger.debugObject(TAG, "getImps imps " + ArrayUtils.sizeOrZero(imps));
        return imps;
    }

    @NonNull
    public List<Imp> getMainImps(Map<String, Integer> widgetType) {
        List<Imp> mainImps = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : widgetType.entrySet()) {
            String key = entry.getKey();
            Integer value = entry.getValue();
            if (value == null || StringUtils.isEmpty(key)) {
                continue;
            }
            Imp imp = null;
            switch (value) {
                case 3006:
                    Page page = Page.builder()
                        .type(ConstantConfig.PageType.DISCOVERY)
                        .activity(MainActivity.class.getSimpleName())
                        .fragment(MainTabFragment.class.getSimpleName())
                        .build();
                    List<String> infos =
                        Arrays.asList("subTitle", "promoterName", "pubId", "pubName", "pubFollows", "pubLogoUrl",
                            "monitors");
                    imp = Imp.buildPageImp(key, infos, page);
                    break;
                default:
                    break;
            }
            if (imp != null) {
                mainImps.add(imp);
                Logger.debugObject(TAG, "add main Imps");
            }
        }
        return mainImps;
    }

    @Override
    public AtomicInteger getRefreshNumber(int index) {
        MainTabFragmentViewModel.ChildTab childTab = ArrayUtils.getListOrDefault(mChildTabList, index, null);
        if (childTab == null) {
            return super.getRefreshNumber(index);
        }
        return childTab.getCounter();
    }

    @Override
    public List<DataSource> getCpList(int index) {
        MainTabFragmentViewModel.ChildTab childTab = ArrayUtils.getListOrDefault(mChildTabList, index, null);
        if (childTab == null) {
            return super.getCpList(index);
        }
        return childTab.getDataSources();
    }

    @Override
    public Integer getImpDataSource(int index) {
        MainTabFragmentViewModel.ChildTab childTab = ArrayUtils.getListOrDefault(mChildTabList, index, null);
        if (childTab == null) {
            return super.getImpDataSource(index);
        }
        return childTab.getIndex();
    }

    /**
     * Clears both PPS ad caches and the pending HBM state before requesting. It collects unique
     * HBM ad ids across all data items, reports an exposure for each new id on ReportExecutor, and
     * requests ads in groups of three. Every request signals getHbmAdDataChanged on both success
     * and failure.
     */
    private void loadHbmAdData(List<WidgetContent> contents) {
        if (ArrayUtils.isNullOrEmpty(contents)) {
            // 不请求hbm广告
            return;
        }
        // 清空PPS广告Cache
        ScrollChannelItemAdapter.getPpsAdCache().clear();
        SYBaseLoopAdsAdapter.getPpsAdCache().clear();
        HbmAdUtils.getPendingRequestList().clear();
        HbmAdUtils.getAdContents().clear();
        // aidSeen removes duplicates across the whole page, while aidCurrentPage holds the current
        // group. For example, seven unique ids give requests of 3, 3 and then 1.
        List<String> aidCurrentPage = new ArrayList<>();
        List<String> aidSeen = new ArrayList<>();
        for (WidgetContent widgetContent : contents) {
            if (!ArrayUtils.isNullOrEmpty(widgetContent.getDataList())) {
                for (int i = 0; i < widgetContent.getDataList().size(); i++) {
                    WidgetData widgetData = widgetContent.getDataList().get(i);
                    String adid = widgetData.getHbmAdid();
                    if (!TextUtils.isEmpty(adid) && !aidSeen.contains(adid)) {
                        aidSeen.add(adid);
                        aidCurrentPage.add(adid);
                        // A copy of the loop index is needed because the lambda can only capture
                        // an effectively final value.
                        int finalI = i;
                        ReportExecutor.getInstance()
                            .submit(() -> ReportEventUtil.reportWidgetItemExpoWithAdType(widgetContent, widgetData, finalI,
                                "3"));

                        if (aidCurrentPage.size() >= 3) {
                            // 每次只取3个aid进行请求
                            HbmAdUtils.requestAd(new ArrayList<>(aidCurrentPage), new HbmAdUtils.HbmAdRequest() {
                                @Override
                                public void onSuccess() {
                                    MainSubTabViewModel.this.getHbmAdDataChanged.setValue(null);
                                }

                                @Override
                                public void onFailure() {
                                    MainSubTabViewModel.this.getHbmAdDataChanged.setValue(null);
                                }
                            });
                            // List清空当前page的aid，继续下一组请求
                            aidCurrentPage.clear();
                        }
                    }
                }
            }
        }
        // Sends the last, partial group of one or two ids that the three-id batching left behind.
        if (aidCurrentPage.size() > 0) {
            HbmAdUtils.requestAd(aidCurrentPage, new HbmAdUtils.HbmAdRequest() {
                @Override
                public void onSuccess() {
                    MainSubTabViewModel.this.getHbmAdDataChanged.setValue(null);
                }

                @Override
                public void onFailure() {
                    MainSubTabViewModel.this.getHbmAdDataChanged.setValue(null);
                }
            });
        }
    }

    /**
     * Returns the live list itself, so callers see it change on the next initChildTabContent.
     */
    public List<MainTabFragmentViewModel.ChildTab> getMChildTabList() {
        return mChildTabList;
    }

    @Override
    public void initArgs() {
        // The place key combines "MAIN" and the tab type, and is used when materials are attached
        // to widgets.
        place = "MAIN" + tabType;
    }

    @Override
    public Promise<String> refreshDataFromServer(int refreshType) {
        Logger.info(TAG, "refreshDataFromServer refreshCode:" + refreshType);
        MemoryDataCache.setEnabled(false);
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.info(TAG, "network is not connected");
            ToastUtils.showShortToastResSafe(R.string.hw_loading_no_network);
            return Promise.resolved("90000");
        }
        return QueryWidgetContentTask.getInstance()
            .setTabId(tabId)
            .prepare(tabType)
            .thenCompose(result -> {
                WidgetContentRsp widgetContentRspCache = PromiseUtils.getResult2(result, null);
                // BI上报
                ReportEventUtil.reportWidgetContentRsp(widgetContentRspCache);
                if (widgetContentRspCache != null
                    && !ArrayUtils.isNullOrEmpty(widgetContentRspCache.getContentList())) {
                    loadHbmAdData(widgetContentRspCache.getContentList());
                }
                return parseWidgetRspAndRefreshStaggeredData(refreshType, widgetContentRspCache);
            });
    }

    @Override
    public Promise<String> refreshDataFromServer(int refreshCode, boolean clearAnother) {
        Logger.info(TAG, "refreshDataFromServer refreshCode:" + refreshCode);
        MemoryDataCache.setEnabled(false);
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.info(TAG, "network is not connected");
            ToastUtils.showShortToastResSafe(R.string.hw_loading_no_network);
            return Promise.resolved("90000");
        }
        return QueryWidgetContentTask.getInstance()
            .setTabId(tabId)
            .prepare(tabType)
            .thenCompose(result -> {
                WidgetContentRsp widgetContentRspCache = PromiseUtils.getResult2(result, null);
                ReportEventUtil.reportWidgetContentRsp(widgetContentRspCache);
                if (clearAnother && widgetContentRspCache != null
                    && !ArrayUtils.isNullOrEmpty(widgetContentRspCache.getContentList())) {
                    loadHbmAdData(widgetContentRspCache.getContentList());
                }
                return parseWidgetRspAndRefreshStaggeredData(refreshCode, widgetContentRspCache);
            });
    }
}
