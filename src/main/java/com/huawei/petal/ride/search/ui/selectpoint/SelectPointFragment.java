/*
 * Shows a list of places near the point under the map centre and lets the user pick one of them.
 * onCreate builds the UI handler and binds the view model observers. initData then runs the first
 * search or restores a saved list, and initView wires the map listener, the map-view touch
 * listener and the screen status observer. Touches go to handleSelectPointTouch, and the camera
 * callbacks onCameraMoveStarted, onCameraChange and onMapZoomChanged decide whether to search
 * again once the camera stops. requestNearbySearch sends a request through the view model, and
 * onNearbySearchResult turns the answer into list data or a status page. A tapped row reaches
 * handleSelectedSite, which hands the site on according to the current route scene.
 */
package com.huawei.petal.ride.search.ui.selectpoint;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.map.mapapi.CameraUpdateFactory;
import com.huawei.map.mapapi.model.CameraPosition;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.map.mapapi.model.PointOfInterest;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.businessbase.applink.AppLinkHelper;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfo;
import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;
import com.huawei.maps.businessbase.listener.IMapListener;
import com.huawei.maps.businessbase.manager.AbstractMapUIController;
import com.huawei.maps.businessbase.manager.FavoritesMakerHelper;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.manager.SearchDataController;
import com.huawei.maps.businessbase.manager.location.AbstractLocationHelper;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.manager.routeplan.RouteDataManager;
import com.huawei.maps.businessbase.mark.CollectManager;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.LinkBaseOptions;
import com.huawei.maps.businessbase.model.LinkMapAppOptions;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.model.location.MapLocationStatus;
import com.huawei.maps.businessbase.offline.OfflineDataManager;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.report.MapBIReportClient;
import com.huawei.maps.businessbase.report.util.CommuteBIReportUtil;
import com.huawei.maps.businessbase.report.util.CommutePlusBIReportUtil;
import com.huawei.maps.businessbase.report.util.RouteBIReportUtil;
import com.huawei.maps.businessbase.report.util.SearchBIReportUtil;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.businessbase.utils.AppLinkType;
import com.huawei.maps.businessbase.utils.LanguageUtil;
import com.huawei.maps.commonui.databind.DataBoundListAdapter;
import com.huawei.maps.commonui.model.ScreenDisplayStatus;
import com.huawei.maps.commonui.view.CustomRvDecoration;
import com.huawei.maps.commonui.view.MapScrollLayout;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.LayoutSelectPointBinding;
import com.huawei.petal.ride.location.LocationHelper;
import com.huawei.petal.ride.map.ContainerManager;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.map.MapUIProvider;
import com.huawei.petal.ride.map.PetalMapsUIHelper;
import com.huawei.petal.ride.search.poi.NearbySearchRequest;
import com.huawei.petal.ride.search.poi.SearchNearbyResponse;
import com.huawei.petal.ride.search.poi.SiteFormatUtil;
import com.huawei.petal.ride.search.ui.adapter.SiteListAdapter;
import com.huawei.petal.ride.search.ui.launch.BaseSearchFragment;
import com.huawei.petal.ride.search.viewmodel.SelectPointViewModel;
import com.huawei.petal.ride.travel.report.TravelBIReportUtil;
import com.huawei.petal.ride.travel.util.TravelDialogUtil;
import com.huawei.petal.ride.ui.PetalMapsActivity;
import com.huawei.petal.ride.viewmode.ActivityViewModel;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Receives camera and zoom callbacks as map listener key 1 from initView until onDestroyView.
 */
public class SelectPointFragment extends BaseSearchFragment<LayoutSelectPointBinding> implements IMapListener {
    private static final String TAG = "SelectPointFragment";

    /**
     * Created in onCreate; its listData and empty values drive the list, and its click holders
     * feed the layout binding.
     */
    public SelectPointViewModel viewModel;

    /**
     * Shows the status pages and the centre mark; most status calls pass it the current binding.
     */
    public SelectPointUIHandler uiHandler;
    public PetalMapsActivity petalMapsActivity;

    public ActivityViewModel activityViewModel;
    public ScreenDisplayStatus screenDisplayStatus;

    /**
     * Set when a row tap or row action saves the view state, so the next initData restores that
     * state instead of searching; initData clears it again.
     */
    public boolean needsReload;
    /**
     * True from ACTION_UP or ACTION_CANCEL until the next ACTION_DOWN; the zoom callback only
     * searches on its own while this is true.
     */
    public boolean isTouchUp = false;
    /**
     * Position of the last ACTION_DOWN, used as the origin for the 5-pixel drag threshold.
     */
    public float touchDownX = 0f;
    public float touchDownY = 0f;

    public SiteListAdapter siteAdapter;
    /**
     * True once the current drag passes 5 pixels on either axis; the next search result also
     * reports a pickup click with value "2" while it holds.
     */
    public boolean hasMoved;
    /**
     * Cleared by onCameraMove and set by the zoom callback; a touch release only triggers a search
     * while it is set.
     */
    public boolean cameraSettled;
    /**
     * Zoom from the last zoom callback, compared with the camera zoom in onCameraChange.
     */
    public float mZoom;
    public boolean canGoSearch = false;
    public boolean isCameraAtZoom = false;


    // Move state bookkeeping for onMapZoomChanged()
    public int lastMoveState = 1;
    /**
     * Reason from the last onCameraMoveStarted that was not ignored; it starts at 3 while
     * lastMoveState starts at 1, so the first zoom callback always reaches the search check.
     */
    public int currentMoveState = 3;
    /**
     * When true, the next zoom callback only resets lastMoveState to 1 and clears this flag,
     * without searching.
     */
    public boolean skipNextIdle = false;

    /**
     * Follows the activity's location-button value; when true, the next zoom callback searches
     * even without a touch and then clears it.
     */
    public boolean needsSearchOnIdle = false;

    /**
     * Current list divider; onUiModeChanged passes it for removal before it adds a divider for the
     * new theme.
     */
    public CustomRvDecoration decoration;

    // what saveViewState keeps for restoreViewState
    public List<Site> savedSites;
    public CameraPosition savedCameraPosition;

    @Override
    public int getLayoutId() {
        return R.layout.layout_select_point;
    }

    @Override
    public void initData() {
        // A pending reload means a row saved the list and camera before leaving, so they are
        // restored rather than searched again; when offline with no network nothing is searched
        // and showMarkedLocation in initView fills the list instead.
        if (!needsReload) {
            if (!isOfflineNoNetwork()) {
                searchNearby(false);
            }
        } else {
            restoreViewState();
            needsReload = false;
        }
    }

    @Override
    public void initView() {
        // Without a binding nothing is wired, not even the map listener.
        if (binding == null) {
            return;
        }

        uiHandler.showSelectPoint();
        uiHandler.onBindingReady(binding);
        binding.setViewModel(viewModel);

        // Fills the single placeholder row or the permission page; when search is enabled and the
        // device is online it changes nothing.
        showMarkedLocation();

        // Update title for nearby search mode
        if (AppLinkHelper.getInstance().isNearBySearch()) {
            viewModel.titleShow.setValue(View.INVISIBLE);
            MapBIReport.getInstance().setPageSource("search_result");
            MapBIReport.getInstance().reportPageShow(TAG);
            // Location updates stop in nearby-search mode; requestNearbySearch in that mode takes
            // its start point from LocationSourceHandler.getMyLocation.
            AbstractLocationHelper.getInstance().stopLocation();
        }

        // Key 1 matches removeMapListener(1) in onDestroyView, so the camera callbacks reach this
        // fragment only while its view exists.
        MapHelper.getInstance().addMapListener(1, this);
        initSiteAdapter();
        MapHelper.getInstance().removeMapListener(10);
        // Routes map-view touches to handleSelectPointTouch, which the touch-driven searches
        // depend on.
        bindSelectPointListener();
        // onDestroyView removes the screen status observer, so it is bound again for each new view.
        Optional.ofNullable(activityViewModel).ifPresent(vm -> vm.getScreenDisplayStatus()
                .observe(this, screenDisplayStatus -> onScreenDisplayStatusChanged(screenDisplayStatus)));
        LocationHelper.getInstance4().setLocationStatus(MapLocationStatus.DEFAULT);
    }

    /**
     * Observer target for the view model's response. It picks one outcome: the no-network page,
     * the no-result page, a filled list or the error page. For example, code "0" with 3 sites
     * shows the list with empty=false, code "010004" shows no-result, and any other non-"0" code
     * shows the abnormal page.
     */
    public void onNearbySearchResult(SearchNearbyResponse response) {
        // Report map move events after site search completes
        if (hasMoved) {
            RouteBIReportUtil.reportPickupClick("2");
        }

        // Selection is reset before any outcome, so every branch, including the early returns,
        // starts with no row selected.
        siteAdapter.resetSelection();

        // No network: show an empty list and the no-network page
        if ((!isOfflineNoNetwork()) && !SystemUtil.isNetworkConnected()) {
            viewModel.listData.setValue(new ArrayList<>());
            viewModel.empty.setValue(true);
            uiHandler.showNoNetState(selectPointBinding());
            return;
        }

        // Successful response; an empty list shows the no-result page
        if ("0".equals(response.getReturnCode())) {
            List<Site> sites = response.getSites();
            if (sites == null || sites.size() == 0) {
                viewModel.listData.setValue(new ArrayList<>());
                viewModel.empty.setValue(true);
                uiHandler.showNoResultState(selectPointBinding());
                return;
            }
            // Show the list; hide all status pages
            uiHandler.hideAllStatusViews();
            viewModel.listData.setValue(sites);
            viewModel.empty.setValue(false);
        } else {
            // Failed response
            viewModel.listData.setValue(new ArrayList<>());
            viewModel.empty.setValue(true);
            if ("010004".equals(response.getReturnCode())) {
                uiHandler.showNoResultState(selectPointBinding());
            } else {
                uiHandler.showUnnormalState(selectPointBinding());
            }
        }
    }

    /**
     * Creates the adapter once per view model; when the view model already holds one, the view is
     * being rebuilt, so only the title is hidden again if the show flag is set.
     */
    public final void initSiteAdapter() {
        if (viewModel.siteAdapter.getValue() != null) {
            if (siteAdapter.isShowFlag()) {
                viewModel.titleShow.setValue(View.INVISIBLE);
            }
            return;
        }
        siteAdapter = new SiteListAdapter(true, false, new SiteListAdapter.SiteClickCallback() {
            @Override
            public void onItemSelected(Site site, int position) {
                // In nearby-search or show-flag mode, a tap only saves state for a reload and
                // hands no site back. In every other mode the site is returned through
                // handleSelectedSite.
                if (AppLinkHelper.getInstance().isNearBySearch() || siteAdapter.isShowFlag()) {
                    needsReload = true;
                    saveViewState();
                    MapHelper.getInstance().setMapClickable(true);
                } else {
                    handleSelectedSite(site);
                }
            }

            @Override
            public void onItemActionClick(View view, Site site) {
                // Row actions only act in nearby-search or show-flag mode: they set the show flag,
                // save the list and camera for initData to restore, then pass the site to
                // navigateToRoute.
                if (AppLinkHelper.getInstance().isNearBySearch() || siteAdapter.isShowFlag()) {
                    needsReload = true;
                    siteAdapter.setShowFlag(true);
                    saveViewState();
                    navigateToRoute(site,false);
                }
            }
        });
        // App links of the nearby-search type make rows unselectable; every other entry keeps them
        // selectable.
        if (AppLinkType.APP_LINK_MAP_APP_TYPE_NEAR_BY_SEARCH == AppLinkHelper.getInstance().getLinkType()) {
            siteAdapter.setSelectable(false);
        } else {
            siteAdapter.setSelectable(true);
        }

        viewModel.siteAdapter.setValue(siteAdapter);
    }


    @Override
    public boolean onBackPressed() {
        // Map clicks come back on and zoom-at-point is switched off before the base class handles
        // back, as handleSelectedSite and onDestroy also do.
        MapHelper.getInstance().setMapClickable(true);
        MapHelper.getInstance().setZoomAtPoint(false, 0f, 0f);
        return super.onBackPressed();
    }

    /**
     * Location changes are not used; the list follows the camera target instead.
     */
    @Override
    public void onLocationChanged(@NonNull LatLng latLng) {

    }

    public final boolean isOfflineNoNetwork() {
        // True only when the basic offline download status is "2", the network type equals -1 and
        // the page was not opened as a nearby-search app link; callers then show the placeholder
        // row instead of searching.
        return "2".equals(OfflineDataManager.getInstance().getDownloadBasicStatus())
                && NetworkUtil.getNetworkType(CommonUtil.getContext()) == -1
                && !AppLinkHelper.getInstance().isNearBySearch();
    }



    /**
     * Delivers the site through the first scene that matches, checked in this order: work/home,
     * travel select, team map destination, travel destination, then the general selected-site
     * data. The first three leave with navigateUp before publishing the site; travel destination
     * opens a confirmation dialog instead.
     */
    public final void handleSelectedSite(Site site) {
        if (RouteDataManager.getInstance().isWorkOrHomeScene()) {
            NavHostFragment.findNavController(this).navigateUp();
            SearchDataController.getHoverSiteData().setValue(site);
            RouteDataManager.getInstance().setNavigating(true);
        } else if (RouteDataManager.getInstance().isTravelSelectScene()) {
            NavHostFragment.findNavController(this).navigateUp();
            // The source type is chosen by TravelBIReportUtil between the pick-up and destination
            // labels; it is set only on a non-null site, while setFromSite receives the site
            // either way.
            String sourceType = TravelBIReportUtil.getPointForSite("get_pick_up_point_by_select",
                    "get_destination_by_select");
            Optional.ofNullable(site).ifPresent(item -> item.setSourceType(sourceType));
            RouteDataManager.getInstance().setFromSite(site);
        } else if (RouteDataManager.getInstance().isTeamMapDestination()) {
            LogM.logInfo(TAG, "team map set setValue select PointFragment");
            NavHostFragment.findNavController(this).navigateUp();
            SearchDataController.getDestinationSiteData().setValue(site);
        } else if (RouteDataManager.getInstance().isTravelDestination()) {
            LogM.logInfo(TAG, "travel set setValue select PointFragment");
            openTravelSite(site);
        } else {
            SearchDataController.setMapClicked(false);
            SearchDataController.getSelectedSiteData().setValue(site);
        }

        //BI point of destination
        boolean isCommutePlus = CommutePlusBIReportUtil.getInstance().isWaitingForResponse();
        boolean isCommutePlusCardPointType = CommutePlusBIReportUtil.getInstance().isReady();
        final String pointId = CommutePlusBIReportUtil.getInstance().pollPendingReport();
        if (!TextUtils.isEmpty(pointId) && !isCommutePlusCardPointType) {
            CommuteBIReportUtil.reportCommuteAddress(isCommutePlus, pointId);
        }

        reportSiteClick(site);
        // Runs after every branch, so the map is clickable again and zoom-at-point is off
        // whichever scene took the site.
        MapHelper.getInstance().setMapClickable(true);
        MapHelper.getInstance().setZoomAtPoint(false, 0f, 0f);

    }

    public final void reportSiteClick(Site site) {
        // Only for the route page source. The position is 1-based: a site at index 2 reports "3",
        // and a site missing from the current list gives indexOf -1, reported as "0".
        if ("route_page".equals(MapBIDataHelper.getInstance().getPoiId())) {
            SearchBIReportUtil.reportEventWithValue("routes_selectonmap_click_add", String.valueOf(siteAdapter
                    .getCurrentList().indexOf(site) + 1));
            MapBIReportClient.newBuilder("navigation_routeplan_click_pickpoint").addDeviceInfo()
                    .setSessionId(MapBIReport.getInstance().getSessionId()).build().reportEvent();
        }
    }

    private void onWirelessSettingsBack() {
        // Runs when the user returns from the settings screen opened by onSearchCleared; without a
        // connection the current page stays.
        if (SystemUtil.isNetworkConnected()) {
            requestNearbySearch();
        }
    }

    /**
     * Builds one request and sends it through the view model; the answer comes back in
     * onNearbySearchResult through the observer bound in bindViewModelObservers. If not in
     * nearby-search mode and the camera has no target, the request goes out without a location.
     */
    public void requestNearbySearch() {

        // While the show flag is set, the current list stays and neither a request nor the loading
        // page is shown.
        if (siteAdapter != null && siteAdapter.isShowFlag()) {
            return;
        }
        NearbySearchRequest request = new NearbySearchRequest();

        request.setPoliticalView(ServicePermission.getPoliticalView());

        CameraPosition cameraPosition = MapHelper.getInstance().getCameraPosition();

        // Clear the list and show the loading state
        viewModel.listData.setValue(new ArrayList<>());
        viewModel.empty.setValue(true);
        uiHandler.showLoadingState(selectPointBinding());

        // Nearby-search app link: start from the device location, prefer the link's search
        // coordinate when it is valid, move the camera there at the current zoom, and use the link
        // text as the query.
        if (AppLinkHelper.getInstance().isNearBySearch()) {
            Location location = LocationSourceHandler.getMyLocation();

            request.setLocation(new Coordinate(location.getLatitude(), location.getLongitude()));
            LinkBaseOptions linkBaseOptions = AppLinkHelper.getInstance().getLinkOptions();

            if (linkBaseOptions instanceof LinkMapAppOptions) {
                LinkMapAppOptions mapAppOptions = (LinkMapAppOptions) linkBaseOptions;

                if (SiteFormatUtil.isCoordinateValid(mapAppOptions.getSearchCoordinate())) {
                    request.setLocation(mapAppOptions.getSearchCoordinate());
                }

                CameraPosition cameraPositionLm = MapHelper.getInstance().getCameraPosition();
                Coordinate coordinates = request.getLocation();
                LatLng latLng = new LatLng(coordinates.getLat(), coordinates.getLng());
                if (cameraPositionLm != null) {
                    MapHelper.getInstance().moveCamera(
                            CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latLng,
                                    cameraPositionLm.zoom)));
                }

                request.setQuery(mapAppOptions.getText());
            }
        } else if (cameraPosition != null && cameraPosition.target != null) {
            request.setLocation(new Coordinate(cameraPosition.target.latitude, cameraPosition.target.longitude));
            // Search mode 1 sets the radius to 50; other modes leave the request's default radius.
            if (1 == SearchDataController.searchMode) {
                request.setRadius(50);
            }
        }

        request.setLanguage(LanguageUtil.getSelectedLanguage());

        viewModel.nearBySearchRequester.nearBySearch(request);
    }

    @Override
    public void onSearchCleared() {
        // Only inside PetalMapsActivity: it opens the data-roaming settings with request code 100
        // and registers onWirelessSettingsBack to run when the user comes back.
        if (getActivity() instanceof PetalMapsActivity) {
            SafeIntent intentWirelessSetting = new SafeIntent(new Intent("android.settings.DATA_ROAMING_SETTINGS"));
            IntentUtils.safeStartActivityForResult(getActivity(), intentWirelessSetting, 100);
            PetalMapsUIHelper.INSTANCE.setMOnSettingsWirelessBackListener(this::onWirelessSettingsBack);
        }
    }

    /**
     * Updates the visibility of the center mark if the UI handler exists.
     *
     * @param visible Set to true if visible; else false.
     */
    public void setHandlerVisible(boolean visible) {
        if (uiHandler != null) {
            uiHandler.setCenterMarkVisible(visible);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the wiring from initView: map listener key 1, the map-view touch listener and the
        // screen status observer; the current camera is then stored in MapUIController.
        MapHelper.getInstance().removeMapListener(1);
        FavoritesMakerHelper.getInstance().setMarkersVisible(true);
        setHandlerVisible(false);
        Optional.ofNullable(MapUIProvider.getInstance().getMainBinding())
                .ifPresent(binding -> binding.mapView.setSelectPointListener(null));
        CameraPosition cameraPosition = MapHelper.getInstance().getCameraPosition();
        MapUIController.getInstance().setCameraPosition(cameraPosition);
        Optional.ofNullable(activityViewModel).ifPresent(vm ->
                activityViewModel.getScreenDisplayStatus().removeObservers(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup for the fragment's lifetime: the app link state is reset, markers are shown
        // again, map padding is zeroed, the container is hidden and zoom-at-point is turned off.
        AppLinkHelper.getInstance().resetLinkState();
        CollectManager.getInstance().setMarkersVisible(true);
        MapHelper.getInstance().setMapPadding(0, 0, 0, 0);
        ContainerManager.getInstance().hideContainer();
        MapHelper.getInstance().setZoomAtPoint(false, 0f, 0f);

    }

    @Override
    public void onStart() {
        super.onStart();
        // The centre mark is shown on every start, then hidden again if the show flag was set by a
        // row that led elsewhere.
        setHandlerVisible(true);
        if (siteAdapter != null && siteAdapter.isShowFlag()) {
            setHandlerVisible(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onMapClick(@NonNull LatLng latLng) {
        // do nothing;
    }

    @Override
    public void onCameraMove() {
        // Any camera movement marks the camera unsettled until the next zoom callback.
        cameraSettled = false;
    }

    /**
     * Tracks one gesture on the map view. A drag counts as moved once either axis differs from the
     * down point by more than 5 pixels: down at (100,100) and a move to (104,106) gives dy=6, so
     * hasMoved becomes true. On release or cancel, a search or placeholder update runs only if the
     * drag moved and the camera had already settled; otherwise the zoom callback decides once the
     * camera stops.
     */
    private void handleSelectPointTouch(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                hasMoved = false;
                isTouchUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - touchDownX;
                float dy = ev.getY() - touchDownY;
                if (Math.abs(dx) > 5.0F ||
                        Math.abs(dy) > 5.0F) {
                    hasMoved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouchUp = true;
                if (hasMoved && cameraSettled) {
                    uiHandler.bounceCenterMark();
                    if (isOfflineNoNetwork()) {
                        showMarkedLocation();
                    } else {
                        searchNearby(true);
                        AbstractMapUIController.getInstance().setOfflineSearchMode(false);
                    }
                }
                break;
            default:
                //ignore
        }
    }

    @Override
    public void onMapZoomChanged(@NonNull LatLng latLng, float zoom) {
        // Each call records the zoom and marks the camera settled, then decides whether to search.
        mZoom = zoom;
        cameraSettled = true;

        // Nothing runs when the last searched move and the current move both have reason 3. For
        // example, after a search lastMoveState is 3, a later reason-3 move start is ignored,
        // currentMoveState stays 3, and this branch skips the search.
        if (lastMoveState == currentMoveState && currentMoveState == 3) {	
            skipNextIdle = false;	
        } else if (skipNextIdle) {	
            lastMoveState = 1;
            skipNextIdle = false;
        } else {
            // canGoSearch ends up equal to isTouchUp, since both of the first two branches set it
            // true.
            if (isTouchUp && isCameraAtZoom) {
                canGoSearch = true;
            } else if (isTouchUp) {
                canGoSearch = true;
            } else {
                canGoSearch = false;
            }
            LogM.logDebug(TAG, "onCameraIdle canGoSearch=" + canGoSearch);
            // Search when the location button was clicked or the user moved the map
            if (needsSearchOnIdle || canGoSearch) {
                uiHandler.bounceCenterMark();
                if (!isOfflineNoNetwork()) {
                    searchNearby(true);
                    AbstractMapUIController.getInstance().setOfflineSearchMode(false);
                } else {
                    showMarkedLocation();
                }
                // Storing the move state that led to this search is what lets onCameraMoveStarted
                // ignore a later reason-3 move; the location-button request is one-shot and is
                // cleared here.
                lastMoveState = currentMoveState;
                needsSearchOnIdle = false;
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // isCameraAtZoom is read only by the zoom callback; for example, mZoom 15.5 and a camera
        // zoom of 15.5 both give "15.5", so it becomes true.
        if (String.valueOf(cameraPosition.zoom).equals(String.valueOf(mZoom))) {
            isCameraAtZoom = true;
        } else {
            isCameraAtZoom = false;
        }

    }

    @Override
    public void onScrollStatusChanged(MapScrollLayout.Status status) {
        super.onScrollStatusChanged(status);
    }

    @Override
    public void onSearchStarted() {
        requestNearbySearch();
    }

    @Override
    public void onCommonAddressSelected(CommonAddressRecords commonAddressRecords) {
        // do nothing
    }

    @Override
    public void onPoiSelected(PointOfInterest pointOfInterest) {
        // do nothing
    }

    @Override
    public void onSiteSelected(Site site) {
        // do nothing
    }

    @Override
    public void onCollectInfoSelected(CollectInfo collectInfo) {
        // do nothing
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // A move with reason 3 is ignored when the last searched move also had reason 3. For
        // example, with lastMoveState 3, reason 3 changes nothing, while reason 1 sets
        // currentMoveState to 1 so that the next zoom callback reaches its search check.
        if (lastMoveState == reason && reason == 3) {	
            return;
        }	
        currentMoveState = reason;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        uiHandler.scheduleMapUpdate();
    }

    @Override
    public void onUiModeChanged(boolean isDarkModeOn) {
        super.onUiModeChanged(isDarkModeOn);
        // The previous divider is passed for removal before a replacement for the new theme is
        // added; without a context the old object stays in the field.
        viewModel.isDark.setValue(isDarkModeOn);
        viewModel.removeItemDecoration.setValue(decoration);

        if (getContext() != null) {
            decoration = new CustomRvDecoration(getContext(), LinearLayoutManager.VERTICAL, isDarkModeOn ?
                    R.drawable.records_rv_divider_fill_dark : R.drawable.records_rv_divider_fill, 0);
            decoration.setTrailingSkip(0);
            viewModel.addItemDecoration.setValue(decoration);
        }

        DataBoundListAdapter adapter = siteAdapter;
        if (adapter != null) {
            adapter.setDarkMode(isDarkModeOn);
        }
    }
    /**
     * Displays the marked location
     */
    public final void showMarkedLocation() {
        // Only acts when search is disabled, showing the permission page, or when offline with no
        // network. In that case the list becomes one placeholder row of poi type "longClick" at
        // the camera target, or without a location if the camera has no target, and offline search
        // mode is turned on.
        if (!ServicePermission.isSearchEnable()) {
            uiHandler.showPermissionState(selectPointBinding());
        } else {
            if (isOfflineNoNetwork()) {
                uiHandler.hideAllStatusViews();
                List<Site> sites = new ArrayList<>();
                Site markedLocation = new Site();
                markedLocation.setName("[Marked Location]");
                markedLocation.setPoiType("longClick");
                CameraPosition cameraPosition = MapHelper.getInstance().getCameraPosition();
                if (cameraPosition != null && cameraPosition.target != null) {
                    markedLocation.setLocation(new Coordinate(cameraPosition.target.latitude, cameraPosition.target.longitude));
                }
                sites.add(markedLocation);
                viewModel.listData.setValue(sites);
                viewModel.empty.setValue(false);
                AbstractMapUIController.getInstance().setOfflineSearchMode(true);
            }
        }
    }

    public final void bindSelectPointListener() {
        FragmentActivity activity = getActivity();
        // Outside PetalMapsActivity or without a main binding no touches arrive, isTouchUp stays
        // false, and only the location button can trigger searches from the zoom callback.
        if ((activity instanceof PetalMapsActivity) && MapUIProvider.getInstance().getMainBinding() != null) {
            petalMapsActivity = (PetalMapsActivity) activity;
            MapUIProvider.getInstance().getMainBinding().mapView.setSelectPointListener(this::handleSelectPointTouch);
        }
    }

    private void onScreenDisplayStatusChanged(ScreenDisplayStatus scrStatus) {
        // The first value is only recorded; later values call showSelectPoint again only when they
        // differ from the stored status.
        if (screenDisplayStatus == null) {
            screenDisplayStatus = scrStatus;
            return;
        }
        if (screenDisplayStatus == scrStatus) {
            return;
        }
        uiHandler.showSelectPoint();
        screenDisplayStatus = scrStatus;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getFragmentViewModel(SelectPointViewModel.class);
        // Made here, before the first initData: BaseFragment runs initData before initView, and the
        // first search already shows its loading page through the handler.
        uiHandler = new SelectPointUIHandler(this);

        // Clear focus state of current activity when entering select point view
        Activity activity = getActivity();
        if (activity != null) {
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                currentFocus.setFocusable(false);
                currentFocus.clearFocus();
            }
        }

        // Bound here with the fragment as lifecycle owner, so these observers last for the
        // fragment and survive view recreation.
        bindViewModelObservers();
    }

    public final void bindViewModelObservers() {
        viewModel.nearBySearchRequester.getNearbySearchResponse().observe(this, searchNearbyResponse ->
                onNearbySearchResult(searchNearbyResponse));

        // The click handlers are held in the view model for the layout binding to use.
        viewModel.closeClick.setValue(view -> onCloseClick(view));
        // The retry buttons set the index data to 1 for a network error or 0 for no network; what
        // each index opens is decided by that data's observers.
        viewModel.netErrorButtonClick.setValue(view -> onNetErrorRetry(view));
        viewModel.noNetworkButtonClick.setValue(view -> onNoNetworkRetry(view));
        getActivityViewModel(ActivityViewModel.class)
                .isClickLoactionBtn
                .observe(this, aBoolean -> onLocationButtonClick(aBoolean));
        // The view model is kept so initView can bind the screen status observer and onDestroyView
        // can remove it.
        activityViewModel = getActivityViewModel(ActivityViewModel.class);

    }

    private void onLocationButtonClick(Boolean isVisible) {
        // Each new location-button value arms or disarms the search on the next zoom callback.
        needsSearchOnIdle = isVisible;
    }

    private static void onNetErrorRetry(View view) {
        SearchDataController.getIndexData().setValue(1);
    }

    private static void onNoNetworkRetry(View view) {
        SearchDataController.getIndexData().setValue(0);
    }

    private void onCloseClick(View view) {
        MapHelper.getInstance().setMapClickable(true);
        NavHostFragment.findNavController(this).navigateUp();
    }

    public final void openTravelSite(Site site) {
        FragmentActivity activity = getActivity();
        // Without an attached activity no dialog is shown and the site goes nowhere.
        if (activity != null) {
            TravelDialogUtil.showChangeDestinationDialog(site, activity);
        }
    }

    public final void searchNearby(boolean enableIdleSearch) {
        if (ServicePermission.isSearchEnable()) {
            // The true path serves touch and camera searches and never searches in nearby-search
            // mode, so the list from the app link query stays; the false path, used for the first
            // load, searches in every mode.
            if (enableIdleSearch) {
                if (!AppLinkHelper.getInstance().isNearBySearch()) {
                    LogM.logDebug(TAG, "requestNearbyData");
                    requestNearbySearch();
                }
            } else {
                requestNearbySearch();
            }
        } else {
            // Search not enabled: permission page with network, else no-network page
            if (SystemUtil.isNetworkConnected()) {
                uiHandler.showPermissionState(selectPointBinding());
            } else {
                uiHandler.showNoNetState(selectPointBinding());
            }
        }
    }

    /**
     * Keeps the list on screen and the camera that produced it, for the page to come back to after
     * a row took the user to another page.
     */
    public final void saveViewState() {
        savedSites = viewModel.listData.getValue();
        savedCameraPosition = MapHelper.getInstance().getCameraPosition();
    }

    /**
     * Puts back what saveViewState kept: the camera first, then the list, so the centre mark stands
     * where the list was searched.
     */
    public final void restoreViewState() {
        if (savedCameraPosition != null) {
            MapHelper.getInstance().moveCamera(CameraUpdateFactory.newCameraPosition(savedCameraPosition));
        }
        // A missing saved list comes back as an empty list with empty set to true.
        List<Site> sites = savedSites == null ? new ArrayList<>() : savedSites;
        viewModel.listData.setValue(sites);
        viewModel.empty.setValue(sites.isEmpty());
    }

    private LayoutSelectPointBinding selectPointBinding() {
        return binding;
    }
}
