/*
 * Hosts the search results screen. onCreate picks a standard or huge-font layout, then builds a
 * SearchResultViewModel from the intent's search type and access type. It then shows the first
 * results fragment and subscribes to view-model events that swap fragments, go back, refresh data
 * and run searches. Focusing the search box shows the guide/associate fragment, and submitting or
 * jumping to a word shows a new mixed-results fragment. replaceFragment and navigateBack keep bar
 * and background colours in step with the fragment on top of the shared back stack.
 */
package com.huawei.lives.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.huawei.hms.ui.SafeIntent;
import com.huawei.lifeservice.basefunction.controller.report.ReportMiddlePlatformEntityFactory;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.http.model.wordrecommend.KeyWord;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;
import com.huawei.lives.R;
import com.huawei.lives.cache.WordRecommendCache;
import com.huawei.lives.databinding.SearchBarBinding;
import com.huawei.lives.databinding.SearchBarHugeBinding;
import com.huawei.lives.databinding.SearchResultActivityBinding;
import com.huawei.lives.databinding.SearchResultActivityHugeBinding;
import com.huawei.lives.databindings.DataBindingExUtils;
import com.huawei.lives.model.SearchResultItemClick;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.ui.fragment.search.SearchGuidAssociateFragment;
import com.huawei.lives.ui.fragment.search.SearchMixCategoryFragment;
import com.huawei.lives.ui.fragment.search.SearchSingleCategoryFragment;
import com.huawei.lives.ui.logic.HiLivesFragmentManager;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.viewmodel.search.SearchResultViewModel;
import com.huawei.lives.widget.databinding.ViewModelParameterizedProvider;
import com.huawei.lives.widget.databinding.utils.SafeUnbox;
import com.huawei.lives.widget.emui.EmuiSearchView;
import com.huawei.lives.widget.emui.font.FontScale;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;

/**
 * 综合搜索结果页
 */
public class SearchResultActivity extends UiBaseActivity {
    private static final String TAG = "SearchResultActivity";
    /**
     * Only one of the two layout pairs is inflated: binding/searchBarBinding or
     * hugeBinding/searchBarHugeBinding. The other pair stays null, so the code branches on binding
     * != null to tell which layout is live.
     */
    public SearchResultActivityBinding binding;
    public SearchBarBinding searchBarBinding;
    public SearchResultActivityHugeBinding hugeBinding;
    public SearchBarHugeBinding searchBarHugeBinding;
    /**
     * Taken from whichever search bar was inflated, so later code can use searchView and
     * contentLayout without checking the layout.
     */
    public EmuiSearchView searchView;
    public SearchResultViewModel viewModel;
    /**
     * Starts as the intent's keyWords extra and is overwritten by each submitted or jumped-to
     * search. navigateBack writes it back into the query hint.
     */
    public String keyWords;
    public LinearLayout contentLayout;
    /**
     * Held as a string because launch stores it with String.valueOf and readIntentExtras reads it
     * with a string getter.
     */
    public String accessType;

    /**
     * Launch the search result activity.
     *
     * @param context     The context.
     * @param keywords    The search keywords.
     * @param from        The start search from.
     * @param type        The search type.
     * @param accessType  The access type.
     */
    public static void launch(Context context, String keywords, String from, String type, int accessType) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("keyWords", keywords);
        intent.putExtra("from", from);
        intent.putExtra("search_type", type);
        // Converted to a string so the string lookup in readIntentExtras finds it, e.g. accessType
        // 3 is stored as "3".
        intent.putExtra("access_type", String.valueOf(accessType));
        BaseActivity.startActivityQuietly(context, intent);
    }

    @Override
    public boolean shouldSkipReport() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Glide.get(this).clearMemory();
        try {
            // When this font-scale check holds, the huge layout is used; both layouts expose a
            // searchView and rootLayout under their search bar binding.
            if (FontScaleHelper.isFontWrap(FontScale.HUGE1, this)) {
                hugeBinding = DataBindingExUtils.setContentViewBinding(this, R.layout.search_result_activity_huge);
                searchBarHugeBinding = hugeBinding.searchBarHuge;
                searchView = searchBarHugeBinding.searchView;
                contentLayout = searchBarHugeBinding.rootLayout;
            } else {
                binding = DataBindingExUtils.setContentViewBinding(this, R.layout.search_result_activity);
                searchBarBinding = binding.searchBar;
                searchView = searchBarBinding.searchView;
                contentLayout = searchBarBinding.rootLayout;
            }
        } catch (InflateException e) {
            Logger.error(TAG, "inflate view fail:" + e.getMessage());
            finish();
            return;
        }

        // checkBindings has already called finish when it returns false; returning here keeps the
        // later steps from dereferencing null bindings.
        if (!checkBindings()) {
            return;
        }

        if (binding != null) {
            binding.setLifecycleOwner(this);
        } else {
            hugeBinding.setLifecycleOwner(this);
        }
        // Must run before initViewModel, because accessType is one of the view model's constructor
        // arguments.
        readIntentExtras();
        setBarColors(R.color.emui_color_subbg, R.color.emui_color_subbg);
        // This runs after viewModel is assigned, since replaceFragment touches viewModel for a mix
        // fragment when the back stack is non-empty, as it is after a restore.
        initViewModel();
        showInitialFragment();
        // Observers are attached only after the view model exists; setupSearchView comes last, so
        // user input always reaches a non-null viewModel.
        observeViewModel();
        initRingScreen();
        setupSearchView();
    }

    public final boolean checkBindings() {
        // Callers must stop on false, since the activity is already finishing.
        if (binding == null && hugeBinding == null) {
            Logger.warn(TAG, "mSearchResultBinding and mSearchResultHugeBinding is null");
            finish();
            return false;
        }
        return true;
    }

    public final void readIntentExtras() {
        keyWords = IntentUtils.safeGetStringExtra(new SafeIntent(getIntent()), "keyWords");
        accessType = IntentUtils.safeGetStringExtra(new SafeIntent(getIntent()), "access_type");
    }

    public final void observeViewModel() {
        if (viewModel == null) {
            Logger.warn(TAG, "mViewModel is null");
            return;
        }
        // Fragment events go to replaceFragment, back clicks to navigateBack, hint changes to a
        // data refresh, and jump actions to performSearch.
        viewModel.getSearchResultLiveData().getFragmentEvent().observe(this, this::replaceFragment);
        viewModel.getBackClick().observe(this, this::handleBackChanged);
        viewModel.getQueryHintText().observe(this, this::refreshResults);
        viewModel.getJumpSearchResultAction().observe(this, this::performSearch);
        // Kept inside the null guard because handleClickData reads viewModel directly.
        handleClickData();
    }

    public final void setupSearchView() {
        searchView.setOnQueryTextFocusChangeListener(this::onQueryFocusChanged);
        searchView.addTextSearchListener(new EmuiSearchView.SearchTextListener() {
            @Override
            public void onTextChange(String newText) {
                Logger.info(TAG, "onQueryTextChange: " + newText);
                if (viewModel != null) {
                    viewModel.updateSearchText(newText);
                }
            }

            @Override
            public void onTextSubmit(String query) {
                Logger.debug(TAG, "onQueryTextSubmit: " + query);
                if (viewModel == null) {
                    Logger.warn(TAG, "mViewModel is null");
                    return;
                }
                // Falls back to an empty string when the search view has no hint.
                String queryHintString = Optional.ofNullable(searchView.getQueryHint())
                    .map(hint -> getQueryHintString(hint)).orElse("");
                String keySearch;
                // An empty submit searches for the current hint instead. It does nothing when that
                // hint is still the type's default placeholder, e.g. a comprehensive search whose
                // hint equals the configured default words.
                if (TextUtils.isEmpty(query)) {
                    if (TextUtils.equals(getSearchType(), "type_comprehensive_search") &&
                        TextUtils.equals(queryHintString, ActiveConfigCache.getInstance().getDefaultSearchWords())) {
                        return;
                    }
                    if (TextUtils.equals(getSearchType(), "type_service_search") &&
                        TextUtils.equals(queryHintString, ResUtils.getString(R.string.srv_search_hint_text))) {
                        return;
                    }
                    viewModel.setSearchFrom("1");
                    String searchType = getSearchType();
                    // Without a recommend cache for this search type the submit is dropped, even
                    // though searchFrom was already set to "1".
                    WordRecommendCache requireCache = WordRecommendCache.requireCache(searchType);
                    if (requireCache == null) {
                        return;
                    }
                    KeyWord cacheWord = requireCache.findCacheWord(queryHintString);
                    // Only a hint that matches a cached recommended word sends the word-click
                    // report, using that word's monitors.
                    if (cacheWord != null) {
                        ReportEventUtil.reportMiddlePlatformEntity(ReportMiddlePlatformEntityFactory.createEntityWithParams("APSWordClick", "click",
                            cacheWord.getMonitors(), "P_SEARCH_GUIDE", "P_SEARCH_GUIDE_LOC_SEARCH_BOX",
                            cacheWord.getWord()));
                    }
                    keySearch = queryHintString;
                } else {
                    // Typed text is searched as entered, with searchFrom "0" marking it apart from
                    // hint-driven searches ("1").
                    keySearch = query;
                    viewModel.setSearchFrom("0");
                }
                viewModel.addSearchHistory(keySearch);
                viewModel.notifySearchGuidAssociate(queryHintString, query, viewModel.getData());
                viewModel.updateQueryHint(keySearch);
                viewModel.submitSearchText(keySearch, false);
                keyWords = keySearch;
                // Since a mixed fragment is shown, replaceFragment clears any guide or category
                // entries left on the back stack first.
                replaceFragment(SearchMixCategoryFragment.newInstance(viewModel.getSearchResultFrom()));
            }

            private String getQueryHintString(CharSequence hint) {
                // Reads the hint from searchView again rather than using its argument;
                // Optional.map calls it only when the hint is non-null.
                return searchView.getQueryHint().toString();
            }
        });
    }

    public final void initRingScreen() {
        // Window insets are adapted first, then padding goes on the inflated root and the grid
        // margins on contentLayout.
        RingScreenUtils.getInstance().adaptWindowInsets(this);
        if (binding != null) {
            RingScreenUtils.getInstance().applyPadding(binding.getRoot());
        } else {
            RingScreenUtils.getInstance().applyPadding(hugeBinding.getRoot());
        }
        applyHorizontalMargins();
    }

    public final void initViewModel() {
        // The view model is built through a constructor taking Application, String, String,
        // receiving the search type and the accessType read earlier.
        viewModel = ViewModelParameterizedProvider.of(this)
            .types(Application.class, String.class, String.class)
            .with(getApplication(), getSearchType(), accessType)
            .get(SearchResultViewModel.class);
        String from = IntentUtils.safeGetStringExtra(new SafeIntent(getIntent()), "from");
        viewModel.setSearchFrom(from);
        viewModel.initSearchMixResultData();
        viewModel.showSearchBar();
        // The initial keywords become the query hint, so the box shows what was searched.
        viewModel.updateQueryHint(this.keyWords);
        if (binding != null) {
            this.binding.setViewModel(this.viewModel);
        } else {
            this.hugeBinding.setViewModel(this.viewModel);
        }
    }

    /**
     * On back from guidance search view.
     */
    public final void navigateBack() {
        Logger.info(TAG, "onBack");
        FragmentManager fragmentManager = getSupportFragmentManager();
        int backStackEntryCount = HiLivesFragmentManager.getBackStackCount(fragmentManager);
        // With one entry or none left, back closes the screen; e.g. stack [mix] finishes, while
        // [mix, guide] pops the guide entry.
        if (backStackEntryCount <= 1) {
            finish();
        } else {
            FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(backStackEntryCount - 1);
            String fragmentName = backStackEntry.getName();
            // Leaving a single-category fragment undoes the lives_colorBackground colours that
            // replaceFragment applied to it.
            if (TextUtils.equals(fragmentName, SearchSingleCategoryFragment.class.getName())) {
                setBarColors(R.color.emui_color_subbg, R.color.emui_color_subbg);
                contentLayout.setBackgroundColor(ResUtils.getColor(R.color.emui_color_subbg));

                if (binding != null) {
                    binding.rootLayout.setBackgroundColor(ResUtils.getColor(R.color.emui_color_subbg));
                } else {
                    hugeBinding.rootLayout.setBackgroundColor(ResUtils.getColor(R.color.emui_color_subbg));
                }

            }
            // The hint goes back to the last searched keywords, since opening the guide fragment
            // replaced it with the default placeholder.
            searchView.setQueryHint(keyWords);
            viewModel.showSearchBar();
            HiLivesFragmentManager.popBackStack(fragmentManager);
            // Clear the search text.
            clearSearchInput();
        }
    }

    public final void clearSearchInput() {
        searchView.setSearchText("");
        searchView.clearFocus();
    }

    /**
     * Replace the current fragment with a new one.
     *
     * @param fragment The new fragment.
     */
    public final void replaceFragment(@NonNull Fragment fragment) {
        // The back stack count is read before anything changes, so the clear decision reflects the
        // stack as it was.
        Logger.debug(TAG, "replaceFragment");
        FragmentManager fragmentManager = getSupportFragmentManager();
        int backStackEntryCount = fragmentManager.getBackStackEntryCount();
        applyFragmentArguments(fragment);
        String fragmentName = fragment.getClass().getName();
        // A single-category fragment gets lives_colorBackground bars and backgrounds. Mixed and
        // guide fragments get emui_color_subbg, and any other class leaves the colours unchanged.
        if (TextUtils.equals(fragmentName, SearchSingleCategoryFragment.class.getName())) {
            setBarColors(R.color.lives_colorBackground, R.color.lives_colorBackground);
            contentLayout.setBackgroundColor(ResUtils.getColor(R.color.lives_colorBackground));

            if (binding != null) {
                binding.rootLayout.setBackgroundColor(ResUtils.getColor(R.color.lives_colorBackground));
            } else {
                hugeBinding.rootLayout.setBackgroundColor(ResUtils.getColor(R.color.lives_colorBackground));
            }

        } else if (TextUtils.equals(fragmentName, SearchMixCategoryFragment.class.getName())
            || TextUtils.equals(fragmentName, SearchGuidAssociateFragment.class.getName())) {
            setBarColors(R.color.emui_color_subbg, R.color.emui_color_subbg);
            contentLayout.setBackgroundColor(ResUtils.getColor(R.color.emui_color_subbg));

            if (binding != null) {
                binding.rootLayout.setBackgroundColor(ResUtils.getColor(R.color.emui_color_subbg));
            } else {
                hugeBinding.rootLayout.setBackgroundColor(ResUtils.getColor(R.color.emui_color_subbg));
            }

        }
        // A mixed fragment shown over existing entries first drops them all. The hint takes the
        // current search text and the input is cleared, so new results do not stack on top of old
        // ones.
        if (fragment instanceof SearchMixCategoryFragment && backStackEntryCount > 0) {
            HiLivesFragmentManager.clearBackStack(fragmentManager);
            viewModel.updateQueryHint(viewModel.getSearchText().getValue());
            clearSearchInput();
            HiLivesFragmentManager.showFragmentWithBackStack(fragmentManager, fragment, R.id.container);
        } else {
            HiLivesFragmentManager.showFragmentWithBackStack(fragmentManager, fragment, R.id.container);
        }
    }

    public final void applyFragmentArguments(@NonNull Fragment fragment) {
        // Fragments created without an arguments bundle are left untouched; only existing bundles
        // get the search type.
        Optional.ofNullable(fragment.getArguments()).ifPresent(arguments -> this.putSearchType(arguments));
    }

    private void putSearchType(Bundle arguments) {
        arguments.putString("search_type", getSearchType());
    }

    /**
     * Show initial fragment.
     */
    public final void showInitialFragment() {
        String from = IntentUtils.safeGetStringExtra(new SafeIntent(getIntent()), "from");
        // The intent's from extra is passed to the first mixed-results fragment.
        replaceFragment(SearchMixCategoryFragment.newInstance(from));
    }

    @Override
    public void onBackPressed() {
        Logger.info(TAG, "onBackPressed");
        // Back goes through navigateBack instead of super, so it pops fragments and finishes only
        // at the last entry.
        navigateBack();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Grid margins depend on the window width, so they are recomputed after each configuration
        // change.
        this.applyHorizontalMargins();
    }

    @Override
    public void onResume() {
        super.onResume();
        Drawable background = null;
        Drawable bgSearch = null;
        // Reads the search bar backgrounds from whichever layout was inflated.
        if (binding != null) {
            background = binding.searchBar.rootLayout.getBackground();
            bgSearch = binding.searchBar.searchView.getBackground();
        } else {
            background = hugeBinding.searchBarHuge.rootLayout.getBackground();
            bgSearch = hugeBinding.searchBarHuge.searchView.getBackground();
        }
        if (null != background) {
            // Drawable alpha runs from 0 to 255, so 100 leaves the bar partly transparent and 1
            // makes the search box background almost invisible.
            background.setAlpha(100);
        }
        if (null != bgSearch) {
            bgSearch.setAlpha(1);
        }

    }

    private void performSearch(String text) {
        // Empty jump texts are ignored, leaving the current results in place.
        if (TextUtils.isEmpty(text)) {
            Logger.warn(TAG, "str is empty");
            return;
        }
        String oldKeyWords = Optional.ofNullable(searchView.getQueryHint()).map(CharSequence::toString).orElse("");
        // The guide/associate side is told about the outgoing hint, with an empty query and null
        // data, before the hint changes.
        viewModel.notifySearchGuidAssociate(oldKeyWords, "", null);
        viewModel.updateQueryHint(text);
        viewModel.updateSearchText(text);
        this.keyWords = text;
        replaceFragment(SearchMixCategoryFragment.newInstance(viewModel.getSearchResultFrom()));
    }

    private void onQueryFocusChanged(View v, boolean hasFocus) {
        Logger.debug(TAG, "setOnQueryTextFocusChangeListener focus " + hasFocus);
        // Only gaining focus acts; losing focus leaves the current fragment.
        if (hasFocus) {
            String hintText = viewModel.getQueryHintText().getValue();
            replaceFragment(SearchGuidAssociateFragment.getInstance(hintText, getSearchType()));
            // Posted rather than run inline, so the text is filled in a later main-thread message
            // after the guide fragment has been shown.
            ThreadUtils.getMainHandler().post(() -> showSearchText(hintText));
        }
    }

    public final void showSearchText(String hintText) {
        // The previous hint becomes editable text. About 100 ms later the hint resets to the
        // type's placeholder: the configured default words for comprehensive search,
        // srv_search_hint_text for any other type.
        searchView.setSearchText(hintText);
        String queryHint;
        if (TextUtils.equals(getSearchType(), "type_comprehensive_search")) {
            queryHint = ActiveConfigCache.getInstance().getDefaultSearchWords();
        } else {
            queryHint = ResUtils.getString(R.string.srv_search_hint_text);
        }
        ThreadUtils.getMainHandler().postDelayed(() -> applyQueryHint(queryHint), 100);
    }

    private void applyQueryHint(String queryHint) {
        searchView.setQueryHint(queryHint);
    }

    private void handleBackChanged(Boolean isBack) {
        // Only a true value navigates back.
        if (SafeUnbox.unbox(isBack)) {
            navigateBack();
        }
    }

    private void refreshResults(String query) {
        // The new hint text is not used; the view model reloads its mixed results from its own
        // state.
        viewModel.refreshMixResultData();
    }

    public final void applyHorizontalMargins() {
        GridUtils.applyHorizontalMargins(contentLayout);
    }

    public final String getSearchType() {
        // Read from the intent on every call rather than cached, so it always matches the
        // launching intent.
        return IntentUtils.safeGetStringExtra(new SafeIntent(getIntent()), "search_type");
    }

    public final void handleClickData() {
        viewModel.getClickData().observe(this, data -> this.handleResultClick(data));
    }

    private void handleResultClick(SearchResultItemClick searchResultItemClick) {
        // Clicks that arrive after the activity is no longer alive are dropped before any
        // navigation starts.
        if (!BaseActivity.isActivityAlive(this)) {
            Logger.warn(TAG, "activity is invalidate");
            return;
        }
        if (searchResultItemClick == null) {
            Logger.warn(TAG, "searchResultItemClick is null");
            return;
        }

        int type = searchResultItemClick.getType();
        Material material = searchResultItemClick.getMaterial();
        // A click without a material is ignored, since every jump below needs it.
        if (material == null) {
            Logger.warn(TAG, "searchResultItemClick is null");
            return;
        }

        ReportMiddlePlatformEntity.External external = searchResultItemClick.getExt();
        // Type 1 opens a public service, type 2 a product detail, and type 3 jumps by priority
        // using a message built from the material and external data; any other type is only
        // logged.
        switch (type) {
            case 1:
                PublicServiceUtil.jumpToPublicServiceSimple(material, this, external);
                break;
            case 2:
                PublicServiceUtil.jumpToProductDetailSimple(this, material, external);
                break;
            case 3:
                JumpUtils.jumpByPriority(this, PublicServiceUtil.buildJumpMessageWithExternal(material, external));
                break;
            default:
                Logger.warn(TAG, "unknown type: " + type);
                break;
        }
    }
}
