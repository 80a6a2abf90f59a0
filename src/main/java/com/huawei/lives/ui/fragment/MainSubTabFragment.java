/*
 * Renders one second-level tab's component list and drives its refresh layout, header and a
 * multi-step new-user guide. Data arrives through LiveData on a lazily built MainSubTabViewModel:
 * onCreateDataBinding and initView subscribe to it, and each event is turned into an adapter
 * notification, a refresh-layout change or a guide step. Load requests come back in through
 * UIServiceBus services and a status-bar broadcast receiver, which are registered through the
 * onResume and onPause/onStop callbacks. The flags userVisibleHint, resumed and destroyed are set
 * in onResume, onPause and onDestroyView, and they gate the guide and the forced refresh.
 */
package com.huawei.lives.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.ui.guideview.GuideMask;
import com.huawei.lifeservice.basefunction.ui.guideview.GuideMaskBuilder;
import com.huawei.live.core.cache.CacheExecutor;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.utils.BadgeHelper;
import com.huawei.lives.R;
import com.huawei.lives.bus.UIServiceBus;
import com.huawei.lives.databinding.MainSubTabFragmentBinding;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.guide.ButtonComponent;
import com.huawei.lives.guide.TipTopComponent;
import com.huawei.lives.guide.TipTwoPageComponent;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.model.SubTab;
import com.huawei.lives.viewmodel.MainSubTabViewModel;
import com.huawei.lives.widget.HwMainRefreshHeader;
import com.huawei.lives.widget.HwRefreshHeader;
import com.huawei.lives.widget.MainPageRefreshLayoutOnMultiListener;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.lives.widget.nestedstaggered.NestedMediator;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.BroadCastUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SafeUnBox;
import com.huawei.skytone.framework.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 二级TAB数据面板
 *
 */
public class MainSubTabFragment extends BaseTabFragment<MainSubTabFragmentBinding> {

    /**
     * Argument key read by getChildCount. If the key is absent the value is 0, and any value below
     * 2 makes isSinglePage true.
     */
    private static final String PARAM_CHILD_COUNT = "child_count";

    /**
     * The identity hash in hex is appended so that several instances of this fragment can be told
     * apart in the logs.
     */
    public final String logTag = "MainSubTabFragment_" + Integer.toHexString(System.identityHashCode(this));

    /**
     * Assigned in setupHeadView from the inflated default header, before the first-page check.
     * onNormalFontInit hands it to MainPageRefreshLayoutOnMultiListener.
     */
    public View headerBlockView;

    /**
     * True after service 13 was called with TRUE. It stops that call from repeating on every
     * scroll event until the list is back at the top.
     */
    public boolean scrollHideBar = false;

    /**
     * Set in onDestroyView. onResume reads it and clears it, and submits a forced refresh when a
     * view was destroyed since the last resume.
     */
    public final AtomicBoolean destroyed = new AtomicBoolean(false);
    /**
     * Guide page count. showNewUserGuide resets it to 1 and adds one per matching widget, while
     * showNewcomerGuide sets it to 2 or 3. It is the payload of event 66 and is passed to each
     * ButtonComponent. When it is 2, dismissNewcomerGuide ends the flow.
     */
    public int pageNum = 1;
    /**
     * Item counts of widgets 300 and 302, recorded in showNewUserGuide. showGuideView2 turns them
     * into grid rows to offset the mask.
     */
    public int channelFourCount;
    public int channelFiveCount;
    /**
     * Written in onResume/onPause and read in runnables posted to run later. volatile makes the
     * latest value visible to them.
     */
    public volatile boolean userVisibleHint;

    /**
     * List stored by the delayed runnable in onWidgetContentChanged and then scanned by
     * showNewUserGuide. It stays null until that runnable has run once.
     */
    public List<WidgetContent> widgetContents;

    /**
     * Kept only for tab index 0 by onResume/onPause. For any other tab it stays false.
     */
    public boolean resumed;

    /**
     * Kept as a field so that setupRefreshLayout can remove this exact instance before adding it
     * again. Repeated calls therefore leave a single observer.
     */
    private final Observer<Boolean> showViewLoadingObserver = visible -> onShowViewLoadingChanged(visible);


    /**
     * 创建二级Tab的Fragment.
     *
     * @param info 二级Tab构建的数据
     * @param clazz Fragment的子类类型
     * @param <T> Fragment的子类
     * @return 创建的Fragment，创建失败时为null
     */
    public static <T extends Fragment> Fragment createTabFragment(SubTab info, @NonNull Class<T> clazz) {
        // A null info leaves the bundle empty, so every getter that reads these keys gets its
        // default.
        Bundle args = new Bundle();
        if (info != null) {
            args.putString("tab_id", info.getTabId());
            args.putString("tab_type", info.getTabType());
            args.putString("tab_zh_name", info.getName());
            args.putString("page_name", info.getPageName());
        }
        Fragment fragment = null;
        try {
            // newInstance needs an accessible no-arg constructor. If it fails, the error is only
            // logged and null is returned with no arguments set.
            fragment = clazz.newInstance();
            fragment.setArguments(args);
        } catch (IllegalAccessException e) {
            Logger.error("AbsSubTabFragment", "create: IllegalAccessException" + e.getMessage());
        } catch (java.lang.InstantiationException e) {
            Logger.error("AbsSubTabFragment", "create: InstantiationException" + e.getMessage());
        }
        return fragment;
    }

    public static void scrollMediatorToTop(MainSubTabFragmentBinding binding, NestedMediator mediator) {
        // 延时再把子列表滚到顶部一次
        binding.componentView.postDelayed(mediator::childScrollToTop, 100);
        // The parent scrolls at once. The child call posted above runs 100 ms later, after the
        // parent has moved.
        mediator.parentScrollToTop();
    }

    /**
     * Used by afterScrollToTop. It returns the NestedMediator held by scrollingLayout.
     */
    public static NestedMediator getScrollMediator(MainSubTabFragmentBinding binding) {
        return binding.scrollingLayout.getNestedMediator();
    }

    /**
     * Used by beforeScrollToTop. It reads the same scrollingLayout mediator as getScrollMediator.
     */
    public static NestedMediator getChildScrollMediator(MainSubTabFragmentBinding binding) {
        return binding.scrollingLayout.getNestedMediator();
    }

    /**
     * Submitted to CacheExecutor from onResume, so the view model refresh is started from that
     * executor and not directly inside the lifecycle callback.
     */
    private void forceRefresh() {
        getViewModel().refreshForce(true);
    }

    private void notifyTodayAdapterChanged() {
        componentView.safeNotifyTodayAdapterDataChanged();
    }

    private void notifySecKillAdapterChanged() {
        componentView.safeNotifySecKillAdapterDataChanged();
    }

    private void notifyBannerAndScrollChanged() {
        componentView.safeNotifyBannerAndScrollChannelChanged();
    }

    /**
     * post moves the adapter notification onto the view's UI message queue instead of running it
     * inside the observer. Without a componentView the event is dropped.
     */
    private void onWealStatusChanged(Void aVoid) {
        Logger.debug(logTag, "registerTodayWealChangeObserver: ");
        if (componentView != null) {
            componentView.post(this::notifyTodayAdapterChanged);
        }
    }

    private void onSecKillStatusChanged(Void aVoid) {
        Logger.debug(logTag, "registerTodayWealChangeObserver: ");
        if (componentView != null) {
            componentView.post(this::notifySecKillAdapterChanged);
        }
    }

    private void onHbmAdDataChanged(Void aVoid) {
        if (componentView != null) {
            componentView.post(this::notifyBannerAndScrollChanged);
        }
    }

    /**
     * Guide step two is shown only for the tab at index 0. showGuideView2 also returns early while
     * the tab is not visible.
     */
    private void onShowGuiderChanged(Void aVoid) {
        if (getTabIndex() == 0) {
            showGuideView2();
        }
    }

    private void onResetRefreshLayout(Void aVoid) {
        Logger.debug(logTag, "registerRefreshConfigChangedListener: ");
        // 尝试重设刷新组件状态
        setupRefreshLayout();
    }

    public static void registerStaggeredRecommendListener(UIServiceBus.Service service) {
        // Service key 7 on the bus. unregisterStaggeredRecommendListener must pass the same
        // Service instance to remove it.
        UIServiceBus.getInstance().register(7, service);
    }

    public static void unregisterStaggeredRecommendListener(UIServiceBus.Service service) {
        UIServiceBus.getInstance().unregister(7, service);
    }

    /**
     * Bus handler that ignores its arguments and returns null as the callService result.
     */
    private Object loadStaggeredRecommend(Object[] args) {
        Logger.debug(logTag, "registerStaggeredRecommendDataLoadingListener try load data");
        getViewModel().onLoadStaggeredRecommend();
        return null;
    }

    public static void registerChildTabListeners(UIServiceBus.Service loadService, UIServiceBus.Service loadMoreService,
        UIServiceBus.Service loadWhenLoadingService) {
        // Keys 5, 6 and 8 hold the load, load-more and load-while-loading services. The unregister
        // method removes the same three keys.
        UIServiceBus.getInstance().register(5, loadService);
        UIServiceBus.getInstance().register(6, loadMoreService);
        UIServiceBus.getInstance().register(8, loadWhenLoadingService);
    }

    public static void unregisterChildTabListeners(UIServiceBus.Service loadService, UIServiceBus.Service loadMoreService,
        UIServiceBus.Service loadWhenLoadingService) {
        UIServiceBus.getInstance().unregister(5, loadService);
        UIServiceBus.getInstance().unregister(6, loadMoreService);
        UIServiceBus.getInstance().unregister(8, loadWhenLoadingService);
    }

    private void onChildTabDataChanged(Integer index) {
        Logger.debug(logTag, "childTabNotifyDataChanged: index: " + index);
        // The second argument false marks that more data may follow. onChildTabNoMoreData passes
        // true for the same index.
        componentView.childTabNotifyDataChanged(index, false);
    }

    private void onChildTabNoMoreData(Integer index) {
        Logger.debug(logTag, "childTabNoMoreData: index: " + index);
        componentView.childTabNotifyDataChanged(index, true);
    }

    private void onChildTabLoadMoreFail(Integer index) {
        Logger.debug(logTag, "childTabLoadMoreFailEvent: index: " + index);
        componentView.childTabLoadMoreFail(index);
    }

    private Object loadChildTab(Object[] args) {
        // Reads the first bus argument as an Integer. A missing, null or non-Integer argument
        // becomes -1, and that value is passed to the view model unchanged.
        int index = SafeUnBox.intOrDefault(ClassCastUtils.cast(ArrayUtils.getArrayOrDefault(args, 0, null), Integer.class), -1);
        Logger.debug(logTag, "try load data, index: " + index);
        getViewModel().onLoadChildTab(index);
        return null;
    }

    private Object loadChildTabWhenLoading(Object[] args) {
        int index = SafeUnBox.intOrDefault(ClassCastUtils.cast(ArrayUtils.getArrayOrDefault(args, 0, null), Integer.class), -1);
        // Rejects both the -1 from a failed read and index 0. For example, args {0} returns null
        // without a load and args {2} loads child tab 2.
        if (index <= 0) {
            Logger.debug(logTag, "invalid index");
            return null;
        }
        Logger.debug(logTag, "try load data when loading, index: " + index);
        getViewModel().onLoadChildTab(index);
        return null;
    }

    private Object loadChildTabMore(Object[] args) {
        // Same extraction as loadChildTab. A bad argument sends -1 to onLoadChildTabMore.
        int index = SafeUnBox.intOrDefault(ClassCastUtils.cast(ArrayUtils.getArrayOrDefault(args, 0, null), Integer.class), -1);
        Logger.debug(logTag, "try load more, index: " + index);
        getViewModel().onLoadChildTabMore(index);
        return null;
    }

    public static void registerBroadcast(BroadcastReceiver receiver) {
        // The receiver is registered through BroadCastUtils' status-bar helper.
        // unregisterBroadcast must receive the same receiver object.
        BroadCastUtils.registerStatusBarReceiver(receiver);
    }

    public static void unregisterBroadcast(BroadcastReceiver receiver) {
        BroadCastUtils.unregisterReceiver(receiver);
    }

    private void onStaggeredRecommendChanged(Void aVoid) {
        componentView.staggeredRecommendDataLoaded();
    }

    private void onServiceCardChanged(Void aVoid) {
        componentView.serviceNotifyCardDataChanged();
    }

    private void onRefreshFinished(Void aVoid) {
        // Runs when the refresh event fires in the special layout mode and ends the refresh state
        // shown by refreshLayout.
        refreshLayout.finishRefresh();
    }

    public final void showNewUserGuide() {
        // Nothing happens while the tab is not visible. Widget content stored earlier stays in
        // widgetContents for a later call.
        if (!userVisibleHint) {
            Logger.info(logTag, "showNewUserGuide, but mUserVisibleHint is false.");
            return;
        }
        if (getTabIndex() == 0 && widgetContents != null) {
            // Starts at 1, and each widget with id 300, 302 or 3012 adds a page. For example, a
            // list with 300 (8 items) and 3012 gives pageNum 3 and channelFourCount 8.
            pageNum = 1;
            for (WidgetContent widgetContent : widgetContents) {
                if (widgetContent.getId() == 300) {
                    channelFourCount = widgetContent.getDataList().size();
                    pageNum++;
                    Logger.debug(logTag, "channelFour ");
                }
                if (widgetContent.getId() == 302) {
                    channelFiveCount = widgetContent.getDataList().size();
                    pageNum++;
                    Logger.debug(logTag, "channelFive " + channelFiveCount);
                }
                if (widgetContent.getId() == 3012) {
                    pageNum++;
                    Logger.debug(logTag, "channelScroll ");
                }
                if (widgetContent.getId() == 3016) {
                    List<WidgetData> widgetList = widgetContent.getDataList();
                    int dataListSize = ArrayUtils.sizeOrZero(widgetList);
                    // At least two entries are required before subList(0, 2). Only those first two
                    // entries are checked for the name.
                    if (dataListSize >= 2) {
                        List<WidgetData> widgetIssy = widgetList.subList(0, 2);
                        for (WidgetData actWidgetData : widgetIssy) {
                            if ("NEW_ACTIVIETY".equals(actWidgetData.getName())) {
                                Logger.debug(logTag, "new user activity ");
                                // The final page count is left to showNewcomerGuide once
                                // showMixTwoPartChanged emits. Returning here skips the dispatch
                                // below and any widgets after this one in the list.
                                getViewModel().showMixTwoPartChanged.observe(this,
                                    aBoolean -> showNewcomerGuide(aBoolean));
                                return;
                            }
                        }
                    }
                }
            }
            // 代码走到这里说明没有新人区，直接走二、三步的新手引导
            Logger.debug(logTag, "show guide ");
            // The payload is the page count from the loop. Both this path and showNewcomerGuide
            // end by persisting the shown flag, so later widget updates skip the guide.
            Dispatcher.getInstance().dispatchEvent(66, pageNum);
            LivesSpManager.getInstance().setHasShowNewUserGuide(true);
            AppApplication.getInstance().setStartupFlag(true);
        }
    }

    private void showNewcomerGuide(Boolean show) {
        // 如果是第一页，才显示 & 新人专区未展示
        if (getTabIndex() == 0 && !LivesSpManager.getInstance().hasShowNewUserGuide()) {
            // A true or null value gives 3 pages (null falls back to true) and false gives 2. The
            // preference check above lets the dispatch happen only until the flag is stored.
            pageNum = SafeUnBox.booleanOrDefault(show, true) ? 3 : 2;
            Logger.debug(logTag, "show guide 3016 " + pageNum);
            Dispatcher.getInstance().dispatchEvent(66, pageNum);
            LivesSpManager.getInstance().setHasShowNewUserGuide(true);
            AppApplication.getInstance().setStartupFlag(true);
        }
    }

    private void onWidgetContentChanged(List<WidgetContent> widgetContents) {
        Logger.debug(logTag, "widgetContent observe: " + ArrayUtils.sizeOrZero(widgetContents));

        if (!LivesSpManager.getInstance().hasShowNewUserGuide() && getTabIndex() == 0
            && componentView != null) {
            // The list is stored and the guide attempted 100 ms later, and only if the app
            // lifecycle flag is set, this tab is resumed and the app is not in the background.
            // Otherwise the content is not stored.
            componentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainSubTabFragment.this.widgetContents = widgetContents;
                    if (AppApplication.getInstance().isLifecycleFlag() && resumed
                        && !AppApplication.getInstance().isBackgroundFlag()) {
                        Logger.debug(logTag, "isResumed: ");
                        showNewUserGuide();
                    }
                }
            }, 100);
        }
    }

    public final void observeWidgetContent(MainSubTabViewModel viewModel) {
        Logger.debug(logTag, "widgetObserver observe");
        if (viewModel == null) {
            return;
        }
        // The observer is tied to the fragment's lifecycle. A null view model skips the
        // subscription.
        viewModel.widgetContent.observe(this, widgetContents -> onWidgetContentChanged(widgetContents));
    }

    @NonNull
    @Override
    public MainSubTabViewModel getViewModel() {
        // The base-class viewModel field caches the instance, so the provider runs only on the
        // first call.
        if (viewModel != null) {
            return (MainSubTabViewModel) viewModel;
        }
        ViewModelProviderEx viewModelProviderEx = ViewModelProviderEx.forFragment(this);
        // When the fragment is detached, MainActivity's class name is used as the first key
        // instead of the host activity's.
        Class<? extends Activity> activityType = getActivity() == null ? MainActivity.class : getActivity().getClass();
        // Six typed values are handed to the provider in this order before the view model is
        // created: activity class name, fragment class name, tab id, tab type, from and tab index.
        viewModel = viewModelProviderEx.with(String.class, activityType.getName())
            .with(String.class, getClass().getName())
            .with(String.class, getTabId())
            .with(String.class, getTabType())
            .with(String.class, getFrom())
            .with(Integer.class, getTabIndex())
            .createViewModel(MainSubTabViewModel.class);
        return (MainSubTabViewModel) viewModel;
    }

    public final void dismissNewcomerGuide() {
        // When pageNum is 2 the guide ends here. The startup flag is cleared and event 68 is
        // dispatched.
        if (pageNum == 2) {
            AppApplication.getInstance().setStartupFlag(false);
            Dispatcher.getInstance().dispatchEvent(68, null);
        }
        // Always attempted. showGuideView3 itself returns while the tab is hidden or no view
        // tagged guideTag exists.
        showGuideView3(binding);

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("ButtonName", "0");
        ReportEventUtil.reportEventData("NewcomerGuidanceClick",
            MainActivity.class.getName(), MainSubTabFragment.class.getName(), map);
    }

    public final void setupScrollListener() {
        // Stores the tab index on the list under row_index_key, where code that only receives the
        // view can read it.
        binding.componentView.setTag(R.id.row_index_key, getTabIndex());
        binding.componentView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only the first sub-tab, while the main tab is at position 0, toggles the bar
                // through service 13.
                if (isFirstPage() && isMainTabPage()) {
                    int subtab = MainTabFragment.getSubTabPosition();
                    Logger.debug(logTag, " subTab: " + subtab);
                    Logger.debug(logTag," isMainPage: " + isFirstPage() + " scrollHideBar: " + scrollHideBar
                        + " ScrollOffset: " + recyclerView.computeVerticalScrollOffset());
                    // Scrolling past margin_xs sends TRUE once. When the list can no longer scroll
                    // up it sends FALSE, and that branch does not check scrollHideBar, so FALSE is
                    // sent on each scroll event at the top.
                    if (isFirstPage() && recyclerView.computeVerticalScrollOffset() > ResUtils.getDimension(
                        R.dimen.margin_xs) && !scrollHideBar) {
                        scrollHideBar = true;
                        UIServiceBus.getInstance()
                            .callService(13, Boolean.TRUE);
                    } else if (isFirstPage() && !recyclerView.canScrollVertically(-1)) {
                        scrollHideBar = false;
                        UIServiceBus.getInstance()
                            .callService(13, Boolean.FALSE);
                    }
                } else {
                    Logger.debug(logTag, "not MainPage or isFontSizeHugeLarge");
                }
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.main_sub_tab_fragment;
    }

    @Override
    public void initView(MainSubTabFragmentBinding binding) {
        super.initView(binding);
        // Reset so that a recreated view starts with the bar shown.
        scrollHideBar = false;
        observeWidgetContent(getViewModel());
        setupScrollListener();

        FragmentActivity activityInfo = getActivity();
        Context context = getContext();
        // The header needs both a host activity and a context. Without them the header view is
        // never inflated and headerBlockView keeps its previous value.
        if (activityInfo != null && context != null) {
            setupHeadView(binding, activityInfo);
        }
    }

    public final void setupHeadView(MainSubTabFragmentBinding binding, Context context) {
        Logger.debug(logTag, " isFirstPage: " + getTabIndex());
        ViewGroup refreshGroup = binding.refreshLayout;
        // Inflated for every tab, so headerBlockView is set even for tabs that return early below.
        View viewCity = ViewUtils.inflate(R.layout.main_default_head);
        headerBlockView = ViewUtils.findViewById(viewCity, R.id.block, View.class);
        if (!isFirstPage()) {
            // Tabs other than the first set showTopBlock to TRUE and stop here. The header is not
            // added and the padding is not changed.
            getViewModel().showTopBlock.setValue(Boolean.TRUE);
            return;
        } else {
            getViewModel().showTopBlock.setValue(Boolean.FALSE);
        }

        // A single page (child_count below 2) keeps the header out of the list.
        if (!isSinglePage()) {
            addHeaderView(viewCity);
        }

        // Only the top padding is set to 0. Left, right and bottom keep their current values.
        refreshGroup.setPadding(refreshGroup.getPaddingLeft(), 0, refreshGroup.getPaddingRight(), refreshGroup.getPaddingBottom());
    }

    @Override
    public void setupRefreshLayout() {
        // widgetId 3009 or a huge system font switches to a mode where pull refresh and load-more
        // start disabled.
        final int widgetId = getViewModel().widgetId;
        Logger.debug(logTag, "setupReFreshLayout: widgetId: " + widgetId);
        if (widgetId == 3009 || FontScaleHelper.isFontSizeHugeLarge(ContextUtils.getAppContext())) {
            refreshLayout.setOnRefreshLoadMoreListener(this);
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);

            // Removes the base refreshLayoutEnableObserver and this class's observer, then adds
            // this class's observer back. The loading flag then drives only
            // onShowViewLoadingChanged.
            getViewModel().getShowViewLoading().removeObserver(refreshLayoutEnableObserver);
            getViewModel().getShowViewLoading().removeObserver(showViewLoadingObserver);
            getViewModel().getShowViewLoading().observe(this, showViewLoadingObserver);
            // removeObservers(this) removes every observer this fragment added to that LiveData.
            // The refresh event is then bound again to finishRefresh, while load-more and no-more
            // events are left unobserved.
            getViewModel().getMRefreshEvent().getRefreshEvent().removeObservers(this);
            getViewModel().getMRefreshEvent().getRefreshEvent().observe(this, aVoid -> onRefreshFinished(aVoid));
            getViewModel().getMRefreshEvent().getLoadMoreEvent().removeObservers(this);
            getViewModel().getMRefreshEvent().getNoMoreEvent().removeObservers(this);
        } else {
            super.setupRefreshLayout();
            Logger.debug(logTag, "there is not staggered_tab_layout, super setupReFreshLayout: ");
        }
    }

    private void onShowViewLoadingChanged(Boolean show) {
        // While loading, both gestures are disabled. When loading ends only refresh is enabled
        // again, and load-more stays off.
        if (show) {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
        } else {
            refreshLayout.setEnableRefresh(true);
        }
    }

    @Override
    public void onViewsInitialized() {
        // The tab name, page name and id are copied onto the list view once views exist, and
        // skipped when there is no componentView.
        if (componentView != null) {
            componentView.setTabName(getTabZhName());
            componentView.setPageName(getPageName());
            componentView.setTabId(getTabId());
        }
    }

    @Override
    public void onNormalFontInit() {
        super.onNormalFontInit();
        // Footer style 1 is set before the null check, so the base class sets the footer even when
        // refreshLayout is missing here.
        setRefreshFooter(1);

        if (refreshLayout == null) {
            return;
        }

        // The first tab of a multi-page layout gets the main header, plus a listener bound to
        // headerBlockView. Every other case uses the plain HwRefreshHeader.
        if (isFirstPage() && !isSinglePage()) {
            // 设置刷新头部
            refreshLayout.setRefreshHeader(new HwMainRefreshHeader(getContext()));
            refreshLayout.setOnMultiListener(new MainPageRefreshLayoutOnMultiListener(headerBlockView));
        } else {
            refreshLayout.setRefreshHeader(new HwRefreshHeader(getContext()));
        }
    }

    public final void addHeaderView(View viewCity) {
        if (viewCity == null) {
            Logger.info(logTag, "setHeaderViews: viewCity is null");
            return;
        }
        // LinkedHashMap keeps insertion order for addHeadViews. 813 is the value passed with the
        // header view.
        LinkedHashMap<View, Integer> headViews = new LinkedHashMap<>();
        headViews.put(viewCity, 813);
        componentView.addHeadViews(headViews);
    }

    @Override
    public LinkedHashMap<String, String> getLifeServiceMap() {
        // Adds tabName and tabId to the base map. The same keys already in the map are
        // overwritten.
        LinkedHashMap<String, String> map = super.getLifeServiceMap();
        map.put("tabName", getTabZhName());
        map.put("tabId", getTabId());
        return map;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getTabIndex() == 0) {
            // On a configuration change, tab 0 resets BadgeHelper.
            BadgeHelper.reset();
        }

        List<WidgetContent> widgetContents = getViewModel().widgetContent.getValue();
        int dataListSize = ArrayUtils.sizeOrZero(widgetContents);
        if (dataListSize > 0) {
            // Each widget with id 3016 has its height set to 0. A null or empty list skips the
            // loop.
            for (WidgetContent widgetContent : widgetContents) {
                if (widgetContent.getId() == 3016) {
                    Logger.debug(logTag, "widgetObserver observe");
                    widgetContent.setWidgetHeight(0);
                }
            }
        }


    }

    public final int getPageIndex2() {
        // Arguments null gives 0. Otherwise child_count is read, and it is 0 when the key is
        // absent.
        return Optional.ofNullable(getArguments())
                .map(MainSubTabFragment::getChildCount)
                .orElse(0);
    }

    public static Integer getChildCount(Bundle bundle) {
        // Expects a non-null bundle. getPageIndex2 calls it only through Optional.map.
        return bundle.getInt(PARAM_CHILD_COUNT, 0);
    }

    public final boolean isSinglePage() {
        // A child count of 0 or 1 counts as a single page. For example, a count of 2 makes this
        // false.
        return getPageIndex2() < 2;
    }

    public boolean isFirstPage() {
        return getTabIndex() == 0;
    }

    public final boolean isMainTabPage() {
        // Reads the static sub-tab position kept by MainTabFragment, not this fragment's own
        // index.
        return MainTabFragment.getSubTabPosition() == 0;
    }

    @Override
    public ViewDataBinding onCreateDataBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // super creates binding and componentView first, and the calls below use both. The method
        // returns the binding field rather than the value from super.
        super.onCreateDataBinding(inflater, container);
        Logger.info(logTag, "onCreateDataBinding");
        componentView.setExposureScene("home_tab_fragment_exposure_scene");
        observeServiceCard();
        observeChildTabEvents();
        observeStaggeredRecommend();
        observeResetRefresh();
        observeRefreshEvents();
        registerStatusBarReceiver();
        return binding;
    }

    public final void observeResetRefresh() {
        getViewModel().resetRefreshLayoutEvent.observe(this, this::onResetRefreshLayout);
    }

    public final void observeServiceCard() {
        getViewModel().serviceCardDataChanged.observe(this, this::onServiceCardChanged);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onResume checks this flag to start a forced refresh when the fragment comes back.
        destroyed.set(true);
        Logger.debug(logTag, "onDestroyView " + getTabIndex());
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(logTag, "onPause.");
        // Cleared so that delayed guide runnables scheduled earlier skip the next-step call while
        // the tab is paused.
        userVisibleHint = false;
        if (getTabIndex() == 0) {
            resumed = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(logTag, "onResume isDestroyed.get() " + destroyed.get());

        userVisibleHint = true;
        // Only the first resume after onDestroyView triggers the forced refresh, because the flag
        // is cleared here.
        if (destroyed.get()) {
            destroyed.set(false);
            CacheExecutor.getInstance().submit(this::forceRefresh);
        }
        if (getTabIndex() == 0) {
            resumed = true;
        }
    }

    public final void observeRefreshEvents() {
        // Each change handler posts its adapter notification, and showGuiderChanged is limited to
        // tab 0.
        getViewModel().wealStatusChanged.observe(this, this::onWealStatusChanged);
        getViewModel().secKillStatusChanged.observe(this, this::onSecKillStatusChanged);
        getViewModel().getHbmAdDataChanged.observe(this, this::onHbmAdDataChanged);
        getViewModel().showGuiderChanged.observe(this, this::onShowGuiderChanged);
    }

    public final void registerStatusBarReceiver() {
        // A new receiver is created on each call. It is registered on resume and unregistered on
        // pause using this same instance.
        BroadcastReceiver statusBarClickLisner = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Intents with no action match or a null intent are ignored.
                if (intent == null) {
                    return;
                }
                if ("com.huawei.intent.action.CLICK_STATUSBAR".equals(intent.getAction())) {
                    Logger.debug(logTag, "onReceive: ACTION_CLICK_STATUSBAR: ");
                    Optional.of(binding).map(this::getMediator).ifPresent(this::scrollToTop);
                }
            }

            private NestedMediator getMediator(MainSubTabFragmentBinding binding) {
                return binding.scrollingLayout.getNestedMediator();
            }

            private void scrollToTop(NestedMediator mediator) {
                // Parent first, then the child now and again 100 ms later.
                mediator.parentScrollToTop();
                mediator.childScrollToTop();
                // 延时再把子列表滚到顶部一次
                binding.componentView.postDelayed(mediator::childScrollToTop, 100);
            }
        };
        onResume(() -> registerBroadcast(statusBarClickLisner));
        onPause(() -> unregisterBroadcast(statusBarClickLisner));
    }

    public final void observeStaggeredRecommend() {
        // Data changes from the view model go to componentView. The load request comes back
        // through bus key 7.
        getViewModel().staggeredRecommendDataChanged.observe(this, this::onStaggeredRecommendChanged);
        // onResume后注册，onPause时解注册
        UIServiceBus.Service loadStaggeredRecommendService = args -> loadStaggeredRecommend(args);
        onResume(() -> registerStaggeredRecommendListener(loadStaggeredRecommendService));
        onPause(() -> unregisterStaggeredRecommendListener(loadStaggeredRecommendService));
    }

    public final void observeChildTabEvents() {
        getViewModel().childTabDataChanged.observe(this, this::onChildTabDataChanged);
        getViewModel().childTabNoMoreData.observe(this, this::onChildTabNoMoreData);
        getViewModel().childTabLoadMoreFailEvent.observe(this, this::onChildTabLoadMoreFail);
        // onResume后注册，onStop时解注册
        UIServiceBus.Service loadChildTabService = args -> loadChildTab(args);
        UIServiceBus.Service loadWhenLoadingService = args -> loadChildTabWhenLoading(args);
        UIServiceBus.Service loadChildTabMoreService = args -> loadChildTabMore(args);
        onResume(() -> registerChildTabListeners(loadChildTabService, loadChildTabMoreService, loadWhenLoadingService));
        onStop(() -> unregisterChildTabListeners(loadChildTabService, loadChildTabMoreService, loadWhenLoadingService));
    }

    /**
     * 展示新手引导
     *
     */
    public void showGuideView2() {
        Logger.debug(logTag,"showGuideView2");
        // Nothing happens while the tab is not visible, and pageNum is left unchanged.
        if (!userVisibleHint) {
            Logger.info(logTag, "showGuideView2, but mUserVisibleHint is false.");
            return;
        }

        GuideMaskBuilder guideMaskBuilder = new GuideMaskBuilder();

        View viewSpanItemFour = binding.getRoot().findViewById(R.id.component_channel_span_item_four);
        View viewSpanItemFive = binding.getRoot().findViewById(R.id.component_channel_span_item);
        View viewScroll = binding.getRoot().findViewById(R.id.component_scroll_layout);
        View resultView = null;
        int paddingLeft = 0;
        int paddingTop = 0;
        // The grid row count is the ceiling of items over 4. For example, 10 items give 3 rows, so
        // paddingTop is 2 item widths and paddingLeft is 3 item widths. Both use the measured
        // width.
        if (viewSpanItemFour != null && viewSpanItemFour.isShown() && channelFourCount > 0) {
            Logger.debug(logTag,"viewSpanItemFour");
            resultView = viewSpanItemFour;
            int count;
            if (channelFourCount % 4 != 0) {
                count = (channelFourCount / 4) + 1;
            } else {
                count = channelFourCount / 4;
            }
            paddingTop = viewSpanItemFour.getMeasuredWidth() * (count - 1);
            paddingLeft = viewSpanItemFour.getMeasuredWidth() * 3;
        }

        // Checked after the four-column view, so a shown five-column grid overrides it. For
        // example, 7 items give 2 rows, so paddingTop is 1 width and paddingLeft is 4 widths.
        if (viewSpanItemFive != null && viewSpanItemFive.isShown() && channelFiveCount > 0) {
            resultView = viewSpanItemFive;
            int count;
            if (channelFiveCount % 5 != 0) {
                count = (channelFiveCount / 5) + 1;
            } else {
                count = channelFiveCount / 5;
            }
            Logger.debug(logTag,"viewSpanItemFive");
            paddingLeft = viewSpanItemFive.getMeasuredWidth() * 4;
            paddingTop = viewSpanItemFive.getMeasuredWidth() * (count - 1);
        }

        // A shown scroll layout takes priority over both grids and clears the padding.
        if (viewScroll != null && viewScroll.isShown()) {
            Logger.debug(logTag,"scrollLayout");
            resultView = viewScroll;
            paddingLeft = 0;
            paddingTop = 0;
        }

        // If no target view is shown, the guide is skipped and nothing is reported.
        if (resultView == null) {
            Logger.debug(logTag,"viewTarget null");
            return;
        }

        guideMaskBuilder.setTargetView(resultView)
            .setMaskAlpha(153)
            .setCornerRadius(20)
            .setPaddingLeft(paddingLeft)
            .setPaddingTop(paddingTop)
            .setOutsideTouchable(false);
        String textNext = ResUtils.getString(R.string.guide_next_page);
        Logger.debug(logTag, "pageNum: " + pageNum);
        // With only two pages, this step's button uses the has-know text instead of the next-page
        // text.
        textNext = pageNum == 2 ? ResUtils.getString(R.string.guide_next_page_has_know) : textNext;

        // The button receives the page total and step index 1.
        ButtonComponent buttonComponent = new ButtonComponent(textNext, pageNum, 1);
        TipTwoPageComponent tipTwoPageComponent = new TipTwoPageComponent();
        guideMaskBuilder.addComponent(buttonComponent);
        guideMaskBuilder.addComponent(tipTwoPageComponent);

        final GuideMask guideMask = guideMaskBuilder.build();

        Activity activity = getActivity();
        // The mask is shown and the display reported only when the activity is alive and not
        // finishing.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            guideMask.show(activity);

            final LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("GuidanceType", "1");
            ReportEventUtil.reportEventData("NewcomerGuidanceDisplay",
                MainActivity.class.getName(), MainSubTabFragment.class.getName(), map);

            // The mask closes itself after 3000 ms. The next guide step is opened only if the tab
            // is still visible then.
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    if (guideMask != null && guideMask.getMaskView() != null) {
                        // 需要判断用户是否可见，在可见之后才进行引导的下一页动作
                        if (userVisibleHint) {
                            dismissNewcomerGuide();
                        }
                        guideMask.dismiss();
                    }
                }
            }, 3 * 1000);

            // Tapping the button always advances the guide and closes this mask.
            buttonComponent.setNextAction(new Action0() {
                @Override
                public void call() {
                    dismissNewcomerGuide();
                    guideMask.dismiss();
                }
            });
        }
    }

    /**
     * 展示新手引导
     *
     */
    public void showGuideView3(ViewDataBinding binding) {
        if (!userVisibleHint) {
            Logger.info(logTag, "showGuideView3, but mUserVisibleHint is false.");
            return;
        }
        GuideMaskBuilder guideMaskBuilder = new GuideMaskBuilder();
        // The target is the view tagged guideTag. Without it, this last step is skipped with no
        // report.
        View viewNext = binding.getRoot().findViewWithTag("guideTag");
        if (viewNext != null && "guideTag".equals(viewNext.getTag())) {
            Logger.debug(logTag,"showGuideView3 : ");
            guideMaskBuilder.setTargetView(viewNext)
                .setMaskAlpha(200)
                .setCornerRadius(20)
                .setOutsideTouchable(false);
            String textNext = ResUtils.getString(R.string.guide_next_page_has_know);
            // The button receives step index 2 and the has-know text, as this is the last step.
            ButtonComponent buttonComponent = new ButtonComponent(textNext, pageNum, 2);
            TipTopComponent tipTopComponent = new TipTopComponent();
            guideMaskBuilder.addComponent(buttonComponent);
            guideMaskBuilder.addComponent(tipTopComponent);

            final GuideMask guideMask = guideMaskBuilder.build();

            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                guideMask.show(activity);

                final LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put("GuidanceType", "2");
                ReportEventUtil.reportEventData("NewcomerGuidanceDisplay",
                    MainActivity.class.getName(), MainSubTabFragment.class.getName(), map);

                // The timer and the button both clear the startup flag and dispatch 68. Only a tap
                // reports a click, with ButtonName 1.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (guideMask != null && guideMask.getMaskView() != null) {
                            AppApplication.getInstance().setStartupFlag(false);
                            Dispatcher.getInstance().dispatchEvent(68, null);
                            guideMask.dismiss();
                        }
                    }
                }, 3 * 1000);

                buttonComponent.setNextAction(new Action0() {
                    @Override
                    public void call() {
                        AppApplication.getInstance().setStartupFlag(false);
                        Dispatcher.getInstance().dispatchEvent(68, null);
                        guideMask.dismiss();

                        LinkedHashMap<String, String> map = new LinkedHashMap<>();
                        map.put("ButtonName", "1");
                        ReportEventUtil.reportEventData("NewcomerGuidanceClick",
                            MainActivity.class.getName(), MainSubTabFragment.class.getName(), map);
                    }
                });
            }
        }
    }

    @Override
    public void beforeScrollToTop(MainSubTabFragmentBinding binding) {
        // The child list moves to the top before the base class scrolls.
        Optional.of(binding).map(MainSubTabFragment::getChildScrollMediator).ifPresent(NestedMediator::childScrollToTop);
    }

    @Override
    public void afterScrollToTop(MainSubTabFragmentBinding binding) {
        // After the base class scrolls, the parent moves at once and the child is reset again 100
        // ms later through scrollMediatorToTop.
        Optional.of(binding).map(MainSubTabFragment::getScrollMediator)
            .ifPresent(mediator -> scrollMediatorToTop(binding, mediator));
    }
}
