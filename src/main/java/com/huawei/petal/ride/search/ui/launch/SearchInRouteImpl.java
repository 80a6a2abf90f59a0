/*
 * Drives the search page used while editing a route and for the other picking flows (home, work,
 * common address, travel, team map and road-report scenes), choosing its behaviour from the
 * current scene string held by RouteDataManager. onCreate registers three Site observers on
 * SearchDataController and sets traceless mode per scene; initView picks the search hint; initData
 * binds SHUIHandlerInRoute, builds the horizontal commute list and configures the UI per scene.
 * Picked sites flow through navigateToSite or onLocationAccepted into dispatchSelectedSite, which
 * routes them by scene. Home and work addresses round-trip through the hover-site LiveData, which
 * SearchSiteObserver turns into saved records. The awaiting flags, stored home and company records
 * and record count are shared state between the click handlers, observers and back handling.
 */
package com.huawei.petal.ride.search.ui.launch;

import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.picker.result.AuthAccountPicker;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;
import com.huawei.maps.businessbase.manager.SearchDataController;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.manager.routeplan.RouteDataManager;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.NaviCurRecord;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.model.location.MyLocation;
import com.huawei.maps.businessbase.navigation.MapNavController;
import com.huawei.maps.businessbase.offline.OfflineSwitchHelper;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.report.util.CommutePlusBIReportUtil;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;
import com.huawei.maps.businessbase.traceless.TracelessModeTips;
import com.huawei.maps.businessbase.utils.AGCSwitchUtil;
import com.huawei.maps.businessbase.utils.SettingUtil;
import com.huawei.maps.businessbase.utils.SiteUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.account.bean.Account;
import com.huawei.maps.businessbase.viewmodel.CommonAddressRecordsViewModel;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.view.MapSearchView;
import com.huawei.maps.commonui.view.recyclerview.MapLinearLayoutManager;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.RecordsLayoutBinding;
import com.huawei.petal.ride.databinding.SearchHistoryInRouteBinding;
import com.huawei.petal.ride.databinding.SearchviewLayoutBinding;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.search.poi.SiteFormatUtil;
import com.huawei.petal.ride.search.route.RouteCommuteAdapter;
import com.huawei.petal.ride.search.ui.SearchErrorHandler;
import com.huawei.petal.ride.search.ui.SearchRouteHepler;
import com.huawei.petal.ride.search.ui.SearchRouteUIHandler;
import com.huawei.petal.ride.search.ui.history.SHUIHandlerInRoute;
import com.huawei.petal.ride.travel.report.TravelBIReportUtil;
import com.huawei.petal.ride.travel.util.TravelDialogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

/**
 * Holds the per-page state that links the commute list, the home/work picking flow and the
 * route-editing search UI; routeSearchHandler is created in onCreate and must exist before
 * initData and the click handlers run.
 */
public class SearchInRouteImpl extends BaseHistoryFragment<SearchHistoryInRouteBinding> {
    /**
     * Fetched in initData from the activity scope, so records saved here are seen by other
     * fragments using the same activity view model.
     */
    public CommonAddressRecordsViewModel commonAddressRecordsViewModel;
    public RouteCommuteAdapter commuteAdapter;
    /**
     * Backing list of commuteAdapter; refreshCommuteList rebuilds it in place and the adapter is
     * then notified.
     */
    public List<CommonAddressRecords> commuteRecords;
    /**
     * Home and company records filled by SearchSiteObserver when a home or work address is picked
     * outside the common-address scene; used by the click handlers when the clicked placeholder is
     * not yet selected.
     */
    public CommonAddressRecords homeRecord;
    public CommonAddressRecords companyRecord;
    /**
     * Cleared on every list refresh; when set, a click uses the clicked record instead of the
     * stored one.
     */
    public boolean homeRecordSelected;
    public boolean companyRecordSelected;
    /**
     * Set when the user is sent to pick a home or work address; while either is true, back press
     * cancels that pick instead of leaving the page.
     */
    public boolean awaitingHomeSelection;
    public boolean awaitingCompanySelection;
    public Observer<List<CommonAddressRecords>> recordsObserver;
    /**
     * Despite its name, it stores the last records item count from updateTabState; onQueryPrepared
     * treats 0 as an empty history.
     */
    public int currentPageIndex;
    /**
     * Created only for the from, to and waypoint scenes in onCreate, so every use checks it for
     * null.
     */
    public SearchRouteUIHandler routeUiHandler;
    public SHUIHandlerInRoute routeSearchHandler;
    /**
     * Both observers hold the fragment through a WeakReference and are registered in onCreate with
     * the fragment as lifecycle owner.
     */
    public final TeamMapSiteObserver teamMapObserver = new TeamMapSiteObserver(this);
    public final TravelMapSiteObserver travelMapObserver = new TravelMapSiteObserver(this);

    /**
     * observe search site for routing data.
     */
    public static class SearchSiteObserver implements Observer<Site> {
        /**
         * Weak so the LiveData subscription alone cannot keep a destroyed fragment reachable.
         */
        public WeakReference<SearchInRouteImpl> implRef;

        public SearchSiteObserver(SearchInRouteImpl fragment) {
            this.implRef = new WeakReference<>(fragment);
        }

        /**
         * Returns empty when the reference was never set or the fragment has been collected, so
         * callers simply skip their work.
         */
        public final Optional<SearchInRouteImpl> getImplOptional() {
            if (this.implRef != null) {
                SearchInRouteImpl impl = this.implRef.get();
                if (impl != null) {
                    return Optional.of(impl);
                }
            }
            return Optional.empty();
        }

        /**
         * Stores the record in the home slot when its home flag is set, otherwise in the company
         * slot; nothing else is checked.
         */
        public static void applyHomeOrCompanyRecord(CommonAddressRecords commonAddressRecords,
                                                    SearchInRouteImpl impl) {
            if (commonAddressRecords.getIsHomeAddress()) {
                impl.homeRecord = commonAddressRecords;
            } else {
                impl.companyRecord = commonAddressRecords;
            }
        }

        /**
         * Persists the record through the activity view model first, so it is saved even in the
         * common-address scene, which then stops here. Otherwise, if the navigating flag is set,
         * it ends the home/work pick (clears both awaiting flags, refocuses search, shows history,
         * restores the pending scene, clears the flag) and finally resets the search icon for the
         * scene.
         */
        public static void saveRecordAndRoute(CommonAddressRecords commonAddressRecords,
                                              boolean isFromRoadPage, SearchInRouteImpl impl) {
            impl.getActivityViewModel(CommonAddressRecordsViewModel.class)
                    .addOneRecordRequest(commonAddressRecords);
            if (isFromRoadPage) {
                return;
            }
            if (RouteDataManager.getInstance().isNavigating()) {
                impl.awaitingHomeSelection = false;
                impl.awaitingCompanySelection = false;
                impl.routeSearchHandler.postFocusSearch();
                impl.routeSearchHandler.restoreHistoryVisibility();
                RouteDataManager.getInstance().restorePendingScene();
                RouteDataManager.getInstance().setNavigating(false);
            }
            impl.restoreRouteState();
        }

        @Override
        public void onChanged(Site site) {
            // A null site, such as a cleared value, is ignored.
            if (site == null) {
                return;
            }

            // The common-address scene saves the record with address type 1 and leaves the
            // home/company slots alone; every other scene uses type 0 and also fills the matching
            // slot. The home flag of the record comes from isHomeScene at the moment the site
            // arrives.
            boolean isFromRoadPage = "SEARCH_COMMON_ADDRESS".equals(
                    RouteDataManager.getInstance().getCurrentScene());
            LogM.logWarning("SearchInRouteImpl", "mSearchSiteObserver isCommonAddress:" + isFromRoadPage);
            CommonAddressRecords commonAddressRecords =
                    SiteUtil.toCommonAddressRecord(RouteDataManager.getInstance().isHomeScene(), site);
            if (isFromRoadPage) {
                commonAddressRecords.setAddressType(1);
            } else {
                commonAddressRecords.setAddressType(0);
                getImplOptional().ifPresent(impl -> applyHomeOrCompanyRecord(commonAddressRecords, impl));
            }
            getImplOptional().ifPresent(impl -> saveRecordAndRoute(commonAddressRecords, isFromRoadPage, impl));
        }
    }

    /**
     * observe for team map.
     */
    public static class TeamMapSiteObserver implements Observer<Site> {
        public WeakReference<SearchInRouteImpl> implRef;

        public TeamMapSiteObserver(SearchInRouteImpl fragment) {
            implRef = new WeakReference<>(fragment);
        }

        @Override
        public void onChanged(Site site) {
            // Null sites and a collected fragment are both ignored before the team-map handler
            // runs.
            if (site == null) {
                return;
            }

            SearchInRouteImpl impl = implRef.get();
            if (impl == null) {
                return;
            }

            LogM.logWarning("SearchInRouteImpl", "team map set TeamMapSiteObserver");
            impl.onTeamMapSite(site);
        }
    }

    /**
     * observe for travel.
     */
    public static class TravelMapSiteObserver implements Observer<Site> {
        public WeakReference<SearchInRouteImpl> implRef;

        public TravelMapSiteObserver(SearchInRouteImpl fragment) {
            implRef = new WeakReference<>(fragment);
        }

        @Override
        public void onChanged(Site site) {
            // Null sites and a collected fragment are both ignored; otherwise leaving the page is
            // scheduled 200 ms later.
            if (site == null) {
                return;
            }

            SearchInRouteImpl impl = implRef.get();
            if (impl == null) {
                return;
            }

            LogM.logWarning("SearchInRouteImpl", "travel set TeamTravelSiteObserver");
            impl.scheduleBackNavigation();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_history_in_route;
    }

    @Override
    public void initView() {
        if (binding == null) {
            return;
        }

        // The hint starts empty and stays empty for any branch that sets nothing, such as the
        // road-report scenes.
        String defaultHint = "", currentScene = RouteDataManager.getInstance().getCurrentScene();

        if ("SEARCH_HOME".equals(currentScene)) {
            defaultHint = CommonUtil.getString2(R.string.search_home_address);
        } else if ("SEARCH_WORK".equals(currentScene)) {
            defaultHint = CommonUtil.getString2(R.string.search_work_address);
        } else if ("SEARCH_COMMON_ADDRESS".equals(currentScene)) {
            defaultHint = CommonUtil.getString2(R.string.commute_title_common_address);
        } else if (RouteDataManager.getInstance().isRoadNotExistScene() ||
                RouteDataManager.getInstance().isModifyRoadInfoScene() ||
                RouteDataManager.getInstance().isSpeedLimitScene() ||
                RouteDataManager.getInstance().isSpeedBumpScene()) {
            // Road report scenes keep an empty hint.
        } else if (RouteDataManager.getInstance().isTravelSelectScene() ||
                RouteDataManager.getInstance().isTravelDestination()) {
            // In a travel scene that already has a start site, the page leaves at once and keeps
            // its previous hint.
            if (RouteDataManager.getInstance().getFromSite() != null) {
                NavHostFragment.findNavController(this).navigateUp();
                return;
            }
            String currentScene1 = RouteDataManager.getInstance().getCurrentScene();
            if (searchView != null && searchView.getEtSearchSrcText() != null) {
                // Start-point scenes get the start hint, end-point scenes or the travel
                // destination get the end hint; any other travel scene keeps the empty hint.
                // Nothing changes when the search view or its text field is missing.
                defaultHint = ("TRAVEL_SELECT_FROM_SITE".equals(currentScene1) ||
                                "TRAVEL_CAR_MODEL_SELECT_FROM_SITE".equals(currentScene1) ?
                        CommonUtil.getString2(R.string.hint_start_tip) :
                        ("TRAVEL_SELECT_TO_SITE".equals(currentScene1) ||
                                "TRAVEL_CAR_MODEL_SELECT_TO_SITE".equals(currentScene1)) ?
                                CommonUtil.getString2(R.string.hint_end_tip) :
                                RouteDataManager.getInstance().isTravelDestination() ?
                                        CommonUtil.getString2(R.string.hint_end_tip) :
                                        defaultHint);
            }
        } else {
            // Keeps a hint already set on the search view; when it has none, the hint set below is
            // the empty string.
            defaultHint = TextUtils.isEmpty(binding.searchviewBinding.searchView.getQueryHint()) ?
                    defaultHint : String.valueOf(binding.searchviewBinding.searchView.getQueryHint());
            LogM.logWarning("SearchInRouteImpl", "No home or work");
        }
        binding.searchviewBinding.searchView.setQueryHint(defaultHint);
    }

    @Override
    public void initData() {
        // The view model is fetched before the binding check so it exists even when the view is
        // gone.
        super.initData();

        commonAddressRecordsViewModel = getActivityViewModel(CommonAddressRecordsViewModel.class);
        if (binding == null) {
            return;
        }

        // Must run before the scene switch below, because reloadRecords asks the view model for
        // records whose LiveData is observed here.
        setupRecordsList();

        routeSearchHandler.bind(binding);
        routeSearchHandler.setToExpanded();
        String curScene = RouteDataManager.getInstance().getCurrentScene();

        // With no scene, the handler is bound and expanded but no scene setup runs and the
        // route-shown flag is left as it was.
        if (!TextUtils.isEmpty(curScene)) {
            if (TracelessModeHelper.getInstance().isEnabled()) {
                binding.tracelessModeView.setVisibility(View.VISIBLE);
            }
            String fromSiteName = NaviCurRecord.getInstance().getFromSiteName();
            String toSiteName1 = NaviCurRecord.getInstance().getToSiteName();
            switch (curScene) {
                case "SEARCH_FROM_SITE":
                    // Displays the start point.
                    if (TextUtils.isEmpty(toSiteName1)) {
                        // Hints and location highlighting depend on whether the opposite end is
                        // set: an empty destination name hides hints and turns highlighting off.
                        routeSearchHandler.hideSearchHints();
                        MapUIController.getInstance().setLocationHighlighted(false);
                    } else {
                        routeSearchHandler.showSearchHints();
                        MapUIController.getInstance().setLocationHighlighted(true);
                    }

                    MapUIController.getInstance().setLocationBtnVisible(true);
                    reloadRecords();
                    // A placeholder such as my location becomes an empty query, so the user types
                    // a fresh start instead of editing the label.
                    String newStartLabel = sanitizeSiteName(fromSiteName);
                    if (routeUiHandler != null) {
                        // The route summary is shown only when it is not already shown and
                        // isPieOrLater holds; the flag is cleared again at the end of initData.
                        if (!SearchRouteHepler.getInstance().isRouteShown() && routeUiHandler.isPieOrLater()) {
                            routeUiHandler.bindSearchHistory(binding, curScene, newStartLabel, toSiteName1);
                            routeUiHandler.showSearchRoute();
                        }
                    }
                    routeSearchHandler.setQueryText(newStartLabel);
                    routeSearchHandler.setSearchIconFrom();
                    break;
                case "SEARCH_TO_SITE":
                    // Displays the end point.
                    if (TextUtils.isEmpty(fromSiteName)) {
                        routeSearchHandler.hideSearchHints();
                        MapUIController.getInstance().setLocationHighlighted(false);
                    } else {
                        routeSearchHandler.showSearchHints();
                        MapUIController.getInstance().setLocationHighlighted(true);
                    }

                    // In traceless mode history and the my-location row are hidden and hints are
                    // suppressed even if a start name exists.
                    binding.historyContainer.setVisibility(TracelessModeHelper.getInstance()
                            .isEnabled() ? View.GONE : View.VISIBLE);
                    binding.naviLocation.mapSearchMyLocation.setVisibility(TracelessModeHelper.getInstance()
                            .isEnabled() ? View.GONE : View.VISIBLE);
                    if (TracelessModeHelper.getInstance().isEnabled()) {
                        routeSearchHandler.hideSearchHints();
                    }

                    MapUIController.getInstance().setLocationBtnVisible(true);
                    reloadRecords();
                    String newEndLabel = sanitizeSiteName(toSiteName1);
                    if (routeUiHandler != null) {
                        if (!SearchRouteHepler.getInstance().isRouteShown() && routeUiHandler.isPieOrLater()) {
                            routeUiHandler.bindSearchHistory(binding, curScene, fromSiteName, newEndLabel);
                            routeUiHandler.showSearchRoute();
                        }
                    }
                    routeSearchHandler.setQueryText(newEndLabel);
                    routeSearchHandler.setSearchIconTo();
                    break;
                case "SEARCH_ADD_WAYPOINT":
                    // add route point.
                    routeSearchHandler.showSearchHints();
                    MapUIController.getInstance().setLocationHighlighted(true);
                    MapUIController.getInstance().setLocationBtnVisible(true);
                    reloadRecords();
                    // Pre-fills the waypoint name being edited, after the same placeholder
                    // clearing.
                    String viaName = sanitizeSiteName(NaviCurRecord.getInstance().getEditSiteInfo().getSiteName());
                    routeSearchHandler.setQueryText(viaName);
                    routeSearchHandler.setSearchIconAddStops();
                    break;
                case "SEARCH_HOME":
                case "SEARCH_WORK":
                case "SEARCH_COMMON_ADDRESS":
                case "SEARCH_TEAM_MAP_DESTINATION":
                    showDestinationSearch();
                    break;
                case "TRAVEL_SELECT_FROM_SITE":
                case "TRAVEL_CAR_MODEL_SELECT_FROM_SITE":
                    openSitePicker(true);
                    break;
                case "TRAVEL_SELECT_TO_SITE":
                case "TRAVEL_CAR_MODEL_SELECT_TO_SITE":
                case "SEARCH_TRAVEL_DESTINATION":
                    openSitePicker(false);
                    break;
                case "SEARCH_CONTRIBUTION":
                case "SEARCH_ROAD_DOES_NOT_EXISTS":
                case "SEARCH_ADD_REVIEW":
                case "SEARCH_MODIFY_ROAD_INFORMATION":
                case "SEARCH_SPEED_LIMIT":
                case "SEARCH_SPEED_BUMP":
                    resetSearchUi2();
                    break;
                // Home- or work-triggered destination search shows history first, hides hints and
                // turns traceless mode off.
                case "SEARCH_TO_SITE_BY_HOME":
                case "SEARCH_TO_SITE_BY_WORK":
                    routeSearchHandler.showHistoryAtTop();
                    routeSearchHandler.hideSearchHints();
                    routeSearchHandler.setTraceless(false);
                    routeSearchHandler.postFocusSearch();
                    break;
                default:
                    break;
            }
            // Reset after every scene so the next visit can show the route summary again.
            SearchRouteHepler.getInstance().setRouteShown(false);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true in every path, so the host never handles this back press itself.
        SearchDataController.setMapClicked(false);
        // Leaving the common-address scene clears the scene so later pages do not inherit it.
        if ("SEARCH_COMMON_ADDRESS".equals(RouteDataManager.getInstance().getCurrentScene())) {
            RouteDataManager.getInstance().setCurrentScene("");
        }
        // During a pending home or work pick, back cancels the pick and stays on the page with
        // refreshed records; otherwise the page navigates up.
        if (awaitingHomeSelection || awaitingCompanySelection) {
            finishRouteSelection(false, null);
            reloadRecords();
        } else {
            NavHostFragment.findNavController(this).navigateUp();
        }
        return true;
    }

    @Override
    public void onRootViewReady(View rootView) {
        if (binding != null) {
            // Tracks the commute and records lists so the traceless collection tip can be shown or
            // hidden with them.
            binding.tracelessModeView.updateTipsVisibility(rootView,
                    new int[]{R.id.commute_recyclerView, R.id.records}, TracelessModeTips.TIP_COLLECTION);
            binding.tracelessModeView.setIncognitoTips(TracelessModeTips.TIP_COLLECTION);
        }
    }

    /**
     * Maps the localized my-location, marked-location and nearby-location labels, plus the literal
     * marked-location text, to an empty string; other names pass through, including null.
     */
    public final String sanitizeSiteName(String siteName) {
        if (getString(R.string.mylocation).equals(siteName) ||
                getString(R.string.marked_location).equals(siteName) ||
                "[Marked Location]".equals(siteName) ||
                getString(R.string.nearby_current_location).equals(siteName)) {
            return "";
        }
        return siteName;
    }

    /**
     * History is shown only when there are records and traceless mode is off. In road-report
     * scenes an empty list also hides the scroll view. For example 3 records outside traceless
     * mode shows history and stores 3 in currentPageIndex.
     */
    private void updateTabState(int itemCount, SearchHistoryInRouteBinding binding) {
        boolean historyEmpty = itemCount == 0;
        binding.setHistoryVisible(!historyEmpty && !TracelessModeHelper.getInstance().isEnabled());
        if (isRoadReportMode() && historyEmpty) {
            binding.scrollView.setVisibility(View.GONE);
        }
        currentPageIndex = itemCount;
    }

    @Override
    public void onRecordsCountChanged(int itemCount) {
        // Skipped after onDestroyView cleared the binding.
        Optional.ofNullable(binding).ifPresent(binding -> updateTabState(itemCount, binding));
    }

    @Override
    public void showEmptyState() {
        // Clears both history and autocomplete lists, hides error layouts and returns the scroll
        // view to the top.
        routeSearchHandler.hideHistoryList();
        routeSearchHandler.hideAutoCompleteList();
        if (binding != null) {
            SearchErrorHandler.hideErrorLayouts(binding.searchviewBinding);
            binding.scrollView.smoothScrollTo(0, 0);
        }
    }

    public void scrollResultsToTop() {
        Optional.ofNullable(binding).ifPresent(binding -> scrollListToTop(binding));
    }

    @Override
    public void scrollToTop() {
        if (binding != null) {
            binding.scrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * fling(0) stops any running fling so the smooth scroll to the top is not overridden by
     * leftover momentum.
     */
    public static void scrollListToTop(SearchHistoryInRouteBinding binding) {
        binding.scrollView.fling(0);
        binding.scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void showSearchLoading() {
        routeSearchHandler.showHistoryTitle();
    }

    @Override
    public void loadInitData() {
    }

    @Override
    public void onQueryPrepared(String query) {
        if (binding == null) {
            return;
        }
        // In traceless mode the tip view is visible only while the query is empty.
        if (TracelessModeHelper.getInstance().isEnabled()) {
            if (TextUtils.isEmpty(query)) {
                binding.tracelessModeView.setVisibility(View.VISIBLE);
            } else {
                binding.tracelessModeView.setVisibility(View.GONE);
            }
        }

        // In road-report scenes a blank query shows the scroll view only when the last records
        // count was non-zero, and then hides the divider. For example count 0 gives GONE, count 5
        // gives VISIBLE.
        if (isRoadReportMode() && isBlankName(query)) {
            int visibility = currentPageIndex == 0 ? View.GONE : View.VISIBLE;
            binding.scrollView.setVisibility(visibility);

            if (currentPageIndex != 0) {
                binding.naviLocation.mapSearchDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True for null, empty or whitespace-only queries, for example "   ".
     */
    public final boolean isBlankName(String query) {
        return TextUtils.isEmpty(query) || TextUtils.isEmpty(query.trim());
    }

    /**
     * True for six scenes: contribution, add review, road does not exist, modify road information,
     * speed limit and speed bump.
     */
    public final boolean isRoadReportMode() {
        String scene = RouteDataManager.getInstance().getCurrentScene();

        boolean mode1 = "SEARCH_CONTRIBUTION".equals(scene) ||
                "SEARCH_ADD_REVIEW".equals(scene) ||
                "SEARCH_ROAD_DOES_NOT_EXISTS".equals(scene);
        boolean mode2 = "SEARCH_MODIFY_ROAD_INFORMATION".equals(scene) ||
                "SEARCH_SPEED_LIMIT".equals(scene) ||
                "SEARCH_SPEED_BUMP".equals(scene);

        return mode1 || mode2;
    }

    @Override
    public int getSearchType() {
        // Navigation action ids used by the base fragment to open results and the select-point
        // page.
        return R.id.impInRoute_to_result;
    }

    @Override
    public int getPageType() {
        return R.id.impInRoute_to_selectPoint;
    }

    @Override
    public int getDetailType() {
        return 0;
    }

    @Override
    public boolean handleBackPress() {
        return true;
    }

    @Override
    public void setupListeners() {
        // Records setup runs before the location card listeners are attached; attachCardLayout
        // expects a live binding.
        initRecords();
        attachCardLayout();
    }

    /**
     * A non-empty scene routes through onBackPressed, so a pending home/work pick is cancelled
     * rather than the page being left.
     */
    @Override
    public void hideSearchPanel() {
        SearchDataController.setMapClicked(false);
        SearchDataController.getResultCountData().setValue(2);
        if (!TextUtils.isEmpty(RouteDataManager.getInstance().getCurrentScene())) {
            onBackPressed();
        }
    }

    /**
     * The records LiveData observed in setupRecordsList delivers the result to refreshCommuteList.
     */
    public final void reloadRecords() {
        routeSearchHandler.restoreHistoryVisibility();
        routeSearchHandler.postFocusSearch();
        commonAddressRecordsViewModel.getAllNormalRecords();
    }

    /**
     * true selects the FROM icon state, false the TO state.
     */
    public static void setSearchIcon(boolean select, SearchHistoryInRouteBinding binding) {
        if (select) {
            binding.searchviewBinding.searchView.setSearchIconState(MapSearchView.SearchSelectState.FROM);
        } else {
            binding.searchviewBinding.searchView.setSearchIconState(MapSearchView.SearchSelectState.TO);
        }
    }

    @Override
    public void setNightMode(boolean isDarkMode) {
        if (binding == null) {
            return;
        }
        binding.setDarkMode(isDarkMode);
        binding.naviLocation.locationImg.setBackground(CommonUtil.getTintedDrawable(
                CommonUtil.getContext(), R.drawable.hos_ic_select_on_map,
                isDarkMode ? R.color.hos_icon_color_primary_dark : R.color.hos_icon_color_primary));
        binding.naviLocation.curLocationImg.setBackground(CommonUtil.getTintedDrawable(
                CommonUtil.getContext(), R.drawable.hos_ic_current,
                isDarkMode ? R.color.hos_icon_color_primary_dark : R.color.hos_icon_color_primary));
        binding.searchviewBinding.searchView.setTextCursorColor(isDarkMode ?
                R.color.hos_text_color_secondary_dark :
                R.color.hos_text_color_secondary);
        // commuteAdapter must already exist, which setupRecordsList guarantees once a view has
        // been created.
        commuteAdapter.setDarkMode(isDarkMode);
    }

    @Override
    public void handleConfigurationChanged() {
    }

    public final void setupRecordsList() {
        if (binding == null) {
            return;
        }
        // The list is horizontal and follows the locale layout direction, so it runs right to left
        // in RTL locales.
        commuteRecords = new ArrayList<>();
        commuteAdapter = new RouteCommuteAdapter(commuteRecords);
        int defDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        binding.recyclerView.setLayoutDirection(defDirection);
        binding.recyclerView.setLayoutManager(
                new MapLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.recyclerView.addItemDecoration(new CustomItemDecoration());
        binding.recyclerView.setAdapter(commuteAdapter);

        recordsObserver = records -> refreshCommuteList(records);

        // Observed with the view lifecycle owner, so the subscription ends with the view.
        commonAddressRecordsViewModel.geAllNormalRecordsLiveData().observe(getViewLifecycleOwner(), recordsObserver);
        commuteAdapter.setOnItemClickListener((records, position) -> onCommuteItemClick(records, position));
    }

    /**
     * The address type from SiteFormatUtil picks the handler: 1 home, 2 company, 3 a common
     * address (posted as the selected site with type 3 and its timestamps refreshed), 4 the login
     * entry. Other values do nothing.
     */
    private void onCommuteItemClick(CommonAddressRecords records, int position) {
        int type = SiteFormatUtil.getAddressType(records);
        LogM.logWarning("SearchInRouteImpl", "commuteAdapter itemClick type: " + type);
        switch (type) {
            case 1:
                onHomeRecordClick(records);
                break;
            case 2:
                onCompanyRecordClick(records);
                break;
            case 3:
                MapBIDataHelper.getInstance().setLastPage("route_search_commute_address");
                Site site = SiteFormatUtil.generateSite(records);
                site.setToCommonAddressType(3);
                SearchDataController.getSelectedSiteData().postValue(site);
                records.setCreateTime(System.currentTimeMillis());
                updateRecordTime(records);
                break;
            case 4:
                requestLogin();
                break;
            default:
                break;
        }
    }

    /**
     * Stamps the current time and persists it; without the view model the change stays only on the
     * object.
     */
    public final void updateRecordTime(CommonAddressRecords records) {
        records.setSnTime(System.currentTimeMillis());
        if (commonAddressRecordsViewModel != null) {
            commonAddressRecordsViewModel.update(records);
        }
    }

    /**
     * A logged-in user goes straight on; without network only a toast appears; otherwise sign-in
     * starts and its error callback falls back to the sign-in activity.
     */
    public final void requestLogin() {
        if (AccountFactory.getAccountApi().isLoggedIn()) {
            sendFromRouteResult();
        } else if (!SystemUtil.isNetworkConnected()) {
            ToastUtil.showShort(getString(R.string.no_network));
        } else {
            AccountFactory.getAccountApi().signIn(null, e -> startAccountLogin(e));
        }
    }

    /**
     * If a company record is already selected, the clicked record is used; else a stored company
     * record becomes the target and marks it selected. With neither, the user is sent to pick a
     * company address and awaitingCompanySelection is set. A selected target is posted as the site
     * with common-address type 2 and its times are refreshed.
     */
    public final void onCompanyRecordClick(CommonAddressRecords records) {
        CommonAddressRecords targetRecord = null;
        if (companyRecordSelected) {
            targetRecord = records;
        } else if (companyRecord != null) {
            companyRecordSelected = true;
            targetRecord = companyRecord;
        }

        if (companyRecordSelected) {
            resetDefaultSetting();
            CommutePlusBIReportUtil.getInstance().setPendingEvent("route_plan_search_input_come_company");
            Site site = SiteFormatUtil.generateSite(targetRecord);
            site.setToCommonAddressType(2);
            SearchDataController.getSelectedSiteData().postValue(site);
            targetRecord.setCreateTime(System.currentTimeMillis());
            updateRecordTime(targetRecord);
        } else {
            CommutePlusBIReportUtil.getInstance().setWaitingForResponse(false);
            CommutePlusBIReportUtil.getInstance().setPendingReport("route_plan_page_explore_card");
            awaitingCompanySelection = true;
            openCommonAddressPicker(false);
        }
    }

    /**
     * Same flow as the company handler for home, posting common-address type 1; an unset home
     * opens the picker in home mode with awaitingHomeSelection set.
     */
    public final void onHomeRecordClick(CommonAddressRecords records) {
        CommonAddressRecords targetRecord = null;
        if (homeRecordSelected) {
            targetRecord = records;
        } else if (homeRecord != null) {
            homeRecordSelected = true;
            targetRecord = homeRecord;
        }
        if (homeRecordSelected) {
            resetDefaultSetting();
            CommutePlusBIReportUtil.getInstance().setPendingEvent("route_plan_page_search_input_home");
            Site site = SiteFormatUtil.generateSite(targetRecord);
            site.setToCommonAddressType(1);
            SearchDataController.getSelectedSiteData().postValue(site);
            targetRecord.setCreateTime(System.currentTimeMillis());
            updateRecordTime(targetRecord);
        } else {
            CommutePlusBIReportUtil.getInstance().setWaitingForResponse(true);
            CommutePlusBIReportUtil.getInstance().setPendingReport("route_plan_page_explore_card");
            awaitingHomeSelection = true;
            openCommonAddressPicker(true);
        }
    }

    /**
     * Applies only when the user is not choosing the start point and the commute-drive setting is
     * on.
     */
    public final void resetDefaultSetting() {
        if (!"SEARCH_FROM_SITE".equals(RouteDataManager.getInstance().getCurrentScene())) {
            if (SettingUtil.getInstance().isCommuteDrive()) {
                SettingUtil.getInstance().setNavMode("0");
            }
        }
    }

    /**
     * Rebuilds the list as home placeholder at 0, work placeholder at 1, then, when the
     * common-address switch is on, the given records and a trailing type-4 entry. For example 3
     * records with the switch on give 6 items; with it off there are 2.
     */
    public final void refreshCommuteList(List<CommonAddressRecords> recordsList) {
        commuteRecords.clear();
        homeRecordSelected = false;
        companyRecordSelected = false;
        // Removes up to two null entries from the given list in place before it is copied.
        recordsList.remove(null);
        recordsList.remove(null);
        if (!homeRecordSelected) {
            CommonAddressRecords homeRecords = new CommonAddressRecords();
            homeRecords.setAddressType(0);
            homeRecords.setIsHomeAddress(true);
            homeRecords.setSiteName(CommonUtil.getString2(R.string.home_address));
            commuteRecords.add(0, homeRecords);
        } else {
            commuteRecords.add(0, null);
        }

        if (!companyRecordSelected) {
            CommonAddressRecords workRecords = new CommonAddressRecords();
            workRecords.setAddressType(0);
            workRecords.setIsHomeAddress(false);
            workRecords.setSiteName(CommonUtil.getString2(R.string.company_address));
            commuteRecords.add(1, workRecords);
        } else {
            commuteRecords.add(1, null);
        }
        if (AGCSwitchUtil.isCommonAddressSwitchOn()) {
            commuteRecords.addAll(recordsList);
            CommonAddressRecords moreRecords = new CommonAddressRecords();
            moreRecords.setAddressType(4);
            commuteRecords.add(moreRecords);
        }

        commuteAdapter.notifyDataSetChanged();
    }

    @Override
    public void navigateToSite(Site site, boolean isAdd) {
        // Tags the site with a pick-up or destination source type, copies the typed search text,
        // routes it, and then saves it as a clicked record.
        site.setSourceType(TravelBIReportUtil.getPointForSite(
                "get_pick_up_point_by_select_sug_result", "get_destination_by_select_sug_result"));
        if (searchView != null && searchView.getEtSearchSrcText() != null &&
                searchView.getEtSearchSrcText().getText() != null) {
            site.setSearchText(searchView.getEtSearchSrcText().getText().toString());
        }
        dispatchSelectedSite(site);
        saveDetailClickRecord(site, isAdd);
    }

    /**
     * Branch order decides routing: home/work scenes end the pick and pass the site through the
     * hover LiveData, then team map, then travel destination with a confirm dialog, then travel
     * selection; any other scene posts the site as the selected site.
     */
    public final void dispatchSelectedSite(Site site) {
        if (RouteDataManager.getInstance().isWorkOrHomeScene()) {
            finishRouteSelection(true, site);
        } else if (RouteDataManager.getInstance().isTeamMapDestination()) {
            LogM.logWarning("SearchInRouteImpl", "team map set settingHomeOrWorkBackData");
            onTeamMapSite(site);
        } else if (RouteDataManager.getInstance().isTravelDestination()) {
            LogM.logWarning("SearchInRouteImpl", "travel set dest routeImpl");
            openTravelDestinationDialog(site);
        } else if (RouteDataManager.getInstance().isTravelSelectScene()) {
            // The page navigates up before the chosen site is stored for the travel page.
            NavHostFragment.findNavController(this).navigateUp();
            RouteDataManager.getInstance().setFromSite(site);
        } else {
            SearchDataController.setMapClicked(false);
            SearchDataController.getSelectedSiteData().setValue(site);
        }
    }

    @Override
    public void onLocationAccepted() {
        // When offline use is allowed, a site named my location is built from the raw fix, using
        // 0, 0 when no location is known; otherwise it is reverse geocoded and handled in
        // onLocationResolved.
        Location location = LocationSourceHandler.getMyLocation();
        MyLocation myLocation = new MyLocation(location);
        if (OfflineSwitchHelper.Companion.isOfflineAllowed()) {
            Site site = new Site();
            Coordinate latLng = new Coordinate();
            latLng.setLng(location != null ?
                    location.getLongitude() : 0);
            latLng.setLat(location != null ?
                    location.getLatitude() : 0);
            site.setLocation(latLng);
            site.setName(CommonUtil.getString2(R.string.mylocation));
            dispatchSelectedSite(site);
        } else {
            poiViewModel.reverseGeocode(myLocation).observe(getViewLifecycleOwner(), resolveSite -> onLocationResolved(resolveSite));
        }
    }

    /**
     * A null result shows a network or connection error toast; a resolved site is tagged with the
     * my-location source type and routed.
     */
    private void onLocationResolved(Site reversed) {
        if (reversed == null) {
            showNetworkError();
        } else {
            reversed.setSourceType(TravelBIReportUtil.getPointForSite(
                    "get_pick_up_point_by_select_me_location", "get_destination_by_select_me_location"));
            dispatchSelectedSite(reversed);
        }
    }

    /**
     * Distinguishes no connectivity from a failed request so the toast names the right cause.
     */
    public final void showNetworkError() {
        if (!SystemUtil.isNetworkConnected()) {
            ToastUtil.showShort(getString(R.string.no_network));
        } else {
            ToastUtil.showShort(getString(R.string.connect_failed));
        }
    }

    /**
     * Skipped when the fragment is no longer attached to an activity.
     */
    private void openTravelDestinationDialog(Site site) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            TravelDialogUtil.showChangeDestinationDialog(site, activity);
        }
    }

    public final void onTeamMapSite(Site site) {
    }

    public final void attachCardLayout() {
        bindClickListeners(binding.naviLocation);
    }

    public final void sendFromRouteResult() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("from_route", true);
        }
    }

    private void startAccountLogin(Exception exception) {
        // Request code 1000 is the one onActivityResult checks.
        startActivityForResult(AccountFactory.getAccountApi().getSignInIntent(), 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for other request codes are ignored after the base class handles them.
        if (requestCode != 1000) {
            return;
        }

        Task<?> task = AccountFactory.getAccountApi().getSignInResult(intent);
        // An authorization-code picker result is exchanged on a pool thread; any other successful
        // result is parsed and saved directly. Failed tasks are ignored.
        if (task.isSuccessful()) {
            if (task.getResult() instanceof AuthAccountPicker) {
                ThreadPoolManager.getInstance().execute(() -> handleAuthPickerResult(task));
            } else {
                Account account = AccountFactory.getAccountApi().parseAccount(task.getResult());
                AccountFactory.getAccountApi().saveAccount(account);
                sendFromRouteResult();
            }
        }
    }

    /**
     * Exchanges the picker's authorization code; the account reaches onAccountSelected through the
     * success listener.
     */
    private void handleAuthPickerResult(Task<?> task) {
        AccountFactory.getAccountApi().signInWithListeners(
                ((AuthAccountPicker) task.getResult()).getAuthorizationCode(),
                account -> onAccountSelected(account), null);
    }

    private void onAccountSelected(Account account) {
        AccountFactory.getAccountApi().saveAccount(account);
        sendFromRouteResult();
    }

    @Override
    public SearchviewLayoutBinding getSearchBinding() {
        // Assumes a live binding; calling it after onDestroyView would fail.
        return binding.searchviewBinding;
    }

    @Override
    public RecordsLayoutBinding getRecordsBinding() {
        return binding.recordsBinding;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Observers use the fragment as lifecycle owner, so they outlive view recreation and are
        // removed in onDestroy.
        SearchDataController.setMapClicked(true);
        routeSearchHandler = new SHUIHandlerInRoute();
        String scene = RouteDataManager.getInstance().getCurrentScene();
        SearchDataController.getHoverSiteData().observe(this, new SearchSiteObserver(this));
        SearchDataController.getDestinationSiteData().observe(this, teamMapObserver);
        SearchDataController.getOriginSiteData().observe(this, travelMapObserver);
        if (!TextUtils.isEmpty(scene)) {
            // Any non-empty scene switches the search mode and turns off map traceless mode before
            // the scene-specific setup.
            SearchDataController.setSearchMode(1);
            MapUIController.getInstance().setTracelessEnabled(false);
            switch (scene) {
                case "SEARCH_ADD_WAYPOINT":
                case "SEARCH_TO_SITE":
                case "SEARCH_FROM_SITE":
                    // Route editing scenes run traceless and are the only ones that get a route UI
                    // handler.
                    routeSearchHandler.setTraceless(true);
                    MapBIReport.getInstance().reportPageShow("routes-editing page");
                    routeUiHandler = new SearchRouteUIHandler(getActivity());
                    break;
                case "TRAVEL_SELECT_TO_SITE":
                case "SEARCH_CONTRIBUTION":
                case "SEARCH_SPEED_LIMIT":
                case "SEARCH_ROAD_DOES_NOT_EXISTS":
                case "TRAVEL_SELECT_FROM_SITE":
                case "TRAVEL_CAR_MODEL_SELECT_FROM_SITE":
                case "SEARCH_ADD_REVIEW":
                case "SEARCH_SPEED_BUMP":
                case "SEARCH_MODIFY_ROAD_INFORMATION":
                case "SEARCH_HOME":
                case "SEARCH_WORK":
                case "SEARCH_COMMON_ADDRESS":
                case "TRAVEL_CAR_MODEL_SELECT_TO_SITE":
                    // Picking and road-report scenes run with traceless mode off.
                    routeSearchHandler.setTraceless(false);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Drops every hover-site observer owned by this fragment and the two named observers
        // before the fragment is destroyed.
        SearchDataController.getHoverSiteData().removeObservers(this);
        SearchDataController.getDestinationSiteData().removeObserver(teamMapObserver);
        SearchDataController.getDestinationSiteData().removeObserver(travelMapObserver);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            binding.searchviewBinding.searchView.removeCloseClickListener();
        }
        if (commonAddressRecordsViewModel != null) {
            commonAddressRecordsViewModel.getQueryRecordsLiveData().removeObserver(recordsObserver);
        }
        if (routeUiHandler != null) {
            routeUiHandler.releaseViews();
        }
        if (routeSearchHandler != null) {
            routeSearchHandler.releaseBinding();
        }

        if (binding != null) {
            clearClickListeners(binding.naviLocation);
        }

        binding = null;

        super.onDestroyView();
    }

    /**
     * Shared setup for home, work, common-address and team-map destination scenes: focused search,
     * hints, highlighted location, history on top and the default icon.
     */
    public final void showDestinationSearch() {
        MapUIController.getInstance().setLocationBtnVisible(true);
        // show search view and its corresponding hint
        routeSearchHandler.postFocusSearch();
        routeSearchHandler.showSearchHints();
        MapUIController.getInstance().setLocationHighlighted(true);
        routeSearchHandler.showHistoryAtTop();
        routeSearchHandler.setSearchIconDefault();
    }

    /**
     * Same setup as the destination search but with a from or to icon, followed by a map refresh.
     */
    public final void openSitePicker(boolean isFrom) {
        MapUIController.getInstance().setLocationBtnVisible(true);
        // Displays the search icon and its corresponding hint.
        routeSearchHandler.postFocusSearch();
        routeSearchHandler.showSearchHints();
        MapUIController.getInstance().setLocationHighlighted(true);
        routeSearchHandler.showHistoryAtTop();
        // Update the icon.
        Optional.ofNullable(binding).ifPresent(binding -> setSearchIcon(isFrom, binding));
        MapUIController.getInstance().refreshMap();
    }

    /**
     * Prepares the search for a home or work pick: scrolls up, expands, turns traceless off and
     * resets search state. applyHomeWorkSuffix changes the scene, which finishRouteSelection and
     * saveRecordAndRoute later undo with restorePendingScene.
     */
    public final void openCommonAddressPicker(boolean isHome) {
        scrollResultsToTop();
        routeSearchHandler.setExpanded(true);
        routeSearchHandler.setTraceless(false);
        routeSearchHandler.showHistoryAtTop();
        routeSearchHandler.postFocusSearch();
        SearchErrorHandler.resetSearchState();
        RouteDataManager.getInstance().applyHomeWorkSuffix(isHome);
        routeSearchHandler.setSearchIconDefault();
    }

    /**
     * Clears both awaiting flags and restores the route UI. With notifyToSite the site goes to the
     * hover LiveData before restorePendingScene, so the SearchSiteObserver still sees the home or
     * work scene when it builds and saves the record.
     */
    public final void finishRouteSelection(boolean notifyToSite, Site selected) {
        awaitingHomeSelection = false;
        awaitingCompanySelection = false;
        routeSearchHandler.setTraceless(true);
        routeSearchHandler.restoreHistoryVisibility();
        routeSearchHandler.postFocusSearch();
        if (notifyToSite) {
            SearchDataController.getHoverSiteData().setValue(selected);
        }
        RouteDataManager.getInstance().restorePendingScene();
        restoreRouteState();
    }

    /**
     * Only the start, destination and waypoint scenes change the icon; other scenes keep the
     * current one.
     */
    public final void restoreRouteState() {
        String scene = RouteDataManager.getInstance().getCurrentScene();
        if ("SEARCH_FROM_SITE".equals(scene)) {
            routeSearchHandler.setSearchIconFrom();
        } else if ("SEARCH_TO_SITE".equals(scene)) {
            routeSearchHandler.setSearchIconTo();
        } else if ("SEARCH_ADD_WAYPOINT".equals(scene)) {
            routeSearchHandler.setSearchIconAddStops();
        }
    }

    /**
     * Road-report and contribution scenes: hints hidden, traceless off, history title and commute
     * list hidden.
     */
    public final void resetSearchUi2() {
        MapUIController.getInstance().setLocationBtnVisible(true);
        routeSearchHandler.postFocusSearch();
        routeSearchHandler.hideSearchHints();
        MapUIController.getInstance().setLocationHighlighted(true);
        routeSearchHandler.showHistoryAtTop();
        routeSearchHandler.setSearchIconDefault();
        routeSearchHandler.setTraceless(false);
        routeSearchHandler.hideHistoryTitle();
        if (binding != null) {
            binding.setRecyclerVisible(false);
        }
    }

    public final void scheduleBackNavigation() {
        // Waits 200 ms on the executor before leaving the page.
        ExecutorUtils.postDelayed(() -> popToRouteRoot(), 200L);
    }

    private void popToRouteRoot() {
        MapNavController.navigateUp(this);
    }

    /**
     * Sets horizontal spacing for the commute list. With 5 items, position 0 gets 16dp left,
     * position 4 gets 8dp left and 16dp right, positions 1 to 3 get 8dp left. A single item hits
     * the first branch, so it gets no right margin.
     */
    public static class CustomItemDecoration extends RecyclerView.ItemDecoration {
        private CustomItemDecoration() {
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {

            int itemPosition = parent.getChildAdapterPosition(view);

            int itemCount;
            // A missing adapter counts as zero items, so only the first-item rule can match.
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            if (adapter != null) {
                itemCount = adapter.getItemCount();
            } else {
                itemCount = 0;
            }

            if (itemPosition == 0) {
                outRect.left = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 16.0f);
                outRect.right = 0;
            } else if (itemCount > 0 && itemPosition == (itemCount - 1)) {
                outRect.left = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 8.0f);
                outRect.right = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 16.0f);
            } else {
                outRect.left = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 8.0f);
                outRect.right = 0;
            }
        }
    }
}
