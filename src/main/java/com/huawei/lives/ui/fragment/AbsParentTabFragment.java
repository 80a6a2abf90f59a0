/*
 * Hosts a first-level tab whose second-level tabs are pages of a ViewPager2, with a TabLayout kept
 * in step by a TabLayoutMediator. onCreateDataBinding inflates and binds the layout, applies
 * margins, hands initViewPager to onViewCreated and detachTabMediator to onDestroy, and wires the
 * view model's start-activity events to search, message list, location settings and sign-in
 * handlers. initViewPager parses the sub tab list from the "sub_tab_info" argument and builds
 * pages through the abstract getTabFragment. The page callback stores the selected position in
 * preferences and in currentTabIndex, which rebuild, refreshTab and getCurFragment read back. Tab
 * selection restyles the tab's TextView and dispatches the selected tab type.
 */
package com.huawei.lives.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.hms.hbm.api.bean.req.HbmIntent;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.ui.base.BaseActivityEx;
import com.huawei.lifeservice.basefunction.ui.base.BaseFragmentEx;
import com.huawei.lifeservice.basefunction.ui.localsearch.LocalSearchActivity;
import com.huawei.live.core.bi.HistoryReport;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.R;
import com.huawei.lives.databinding.FragmentTabWithSubLayoutBinding;
import com.huawei.lives.databindings.DataBindingExUtils;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.lives.router.utils.IntentUtils;
import com.huawei.lives.sign.ui.SignPrizeActivity;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.model.SubTab;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.lives.viewmodel.AbsParentTabViewModel;
import com.huawei.lives.viewmodel.MainViewModel;
import com.huawei.lives.visit.VisitManager;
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
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 作为一级TAB的Fragment，包含二级TAB导航
 */
public abstract class AbsParentTabFragment<U extends AbsParentTabViewModel> extends BaseFragmentEx {
    /**
     * Replaced in onCreateDataBinding by a name ending in the tab_type argument, so log lines from
     * different parent tabs can be told apart.
     */
    public String logTag = "AbsParentTabFragment";

    public FragmentTabWithSubLayoutBinding binding;
    public TabLayoutMediator tabMediator;
    public U viewModel;

    /**
     * Written by the page change callback on every page selection; refreshTab and getCurFragment
     * use it to build the "f" + index fragment tag.
     */
    public int currentTabIndex;
    /**
     * Stays 0 until the adapter creates the page of a sub tab marked default; read by
     * restoreCurrentPage and by createTabView to pick the tab's padding.
     */
    public int defaultTabIndex;
    /**
     * Null until initViewPager parses the argument; every reader goes through sizeOrZero or
     * getListOrDefault, so a null list acts as zero tabs.
     */
    public List<SubTab> subTabs;

    @Override
    public ViewDataBinding onCreateDataBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        logTag = "AbsParentTabFragment" + "_" + getStringArgument("tab_type");

        // 初始化Layout
        binding = (FragmentTabWithSubLayoutBinding) DataBindingExUtils.inflateBinding(this, inflater,
            R.layout.fragment_tab_with_sub_layout, container, false);
        // 数据绑定
        Optional.ofNullable(binding).ifPresent(this::bindViewModel);
        // 绑定Margin
        setupBindingMargins();

        // 初始化父ViewPager
        onViewCreated(this::initViewPager);

        // Detaching on destroy stops the mediator from listening to the pager and adapter after
        // the fragment is gone; detachTabMediator skips this when initViewPager never built a
        // mediator.
        onDestroy(this::detachTabMediator);

        // 设置监听器
        observeStartActivityEvents();

        // Adds column padding only when binding is non-null and the host activity casts to
        // BaseActivityEx.
        initColumnAdapter(binding);

        // May be null if inflation failed; initViewPager and refreshTab check for that before
        // touching views.
        return binding;
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        // Only the first child that is both added and visible gets the new hidden state, then the
        // loop stops, so at most one sub tab page is told.
        super.onHiddenChanged(isHidden);
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment.isAdded() && fragment.isVisible()) {
                fragment.onHiddenChanged(isHidden);
                break;
            }
        }
    }

    private void detachTabMediator() {
        if (tabMediator != null) {
            tabMediator.detach();
        }
    }

    /**
     * Reacts to the shared rebuild event by going back to the sub tab position saved in
     * preferences; posting delays the switch until the pager has handled pending layout, e.g. a
     * stored 2 lands on page 2 with no scroll animation.
     */
    private void onRebuild(ViewPager2 viewPager, Void aVoid) {
        int subTabPosition = LivesSpManager.getInstance().getSubtabPosition();
        Logger.debug(logTag, "rebuild: subTabPosition: " + subTabPosition);
        viewPager.post(() -> setCurrentPage(viewPager, subTabPosition));
    }

    /**
     * Bound to the view model's back event; does nothing while the fragment has no activity.
     */
    private void onLocationSettingsClick(Object object) {
        if (getActivity() != null) {
            Logger.debug(logTag, "startLocationSettingsActivity() ");
            StartActivityUtils.startLocationSettings(getActivity());
        }
    }

    /**
     * Bound to the view model's login event; opens local search for this tab.
     */
    private void onSearchClick(Object view) {
        if (getActivity() == null) {
            Logger.error(logTag, "search onclick error");
            return;
        }
        Logger.debug(logTag, "searchClickEvent() ");
        openSearch(getActivity());
    }

    /**
     * Bound to the message event: opens the message thread list, then reports evtHbmMsgList with a
     * tabType and a page class chosen from the sub tab at the saved preference position.
     */
    private void onMessageListClick(Object view) {
        if (getActivity() == null) {
            return;
        }
        HbmIntent intent = HbmIntent.create(getActivity(), "hbm.intent.action.THREAD_LIST_PAGE");
        HbmSdkUtils.startHbmActivity(getActivity(), intent);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        SubTab tab = getSubTab(LivesSpManager.getInstance().getSubtabPosition());
        // With no sub tab or an empty type, the parent's own tab_type and this class are reported;
        // "FWH_SUB_GZ" reports AttentionSubTabFragment, and any other type reports
        // DiscoverSubTabFragment.
        if (tab == null || TextUtils.isEmpty(tab.getTabType())) {
            map.put("tabType", getStringArgument("tab_type"));
            ReportEventUtil.reportEventData("evtHbmMsgList", MainActivity.class.getName(),
                getClass().getName(), map);
        } else {
            Logger.debug(logTag, "start Message " + tab.getTabType());
            if (StringUtils.equalsSafe(tab.getTabType(), "FWH_SUB_GZ")) {
                map.put("tabType", tab.getTabType());
                ReportEventUtil.reportEventData("evtHbmMsgList", MainActivity.class.getName(),
                    AttentionSubTabFragment.class.getName(), map);
            } else {
                map.put("tabType", tab.getTabType());
                ReportEventUtil.reportEventData("evtHbmMsgList", MainActivity.class.getName(),
                    DiscoverSubTabFragment.class.getName(), map);
            }
        }
    }

    /**
     * Bound to the view model's refresh event. Offline shows a toast and stops; a logged-in user
     * goes straight to signIn; otherwise enterService runs on the top activity and signIn follows
     * only on a true result.
     */
    private void onStartSignIn(Void aVoid) {
        Logger.debug(logTag, "StartActivityEvent startSignIn.");

        if (!NetworkUtils.isConnectedToNetwork()) {
            ToastUtils.showShortToast(ResUtils.getString(R.string.hw_loading_no_network));
            return;
        }
        if (HmsManager.isHwLoggedIn()) {
            signIn();
            return;
        }

        BaseActivity activity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
        VisitManager.getInstance().enterService(activity, false).thenAccept(new ConsumerEx<Boolean>() {
            @Override
            public void acceptMainThread(Promise.Result<Boolean> result) {
                // A missing or failed result counts as false, so sign-in is skipped and only
                // logged.
                if (PromiseUtils.getBooleanResult(result, false)) {
                    signIn();
                } else {
                    Logger.debug(logTag, "login failed.s");
                }
            }
        });
    }


    /**
     * Builds the sub tab pager once the view exists: it parses the tab list, records selections,
     * keeps all pages alive, creates pages through getTabFragment and links the TabLayout. Returns
     * early if inflation gave no binding.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void initViewPager() {
        if (binding == null) {
            Logger.debug(logTag, "biding is null");
            return;
        }
        ViewPager2 viewPager = binding.viewPager;
        TabLayout tabLayout = binding.tabLayout;
        // The selection listener is a field, so the same instance restyles tabs for the fragment's
        // whole life.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        String strSubTabList = getStringArgument("sub_tab_info");

        // The tab list comes only from the "sub_tab_info" argument; every later size or lookup
        // treats a null parse result as an empty list.
        subTabs = JSONUtils.parseArray(strSubTabList, SubTab.class);
        Logger.debug(logTag, "subTabs size: " + ArrayUtils.sizeOrZero(subTabs) + ", data: " + strSubTabList);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                Logger.info(logTag, "onPageSelected: position" + position);
                // The saved position is what onRebuild restores and what onMessageListClick reads
                // to pick the reported tab type.
                LivesSpManager.getInstance().setSubtabPosition(position);
                setCurrentTabIndex(position);
            }
        });
        // Keeps every sub tab page alive. ViewPager2 accepts only 1 or more here (or its default
        // constant), so the limit is never set below 1.
        viewPager.setOffscreenPageLimit(Math.max(1, ArrayUtils.sizeOrZero(subTabs)));
        // The adapter uses the child fragment manager, so sub tab pages belong to this fragment
        // and refreshTab and getCurFragment can find them by tag.
        viewPager.setAdapter(new FragmentStateAdapter(
            getChildFragmentManager(), getLifecycle()) {
            /**
             * 创建指定位置的Fragment
             */
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Creating a page records its index as defaultTabIndex when its sub tab is marked
                // default, e.g. creating page 1 of a default second tab sets it to 1.
                Optional.ofNullable(ArrayUtils.getListOrDefault(subTabs, position, null))
                    .ifPresent(subTab -> {
                        if (subTab.isDefault()) {
                            defaultTabIndex = position;
                        }
                    });
                // createFragment must not return null, so a null from getTabFragment is replaced
                // by an empty Fragment.
                return Optional.ofNullable(getTabFragment(position)).orElse(new Fragment());
            }

            @Override
            public int getItemCount() {
                return ArrayUtils.sizeOrZero(subTabs);
            }
        });

        // With autoRefresh true the mediator rebuilds the tabs when the adapter's data changes;
        // configureTab gives each tab the TextView from createTabView.
        tabMediator = new TabLayoutMediator(tabLayout, viewPager, true, this::configureTab);
        tabMediator.attach();

        // Posted so the jump to the default page runs after the pager's pending layout and page
        // creation.
        viewPager.post(() -> restoreCurrentPage(viewPager));
        // Observed last, after the adapter exists, because onRebuild moves this pager to a stored
        // position.
        observeRebuild(viewPager);
    }

    /**
     * 初始化子页面适配鸿蒙分栏
     */
    public void initColumnAdapter(FragmentTabWithSubLayoutBinding binding) {
        // The column padding is applied only when the cast yields a BaseActivityEx and the binding
        // exists.
        BaseActivityEx activity = ClassCastUtils.cast(getActivity(), BaseActivityEx.class);
        if (binding == null) {
            return;
        }
        Optional.ofNullable(activity).ifPresent(act -> this.setHwColumnAdapter(binding, act));
    }

    /**
     * 为子fragment设置分栏适配
     *
     * @param binding  页面视图对象
     * @param activity Activity对象
     */
    private void setHwColumnAdapter(FragmentTabWithSubLayoutBinding binding, BaseActivityEx activity) {
        Logger.info(logTag, "hwColumn adapter");
        // Pads topLayout on both sides through the activity.
        activity.applyLeftRightPadding(binding.topLayout, true);
    }

    /**
     * Parses shortUrl into an intent for this app's package and starts it. Returns false when the
     * URL gives no intent or no activity can handle it, otherwise the result of safeStartActivity;
     * signIn falls back to the sign prize page on false.
     */
    public final boolean tryOpenSelfApp(Activity activity, String shortUrl) {
        Intent intent = IntentUtils.parseIntent(shortUrl, "com.huawei.lives");
        if (intent == null) {
            Logger.debug(logTag, "Unable to jump to self native app! Invalid url.");
            return false;
        }

        // 启动应用
        if (!IntentUtils.hasActivity(activity, intent)) {
            Logger.debug(logTag, "Unable to jump to self native app! No supported activity found.");
            return false;
        }
        return StartActivityUtils.safeStartActivity(activity, intent);
    }

    /**
     * Builds the custom tab view: a TextView with the sub tab's name and the unselected style. The
     * default tab gets zero padding; every other tab is pushed down by the
     * service_tab_unselected_bottom_padding dimension as top padding, matching
     * applyUnselectedStyle.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final View createTabView(int position) {
        TextView tab = new TextView(getContext());
        String tabName = Optional.of(ArrayUtils.getListOrDefault(subTabs, position, null))
            .map(SubTab::getName)
            .get();
        tab.setText(tabName);
        tab.setTextAppearance(R.style.subTabLayout_text_unselected);
        // 如果是默认选中的subTab，则将底部的padding设为0
        if (position == defaultTabIndex) {
            tab.setPadding(0, 0, 0, 0);
        } else {
            tab.setPadding(0, ResUtils.getDimensionPixelSize(R.dimen.service_tab_unselected_bottom_padding), 0, 0);
        }

        // 监听View是否绘制完成，然后设置布局
        tab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so centering runs once; it waits for layout
                // because the tab's LinearLayout parameters exist only after the TabLayout has
                // added the view.
                tab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER;
                tab.setLayoutParams(layoutParams);
            }
        });
        return tab;
    }

    /**
     * 创建子Fragment
     *
     * @param position 子Fragment所在位置
     * @return 生成的子Fragment
     */
    public abstract Fragment getTabFragment(int position);

    /**
     * 刷新Tab
     */
    public void refreshTab(boolean bIsAfterLogin) {
        // Asks each created sub tab page to refresh. Pages are found by the "f" + position tag
        // that FragmentStateAdapter gives its fragments; pages not yet created or not a
        // BaseTabFragment are skipped. Only the current page receives the after-login flag, e.g.
        // after login with current index 1, page 1 gets true and the rest false.
        Logger.info(logTag, "refreshTab");
        if (binding == null) {
            Logger.warn(logTag, "refreshTab: binding is null");
            return;
        }
        for (int i = 0; i < ArrayUtils.sizeOrZero(subTabs); i++) {
            BaseTabFragment tabFragment = ClassCastUtils
                .cast(getChildFragmentManager().findFragmentByTag("f" + i),
                    BaseTabFragment.class);
            if (tabFragment == null) {
                Logger.warn(logTag, "refreshTab: tabFragment is null");
                continue;
            }
            tabFragment.refreshTab(bIsAfterLogin && i == getCurrentTabIndex());
        }
    }

    /**
     * 获取字符串参数
     *
     * @param key 参数key
     * @return 字符串参数的值
     */
    public String getStringArgument(String key) {
        // Returns "" when there are no arguments or the key is missing or null, so callers never
        // get null.
        Bundle args = getArguments();
        if (args == null) {
            return "";
        }
        return args.getString(key, "");
    }

    /**
     * 获取当前Fragment
     *
     * @return 当前Fragment
     */
    public Fragment getCurFragment() {
        // Before the fragment is added it returns itself, because getChildFragmentManager throws
        // while the fragment has no host.
        if (!isAdded()) {
            return this;
        }

        FragmentManager childFragmentManager = getChildFragmentManager();
        if (childFragmentManager == null) {
            Logger.warn(logTag, "getCurFragment: childFragmentManager is null");
            return this;
        }

        // Null when the current page has not been created yet.
        Fragment fragment = childFragmentManager.findFragmentByTag("f" + getCurrentTabIndex());
        Logger.debug(logTag, "getCurFragment: fragment: " + fragment);
        return fragment;
    }

    private void setCurrentPage(ViewPager2 viewPager, int subTabPosition) {
        // Jumps straight to the page with no scroll animation; used both for rebuild restores and
        // for the default page.
        viewPager.setCurrentItem(subTabPosition, false);
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        tab.setCustomView(createTabView(position));
    }

    private void restoreCurrentPage(ViewPager2 viewPager) {
        viewPager.setCurrentItem(defaultTabIndex, false);
    }

    /**
     * Selected tabs get the selected text style with zero padding; unselected ones get the
     * unselected style with the extra top padding. Both stay centered in their LinearLayout slot.
     */
    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // After restyling, every selection dispatches event 41 carrying the selected sub tab's
            // type, which is null when the position has no sub tab.
            Logger.info(logTag, "onTabSelected: ");
            Optional.ofNullable((TextView) tab.getCustomView()).ifPresent(this::applySelectedStyle);

            // 分发当前选中二级Tab的类型
            Dispatcher.getInstance().dispatchEvent(41,
                Optional.ofNullable(getSubTab(tab.getPosition()))
                    .map(SubTab::getTabType)
                    .get());
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            Optional.ofNullable((TextView) tab.getCustomView()).ifPresent(this::applyUnselectedStyle);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        private void applySelectedStyle(TextView selectedView) {
            selectedView.setTextAppearance(R.style.subTabLayout_text_selected);
            selectedView.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) selectedView.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            selectedView.setLayoutParams(layoutParams);
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        private void applyUnselectedStyle(TextView unselectedView) {
            unselectedView.setTextAppearance(R.style.subTabLayout_text_unselected);
            unselectedView.setPadding(0,
                ResUtils.getDimensionPixelSize(R.dimen.service_tab_unselected_bottom_padding), 0, 0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) unselectedView.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            unselectedView.setLayoutParams(layoutParams);
        }
    };

    /**
     * Supplies the class that getViewModel creates.
     */
    @NonNull
    public abstract Class<U> getViewModelClass();

    /**
     * 获取当前ViewModel
     *
     * @return 当前ViewModel实例
     */
    public U getViewModel() {
        // Created lazily on first call and cached, so the data binding and every start-activity
        // observer share one instance built from the tab_id and tab_type arguments.
        if (viewModel != null) {
            return viewModel;
        }
        viewModel = ViewModelProviderEx.forFragment(this)
            .with(String.class, getStringArgument("tab_id"))
            .with(String.class, getStringArgument("tab_type"))
            .createViewModel(getViewModelClass());
        return viewModel;
    }

    /**
     * Opens local search for this tab with its id and type as extras, reports an index event
     * before launching, removes the transition animation and then reports evtSearch with this
     * class's simple name.
     */
    private void openSearch(FragmentActivity activity) {
        Intent intent = new Intent(activity, LocalSearchActivity.class);
        HistoryReport.reportIndexEvent();
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        intent.putExtra("tabId", getStringArgument("tab_id"));
        intent.putExtra("tabType", getStringArgument("tab_type"));

        BaseActivity.startActivityIfValid(activity, intent);

        // 取消动画
        activity.overridePendingTransition(0, 0);
        ReportEventUtil.reportPageEvent("evtSearch", MainActivity.class.getName(), getClass().getSimpleName());
    }


    /**
     * Tries the sign icon policy's short URL inside this app first; if no activity can open it,
     * the sign prize page is started instead. Does nothing without an activity.
     */
    private void signIn() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Logger.debug(logTag, "jump getActivity is null.");
            return;
        }

        String shortUrl = ActiveConfigCache.getInstance().getSignIconPolicy().getUrl();
        Logger.debug(logTag, "jump shortUrl " + shortUrl);

        // 尝试打开本地应用，如果失败则启动签到页面
        if (tryOpenSelfApp(activity, shortUrl)) {
            Logger.debug(logTag, "shortUrl is valid.");
            return;
        }

        BaseActivity.startActivityTo(activity, SignPrizeActivity.class);
    }

    // --------------------------------------- 初始化界面和业务监听器 -----------------------------------------------------

    public final void observeRebuild(ViewPager2 viewPager) {
        // MainViewModel is scoped to the activity, so every parent tab observes the same rebuild
        // event; this fragment is the lifecycle owner of the observation.
        ViewModelProviderEx.forOwner(requireActivity())
            .createViewModel(MainViewModel.class)
            .getRebuild().observe(this, aVoid -> onRebuild(viewPager, aVoid));
    }

    /**
     * Wiring is back event to location settings, login event to search, message event to message
     * list and refresh event to sign-in; each observation is tied to this fragment's lifecycle.
     */
    public void observeStartActivityEvents() {
        getViewModel().getStartActivityEvent()
            .getBackEvent()
            .observe(this, this::onLocationSettingsClick);

        getViewModel().getStartActivityEvent()
            .getLoginEvent()
            .observe(this, this::onSearchClick);

        getViewModel().getStartActivityEvent()
            .getMsgEvent()
            .observe(this, this::onMessageListClick);

        getViewModel().getStartActivityEvent()
            .getRefreshEvent()
            .observe(this, this::onStartSignIn);
    }

    private void bindViewModel(FragmentTabWithSubLayoutBinding tabWithSubLayoutBinding) {
        // The first getViewModel call happens here, before observeStartActivityEvents, so both use
        // the same cached instance.
        tabWithSubLayoutBinding.setViewModel(getViewModel());
    }

    public final void setupBindingMargins() {
        Optional.ofNullable(binding).ifPresent(this::applyRingScreenMargins);
    }

    /**
     * Gives topLayout start and end margins equal to the ring screen padding; returns without
     * change when the layout has no LinearLayout parameters yet.
     */
    private void applyRingScreenMargins(FragmentTabWithSubLayoutBinding binding) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.binding.topLayout.getLayoutParams();
        if (params == null) {
            return;
        }
        RingScreenUtils ringScreenUtils = RingScreenUtils.getInstance();
        params.setMarginStart(ringScreenUtils.getPadding());
        params.setMarginEnd(ringScreenUtils.getPadding());
    }

    // --------------------------------------- 访问器和修改器 -----------------------------------------------------

    public int getCurrentTabIndex() {
        return currentTabIndex;
    }

    /**
     * Returns null for a null list or a position outside it.
     */
    public SubTab getSubTab(int position) {
        return ArrayUtils.getListOrDefault(subTabs, position, null);
    }

    public void setCurrentTabIndex(int currentTabIndex) {
        this.currentTabIndex = currentTabIndex;
    }

    /**
     * Replaces the list that the adapter, tab views and refreshTab read.
     */
    public void setSubTabs(List<SubTab> subTabs) {
        this.subTabs = subTabs;
    }

    public List<SubTab> getSubTabs() {
        return subTabs;
    }
}
