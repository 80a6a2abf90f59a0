/*
 * Static, application-wide store for search and map-selection state. It holds LiveData channels
 * that pages observe for the selected, nearby, hovered, clicked, origin and destination sites and
 * for map taps and positions, plus plain flags describing the current search. Every member is
 * static, so all pages read and write the same objects and no instance is needed. Only
 * setSiteList, setSearchMode, setSearchCancelled and setNavigating are synchronized; the other
 * setters and all getters use the fields without a lock.
 */
package com.huawei.maps.businessbase.manager;

import androidx.lifecycle.MutableLiveData;

import com.huawei.map.mapapi.model.CustomPoi;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.map.mapapi.model.PointOfInterest;
import com.huawei.maps.businessbase.bean.NavCompleteInfo;
import com.huawei.maps.businessbase.model.Site;

import java.util.ArrayList;
import java.util.List;

public class SearchDataController {
    public static MapMutableLiveData<Site> selectedSiteData = new MapMutableLiveData<>();
    public static MapMutableLiveData<Integer> resultCountData = new MapMutableLiveData<>();
    public static MapMutableLiveData<LatLng> centerData = new MapMutableLiveData<>();
    public static MapMutableLiveData<Integer> indexData = new MapMutableLiveData<>();
    public static MapMutableLiveData<Boolean> visibilityData = new MapMutableLiveData<>();
    public static MapMutableLiveData<PointOfInterest> poiData = new MapMutableLiveData<>();
    public static MapMutableLiveData<Site> nearbySiteData = new MapMutableLiveData<>();
    public static MapMutableLiveData<CustomPoi> customPoiData = new MapMutableLiveData<>();
    public static MapMutableLiveData<LatLng> positionData = new MapMutableLiveData<>();
    public static MapMutableLiveData<LatLng> longClickData = new MapMutableLiveData<>();
    public static MapMutableLiveData<Site> hoverSiteData = new MapMutableLiveData<>();
    /**
     * routeSiteData and navCompleteInfoData are plain MutableLiveData, unlike the
     * MapMutableLiveData channels around them.
     */
    public static MutableLiveData<Site> routeSiteData = new MutableLiveData<>();
    public static MapMutableLiveData<Site> destinationSiteData = new MapMutableLiveData<>();
    public static MutableLiveData<NavCompleteInfo> navCompleteInfoData = new MutableLiveData<>();
    public static MapMutableLiveData<Site> originSiteData = new MapMutableLiveData<>();

    /**
     * Holds the list passed to setSiteList. It is null until first set, and null again if null is
     * passed.
     */
    public static List<Site> siteList;
    /**
     * 0 means the default search mode and 1 means navigation mode, per isDefaultSearchMode and
     * isNavigationMode; any other value is neither.
     */
    public static int searchMode;
    /**
     * These flags are plain statics with no synchronization. Each one starts false except
     * selectAnimationEnabled, which starts true.
     */
    public static boolean searchCancelled = false;
    public static boolean mapClicked = false;
    public static boolean isNavigating = false;

    public static boolean routing = false;
    public static boolean searchShowing = false;
    public static boolean offlineSearch = false;
    public static boolean poiSearching = false;
    public static boolean isSearchFinished = false;
    public static boolean searchResultLoaded = false;
    public static boolean selectAnimationEnabled = true;

    /**
     * Keeps the caller's list itself, not a copy, so later changes made by the caller show through
     * getSiteList. The setter locks on the class object, but getSiteList reads without the lock.
     */
    public static synchronized void setSiteList(List<Site> newSiteList) {
        if (siteList == null) {
            siteList = new ArrayList<>();
        }

        siteList = newSiteList;
    }

    public static synchronized void setSearchMode(int newSearchMode) {
        searchMode = newSearchMode;
    }

    public static synchronized void setSearchCancelled(boolean newSearchCancelled) {
        searchCancelled = newSearchCancelled;
    }

    public static synchronized void setNavigating(boolean newNavigating) {
        isNavigating = newNavigating;
    }

    /**
     * Uses setValue rather than postValue. For LiveData, that means the caller must be on the main
     * thread.
     */
    public static void postSelectedSite(Site site) {
        getSelectedSiteData().setValue(site);
    }

    /**
     * Returns the MapMutableLiveData field typed as MutableLiveData. getCenterData and
     * getSelectedSiteData do the same.
     */
    public static MutableLiveData<Integer> getResultCountData() {
        return resultCountData;
    }

    public static MapMutableLiveData<CustomPoi> getCustomPoiData() {
        return customPoiData;
    }

    public static MapMutableLiveData<Integer> getIndexData() {
        return indexData;
    }

    public static MapMutableLiveData<Site> getHoverSiteData() {
        return hoverSiteData;
    }

    public static MutableLiveData<LatLng> getCenterData() {
        return centerData;
    }

    public static MapMutableLiveData<LatLng> getPositionData() {
        return positionData;
    }

    /**
     * The position of the last long press on the map.
     */
    public static MapMutableLiveData<LatLng> getLongClickData() {
        return longClickData;
    }

    /**
     * Whether a newly shown detail poi pops up with the selection animation (on unless switched
     * off).
     */
    public static boolean isSelectAnimationEnabled() {
        return selectAnimationEnabled;
    }

    public static MutableLiveData<Site> getSelectedSiteData() {
        return selectedSiteData;
    }

    public static MapMutableLiveData<Boolean> getVisibilityData() {
        return visibilityData;
    }

    public static MapMutableLiveData<PointOfInterest> getPoiData() {
        return poiData;
    }

    public static MapMutableLiveData<Site> getNearbySiteData() {
        return nearbySiteData;
    }

    public static List<Site> getSiteList() {
        return siteList;
    }

    public static MapMutableLiveData<Site> getDestinationSiteData() {
        return destinationSiteData;
    }

    public static MapMutableLiveData<Site> getOriginSiteData() {
        return originSiteData;
    }

    public static boolean isOfflineSearch() {
        return offlineSearch;
    }

    public static boolean isSearchFinishedState() {
        return isSearchFinished;
    }

    public static boolean isMapClicked() {
        return mapClicked;
    }

    /**
     * True only when searchMode is 1.
     */
    public static boolean isNavigationMode() {
        return searchMode == 1;
    }

    public static boolean isSearchShowing() {
        return searchShowing;
    }

    /**
     * True only when searchMode is 0, which is also the value before any setSearchMode call.
     */
    public static boolean isDefaultSearchMode() {
        return searchMode == 0;
    }

    public static boolean isPoiSearching() {
        return poiSearching;
    }

    public static boolean isRouting() {
        return routing;
    }

    public static void setSearchResultLoaded(boolean searchResultLoaded) {
        SearchDataController.searchResultLoaded = searchResultLoaded;
    }

    public static void setMapClicked(boolean mapClicked) {
        SearchDataController.mapClicked = mapClicked;
    }

    public static void setPoiSearching(boolean poiSearching) {
        SearchDataController.poiSearching = poiSearching;
    }

    /**
     * Where the current search was opened from: the route plan (picking a route point), a common
     * address (home, work), a collected place, the select-point page. The page that opens the
     * search sets the flag; the search pages read it to decide where a chosen site goes.
     */
    public static boolean fromRoutePlan = false;
    public static boolean fromCommonAddress = false;
    public static boolean fromCollect = false;
    public static boolean fromSelectPoint = false;

    /**
     * Set when the chosen site came from a hotel search, or a query from the search history.
     */
    public static boolean fromHotel = false;
    public static boolean fromHistory = false;

    /**
     * The site the user tapped in the search result list.
     */
    public static MapMutableLiveData<Site> clickedSiteData = new MapMutableLiveData<>();

    public static boolean isFromRoutePlan() {
        return fromRoutePlan;
    }

    /**
     * Only fromRoutePlan, fromHotel and fromHistory have setters here. The other origin flags are
     * written through their public fields.
     */
    public static void setFromRoutePlan(boolean fromRoutePlan) {
        SearchDataController.fromRoutePlan = fromRoutePlan;
    }

    public static boolean isFromCommonAddress() {
        return fromCommonAddress;
    }

    public static boolean isFromCollect() {
        return fromCollect;
    }

    public static boolean isFromSelectPoint() {
        return fromSelectPoint;
    }

    public static void setFromHotel(boolean fromHotel) {
        SearchDataController.fromHotel = fromHotel;
    }

    public static void setFromHistory(boolean fromHistory) {
        SearchDataController.fromHistory = fromHistory;
    }

    public static MapMutableLiveData<Site> getClickedSiteData() {
        return clickedSiteData;
    }
}
