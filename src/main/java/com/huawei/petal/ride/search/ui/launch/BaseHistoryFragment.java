package com.huawei.petal.ride.search.ui.launch;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.map.mapapi.model.CameraPosition;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.map.mapapi.model.PointOfInterest;
import com.huawei.maps.app.common.navi.NaviStateManager;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfo;
import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;
import com.huawei.maps.businessbase.manager.AbstractMapUIController;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.manager.ScrollHelper;
import com.huawei.maps.businessbase.manager.SearchDataController;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.manager.routeplan.RouteDataManager;
import com.huawei.maps.businessbase.mark.CollectManager;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.Poi;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.maps.businessbase.model.records.RecordsFactory;
import com.huawei.maps.businessbase.offline.OfflineDataManager;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.report.PerSessionReportUtil;
import com.huawei.maps.businessbase.report.util.CommuteBIReportUtil;
import com.huawei.maps.businessbase.report.util.CommutePlusBIReportUtil;
import com.huawei.maps.businessbase.report.util.RouteBIReportUtil;
import com.huawei.maps.businessbase.report.util.SearchBIReportUtil;
import com.huawei.maps.businessbase.retrievalservice.bean.GuideInfo;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.businessbase.siteservice.bean.QueryAutoCompleteResponse;
import com.huawei.maps.businessbase.ugcbireport.UGCBIReportUtil;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.businessbase.utils.RouteInputUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.account.bean.Account;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.MapSearchView;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.NaviLocationViewLayoutBinding;
import com.huawei.petal.ride.databinding.RecordsLayoutBinding;
import com.huawei.petal.ride.databinding.SearchviewLayoutBinding;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.map.PetalMapsUIHelper;
import com.huawei.petal.ride.search.asr.IAsrResultListener;
import com.huawei.petal.ride.search.asr.MlAsrManager;
import com.huawei.petal.ride.search.common.BaseData;
import com.huawei.petal.ride.search.dynamic.ExposureSourceEnum;
import com.huawei.petal.ride.search.dynamic.PoiCardUtil;
import com.huawei.petal.ride.search.helper.AddStreetNumberHelper;
import com.huawei.petal.ride.search.helper.SugApiLimitHelper;
import com.huawei.petal.ride.search.poi.DetailOptions;
import com.huawei.petal.ride.search.poi.DetailOptionsFactory;
import com.huawei.petal.ride.search.poi.PoiViewModel;
import com.huawei.petal.ride.search.poi.SiteFormatUtil;
import com.huawei.petal.ride.search.ui.SearchErrorHandler;
import com.huawei.petal.ride.search.ui.SearchOfflineHelper;
import com.huawei.petal.ride.search.ui.history.RecordsHelper;
import com.huawei.petal.ride.search.ui.result.item.AutoCompleteItem;
import com.huawei.petal.ride.search.ui.result.listener.SiteClickCallback;
import com.huawei.petal.ride.search.ui.result.response.AutoCompleteResponse;
import com.huawei.petal.ride.search.ui.result.view.AutoCompleteHelper;
import com.huawei.petal.ride.search.util.SearchHisReportUtil;
import com.huawei.petal.ride.search.util.SearchResultReportUtil;
import com.huawei.petal.ride.search.util.SearchResultUtil;
import com.huawei.petal.ride.search.viewmodel.SearchViewModel;
import com.huawei.petal.ride.travel.report.TravelBIReportUtil;
import com.huawei.petal.ride.travel.util.TravelDialogUtil;
import com.huawei.petal.ride.ui.PetalMapsActivity;
import com.huawei.petal.ride.viewmode.ActivityViewModel;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.uikit.hwbutton.widget.HwButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * T is the concrete page's binding type; the search and records layouts come separately from
 * getSearchBinding and getRecordsBinding, which may return null, and the code here checks for null
 * at each place it calls them.
 */
public abstract class BaseHistoryFragment<T extends ViewDataBinding> extends BaseSearchFragment<T> {
    private static final String TAG = "BaseHistoryFragment";

    /**
     * Set by querySuggestion: true when the last text was empty or only spaces, and
     * showAutoCompleteResult then drops responses that arrive late. Being volatile, a write on one
     * thread is seen by reads on others.
     */
    public volatile boolean queryEmpty;

    /**
     * While false, querySuggestion copies every new query into savedQueryText; while true that
     * copy is skipped.
     */
    public boolean savedQueryLocked = false;

    public SearchViewModel searchViewModel;

    public RecordsHelper recordsHelper;

    public MapSearchView searchView;

    /**
     * Latest text handed to querySuggestion; for non-blank text it is re-read through
     * getSearchText, which can strip a pending street number. Read by the clear-button reports and
     * when suggestions are re-run.
     */
    public String queryText;

    public String savedQueryText;

    /**
     * Localized search label read in setupSearchButton; onSearchButtonClick compares the button's
     * current text with it to choose between submitting and leaving search.
     */
    public String searchButtonLabel;

    /**
     * Renders the suggestion list. onDestroyView replaces it with a fresh instance, so its views
     * and callbacks must be bound again when the view is recreated.
     */
    public AutoCompleteHelper autoCompleteHelper = new AutoCompleteHelper();

    public ActivityViewModel activityViewModel;

    public PoiViewModel poiViewModel;

    /**
     * Set by SearchViewClickListener when the voice button is tapped.
     */
    public boolean asrClicked = false;

    public boolean searchAnimationPending = false;

    public HwButton searchTextButton;

    /**
     * Guards the one-time Lottie setup in setupVoiceButton. Cleared in onDestroyView and on a
     * theme change so the animation file is loaded again for the new view or theme.
     */
    public boolean voiceButtonReady = false;

    /**
     * Set by addStreetNumber; the next getSearchText call clears it and returns the query with the
     * street number removed.
     */
    public boolean addStreetNumberPending = false;

    /**
     * While true, onMyLocationClick ignores taps.
     */
    public boolean myLocationCollected = false;

    /**
     * Number of suggestion rows the helper last reported visible; sent along with every suggestion
     * click report.
     */
    public int shownItemCount;

    /**
     * Latest online or offline suggestion response, stored by the observers just before
     * showAutoCompleteResult reads it.
     */
    public QueryAutoCompleteResponse autoCompleteResponse;

    /**
     * Set in onCreate only when the host is of this activity type and cleared in onDestroy; while
     * null the back shortcut, the location permission check and the roaming settings launch that
     * use it are skipped.
     */
    public PetalMapsActivity petalMapsActivity;

    /**
     * Indexes, as strings, of suggestion rows already reported as exposed; cleared on each text
     * change so each row of a new result list is reported once.
     */
    public List<String> shownIndexes = new ArrayList<>();

    /**
     * Made with the no-argument constructor, so it runs posted tasks on the looper of the thread
     * that constructs the fragment.
     */
    public final Handler handler = new Handler();

    // Plays the voice button animation and schedules itself again after 30 seconds
    public final Runnable voiceAnimationTask = new Runnable() {
        @Override
        public void run() {
            playVoiceAnimation();
            // Re-posting itself keeps the replay loop running until cancelVoiceAnimationTask
            // removes it, which onStop and refreshVoiceAnimation do.
            handler.postDelayed(this, 30000L);
        }
    };

    /**
     * Held true while a play or a cancel is running; playVoiceAnimation skips its play while it is
     * set. Reset in onDestroyView.
     */
    public final AtomicBoolean voiceAnimationBusy = new AtomicBoolean(false);

    /**
     * Handed to the autocomplete helper, which calls it with the number of visible rows.
     */
    public final Function1<Integer, Unit> shownCountListener = this::reportShownItems;

    /**
     * Handles taps inside the suggestion list; bindSearchView binds it to the helper.
     */
    public final SiteClickCallback siteClickCallback = new SiteClickCallback() {
        @Override
        public void onMoreResults() {
            // A network type of -1 is treated here as offline: a toast is shown and nothing else
            // happens.
            if (OfflineDataManager.getInstance().createModelInfo().getNetworkType() == -1) {
                ToastUtil.showShort(CommonUtil.getString2(R.string.no_network));
                return;
            }
            // Adding a place needs a signed-in account; without one, sign-in starts instead and
            // this tap ends.
            if (!AccountFactory.getAccountApi().isLoggedIn()) {
                onAccountLoginRequired();
                return;
            }
            UGCBIReportUtil.reportPoiNewEntranceClick("7");

            openAddSite();
        }

        @Override
        public void onKeywordClick(String keyword) {
        }

        @Override
        public void onSiteViewClick(View view, Site site) {
            // A tap on a suggestion's view opens street number entry instead of a detail card.
            addStreetNumber(site);
        }

        @Override
        public void onIndexClick(int shownItems) {
        }

        @Override
        public void onCorrectionClick(String queryText) {
            // Reports the typed text with the correction, then puts the correction in the box
            // without submitting; the query listener then fetches suggestions for it.
            SearchHisReportUtil.reportAutoCompleteInput(searchView.getQuery().toString(), queryText, "pen");
            searchView.setQuery(queryText, false);
        }

        @Override
        public void onQueryClick(String queryText) {
            MapBIDataHelper.getInstance().switchToQuery();
            SearchHisReportUtil.reportAutoCompleteInput(searchView.getQuery().toString(), queryText, "query");
            handleTextSearch(queryText);
        }

        @Override
        public void onRecordClick(Records records) {
            // On the travel destination page a history row only offers the change-destination
            // dialog.
            if (RouteDataManager.getInstance().isTravelDestination()) {
                LogM.logWarning(TAG, "baseHistory fragment onHistoryInAcClick()");
                Site site = SiteFormatUtil.generateSite(records);
                setSiteForTravel(site);
                return;
            }
            Records tempRecords = RecordsFactory.fromRecords(records);
            // Detail-search records whose name does not parse as a coordinate open a detail card;
            // all other records are searched again by text or by coordinate.
            if (tempRecords.isDetailSearch() && RouteInputUtil.parseCoordinateText(tempRecords.getSiteName()) == null) {
                resetSearchUi();
                // With isCollectRecord false the card does not look up whether the site has a
                // collect marker.
                handleHistoryRecord(tempRecords, false, false);
                SearchResultReportUtil.reportMapBiAction("3");
            } else {
                MapBIDataHelper.getInstance().switchToPoiHistory();
                MapBIDataHelper.getInstance().switchToHistory();
                startSearchFromRecord(records);
            }
        }

        @Override
        public void onVerifyClick(String historyText) {
            // Tag "2" is the same source tag the search button and keyboard submit use.
            searchWithSource(historyText, "2");
            SearchHisReportUtil.reportSearchStart(historyText);
        }

        @Override
        public void onSiteMarked(Site site, int posi, boolean hasBottom) {
            LogM.logDebug(TAG, "navigation is Clicked.");
            if (RouteDataManager.getInstance().isTravelDestination()) {
                LogM.logWarning(TAG, "base history fragment onClick()");
                setSiteForTravel(site);
                saveDetailClickRecord(site, false);
                return;
            }
            MapBIDataHelper.getInstance().setLastPage("search_autocomplete");
            // Search type is the 1-based rank: a tap on the first row reports 1.
            MapBIDataHelper.getInstance().setSearchType(posi + 1);
            if (site != null) {
                // Traffic visibility changes only when isKeywordMatched is false for the site id:
                // off for common address types 1 and 2, on for any other type.
                if (!AbstractMapUIController.getInstance().isKeywordMatched(site.getSiteId())) {
                    if (site.getToCommonAddressType() == 1
                            || site.getToCommonAddressType() == 2) {
                        AbstractMapUIController.getInstance().setTrafficVisible(false);
                    } else {
                        AbstractMapUIController.getInstance().setTrafficVisible(true);
                    }
                }

                // LinkedHashMap keeps the report fields in insertion order.
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                TravelBIReportUtil.putSearchParams(params);
                params.put("poi_id", site.getSiteId());
                params.put("poi_name", site.getName());
                String searchText = searchView.getQuery().toString();
                params.put("search_text", searchText);
                params.put("search_text_length", String.valueOf(searchText.length()));
                params.put("rank", String.valueOf(posi + 1));
                params.put("provider", site.getSourceType());

                TravelBIReportUtil.reportEventWithParams("hilive_sug_result_click", params);
                navigateToSite(site, hasBottom);
            }
            // Reported even for a null site; the navigation above runs only for a non-null one.
            SearchHisReportUtil.reportAutoCompleteClick(searchView.getQuery().toString(), site, "nav", shownItemCount);
        }

        @Override
        public void onSiteClick(Site site, int posi, boolean hasBottom) {
            // a travel page picking a site takes the tapped one, as the result list's rows do
            if (RouteDataManager.getInstance().isTravelSelectScene()) {
                onSiteMarked(site, posi, hasBottom);
                return;
            }
            if (RouteDataManager.getInstance().isTravelDestination()) {
                LogM.logWarning(TAG, "base history fragment onClick()");
                setSiteForTravel(site);
                return;
            }
            MapBIDataHelper.getInstance().switchToPoiSuggest();
            SearchHisReportUtil.reportAutoCompleteClick(searchView.getQuery().toString(),
                site, "poi", shownItemCount);
            // The search UI is kept only in the SEARCH_CONTRIBUTION scene; a null scene or any
            // other scene resets it first.
            if (RouteDataManager.getInstance().getCurrentScene() != null) {
                if (!RouteDataManager.getInstance().getCurrentScene().equals("SEARCH_CONTRIBUTION")) {
                    resetSearchUi();
                }
            } else {
                resetSearchUi();
            }
            DetailOptions options = DetailOptionsFactory.fromOnlyAndMoveSite(site, true);
            // Marks the card as opened from a suggestion; after it opens, toolbar buttons are
            // hidden, map clicks are re-enabled and the tap is saved as a history record.
            options.fromSug(true);
            onDetailOptionsClick(options, getDetailType());
            MapUIController.getInstance().hideToolbarButtons();
            MapHelper.getInstance().setMapClickable(true);

            saveDetailClickRecord(site, false);
        }
    };

    /**
     * Observer of asrBtnVisible. The button's visibility follows every value, but the Lottie setup
     * runs only on the first VISIBLE value after voiceButtonReady was cleared. Example: VISIBLE,
     * GONE, VISIBLE configures the animation once. The flag is set before the type check, so a
     * voice button that is not a LottieAnimationView also counts as ready.
     */
    private void setupVoiceButton(Integer showAsrArea) {
        searchView.updateVoiceButtonVisibility(showAsrArea == View.VISIBLE);
        if (showAsrArea != View.VISIBLE || voiceButtonReady) {
            return;
        }
        voiceButtonReady = true;
        View voiceBtn = searchView.getVoiceButton();
        if (!(voiceBtn instanceof LottieAnimationView)) {
            return;
        }
        LottieAnimationView searchviewVoiceButton = (LottieAnimationView) voiceBtn;
        // With composition caching off, each setAnimation call parses the file again instead of
        // reusing a cached one.
        searchviewVoiceButton.setCacheComposition(false);
        searchviewVoiceButton.setFailureListener(e -> onVoiceButtonFailure(e));
        // darkMode comes from the base class; the file picked here matches the theme at setup
        // time, and onConfigurationChanged forces this setup again when the theme flips.
        searchviewVoiceButton.setAnimation(darkMode
                ? "voice_button_animation_dark.json" : "voice_button_animation.json");
        // Cancels any pending replay and plays once right away.
        refreshVoiceAnimation();
    }

    public static void onVoiceButtonFailure(Throwable t) {
        LogM.logError(TAG, "voice button failure: " + t.getMessage());
    }

    /**
     * Success re-runs checkAsrStatus, which decides visibility again; failure hides the voice
     * button.
     */
    private void onAsrInitCompleted(Boolean isSuccess) {
        if (isSuccess) {
            checkAsrStatus();
            return;
        }
        searchViewModel.asrBtnVisible.postValue(View.GONE);
    }

    /**
     * Does nothing while the voice button is hidden.
     */
    public void refreshVoiceAnimation() {
        if (isAsrVisible()) {
            cancelVoiceAnimationTask();
            playVoiceAnimation();
        }
    }

    /**
     * Reports the site as seen in the POI suggestion list.
     */
    public static void reportPoiExposure(Site site) {
        PoiCardUtil.INSTANCE.reportSiteExposure(site, ExposureSourceEnum.POI_SUG.getType());
    }

    /**
     * Reports exposure once per suggestion row index. Each index below shownItems that is not yet
     * in shownIndexes is recorded and, if it lies inside the data and the row is an
     * AutoCompleteItem with a site, that site is reported. Example: counts of 3 then 5 report rows
     * 0 to 2, then only rows 3 and 4. Indexes past the data size are recorded too. Returns null
     * for the Kotlin Unit result.
     */
    private Unit reportShownItems(Integer shownItems) {
        LogM.logDebug(TAG, "shown items count: " + shownItems);
        shownItemCount = shownItems;
        // Only the AutoCompleteResponse type carries row data; null or other response types end
        // here, though the count is already stored.
        if (!ObjectUtil.isNotNull(autoCompleteResponse)
                || !(autoCompleteResponse instanceof AutoCompleteResponse)) {
            return null;
        }
        AutoCompleteResponse result = (AutoCompleteResponse) autoCompleteResponse;
        ArrayList<BaseData> autoCompleteData = result.getAutoCompleteData();
        if (ValidateUtil.isEmptyCollection(autoCompleteData)) {
            return null;
        }
        int total = autoCompleteData.size();
        for (int i = 0; i < shownItems; i++) {
            if (shownIndexes.contains(String.valueOf(i))) {
                continue;
            }
            shownIndexes.add(String.valueOf(i));
            if (i < total) {
                BaseData baseData = autoCompleteData.get(i);
                if (baseData instanceof AutoCompleteItem) {
                    Optional.ofNullable(((AutoCompleteItem) baseData).getSite())
                            .ifPresent(BaseHistoryFragment::reportPoiExposure);
                }
            }
        }
        return null;
    }

    /**
     * Both the records list and the suggestion helper take the new mode, and the visible-count
     * callback is set again on the current helper.
     */
    @Override
    public void onUiModeChanged(boolean darkMode) {
        super.onUiModeChanged(darkMode);
        setNightMode(UIModeUtil.isDarkMode());
        if (recordsHelper != null) {
            recordsHelper.applyListState(darkMode);
        }
        autoCompleteHelper.setDarkMode(darkMode);
        autoCompleteHelper.setVisibleCounterCallback(shownCountListener);
    }

    @Override
    public void initData() {
        LogM.logWarning(TAG, "initData");
        // The search views are set up first: the subclass's initData, the UI-mode callback and
        // initView all use searchView and the autocomplete helper.
        initViews();
        loadInitData();
    }

    /**
     * Order matters: searchViewModel comes from onCreate, bindSearchView assigns searchView before
     * initRecords, setupSearchButton and checkAsrStatus use it, and the ASR observers are
     * registered before checkAsrStatus posts a visibility value.
     */
    public void initViews() {
        LogM.logWarning(TAG, "initViews");
        observeAsrState();
        Optional.ofNullable(getSearchBinding()).ifPresent(this::bindViewModel);
        initMapState();
        bindSearchView();
        initRecords();
        setupSearchButton();
        observeMrAutoComplete();
        observeAutoComplete();
        setupListeners();
        checkAsrStatus();
    }

    /**
     * Observed with the view lifecycle owner, so both observers end with the view.
     */
    public final void observeAutoComplete() {
        // Offline results render with isOffline true and online ones with false; both store the
        // response first.
        searchViewModel.getOfflineAutoCompleteRequester().getQueryAutoCompleteResults().observe(
            getViewLifecycleOwner(), response -> onOfflineAutoCompleteResult(response));
        searchViewModel.getQueryAutoCompleteRequest().getQueryAutoCompleteResults().observe(
            getViewLifecycleOwner(), response -> onOnlineAutoCompleteResult(response));
    }

    /**
     * asrBtnVisible drives the voice button; the activity-wide recognizer init result either
     * re-checks or hides it.
     */
    public final void observeAsrState() {
        searchViewModel.asrBtnVisible.observe(getViewLifecycleOwner(), visible -> setupVoiceButton(visible));
        getActivityViewModel(ActivityViewModel.class).asrInitCompleted.observe(
            getViewLifecycleOwner(), asrEnable -> onAsrInitCompleted(asrEnable));
    }

    /**
     * Both listeners hold the fragment weakly. The close button's touch listener reports the
     * session end and returns false, so the button still handles the touch itself.
     */
    public final void setupSearchView() {
        searchView.setOnQueryTextListener(new SearchViewQueryTextListener(this));
        searchView.findViewById(R.id.search_close_btn)
                .setOnTouchListener(new SearchOnTouchListener(this));
    }

    private void bindViewModel(SearchviewLayoutBinding searchBinding) {
        searchBinding.setViewModel(searchViewModel);
    }

    /**
     * If the theme is unchanged the subclass handles the change. If it flipped, the current voice
     * visibility is posted again with voiceButtonReady cleared, so setupVoiceButton loads the
     * animation for the new theme. This check runs before super.onConfigurationChanged.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        if (darkMode == UIModeUtil.isDarkMode()) {
            handleConfigurationChanged();
        } else {
            Integer visible = searchViewModel.asrBtnVisible.getValue();
            if (visible != null) {
                voiceButtonReady = false;
                searchViewModel.asrBtnVisible.postValue(visible);
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Returns false, leaving the back press unhandled here, when ScrollHelper reports exit and the
     * host activity is set; otherwise the subclass decides.
     */
    @Override
    public boolean onBackPressed() {
        LogM.logDebug(TAG, "onBackPressed");
        if (ScrollHelper.getInstance().isExit() && petalMapsActivity != null) {
            return false;
        }
        return handleBackPress();
    }

    public abstract boolean handleBackPress();

    public abstract void loadInitData();

    /**
     * Skipped when the page has no records layout, which leaves recordsHelper null; each later use
     * here checks for null.
     */
    public void initRecords() {
        RecordsLayoutBinding binding = getRecordsBinding();
        if (binding == null) {
            return;
        }
        recordsHelper = new RecordsHelper.Builder().setBinding(binding).setFragment(this)
                .setType(SearchDataController.searchMode).setSearchView(searchView)
                .setViewModel(recordsViewModel).build();
        recordsHelper.setListener(new RecordsHelper.RecordsListener() {
            @Override
            public void onRecordChosen(Records records) {
                if (records == null) {
                    return;
                }
                if (!AbstractMapUIController.getInstance().isKeywordMatched(records.getSiteId())) {
                    AbstractMapUIController.getInstance().setTrafficVisible(true);
                }

                MapBIDataHelper.getInstance().setLastPage("search_poihistory");
                Site site = SiteFormatUtil.generateSite(records);
                // Choosing a record goes straight to route planning for the record's site, not a
                // detail card.
                navigateToRoute(site, false);
            }

            @Override
            public void onRecordClick(Records records) {
                handleRecordClick(records);
            }
        });
        // Observed with the view lifecycle owner, so it ends with the view.
        recordsViewModel.recordsLength.observe(getViewLifecycleOwner(), this::onRecordsCountChanged);
    }

    /**
     * The view models are fetched here, before any view exists, because initViews and its
     * observers read searchViewModel.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRecordsViewModel();
        if (getActivity() instanceof PetalMapsActivity) {
            petalMapsActivity = (PetalMapsActivity) getActivity();
        }
    }

    /**
     * searchViewModel is fetched on every call; poiViewModel only when it is still null.
     */
    public final void initRecordsViewModel() {
        searchViewModel = getFragmentViewModel(SearchViewModel.class);
        if (poiViewModel == null) {
            poiViewModel = getFragmentViewModel(PoiViewModel.class);
        }
    }

    /**
     * Posting null drops the suggestion rows and the listener objects kept in the view model's
     * LiveData; the host activity reference is released too.
     */
    @Override
    public void onDestroy() {
        LogM.logWarning(TAG, "onDestroy");
        super.onDestroy();
        recordsHelper = null;
        getActivityViewModel(ActivityViewModel.class).asrInitCompleted.removeObservers(this);
        searchViewModel.mrAutoCompleteData.postValue(null);
        searchViewModel.searchCloseBtnTouch.postValue(null);
        searchViewModel.asrBtnClickListener.postValue(null);
        petalMapsActivity = null;
    }

    /**
     * Resets view-bound state so the next initViews starts over: the voice setup runs again, the
     * records helper is released and later rebuilt, and a fresh AutoCompleteHelper waits to be
     * bound.
     */
    @Override
    public void onDestroyView() {
        LogM.logWarning(TAG, "onDestroyView");
        super.onDestroyView();
        voiceButtonReady = false;
        voiceAnimationBusy.set(false);
        if (recordsHelper != null) {
            recordsHelper.release();
        }
        recordsHelper = null;
        autoCompleteHelper.clearAdapter();
        autoCompleteHelper = new AutoCompleteHelper();
    }

    /**
     * Subclass hooks surround the records refresh. A paused navigation is closed here by turning
     * navigation mode off and clearing the paused flag, and POI select mode is switched on at
     * every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        autoCompleteHelper.refreshLocation();
        onResumeStart();
        refreshRecords();
        onResumeEnd();

        if (NaviStateManager.getInstance().isPaused()) {
            MapUIController.getInstance().setNavigationMode(false);
            NaviStateManager.getInstance().setPaused(false);
        }
        MapHelper.getInstance().setPoiSelectMode(true);
    }

    /**
     * Hook for subclasses, run in onResume before the records are refreshed.
     */
    public void onResumeStart() {
    }

    /**
     * Hook for subclasses, run in onResume after the records are refreshed.
     */
    public void onResumeEnd() {
    }

    /**
     * Re-attaches the helper to the current records view model and resets its observers; a no-op
     * without a records layout.
     */
    public void refreshRecords() {
        if (recordsHelper == null) {
            return;
        }
        recordsHelper.setViewModel(recordsViewModel);
        recordsHelper.resetObservers();
    }

    @Override
    public void onPause() {
        LogM.logWarning(TAG, "onPause");
        super.onPause();
    }

    /**
     * Stops the 30-second replay loop while the page is not visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        cancelVoiceAnimationTask();
    }

    /**
     * Each list posted to mrAutoCompleteData goes straight to the helper's updateData, tied to the
     * view lifecycle. It also hands the activity to SearchResultUtil.
     */
    public final void observeMrAutoComplete() {
        searchViewModel.mrAutoCompleteData.observe(getViewLifecycleOwner(), autoCompleteHelper::updateData);
        SearchResultUtil.setAppContext(getActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollToTop();
    }

    public abstract void scrollToTop();

    /**
     * The text button either submits or leaves search depending on its current label; the
     * close-button touch listener is stored in the view model for the layout to use.
     */
    public final void setupSearchButton() {
        setupSearchView();
        searchButtonLabel = CommonUtil.getContext().getString(R.string.search_search);
        if (searchTextButton != null) {
            searchTextButton.setOnClickListener(this::onSearchButtonClick);
        }
        searchViewModel.searchCloseBtnTouch.setValue(new SearchViewTouchListener(this));
    }

    /**
     * Without a search binding searchView stays null; methods such as getSearchText, resetSearchUi
     * and addStreetNumber use searchView directly, so they need this binding.
     */
    public final void bindSearchView() {
        SearchviewLayoutBinding binding = getSearchBinding();
        if (binding == null) {
            return;
        }
        searchView = binding.searchView;
        searchTextButton = searchView.findViewById(R.id.hwsearchview_search_text_button);
        autoCompleteHelper.setFromResultPage(false);
        autoCompleteHelper.bindViews(binding.autocompleteLayout, binding.tabLayout, binding.recyclerView,
                siteClickCallback);
    }

    public final void initMapState() {
        SearchDataController.setNavigating(true);
        MapHelper.getInstance().setReady(true);
    }

    /**
     * Example: while the button shows the search label, a tap searches the box text; with any
     * other text, the search panel closes and the map returns.
     */
    private void onSearchButtonClick(View view) {
        if (searchTextButton.getText().toString().equals(searchButtonLabel)) {
            onSearchSubmit();
        } else {
            exitSearchToMap();
        }
    }

    /**
     * Trims surrounding spaces before searching with source tag "2".
     */
    public final void onSearchSubmit() {
        LogM.logDebug(TAG, "click search ,start");
        String searchText = getSearchText();
        searchWithSource(searchText.trim(), "2");
    }

    /**
     * The voice button is shown only when the speech recognizer is active and offline mode is off;
     * only then are the click listener and a result listener registered, each holding the fragment
     * weakly.
     */
    public final void checkAsrStatus() {
        LogM.logDebug(TAG, "checkAsrStatus");
        if (!MlAsrManager.getInstance().isActive() || SearchOfflineHelper.Companion.isOfflineEnabled()) {
            searchViewModel.asrBtnVisible.postValue(View.GONE);
            return;
        }
        searchViewModel.asrBtnVisible.postValue(View.VISIBLE);
        searchViewModel.asrBtnClickListener.postValue(new SearchViewClickListener(this));
        MlAsrManager.getInstance().setResultListener(new AsrResultListener(this));
    }

    /**
     * A weak reference does not keep the fragment from being garbage collected after the page is
     * gone.
     */
    public static class AsrResultListener implements IAsrResultListener {
        public final WeakReference<BaseHistoryFragment> fragmentRef;

        public AsrResultListener(BaseHistoryFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }
    }

    /**
     * Marks the voice button as clicked and stops its animation loop; does nothing once the
     * fragment has been collected.
     */
    public static class SearchViewClickListener implements View.OnClickListener {
        public final WeakReference<BaseHistoryFragment> fragmentRef;

        public SearchViewClickListener(BaseHistoryFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onClick(View view) {
            BaseHistoryFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.asrClicked = true;
                fragment.restartAsrAnimation();
            }
        }
    }

    /**
     * Reports only ACTION_DOWN and always returns false, so the view still handles the touch. The
     * reported query is read from the enclosing fragment instance.
     */
    public class SearchViewTouchListener implements View.OnTouchListener {
        public final WeakReference<BaseHistoryFragment> fragmentRef;

        public SearchViewTouchListener(BaseHistoryFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            final BaseHistoryFragment fragment = fragmentRef.get();
            if (fragment == null || motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                return false;
            }
            SearchBIReportUtil.reportAutocompleteClickX();
            PerSessionReportUtil.reportXInput(BaseHistoryFragment.this.queryText);
            return false;
        }
    }

    public static class SearchOnTouchListener implements View.OnTouchListener {
        public final WeakReference<BaseHistoryFragment> fragmentRef;

        public SearchOnTouchListener(BaseHistoryFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent motionEvent) {
            BaseHistoryFragment fragment = fragmentRef.get();
            if (fragment != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                SearchHisReportUtil.reportSessionEnd(fragment.queryText);
            }
            return false;
        }
    }

    /**
     * Cancels the replay loop and clears the animation on the voice button, only while the button
     * is visible.
     */
    public void restartAsrAnimation() {
        if (isAsrVisible()) {
            cancelVoiceAnimationTask();
            clearVoiceAnimation();
        }
    }

    /**
     * A null value, before anything was posted, counts as hidden.
     */
    public final boolean isAsrVisible() {
        Integer state = searchViewModel.asrBtnVisible.getValue();
        return state != null && state == View.VISIBLE;
    }

    public final void clearVoiceAnimation() {
        if (isAsrVisible()) {
            View voiceBtn = searchView.getVoiceButton();
            if (voiceBtn instanceof LottieAnimationView) {
                ((LottieAnimationView) voiceBtn).clearAnimation();
            }
        }
    }

    /**
     * Plays the Lottie animation once when the button is visible and no play or cancel is under
     * way. The busy flag is held for the call, so a second play started meanwhile is skipped.
     */
    public void playVoiceAnimation() {
        if (searchView == null) {
            return;
        }
        if (!voiceAnimationBusy.get() && isAsrVisible()) {
            voiceAnimationBusy.set(true);
            View voiceBtn = searchView.getVoiceButton();
            if (voiceBtn instanceof LottieAnimationView) {
                LottieAnimationView searchviewVoiceButton = (LottieAnimationView) voiceBtn;
                searchviewVoiceButton.playAnimation();
            }
            voiceAnimationBusy.set(false);
        }
    }

    /**
     * Removes pending replays of voiceAnimationTask; holding the busy flag meanwhile makes a play
     * that starts at the same time skip.
     */
    public final void cancelVoiceAnimationTask() {
        voiceAnimationBusy.set(true);
        synchronized (handler) {
            handler.removeCallbacks(voiceAnimationTask);
        }
        voiceAnimationBusy.set(false);
    }

    /**
     * Clearing shownIndexes restarts exposure reporting for the next result list. The result of
     * querySuggestion goes back to the SearchView as the listener's answer.
     */
    public boolean onSearchTextChanged(String queryText) {
        shownIndexes.clear();
        return querySuggestion(queryText, SearchOfflineHelper.Companion.isOfflineEnabled());
    }

    private void onOfflineAutoCompleteResult(QueryAutoCompleteResponse response) {
        autoCompleteResponse = response;
        showAutoCompleteResult(true);
    }

    private void onOnlineAutoCompleteResult(QueryAutoCompleteResponse response) {
        autoCompleteResponse = response;
        showAutoCompleteResult(false);
    }

    /**
     * Holds the fragment weakly. Once it is collected, submit still returns true, so the
     * SearchView takes no default action, and text change returns false.
     */
    public static class SearchViewQueryTextListener implements SearchView.OnQueryTextListener {

        public WeakReference<BaseHistoryFragment> fragmentRef;

        public SearchViewQueryTextListener(BaseHistoryFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        public final Optional<BaseHistoryFragment> getFragment() {
            if (fragmentRef != null) {
                BaseHistoryFragment fragment = fragmentRef.get();
                if (fragment != null) {
                    return Optional.of(fragment);
                }
            }
            return Optional.empty();
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            getFragment().ifPresent(SearchViewQueryTextListener::submitQuery);
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            return getFragment().map(fragment -> queryChanged(newText, fragment)).orElse(false);
        }

        public static void submitQuery(BaseHistoryFragment fragment) {
            fragment.searchWithSource(fragment.getSearchText(), "2");
        }

        public static Boolean queryChanged(String newText, BaseHistoryFragment fragment) {
            return fragment.onSearchTextChanged(newText);
        }
    }

    /**
     * Shows the panel again and re-runs suggestions for the last queryText.
     */
    @Override
    public void onSearchStarted() {
        refreshSearchBar();
        onSearchTextChanged(queryText);
    }

    private void onTravelEntryClick(View view) {
        openTravelEntry();
    }

    /**
     * Opens the page for getPageType and reports the pickup click.
     */
    public void openTravelEntry() {
        navigate(getPageType());
        RouteBIReportUtil.reportPickupClick("1");
    }

    /**
     * If the text matches the current guide, the guide handler takes over and no search starts.
     * Otherwise the text goes to the activity's searchText and the page navigates to
     * getSearchType, carrying report_option_index over; Bundle.getInt gives 0 when that argument
     * is absent.
     */
    public void startSearchWithText(String inputText) {
        if (getActivity() == null) {
            return;
        }
        if (activityViewModel == null) {
            activityViewModel = getActivityViewModel(ActivityViewModel.class);
        }
        GuideInfo nowGuide = activityViewModel.mTextGuideRequest.getGuideInfo().getValue();
        boolean isGuideSite = SearchResultUtil.handleGuideClick(getActivity(), getNavController(), nowGuide, inputText);
        if (isGuideSite) {
            return;
        }
        // The word micromobility in any letter case is swapped for a localized string. Example:
        // "MicroMobility" lowercased with the English locale matches and is replaced.
        if (!TextUtils.isEmpty(inputText)
                && inputText.toLowerCase(Locale.ENGLISH).equals("micromobility")) {
            inputText = CommonUtil.getString2(R.string.micromobility_sharing);
        }
        getActivityViewModel(ActivityViewModel.class).searchText.setValue(inputText);
        int index = getSafeArguments().getBundle().getInt("report_option_index");
        SafeBundle safeBundle = new SafeBundle();
        safeBundle.putInt("report_option_index", index);
        navigateWithRouteFlag(getSearchType(), safeBundle.getBundle());
    }

    @Override
    public void onSlideOffset(float slideOffset) {
    }

    @Override
    public void onLocationChanged(LatLng latLng) {
        onMapPositionChanged(latLng);
    }

    public void onMapPositionChanged(LatLng latLng) {
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    /**
     * Passed to ScrollHelper.setDraggable when leaving search; subclasses can return false to keep
     * the sheet fixed.
     */
    public boolean canFinishSearch() {
        return true;
    }

    @Override
    public void onPoiSelected(PointOfInterest poi) {
        handlePoiSelected(poi);
    }

    public void handlePoiSelected(PointOfInterest poi) {
    }

    public void onQueryPrepared(String query) {
    }

    @Override
    public void onSiteSelected(Site site) {
    }

    /**
     * Saved places of poi type "click" open as collected-site cards; any other type opens a card
     * at the saved coordinates with the saved name. Pending map state is reset first and exit
     * support is turned off afterwards.
     */
    @Override
    public void onCollectInfoSelected(CollectInfo collectInfo) {
        MapUIController.getInstance().resetPendingState();
        if ("click".equals(collectInfo.getPoiType())) {
            Site site = SiteFormatUtil.generateSite(collectInfo);
            showCollectedSite(site);
        } else {
            DetailOptions options = DetailOptionsFactory
                    .fromFavOrCollectLatLng(new LatLng(collectInfo.getPoiLat(),
                    collectInfo.getPoiLng()), collectInfo.getPoiName(), false, true);
            onDetailOptionsClick(options, getDetailType());
        }
        MapUIController.getInstance().setExitSupported(false);
    }

    /**
     * Addresses of any type but "longClick" open as collected-site cards; a "longClick" address
     * opens a card at its stored coordinates.
     */
    @Override
    public void onCommonAddressSelected(CommonAddressRecords commonAddressRecords) {
        if (!"longClick".equals(commonAddressRecords.getPoiType())) {
            Site site = SiteFormatUtil.generateSite(commonAddressRecords);
            showCollectedSite(site);
        } else {
            DetailOptions options = DetailOptionsFactory.fromLatLng(new LatLng(commonAddressRecords.getLat(),
                    commonAddressRecords.getLng()), true);
            onDetailOptionsClick(options, getDetailType());
        }
        MapUIController.getInstance().setExitSupported(false);
    }

    /**
     * Marks the passed site itself as collected before showing it on the map and opening its card.
     */
    public final void showCollectedSite(Site site) {
        site.setColletSite(true);
        MapHelper.getInstance().showDetailPoi(site);
        DetailOptions options = DetailOptionsFactory.fromCollectSite(site);
        options.collectSite(true);
        onDetailOptionsClick(options, getDetailType());
    }

    /**
     * The panel is shown on the content layout's next post, after work already queued on that
     * view.
     */
    public void refreshSearchBar() {
        Optional.ofNullable(getSearchBinding()).ifPresent(this::postShowSearchPanel);
    }

    /**
     * Consumes the street-number flag: only the first call after addStreetNumber returns the query
     * with the street number removed; later calls return the raw box text.
     */
    public final String getSearchText() {
        if (addStreetNumberPending) {
            addStreetNumberPending = false;
            return AddStreetNumberHelper.removeStreetNumberFromQuery(searchView);
        }
        return searchView.getQuery().toString();
    }

    /**
     * Stops without location permission, checked only when the host activity is known, or without
     * a valid fix, which shows a locating toast. A pending commute report is polled and sent only
     * when its key is non-empty, then the subclass hook runs.
     */
    public void onMyLocationRequested() {
        if (petalMapsActivity != null
                && !PetalMapsUIHelper.INSTANCE.hasLocationPermission(petalMapsActivity)) {
            LogM.logWarning(TAG, "onMyLocation  non location permission");
            return;
        }
        if (!LocationSourceHandler.isLocationValid()) {
            ToastUtil.showShort(CommonUtil.getContext()
                    .getResources().getString(R.string.map_locating));
            return;
        }
        boolean isClickCommuteAdd= CommutePlusBIReportUtil.getInstance().isWaitingForResponse();
        String actionKey= CommutePlusBIReportUtil.getInstance().pollPendingReport();
        if(!TextUtils.isEmpty(actionKey)){
            CommuteBIReportUtil.reportCommuteAddress(isClickCommuteAdd,actionKey) ;
        }
        onLocationAccepted();
    }

    public void onLocationAccepted() {
    }

    /**
     * Double taps on the my-location button, and any tap once myLocationCollected is set, are
     * ignored.
     */
    private void onMyLocationClick(NaviLocationViewLayoutBinding binding, View view) {
        if (DoubleClickUtil.isIdDoubleClick(binding.mapSearchMyLocation.getId())) {
            return;
        }
        if (myLocationCollected) {
            LogM.logWarning(TAG, "my location has collected.");
            return;
        }
        onMyLocationRequested();
    }

    public void clearClickListeners(NaviLocationViewLayoutBinding binding) {
        if (binding != null) {
            binding.mapSearchSelectOnMap.setOnClickListener(null);
            binding.mapSearchMyLocation.setOnClickListener(null);
        }
    }

    /**
     * Unlike clearClickListeners, binding must not be null here.
     */
    public void bindClickListeners(NaviLocationViewLayoutBinding binding) {
        binding.mapSearchSelectOnMap.setOnClickListener(this::onTravelEntryClick);
        binding.mapSearchMyLocation.setOnClickListener(v -> onMyLocationClick(binding, v));
    }

    /**
     * Returns false when there is no view or the text is blank, true otherwise. Blank text marks
     * the query empty and shows the subclass's empty state. Non-blank text shows loading; if
     * search is permitted an offline or online request is scheduled, with the no-network layout
     * instead for an online query while disconnected. If search is not permitted, a connected
     * device shows the no-permission layout, and an offline query while disconnected shows nothing
     * more.
     */
    public boolean querySuggestion(String queryText, boolean queryOffline) {
        // The subclass hook sees every query, even when no view exists.
        onQueryPrepared(queryText);

        if (getView() == null) {
            LogM.logError(TAG, "binding is null");
            return false;
        }

        this.queryText = queryText;
        if (!savedQueryLocked) {
            savedQueryText = queryText;
            savedQueryLocked = false;
        }
        LogM.logDebug(TAG, "text change");
        if (!TextUtils.isEmpty(queryText) && !TextUtils.isEmpty(queryText.trim())) {
            // queryText is re-read through getSearchText, which consumes a pending street-number
            // flag; the scheduled request still uses the text passed in.
            this.queryText = getSearchText();
            queryEmpty = false;
            showSearchLoading();

            if (ServicePermission.isSearchEnable()) {
                Optional.ofNullable(getSearchBinding()).ifPresent(SearchErrorHandler::hideErrorLayouts);
                if (queryOffline) {
                    SugApiLimitHelper.getInstance()
                            .scheduleQuery(queryText, searchViewModel.getOfflineAutoCompleteRequester());
                } else if (!SystemUtil.isNetworkConnected()) {
                    Optional.ofNullable(getSearchBinding()).ifPresent(SearchErrorHandler::showNoNetworkLayout);
                } else {
                    SugApiLimitHelper.getInstance()
                            .scheduleQuery(queryText, searchViewModel.getQueryAutoCompleteRequest());
                }
            } else {
                MapUIController.getInstance().clearSearchState();
                if (SystemUtil.isNetworkConnected()) {
                    Optional.ofNullable(getSearchBinding()).ifPresent(BaseHistoryFragment::showNetworkError);
                } else if (!queryOffline) {
                    Optional.ofNullable(getSearchBinding()).ifPresent(SearchErrorHandler::showNoNetworkLayout);
                }
            }
            return true;
        }

        LogM.logError(TAG, "querySuggestion text is empty");
        queryEmpty = true;
        showEmptyState();
        // Scrolls the list back to the first row.
        autoCompleteHelper.scrollToPosition2(0);
        return false;
    }

    /**
     * Responses that arrive after the query went blank are ignored. Rows from an
     * AutoCompleteResponse go to mrAutoCompleteData at once, and the callback given to
     * getAutoCompleteData posts any list it receives to the same LiveData. Then an online response
     * while disconnected shows the no-network layout, a non-zero return code shows the list for
     * 010004 or the error layout for any other code, and a zero or null code shows the list.
     */
    public final void showAutoCompleteResult(boolean isOffline) {
        LogM.logDebug(TAG, "showHistoryAutoCompleteResult");
        Optional.ofNullable(getSearchBinding()).ifPresent(SearchErrorHandler::hideErrorLayouts);
        if (autoCompleteResponse == null || queryEmpty) {
            LogM.logError(TAG, "can not show AutoComplete Results");
            return;
        }
        autoCompleteHelper.scrollToPosition2(0);
        MapUIController.getInstance().clearSearchState();
        if (autoCompleteResponse instanceof AutoCompleteResponse) {
            AutoCompleteResponse result = (AutoCompleteResponse) autoCompleteResponse;
            searchViewModel.mrAutoCompleteData.setValue(
                    result.getAutoCompleteData(isOffline, this::postAutoCompleteData));
        }
        if (!isOffline && !SystemUtil.isNetworkConnected()) {
            Optional.ofNullable(getSearchBinding()).ifPresent(SearchErrorHandler::showNoNetworkLayout);
            return;
        }
        // Codes are compared after trimming, so " 0 " counts as success.
        if (autoCompleteResponse.getReturnCode() != null
                && !"0".equals(autoCompleteResponse.getReturnCode().trim())) {
            if (autoCompleteResponse.getReturnCode().trim()
                    .equals("010004")) {
                autoCompleteHelper.setParentVisibility(View.VISIBLE);
            } else {
                Optional.ofNullable(getSearchBinding()).ifPresent(BaseHistoryFragment::showSearchReturnCodeError);
            }
            return;
        }

        LogM.logDebug(TAG, "listResource change adapter submitlist");
        autoCompleteHelper.setParentVisibility(View.VISIBLE);
    }

    /**
     * Used for a non-zero return code other than 010004.
     */
    public static void showSearchReturnCodeError(SearchviewLayoutBinding binding) {
        SearchErrorHandler.showNetworkUnnormalLayout(binding, true);
    }

    /**
     * Used when search is not permitted while the device is connected.
     */
    public static void showNetworkError(SearchviewLayoutBinding binding) {
        SearchErrorHandler.showNoPermissionLayout(binding, true);
    }

    /**
     * postValue allows this callback to run on any thread; the list is stored as given.
     */
    private Unit postAutoCompleteData(ArrayList autoCompleteData) {
        searchViewModel.mrAutoCompleteData.postValue(autoCompleteData);
        return Unit.INSTANCE;
    }

    public abstract void onRecordsCountChanged(int count);

    /**
     * Clearing the search opens the system data roaming settings.
     */
    @Override
    public void onSearchCleared() {
        openDataRoamingSettings();
    }

    /**
     * Starts the data roaming settings screen with request code 100 and registers a callback for
     * the return; nothing happens without the host activity.
     */
    public final void openDataRoamingSettings() {
        if (petalMapsActivity == null) {
            return;
        }
        SafeIntent intent = new SafeIntent(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
        IntentUtils.safeStartActivityForResult(petalMapsActivity, intent, 100);
        PetalMapsUIHelper.INSTANCE.setMOnSettingsWirelessBackListener(this::onDataRoamingSettingsBack);
    }

    /**
     * On return, suggestions are fetched again only when the network is up and the search box is
     * not empty.
     */
    private void onDataRoamingSettingsBack() {
        if (SystemUtil.isNetworkConnected() && !TextUtils.isEmpty(searchView.getQuery())) {
            onSearchTextChanged(queryText);
        }
    }

    private void clearSearchQuery() {
        searchView.setQuery("", false);
    }

    /**
     * Shows the change-destination dialog for the site; skipped when the fragment is not attached
     * to an activity.
     */
    public final void setSiteForTravel(Site site) {
        LogM.logWarning(TAG, "travel set modify recordsHelper: ");
        FragmentActivity activity = getActivity();
        if (activity != null) {
            TravelDialogUtil.showChangeDestinationDialog(site, activity);
        }
    }

    /**
     * Hides the suggestion layout, clears the box on the view's next post, drops focus and removes
     * any "categories" argument. Since the clear is posted, it runs after the caller's card or
     * search has started, and the query listener then sees empty text.
     */
    public void resetSearchUi() {
        Optional.ofNullable(getSearchBinding()).ifPresent(BaseHistoryFragment::hideSearchLayout);
        searchView.post(this::clearSearchQuery);
        searchView.clearFocus();

        if (getSafeArguments().getString("categories") != null) {
            getSafeArguments().remove("categories");
        }
    }

    public abstract void hideSearchPanel();

    public abstract void handleConfigurationChanged();

    public static void hideSearchLayout(SearchviewLayoutBinding binding) {
        binding.autocompleteLayout.setVisibility(View.GONE);
    }

    /**
     * Leaves search for the map: POI select mode on, slide offset reset, the subclass hides its
     * panel, and sheet dragging follows canFinishSearch.
     */
    public final void exitSearchToMap() {
        MapHelper.getInstance().setPoiSelectMode(true);
        MapUIController.getInstance().resetSlideOffset();
        hideSearchPanel();
        ScrollHelper.getInstance().setDraggable(canFinishSearch());
    }

    /**
     * Hides error layouts and shows the content area with its loading indicator.
     */
    private void showSearchPanel() {
        SearchviewLayoutBinding binding = getSearchBinding();
        if (binding == null) {
            return;
        }
        SearchErrorHandler.hideErrorLayouts(binding);
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.setLoadingVisible(true);
        binding.loadingLayout.setVisible(true);
    }

    public abstract void showSearchLoading();

    public abstract void showEmptyState();

    public abstract SearchviewLayoutBinding getSearchBinding();

    public abstract RecordsLayoutBinding getRecordsBinding();

    public abstract void setNightMode(boolean darkMode);

    public abstract int getPageType();

    public abstract int getSearchType();

    public abstract int getDetailType();

    public abstract void setupListeners();

    /**
     * Puts the site's address into the box for street-number entry and shows a guide row in
     * whichever requester, offline or online, is active; the flag makes the next getSearchText
     * strip the street number again.
     */
    public final void addStreetNumber(Site site) {
        SearchBIReportUtil.reportAddStreetNoClick();
        AddStreetNumberHelper.showAddStreetNumberInput(site, searchView);
        if (SearchOfflineHelper.Companion.isOfflineEnabled()) {
            searchViewModel.getOfflineAutoCompleteRequester()
                    .showAddStreetGuidResultItem(AddStreetNumberHelper.buildSiteAddressText(site));
        } else {
            searchViewModel.getQueryAutoCompleteRequest()
                    .showAddStreetGuidResultItem(AddStreetNumberHelper.buildSiteAddressText(site));
        }
        addStreetNumberPending = true;
    }

    public abstract void navigateToSite(Site site, boolean hasBottom);

    /**
     * Starts sign-in; both result callbacks are empty.
     */
    public void onAccountLoginRequired() {
        AccountFactory.getAccountApi().signIn(account -> onLoginSuccess(account), e -> onLoginFailure(e));
    }

    public static void onLoginSuccess(Account account) {
    }

    public static void onLoginFailure(Exception e) {
    }

    /**
     * Builds a new site at the current camera target, or with no location when no camera position
     * is known.
     */
    public void openAddSite() {
        SafeBundle safeBundle = new SafeBundle();
        Site site = new Site();
        CameraPosition position = MapHelper.getInstance().getCameraPosition();
        if (position != null) {
            LatLng target = position.target;
            site.setLocation(new Coordinate(target.latitude, target.longitude));
        }
        site.setPoi(new Poi());
        safeBundle.putParcelable("site", site);
    }

    /**
     * Same split as the suggestion callback's onRecordClick, except the travel check applies only
     * to detail records and the card looks up the collect marker.
     */
    public final void handleRecordClick(Records records) {
        Records tempRecords = RecordsFactory.fromRecords(records);
        if (tempRecords.isDetailSearch() && RouteInputUtil.parseCoordinateText(tempRecords.getSiteName()) == null) {
            if (RouteDataManager.getInstance().isTravelDestination()) {
                LogM.logWarning(TAG, "travel set site onClick()");
                Site site = SiteFormatUtil.generateSite(records);
                setSiteForTravel(site);
            } else {
                handleHistoryRecord(tempRecords, true, true);
            }
        } else {
            MapBIDataHelper.getInstance().switchToPoiHistory();
            MapBIDataHelper.getInstance().switchToHistory();
            startSearchFromRecord(records);
        }
    }

    /**
     * Opens a card for a history record. With a signed-in account and a known scene, the
     * contribution, review and four road-information scenes get their own handlers; every other
     * case turns traffic on when the keyword does not match and opens the card. isCollectRecord
     * true looks up whether the site has a collect marker.
     */
    public final void handleHistoryRecord(Records records, boolean isHistoryRecord, boolean isCollectRecord) {
        resetSearchUi();
        MapBIDataHelper.getInstance().switchToPoiHistory();
        Site historySite = SiteFormatUtil.generateSite(records);
        DetailOptions options = DetailOptionsFactory.fromSearchHistory(historySite, records);
        if (isCollectRecord) {
            options.collectSite(CollectManager.getInstance().hasMarker(historySite.getSiteId()));
        }
        options.formSearchHistory(true);
        String currentScene = RouteDataManager.getInstance().getCurrentScene();
        if (AccountFactory.getAccountApi().isLoggedIn() && currentScene != null) {
            switch (currentScene) {
                case "SEARCH_CONTRIBUTION":
                    handleContributionSite(historySite);
                    break;
                case "SEARCH_ADD_REVIEW":
                    onAddReview(historySite);
                    break;
                case "SEARCH_MODIFY_ROAD_INFORMATION":
                case "SEARCH_SPEED_LIMIT":
                case "SEARCH_ROAD_DOES_NOT_EXISTS":
                case "SEARCH_SPEED_BUMP":
                    onDetailSelected(historySite);
                    break;
                default:
                    if (!AbstractMapUIController.getInstance().isKeywordMatched(historySite.getSiteId())) {
                        AbstractMapUIController.getInstance().setTrafficVisible(true);
                    }
                    onDetailOptionsClick(options, getDetailType());
                    break;
            }
        } else {
            if (!AbstractMapUIController.getInstance().isKeywordMatched(historySite.getSiteId())) {
                AbstractMapUIController.getInstance().setTrafficVisible(true);
            }
            onDetailOptionsClick(options, getDetailType());
        }
    }

    public final void handleContributionSite(Site moOrigin) {

    }

    /**
     * A record whose name parses as coordinates opens a card at the record's stored lat and lng,
     * not the parsed values, and the record is inserted again; any other name starts a text
     * search.
     */
    public void startSearchFromRecord(Records records) {
        resetSearchUi();
        LogM.logWarning(TAG, "startSearch -- click LatLng histroy item");
        String searchText = records.getSiteName();
        Coordinate coordinate = RouteInputUtil.parseCoordinateText(searchText);
        if (coordinate != null) {
            searchLatLng(searchText, records.getLat(), records.getLng());
            insertRecord(records);
        } else {
            startSearchWithText(records.getSiteName());
        }
    }

    /**
     * Text that parses as a coordinate opens a card at that point and is saved as a search record;
     * other text starts a normal text search.
     */
    public void handleTextSearch(String queryText) {
        resetSearchUi();
        Coordinate coordinate = RouteInputUtil.parseCoordinateText(queryText);
        if (coordinate != null) {
            LogM.logWarning(TAG, "handleTextSearch input is LatLng");
            searchLatLng(queryText, coordinate.getLat(), coordinate.getLng());
            saveSearchRecord(queryText, coordinate);
        } else {
            startSearchWithText(queryText);
        }
    }

    /**
     * Sets the report source tag and text-search mode and lets the speech manager reset if the
     * query changed before searching.
     */
    public void searchWithSource(String query, String sourceTag) {
        MapBIDataHelper.getInstance().setTag(sourceTag);
        MapBIDataHelper.getInstance().switchToTextSearch();
        MlAsrManager.getInstance().resetQueryIfChanged(query);
        handleTextSearch(query);
    }

    /**
     * The card's name is the text reformatted by RouteInputUtil, while its position comes from the
     * separate Lat and Lng arguments.
     */
    public final void searchLatLng(String text, double Lat, double Lng) {
        String tempText = text;
        tempText = RouteInputUtil.formatDecimalCoordinate(tempText);
        DetailOptions options = DetailOptionsFactory.fromNameLatLng(new LatLng(Lat, Lng), tempText);
        onDetailOptionsClick(options, getDetailType());
    }

    /**
     * Posting to the content layout defers showSearchPanel until after work already queued on that
     * view.
     */
    private void postShowSearchPanel(SearchviewLayoutBinding binding) {
        binding.contentLayout.post(this::showSearchPanel);
    }
}
