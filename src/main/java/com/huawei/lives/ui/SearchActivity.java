/*
 * Runs the search entry screen. It picks a normal or a huge-font layout binding, connects the
 * search box to a SearchMainViewModel, shows the search guide fragment, and opens a result screen
 * when a query is submitted or the view model emits a jump action. onCreate sets things up in a
 * fixed order: result type, bar colours, view model, search view, then observers. The last two
 * dereference viewModel and the chosen binding, so they depend on the earlier steps. The static
 * start helpers write intent extras that the getters read back on each call. Back presses pop the
 * fragment back stack before the activity is closed.
 */
package com.huawei.lives.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.InflateException;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.huawei.hms.ui.SafeIntent;
import com.huawei.lifeservice.basefunction.controller.report.ReportMiddlePlatformEntityFactory;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.http.model.wordrecommend.KeyWord;
import com.huawei.lives.R;
import com.huawei.lives.cache.WordRecommendCache;
import com.huawei.lives.databinding.ActivitySearchMainBinding;
import com.huawei.lives.databinding.ActivitySearchMainHugeBinding;
import com.huawei.lives.databindings.DataBindingExUtils;
import com.huawei.lives.ui.fragment.search.SearchGuidAssociateFragment;
import com.huawei.lives.ui.logic.HiLivesFragmentManager;
import com.huawei.lives.viewmodel.search.SearchMainViewModel;
import com.huawei.lives.widget.databinding.ViewModelParameterizedProvider;
import com.huawei.lives.widget.databinding.utils.SafeUnbox;
import com.huawei.lives.widget.emui.EmuiSearchView;
import com.huawei.lives.widget.emui.font.FontScale;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;

public class SearchActivity extends UiBaseActivity {
    /**
     * After a successful onCreate only one of mainBinding and hugeBinding is non-null, chosen by
     * font scale; every method here checks mainBinding first and otherwise uses hugeBinding.
     */
    public ActivitySearchMainBinding mainBinding;

    public ActivitySearchMainHugeBinding hugeBinding;

    public SearchMainViewModel viewModel;

    public EmuiSearchView searchView;


    /**
     * Loaded from ActiveConfigCache in onCreate; the value 1 combined with the comprehensive
     * search type sends results to the rebate result screen.
     */
    public int searchResultType;

    /**
     * Observer target for the view model's jump-search action; a null string, a missing view model
     * and an empty string each log a warning and launch nothing.
     */
    private void startSearch(String searchStr) {
        if (searchStr == null) {
            Logger.warn("SearchActivity", "searchStr is null");
            return;
        }

        if (viewModel == null) {
            Logger.warn("SearchActivity", "mViewModel is null");
            return;
        }

        if (TextUtils.isEmpty(searchStr)) {
            Logger.warn("SearchActivity", "str is empty");
            return;
        }

        // Example: search_type "type_comprehensive_search" with searchResultType 1 opens
        // SearchRebateResultActivity with the caller's search and access types; any other
        // combination opens SearchResultActivity with the comprehensive type and the fixed value
        // 2.
        if ("type_comprehensive_search".equals(getSearchType())
            && searchResultType == 1) {
            SearchRebateResultActivity.start(this, searchStr, viewModel.getSearchResultFrom(),
                getSearchType(), getAccessType());
        } else {
            SearchResultActivity.launch(this, searchStr, viewModel.getSearchResultFrom(),
                "type_comprehensive_search", 2);
        }
    }

    private void handleBackClick(Boolean backClick) {
        // Only a value that SafeUnbox reports as true triggers back handling.
        if (SafeUnbox.unbox(backClick)) {
            handleBack();
        }
    }

    /**
     * 启动SearchActivity，携带父tabId
     *
     * @param context       activity
     * @param hintStr       搜索栏提示内容
     * @param accessType    搜索框类型
     * @param searchType    搜索类型
     * @param parentTabId   父tabId
     */
    public static void startWithParentTab(Context context, String hintStr, int accessType,
        String searchType, String parentTabId) {
        // These extra keys are the ones getSearchType, getAccessType, getParentTabId and
        // initSearchView read back.
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("query_hint_text", hintStr);
        intent.putExtra("search_type", searchType);
        intent.putExtra("access_type", accessType);
        intent.putExtra("parentTabId", parentTabId);
        startActivityQuietly(context, intent);
    }

    /**
     * 启动SearchActivity
     *
     * @param context    activity
     * @param hintStr    搜索栏提示内容
     * @param searchType 搜索类型
     */
    public static void startWithHint(Context context, String hintStr, String searchType) {
        // Without access_type, getAccessType falls back to 1.
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("query_hint_text", hintStr);
        intent.putExtra("search_type", searchType);
        startActivityQuietly(context, intent);
    }

    /**
     * 启动SearchActivity
     *
     * @param context    activity
     * @param hintStr    搜索栏提示内容
     * @param searchType 搜索类型
     * @param accessType 搜索框类型
     */
    public static void startWithAccessType(Context context, String hintStr, String searchType,
        int accessType) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("query_hint_text", hintStr);
        intent.putExtra("search_type", searchType);
        intent.putExtra("access_type", accessType);
        startActivityQuietly(context, intent);
    }

    /**
     * Both observers dereference viewModel, so initViewModel must run before this.
     */
    public final void observeViewModel() {
        observeBackClick();
        observeJumpSearch();
    }

    public final void initSearchResultType() {
        // Read once per onCreate; a later config change is not seen until the activity is
        // recreated.
        searchResultType = ActiveConfigCache.getInstance().getDirectSearchType();
        Logger.info("SearchActivity", "initSearchResultType mSearchResultType " + searchResultType);
    }

    /**
     * Relies on onCreate having returned early when neither binding exists, so hugeBinding is
     * non-null whenever mainBinding is null.
     */
    public final void initSearchView() {
        if (mainBinding != null) {
            searchView = mainBinding.searchBar.searchView;
        } else {
            searchView = hugeBinding.searchBar.searchView;
        }

        // Focus is requested explicitly only in magic-window mode.
        if (DeviceUtils.isInMagicWindow()) {
            searchView.requestFocus();
        }

        searchView.addTextSearchListener(new EmuiSearchView.SearchTextListener() {
            @Override
            public void onTextChange(String newText) {
                Logger.debug("SearchActivity", "onTextChange: " + newText);
                if (viewModel != null) {
                    viewModel.updateSearchText(newText);
                }
            }

            @Override
            public void onTextSubmit(String query) {
                Logger.debug("SearchActivity", "onTextSubmit: " + query);
                if (viewModel == null) {
                    Logger.warn("SearchActivity", "mViewModel is null");
                    return;
                }
                // An empty submit tries to search the hint text instead, but only when that hint
                // is a real suggestion and not a default prompt.
                if (TextUtils.isEmpty(query)) {
                    // An empty submit searches the hint text shown in the search box
                    String queryHint = Optional.ofNullable(searchView.getQueryHint())
                        .map(this::getQueryHintText)
                        .orElse("");

                    // For comprehensive search, a hint equal to the configured search hint is the
                    // default prompt, so nothing is launched.
                    if (TextUtils.equals(getSearchType(), "type_comprehensive_search")
                        && TextUtils.equals(queryHint,
                        ActiveConfigCache.getInstance().getSearchHint())) {
                        return;
                    }

                    // For service search, the default prompt is the string resource
                    // srv_search_hint_text.
                    if (TextUtils.equals(getSearchType(), "type_service_search")
                        && TextUtils.equals(queryHint,
                        ResUtils.getString(R.string.srv_search_hint_text))) {
                        return;
                    }

                    // For every type, an empty hint or one equal to the configured search hint
                    // also stops the submit.
                    if (TextUtils.isEmpty(queryHint)
                        || TextUtils.equals(queryHint, ActiveConfigCache.getInstance().getSearchHint())) {
                        return;
                    }

                    // Same routing as startSearch, but the result origin is passed as "1" to mark
                    // a hint-based search.
                    if ("type_comprehensive_search".equals(getSearchType())
                        && searchResultType == 1) {
                        SearchRebateResultActivity.start(SearchActivity.this, queryHint, "1",
                            getSearchType(), getAccessType());
                    } else {
                        SearchResultActivity.launch(SearchActivity.this, queryHint, "1",
                            "type_comprehensive_search", 2);
                    }

                    // History is recorded after the launch; the click report is sent only when a
                    // recommend-word cache exists for this search type and holds the hint as a
                    // keyword.
                    viewModel.addSearchHistory(queryHint);
                    WordRecommendCache cache = WordRecommendCache
                        .requireCache(getSearchType());
                    if (cache == null) {
                        return;
                    }
                    KeyWord matchKey = cache.findCacheWord(queryHint);
                    if (matchKey != null) {
                        ReportEventUtil.reportMiddlePlatformEntity(ReportMiddlePlatformEntityFactory.createEntityWithParams(
                            "APSWordClick",
                            "click",
                            matchKey.getMonitors(), "P_SEARCH_GUIDE",
                            "P_SEARCH_GUIDE_LOC_SEARCH_BOX", matchKey.getWord()));
                    }
                } else {
                    // A typed query is marked with origin "0" and handed to the view model instead
                    // of launching a screen here.
                    viewModel.setSearchResultFrom("0");
                    viewModel.submitSearchText(query);
                }
            }

            private String getQueryHintText(CharSequence hintText) {
                // Returns the search view's current hint as a String.
                return searchView.getQueryHint().toString();
            }
        });

        // The hint passed in by the start helpers is pushed into the view model; it may be null
        // when the extra is absent.
        if (viewModel != null) {
            viewModel.showSearchBar();
            viewModel.updateQueryHint(IntentUtils.safeGetStringExtra(new SafeIntent(getIntent()),
                    "query_hint_text"));
        }
        showSearchGuideFragment();
        updateGridLayout();
    }

    /**
     * 初始化数据绑定
     * Init binding
     */
    public final void initViewModel() {
        // The view model is built with the Application as its constructor argument; the binding
        // that exists then receives it.
        viewModel = ViewModelParameterizedProvider.of(this)
            .types(Application.class)
            .with(getApplication())
            .get(SearchMainViewModel.class);

        if (mainBinding != null) {
            mainBinding.setViewModel(viewModel);
        } else {
            hugeBinding.setViewModel(viewModel);
        }
    }

    /**
     * Horizontal grid padding on the search bar root; onConfigurationChanged calls this again so
     * the padding follows screen changes.
     */
    public final void updateGridLayout() {
        if (mainBinding != null) {
            GridUtils.applyHorizontalPadding(mainBinding.searchBar.rootLayout, true);
        } else {
            GridUtils.applyHorizontalPadding(hugeBinding.searchBar.rootLayout, true);
        }
    }

    public final void handleBack() {
        FragmentManager manager = getSupportFragmentManager();
        // With more than one back stack entry, only the top fragment is popped; at one or fewer
        // the default back behaviour closes the activity.
        if (HiLivesFragmentManager.getBackStackCount(manager) > 1) {
            HiLivesFragmentManager.popBackStack(manager);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateGridLayout();
    }

    /**
     * activity create
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Glide's memory cache is cleared before the layout is inflated.
        Glide.get(this).clearMemory();

        try {
            // The huge layout is used when FontScaleHelper reports that text wraps at the HUGE1
            // scale.
            if (FontScaleHelper.isFontWrap(FontScale.HUGE1, this)) {
                hugeBinding = DataBindingExUtils.setContentViewBinding(this,
                        R.layout.activity_search_main_huge);
            } else {
                mainBinding = DataBindingExUtils.setContentViewBinding(this,
                        R.layout.activity_search_main);
            }
        } catch (InflateException ex) {
            Logger.error("SearchActivity", "inflate view fail:" + ex.getMessage());
            return;
        }

        // Reached when inflation returned no binding; the activity closes because every later step
        // needs one.
        if (!isBindingValid(mainBinding) && !isBindingValid(hugeBinding)) {
            Logger.error("SearchActivity", "mBinding is invalidate, return");
            finish();
            return;
        }
        initSearchResultType();
        applyBackgroundColor();
        initViewModel();
        initSearchView();
        observeViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Guards searchView, which is assigned only when onCreate got through initSearchView.
        if (!isBindingValid(mainBinding) && !isBindingValid(hugeBinding)) {
            Logger.error("SearchActivity", "mBinding is error");
            return;
        }

        // Runs on every resume, not only the first.
        searchView.setSelection();
    }

    public final void showSearchGuideFragment() {
        FragmentManager manager = getSupportFragmentManager();
        // The first argument is an empty string; the fragment gets this activity's search type,
        // access type and parent tab id.
        Fragment fragment = SearchGuidAssociateFragment.newInstance("",
            getSearchType(),
            getAccessType(), getParentTabId());

        HiLivesFragmentManager.showFragmentWithBackStack(manager, fragment, R.id.container);
    }

    public final boolean isBindingValid(@Nullable ViewDataBinding binding) {
        // Only a null check; the binding's contents are not inspected.
        return binding != null;
    }

    public final int getAccessType() {
        SafeIntent safeIntent = new SafeIntent(getIntent());
        // Defaults to 1 when the intent has no access_type.
        return IntentUtils.safeGetIntExtra(safeIntent, "access_type", 1);
    }

    public final String getParentTabId() {
        SafeIntent safeIntent = new SafeIntent(getIntent());
        return IntentUtils.safeGetStringExtra(safeIntent, "parentTabId");
    }

    public final String getSearchType() {
        SafeIntent safeIntent = new SafeIntent(getIntent());
        return IntentUtils.safeGetStringExtra(safeIntent, "search_type");
    }

    @Override
    public boolean shouldSkipReport() {
        return true;
    }

    public final void applyBackgroundColor() {
        // The status bar and navigation bar both use emui_color_subbg.
        this.setSystemBarColors(R.color.emui_color_subbg, R.color.emui_color_subbg);
    }

    public final void observeJumpSearch() {
        viewModel.getJumpSearchResultAction().observe(this, this::startSearch);
    }

    public final void observeBackClick() {
        viewModel.getBackClick().observe(this, this::handleBackClick);
    }

    /**
     * 设置搜索框搜索内容
     *
     * @param text 搜索框搜索内容
     */
    public void setSearchText(final String text) {
        // Requires initSearchView to have assigned searchView, otherwise this dereferences null.
        searchView.setSearchText(text);
    }

    @Override
    public void onBackPressed() {
        // Routed through handleBack so fragments are popped before the activity closes.
        handleBack();
    }

}
