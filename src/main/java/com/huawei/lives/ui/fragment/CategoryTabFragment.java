/*
 * Hosts a category page with a vertical tab strip beside a ViewPager2 of CategorySubFragment
 * pages, plus a rotating search hint, a city label and entries for the city chooser, the scanner
 * and search. onCreateDataBinding inflates the binding into categoryBinding, then initView builds
 * the tab mediator and observes the view model's sub-tab list. Each emission of that list switches
 * to account content, switches to the empty state, or installs a page adapter and attaches the
 * mediator. Click signals and the city LiveData from the view model become activity launches and
 * label updates. Padding is recomputed from grid and screen-type helpers when the view is created
 * and on every configuration change.
 */
package com.huawei.lives.ui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.controller.search.CityEntity;
import com.huawei.lifeservice.basefunction.ui.base.BaseActivityEx;
import com.huawei.lifeservice.basefunction.ui.search.LocationSearchCityActivity;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.lives.R;
import com.huawei.lives.cache.WordRecommendCache;
import com.huawei.lives.databinding.CategoryTabSuccessLayoutBinding;
import com.huawei.lives.databinding.FragmentCategoryTabLayoutBinding;
import com.huawei.lives.databindings.DataBindingExUtils;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.SearchActivity;
import com.huawei.lives.ui.dialog.OpenServiceDialog;
import com.huawei.lives.ui.model.SubTab;
import com.huawei.lives.utils.DeviceScreenUtil;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.lives.viewmodel.CategoryTabFragmentViewModel;
import com.huawei.lives.visit.VisitManager;
import com.huawei.lives.widget.SearchSwitchAdapter;
import com.huawei.lives.widget.SearchViewSwitcher;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.lives.widget.verticaltablayout.HiLiveTabLayout;
import com.huawei.lives.widget.verticaltablayout.VerticalTabLayoutMediator;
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
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 分类Fragment
 */
public class CategoryTabFragment extends AbsParentTabFragment<CategoryTabFragmentViewModel> {
    private static final String TAG = "CategoryTabFragment";

    /**
     * Set by matchChildAndOversea from the inflated layout; adjustChildContentTopMargin reads it,
     * so it must be assigned first.
     */
    public RelativeLayout childLayout;
    /**
     * Created once per view in initView; the sub-tab observer attaches it and
     * onConfigurationChanged or view destruction detaches it.
     */
    public VerticalTabLayoutMediator tabLayoutMediator;
    /**
     * Written only by inflateBinding; nearly every view method returns early while it is null.
     */
    public FragmentCategoryTabLayoutBinding categoryBinding;

    /**
     * On foldable devices the tab root gets side-margin padding with margin_l taken off the right
     * edge, otherwise zero padding; the title bar gets the activity's left/right padding.
     */
    private void applyHwColumnLayout(FragmentCategoryTabLayoutBinding binding,
                                     BaseActivityEx activity) {
        Logger.info(TAG, "hwColumn adapter");
        matchSquareScreen(binding.successLayout.tabRootLayout,
                ResUtils.getDimensionPixelSize(R.dimen.margin_l));
        activity.applyLeftRightPadding(binding.successLayout.titleLayout, true);
    }

    /**
     * Does nothing unless the host activity is a BaseActivityEx, because the title padding helper
     * belongs to that class.
     */
    public void applyActivityLayout(FragmentCategoryTabLayoutBinding binding) {
        if (binding == null) {
            return;
        }
        Optional.of(ClassCastUtils.cast(getActivity(), BaseActivityEx.class))
                .ifPresent(activity -> applyHwColumnLayout(binding, activity));
    }

    private void applyBindingLayout() {
        applyActivityLayout(categoryBinding);
    }

    /**
     * Builds one page for the ViewPager2 adapter; the page name argument of this fragment is
     * copied into the sub tab before the CategorySubFragment is created from it. Returns null when
     * the position has no sub tab.
     */
    @Override
    public Fragment getTabFragment(int position) {
        SubTab subTabInfo = getSubTab(position);
        Logger.debugObject(TAG, "getTabFragment: " + JSONUtils.toJsonString(subTabInfo));
        if (subTabInfo == null) {
            Logger.warn(TAG, "getTabFragment: subTabInfo is empty");
            return null;
        }

        subTabInfo.setPageName(getStringArgument("page_name"));
        String subTabType = subTabInfo.getTabType();
        Logger.debugObject(TAG, "getTabFragment: sub tabType: " + subTabType);
        return CategorySubFragment.createFragment(subTabInfo, CategorySubFragment.class);
    }

    /**
     * Lays out the block shown for child or overseas accounts. Tablets in narrow mode get grid
     * margin plus two thirds of a column on each side, e.g. margin 24 and column 60 give 24 + 120
     * / 3 = 64 px; wider tablets and square screens get margin + column + gutter; other phones use
     * padding_l.
     */
    public void matchChildAndOversea() {
        if (categoryBinding == null) {
            Logger.error(TAG, "matchChildAndOversea binding is null.");
            return;
        }
        childLayout = categoryBinding.getRoot().findViewById(R.id.child_layout);
        if (childLayout == null) {
            Logger.error(TAG, "matchChildAndOversea childOrOverSeaLayout is null.");
            return;
        }

        // Called after childLayout is found, because the top margin calculation looks up a child
        // of childLayout.
        adjustChildContentTopMargin();
        if (DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext())) {
            if (ScreenVariableUtil.isNarrowScreen()) {
                int margin = GridUtils.getGridMargin() + GridUtils.getGridColumnWidth() * 2 / 3;
                childLayout.setPadding(margin, 0, margin, 0);
                // This return leaves the gravity untouched for narrow tablets; only the other
                // branches reach the CENTER_HORIZONTAL line.
                return;
            } else {
                int margin = GridUtils.getGridMargin() + GridUtils.getGridColumnWidth()
                        + GridUtils.getGridGutter();
                childLayout.setPadding(margin, 0, margin, 0);
            }
        } else {
            if (ScreenVariableUtil.isSquareScreen()) {
                int margin = GridUtils.getGridMargin() + GridUtils.getGridColumnWidth()
                        + GridUtils.getGridGutter();
                childLayout.setPadding(margin, 0, margin, 0);
            } else {
                int padding = ResUtils.getDimensionPixelSize(R.dimen.padding_l);
                childLayout.setPadding(padding, 0, padding, 0);
            }
        }
        childLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Public so the padding rule can be reused for any view; a null view is logged and ignored.
     */
    public final void matchSquareScreen(View view, int padding) {
        if (view == null) {
            Logger.warn(TAG, "matchSquareScreen: view is null.");
            return;
        }

        if (ScreenVariableUtil.isFoldableDevice()) {
            // Right padding is the side margin minus the given padding, e.g. side margin 24 and
            // padding 16 give left 24 and right 8.
            view.setPadding(GridUtils.getSideMargin(), 0, GridUtils.getSideMargin() - padding, 0);
        } else {
            view.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Centers the content vertically in the space left after the display height and two search bar
     * heights. Example: screen 2400, display 2100, search height 56 gives (2400 - 2100 - 112) / 2
     * = 94 px. Requires childLayout to be non-null; a missing content view is silently skipped.
     */
    public void adjustChildContentTopMargin() {
        LinearLayout childLayoutContentLLayout = (LinearLayout)
                childLayout.findViewById(R.id.child_layout_content);
        if (childLayoutContentLLayout == null) {
            return;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) childLayoutContentLLayout.getLayoutParams();
        marginLayoutParams.topMargin = (DeviceScreenUtil.getScreenHeight()
                - HwTools.getDisplayHeight(getActivity())
                - ResUtils.getDimensionPixelSize(R.dimen.isw_home_page_search_height) * 2) / 2;
        childLayoutContentLLayout.setLayoutParams(marginLayoutParams);
    }

    /**
     * Forwards the refresh to each page that already exists; pages not yet created by the adapter
     * are skipped with a warning.
     */
    @Override
    public void refreshTab(boolean toFirstTop) {
        Logger.info(TAG, "refreshTab " + toFirstTop);
        if (categoryBinding == null) {
            Logger.warn(TAG, "refreshTab: binding is null ");
            return;
        }
        int subTabCount = ArrayUtils.sizeOrZero(getSubTabs());

        for (int tabIndex = 0; tabIndex < subTabCount; tabIndex++) {
            // FragmentStateAdapter tags its fragments "f" plus the item id, which equals the
            // position with the default getItemId, so this finds the page at each index.
            BaseTabFragment tabFragment = ClassCastUtils.cast(
                    getChildFragmentManager().findFragmentByTag("f" + tabIndex),
                    BaseTabFragment.class);
            if (tabFragment == null) {
                Logger.warn(TAG, "refreshTab: tabFragment is null");
                continue;
            }
            // Only the currently selected page is asked to scroll to its top; the others refresh
            // in place.
            boolean refreshToTop = toFirstTop && tabIndex == getCurrentTabIndex();
            tabFragment.refreshTab(refreshToTop);
        }
    }

    @Override
    @NonNull
    public Class<CategoryTabFragmentViewModel> getViewModelClass() {
        return CategoryTabFragmentViewModel.class;
    }

    /**
     * Extends the parent's report parameters with this tab's type and Chinese name, overwriting
     * those keys if the parent already set them.
     */
    @Override
    public LinkedHashMap<String, String> getLifeServiceMap() {
        LinkedHashMap<String, String> map = super.getLifeServiceMap();
        map.put("tabType", getTabType());
        map.put("tabName", getTabZhName());
        return map;
    }

    /**
     * Created lazily and cached in the inherited field, so every caller shares one instance. The
     * four fragment arguments are passed to the provider in this fixed order: tab id, tab type,
     * sub tab info, page name.
     */
    @Override
    public CategoryTabFragmentViewModel getViewModel() {
        if (viewModel != null) {
            return viewModel;
        }
        viewModel = ViewModelProviderEx.forFragment(this)
                .with(String.class, getStringArgument("tab_id"))
                .with(String.class, getStringArgument("tab_type"))
                .with(String.class, getStringArgument("sub_tab_info"))
                .with(String.class, getStringArgument("page_name"))
                .createViewModel(getViewModelClass());

        return viewModel;
    }

    /**
     * Stores the binding in categoryBinding as a side effect and attaches the view model to it for
     * data binding expressions.
     */
    public final FragmentCategoryTabLayoutBinding inflateBinding(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        categoryBinding = (FragmentCategoryTabLayoutBinding) DataBindingExUtils.inflateBinding(this,
                inflater, R.layout.fragment_category_tab_layout, container, false);
        if (categoryBinding != null) {
            categoryBinding.setViewModel(getViewModel());
        }
        return categoryBinding;
    }

    /**
     * Inflates a separate title view for every tab and fills it with the name of the sub tab at
     * the same position.
     */
    private void setupTabView(HiLiveTabLayout.Tab tab, int position) {
        View view = ViewUtils.inflate(R.layout.category_tab_title_layout, null);
        EmuiTextView title = ViewUtils.findViewOfType(view, R.id.category_tab_title,
                EmuiTextView.class);
        if (title != null) {
            Optional<SubTab> optSubTab = Optional.<SubTab>ofNullable(
                    ArrayUtils.getListOrDefault(getSubTabs(), position, null));
            CharSequence charSequence = (CharSequence) optSubTab
                    .map(SubTab::getName)
                    .get();
            title.setText(charSequence);
        } else {
            Logger.error(TAG, "getTabLayoutMediator tabView is null.");
        }
        tab.setCustomView(view);
    }

    /**
     * Recycles any previous switcher state, starts it on an empty keyword list so only the default
     * hint shows, then follows the category keyword cache for the lifetime of this view.
     */
    public final void setupSearchSwitcher() {
        if (categoryBinding == null) {
            return;
        }

        SearchViewSwitcher searchSwitcher =
                categoryBinding.successLayout.tabMainCity.isw_city_choose;
        // Recycling first keeps a second call, for example after the view is recreated, from
        // leaving an earlier adapter playing.
        searchSwitcher.recycle();

        String placeholder = ResUtils.getString(R.string.search_hint_default);
        SearchSwitchAdapter searchSwitchAdapter =
                new SearchSwitchAdapter(new ArrayList<>(), placeholder);
        searchSwitcher.setAdapter(searchSwitchAdapter, searchSwitcher::playNext);
        searchSwitcher.play();

        // Observing with the view lifecycle owner stops updates when the view is destroyed, which
        // matches the recycle in onDestroyView.
        WordRecommendCache.CATEGORY_TYPE.wordRecommendList.observe(getViewLifecycleOwner(),
                keywords -> updateSearchKeywords(searchSwitcher, placeholder, keywords));
    }

    /**
     * Static so the observer holds no reference beyond its arguments. A null or empty list keeps
     * whatever adapter is currently playing instead of clearing it; a non-empty list replaces the
     * adapter and restarts playback.
     */
    public static void updateSearchKeywords(SearchViewSwitcher searchSwitcher, String placeholder,
                                            List keywords) {
        if (ArrayUtils.isNullOrEmpty(keywords)) {
            Logger.warn(TAG, "keywords is empty");
            return;
        }

        Logger.debugObject(TAG, "keywords changes : " + keywords.size());
        searchSwitcher.recycle();
        SearchSwitchAdapter searchSwitchAdapter = new SearchSwitchAdapter(keywords, placeholder);
        searchSwitcher.setAdapter(searchSwitchAdapter, searchSwitcher::playNext);
        searchSwitcher.play();
    }

    /**
     * Order matters: the mediator must be assigned to the field before bindTabsAndData, because
     * the sub-tab observer is built from that field.
     */
    public final void initView() {
        if (categoryBinding == null) {
            return;
        }
        // Pushes the content below the status bar before any other layout is applied.
        setPaddingTopStatusBarHeight(categoryBinding.containerLayout);
        matchChildAndOversea();
        // Account content is checked only once the view is created, through the onViewCreated
        // callback.
        registerAccountCheck();
        CategoryTabSuccessLayoutBinding successBinding = categoryBinding.successLayout;
        ViewPager2 viewPager = successBinding.tabLayoutViewPager;
        HiLiveTabLayout tabLayout = successBinding.tabLayout;
        tabLayoutMediator = createTabLayoutMediator(viewPager, tabLayout);
        // Tabs and data are bound for this view only, and the layout is applied once the view is
        // created.
        bindTabsAndData(tabLayout, viewPager);
        onViewCreated(this::applyBindingLayout);
        // Detaching on destroy releases the mediator's listeners on the pager and tab layout.
        onDestroy(tabLayoutMediator::detach);
    }

    /**
     * Each tab's custom view is built through setupTabView when the mediator populates the strip.
     */
    @NonNull
    public final VerticalTabLayoutMediator createTabLayoutMediator(
            ViewPager2 viewPager, HiLiveTabLayout tabLayout) {
        return new VerticalTabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> setupTabView(tab, position));
    }

    /**
     * Configures the strip first so the selection listener is present before any tabs are added by
     * the observer.
     */
    private void bindTabsAndData(HiLiveTabLayout tabLayout, ViewPager2 viewPager) {
        configureTabLayout(tabLayout);
        getViewModel().getHolder().getSubTabListData().observe(getViewLifecycleOwner(),
                createSubTabObserver(viewPager, tabLayoutMediator));
    }

    /**
     * Styles the vertical strip: inline labels, no ripple, a yellow custom indicator, and larger
     * maximum tab height when the system font is at its huge size.
     */
    public final void configureTabLayout(HiLiveTabLayout tabLayout) {
        tabLayout.setFullWidthOfTabIndicator(false);
        tabLayout.setLabelInline(true);
        tabLayout.setTabMode(0);
        tabLayout.setTabRippleColorResource(R.color.transparent);
        tabLayout.setRippleUnbounded(false);
        tabLayout.setSelectedTabIndicatorColor(ResUtils.getColor(R.color.lives_functional_yellow));
        tabLayout.setSelectedTabIndicator(ResUtils.getDrawable(R.drawable.category_tab_indicator));
        // In right-to-left languages the indicator sits at the end side of the tab instead of the
        // start.
        if (LanguageTypeUtils.isRtl()) {
            tabLayout.setSelectedTabIndicatorGravity(HiLiveTabLayout.INDICATOR_GRAVITY_END);
        } else {
            tabLayout.setSelectedTabIndicatorGravity(0);
        }
        if (FontScaleHelper.isFontSizeHugeLarge(ContextUtils.getAppContext())) {
            tabLayout.setTabMaxPaddingHeight(
                    ResUtils.getDimensionPixelSize(R.dimen.category_tab_max_hung_height));
        } else {
            tabLayout.setTabMaxPaddingHeight(
                    ResUtils.getDimensionPixelSize(R.dimen.category_tab_max_height));
        }
        tabLayout.setTabMinPaddingHeight(
                ResUtils.getDimensionPixelSize(R.dimen.category_tab_min_height));

        // Adds a new listener on every call, so calling this twice on the same layout doubles the
        // callbacks.
        tabLayout.addOnTabSelectedListener(createTabSelectedListener());
    }

    /**
     * Selected tabs switch to a medium typeface and primary text color and send a sub-tab change
     * report; unselected tabs return to sans-serif and secondary color.
     */
    @NonNull
    public final HiLiveTabLayout.OnTabSelectedListener<HiLiveTabLayout.Tab> createTabSelectedListener() {
        return new HiLiveTabLayout.OnTabSelectedListener<HiLiveTabLayout.Tab>() {
            @Override
            public void onTabSelected(HiLiveTabLayout.Tab tab) {
                Optional.ofNullable(ViewUtils.findViewOfType(tab.getCustomView(),
                                R.id.category_tab_title, EmuiTextView.class))
                        .ifPresent(editText -> {
                            CharSequence source = editText.getText();
                            SpannableStringBuilder builder =
                                    new SpannableStringBuilder(source);
                            // The span covers the whole current title, wrapping whatever text the
                            // tab already shows.
                            builder.setSpan(new TypefaceSpan("HwChinese-medium"), 0,
                                    source.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            editText.setText(builder);
                            editText.setTextColor(
                                    ResUtils.getColor(R.color.lives_textColorPrimary));
                        });
                // A position outside the list yields a fresh SubTab, so the report depends on that
                // object's tab type.
                SubTab subTab = ArrayUtils.getListOrDefault(getSubTabs(), tab.getPos(),
                        new SubTab());
                String tabType = subTab.getTabType();
                // Tabs without a type send no report, so the analytics map below always has a
                // tabType.
                if (TextUtils.isEmpty(tabType)) {
                    Logger.warn(TAG, "drop this report.");
                    return;
                }
                LinkedHashMap<String, String> map = new LinkedHashMap();
                Logger.info(TAG, " toIndex tabType: " + tabType);
                map.put("tabType", tabType);
                map.put("tabName", subTab.getName());
                map.put("strateid", subTab.getTabId());
                // Assumes every sub tab carries a strategy object, since its id is read without a
                // check.
                map.put("tacticsid", subTab.getStrategy().getId());
                ReportEventUtil.reportEventData("evtSubTabChanged", MainActivity.class.getName(),
                        CategoryTabFragment.class.getName(), map);
            }

            @Override
            public void onTabUnselected(HiLiveTabLayout.Tab tab) {
                Optional.ofNullable(ViewUtils.findViewOfType(tab.getCustomView(),
                                R.id.category_tab_title, EmuiTextView.class))
                        .ifPresent(editText -> {
                            CharSequence source = editText.getText();
                            SpannableStringBuilder builder =
                                    new SpannableStringBuilder(source);
                            builder.setSpan(new TypefaceSpan("sans-serif"), 0,
                                    source.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            editText.setText(builder);
                            editText.setTextColor(
                                    ResUtils.getColor(R.color.lives_colorSecondary));
                        });
            }

            @Override
            public void onTabReselected(HiLiveTabLayout.Tab tab) {
                // Do Nothing
            }
        };
    }

    /**
     * Deferred through onViewCreated so the view model state changes only after the view exists.
     */
    public final void registerAccountCheck() {
        onViewCreated(this::showAccountContent);
    }

    /**
     * Child and overseas accounts see the account content view instead of tabs.
     */
    private void showAccountContent() {
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
            getViewModel().setAccountContent();
            getViewModel().getState().toAccountContent();
        }
    }

    /**
     * Wraps onSubTabsLoaded so the observer reuses the given pager and mediator on every emission.
     */
    @NonNull
    public final Observer<List<SubTab>> createSubTabObserver(
            ViewPager2 viewPager, VerticalTabLayoutMediator tabLayoutMediator) {
        return subTab -> onSubTabsLoaded(viewPager, tabLayoutMediator, subTab);
    }

    /**
     * Runs on every emission of the sub-tab list. The account check is repeated here because a
     * later emission would otherwise overwrite the account content state with success or empty.
     */
    private void onSubTabsLoaded(ViewPager2 viewPager,
                                 VerticalTabLayoutMediator tabLayoutMediator,
                                 List<SubTab> subTab) {
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
            Logger.debugObject(TAG, "initView: child or oversea");
            getViewModel().setAccountContent();
            getViewModel().getState().toAccountContent();
            return;
        }

        if (ArrayUtils.isNullOrEmpty(subTab)) {
            Logger.debugObject(TAG, "initView: data is empty");
            getViewModel().getState().toEmpty();
        } else {
            Logger.info(TAG, "layoutRouter: setupViewPager toSuccess");
            // The adapter and mediator are set up before the state changes to success, so the tabs
            // are ready when the success layout appears.
            setupViewPager(subTab, viewPager, tabLayoutMediator);
            getViewModel().getState().toSuccess();
        }
    }

    /**
     * setSubTabs runs first because both getItemCount and getTabFragment read the stored list.
     * Swiping is disabled so pages change only through the tab strip, and up to seven pages on
     * each side of the current one are kept alive.
     */
    public final void setupViewPager(List<SubTab> subTab, ViewPager2 viewPager,
                                VerticalTabLayoutMediator tabLayoutMediator) {
        setSubTabs(subTab);
        viewPager.setUserInputEnabled(false);
        viewPager.setOffscreenPageLimit(7);
        viewPager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // If getTabFragment gives nothing, an empty Fragment fills the slot so the adapter
                // still has a page.
                Fragment fragment = Optional.of(getTabFragment(position)).orElse(new Fragment());
                // Only for the first category page while in magic window mode: its data load is
                // posted to run after the fragment has been added.
                if (DeviceUtils.isInMagicWindow() && position == 0
                        && fragment instanceof CategorySubFragment) {
                    viewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            Logger.debugObject(TAG, "position:" + String.valueOf(fragment));
                            try {
                                // getParentFragmentManager throws IllegalStateException when the
                                // fragment is not yet attached; that case is logged and the lazy
                                // load is skipped.
                                Optional.of(fragment.getParentFragmentManager())
                                        .ifPresent(manager -> ((CategorySubFragment) fragment)
                                                .getViewModel().lazyLoadData());
                            } catch (IllegalStateException e) {
                                Logger.error(TAG, "Fragment " + this
                                        + " not associated with a fragment manager.");
                            }
                        }
                    });
                }
                return fragment;
            }

            @Override
            public int getItemCount() {
                return ArrayUtils.sizeOrZero(getSubTabs());
            }
        });

        // A later emission calls this again with the same mediator; the second attach throws and
        // is only logged, leaving the existing attachment in place.
        try {
            tabLayoutMediator.attach();
        } catch (IllegalStateException exception) {
            Logger.error(TAG, "TabLayoutMediator is already attached");
        }
    }

    /**
     * Routes view model signals: the refresh signal opens the city chooser, the reload signal
     * opens the scanner, the empty signal opens search, and city changes update the label. These
     * observe with the fragment itself as owner, not the view lifecycle.
     */
    @Override
    public void observeStartActivityEvents() {
        super.observeStartActivityEvents();
        getViewModel().getClickHolder().getRefreshSignal().observe(this,
                this::onCityChooserClick);
        getViewModel().getClickHolder().getReloadSignal().observe(this,
                this::onScanClick);
        getViewModel().getClickHolder().getEmptySignal().observe(this,
                this::onSearchClick);
        getViewModel().getHolder().getCityLiveData().observe(this, this::onCityChanged);
    }

    /**
     * In base-server mode an open-service dialog is shown instead of the city search page; a dead
     * activity cancels both.
     */
    private void onCityChooserClick(Void v) {
        Logger.info(TAG, "start city chooser page");
        BaseActivity activity = ClassCastUtils.cast(getActivity(), BaseActivity.class);
        if (!BaseActivity.isActivityAlive(activity)) {
            return;
        }
        if (VisitManager.getInstance().isBaseServer()) {
            new OpenServiceDialog(2, getActivity()).show(activity);
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, LocationSearchCityActivity.class);
            intent.putExtra("searchType", 1);
            intent.putExtra("enterFrom", "FWH_FL");
            startActivity(intent);
        }
    }

    /**
     * The QR entry report is sent only after the scan screen is entered, and never when the
     * activity is gone.
     */
    private void onScanClick(Void v) {
        Logger.info(TAG, "start scan");
        if (!BaseActivity.isActivityAlive(getActivity())) {
            return;
        }
        enterScanUi();
        ReportEventUtil.reportEventData("evtQrEntryClick", MainActivity.class.getName(),
                CategoryTabFragment.class.getName(), null);
    }

    /**
     * Search opens with the hint text currently shown in the switcher, or an empty hint when no
     * adapter is set.
     */
    private void onSearchClick(Void v) {
        Logger.info(TAG, "start search");
        FragmentActivity activity = getActivity();
        if (!BaseActivity.isActivityAlive(activity)) {
            return;
        }
        if (categoryBinding == null) {
            return;
        }
        SearchActivity.startWithHint(activity,
                Optional.of(categoryBinding.successLayout.tabMainCity.isw_city_choose.getAdapter())
                        .map(SearchViewSwitcher.ISearchViewSwitcherAdapter::getCurHintText)
                        .orElse(""),
                "type_service_search");
    }

    /**
     * Unknown city ids leave the label unchanged; in base-server mode the label is cleared rather
     * than showing a name.
     */
    private void onCityChanged(CategoryTabFragmentViewModel.City city) {
        CityEntity cityEntity = CityEntity.findById(city.getCityId());
        if (cityEntity == null) {
            Logger.error(TAG, "getSelectedCity cityEntity is null.");
            return;
        }
        if (categoryBinding == null) {
            return;
        }
        String cityName = VisitManager.getInstance().isBaseServer()
                ? "" : cityEntity.getDisplayName();
        categoryBinding.successLayout.tabMainCity.hw_hp_city.setText(cityName);
    }

    /**
     * Reapplies both padding rules for the new screen shape, then detaches the mediator so the
     * attach in setupViewPager succeeds when the view model reloads the sub tabs.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.debugObject(TAG, "onConfigurationChanged.");

        applyActivityLayout(categoryBinding);
        matchChildAndOversea();
        if (tabLayoutMediator != null && tabLayoutMediator.isAttached()) {
            tabLayoutMediator.detach();
        }
        getViewModel().configurationChangedLoadData();
    }

    @Override
    public ViewDataBinding onCreateDataBinding(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The binding is inflated first because initView, setupSearchSwitcher and onSearchClick
        // all read categoryBinding. If categoryBinding is null they do nothing.
        FragmentCategoryTabLayoutBinding binding = inflateBinding(inflater, container);
        // initView must run before setupSearchSwitcher and the signal observers, since it creates
        // the mediator and observes the tabs.
        initView();
        setupSearchSwitcher();
        observeStartActivityEvents();
        return binding;
    }

    /**
     * Stops the search hint switcher so it does not keep cycling after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.debugObject(TAG, "onDestroyView.");

        if (categoryBinding == null) {
            return;
        }
        categoryBinding.successLayout.tabMainCity.isw_city_choose.recycle();
    }
}
