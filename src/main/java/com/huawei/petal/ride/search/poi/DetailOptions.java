/*
 * Carries the options for opening a place-detail view: the place itself (a Site, a map
 * PointOfInterest, a bare LatLng or a Marker), where the request came from, and display flags such
 * as zoom, centering and scrolling. Callers build it with chainable setters that return this,
 * usually through DetailOptionsFactory, and read it back through getters. Two getters derive their
 * answers: getDataSourceType picks a click type by a fixed priority, and isShowCenter is forced
 * off for nearby entries. It can be sent as a Parcelable, but writeToParcel and the Parcel
 * constructor carry only a subset of the fields, so the rest come back at their initial values
 * after a round trip.
 */
package com.huawei.petal.ride.search.poi;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.map.mapapi.model.LatLng;
import com.huawei.map.mapapi.model.Marker;
import com.huawei.map.mapapi.model.PointOfInterest;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.model.records.Records;

public class DetailOptions implements Parcelable {

    /**
     * Click-type tags. getDataSourceType returns POI_CLICK, MARKER_CLICK, LONG_CLICK,
     * LOCATION_MARKER_CLICK or DEFAULT_CLICK.
     */
    public static final String POI_CLICK = "poiClick";
    public static final String MARKER_CLICK = "markerClick";
    public static final String LONG_CLICK = "longClick";
    public static final String LOCATION_MARKER_CLICK = "locationMarkerClick";
    public static final String COLLECT_CLICK = "collectClick";
    public static final String DEFAULT_CLICK = "defaultClick";
    public static final String SHARE_OPERATION_ACTIVITY = "shareOperationActivity";
    public static final String SHARE_OPERATION_TASK = "shareOperationTask";
    public static final String SHARE_PETAL_MAPS = "sharePetalMaps";
    /**
     * Rebuilds instances through the Parcel constructor, so any change to the write order in
     * writeToParcel must be mirrored there. newArray returns an array of nulls of the given size.
     */
    public static final Creator<DetailOptions> CREATOR = new Creator<DetailOptions>() {
        @Override
        public DetailOptions createFromParcel(Parcel in) {
            return new DetailOptions(in);
        }

        @Override
        public DetailOptions[] newArray(int size) {
            return new DetailOptions[size];
        }
    };
    private Site site;

    private PointOfInterest pointOfInterest;

    private LatLng latLng;

    /**
     * Factories that never call poiType(...) leave MODIFY in place. The Parcel constructor
     * replaces it with the value that was written.
     */
    private McConstant.McPoiOperationType poiType = McConstant.McPoiOperationType.MODIFY;

    private boolean isOnlyData;

    private boolean isTopSearch;

    private boolean isMapLongClick;

    private boolean isNeedMoveCamera;

    private boolean isChildNode;

    private boolean isGeo;

    private boolean isLink;

    private String googlUrl;

    private String geoLabel;

    /**
     * Stays -1 until geoZoom(int) is called, and several factories set 18. It is parceled, so the
     * value survives a round trip.
     */
    private int geoZoom = -1;

    private String siteName;

    private boolean isFromNearby;

    private boolean isFromBusSubway;

    private boolean isShowCall;

    private boolean isShowReport;

    private boolean isCollectSite;

    private boolean isFavoritesSite;

    private boolean isInvalidPoi = false;

    private boolean isShowCenter;

    private boolean clickMarker;

    private Marker marker;

    private boolean locationMarkerClick;

    private boolean fromSuccess = false;

    private boolean isHideStartNav;

    private String searchText;

    private boolean isSearchOnly;

    private Records records;

    private boolean isSearchHistorySite;

    private boolean isFromSearchResult;

    private int addressType;

    /**
     * Starts at -1 and is changed only by setMapZoom. It is not parceled, so a rebuilt copy reads
     * -1 again.
     */
    private float mMapZoom = -1;

    private boolean isFromSug;

    private boolean isLatLngSearch;

    private boolean closeDetail;
    private boolean isScrollNeededToCardShelf;

    private boolean isFromNavComplete;

    private boolean isFromDeleteStop;
    private boolean isFromAddStop;
    private boolean isScrollToComment;

    /**
     * Public and not parceled, so a copy rebuilt from a Parcel gets true here and false in
     * isScrollToExpand, whatever the sender held.
     */
    public boolean isReverseGeo = true;

    public boolean isScrollToExpand = false;

    public DetailOptions() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so reading one field out of place shifts
     * every later read. Fields not read here keep their initializers or Java defaults, for example
     * marker null, isFromNearby false and mMapZoom -1.
     */
    public DetailOptions(Parcel in) {
        isCollectSite = in.readByte() != 0;
        isFavoritesSite = in.readByte() != 0;
        isGeo = in.readByte() != 0;
        geoLabel = in.readString();
        geoZoom = in.readInt();
        siteName = in.readString();
        isNeedMoveCamera = in.readByte() != 0;
        // Each Parcelable is read with its own class's loader so the concrete class can be
        // resolved when unmarshalling.
        site = in.readParcelable(Site.class.getClassLoader());
        latLng = in.readParcelable(LatLng.class.getClassLoader());
        pointOfInterest = in.readParcelable(PointOfInterest.class.getClassLoader());
        poiType = in.readParcelable(McConstant.McPoiOperationType.class.getClassLoader());
        isOnlyData = in.readByte() != 0;
        clickMarker = in.readByte() != 0;
        isLink = in.readByte() != 0;
        googlUrl = in.readString();
        isShowCenter = in.readByte() != 0;
        // These two flags were written with writeInt, not writeByte, so they must be read as ints.
        // Any value other than 1 reads as false.
        isScrollNeededToCardShelf = in.readInt() == 1;
        fromSuccess = in.readInt() == 1;
    }

    /**
     * Sets both the bus/subway flag and the nearby flag, so isShowCenter returns false for these
     * entries just as it does for plain nearby ones.
     */
    public DetailOptions fromNearbyBusSubway(boolean fromNearbyBusSubway) {
        this.isFromBusSubway = fromNearbyBusSubway;
        this.isFromNearby = fromNearbyBusSubway;
        return this;
    }

    /**
     * Checks sources in a fixed priority: the location-marker flag, then a non-null POI, then the
     * marker-click flag, then a non-null LatLng, and otherwise the default. Example: an instance
     * holding both a PointOfInterest and clickMarker true returns POI_CLICK, and one holding only
     * a LatLng returns LONG_CLICK whatever isMapLongClick says.
     */
    public String getDataSourceType() {
        if (isLocationMarkerClick()) {
            return LOCATION_MARKER_CLICK;
        } else if (pointOfInterest != null){
            return POI_CLICK;
        } else if (isClickMarker()) {
            return MARKER_CLICK;
        } else if (latLng != null) {
            return LONG_CLICK;
        } else {
            return DEFAULT_CLICK;
        }
    }

    /**
     * The nearby flag overrides the stored value, so after showCenter(true).fromNearby(true) this
     * returns false.
     */
    public boolean isShowCenter() {
        if (isFromNearby) {
            return false;
        }
        return isShowCenter;
    }

    /**
     * Returning 0 declares no file descriptors among the written contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here defines the wire format shared with the Parcel constructor. Adding a field
     * means putting a write here and the matching read there at the same position, with the same
     * width (byte or int).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isCollectSite ? 1 : 0));
        dest.writeByte((byte) (isFavoritesSite ? 1 : 0));
        dest.writeByte((byte) (isGeo ? 1 : 0));
        dest.writeString(geoLabel);
        dest.writeInt(geoZoom);
        dest.writeString(siteName);
        dest.writeByte((byte) (isNeedMoveCamera ? 1 : 0));
        dest.writeParcelable(site, flags);
        dest.writeParcelable(latLng, flags);
        dest.writeParcelable(pointOfInterest, flags);
        dest.writeParcelable(poiType, flags);
        dest.writeByte((byte) (isOnlyData ? 1 : 0));
        // Goes through isClickMarker(), which returns the clickMarker field unchanged, so the read
        // side restores the same value.
        dest.writeByte((byte) (isClickMarker() ? 1 : 0));
        dest.writeByte((byte) (isLink ? 1 : 0));
        dest.writeString(googlUrl);
        // Writes the raw field rather than isShowCenter(). Because isFromNearby is not parceled, a
        // nearby instance with this field true answers true after a round trip.
        dest.writeByte((byte) (isShowCenter ? 1 : 0));
        dest.writeInt(isScrollNeededToCardShelf ? 1 : 0);
        dest.writeInt(fromSuccess ? 1 : 0);
    }

    public DetailOptions childNode(boolean childNode) {
        isChildNode = childNode;
        return this;
    }

    public DetailOptions clickMarker(boolean clickMarker) {
        this.clickMarker = clickMarker;
        return this;
    }

    public DetailOptions collectSite(boolean isCollectSite) {
        this.isCollectSite = isCollectSite;
        return this;
    }

    public DetailOptions favoritesSite(boolean isFavoritesSite) {
        this.isFavoritesSite = isFavoritesSite;
        return this;
    }

    public DetailOptions formSearchHistory(boolean isSearchHistorySite) {
        this.isSearchHistorySite = isSearchHistorySite;
        return this;
    }

    public DetailOptions fromNearby(boolean fromNearby) {
        this.isFromNearby = fromNearby;
        return this;
    }

    public DetailOptions fromSearchResult(boolean fromSearchResult) {
        isFromSearchResult = fromSearchResult;
        return this;
    }

    public DetailOptions fromSuccess(boolean fromSuccess) {
        this.fromSuccess = fromSuccess;
        return this;
    }

    public DetailOptions fromSug(boolean fromSug) {
        this.isFromSug = fromSug;
        return this;
    }

    public DetailOptions geo(boolean isGeo) {
        this.isGeo = isGeo;
        return this;
    }

    public DetailOptions geoLabel(String geoLabel) {
        this.geoLabel = geoLabel;
        return this;
    }

    public DetailOptions geoZoom(int geoZoom) {
        this.geoZoom = geoZoom;
        return this;
    }

    public int getAddressType() {
        return addressType;
    }

    public String getGeoLabel() {
        return geoLabel;
    }

    public int getGeoZoom() {
        return geoZoom;
    }

    public String getGooglUrl() {
        return googlUrl;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public float getMapZoom() {
        return mMapZoom;
    }

    public Marker getMarker() {
        return marker;
    }

    public McConstant.McPoiOperationType getPoiType() {
        return poiType;
    }

    public PointOfInterest getPointOfInterest() {
        return pointOfInterest;
    }

    public Records getRecords() {
        return records;
    }

    public String getSearchText() {
        return searchText;
    }

    public Site getSite() {
        return site;
    }

    public String getSiteName() {
        return siteName;
    }

    public DetailOptions googlUrl(String googlUrl) {
        this.googlUrl = googlUrl;
        return this;
    }

    public boolean isChildNode() {
        return isChildNode;
    }

    public boolean isClickMarker() {
        return clickMarker;
    }

    public boolean isCloseDetail() {
        return closeDetail;
    }

    public boolean isCollectSite() {
        return isCollectSite;
    }

    public boolean isFavoritesSite() {
        return isFavoritesSite;
    }

    public boolean isFromAddStop() {
        return isFromAddStop;
    }

    public boolean isFromBusSubway() {
        return isFromBusSubway;
    }

    /**
     * True when either source flag is set; for example, fromFavOrCollectSite(site, false, true)
     * gives true.
     */
    public boolean isFromCollectOrFavorite() {
        return isCollectSite || isFavoritesSite;
    }

    public boolean isFromDeleteStop() {
        return isFromDeleteStop;
    }

    public boolean isFromFavorite() {
        return isFavoritesSite;
    }

    public boolean isFromNavComplete() {
        return isFromNavComplete;
    }

    public boolean isFromNearby() {
        return isFromNearby;
    }

    public boolean isFromSearchResult() {
        return isFromSearchResult;
    }

    public boolean isFromSuccess() {
        return fromSuccess;
    }

    public boolean isFromSug() {
        return isFromSug;
    }

    public boolean isGeo() {
        return isGeo;
    }

    public boolean isHideStartNav() {
        return isHideStartNav;
    }

    public boolean isInvalidPoi() {
        return isInvalidPoi;
    }

    public boolean isLatLngSearch() {
        return isLatLngSearch;
    }

    public boolean isLink() {
        return isLink;
    }

    public boolean isLocationMarkerClick() {
        return locationMarkerClick;
    }

    /**
     * Derived only from latLng being non-null, not from isMapLongClick, so an instance from
     * fromPoiClick(LatLng) also counts as a long click here.
     */
    public boolean isLongClick() {
        return latLng != null;
    }

    public boolean isMapLongClick() {
        return isMapLongClick;
    }

    public boolean isNeedMoveCamera() {
        return isNeedMoveCamera;
    }

    public boolean isOnlyData() {
        return isOnlyData;
    }

    public boolean isScrollNeededToCardShelf() {
        return isScrollNeededToCardShelf;
    }

    public boolean isScrollToComment() {
        return isScrollToComment;
    }

    public boolean isScrollToExpand() {
        return isScrollToExpand;
    }

    public boolean isSearchHistorySite() {
        return isSearchHistorySite;
    }

    public boolean isSearchOnly() {
        return isSearchOnly;
    }

    public boolean isShowCall() {
        return isShowCall;
    }

    public boolean isShowReport() {
        return isShowReport;
    }

    public boolean isTopSearch() {
        return isTopSearch;
    }

    public DetailOptions latLng(LatLng latLng) {
        this.latLng = latLng;
        return this;
    }

    public DetailOptions latLngSearch(boolean isLatLngSearch) {
        this.isLatLngSearch = isLatLngSearch;
        return this;
    }

    public DetailOptions link(boolean isLink) {
        this.isLink = isLink;
        return this;
    }

    public DetailOptions locationMarkerClick(boolean locationMarkerClick) {
        this.locationMarkerClick = locationMarkerClick;
        return this;
    }

    public DetailOptions longClickMap(boolean isMapLongClick) {
        this.isMapLongClick = isMapLongClick;
        return this;
    }

    public DetailOptions marker(Marker marker) {
        this.marker = marker;
        return this;
    }

    public DetailOptions needMoveCamera(boolean isNeedMoveCamera) {
        this.isNeedMoveCamera = isNeedMoveCamera;
        return this;
    }

    public DetailOptions onlyData(boolean isOnlyData) {
        this.isOnlyData = isOnlyData;
        return this;
    }

    public DetailOptions poiType(McConstant.McPoiOperationType poiType) {
        this.poiType = poiType;
        return this;
    }

    public DetailOptions pointOfInterest(PointOfInterest pointOfInterest) {
        this.pointOfInterest = pointOfInterest;
        return this;
    }

    public DetailOptions records(Records records) {
        this.records = records;
        return this;
    }

    public DetailOptions searchOnly(boolean isSearchOnly) {
        this.isSearchOnly = isSearchOnly;
        return this;
    }

    public DetailOptions searchText(String searchText) {
        this.searchText = searchText;
        return this;
    }

    public DetailOptions setAddressType(int addressType) {
        this.addressType = addressType;
        return this;
    }

    public void setCloseDetail(boolean closeDetail) {
        this.closeDetail = closeDetail;
    }

    public DetailOptions setFromAddStop(boolean fromAddStop) {
        isFromAddStop = fromAddStop;
        return this;
    }

    public DetailOptions setFromDeleteStop(boolean fromDeleteStop) {
        isFromDeleteStop = fromDeleteStop;
        return this;
    }

    public DetailOptions setFromNavComplete(boolean fromNavComplete) {
        isFromNavComplete = fromNavComplete;
        return this;
    }

    /**
     * Writes the same field as fromSuccess(boolean) but returns void, so it cannot be chained.
     */
    public void setFromSuccess(boolean fromSuccess) {
        this.fromSuccess = fromSuccess;
    }

    public void setHideStartNav(final boolean hideStartNav) {
        isHideStartNav = hideStartNav;
    }

    public void setInvalidPoi(boolean invalidPoi) {
        isInvalidPoi = invalidPoi;
    }

    public DetailOptions setIsScrollNeededToCardShelf(final boolean isScrollNeededToCardShelf) {
        this.isScrollNeededToCardShelf = isScrollNeededToCardShelf;
        return this;
    }

    public void setMapZoom(float mapZoom) {
        mMapZoom = mapZoom;
    }

    public void setScrollToComment(boolean scrollToComment) {
        isScrollToComment = scrollToComment;
    }

    public void setScrollToExpand(boolean scrollToExpand) {
        isScrollToExpand = scrollToExpand;
    }

    public void setShowCall(boolean showCall) {
        isShowCall = showCall;
    }

    public void setShowReport(boolean showReport) {
        isShowReport = showReport;
    }

    public DetailOptions showCenter(boolean showCenter) {
        isShowCenter = showCenter;
        return this;
    }

    public DetailOptions site(Site site) {
        this.site = site;
        return this;
    }

    public DetailOptions siteName(String siteName) {
        this.siteName = siteName;
        return this;
    }

    public DetailOptions topSearch(boolean topSearch) {
        isTopSearch = topSearch;
        return this;
    }
}
