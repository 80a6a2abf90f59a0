/*
 * Builds a DetailOptions for each way the detail view is opened. Each method starts from a fresh
 * instance and chains setters, so any flag not named keeps the DetailOptions default. Every method
 * that stores a LatLng sets poiType NEW, as do fromGooglLink, fromLocationMarker and
 * fromSuggestPlugin; the other site- and POI-based methods set MODIFY or fall back to the MODIFY
 * default. Which of site, pointOfInterest, latLng or the click flags a method fills decides what
 * getDataSourceType later reports.
 */
package com.huawei.petal.ride.search.poi;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.map.mapapi.model.LatLng;
import com.huawei.map.mapapi.model.Marker;
import com.huawei.map.mapapi.model.PointOfInterest;
import com.huawei.maps.businessbase.bean.NavCompleteInfo;
import com.huawei.maps.businessbase.model.LinkDetailOptions;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.model.records.Records;

public class DetailOptionsFactory {
    /**
     * The coordinate version of the favorites/collection entry also carries the display name, zoom
     * 18 and centering. Either flag makes isFromCollectOrFavorite true.
     */
    public static DetailOptions fromFavOrCollectLatLng(LatLng latLng, String siteName, boolean isFavorites, boolean isCollect) {
        return new DetailOptions().latLng(latLng).poiType(McConstant.McPoiOperationType.NEW)
            .siteName(siteName).geoZoom(18).showCenter(true)
            .favoritesSite(isFavorites).collectSite(isCollect);
    }

    public static DetailOptions fromFavOrCollectSite(Site site, boolean isFavorites, boolean isCollect) {
        return new DetailOptions().site(site).poiType(McConstant.McPoiOperationType.MODIFY).geoZoom(18)
            .showCenter(true)
            .favoritesSite(isFavorites).collectSite(isCollect);
    }

    public static DetailOptions fromLatLng(LatLng latLng) {
        return new DetailOptions().latLng(latLng).poiType(McConstant.McPoiOperationType.NEW);
    }

    /**
     * A null or empty place id selects the coordinate branch: the marker's lat and lng become a
     * LatLng with NEW, so getDataSourceType reports LONG_CLICK. Otherwise a Site is built from the
     * marker location, name and id, with MODIFY. Both branches set link, centering, name and the
     * given zoom.
     */
    public static DetailOptions fromLink(LinkDetailOptions options, int geoZoom) {
        if (!TextUtils.isEmpty(options.getPlaceId())) {
            Site site = new Site();
            site.setLocation(options.getMarker());
            site.setName(options.getPoiName());
            site.setSiteId(options.getPlaceId());
            return new DetailOptions().site(site)
                    .link(true)
                    .showCenter(true)
                    .siteName(options.getPoiName())
                    .geoZoom(geoZoom)
                    .poiType(McConstant.McPoiOperationType.MODIFY);
        } else {
            // options.getMarker() is dereferenced here, so a link without a place id must still
            // carry a marker.
            LatLng latLng = new LatLng(options.getMarker().getLat(), options.getMarker().getLng());
            return new DetailOptions().latLng(latLng)
                    .link(true)
                    .showCenter(true)
                    .siteName(options.getPoiName())
                    .geoZoom(geoZoom)
                    .poiType(McConstant.McPoiOperationType.NEW);
        }
    }

    public static DetailOptions fromNameLatLng(LatLng latLng, String name) {
        return new DetailOptions().latLng(latLng).showCenter(true)
            .poiType(McConstant.McPoiOperationType.NEW).siteName(name).latLngSearch(true);
    }

    /**
     * 从导航结果页进入的选项
     */
    public static DetailOptions fromNavResultPage(@NonNull NavCompleteInfo commuteInfo) {
        // Takes the site and the commute type (stored as addressType) from the completed
        // navigation. Neither isFromNavComplete nor addressType is parceled, and poiType stays at
        // the MODIFY default.
        return new DetailOptions()
            .site(commuteInfo.getSite())
            .setFromNavComplete(true)
            .setAddressType(commuteInfo.getCommuteType())
            .showCenter(true);
    }

    /**
     * Unlike fromNearby, this leaves isFromNearby false, so the showCenter(true) set here is what
     * isShowCenter returns.
     */
    public static DetailOptions fromNearBySearchSite(Site site) {
        return new DetailOptions().site(site).showCenter(true).geoZoom(18).poiType(McConstant.McPoiOperationType.MODIFY);
    }

    public static DetailOptions fromOnlySearchMoveSite(Site site, boolean isSearchOnly, String searchText) {
        return new DetailOptions().site(site).poiType(McConstant.McPoiOperationType.MODIFY)
            .needMoveCamera(true).onlyData(true).searchOnly(isSearchOnly).searchText(searchText);
    }

    /**
     * Differs from fromMapLongClick only in setting isMapLongClick to false. getDataSourceType
     * still reports LONG_CLICK for both because it tests latLng, not this flag.
     */
    public static DetailOptions fromPoiClick(LatLng latLng) {
        return new DetailOptions().latLng(latLng).poiType(McConstant.McPoiOperationType.NEW)
            .longClickMap(false);
    }

    public static DetailOptions fromSearchResult(Site site, boolean needAnimate) {
        return new DetailOptions().setIsScrollNeededToCardShelf(needAnimate).site(site).poiType(McConstant.McPoiOperationType.MODIFY)
            .fromSearchResult(true);
    }

    public static DetailOptions fromLatLng(LatLng latLng, boolean showCenter) {
        return new DetailOptions().latLng(latLng).poiType(McConstant.McPoiOperationType.NEW)
            .showCenter(showCenter);
    }

    /**
     * A map POI outranks the marker flag and the LatLng in getDataSourceType, so this yields
     * POI_CLICK.
     */
    public static DetailOptions fromPoiClick(PointOfInterest pointOfInterest) {
        return new DetailOptions().pointOfInterest(pointOfInterest).poiType(McConstant.McPoiOperationType.MODIFY);
    }

    public static DetailOptions fromChildNode(Site site) {
        return new DetailOptions().site(site).showCenter(true).childNode(true);
    }

    /**
     * clickMarker(true) with a site and no POI or LatLng makes getDataSourceType report
     * MARKER_CLICK.
     */
    public static DetailOptions fromCollectSite(Site site) {
        return new DetailOptions().site(site).poiType(McConstant.McPoiOperationType.MODIFY).clickMarker(true);
    }

    public static DetailOptions fromGooglLink(String link) {
        return new DetailOptions().googlUrl(link).showCenter(true)
                .poiType(McConstant.McPoiOperationType.NEW);
    }

    /**
     * locationMarkerClick ranks first in getDataSourceType, so this reports LOCATION_MARKER_CLICK.
     * Neither the marker nor that flag is parceled.
     */
    public static DetailOptions fromLocationMarker(Marker marker) {
        return new DetailOptions().marker(marker).poiType(McConstant.McPoiOperationType.NEW).locationMarkerClick(true);
    }

    public static DetailOptions fromMapLongClick(LatLng latLng) {
        return new DetailOptions().latLng(latLng).poiType(McConstant.McPoiOperationType.NEW)
                .longClickMap(true);
    }

    /**
     * isShowCenter() returns false for this result because isFromNearby is set.
     */
    public static DetailOptions fromNearby(Site site) {
        return new DetailOptions().site(site).fromNearby(true)
            .poiType(McConstant.McPoiOperationType.MODIFY);
    }

    public static DetailOptions fromNearbyBusSubway(Site site) {
        return new DetailOptions().site(site).fromNearbyBusSubway(true)
            .poiType(McConstant.McPoiOperationType.MODIFY);
    }

    public static DetailOptions fromNeedMoveSite(Site item) {
        return new DetailOptions().site(item).needMoveCamera(true);
    }

    public static DetailOptions fromOnlyAndMoveSite(Site site, boolean isOnlyData) {
        return new DetailOptions().site(site).poiType(McConstant.McPoiOperationType.MODIFY)
            .needMoveCamera(true).onlyData(isOnlyData);
    }

    public static DetailOptions fromSearchHistory(Site site, Records records) {
        return new DetailOptions().site(site).needMoveCamera(true).records(records);
    }

    /**
     * Sets nothing but the success flag, so getDataSourceType reports DEFAULT_CLICK.
     */
    public static DetailOptions fromSuccess() {
        return new DetailOptions().fromSuccess(true);
    }

    /**
     * Site-based yet marked NEW and as a map long click. With no LatLng, getDataSourceType still
     * reports DEFAULT_CLICK.
     */
    public static DetailOptions fromSuggestPlugin(final Site site) {
        return new DetailOptions().site(site).poiType(McConstant.McPoiOperationType.NEW).longClickMap(true).showCenter(true);
    }

    public static DetailOptions fromToSearchAndMoveSite(Site item) {
        return new DetailOptions().site(item).poiType(McConstant.McPoiOperationType.MODIFY)
            .needMoveCamera(true).topSearch(true);
    }
}
