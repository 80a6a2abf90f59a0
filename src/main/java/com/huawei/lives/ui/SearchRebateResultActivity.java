/*
 * Shows rebate goods search results. It reads the keyword, cp id, access type and search type from
 * the launch intent, builds a view model from the search type and access type, and asks it for all
 * rebate goods. Each time the cp list LiveData emits, the ViewPager2 gets a new adapter and a new
 * TabLayoutMediator labels the tabs from the static cpNames map. A second observer then moves to
 * the tab of the requested cp. Focusing the search box shows a guide fragment in the content
 * frame, and submitting or pressing back hides it and shows the result area again.
 */
package com.huawei.lives.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.hms.ui.SafeIntent;
import com.huawei.lifeservice.basefunction.controller.report.ReportMiddlePlatformEntityFactory;
import com.huawei.lifeservice.basefunction.controller.report.utils.HiAnalyticsReport;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.http.message.SearchRebateGoodsRsp;
import com.huawei.live.core.http.model.CpData;
import com.huawei.live.core.http.model.wordrecommend.KeyWord;
import com.huawei.live.core.room.entity.SearchHistory;
import com.huawei.lives.R;
import com.huawei.lives.cache.WordRecommendCache;
import com.huawei.lives.databinding.SearchRebateResultActivityBinding;
import com.huawei.lives.databindings.DataBindingExUtils;
import com.huawei.lives.provider.ISearchGuidProvider;
import com.huawei.lives.provider.SearchGuidAssociateProvider;
import com.huawei.lives.ui.adapter.SearchRebatePageAdapter;
import com.huawei.lives.ui.fragment.search.SearchGuidAssociateFragment;
import com.huawei.lives.ui.logic.HiLivesFragmentManager;
import com.huawei.lives.viewmodel.search.SearchRebateResultViewModel;
import com.huawei.lives.widget.TabLayoutEx;
import com.huawei.lives.widget.databinding.ViewModelParameterizedProvider;
import com.huawei.lives.widget.emui.EmuiSearchView;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 返利商品搜索结果页面
 *
 */
public class SearchRebateResultActivity extends UiBaseActivity {
    /**
     * Static, so every instance shares it, and each onCreate refills the same keys. Keys are cp id
     * strings. A cp id with no entry gives a tab with null text.
     */
    public static final HashMap<String, String> cpNames = new HashMap<>();
    public String accessType;
    public String defaultCpId;
    /**
     * Tag of the last selected tab. It starts empty, so the first tab-change report has an empty
     * previous tab.
     */
    public String currentTabName = "";
    public String searchKeyWords;
    /**
     * Kept between emissions so the old mediator can be detached before a new one is created for a
     * new cp list.
     */
    public TabLayoutMediator tabMediator;
    public TabLayoutEx tabLayout;
    public ViewPager2 viewPager;
    public EmuiSearchView searchView;
    public FrameLayout guideContainer;
    public SearchRebateResultViewModel viewModel;
    public SearchRebateResultActivityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("SearchRebateResultActivity", "onCreate");
        // The binding may come back null, which the search bar height block and initViewModel both
        // check for.
        binding = (SearchRebateResultActivityBinding) DataBindingExUtils.setContentViewBinding(this,
                R.layout.search_rebate_result_activity);
        // The search bar height is forced to the dimen value only when the font scale is not huge.
        // At huge font sizes the layout's own height is kept.
        if (binding != null && !FontScaleHelper.isFontSizeHugeLarge(this)) {
            LinearLayout searchBar = binding.searchBar.containerLayout;
            ViewGroup.LayoutParams searchBarLayoutParams = searchBar.getLayoutParams();
            searchBarLayoutParams.height = ResUtils.getDimensionPixelSize(R.dimen.search_bar_height);
            searchBar.setLayoutParams(searchBarLayoutParams);
        }
        setBarColors(R.color.emui_color_subbg, R.color.emui_color_subbg);
        // Order matters: accessType must be read before initViewModel passes it to the view model.
        // Views must be bound before the observers use tabLayout and viewPager. The view model
        // must exist before observeViewModel, which returns early when it is null.
        initCpNames();
        readIntentExtras();
        bindViews();
        initViewModel();
        observeViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debugObject("SearchRebateResultActivity", "onDestroy ");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debugObject("SearchRebateResultActivity", "onStop ");
    }

    @Override
    public void onBackPressed() {
        // While the guide frame is visible, back closes it instead of leaving. It shows the result
        // layout again, puts the last submitted keyword back in the box and drops focus, then
        // consumes the event.
        if (binding.contentFrame.getVisibility() == View.VISIBLE) {
            binding.contentFrame.setVisibility(View.GONE);
            binding.networkErrorLayout.setVisibility(View.VISIBLE);
            searchView.setSearchText(searchKeyWords);
            searchView.clearFocus();
            return;
        }
        super.onBackPressed();
    }

    /**
     * No cpId extra is set here, so defaultCpId stays unset and no tab is preselected. Access type
     * is stored as a string because readIntentExtras reads it with a string getter.
     */
    public static void start(Context context, String keywords, String from, String searchType, int accessType) {
        Intent intent = new Intent(context, SearchRebateResultActivity.class);
        intent.putExtra("keyWords", keywords);
        intent.putExtra("from", from);
        intent.putExtra("search_type", searchType);
        intent.putExtra("access_type", String.valueOf(accessType));
        BaseActivity.startActivityQuietly(context, intent);
    }

    /**
     * 带有cpId参数的界面跳转
     *
     * @param context 上下文
     * @param keywords 关键字
     * @param cpId cpId
     * @param from 来源
     * @param searchType 搜索类型
     * @param accessType activity启动类型
     */
    public static void startWithCpId(Context context, String keywords,
            String cpId, String from, String searchType, int accessType) {
        Intent intent = new Intent(context, SearchRebateResultActivity.class);
        intent.putExtra("keyWords", keywords);
        intent.putExtra("cpId", cpId);
        intent.putExtra("from", from);
        // Only this entry point records history at launch, and only for a non-empty keyword.
        if (!StringUtils.isEmpty(keywords)) {
            recordSearchHistory(keywords);
        }
        intent.putExtra("search_type", searchType);
        intent.putExtra("access_type", String.valueOf(accessType));
        BaseActivity.startActivityQuietly(context, intent);
    }

    /**
     * 站内搜索 通用搜索历史记录保存
     *
     * @param keyword 搜索关键字
     */
    public static void recordSearchHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            // 关键字为空判断
            return;
        }
        // The entry always goes into comprehensive-search history, whatever search type the caller
        // passes.
        SearchHistory searchHistory = new SearchHistory(keyword, "type_comprehensive_search");
        // Entries that fail the content validity check are logged and dropped without saving.
        if (!searchHistory.isContentValid()) {
            Logger.warn("SearchRebateResultActivity", "size is not valid");
            return;
        }
        // When no provider exists for that search type, nothing is saved.
        Optional.ofNullable(SearchGuidAssociateProvider.provider("type_comprehensive_search"))
                .ifPresent(searchGuidProvider -> addSearchHistory2(searchHistory, searchGuidProvider));
    }

    public static void addSearchHistory2(SearchHistory searchHistory, ISearchGuidProvider searchGuidProvider) {
        searchGuidProvider.addAndGetSearchHistory(searchHistory);
    }

    public final void readIntentExtras() {
        searchKeyWords = IntentUtils.safeGetStringExtra(new SafeIntent(getIntent()), "keyWords");
        accessType = IntentUtils.safeGetStringExtra(new SafeIntent(getIntent()), "access_type");
        defaultCpId = IntentUtils.safeGetStringExtra(new SafeIntent(getIntent()), "cpId");
        Logger.debugObject("SearchRebateResultActivity", "searchStr:" + searchKeyWords + " accessType :" + accessType +
                 "  defaultCpid : " + defaultCpId);
    }

    public final void initCpNames() {
        // Maps cp ids "0" to "4" and "99" to their display names from string resources.
        cpNames.put("0", ResUtils.getString(R.string.rebate_good_cp_taobao));
        cpNames.put("1", ResUtils.getString(R.string.rebate_good_cp_tianmao));
        cpNames.put("2", ResUtils.getString(R.string.rebate_good_cp_pinduoduo));
        cpNames.put("3", ResUtils.getString(R.string.rebate_good_cp_jingdong));
        cpNames.put("4", ResUtils.getString(R.string.rebate_good_cp_express));
        cpNames.put("99", ResUtils.getString(R.string.rebate_good_cp_all));
    }

    public final void initViewModel() {
        // Constructor arguments are Application, search type and access type, in that order. The
        // types list must match them position by position.
        viewModel = ViewModelParameterizedProvider.of(this).types(Application.class, String.class, String.class)
                .with(getApplication(), readSearchType(), accessType)
                .get(SearchRebateResultViewModel.class);
        viewModel.setSearchFrom(IntentUtils.safeGetStringExtra(new SafeIntent(getIntent()), "from"));
        // The mixed results are set up, the search bar is shown and the hint is set to the launch
        // keyword before the first goods request is sent.
        viewModel.initSearchMixResultData();
        viewModel.showSearchBar();
        viewModel.updateQueryHint(searchKeyWords);
        viewModel.getAllRebateGoods(searchKeyWords);
        if (binding != null) {
            binding.setViewModel(viewModel);
        }
    }

    public final void observeViewModel() {
        if (viewModel == null) {
            Logger.warn("SearchRebateResultActivity", "mViewModel is null");
            return;
        }
        // Rebuilds the pager on every emission. Swiping is disabled, so pages change only through
        // the tabs.
        viewModel.getCpDateLiveData().observe(this, new Observer<List<CpData>>() {
            @Override
            public void onChanged(List<CpData> cpDataList) {
                viewPager.setUserInputEnabled(false);
                viewPager.setAdapter(new SearchRebatePageAdapter(SearchRebateResultActivity.this,
                        cpDataList, searchKeyWords));
                // The previous mediator is detached first, because a new one attaches to the same
                // TabLayout and ViewPager2.
                if (tabMediator != null && tabMediator.isAttached()) {
                    Logger.info("SearchRebateResultActivity", "getCpDateLiveData mediator detach.");
                    tabMediator.detach();
                }
                tabMediator = new TabLayoutMediator(tabLayout, viewPager,
                        new TabLayoutMediator.TabConfigurationStrategy() {
                            @Override
                            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                                TextView textView = new TextView(SearchRebateResultActivity.this);
                                // The label comes from cpNames by cp id. The width is the screen
                                // width divided by the cp count, so a 1080 px screen with 4 cps
                                // gives 270 px per tab.
                                textView.setText(cpNames.get(cpDataList.get(position).getCpId()));
                                textView.setWidth(calcTabWidth(viewModel.getCpNumEvent().getValue()));
                                textView.setGravity(Gravity.CENTER);
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                        ResUtils.getDimension(R.dimen.emui_corner_radius_badge));
                                textView.setTextColor(ResUtils.getColor(R.color.emui_color_tertiary));
                                // The cp id is kept as the tab tag so the selection listener can
                                // report it.
                                tab.setTag(cpDataList.get(position).getCpId());
                                tab.setCustomView(textView);
                            }
                        });
                try {
                    tabMediator.attach();
                } catch (IllegalStateException exception) {
                    // tabMediator 已经绑定到ViewPager，多次绑定会抛异常
                    Logger.error("SearchRebateResultActivity", "TabLayoutMediator is already attached");
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The report is sent before currentTabName is updated, so it carries both tabs.
                // Moving from "0" to "3" reports tabName "3" with currentTabName "0".
                reportTabChanged(currentTabName, (String) tab.getTag());
                currentTabName = (String) tab.getTag();
                // The custom view can be absent, in which case the style change is skipped.
                Optional.ofNullable((TextView) tab.getCustomView())
                        .ifPresent(view -> view.setTextAppearance(R.style.searchTabLayout_text_selected));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Optional.ofNullable((TextView) tab.getCustomView())
                        .ifPresent(view -> view.setTextAppearance(R.style.searchTabLayout_text_unselected));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // do nothing
            }
        });
        viewModel.getBackClick().observe(this, this::onBackClick);
        viewModel.getQueryHintText().observe(this, this::onQueryHintChanged);
        viewModel.getJumpSearchResultAction().observe(this, this::jumpToSearchResult);
        // Registered after the adapter-building observer on the same LiveData, so it acts on the
        // freshly set pager. With no matching cp id, or an empty list or cpId, the pager stays on
        // its current item.
        viewModel.getCpDateLiveData().observe(this, new Observer<List<CpData>>() {
            @Override
            public void onChanged(List<CpData> list) {
                if (ArrayUtils.isNullOrEmpty(list) || StringUtils.isEmpty(defaultCpId)) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    if (defaultCpId.equals(list.get(i).getCpId())) {
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Routes the view model's back click through onBackPressed, so an open guide is closed before
     * the activity finishes.
     */
    private void onBackClick(Boolean backClick) {
        onBackPressed();
    }

    /**
     * Any hint change refreshes the mixed results. The hint value itself is not used.
     */
    private void onQueryHintChanged(String queryText) {
        viewModel.refreshMixResultData();
    }

    public final void reportTabChanged(String currentTabName, String tabName) {
        LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
        reportMap.put("tabName", tabName);
        reportMap.put("currentTabName", currentTabName);
        HiAnalyticsReport.getInstance().reportEventWithCode("evtSearchTabChanged", reportMap);
    }

    public final int calcTabWidth(int tabNum) {
        // Guards against dividing by zero when the cp count is 0, which makes the tab width 0.
        if (tabNum == 0) {
            return 0;
        }
        return ScreenUtils.getScreenWidth(SearchRebateResultActivity.this) / tabNum;
    }

    public final void bindViews() {
        tabLayout = binding.tabLayout;
        viewPager = binding.viewPager;

        searchView = binding.searchBar.searchView;
        // Same view as binding.contentFrame, which onBackPressed checks directly.
        guideContainer = binding.contentFrame;

        initSearchView();
    }

    /**
     * Opens a new instance of this activity from the top activity with an empty source, the same
     * search type and access type 1. With no top activity, nothing happens.
     */
    private void jumpToSearchResult(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            Logger.warn("SearchRebateResultActivity", "str is empty");
            return;
        }
        if (BaseActivity.getTopActivity() != null) {
            SearchRebateResultActivity.start(BaseActivity.getTopActivity(),
                    keyword,
                    "",
                    readSearchType(),
                    1);
        }
    }

    public final void initSearchView() {
        searchView.setOnQueryTextFocusChangeListener((view, b) -> onQueryFocusChanged(view, b));
        searchView.addTextSearchListener(new EmuiSearchView.SearchTextListener() {
            @Override
            public void onTextSubmit(String text) {
                Logger.debugObject("SearchRebateResultActivity", "onQueryTextSubmit: " + text);
                if (viewModel == null) {
                    Logger.warn("SearchRebateResultActivity", "mViewModel is null");
                    return;
                }
                // The current hint text, or empty when the box has no hint.
                String searchBarHint = Optional.ofNullable(searchView.getQueryHint())
                        .map(this::readQueryHint)
                        .orElse("");
                String submitText;
                // An empty submit searches for the hint instead. It is ignored when the hint is
                // just the default placeholder for the current search type.
                if (TextUtils.isEmpty(text)) {
                    if (TextUtils.equals(readSearchType(), "type_comprehensive_search")
                            && TextUtils.equals(searchBarHint, ActiveConfigCache.getInstance()
                            .getDefaultSearchWords())) {
                        return;
                    }
                    if (TextUtils.equals(readSearchType(), "type_service_search")
                            && TextUtils.equals(searchBarHint, ResUtils.getString(R.string.srv_search_hint_text))) {
                        return;
                    }
                    // Search source "1" marks a hint-based search and "0" a typed one.
                    viewModel.setSearchFrom("1");
                    WordRecommendCache requireCache = WordRecommendCache.requireCache(readSearchType());
                    // Without a word-recommend cache for this search type, the submit stops here
                    // and no search is sent.
                    if (requireCache == null) {
                        return;
                    }
                    // When the hint is a cached recommended word, its click is reported with that
                    // word's monitors.
                    KeyWord keyWord = requireCache.findCacheWord(searchBarHint);
                    if (keyWord != null) {
                        ReportEventUtil.reportMiddlePlatformEntity(ReportMiddlePlatformEntityFactory
                                .createEntityWithParams("APSWordClick",
                                "click", keyWord.getMonitors(),
                                "P_SEARCH_GUIDE",
                                "P_SEARCH_GUIDE_LOC_SEARCH_BOX",
                                keyWord.getWord()));
                    }
                    submitText = searchBarHint;
                } else {
                    viewModel.setSearchFrom("0");
                    submitText = text;
                }
                // History, guide association, hint and the view model's submit are all updated
                // before the goods request is sent for the same text.
                viewModel.addSearchHistory(submitText);
                // Receives the raw typed text, which is empty when the hint was submitted.
                viewModel.notifySearchGuidAssociate(searchBarHint, text, viewModel.getData());
                viewModel.updateQueryHint(submitText);
                viewModel.submitSearchText(submitText, false);
                searchKeyWords = submitText;
                searchView.clearFocus();
                guideContainer.setVisibility(View.GONE);
                viewModel.getAllRebateGoods(submitText);
                // Shows the result layout again after the guide frame is hidden.
                binding.networkErrorLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChange(String text) {
                Logger.info("SearchRebateResultActivity", "onQueryTextChange: " + text);
                if (viewModel != null) {
                    viewModel.updateSearchText(text);
                }
            }

            // The parameter is ignored and the hint is read again from the search view.
            private String readQueryHint(CharSequence hint) {
                return searchView.getQueryHint().toString();
            }
        });
    }

    private void onQueryFocusChanged(View view, boolean hasFocus) {
        Logger.debugObject("SearchRebateResultActivity", "setOnQueryTextFocusChangeListener focus " + hasFocus);
        if (hasFocus) {
            // The hint is captured before the guide opens. It is posted so the text is set after
            // the current main-thread message finishes handling the focus change.
            String originalHint = viewModel.getQueryHintText().getValue();
            showSearchGuide();
            ThreadUtils.getMainHandler().post(() -> postSetSearchText(originalHint));
        }
    }

    private void postSetSearchText(String hint) {
        setSearchTextAndHint(hint);
    }

    public final void setSearchTextAndHint(String hint) {
        // The last query becomes the box text. The placeholder hint is restored 100 ms later in a
        // separate post.
        searchView.setSearchText(hint);
        String currentHint;
        // Comprehensive search uses the configured default search words as the placeholder, and
        // every other type uses the service search hint string.
        if (TextUtils.equals(readSearchType(), "type_comprehensive_search")) {
            currentHint = ActiveConfigCache.getInstance().getDefaultSearchWords();
        } else {
            currentHint = ResUtils.getString(R.string.srv_search_hint_text);
        }

        ThreadUtils.getMainHandler().postDelayed(() -> setQueryHint(currentHint), 100);
    }

    private void setQueryHint(String hint) {
        searchView.setQueryHint(hint);
    }

    public final void showSearchGuide() {
        // The guide frame is made visible and the result layout hidden before the fragment is
        // pushed.
        guideContainer.setVisibility(View.VISIBLE);
        binding.networkErrorLayout.setVisibility(View.GONE);
        try {
            // The guide fragment is added to the back stack in search_guide_container. Any
            // exception is logged and swallowed, leaving the frame visible.
            HiLivesFragmentManager.showFragmentWithBackStack(getSupportFragmentManager(),
                    SearchGuidAssociateFragment.getInstance(searchKeyWords, readSearchType()),
                    R.id.search_guide_container);
        } catch (Exception e) {
            Logger.debugObject("SearchRebateResultActivity", "push exception");
        }
    }

    /**
     * Read fresh from the launch intent on every call instead of being cached in a field.
     */
    public final String readSearchType() {
        Intent intent = getIntent();
        SafeIntent safeIntent = new SafeIntent(intent);
        return IntentUtils.safeGetStringExtra(safeIntent, "search_type");
    }

    /** 当前界面activity配置发生变化的时候的调用
     *
     * @param newConfig 新的配置信息
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (viewModel != null) {
            // 重新赋值用户横收展示动态刷新tab宽度
            viewModel.getCpNumEvent().setValue(viewModel.getCpNumEvent().getValue());

            // 重新赋值数据用户刷新cpname的文字
            viewModel.getCpDateLiveData().setValue(viewModel.getCpDateLiveData().getValue());
        }
    }

    /** 获取搜索商品返回体
     *
     * @return 搜索商品返回体
     */
    public SearchRebateGoodsRsp getRebateGoodsRsp() {
        // Returns the latest response value, which is null until the view model has posted one.
        return viewModel.getSearchRebateGoodsRsp().getValue();
    }
}
