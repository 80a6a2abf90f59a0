/*
 * Hosts a top tab strip over a ViewPager2 of sub-tab pages, beneath a header with a city label, a
 * search box and a rotating search-hint switcher. onCreateDataBinding first inflates the binding,
 * then initView lays out the header and tab strip and hands observeSubTabs to the base class's
 * onCreateView hook. From then on, each sub-tab list emission rebuilds the pager adapter, tab
 * listeners and TabLayoutMediator, subject to a one-second debounce. Pages are built lazily by a
 * FragmentStateAdapter that picks a web or common sub-tab fragment by subConfigType and stamps
 * shared arguments on each page. The static selectedTabIndex is shared by every instance and
 * drives the immersive background flag. A UIServiceBus service under id 16 lets other code show or
 * hide the tab strip while this fragment is registered.
 */
package com.huawei.lives.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.controller.search.CityEntity;
import com.huawei.lifeservice.basefunction.ui.search.LocationSearchCityActivity;
import com.huawei.live.core.bi.HistoryReport;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.utils.SeqUtils;
import com.huawei.lives.R;
import com.huawei.lives.backgressed.HandleFragmentBackInterface;
import com.huawei.lives.bus.UIServiceBus;
import com.huawei.lives.cache.WordRecommendCache;
import com.huawei.lives.databinding.FragmentCommonTabLayoutBinding;
import com.huawei.lives.databinding.FragmentTabCommonCitySyBinding;
import com.huawei.lives.databindings.DataBindingExUtils;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.SearchActivity;
import com.huawei.lives.ui.dialog.OpenServiceDialog;
import com.huawei.lives.ui.model.SubTab;
import com.huawei.lives.utils.DeviceScreenUtil;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.viewmodel.AbsParentTabViewModel;
import com.huawei.lives.viewmodel.CommonTabFragmentViewModel;
import com.huawei.lives.visit.VisitManager;
import com.huawei.lives.widget.SearchViewSwitcher;
import com.huawei.lives.widget.TabLayoutEx;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.lives.widget.emui.font.FontScale;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.DataReportExecutor;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 通用tab容器Fragment
 */
public class CommonTabFragment extends AbsParentTabFragment<CommonTabFragmentViewModel> implements HandleFragmentBackInterface {
    /**
     * Static, so every instance reads and writes the same value. onPageSelected sets it and
     * updateBackgroundVisibility reads it; it starts at 0.
     */
    public static int selectedTabIndex;
    /**
     * Static flag shared by all instances, reached through isSwitchFlag and setSwitchFlag.
     */
    public static boolean switchFlag;

    /**
     * The identity hash, in hex, tells apart log lines from several live instances of this
     * fragment.
     */
    public final String logTag = "CommonTabFragment__" + Integer.toHexString(System.identityHashCode(this));
    // 通用界面父容器Layout
    public RelativeLayout childLayout;
    /**
     * Set by inflateBinding and null until then, so most entry points return early when it is
     * still null.
     */
    public FragmentCommonTabLayoutBinding layoutBinding;
    /**
     * Time in milliseconds of the last content-driven hint refresh, used by onContentStateChanged
     * to refresh at most once every 5 seconds.
     */
    public long lastRefreshTime = 0L;
    /**
     * Time in milliseconds of the last real tab and pager initialisation, compared in
     * onSubTabsChanged to detect emissions less than one second apart.
     */
    public long lastInitTime;
    /**
     * Starts as the configured default words. onBindView overwrites it with whichever word the
     * switcher last bound, and startSearchActivity passes that current value on as the search
     * hint.
     */
    public String searchHint = ActiveConfigCache.getInstance().getDefaultSearchWords();
    /**
     * Assigned in bindSearchSwitcher and recycled both on every hint refresh and in onDestroyView.
     */
    public SearchViewSwitcher searchSwitcher;
    //保存上一个tab定位，为evtTopTabChanged事件上报参数“currentTabName”提供数据来源
    public int previousTabPosition = 0;
    /**
     * Emptied and refilled in place by onKeywordsChanged. The switcher adapter reads it at bind
     * time, so a refill takes effect without a new list instance.
     */
    public ArrayList<String> cacheWords = new ArrayList<>();

    /**
     * 判断页面中是否仅展示一个subTab
     */
    public final boolean isSingleTab() {
        // A null list counts as size 0, so "no sub-tabs" is treated as single-tab as well.
        return ArrayUtils.sizeOrZero(getSubTabs()) < 2;
    }

    /**
     * Touches visibility only when the strip is not already VISIBLE.
     */
    public static void showTabLayout(TabLayoutEx tabLayout) {
        if (tabLayout.getVisibility() != View.VISIBLE) {
            ViewUtils.setVisibility(tabLayout, View.VISIBLE);
        }
    }

    public final void showTabLayoutIfPresent(TabLayoutEx tabLayout) {
        // Null-tolerant wrapper, so a missing tab layout is simply ignored.
        Optional.ofNullable(tabLayout).ifPresent(tabs -> showTabLayout(tabs));
    }

    // args[0]为true时隐藏顶部tab，仅有一个subTab时也隐藏
    private Object onTopTabVisibilityChanged(Object[] args) {
        // Bus callbacks can arrive before inflation or after the binding is gone. They do nothing
        // in that case.
        if (layoutBinding == null) {
            return null;
        }
        // A missing or non-Boolean first argument falls back to true, so ambiguous calls hide the
        // strip.
        boolean isHidden = SafeUnbox.unboxBooleanOrDefault(ClassCastUtils.cast(args[0], Boolean.class), true);
        TabLayoutEx tabLayout = layoutBinding.tabLayout;
        if (tabLayout != null) {
            // The indicator is zeroed on every call, matching initTabLayoutViewpager, because
            // selection is shown only by the custom text style.
            tabLayout.setSelectedTabIndicatorHeight(0);
        }
        Logger.debugObject(logTag, "registerTopTabListener");
        // Example: args[0]=false with three sub-tabs makes the strip VISIBLE. args[0]=false with
        // one sub-tab, or args[0]=true, sets it to GONE.
        int visibility = tabLayout != null ? tabLayout.getVisibility() : View.VISIBLE;
        if (!isHidden && !isSingleTab()) {
            if (visibility != View.VISIBLE) {
                ViewUtils.setVisibility(tabLayout, View.VISIBLE);
            }
        } else {
            if (visibility != View.GONE) {
                ViewUtils.setVisibility(tabLayout, View.GONE);
            }
        }
        return null;
    }

    /**
     * Order matters here. setupHeadComponent writes the view-model flags the layout reads, and
     * adjustChildLayoutPadding must run before anything reads childLayout.
     */
    public final void initView() {
        FragmentCommonTabLayoutBinding binding = layoutBinding;
        if (binding == null) {
            Logger.error(logTag, "initView binding is null.");
            return;
        }
        setupHeadComponent(binding);
        setPaddingTopStatusBarHeight(layoutBinding.relativeLayout);
        initCommonPageTab(getViewModel(), layoutBinding);
        adjustChildLayoutPadding();
        ViewPager2 viewPager = layoutBinding.viewPager;
        TabLayoutEx tabLayout = layoutBinding.tabLayout;
        // Swiping is disabled, so pages change only through tab taps or setCurrentItem calls.
        viewPager.setUserInputEnabled(false);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) tabLayout.getLayoutParams();
        // In pad mode the strip is inset by the grid margin with zero content padding. Otherwise,
        // content start and end each get margin_l plus the ring-screen padding.
        if (DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext())) {
            marginLayoutParams.setMarginStart(GridUtils.getGridMargin());
            marginLayoutParams.setMarginEnd(GridUtils.getGridMargin());
            tabLayout.setContentEnd(0, false);
            tabLayout.setContentStart(0);
            tabLayout.setIndicatorPadding(0);
        } else {
            int padding = RingScreenUtils.getInstance().getPadding();
            tabLayout.setContentEnd(ResUtils.getDimensionPixelSize(R.dimen.margin_l) + padding, false);
            tabLayout.setContentStart(ResUtils.getDimensionPixelSize(R.dimen.margin_l) + padding);
        }
        // Reassigning the params is what makes the margin changes above take effect.
        tabLayout.setLayoutParams(marginLayoutParams);
        // 等待接口数据返回subViewPages之后，再进行下一步处理
        onCreateView(() -> observeSubTabs(viewPager, tabLayout));
    }

    public final FragmentCommonTabLayoutBinding inflateBinding(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container) {
        // Inflated without attaching to the container. The view model is set right away so binding
        // expressions can resolve against it.
        layoutBinding = (FragmentCommonTabLayoutBinding) DataBindingExUtils.inflateBinding(this,
                inflater, R.layout.fragment_common_tab_layout, container, false);
        if (layoutBinding != null) {
            layoutBinding.setViewModel(getViewModel());
        }
        return layoutBinding;
    }

    @Override
    public ViewDataBinding onCreateDataBinding(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup container) {
        // The binding must exist before initView and observeViewModel run, because both
        // dereference layoutBinding or its child views.
        FragmentCommonTabLayoutBinding binding = inflateBinding(inflater, container);
        initView();
        observeViewModel();
        initTopTabService();
        observeStartActivityEvents();
        return binding;
    }

    public final void setupHeadComponent(FragmentCommonTabLayoutBinding binding) {
        // Without arguments nothing is written, and the head component keeps whatever values its
        // view model already holds.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // 获取入参中的参数 isSecondCommonPage
        boolean isSecondVersionPage = args.getBoolean("isSecondCommonPage", false);

        // 将数据绑定到 ViewModel 中
        getViewModel().mHeadComponent.isSecondPage().setValue(isSecondVersionPage);
        // Both head flags receive the same value read from isSecondCommonPage.
        getViewModel().mHeadComponent.isSecondPageStyle().setValue(isSecondVersionPage);

        if (binding == null) {
            return;
        }
        // 控制反向适配
        binding.headLayoutBinding.cityBinding.gridLayoutTop.setHasLeftMargin(!isSecondVersionPage);
        // On a second-version page the top grid drops its left margin. reCalculateMargin is needed
        // afterwards, or the flag change is not applied to the layout.
        binding.headLayoutBinding.cityBinding.gridLayoutTop.reCalculateMargin();
    }

    /**
     * 根据设备与屏幕类型调整子布局的内边距
     */
    public void adjustChildLayoutPadding() {
        if (layoutBinding == null) {
            return;
        }
        // childLayout is cached here before adjustLayoutTopMargin, which dereferences it.
        childLayout = (RelativeLayout) layoutBinding.getRoot().findViewById(R.id.child_layout);
        adjustLayoutTopMargin();
        if (DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext())) {
            // Narrow pad: each side gets the grid margin plus two thirds of one column, in integer
            // math. With a 90 px column that is margin + 60. This branch returns before
            // setGravity.
            if (ScreenVariableUtil.isNarrowScreen()) {
                childLayout.setPadding(GridUtils.getGridMargin() + 2 * GridUtils.getGridColumnWidth() / 3, 0,
                        GridUtils.getGridMargin() + 2 * GridUtils.getGridColumnWidth() / 3, 0);
                return;
            } else {
                // Wide pads and square screens share the same inset: grid margin + one column +
                // one gutter per side.
                childLayout.setPadding(GridUtils.getGridMargin() + GridUtils.getGridColumnWidth() + GridUtils.getGridGutter(), 0,
                        GridUtils.getGridMargin() + GridUtils.getGridColumnWidth() + GridUtils.getGridGutter(), 0);
            }
        } else if (ScreenVariableUtil.isSquareScreen()) {
            childLayout.setPadding(GridUtils.getGridMargin() + GridUtils.getGridColumnWidth() + GridUtils.getGridGutter(), 0,
                    GridUtils.getGridMargin() + GridUtils.getGridColumnWidth() + GridUtils.getGridGutter(), 0);
        } else {
            // All other screens use the fixed padding_l dimension on both sides.
            childLayout.setPadding(ResUtils.getDimensionPixelSize(R.dimen.padding_l), 0, ResUtils.getDimensionPixelSize(R.dimen.padding_l), 0);
        }
        childLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public final void initCommonPageTab(CommonTabFragmentViewModel viewModel,
                                   FragmentCommonTabLayoutBinding binding) {
        Logger.debugObject(logTag, "initCommonPageTab:");
        FragmentActivity activity = getActivity();
        Context context = getContext();
        // A detached fragment skips city, search and account binding entirely, including the
        // account observer.
        if (activity == null || context == null) {
            return;
        }
        // Only the isSquare flag differs between the two branches; the log lines just record which
        // one was taken.
        if (ScreenVariableUtil.isSquareScreen()) {
            Logger.debugObject(logTag, "initCommonPageTab is square:");
            updateSearchMargins(binding, true);
        } else {
            Logger.debugObject(logTag, "initCommonPageTab not square:");
            updateSearchMargins(binding, false);
        }
        FragmentTabCommonCitySyBinding citySearch = binding.headLayoutBinding.cityBinding;
        bindCityView(viewModel, citySearch.hwHpCity, citySearch.gridLayoutTop);
        setupSearchView(activity, binding);
        bindSearchSwitcher(binding);
        // Each account-change emission re-evaluates whether the search box is shown, through
        // updateAccountView.
        getViewModel().getAccountChange()
                .observe(this, ignored -> updateAccountView(binding, ignored));
    }

    public final void bindCityView(
            CommonTabFragmentViewModel viewModel,
            EmuiTextView cityName,
            View gridLayoutTop) {
        // The city id observer is attached even when there is no click target. The click listener
        // is attached only while the activity is alive.
        viewModel.cityIdText.observe(this, cityId -> loadCityName(cityName, cityId));
        if (gridLayoutTop == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        gridLayoutTop.setOnClickListener(
                view -> openCitySearch(activity, view));
    }

    public final void bindTabLayoutMediator(ViewPager2 viewPager, TabLayout tabLayout) {
        // TabLayoutMediator with autoRefresh true rebuilds tabs when the adapter data changes.
        // smoothScroll false makes tab taps jump pages without animation.
        new TabLayoutMediator(tabLayout, viewPager, true, false,
                (tab, position) -> setTabCustomView(tab, position)).attach();
    }

    private void setTabCustomView(TabLayout.Tab tab, int position) {
        // Every tab gets its own TextView, which the selection listener later restyles.
        tab.setCustomView(createCommonTabView(position));
    }

    /**
     * setTextAppearance(int) on TextView needs API 23, hence the annotation.
     */
    @RequiresApi(api = 23)
    private View createCommonTabView(int position) {
        TextView textView = new TextView(getContext());
        textView.setText(getTabName(getSubTabs(), position));
        textView.setTextAppearance(R.style.top_tabLayout_text_unselected);
        // The tab at defaultTabIndex starts with the selected-style zero padding. The others get
        // the same top padding that applyUnselectedStyle uses.
        if (position == defaultTabIndex) {
            textView.setPadding(0, 0, 0, 0);
        } else {
            textView.setPadding(0, ResUtils.getDimensionPixelSize(R.dimen.main_tab_unselected_bottom_padding), 0, 0);
        }
        if (getContext() != null) {
            // Text size goes through FontScaleHelper with the HUGE1 scale, matching both selection
            // handlers, so a tab looks the same before and after its first selection.
            FontScaleHelper.resetTextSize(getContext(), FontScale.HUGE1.getScale(), textView);
        }
        // The tab's LinearLayout params exist only once the view is attached. The listener removes
        // itself, so the one-line, ellipsized, centred adjustment runs once per view.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)textView.getLayoutParams();
                textView.setLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                textView.setLayoutParams(layoutParams);
            }
        });
        return textView;
    }

    public final void observeViewModel() {
        // Keywords come from the shared MAIN_PAGE recommendation cache and are observed with this
        // fragment as lifecycle owner.
        WordRecommendCache.MAIN_PAGE.wordRecommendList.observe(this, this::onKeywordsChanged);
        getViewModel().getState().getShowContent().observe(this, this::onContentStateChanged);
    }

    private void onContentStateChanged(Boolean isContentShow) {
        Logger.debugObject(logTag, "content getSuccessState: " + isContentShow);
        // Null or false means content is not showing, and nothing happens.
        if (isContentShow == null || !isContentShow) {
            return;
        }
        Logger.info(logTag, "content view is show.");
        // Example: shown at t=0 ms refreshes. Shown again at t=3000 is skipped. At t=6000 it
        // refreshes again. Math.abs also lets a clock that jumped backwards by more than 5 s
        // trigger a refresh.
        if (Math.abs(System.currentTimeMillis() - lastRefreshTime) > 5000) {
            lastRefreshTime = System.currentTimeMillis();
            refreshSearchSwitcher(searchSwitcher);
        }
    }

    private void onKeywordsChanged(List<String> keywords) {
        // An empty or null list leaves the previous words in place rather than clearing the
        // switcher.
        if (ArrayUtils.isNullOrEmpty(keywords)) {
            Logger.error(logTag, "keywords is null.");
            return;
        }
        Logger.debugObject(logTag, "keywords changes : " + keywords.size());
        if (!ArrayUtils.isNullOrEmpty(keywords)) {
            getCacheWords().clear();
            getCacheWords().addAll(keywords);
        }
        // Refreshes even while content is hidden, so the switcher is prepared ahead of time.
        refreshSearchSwitcher(searchSwitcher);
    }

    public final void refreshSearchSwitcher(SearchViewSwitcher switcherHeadTitle) {
        if (switcherHeadTitle == null) {
            Logger.warn(logTag, "switcherHeadTitle is null.");
            return;
        }
        // The old adapter is recycled before a new one is set. Playback starts only if content is
        // already showing; otherwise onContentStateChanged starts it later.
        switcherHeadTitle.recycle();
        switcherHeadTitle.setAdapter(createSearchAdapter(), null);
        Boolean showViewContent = getViewModel().getState().getShowContent().getValue();
        Logger.info(logTag, "showViewContent is : " + showViewContent);
        if (showViewContent != null && showViewContent) {
            switcherHeadTitle.play();
        }
    }

    public final SearchViewSwitcher.ISearchViewSwitcherAdapter createSearchAdapter() {
        return new SearchViewSwitcher.ISearchViewSwitcherAdapter() {
            @Override
            public int getCount() {
                Logger.debugObject(logTag, "getCacheWords: " + ArrayUtils.sizeOrZero(getCacheWords()));
                // Count follows the live cache size and is 0 when empty.
                return ArrayUtils.sizeOrZero(getCacheWords());
            }

            @Override
            public void onBindView(int index, View currentView) {
                EmuiTextView editText = ViewUtils.findViewById(currentView,
                        R.id.hw_localsearch_edit2, EmuiTextView.class);
                // Falls back to the default words when the cache is empty. It also updates
                // searchHint as a side effect, so the search page receives the most recently bound
                // word.
                searchHint = ArrayUtils.isNullOrEmpty(getCacheWords())
                    ? ActiveConfigCache.getInstance().getDefaultSearchWords()
                    : getCacheWords().get(index);
                Optional.of(editText).ifPresent(new Action1<EmuiTextView>() {
                    @Override
                    public void call(EmuiTextView searchAutoEditExtView) {
                        searchAutoEditExtView.setText(searchHint);
                    }
                });
            }

            @Override
            public View onCreateView() {
                // Each switcher item is inflated from isw_search_item2, the layout that onBindView
                // searches for its hint text view.
                return ViewUtils.inflate(R.layout.isw_search_item2);
            }
        };
    }

    private void openCitySearch(FragmentActivity context, View view) {
        // In the base service state, tapping the city opens the service dialog instead of the city
        // picker.
        if (VisitManager.getInstance().isBaseServer()) {
            // 如果是基础态，拉起开通服务弹窗
            OpenServiceDialog serviceDialog = new OpenServiceDialog(2, getActivity());
            // The dialog needs a BaseActivity. When the hosting activity is not one, the current
            // top activity is tried instead.
            BaseActivity baseActivity = ClassCastUtils.cast(context, BaseActivity.class);
            if (baseActivity == null) {
                baseActivity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
            }
            serviceDialog.show(baseActivity);
            return;
        }
        Logger.info(logTag, "start LocationSearchCityActivity ");
        Intent searchActivity = new Intent();
        searchActivity.setClass(context, LocationSearchCityActivity.class);
        // searchType 1 is the only mode this screen requests from LocationSearchCityActivity.
        searchActivity.putExtra("searchType", 1);
        startSafeActivity(searchActivity);
    }

    private void loadCityName(EmuiTextView cityName, String cityId) {
        // An empty id or a missing view leaves the current label unchanged.
        if (StringUtils.isEmpty(cityId) || cityName == null) {
            return;
        }
        // 基础态，城市名字显示为空
        if (VisitManager.getInstance().isBaseServer()) {
            // The base service state always shows a blank city, whatever the id.
            ViewUtils.setText(cityName, "");
            return;
        }

        // The database lookup runs on GlobalExecutor. The result is moved back to the UI thread in
        // onCityNameLoaded before touching the view.
        Promise.callAsync(() -> getCityName(cityId),
                        GlobalExecutor.getInstance())
                .onComplete((result) -> onCityNameLoaded(cityName, result));
    }

    public static String getCityName(String cityId) throws Exception {
        // An id with no matching entity yields an empty string rather than null.
        CityEntity cityEntity = CityEntity.findById(cityId);
        return cityEntity != null ? cityEntity.getDisplayName() : "";
    }

    private void onCityNameLoaded(EmuiTextView cityName, Promise.Result<String> result) {
        // A null result is dropped. An empty string still gets applied and clears the label.
        if (result.getResult() == null) {
            return;
        }
        ThreadUtils.runOnUiThread(
                () -> applyCityName(cityName, result));
    }

    private void applyCityName(EmuiTextView cityName, Promise.Result<String> result) {
        ViewUtils.setText(cityName, (CharSequence) result.getResult());
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // On second-version pages, every applied city name triggers refreshTab(true), so the
        // sub-tab pages reload after each city update.
        if (args.getBoolean("isSecondCommonPage", false)) {
            boolean needRefresh = true;
            refreshTab(needRefresh);
        }
    }

    /**
     * Square screens zero the search box margins. Non-square screens leave them as they are but
     * still reapply the params.
     */
    public final void updateSearchMargins(FragmentCommonTabLayoutBinding binding, boolean isSquare) {
        ViewGroup.LayoutParams layoutParams = binding.headLayoutBinding.cityBinding.rlSearch.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams paramsSearch = (ViewGroup.MarginLayoutParams)layoutParams;
            if (isSquare) {
                paramsSearch.setMargins(0, 0, 0, 0);
            }
            binding.headLayoutBinding.cityBinding.rlSearch.setLayoutParams(paramsSearch);
        }

        ViewGroup.MarginLayoutParams paramsFtl = (ViewGroup.MarginLayoutParams)binding.headLayoutBinding.cityBinding.gridLayoutBottom.getLayoutParams();
        if (paramsFtl != null) {
            if (isSquare) {
                // Example: a 48 px search_margin_left_16 with a 36 px grid margin gives a 12 px
                // start margin. Non-square screens use 0.
                paramsFtl.setMarginStart(ResUtils.getDimensionPixelSize(R.dimen.search_margin_left_16) - GridUtils.getGridMargin());
            } else {
                paramsFtl.setMarginStart(0);
            }
            binding.headLayoutBinding.cityBinding.gridLayoutBottom.setLayoutParams(paramsFtl);
        }
        ViewGroup.MarginLayoutParams searchCityParams = (ViewGroup.MarginLayoutParams)binding.headLayoutBinding.cityBinding.image.getLayoutParams();
        if (searchCityParams != null) {
            if (isSquare) {
                // The city icon's end margin switches between two dimensions, depending on the
                // square layout.
                searchCityParams.setMarginEnd(ResUtils.getDimensionPixelSize(R.dimen.search_city_margin_right_12));
            } else {
                searchCityParams.setMarginEnd(ResUtils.getDimensionPixelSize(R.dimen.refresh_margin_right));
            }
            binding.headLayoutBinding.cityBinding.image.setLayoutParams(searchCityParams);
        }
    }

    /**
     * Child or overseas accounts get the search box both transparent and GONE. Everyone else gets
     * it opaque and VISIBLE. The Void argument is ignored.
     */
    public static void updateAccountView(FragmentCommonTabLayoutBinding binding, Void result) {
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
            binding.headLayoutBinding.cityBinding.rlSearch.setAlpha(0.0F);
            binding.headLayoutBinding.cityBinding.rlSearch.setVisibility(View.GONE);
        } else {
            binding.headLayoutBinding.cityBinding.rlSearch.setAlpha(1.0F);
            binding.headLayoutBinding.cityBinding.rlSearch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Fragment getTabFragment(int tabPos) {
        // A position with no sub-tab yields null after a warning.
        SubTab subTabInfo = getSubTab(tabPos);
        if (subTabInfo == null) {
            Logger.warn(logTag, "getTabFragment: subTabInfo is empty");
            return null;
        }
        int subConfigType = subTabInfo.getSubConfigType();
        Logger.debugObject(logTag, "getTabFragment: sub tabType: " + subTabInfo.getTabType() + " subConfigType:" + subConfigType);
        // subConfigType 1 builds a web page fragment with URL and title arguments, falling back to
        // a bare Fragment if the factory returns null. Every other type gets a common sub-tab
        // fragment.
        if (subConfigType == 1) {
            return Optional.ofNullable(MainSubWebTabFragment.createFragment(subTabInfo, MainSubWebTabFragment.class))
                    .map(fragment -> attachTabArguments(subTabInfo, fragment))
                    .orElse(new Fragment());
        } else {
            return CommonSubTabFragment.createSubTab(subTabInfo, CommonSubTabFragment.class);
        }
    }

    public static Fragment attachTabArguments(SubTab subTabInfo, Fragment fragment) {
        // Relies on the factory having already set an arguments Bundle; the URL and title are
        // added into it.
        Bundle args = fragment.getArguments();
        args.putString("urlStr", subTabInfo.getUrl());
        args.putString("title", subTabInfo.getUrlTitle());
        return fragment;
    }

    public final void setupViewPagerAdapter(@NonNull Fragment fragment, @NonNull ViewPager2 viewPager, boolean showTab) {
        Logger.debugObject(logTag, "setupViewPagerAdapter : ");
        // The adapter is bound to the fragment passed in, so page fragments live in that
        // fragment's child FragmentManager. getCurFragment and refreshTab look them up there by
        // tag.
        viewPager.setAdapter(new FragmentStateAdapter(fragment) {
            @NonNull
            @Override
            public Fragment createFragment(final int index) {
                // ViewPager2 calls this lazily, possibly out of order and only for pages near the
                // current one, so the current tab index is taken from the visible page.
                setCurrentTabIndex(viewPager.getCurrentItem());
                // A sub-tab flagged default moves defaultTabIndex to its position, or to 0 in
                // huge-font mode. This runs lazily as pages are created, after
                // initTabLayoutViewpager has already set the index from the deeplink.
                Optional.of(ArrayUtils.getListOrDefault(getSubTabs(), index, null))
                        .ifPresent(subTab -> updateDefaultTab(index, subTab));
                Fragment subFragment = getTabFragment(index);
                if (subFragment == null) {
                    return null;
                }
                // The factory's Bundle is reused when present, so factory-set keys such as urlStr
                // survive alongside the shared keys added below.
                Bundle bundle = subFragment.getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putString("page_name", CommonTabFragment.this.getStringArgument("page_name"));
                bundle.putBoolean("showTab", showTab);
                // Example: three sub-tabs, index 1 gives child_count 3, tab_pos 1 and tab_zh_name
                // set to the second sub-tab's name ("" when it is missing).
                bundle.putInt("child_count", ArrayUtils.sizeOrZero(getSubTabs()));
                String tabName = Optional.ofNullable(ArrayUtils.getListOrDefault(getSubTabs(), index, null))
                        .map(tab -> getSubTabName(tab)).orElse("");
                bundle.putString("tab_zh_name", tabName);
                bundle.putInt("tab_pos", index);
                subFragment.setArguments(bundle);
                return subFragment;
            }

            private void updateDefaultTab(int index, SubTab subTab) {
                if (subTab.isDefault()) {
                   // The index is written during page creation, so later pages flagged default
                   // override earlier ones.
                   defaultTabIndex = index;
                   if (FontScaleHelper.isFontSizeHugeLarge(getContext())) {
                      defaultTabIndex = 0;
                   }
                }
            }

            private String getSubTabName(SubTab subTab) {
                return subTab.getName();
            }

            @Override
            public int getItemCount() {
                // Follows the current getSubTabs, so a new list emission plus a new adapter
                // changes the page count. A null list gives 0 pages.
                return ArrayUtils.sizeOrZero(getSubTabs());
            }
        });
    }

    public final void initTopTabService() {
        // A single service instance is captured so that the unregister on destroy removes exactly
        // what the resume hook registered.
        UIServiceBus.Service topTabService = args -> onTopTabVisibilityChanged(args);
        onResume(() -> registerTopTabService(topTabService));
        onDestroy(() -> unregisterTopTabService(topTabService));
    }

    private void observeSubTabs(ViewPager2 viewPager, TabLayoutEx tabLayout) {
        // Observed with this fragment as owner, so emissions stop once it is destroyed.
        getViewModel().getHolder().getSubTabs().observe(this,
                tabs -> onSubTabsChanged(viewPager, tabLayout, tabs));
    }

    private void onSubTabsChanged(ViewPager2 viewPager,TabLayoutEx tabLayout,
                                  List<SubTab> subTabs) {
        Logger.debugObject(logTag, "subTabs size: " + ArrayUtils.sizeOrZero(subTabs));
        // The list is stored before branching, so the adapter, mediator and name lookups all read
        // the new tabs.
        setSubTabs(subTabs);
        // Child or overseas accounts get the account placeholder state, and no pager is built.
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
            getViewModel().setAccountContent();
            getViewModel().getState().toAccountContent();
        } else {
            long last = System.currentTimeMillis();
            // Example: inits at t=0 and t=400 ms with seq 2 skip the rebuild and only mark
            // success. With any other seq the second emission falls through and rebuilds anyway.
            // lastInitTime moves only on a rebuild.
            if (Math.abs(lastInitTime - last) < 1000) {
                Logger.warn(logTag, "initTabLayoutViewpager ignore. ");
                if (SeqUtils.getSeq() == 2) {
                    getViewModel().getState().toSuccess();
                    return;
                }
            }
            lastInitTime = last;
            initTabLayoutViewpager(viewPager, tabLayout, this);
        }
    }

    public final void initTabLayoutViewpager(ViewPager2 viewPager,
                                        TabLayoutEx tabLayout, Fragment parentFragment) {
        Logger.debugObject(logTag, "getSubTabs: " + getSubTabs());
        // Two or more sub-tabs show the strip, matching isSingleTab.
        boolean showTab = ArrayUtils.sizeOrZero(getSubTabs()) >= 2;
        setupViewPagerAdapter(parentFragment, viewPager, showTab);
        // Listeners are attached only once per view, through the tag check. A new adapter and a
        // new mediator are created on every call.
        setupTabListeners(viewPager, tabLayout);
        bindTabLayoutMediator(viewPager, tabLayout);
        boolean isFontBigMode = FontScaleHelper.isFontSizeHugeLarge(getContext());
        if (!showTab) {
            Logger.debugObject(logTag, "tabLayout View.GONE");
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
        tabLayout.setSelectedTabIndicatorHeight(0);
        // The deeplink tabID decides the opening page. Unknown or empty ids give 0.
        defaultTabIndex = getDeeplinkTabIndex();
        // Posted so selection happens after the adapter and mediator setup has been processed.
        // Huge-font mode always opens the first page.
        viewPager.post(() -> setCurrentPage(viewPager, isFontBigMode));
        // ViewPager2 keeps up to three pages on either side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        Logger.debugObject(logTag, "state to success");
        getViewModel().getState().toSuccess();
    }

    public static int getSelectedTabIndex() {
        return selectedTabIndex;
    }

    public static void setSelectedTabIndex(int index) {
        selectedTabIndex = index;
    }

    public static boolean isSwitchFlag() {
        return switchFlag;
    }

    public static void setSwitchFlag(boolean flag) {
        switchFlag = flag;
    }

    public final int getDeeplinkTabIndex() {
        Bundle args = getArguments();
        // SafeBundle wraps arguments that may be null, so a missing tabID becomes an empty or null
        // string and leads to index 0.
        SafeBundle safeBundle = new SafeBundle(args);
        String tabId = safeBundle.getString("tabID");
        return findTabIndex(tabId);
    }

    public final int findTabIndex(String tabId) {
        // Example: ids [a, b, c] with tabId "c" returns 2. An empty id, fewer than two tabs, or no
        // match returns 0. With duplicate ids the first match wins.
        if (TextUtils.isEmpty(tabId)) {
            return 0;
        }

        Logger.debugObject(logTag, "deeplink tabId: " + tabId);
        List<SubTab> subTabs = getSubTabs();
        int tabSize = ArrayUtils.sizeOrZero(subTabs);
        if (tabSize < 2) {
            return 0;
        }
        for (int i = 0; i < subTabs.size(); i++) {
            if (tabId.equals(subTabs.get(i).getTabId())) {
                // 一旦subTab与ID有对应，则获取当前位置并跳出循环
                return i;
            }
        }
        // 匹配不成功 返回默认值
        return 0;
    }

    public final void setupSearchView(FragmentActivity activity, FragmentCommonTabLayoutBinding binding) {
        Logger.debugObject(logTag, "searchView");
        // The click target is the font-wrap container in the city header.
        setSearchClickListener(activity, binding.headLayoutBinding.cityBinding.fontWrapLinearLayout);
    }

    public final void setSearchClickListener(FragmentActivity activity, View searchBox) {
        // A missing view just means no search entry point.
        if (searchBox == null) {
            return;
        }
        searchBox.setOnClickListener(view -> startSearchActivity(activity, view));
    }

    private void startSearchActivity(FragmentActivity activity, View view) {
        Logger.info(logTag, "startSearchActivity. ");
        if (activity == null) {
            return;
        }
        // The search page receives the current hint, a fixed mode 1, the comprehensive search type
        // and this page's tab id. Two analytics reports follow.
        SearchActivity.startWithParentTab(activity, searchHint, 1,
                "type_comprehensive_search", getTabIdArgument());
        HistoryReport.reportIndexEvent();
        ReportEventUtil.reportPageEvent("evtSearch", activity.getClass().getName(), this.getClass().getName());
    }

    public final void setupTabListeners(ViewPager2 viewPager, TabLayoutEx tabLayout) {
        if (viewPager == null || tabLayout == null) {
            return;
        }
        // The view tag marks "callback already registered", so repeated initTabLayoutViewpager
        // calls do not stack callbacks. Any other use of these tags would stop registration.
        Object pageChangeTag = viewPager.getTag();
        if (pageChangeTag == null) {
            ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    Logger.debugObject(logTag, "onPageSelected, position: " + position);
                    // Page selection updates the instance index and the static shared index before
                    // the background flag is recomputed from the latter.
                    setCurrentTabIndex(position);
                    setSelectedTabIndex(position);
                    updateBackgroundVisibility();
                }
            };
            viewPager.setTag(pageChangeCallback);
            viewPager.registerOnPageChangeCallback(pageChangeCallback);
        }
        Object onTabListenerTag = tabLayout.getTag();
        if (onTabListenerTag == null) {
            TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(@NonNull TabLayout.Tab tab) {
                    Logger.debugObject(logTag, "onTabSelected: ");
                    // The custom view is the TextView created in createCommonTabView.
                    Optional.of((TextView) tab.getCustomView()).ifPresent(view -> applySelectedStyle(view));
                    int position = tab.getPosition();
                    // Selecting any tab after the first, with at least two sub-tabs, re-shows the
                    // strip on a later frame, undoing a hide from the service bus.
                    if (ArrayUtils.sizeOrZero(getSubTabs()) >= 2) {
                        if (position > 0) {
                            tabLayout.post(() -> showTabs(tabLayout));
                        }
                    }
                    // Reporting is delayed 300 ms on the UI thread and then moved to the report
                    // executor.
                    ThreadUtils.runOnUiThreadDelayed(() -> reportTabChangedAsync(position), 300L);
                }

                @Override
                public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                    Optional.of((TextView) tab.getCustomView()).ifPresent(view -> applyUnselectedStyle(view));
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                private void applySelectedStyle(TextView tabTextView) {
                    // The selected style drops the top padding that unselected tabs carry, keeping
                    // the strip in step with createCommonTabView.
                    tabTextView.setTextAppearance(R.style.top_tabLayout_text_selected);
                    tabTextView.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tabTextView.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.gravity = Gravity.CENTER;
                    tabTextView.setLines(1);
                    tabTextView.setEllipsize(TextUtils.TruncateAt.END);
                    tabTextView.setLayoutParams(layoutParams);
                    if (getContext() != null) {
                        FontScaleHelper.resetTextSize(getContext(), FontScale.HUGE1.getScale(), tabTextView);
                    }
                }

                private void applyUnselectedStyle(TextView tabTextView) {
                    // Mirrors applySelectedStyle except for the unselected text appearance and the
                    // extra top padding.
                    tabTextView.setTextAppearance(R.style.top_tabLayout_text_unselected);
                    tabTextView.setPadding(0, ResUtils.getDimensionPixelSize(R.dimen.main_tab_unselected_bottom_padding), 0, 0);
                    LinearLayout.LayoutParams tabTextLayoutParam = (LinearLayout.LayoutParams)tabTextView.getLayoutParams();
                    tabTextLayoutParam.gravity = Gravity.CENTER;
                    tabTextLayoutParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tabTextView.setLayoutParams(tabTextLayoutParam);
                    tabTextView.setEllipsize(TextUtils.TruncateAt.END);
                    tabTextView.setLines(1);
                    if (getContext() != null) {
                        FontScaleHelper.resetTextSize(getContext(), FontScale.HUGE1.getScale(), tabTextView);
                    }
                }

                private void showTabs(TabLayoutEx tabs) {
                    showTabLayoutIfPresent(tabs);
                }

                private void reportTabChangedAsync(int position) {
                    DataReportExecutor.getInstance().execute(() -> reportTabChanged(position));
                }

                // Example: switching from tab 0 to tab 2 reports tabName as tab 2's name and
                // currentTabName as tab 0's, then stores 2. The field is written on the report
                // executor thread.
                private void reportTabChanged(int position) {
                    // 子线程中记录evtTopTabChanged事件，避免数据改变上报阻塞界面UI展示
                    LinkedHashMap<String, String> data = new LinkedHashMap<>();
                    data.put("tabName", getTabName(getSubTabs(), position));
                    data.put("currentTabName", getTabName(getSubTabs(), previousTabPosition));
                    ReportEventUtil.reportEventData("evtTopTabChanged", MainActivity.class.getName(),
                            getTabFragmentClassName(ArrayUtils.getListOrDefault(getSubTabs(), position, null)), data);
                    previousTabPosition = position;
                }
            };

            tabLayout.setTag(onTabSelectedListener);
            tabLayout.addOnTabSelectedListener(onTabSelectedListener);
        }
    }

    public final String getTabFragmentClassName(@Nullable SubTab subTab) {
        // The class choice mirrors getTabFragment: subConfigType 1 maps to the web fragment, and
        // everything else, including null, to the common one.
        if (subTab == null) {
            return CommonSubTabFragment.class.getName();
        }
        if (1 == subTab.getSubConfigType()) {
            return MainSubWebTabFragment.class.getName();
        } else {
            return CommonSubTabFragment.class.getName();
        }
    }

    public final String getTabName(List<SubTab> subTabs, int position) {
        // Returns "" for a null list or a position with no sub-tab.
        return Optional.ofNullable(subTabs)
            .map(tabs -> getTabNameAt(position, tabs))
            .orElse("");
    }

    public static String getTabNameAt(int position, List<SubTab> subTabs) {
        // Static form used for a list already known to be non-null; missing entries still yield
        // "".
        return Optional.ofNullable(ArrayUtils.getListOrDefault(subTabs, position, null))
                .map(SubTab::getName)
                .orElse("");
    }

    /**
     * 读取tab选中位置
     * @return 选中位置，默认返回0
     */
    public int getSelectedTabPosition() {
        FragmentCommonTabLayoutBinding binding = layoutBinding;
        if (binding == null) {
            return 0;
        }
        // Returns 0 without a binding. TabLayout reports -1 when nothing is selected, and that
        // value is passed through unchanged.
        return Optional.ofNullable(binding.tabLayout)
            .map(TabLayout::getSelectedTabPosition)
            .orElse(0);
    }

    private void selectCurrentPage() {
        // No binding check here: it is only posted from selectTab, which has already checked.
        layoutBinding.viewPager.setCurrentItem(defaultTabIndex, false);
    }

    private void setCurrentPage(ViewPager2 viewPager, boolean isFontBigMode) {
        // Huge-font mode always lands on page 0, whatever defaultTabIndex says.
        viewPager.setCurrentItem(isFontBigMode ? 0 : defaultTabIndex, false);
    }

    /**
     * 选择精确的一级tab
     *
     * @param tabId tabId
     */
    public void selectTab(String tabId) {
        // Both branches resolve the id the same way. The BaseTabFragment branch first scrolls the
        // current page's list back to the top.
        if (layoutBinding == null) {
            return;
        }
        final Fragment curFragment = getCurFragment();
        Logger.debugObject(logTag, "selected tab position is " + getSelectedTabPosition());
        if (curFragment instanceof BaseTabFragment) {
            ((BaseTabFragment) curFragment).componentView.scrollToPosition(
                    0);
            defaultTabIndex = findTabIndex(tabId);
            layoutBinding.viewPager.post(this::selectCurrentPage);
        } else {
            defaultTabIndex = findTabIndex(tabId);
            layoutBinding.viewPager.post(this::selectCurrentPage);
        }
    }

    @NonNull
    @Override
    public Class<CommonTabFragmentViewModel> getViewModelClass() {
        return CommonTabFragmentViewModel.class;
    }

    @Override
    public CommonTabFragmentViewModel getViewModel() {
        // Created once and cached in the base field. The tab_id, tab_type and sub_tab_info
        // arguments are passed as three String values.
        AbsParentTabViewModel currentModel = viewModel;
        if (currentModel != null) {
            return (CommonTabFragmentViewModel) currentModel;
        }
        String tabId = getStringArgument("tab_id");
        String tabType = getStringArgument("tab_type");
        String subTabInfo = getStringArgument("sub_tab_info");
        viewModel = ViewModelProviderEx.forFragment(this)
                .with(String.class, tabId)
                .with(String.class, tabType)
                .with(String.class, subTabInfo)
                .createViewModel(getViewModelClass());
        return viewModel;
    }

    @Override
    public void observeStartActivityEvents() {
        super.observeStartActivityEvents();
    }

    @Override
    public Fragment getCurFragment() {
        // Falls back to this fragment when detached. Otherwise it looks up "f" plus the selected
        // position, the tag FragmentStateAdapter gives pages under default item ids. It returns
        // null for pages not yet created.
        if (!isAdded()) {
            return this;
        }
        FragmentManager childFra = getChildFragmentManager();
        if (childFra == null) {
            Logger.warn(logTag, "getCurFragment: childFragmentManager is null");
            return this;
        }
        Fragment fragment = childFra.findFragmentByTag(
                "f" + getSelectedTabPosition());
        Logger.debugObject(logTag, "getCurFragment: fragment: " + fragment);
        return fragment;
    }

    @Override
    public void refreshTab(boolean clearCache) {
        Logger.info(logTag, "refreshTab " + clearCache);
        if (layoutBinding == null) {
            Logger.warn(logTag, "refreshTab: binding is null ");
            return;
        }
        // Example: three tabs with current index 1 and refreshTab(true) refresh tabs 0 and 2 with
        // false and tab 1 with true. Pages not yet created are skipped with a warning.
        int count = ArrayUtils.sizeOrZero(getSubTabs());
        for (int index = 0; index < count; index++) {
            BaseTabFragment tabFragment = ClassCastUtils.cast(
                    getChildFragmentManager().findFragmentByTag("f" + index), BaseTabFragment.class);
            if (tabFragment == null) {
                Logger.warn(logTag, "refreshTab: tabFragment is null");
                continue;
            }
            // 如果recyclerview已经滚动了，需要先将其移动到顶部位置
            tabFragment.componentView.scrollToPosition(0);
            boolean clear = clearCache && index == getCurrentTabIndex();
            tabFragment.refreshTab(clear);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public LinkedHashMap<String, String> getLifeServiceMap() {
        // Adds the top-level tab name to the base map before returning it.
        LinkedHashMap<String, String> map = super.getLifeServiceMap();
        // 生活服务参数添加一级tabName
        map.put("tabName", getTabZhName());
        return map;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static index may have been changed by another instance while paused, so the
        // background flag is recomputed on each resume.
        updateBackgroundVisibility();
    }

    @Override
    public boolean handleBackPress() {
        Bundle args = getArguments();
        if (args == null) {
            return false;
        }
        // Only second-version pages consume back. They dispatch event 71 with this page's tab id
        // and return true.
        if (args.getBoolean("isSecondCommonPage", false)) {
            Dispatcher.getInstance().dispatchEvent(71, getTabIdArgument());
            return true;
        }
        return false;
    }

    public String getTabIdArgument() {
        // Returns "" when there are no arguments or no tab_id key.
        Bundle args = getArguments();
        if (args == null) {
            return "";
        }
        return args.getString("tab_id", "");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Stops the switcher when the view goes away, since it outlives no binding.
        super.onDestroyView();
        if (searchSwitcher != null) {
            searchSwitcher.recycle();
        }
    }

    public final void bindSearchSwitcher(FragmentCommonTabLayoutBinding binding) {
        // A null binding leaves any previous switcher reference untouched.
        if (null != binding) {
            searchSwitcher = binding.headLayoutBinding.cityBinding.searchViewSwitcher;
        }
    }

    public static void unregisterTopTabService(UIServiceBus.Service service) {
        // Must use the same service instance and id 16 that registerTopTabService used.
        UIServiceBus.getInstance().unregister(16, service);
    }

    public static void registerTopTabService(UIServiceBus.Service service) {
        UIServiceBus.getInstance().register(16, service);
    }

    /**
     * 更新沉浸式背景
     */
    public final void updateBackgroundVisibility() {
        // The first tab hides the immersive background and every other tab shows it, based on the
        // static index shared across instances.
        if (getViewModel().backGroundVisibility == null) {
            Logger.error(logTag, "backGroundVisibility is null.");
            return;
        }
        if (getSelectedTabIndex() == 0) {
            getViewModel().backGroundVisibility.setValue(false);
        } else {
            getViewModel().backGroundVisibility.setValue(true);
        }
    }

    public void adjustLayoutTopMargin() {
        // Needs childLayout, which adjustChildLayoutPadding assigns just before calling this.
        LinearLayout layoutContent = (LinearLayout) childLayout.findViewById(R.id.child_layout_content);
        if (null == layoutContent) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
        // Example: screen 2400 − display 2000 − 2 × 100 search height = 200, so the top margin is
        // 100. A larger display height makes the margin negative.
        params.topMargin = (DeviceScreenUtil.getScreenHeight()
                - HwTools.getDisplayHeight(getActivity())
                - 2 * ResUtils.getDimensionPixelSize(R.dimen.isw_home_page_search_height)) / 2;
        layoutContent.setLayoutParams(params);
    }

    public ArrayList<String> getCacheWords() {
        // Returns the live list rather than a copy, so callers can clear and refill it in place.
        return cacheWords;
    }
}
