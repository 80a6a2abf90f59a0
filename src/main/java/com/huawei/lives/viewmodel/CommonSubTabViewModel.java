/*
 * Loads one tab's widget content, either from a per-tab cache or from the server, and publishes it
 * to the fragment through the LiveData events declared below. lazyLoadData chooses between cache
 * and network. loadCache fills materials, rebuilds the child tabs from the waterfall component and
 * posts the content through showContent. Server replies go to
 * parseWidgetRspAndRefreshStaggeredData. mChildTabList is the state shared by the per-index
 * getters, which fall back to the base class when an index is out of range. Dispatcher handlers
 * are registered when the fragment view is created and removed when it is destroyed, and hbm ad
 * ids are requested in batches of three.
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
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.publicservice.SupportCreativeTypeParams;
import com.huawei.lives.task.QueryWidgetContentTask;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.fragment.CommonSubTabFragment;
import com.huawei.lives.ui.fragment.CommonTabFragment;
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

/**
 * CommonSubTabViewModel of CommonSubTabFragment
 */
public class CommonSubTabViewModel extends BaseTabFragmentViewModel {
    /** 最小的二级页个数 */
    public static final int MIN_CHILD_TAB_NUM = 1;

    /** 无效值 */
    public static final int INVALID_ID = -1;

    /**
     * The identity hash is appended so that log lines from several instances of this view model
     * can be told apart.
     */
    private final String tag = "CommonSubTabViewModel" + Integer.toHexString(System.identityHashCode(this));

    /** 服务卡片数据变化 */
    public final SingleLiveEvent<Void> serviceCardDataChanged = new SingleLiveEvent<>();

    /** 瀑布流推荐数据变化 */
    public final SingleLiveEvent<Void> staggeredRecommendDataChanged = new SingleLiveEvent<>();

    /** 二级页数据变化 */
    public final SingleLiveEvent<Integer> childTabDataChanged = new SingleLiveEvent<>();

    /** 二级页瀑布流上拉加载无更多数据 */
    public final SingleLiveEvent<Integer> childTabNoMoreData = new SingleLiveEvent<>();

    /** 二级页瀑布流上拉加载失败 */
    public final SingleLiveEvent<Integer> childTabLoadMoreFailEvent = new SingleLiveEvent<>();

    /** 重置RefreshLayout */
    public final SingleLiveEvent<Void> resetRefreshLayoutEvent = new SingleLiveEvent<>();

    /** 福利状态变化 */
    public final SingleLiveEvent<Void> wealStatusChanged = new SingleLiveEvent<>();

    /** 秒杀状态变化 */
    public final SingleLiveEvent<Void> secKillStatusChanged = new SingleLiveEvent<>();

    /** hbm广告数据变化 */
    public final SingleLiveEvent<Void> getHbmAdDataChanged = new SingleLiveEvent<>();

    /** 是否展示二合一组件 */
    public final SingleLiveEvent<Boolean> showMixTwoPartChanged = new SingleLiveEvent<>();

    /** 待展示的组件内容 */
    public final SingleLiveEvent<List<WidgetContent>> showContent = new SingleLiveEvent<>();

    /** 是否展示顶部区域 */
    public final SafeMutableLiveData<Boolean> showTopBlock = new SafeMutableLiveData<>();

    /** 二级页瀑布流更新展示的fragment 上标 */
    public int mIndex = 0;

    /**
     * Rebuilt by initChildTabContent and indexed by viewpager position. getImpDataSource,
     * getComponentInfoId, getCpList, getPositionId, getPositionType and getRefreshNumber all read
     * it, and getMChildTabList hands out this same list.
     */
    private final List<MainTabFragmentViewModel.ChildTab> mChildTabList = new ArrayList<>();

    public CommonSubTabViewModel(String tabId, String tabId2, String tabId3, String tabContainerId, String tabType,
        Integer index) {
        super(tabId, tabId2, tabId3, tabContainerId, tabType);
        // mIndex is later stamped on every WidgetContent passed to showContent.
        mIndex = SafeUnbox.unbox(index);
        // Each register call only queues registration with onCreateFragmentView, so no handler is
        // live until the fragment view is created.
        registerServiceCardDataChanged();

        // 注册commonAdapter三消、七消状态刷新
        registerAdapterStatusChange();

        // 注册底部tab状态栏是否隐藏
        registerNavigationBarStateChange();
    }

    /**
     * 根据瀑布流组件初始化二级页Tab列表，移除无效的二级页数据
     *
     * @param widgetContent 待渲染瀑布流组件
     */
    @Override
    public void initChildTabContent(@NonNull WidgetContent widgetContent) {
        // The switch flag and the refresh-layout reset fire before the id check, so they happen
        // even when the content is rejected.
        CommonTabFragment.setSwitchFlag(true);
        resetRefreshLayoutEvent.call();

        // Content with any id other than 3009 returns here before the clear below, so the
        // previously built child tab list stays in place.
        if (widgetContent.getId() != 3009) {
            Logger.warn(tag, "this content is not staggered tab component");
            return;
        }

        mChildTabList.clear();
        List<WidgetData> childTabs = widgetContent.getDataList();
        if (ArrayUtils.isNullOrEmpty(childTabs)) {
            Logger.warn(tag, "initChildTabContent: dataList is empty");
            return;
        }

        // Entries are removed through the iterator of the list returned by getDataList. An entry
        // is kept only when it has a title and, for position type 1, web urls, or, for any other
        // type, a position id.
        Iterator<WidgetData> iterator = childTabs.iterator();
        while (iterator.hasNext()) {
            WidgetData childTab = iterator.next();
            if (childTab == null || StringUtils.isEmpty(childTab.getTitle())) {
                Logger.warn(tag, "initChildTabContent: invalid sub tab");
                iterator.remove();
                continue;
            }
            boolean isWebViewPage = childTab.getPositionType() == 1;
            if (isWebViewPage && StringUtils.isEmpty(childTab.getWebUrls())) {
                Logger.debugObject(tag, "getWebUrls is null");
                iterator.remove();
                continue;
            }
            if (!isWebViewPage && StringUtils.isEmpty(childTab.getPositionId())) {
                Logger.debugObject(tag, "positionId is null");
                iterator.remove();
                continue;
            }

            Logger.debugObject(tag, "child tab: positionId = " + childTab.getPositionId());

            // The ChildTab setters are reused as carriers. tabId holds the data id, subtitle holds
            // the position id, index holds the data source (1 when null), count holds the position
            // type, and name holds the web urls. getPositionId reads subtitle, getPositionType
            // reads count and getImpDataSource reads index.
            MainTabFragmentViewModel.ChildTab tab = new MainTabFragmentViewModel.ChildTab();
            tab.setTabId(childTab.getId());
            tab.setSubtitle(childTab.getPositionId());
            tab.setIndex(SafeUnBox.intOrDefault(childTab.getDataSource(), 1));
            tab.setCount(childTab.getPositionType());
            tab.setName(childTab.getWebUrls());
            mChildTabList.add(tab);
        }
        // With MIN_CHILD_TAB_NUM at 1, only an empty result lands here. Setting the content id to
        // INVALID_ID makes every later check for 3009 skip this content.
        if (mChildTabList.size() < MIN_CHILD_TAB_NUM) {
            Logger.debugObject(tag, "child tab size is less than min size, size: " + mChildTabList.size());
            mChildTabList.clear();
            widgetContent.setId(INVALID_ID);
        }
        Logger.debugObject(tag, "mChildTabList size " + ArrayUtils.sizeOrZero(mChildTabList));
    }

    /**
     * 从服务端刷新页面数据
     *
     * @param refreshCode 更新类型
     * @return Promise 更新结果
     */
    @Override
    public Promise<String> refreshDataFromServer(int refreshCode) {
        // When offline, this shows a toast and completes at once with "90000", which
        // enableLoadMoreStaggered treats as a load-more failure. When online, it queries the
        // widget content for this tab.
        Logger.info(tag, "refreshDataFromServer refreshCode:" + refreshCode);
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.info(tag, "network is not connected");
            ToastUtils.showShortToastResSafe(R.string.hw_loading_no_network);
            return Promise.completed("90000");
        }

        return QueryWidgetContentTask.getInstance()
                .setTabId(tabId)
                .prepare(tabType)
                .thenCompose(result -> {
                    // getResult2 defaults to null, so a failed query still reaches the parse step,
                    // with a null response.
                    WidgetContentRsp widgetContentRsp = PromiseUtils.getResult2(result, null);
                    ReportEventUtil.reportWidgetContentRsp(widgetContentRsp);
                    // 处理hbm返回数据
                    if (widgetContentRsp != null && !ArrayUtils.isNullOrEmpty(widgetContentRsp.getContentList())) {
                        // hbm ads are requested only when the response has a non-empty content
                        // list.
                        loadHbmAdData(widgetContentRsp.getContentList());
                    }
                    return parseWidgetRspAndRefreshStaggeredData(refreshCode, widgetContentRsp);
                });
    }

    /**
     * 从服务端刷新页面数据
     *
     * @param refreshCode 更新类型
     * @param foreground  为true时加载hbm广告数据
     * @return Promise 更新结果
     */
    @Override
    public Promise<String> refreshDataFromServer(int refreshCode, boolean foreground) {
        // This variant loads hbm ad data only when foreground is true. The uuid-removal handler
        // calls it with false, so no ad batch is requested for that background refetch.
        Logger.info(tag, "refreshDataFromServer refreshCode:" + refreshCode);
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.info(tag, "network is not connected");
            ToastUtils.showShortToastResSafe(R.string.hw_loading_no_network);
            return Promise.completed("90000");
        }

        return QueryWidgetContentTask.getInstance()
                .setTabId(tabId)
                .prepare(tabType)
                .thenCompose(result -> {
                    WidgetContentRsp widgetContentRsp = PromiseUtils.getResult2(result, null);
                    ReportEventUtil.reportWidgetContentRsp(widgetContentRsp);
                    // 处理hbm返回数据
                    if (foreground && widgetContentRsp != null
                            && !ArrayUtils.isNullOrEmpty(widgetContentRsp.getContentList())) {
                        loadHbmAdData(widgetContentRsp.getContentList());
                    }
                    return parseWidgetRspAndRefreshStaggeredData(refreshCode, widgetContentRsp);
                });
    }

    /**
     * 强制刷新页面数据
     *
     * @param foreground true 是前台 false后台
     */
    @Override
    public void refreshForce(boolean foreground) {
        // isFirstLoad and the shared wait-to-force-refresh flag are set before the foreground
        // check. A background call therefore does not load now but leaves the flag for the next
        // lazyLoadData, which takes its forced branch.
        Logger.debugObject(tag, "refreshForce: ");
        isFirstLoad = true;
        MainTabFragmentViewModel.setWaitToForceRefresh(true);
        if (!foreground) {
            Logger.debugObject(tag, "refreshForce: not foreground");
            return;
        }
        super.lazyLoadData();
    }

    /**
     * 初始化页面位置标识
     */
    @Override
    public void initArgs() {
        // place prefixes the material lookups in PublicServiceUtil and in enableLoadMoreStaggered,
        // so it must be set before those run.
        place = "common" + tabType;
    }

    /**
     * 展示瀑布流组件内容
     *
     * @param content 瀑布流内容
     */
    @Override
    public void showContent(@NonNull List<WidgetContent> content) {
        // Each content is stamped with mIndex before the value is posted, so observers of
        // showContent and the base class both see the fragment position.
        Logger.debugObject(tag, "showContent index:  " + mIndex);
        for (WidgetContent widgetContent : content) {
            widgetContent.setCurrentFragmentPos(mIndex);
        }
        showContent.setValue(content);
        super.showContent(content);
    }

    /**
     * 根据tabType加载对应保存的缓存，并按需从服务端请求数据
     */
    @Override
    public void lazyLoadData() {
        // Only the first load after construction or after refreshForce goes further.
        if (!isFirstLoad) {
            Logger.info(tag, "lazyLoadData: not first load");
            return;
        }

        // The forced-refresh branch clears the shared flag first, so only one lazyLoadData
        // consumes it.
        if (MainTabFragmentViewModel.isWaitToForceRefresh()) {
            // 需要主动刷新数据
            Logger.info(tag, "lazyLoadData: need refresh force");
            MainTabFragmentViewModel.setWaitToForceRefresh(false);
            // When offline during a forced refresh, this shows a valid cache if it has content,
            // and otherwise shows view 2.
            if (!NetworkUtils.isConnectedToNetwork()) {
                WidgetContentRsp widgetContentRsp = WidgetContentCache.getInstance(tabType).getIfValid();
                if (widgetContentRsp != null && !ArrayUtils.isNullOrEmpty(widgetContentRsp.getContentList())) {
                    loadCache(widgetContentRsp);
                } else {
                    showView(2);
                }
                return;
            }
            super.lazyLoadData();
            return;
        }

        // In the normal path, a missing or invalid cache means a server load when online, or view
        // 2 when offline.
        WidgetContentRsp widgetContentRspCache = WidgetContentCache.getInstance(tabType).getIfValid();
        Logger.debugObject(tag, "tabType:" + tabType);
        if (widgetContentRspCache == null) {
            Logger.debugObject(tag, "lazyLoadData: there is no cache, load data from server");
            if (!NetworkUtils.isConnectedToNetwork()) {
                showView(2);
                return;
            }
            super.lazyLoadData();
            return;
        }

        // The cache is shown before the network check, so the user sees stale content while the
        // rest of this method decides whether to refresh it.
        loadCache(widgetContentRspCache);
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.debugObject(tag, "lazyLoadData: network is not connected");
            ToastUtils.showShortToastResSafe(R.string.hw_loading_no_network);

            List<WidgetContent> contentList = widgetContentRspCache.getContentList();
            if (ArrayUtils.isNullOrEmpty(contentList)) {
                Logger.debugObject(tag, "cache is null and show error");
                showView(2);
                return;
            }
            // When offline, the first data entry of the content found by position id gets
            // staggered tab state 2, the same value switchState returns when the network is down.
            // The content is then reposted.
            Optional.of(PublicServiceUtil.getContentByPositionId(contentList))
                    .map(WidgetContent::getDataList)
                    .map(dataList -> ArrayUtils.getListOrDefault(dataList, 0, null))
                    .ifPresent((widgetData -> widgetData.setStaggeredTabState(2)));
            showContent(contentList);
            return;
        }

        // If the cache reports it is already valid, the cached response is parsed again on a
        // background executor with refresh code 7. Otherwise a new server query is made.
        boolean hasUpdated = WidgetContentCache.getInstance(tabType).isCacheValid();
        Logger.debugObject(tag, "lazyLoadData: hasUpdated: " + hasUpdated);
        if (hasUpdated) {
            GlobalExecutor.getInstance()
                    .submit(() -> parseWidgetRspAndRefreshStaggeredData(7, widgetContentRspCache));
        } else {
            QueryWidgetContentTask.getInstance()
                    .setTabId(tabId)
                    .prepare(tabType)
                    .thenApply(result -> {
                        WidgetContentRsp widgetContentRsp = PromiseUtils.getResult2(result, null);
                        if (widgetContentRsp == null) {
                            Logger.warn(tag, "rsp is null.");
                            return result;
                        }
                        String rspCode = widgetContentRsp.getCode();
                        // Only a "200" reply is reported. For any other code, the tab state is
                        // computed from the latest valid cache and that cache is reloaded. The
                        // result is then passed on unchanged in every case.
                        if ("200".equals(rspCode)) {
                            ReportEventUtil.reportWidgetContentRsp(widgetContentRsp);
                            return result;
                        }
                        Logger.info(tag, "lazyLoadData newContent rspCode " + rspCode);
                        WidgetContentRsp latestCache = WidgetContentCache.getInstance(tabType).getIfValid();
                        afterDistributeLoadCompleted(getTabWidgetContentFromCache(latestCache), rspCode);
                        loadCache(latestCache);
                        return result;
                    })
                    .thenAccept(result -> parseWidgetRspAndRefreshStaggeredData(7,
                        PromiseUtils.getResult2(result, null)));
        }
    }

    /**
     * 加载缓存
     *
     * @param widgetContentRspCache 组件缓存
     */
    @Override
    public void loadCache(WidgetContentRsp widgetContentRspCache) {
        // An empty or missing cache shows view 2 when offline and view 4 when online, so the two
        // cases give different placeholders.
        if (widgetContentRspCache == null || ArrayUtils.isNullOrEmpty(widgetContentRspCache.getContentList())) {
            Logger.debugObject(tag, "loadCache, no cache.");
            if (!NetworkUtils.isConnectedToNetwork()) {
                showView(2);
            } else {
                showView(4);
            }
            return;
        }

        Logger.debugObject(tag, "loadCache:");
        List<WidgetContent> widgetContents = widgetContentRspCache.getContentList();
        // 处理缓存中是否有hbm广告位
        loadHbmAdData(widgetContents);

        // positionId and widgetId are recorded here for later use. enableLoadMoreStaggered
        // compares widgetId to 3009, and onLoadStaggeredData uses it as the map value in its
        // exposure request.
        WidgetContent content = PublicServiceUtil.getContentByPositionId(widgetContents);
        if (content != null) {
            positionId = PublicServiceUtil.getContentPositionId(content);
            widgetId = content.getId();
            initChildTabContent(content);
        }

        // 为缓存中的组件填充材料
        PublicServiceUtil.setMaterialForWidgetsWithSkip(widgetContents, place);
        showContent(widgetContents);
        // Posting "200" to biReportEvent marks the cache display as a successful load.
        biReportEvent.setValue("200");
    }

    /**
     * 分发数据加载完成后，根据返回码设置二级页组件的状态
     *
     * @param content 瀑布流组件
     * @param resultCode 返回码
     */
    @Override
    public void afterDistributeLoadCompleted(WidgetContent content, String resultCode) {
        // Example: code "200" with a first fill content that has no materials is mapped through
        // switchState("90004"), which gives 3 when online. A non-200 code such as "90001" is
        // passed straight through and gives 2. The state is written on the first data entry only.
        if (content == null) {
            Logger.warn(tag, "afterDistributeLoadCompleted: content is null");
            return;
        }
        int state;
        // An empty code falls into the else branch, where switchState returns -1.
        if (!StringUtils.isEmpty(resultCode) && StringUtils.equalsSafe(resultCode, "200")) {
            FillContent fillContent = ArrayUtils.getListOrDefault(content.getFillContents(), 0, null);
            if (fillContent == null) {
                Logger.debugObject(tag, "afterDistributeLoadCompleted: fillContent is empty");
                state = switchState("90004");
            } else {
                List<?> materials = fillContent.getMaterials();
                Logger.debugObject(tag, "materials size " + ArrayUtils.sizeOrZero(materials));
                state = switchState(ArrayUtils.isNullOrEmpty(materials) ? "90004" : "200");
            }
        } else {
            Logger.debugObject(tag, "afterDistributeLoadCompleted: resultCode is empty or not success");
            state = switchState(resultCode);
        }
        Optional.of(content)
                .map(WidgetContent::getDataList)
                .map(dataList -> ArrayUtils.getListOrDefault(dataList, 0, null))
                .ifPresent(widgetData -> widgetData.setStaggeredTabState(state));
    }

    /**
     * 根据上拉加载结果刷新二级页瀑布流状态
     *
     * @param result 加载结果
     * @param index 二级页Fragment Index
     */
    @Override
    public void enableLoadMoreStaggered(Promise.Result<String> result, int index) {
        // Any widget id other than 3009, including INVALID_ID, is handled by the base class.
        if (widgetId != 3009) {
            Logger.debugObject(tag, "enableLoadMoreStaggered: there is not staggered tab list");
            super.enableLoadMoreStaggered(result, index);
            return;
        }

        Logger.info(tag, "enableLoadMoreStaggered");
        // Null and "90000" both only post the fail event, without the toast shown for other
        // unknown codes.
        if (result == null) {
            Logger.debugObject(tag, "result is null");
            childTabLoadMoreFailEvent.setValue(index);
            return;
        }
        if (StringUtils.equalsSafe(result.getResult(), "90000")) {
            childTabLoadMoreFailEvent.setValue(index);
            return;
        }
        if (StringUtils.equalsSafe(result.getResult(), "200")
            || StringUtils.equalsSafe(result.getResult(), "90004")) {
            // getResult is known to be non-null here because one of the two literal comparisons
            // above matched.
            if (result.getResult().equals("90004")) {
                Logger.debugObject(tag, "service no content");
                childTabNoMoreData.setValue(index);
                return;
            }
            // Materials already loaded for this tab's position id are counted. Above
            // staggeredMaxNum, the tab is marked as having no more data instead of being
            // refreshed.
            List<Material> materials = PublicServiceUtil.getMaterialsByPositionId(getPositionId(index), place);
            if (!ArrayUtils.isNullOrEmpty(materials)
                    && ArrayUtils.sizeOrZero(materials) > staggeredMaxNum) {
                Logger.debugObject(tag, "staggered item > 1000");
                childTabNoMoreData.setValue(index);
                return;
            }
            childTabDataChanged.setValue(index);
        } else {
            childTabLoadMoreFailEvent.setValue(index);
            ToastUtils.showShortToastResSafe(R.string.hw_tab_pulling_up_loading_fail);
        }
    }

    /**
     * index对应的Fragment加载更多数据
     *
     * @param index 二级页Fragment Index
     */
    public void onLoadChildTabMore(int index) {
        // Negative indexes are rejected here. Indexes past the end of the list still reach
        // onLoadMore, whose getters fall back to the base class.
        if (index < 0) {
            Logger.warn(tag, "onLoadMore: index is invalid");
            return;
        }
        onLoadMore(index);
    }

    /**
     * 获取二级曝光数据的上标
     *
     * @param index viewpager的position
     * @return 选择的数据源的上标
     */
    @Override
    public Integer getImpDataSource(int index) {
        // Example: with two child tabs, index 5 finds no tab and uses the base class value. Index
        // 1 returns the data source stored in that tab's index field.
        MainTabFragmentViewModel.ChildTab currTab = ArrayUtils.getListOrDefault(mChildTabList, index, null);
        if (currTab == null) {
            return super.getImpDataSource(index);
        }
        return currTab.getIndex();
    }

    /**
     * Returns the tab id stored from the data entry, or the base class value when the index has no
     * child tab.
     */
    @Override
    public String getComponentInfoId(int index) {
        MainTabFragmentViewModel.ChildTab currTab = ArrayUtils.getListOrDefault(mChildTabList, index, null);
        return currTab == null ? super.getComponentInfoId(index) : currTab.getTabId();
    }

    /**
     * Returns the data sources held by the child tab. initChildTabContent does not set these, so
     * they are whatever ChildTab holds by default.
     */
    @Override
    public List<DataSource> getCpList(int index) {
        MainTabFragmentViewModel.ChildTab currTab = ArrayUtils.getListOrDefault(mChildTabList, index, null);
        return currTab == null ? super.getCpList(index) : currTab.getDataSources();
    }

    /**
     * The position id is stored in the subtitle field by initChildTabContent.
     */
    @Override
    public String getPositionId(int index) {
        MainTabFragmentViewModel.ChildTab currTab = ArrayUtils.getListOrDefault(mChildTabList, index, null);
        return currTab == null ? super.getPositionId(index) : currTab.getSubtitle();
    }

    /**
     * 获取index对应二级页的位置类型
     *
     * @param index viewpager的position
     * @return 位置类型，未找到时为0
     */
    public int getPositionType(int index) {
        // A return of 1 marks a web page tab, as decided in initChildTabContent. 0 means no child
        // tab at that index.
        MainTabFragmentViewModel.ChildTab currTab = ArrayUtils.getListOrDefault(mChildTabList, index, null);
        return currTab == null ? 0 : currTab.getCount();
    }

    /**
     * Each child tab keeps its own counter, so refresh numbers advance per tab rather than for the
     * whole page.
     */
    @Override
    public AtomicInteger getRefreshNumber(int index) {
        MainTabFragmentViewModel.ChildTab currTab = ArrayUtils.getListOrDefault(mChildTabList, index, null);
        return currTab == null ? super.getRefreshNumber(index) : currTab.getCounter();
    }

    /**
     * 根据组件id构建曝光请求列表
     *
     * @param widgetIds positionId与组件id的映射
     * @param refreshCode 更新类型
     * @param refreshNumber 刷新次数
     * @param cpList 数据源列表
     * @param dataSources 组件id与数据源的映射
     * @param componentInfoId 组件信息id
     * @return 曝光请求列表
     */
    @Override
    @NonNull
    public List<Imp> getImps(Map<String, Integer> widgetIds, int refreshCode, int refreshNumber,
        List<DataSource> cpList, Map<Integer, Integer> dataSources, String componentInfoId) {
        // The list starts with the main-page entries from getMainImps. Each map entry with a
        // non-null id and a non-empty key then adds at most one Imp, chosen by the id.
        List<Imp> imps = new ArrayList<>();
        Optional.ofNullable(imps).ifPresent(impList -> impList.addAll(new ArrayList<>(getMainImps(widgetIds))));
        for (Map.Entry<String, Integer> entry : widgetIds.entrySet()) {
            String key = entry.getKey();
            Integer value = entry.getValue();
            if (value != null && !StringUtils.isEmpty(key)) {
                Imp imp = null;
                Logger.debugObject(tag, "getImps widgetId " + value + " cpList size " + ArrayUtils.sizeOrZero(cpList));
                int id = value;
                // Ids 3002 and 3009 get a show window with two layouts, the supported creative
                // types, the cp list only when it is non-empty, and the data source for this id (0
                // when the map lacks it).
                if (id == 3002 || id == 3009) {
                    Page page = Page.builder()
                            .type(ConstantConfig.PageType.HOME)
                            .activity(MainActivity.class.getSimpleName())
                            .fragment(CommonSubTabFragment.class.getSimpleName())
                            .build();
                    ShowWindowModel showWindowModel = new ShowWindowModel();
                    showWindowModel.setLayouts(Arrays.asList(ShowWindowLayout.layoutBuilder(0, 1),
                            ShowWindowLayout.layoutBuilder(1, 3)));
                    imp = Imp.buildImp(key, refreshCode, refreshNumber, showWindowModel, page);
                    if (imp != null) {
                        imp.setSupportCreativeTypes(SupportCreativeTypeParams.creativeTypeList);
                        if (!ArrayUtils.isNullOrEmpty(cpList)) {
                            imp.setCpList(cpList);
                        }
                        imp.setDataSource(dataSources.getOrDefault(value, 0));
                    }
                } else if (id == 3003) {
                    imp = Imp.buildBasicStaggeredImp(key, refreshCode, refreshNumber, Page.builder()
                            .type(ConstantConfig.PageType.HOME)
                            .activity(MainActivity.class.getSimpleName())
                            .fragment(CommonSubTabFragment.class.getSimpleName())
                            .build());
                } else {
                    switch (id) {
                        // The second argument is a count. 30051 asks for 2, and 30052 and 30057
                        // ask for 1.
                        case 30051:
                            imp = Imp.buildTodayRecommendImp(key, 2, Page.builder()
                                    .type(ConstantConfig.PageType.HOME)
                                    .activity(MainActivity.class.getSimpleName())
                                    .fragment(CommonSubTabFragment.class.getSimpleName())
                                    .build());
                            break;
                        case 30052:
                        case 30057:
                            imp = Imp.buildTodayRecommendImp(key, 1, Page.builder()
                                    .type(ConstantConfig.PageType.HOME)
                                    .activity(MainActivity.class.getSimpleName())
                                    .fragment(CommonSubTabFragment.class.getSimpleName())
                                    .build());
                            break;
                        case 30053:
                        case 30054:
                        case 30055:
                        case 30056: {
                            // Here the count is looked up in widgetIds under the id written as a
                            // string, with a default of 50. Example: value 30054 with no key
                            // "30054" in the map gives a count of 50.
                            Integer configCount = widgetIds.get(String.valueOf(value));
                            int count = 50;
                            if (configCount != null) {
                                count = configCount;
                            }
                            imp = Imp.buildTodayRecommendImp(key, count, Page.builder()
                                    .type(ConstantConfig.PageType.HOME)
                                    .activity(MainActivity.class.getSimpleName())
                                    .fragment(CommonSubTabFragment.class.getSimpleName())
                                    .build());
                            break;
                        }
                        // Unknown ids are only logged and add no Imp.
                        default:
                            Logger.error(tag, "widgetId invalid, widgetId = " + value);
                            break;
                    }
                }
                if (imp != null) {
                    // A componentInfoId is attached only when it is non-empty, so the Imp keeps
                    // its built value otherwise.
                    if (!TextUtils.isEmpty(componentInfoId)) {
                        imp.setComponentInfoId(componentInfoId);
                    }
                    imps.add(imp);
                }
            }
        }
        Logger.debugObject(tag, "getImps imps " + ArrayUtils.sizeOrZero(imps));
        return imps;
    }

    /**
     * 构建主页面的曝光请求列表
     *
     * @param widgetIds positionId与组件id的映射
     * @return 曝光请求列表
     */
    @NonNull
    public List<Imp> getMainImps(Map<String, Integer> widgetIds) {
        // Only entries with id 3006 produce an Imp. Their page names CommonTabFragment and
        // requests the listed fields. Every other id is skipped.
        List<Imp> imps = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : widgetIds.entrySet()) {
            String key = entry.getKey();
            Integer value = entry.getValue();
            if (value != null && !StringUtils.isEmpty(key)) {
                Imp imp = null;
                if (value.intValue() == 3006) {
                    Page page = Page.builder()
                            .type(ConstantConfig.PageType.HOME)
                            .activity(MainActivity.class.getSimpleName())
                            .fragment(CommonTabFragment.class.getSimpleName())
                            .build();
                    imp = Imp.buildPageImp(key, Arrays.asList("subTitle", "promoterName", "pubId", "pubName",
                            "pubFollows", "pubLogoUrl", "monitors"), page);
                }
                if (imp != null) {
                    imps.add(imp);
                    Logger.debugObject(tag, "add main Imps");
                }
            }
        }
        return imps;
    }

    /**
     * 加载index对应的二级页数据
     *
     * @param index 二级页Fragment Index
     */
    public void onLoadChildTab(int index) {
        // childTabDataChanged is posted with the index only when the load reports true. A false or
        // failed load posts nothing.
        onLoadStaggeredData(index).whenComplete(result -> {
            if (PromiseUtils.getBooleanResult(result, false)) {
                childTabDataChanged.setValue(index);
            }
        });
    }

    /**
     * 加载瀑布流推荐数据
     */
    public void onLoadStaggeredRecommend() {
        // The recommend stream always loads index 0 and signals through its own event instead of
        // childTabDataChanged.
        onLoadStaggeredData(0).whenComplete(result -> {
            if (PromiseUtils.getBooleanResult(result, false)) {
                staggeredRecommendDataChanged.call();
            }
        });
    }

    /**
     * Returns the live list, so changes made by the caller alter the state the per-index getters
     * read.
     */
    public List<MainTabFragmentViewModel.ChildTab> getMChildTabList() {
        return mChildTabList;
    }

    /**
     * 二级页数据加载
     *
     * @param index 待加载data索引
     */
    private Promise<Boolean> onLoadStaggeredData(int index) {
        // Negative indexes complete at once with false, so the callers post no event.
        if (index < 0) {
            Logger.warn(tag, "onLoadMore: index is invalid");
            return Promise.completed(Boolean.FALSE);
        }

        String positionId = getPositionId(index);
        Logger.debugObject(tag, "onLoadChildTab() index = [" + index + "], positionId: " + positionId);
        int positionType = getPositionType(index);
        Logger.debugObject(tag, "positionType: " + positionType);
        // Each request carries one position id mapped to the current widgetId, and that widgetId
        // mapped to the tab's data source. It uses refresh code 7 and the tab counter's current
        // value.
        Map<String, Integer> widgetIdList = new HashMap<>(1);
        widgetIdList.put(getPositionId(index), widgetId);

        Map<Integer, Integer> dataSourceList = new HashMap<>(1);
        dataSourceList.put(widgetId, getImpDataSource(index));

        return loadStaggeredDataFromServer(7, index, getRefreshNumber(index).get(),
                null, widgetIdList, dataSourceList)
                .thenApplyResult(distributeResult -> {
                    // A failed load defaults to "-1", which switchState maps to -1 when online and
                    // 2 when offline.
                    String result = PromiseUtils.getResult2(distributeResult, "-1");
                    int state = switchState(result);
                    // The state is applied to the content currently held in widgetContent. If that
                    // is empty, the load reports false even when the server answered.
                    List<WidgetContent> tabContents = widgetContent.getValue();
                    if (ArrayUtils.isNullOrEmpty(tabContents)) {
                        Logger.warn(tag, "contentList is empty");
                        return new Promise.Result<>(0, Boolean.FALSE);
                    }
                    setTabState(index, state, tabContents);
                    PublicServiceUtil.setMaterialForWidgets(tabContents, place);
                    return new Promise.Result<>(0, Boolean.TRUE);
                });
    }

    /**
     * 注册福利、秒杀组件状态变化事件
     */
    private void registerAdapterStatusChange() {
        // The handler is shared by events 47 and 64. Event 47 posts both the weal and the sec-kill
        // status events.
        Dispatcher.Handler handler = (event, bundle) -> {
            Logger.info(tag, "registerWealStatusChange: event: " + event);
            if (event == 47) {
                wealStatusChanged.call();
                secKillStatusChanged.call();
            } else if (event == 64) {
                // 秒杀组件移除时，按uuid从缓存中移除对应组件
                String widgetUuid = Optional.of(ClassCastUtils.cast(bundle, Bundle.class))
                        .map(safeBundle -> safeBundle.getString("widget_uuid"))
                        .get();
                // A missing uuid ends handling before the cache is touched.
                if (StringUtils.isEmpty(widgetUuid)) {
                    Logger.debugObject(tag, "widgetUuid is null!");
                    return;
                }

                WidgetContentRsp widgetContentRsp = WidgetContentCache.getInstance(tabType).getIfValid();
                if (widgetContentRsp == null) {
                    Logger.debugObject(tag, "widgetContentRspCache is null.");
                    return;
                }
                List<WidgetContent> widgetContents = widgetContentRsp.getContentList();
                if (ArrayUtils.isNullOrEmpty(widgetContents)) {
                    Logger.info(tag, "SecKill Adapter refresh widgetContents is null.");
                    return;
                }

                // When hasTwoMix is true, the handler refetches from the server, with hbm loading
                // off, instead of editing the cache.
                if (hasTwoMix(widgetContents)) {
                    Logger.debugObject(tag, " hasTwoMix refreshDataFromServer ");
                    refreshDataFromServer(7, false);
                    return;
                }

                // Only contents with id 3016 or 3015 and the matching uuid are removed. They are
                // removed from the cached response's own list, which is then shown again through
                // loadCache.
                ListIterator<WidgetContent> widgetContentListIterator = widgetContents.listIterator();
                while (widgetContentListIterator.hasNext()) {
                    WidgetContent widgetContent = widgetContentListIterator.next();
                    if (widgetContent == null || (widgetContent.getId() != 3016
                            && widgetContent.getId() != 3015)) {
                        continue;
                    }
                    // 如果组件 uuid 一致，是前端删除的推荐广告位
                    if (StringUtils.equalsSafe(widgetContent.getUuid(), widgetUuid)) {
                        widgetContentListIterator.remove();
                        Logger.info(tag, "remove this MIXED_TWO_PART second Kill adapter.");
                    }
                }
                loadCache(widgetContentRsp);
            } else {
                Logger.info(tag, "do nothing.: " + event);
            }
        };

        // The same handler instance is used to register and unregister, so removal on view destroy
        // matches the registration for both event ids.
        onCreateFragmentView(() -> Dispatcher.getInstance()
                .registerHandler(handler, 47, 64));

        onDestroyFragmentView(() -> Dispatcher.getInstance()
                .unregisterHandler(handler, 47, 64));
    }

    /**
     * Counts each 3015 content, and each 3016 content that has at least two data entries with one
     * named "LIMITED_TIME_OFF". Example: one 3015 and one such 3016 gives 2, so the result is
     * true. A single 3015 gives 1, so the result is false.
     */
    private boolean hasTwoMix(List<WidgetContent> snapList) {
        if (ArrayUtils.sizeOrZero(snapList) == 0) {
            return false;
        }
        int adCount = 0;
        for (int i = 0; i < snapList.size(); i++) {
            WidgetContent widgetContent = snapList.get(i);
            if (widgetContent.getId() == 3015) {
                adCount += 1;
            }
            if (widgetContent.getId() == 3016) {
                List<WidgetData> dataList = widgetContent.getDataList();
                if (ArrayUtils.sizeOrZero(dataList) >= 2) {
                    boolean hasStandAd = false;
                    Iterator<WidgetData> iterator = dataList.iterator();
                    while (iterator.hasNext()) {
                        WidgetData widgetData = iterator.next();
                        if ("LIMITED_TIME_OFF".equals(widgetData.getName())) {
                            hasStandAd = true;
                            break;
                        }
                    }
                    if (hasStandAd) {
                        adCount += 1;
                    }
                }
            }
        }
        return adCount > 1;
    }

    /**
     * 从缓存中，获取二级页对应的瀑布流组件
     *
     * @param widgetContentRspCache 组布流缓存
     */
    private WidgetContent getTabWidgetContentFromCache(WidgetContentRsp widgetContentRspCache) {
        // The loop does not stop at the first match, so with several 3009 contents the last one is
        // returned. Null is returned when there is none.
        if (widgetContentRspCache == null) {
            Logger.debugObject(tag, "getTabWidgetContent widgetContentRsp is null.");
            return null;
        }
        List<WidgetContent> widgetContents = widgetContentRspCache.getContentList();
        if (ArrayUtils.isNullOrEmpty(widgetContents)) {
            Logger.debugObject(tag, "getTabWidgetContent widgetContents is null.");
            return null;
        }
        WidgetContent fillContent = null;
        for (WidgetContent widgetContent : widgetContents) {
            if (widgetContent == null) {
                continue;
            }
            if (widgetContent.getId() == 3009) {
                fillContent = widgetContent;
            }
        }
        return fillContent;
    }

    /**
     * 根据返回码转化成二级页组件的状态码
     *
     * @param resultCode 返回码
     * @return 组件状态码
     */
    private int switchState(String resultCode) {
        // An empty code returns -1 before the network check, so it stays -1 even when offline.
        if (StringUtils.isEmpty(resultCode)) {
            Logger.warn(tag, "switchState: resultCode is empty and state: -1");
            return -1;
        }
        int state;
        switch (resultCode) {
            case "200":
                state = 0;
                break;
            case "90001":
                state = 2;
                break;
            case "90004":
                state = 3;
                break;
            default:
                state = -1;
        }
        // When offline, every non-empty code becomes state 2. Example: "200" online gives 0,
        // "90004" online gives 3, and any code offline gives 2.
        state = NetworkUtils.isConnectedToNetwork() ? state : 2;
        Logger.debugObject(tag, "switchState: resultCode: " + resultCode + " state: " + state);
        return state;
    }

    /**
     * 设置index对应的组件的状态
     *
     * @param index 待刷新index
     * @param state 状态码
     * @param widgetContents 瀑布流组件list
     */
    private void setTabState(int index, int state, @NonNull List<WidgetContent> widgetContents) {
        // Only the first 3009 content is updated, at the data entry for the index. The method
        // returns after that content even when the index is out of range, leaving later 3009
        // contents untouched.
        for (WidgetContent content : widgetContents) {
            if (content == null || content.getId() != 3009) {
                Logger.warn(tag, "setTabState: content is invalid, content id: "
                        + Optional.ofNullable(content)
                        .map(WidgetContent::getId)
                        .get());
                continue;
            }
            Optional.of(ArrayUtils.getListOrDefault(content.getDataList(), index, null))
                    .ifPresent(data -> {
                        Logger.debugObject(tag, "find right widget, index: " + index + " state: " + state);
                        data.setStaggeredTabState(state);
                    });
            return;
        }
    }

    /**
     * 注册服务卡片更新事件
     */
    private void registerServiceCardDataChanged() {
        // Event 49 only reports the member center event. Events 34 and 48 post
        // serviceCardDataChanged.
        Dispatcher.Handler handler = (event, msgContent) -> {
            Logger.info(tag, "registerServiceCardDataChanged: event: " + event);
            if (event == 49) {
                Logger.debugObject(tag, "Event.CO_LOGIN_OK event: " + event);
                ReportEventUtil.reportMemberCenterEvent(null, true);
                return;
            }
            serviceCardDataChanged.call();
        };
        onCreateFragmentView(() -> Dispatcher.getInstance()
                .registerHandler(handler, 34, 48, 49));
        onDestroyFragmentView(() -> Dispatcher.getInstance()
                .unregisterHandler(handler, 34, 48, 49));
    }

    /**
     * 注册更新底部tab可用或不可用状态
     */
    private void registerNavigationBarStateChange() {
        Dispatcher.Handler handler = (event, bundle) -> {
            Logger.debugObject(tag, "registerNavigationBarStateChange handleEvent event " + event);
            // Every event 65 reloads the cached layout on the UI thread after 300 ms, without any
            // server request.
            ThreadUtils.runOnUiThreadDelayed(this::reloadCacheN, 300L);
        };
        onCreateFragmentView(() -> Dispatcher.getInstance().registerHandler(handler, 65));
        onDestroyFragmentView(() -> Dispatcher.getInstance().unregisterHandler(handler, 65));
    }

    /**
     * 不刷新组件，刷新布局
     */
    private void reloadCacheN() {
        // Reposts the valid cache with the first data entry set to state 0. It neither rebuilds
        // child tabs nor refills materials, unlike loadCache.
        WidgetContentRsp widgetContentRspCache = WidgetContentCache.getInstance(tabType).getIfValid();
        if (widgetContentRspCache == null) {
            Logger.warn(tag, "reloadCacheN widgetContentRspCache is null.");
            return;
        }
        Logger.debugObject(tag, "reloadCacheN.");

        List<WidgetContent> widgetContents = widgetContentRspCache.getContentList();
        if (ArrayUtils.isNullOrEmpty(widgetContents)) {
            Logger.debugObject(tag, "cache is null and show error");
            return;
        }
        Optional.of(PublicServiceUtil.getContentByPositionId(widgetContents))
                .map(WidgetContent::getDataList)
                .map(dataList -> ArrayUtils.getListOrDefault(dataList, 0, null))
                .ifPresent(widgetData -> widgetData.setStaggeredTabState(0));
        showContent(widgetContents);
    }

    /**
     * 清理广告缓存，并按每三个广告位一批请求hbm广告数据
     *
     * @param widgetContents 组件list
     */
    private void loadHbmAdData(List<WidgetContent> widgetContents) {
        // All four ad caches are cleared before any new request, so each call starts from an empty
        // ad state.
        if (ArrayUtils.isNullOrEmpty(widgetContents)) {
            return;
        }
        ScrollChannelItemAdapter.getPpsAdCache().clear();
        SYBaseLoopAdsAdapter.getPpsAdCache().clear();
        HbmAdUtils.getAdContents().clear();
        HbmAdUtils.getPendingRequestList().clear();
        List<String> adIds = new ArrayList<>();
        for (WidgetContent content : widgetContents) {
            if (!ArrayUtils.isNullOrEmpty(content.getDataList())) {
                for (int i = 0; i < content.getDataList().size(); i++) {
                    WidgetData data = content.getDataList().get(i);
                    // Duplicates are skipped only within the current batch, because adIds is
                    // cleared after each send. Each id that is kept also gets an exposure report
                    // on the report executor, with its position in its content.
                    if (!TextUtils.isEmpty(data.getHbmAdid()) && !adIds.contains(data.getHbmAdid())) {
                        adIds.add(data.getHbmAdid());
                        int position = i;
                        ReportExecutor.getInstance().submit(() -> {
                            ReportEventUtil.reportWidgetItemExpoWithAdType(content, data, position, "3");
                        });
                        // A copy of the ids is sent so that clearing adIds does not affect the
                        // request. Example: seven distinct ids are sent as 3 and 3 here, and the
                        // last 1 is sent after the loop.
                        if (adIds.size() >= 3) {
                            HbmAdUtils.requestAd(new ArrayList<>(adIds), new HbmAdUtils.HbmAdRequest() {
                                @Override
                                public void onSuccess() {
                                    // Success and failure post the same event, so observers
                                    // refresh their ad views either way.
                                    getHbmAdDataChanged.setValue(null);
                                }

                                @Override
                                public void onFailure() {
                                    getHbmAdDataChanged.setValue(null);
                                }
                            });
                            adIds.clear();
                        }
                    }
                }
            }
        }
        // The remaining fewer-than-three ids are sent as a final batch. The list is passed
        // directly because it is not used again.
        if (adIds.size() > 0) {
            HbmAdUtils.requestAd(adIds, new HbmAdUtils.HbmAdRequest() {
                @Override
                public void onSuccess() {
                    getHbmAdDataChanged.setValue(null);
                }

                @Override
                public void onFailure() {
                    getHbmAdDataChanged.setValue(null);
                }
            });
        }
    }
}
