/*
 * Hosts one sub tab page and connects its CommonSubTabViewModel to the component list and the
 * refresh layout. onCreateDataBinding wires everything up: view model LiveData events flow into
 * componentView notifications, and UIServiceBus services route load, load-more and refresh
 * requests back into view model calls. Bus services and the status bar receiver are added in
 * onResume and removed in onPause or onStop, so they stay active only while the page is visible.
 * The view model is created lazily and cached, so every observer shares one instance. Two flags
 * carry state: scrollHideBar, used by the scroll listener, and isDestroyed, which makes onResume
 * force a reload after the view was destroyed.
 */
package com.huawei.lives.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.live.core.cache.CacheExecutor;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.lives.R;
import com.huawei.lives.bus.UIServiceBus;
import com.huawei.lives.databinding.CommonSubTabFragmentBinding;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.model.SubTab;
import com.huawei.lives.viewmodel.CommonSubTabViewModel;
import com.huawei.lives.widget.HwMainRefreshHeader;
import com.huawei.lives.widget.HwRefreshHeader;
import com.huawei.lives.widget.MainPageRefreshLayoutOnMultiListener;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.lives.widget.nestedstaggered.NestedMediator;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.BroadCastUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SafeUnBox;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CommonSubTabFragment extends BaseTabFragment<CommonSubTabFragmentBinding> {
    /**
     * The identity hash makes the tag unique per instance, so log lines from several live sub tabs
     * can be told apart.
     */
    public final String logTag = "CommonSubTabFragment" + Integer.toHexString(System.identityHashCode(this));

    /**
     * Set from the inflated head layout in setupHeadView, and handed to
     * MainPageRefreshLayoutOnMultiListener in onNormalFontInit. It stays null until setupHeadView
     * has run.
     */
    public View blockView;
    /**
     * Page index written by setPageIndex and read back by getPageIndex. It is kept apart from
     * getTabIndex, which decides isMainPage.
     */
    public int index = 0;

    /**
     * True after bus service 16 was called with TRUE. This keeps the hide call from repeating on
     * every scroll event; initView resets it for each new view.
     */
    public boolean scrollHideBar = false;

    /**
     * Set in onDestroyView and cleared in onResume, so a forced reload runs once per destroyed
     * view.
     */
    public final AtomicBoolean isDestroyed = new AtomicBoolean(false);

    @Override
    public int getLayoutRes() {
        return R.layout.common_sub_tab_fragment;
    }

    @Override
    public void onViewsInitialized() {
        if (componentView != null) {
            componentView.setPageName(getPageName());
            componentView.setTabId(getTabId());
            // The second-page flag comes from the parent tab's arguments. If those are missing,
            // the method returns early and the flag keeps the component's default.
            if (getParentFragment() instanceof CommonTabFragment) {
                Bundle commonTabArguments = ((CommonTabFragment) getParentFragment()).getArguments();
                if (commonTabArguments == null) {
                    return;
                }
                boolean mIsSecondCommonPage = commonTabArguments.getBoolean("isSecondCommonPage");
                componentView.setSecondPage(mIsSecondCommonPage);
            }
        }
    }

    @Override
    public void onNormalFontInit() {
        super.onNormalFontInit();
        setRefreshFooter(1);
        if (refreshLayout == null) {
            return;
        }
        // Only a main page with two or more child tabs gets the main refresh header and the multi
        // listener tied to blockView. Every other page gets the plain HwRefreshHeader.
        if (isMainPage() && !isSingleLevelPage()) {
            refreshLayout.setRefreshHeader(new HwMainRefreshHeader(getContext()));
            refreshLayout.setOnMultiListener(new MainPageRefreshLayoutOnMultiListener(blockView));
        } else {
            refreshLayout.setRefreshHeader(new HwRefreshHeader(getContext()));
        }
    }

    /**
     * Observes today-weal and sec-kill status changes.
     */
    public final void observeWealAndSecKill() {
        getViewModel().wealStatusChanged.observe(this, this::onTodayWealChanged);
        getViewModel().secKillStatusChanged.observe(this, this::onSecKillStatusChanged);
    }

    private void onTodayWealChanged(Void event) {
        Logger.debug(logTag, "registerTodayWealChangeObserver: ");
        ViewGroup comViewView = componentView;
        // Posting defers the adapter notification to the view's message queue instead of running
        // it inside the LiveData callback. The null check skips the post when no component view
        // exists.
        if (comViewView != null) {
            comViewView.post(this::notifyTodayAdapterChanged);
        }
    }

    private void notifyTodayAdapterChanged() {
        componentView.safeNotifyTodayAdapterDataChanged();
    }

    private void onSecKillStatusChanged(Void event) {
        Logger.debug(logTag, "registerTodayWealChangeObserver: ");
        ViewGroup comViewView = componentView;
        if (comViewView != null) {
            comViewView.post(this::notifySecKillAdapterChanged);
        }
    }

    private void notifySecKillAdapterChanged() {
        componentView.safeNotifySecKillAdapterDataChanged();
    }

    /**
     * Scrolls the content to the top when the status bar is clicked.
     */
    public final void registerStatusBarReceiver() {
        final BroadcastReceiver mainStatusBarReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // Ignores null intents and any action other than the status bar click.
                if (intent == null || !"com.huawei.intent.action.CLICK_STATUSBAR".equals(intent.getAction())) {
                    return;
                }
                Logger.debug(logTag, "onReceive: ACTION_CLICK_STATUSBAR: ");
                Optional.of(binding).map(viewBinding -> viewBinding.scrollingLayout.getNestedMediator())
                        .ifPresent(this::scrollBothToTop);
            }

            // Scrolls the parent and the child to the top. It then posts one more child scroll 100
            // ms later through the component view's queue, after the immediate calls.
            private void scrollBothToTop(final NestedMediator mediator) {
                mediator.parentScrollToTop();
                mediator.childScrollToTop();
                binding.componentView.postDelayed(mediator::childScrollToTop, 100L);
            }
        };
        // The receiver is registered only between resume and pause, so clicks are not handled
        // while the page is in the background.
        onResume(() -> registerReceiver(mainStatusBarReceiver));
        onPause(() -> unregisterReceiver(mainStatusBarReceiver));
    }

    @Override
    public LinkedHashMap<String, String> getLifeServiceMap() {
        // Extends the base map with the tab name and id. put replaces any value the base already
        // stored under those keys and keeps their original position.
        LinkedHashMap<String, String> map = super.getLifeServiceMap();
        map.put("tabName", getTabZhName());
        map.put("tabId", getTabId());
        return map;
    }

    @Override
    public void setupRefreshLayout() {
        int widgetId = getViewModel().widgetId;
        Logger.debug(logTag, "setupReFreshLayout: widgetId: " + widgetId);
        // Only widget id 3009 or a huge-large font size takes the custom path; every other case
        // uses the base setup. In the custom path, refresh and load-more start disabled. Loading
        // state then toggles them through setRefreshEnabled, a refresh event only finishes the
        // refresh, and the load-more and no-more observers are dropped.
        if (widgetId != 3009 && !FontScaleHelper.isFontSizeHugeLarge(
                ContextUtils.getAppContext())) {
            super.setupRefreshLayout();
            Logger.debug(logTag, "there is not staggered_tab_layout, super setupReFreshLayout: ");
            return;
        }
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // Removing observers before observing again matters because onResetRefreshLayout can call
        // this method repeatedly. Without the removal, each reset would stack another observer.
        getViewModel().getShowViewLoading().removeObserver(refreshLayoutEnableObserver);
        getViewModel().getShowViewLoading().observe(this, this::setRefreshEnabled);
        getViewModel().getMRefreshEvent().getRefreshEvent().removeObservers(this);
        getViewModel().getMRefreshEvent().getRefreshEvent().observe(this, this::onFinishRefresh);
        getViewModel().getMRefreshEvent().getLoadMoreEvent().removeObservers(this);
        getViewModel().getMRefreshEvent().getNoMoreEvent().removeObservers(this);
    }

    @Override
    public void setLoadMoreEnabled(boolean loadMoreEnable) {
        int widgetId = getViewModel().widgetId;
        // Load-more follows the argument only for widget ids 3009, 3002 and 3003. For example,
        // 3002 with true enables it, while any other id with true still disables it.
        if (widgetId == 3009 || widgetId == 3002
                || widgetId == 3003) {
            refreshLayout.setEnableLoadMore(loadMoreEnable);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    private void onFinishRefresh(Void event) {
        refreshLayout.finishRefresh();
    }

    private void onStaggeredRecommendLoaded(Void event) {
        componentView.staggeredRecommendDataLoaded();
    }

    public final void observeStaggeredRecommend() {
        getViewModel().staggeredRecommendDataChanged.observe(this, this::onStaggeredRecommendLoaded);
        // The method reference is held in one final local so register and unregister receive the
        // same object. A fresh reference in each lambda would be a different instance.
        final UIServiceBus.Service recommendService = this::onStaggeredRecommendLoad;
        onResume(() -> addRefreshService(recommendService));
        onPause(() -> removeRefreshService(recommendService));
    }

    public final void observeChildTabs() {
        getViewModel().childTabDataChanged.observe(this, this::onChildTabDataChanged);
        getViewModel().childTabNoMoreData.observe(this, this::onChildTabNoMoreData);
        getViewModel().childTabLoadMoreFailEvent.observe(this, this::onChildTabLoadMoreFail);
        final UIServiceBus.Service childService = this::loadChildTabData;
        final UIServiceBus.Service childPageRefreshService = this::loadChildTabWhenLoading;
        final UIServiceBus.Service childPageLoadMoreService = this::loadChildTabMore;
        // The child tab services are registered on resume but removed only on stop, so they keep
        // answering while the page is paused.
        onResume(() -> registerChildTabServices(childService, childPageLoadMoreService, childPageRefreshService));
        onStop(() -> unregisterChildTabServices(childService, childPageLoadMoreService, childPageRefreshService));
    }

    private void onChildTabDataChanged(Integer index) {
        Logger.debug(logTag, "childTabNotifyDataChanged: index: " + index);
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

    /**
     * Bus callback for service 7. It starts the staggered recommend load; the returned null
     * carries no result.
     */
    private Object onStaggeredRecommendLoad(Object... objects) {
        Logger.debug(logTag, "registerStaggeredRecommendDataLoadingListener try load data");
        getViewModel().onLoadStaggeredRecommend();
        return null;
    }

    public static void addRefreshService(final UIServiceBus.Service service) {
        UIServiceBus.getInstance().register(7, service);
    }

    public static void removeRefreshService(final UIServiceBus.Service service) {
        UIServiceBus.getInstance().unregister(7, service);
    }

    private Object loadChildTabData(Object... objects) {
        // The index is the first bus argument if it is an Integer, otherwise -1. For example, (2)
        // gives 2, while no arguments or a String give -1. The value is passed on unchecked, so -1
        // reaches onLoadChildTab.
        int index = SafeUnBox.intOrDefault(ClassCastUtils.cast(
                ArrayUtils.getArrayOrDefault(objects, 0, null), Integer.class), -1);
        Logger.debug(logTag, "try load data, index: " + index);
        getViewModel().onLoadChildTab(index);
        return null;
    }

    private Object loadChildTabMore(Object... objects) {
        int index = SafeUnBox.intOrDefault(ClassCastUtils.cast(
                ArrayUtils.getArrayOrDefault(objects, 0, null), Integer.class), -1);
        Logger.debug(logTag, "try load more, index: " + index);
        getViewModel().onLoadChildTabMore(index);
        return null;
    }

    private Object loadChildTabWhenLoading(Object... objects) {
        int index = SafeUnBox.intOrDefault(ClassCastUtils.cast(
                ArrayUtils.getArrayOrDefault(objects, 0, null), Integer.class), -1);
        // Unlike loadChildTabData, this path rejects indexes of 0 or below. Child tab 0 is
        // therefore never loaded through the refresh service.
        if (index <= 0) {
            Logger.debug(logTag, "invalid index");
            return null;
        }
        Logger.debug(logTag, "try load data when loading, index: " + index);
        getViewModel().onLoadChildTab(index);
        return null;
    }

    /**
     * Service id 19 loads, 18 loads more and 17 refreshes. unregisterChildTabServices must receive
     * the same three objects to undo these.
     */
    public static void registerChildTabServices(final UIServiceBus.Service loadService,
            final UIServiceBus.Service loadMoreService,
            final UIServiceBus.Service refreshService) {
        UIServiceBus.getInstance().register(19, loadService);
        UIServiceBus.getInstance().register(18, loadMoreService);
        UIServiceBus.getInstance().register(17, refreshService);
    }

    public static void unregisterChildTabServices(final UIServiceBus.Service loadService,
            final UIServiceBus.Service loadMoreService,
            final UIServiceBus.Service refreshService) {
        UIServiceBus.getInstance().unregister(19, loadService);
        UIServiceBus.getInstance().unregister(18, loadMoreService);
        UIServiceBus.getInstance().unregister(17, refreshService);
    }

    private void setRefreshEnabled(Boolean isFontSizeHugeLarge) {
        // true disables both refresh and load-more. false re-enables only refresh and leaves
        // load-more as it was.
        if (isFontSizeHugeLarge) {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
        } else {
            refreshLayout.setEnableRefresh(true);
        }
    }

    private void onServiceCardChanged(Void event) {
        componentView.serviceNotifyCardDataChanged();
    }

    public final void observeServiceCard() {
        getViewModel().serviceCardDataChanged.observe(this, this::onServiceCardChanged);
    }

    /**
     * 将fragment 根据 SubTab创建对应 fragment
     */
    public static <T extends Fragment> Fragment createSubTab(SubTab subTab, @NonNull Class<T> commonSubTabFragmentClass) {
        // Instantiation uses the class's no-argument constructor by reflection. If it fails, the
        // error is logged and null is returned, so callers must handle a null fragment. A null
        // subTab still yields a fragment, with empty arguments.
        Fragment fragment = null;
        Bundle arg = new Bundle();
        if (subTab != null) {
            arg.putString("tab_id", subTab.getTabId());
            arg.putString("tab_type", subTab.getTabType());
        }
        try {
            fragment = commonSubTabFragmentClass.newInstance();
            fragment.setArguments(arg);
        } catch (IllegalAccessException ignore) {
            Logger.error("AbsSubTabFragment", "create: IllegalAccessException" + ignore.getMessage());
        } catch (java.lang.InstantiationException ignore) {
            Logger.error("AbsSubTabFragment", "create: InstantiationException" + ignore.getMessage());
        }
        return fragment;
    }

    private void updateHeadVisibility(List<WidgetContent> widgetContents) {
        // Widget 3022 drives search visibility and 3023 drives location bar visibility on the
        // parent tab's head component. The head shows if either widget is present or the parent is
        // a second common page. For example, a list holding only 3023 gives search false, location
        // true and head true. If the parent is not a CommonTabFragment, nothing changes.
        boolean is3022Exit = PublicServiceUtil.containsWidgetId(3022, widgetContents);
        Logger.debug(logTag, "show search content:  " + is3022Exit);
        boolean is3023Exit = PublicServiceUtil.containsWidgetId(3023, widgetContents);
        Logger.debug(logTag, "show location content:  " + is3023Exit);
        boolean isShowContent = is3022Exit || is3023Exit;
        if (getParentFragment() instanceof CommonTabFragment) {
            CommonTabFragment commonTabFragment = (CommonTabFragment) getParentFragment();
            commonTabFragment.getViewModel().mHeadComponent.getSearchVisible().setValue(is3022Exit);
            commonTabFragment.getViewModel().mHeadComponent.getLocationBarVisible().setValue(is3023Exit);
            Bundle commonTabArguments = commonTabFragment.getArguments();
            if (commonTabArguments != null) {
                isShowContent = isShowContent || commonTabArguments.getBoolean("isSecondCommonPage", false);
            }
            commonTabFragment.getViewModel().mHeadComponent.getHeadVisibility().setValue(isShowContent);
        }
    }

    @Override
    public void setPageIndex(int index) {
        this.index = index;
    }

    @Override
    public int getPageIndex() {
        return index;
    }

    public final void observeShowContent() {
        getViewModel().showContent.observe(this, this::updateHeadVisibility);
    }

    public final void observeResetRefresh() {
        getViewModel().resetRefreshLayoutEvent.observe(this, this::onResetRefreshLayout);
    }

    private void onResetRefreshLayout(Void event) {
        // Re-running setupRefreshLayout is safe to repeat only because it removes old observers
        // before adding new ones.
        Logger.debug(logTag, "registerRefreshConfigChangedListener: ");
        setupRefreshLayout();
    }

    @Override
    public void afterScrollToTop(CommonSubTabFragmentBinding binding) {
        // The parent scrolls to the top immediately. The child scroll is posted 100 ms later, so
        // it runs after the parent has moved.
        Optional.of(binding).map(CommonSubTabFragment::getMediatorForContent)
                .ifPresent(mediator -> scrollMediatorToTop(binding, mediator));
    }

    public static void scrollMediatorToTop(CommonSubTabFragmentBinding binding, NestedMediator mediator) {
        binding.componentView.postDelayed(mediator::childScrollToTop, 100L);
        mediator.parentScrollToTop();
    }

    @Override
    public void beforeScrollToTop(CommonSubTabFragmentBinding binding) {
        // Before the base scroll-to-top, only the child list is reset to its top.
        Optional.of(binding).map(CommonSubTabFragment::getMediatorForScroll)
                .ifPresent(NestedMediator::childScrollToTop);
    }

    public static NestedMediator getMediatorForContent(CommonSubTabFragmentBinding binding) {
        return binding.scrollingLayout.getNestedMediator();
    }

    public static NestedMediator getMediatorForScroll(CommonSubTabFragmentBinding binding) {
        return binding.scrollingLayout.getNestedMediator();
    }

    public final void setupScrollListener() {
        // Stores the tab index on the component view under row_index_key for code that reads the
        // tag.
        binding.componentView.setTag(R.id.row_index_key, Integer.valueOf(getTabIndex()));
        binding.componentView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The bar logic runs only on tab index 0 while the main tab's sub tab position is
                // 0. Scrolling past the margin_xs offset sends TRUE once; reaching the very top,
                // where the list cannot scroll up, sends FALSE and clears the flag. The FALSE
                // branch does not check the flag, so it fires on every scroll event at the top.
                if (isMainPage() && isMainTabFirst()) {
                    int subTab = MainTabFragment.getSubTabPosition();
                    Logger.debug(logTag, " subTab: " + subTab);
                    Logger.debug(logTag, " isMainPage: " + isMainPage() + " scrollHideBar: " + scrollHideBar + " ScrollOffset: " + recyclerView.computeVerticalScrollOffset());
                    if (isMainPage() && recyclerView.computeVerticalScrollOffset()
                            > ResUtils.getDimensionPixelSize(R.dimen.margin_xs) && !scrollHideBar) {
                        scrollHideBar = true;
                        UIServiceBus.getInstance().callService(16, Boolean.TRUE);
                    } else if (isMainPage() && !recyclerView.canScrollVertically(-1)) {
                        scrollHideBar = false;
                        UIServiceBus.getInstance().callService(16, Boolean.FALSE);
                    }
                } else {
                    Logger.debug(logTag, "not MainPage or isFontSizeHugeLarge");
                }
            }
        });
    }

    @Override
    public void initView(CommonSubTabFragmentBinding binding) {
        super.initView(binding);
        // A recreated view starts with the bar shown, so the hide call can fire again.
        scrollHideBar = false;

        setupScrollListener();

        FragmentActivity activity = getActivity();
        Context context = getContext();
        // Head setup needs a context, so a detached fragment skips it.
        if (activity == null || context == null) {
            return;
        }
        setupHeadView(binding, activity);
    }

    public final void setupHeadView(CommonSubTabFragmentBinding binding, Context context) {
        Logger.debug(logTag, " isFirstPage: " + getTabIndex());
        ViewGroup refreshLayout = binding.refreshLayout;
        // blockView is taken from this inflated head even when the head itself is not added, as on
        // single-level or non-main pages.
        View headView = ViewUtils.inflate(R.layout.main_default_head);
        //添加blockView
        blockView = ViewUtils.findView(headView, R.id.block, View.class);
        if (isMainPage()) {
            getViewModel().showTopBlock.setValue(false);
            //添加headView到头部
            if (!isSingleLevelPage()) {
                addHeaderView(headView);
            }
            // Main pages clear the refresh layout's top padding and keep the other three sides.
            refreshLayout.setPadding(refreshLayout.getPaddingLeft(), 0,
                    refreshLayout.getPaddingRight(), refreshLayout.getPaddingBottom());
        } else {
            //其它非首页 BlockView 展示
            getViewModel().showTopBlock.setValue(true);
        }
    }

    public final void addHeaderView(View viewCity) {
        if (viewCity == null) {
            Logger.info(logTag, "setHeaderViews: viewCity is null");
            return;
        }
        LinkedHashMap<View, Integer> map = new LinkedHashMap<>();
        // One head view is passed in an insertion-ordered map with the value 813 that addHeadViews
        // consumes.
        map.put(viewCity, 813);
        componentView.addHeadViews(map);
    }

    public boolean isMainPage() {
        return getTabIndex() == 0;
    }

    public final boolean isMainTabFirst() {
        return MainTabFragment.getSubTabPosition() == 0;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a configuration change, each widget with id 3016 has its stored height reset to 0.
        // An empty or null list is skipped.
        List<WidgetContent> widgetContents = getViewModel().widgetContent.getValue();
        if (ArrayUtils.sizeOrZero(widgetContents) > 0) {
            for (WidgetContent content : widgetContents) {
                if (content.getId() == 3016) {
                    Logger.debug(logTag, "widgetObserver observe");
                    content.setWidgetHeight(0);
                }
            }
        }
    }

    public final String buildTabKey() {
        String type = getTabType();
        // An empty type is returned unchanged, and an empty id gives the type alone. Otherwise the
        // key is type plus "_" plus id; for example, type "a" and id "5" give "a_5".
        if (TextUtils.isEmpty(type)) {
            return type;
        }
        String id = getTabId();
        if (TextUtils.isEmpty(id)) {
            return type;
        }
        return type + "_" + id;
    }

    @NonNull
    @Override
    public CommonSubTabViewModel getViewModel() {
        // Lazily creates the view model and caches it in viewModel, so later calls reuse it. The
        // creation keys are the activity class name, falling back to MainActivity when detached,
        // then the fragment class, tab id, tab key, from, and tab index.
        if (viewModel != null) {
            return (CommonSubTabViewModel) viewModel;
        }
        ViewModelProviderEx providerEx = ViewModelProviderEx.forFragment(this);
        Class<?> activityClass = getActivity() == null ? MainActivity.class : getActivity().getClass();
        viewModel = providerEx.with(String.class, activityClass.getName())
                .with(String.class, this.getClass().getName())
                .with(String.class, getTabId())
                .with(String.class, buildTabKey())
                .with(String.class, getFrom())
                .with(Integer.class, getTabIndex())
                .createViewModel(CommonSubTabViewModel.class);
        return (CommonSubTabViewModel) viewModel;
    }

    public static Integer getChildCount(Bundle arguments) {
        // A missing child_count reads as 0.
        return arguments.getInt("child_count", 0);
    }

    public final int getChildCountArgument() {
        return Optional.ofNullable(getArguments()).map(CommonSubTabFragment::getChildCount).orElse(0);
    }

    public final boolean isSingleLevelPage() {
        // Fewer than two child tabs, including missing arguments, counts as single-level.
        // Single-level pages get no main header view or main refresh header.
        return getChildCountArgument() < 2;
    }

    @Override
    public ViewDataBinding onCreateDataBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // componentView and binding are used after super returns. All observers and lifecycle
        // hooks are registered here, once for each created view.
        super.onCreateDataBinding(inflater, container);
        Logger.info(logTag, "onCreateDataBinding");
        componentView.setExposureScene("common_tab_fragment_exposure_scene");
        observeServiceCard();
        observeChildTabs();
        observeStaggeredRecommend();
        observeResetRefresh();
        observeWealAndSecKill();
        observeShowContent();
        registerStatusBarReceiver();
        return binding;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks the view as gone, so the next onResume forces a reload.
        isDestroyed.set(true);
        Logger.debug(logTag, "onDestroyView " + getTabIndex());
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(logTag, "onPause.");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(logTag, "onResume isDestroyed.get() " + isDestroyed.get());
        // The flag is cleared before the forced refresh is submitted to CacheExecutor, so a later
        // resume does not reload again.
        if (isDestroyed.get()) {
            isDestroyed.set(false);
            CacheExecutor.getInstance().submit(() -> refreshForceLoad());
        }
    }

    private void refreshForceLoad() {
        getViewModel().refreshForce(true);
    }

    public static void registerReceiver(BroadcastReceiver broadcastReceiver) {
        // Delegates to BroadCastUtils, which owns the status bar receiver registration.
        BroadCastUtils.registerStatusBarReceiver(broadcastReceiver);
    }

    public static void unregisterReceiver(BroadcastReceiver broadcastReceiver) {
        BroadCastUtils.unregisterStatusBarReceiver(broadcastReceiver);
    }

}
