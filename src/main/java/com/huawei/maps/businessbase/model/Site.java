/*
 * Carries a place record made up of its identity, name, address and coordinates, an optional
 * nested Poi with detail attributes, and many flags and category-specific objects. The class is
 * observable for data binding, parcelable and cloneable. Most members are plain accessors. The
 * exceptions are getName and getLowerName, which never return null, and setSourceType, which bumps
 * a counter that getSearchTime reports as 1 instead of 0. writeToParcel and the Parcel constructor
 * carry only part of the fields, in matching order, so everything else resets to its default when
 * a Site crosses a Parcel. clone makes a shallow copy that shares nested objects with the
 * original.
 */
package com.huawei.maps.businessbase.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.room.Ignore;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.model.bean.HotelSourceId;
import com.huawei.maps.businessbase.model.bus.BusSubway;
import com.huawei.maps.businessbase.model.hotel.HotelInfo;
import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.maps.businessbase.model.restaurant.Restaurant;
import com.huawei.maps.businessbase.siteservice.bean.PoiHotelPrice;

import java.util.List;
import java.util.Locale;

/**
 * Site information
 */
public class Site extends BaseObservable implements Parcelable, Cloneable {
    /**
     * Log tag used when cloning fails.
     */
    private static final String TAG = "Site";

    /**
     * Rebuilds a Site through the Parcel constructor; newArray only allocates null slots.
     */
    public static final Creator<Site> CREATOR = new Creator<Site>() {
        @Override
        public Site createFromParcel(Parcel source) {
            return new Site(source);
        }

        @Override
        public Site[] newArray(int size) {
            return new Site[size];
        }
    };

    private String status;

    private String siteId;

    private String name;

    private String formatAddress;

    private AddressDetail address;

    private Coordinate location;

    private CoordinateBounds viewport;

    private double distance;

    /**
     * Written as a nested parcelable, so Poi's own parcel code decides which detail fields survive
     * the trip.
     */
    private Poi poi;

    private int serverOrderWeight;

    private int localOrderWeight;

    private String poiType;

    /**
     * The language of the search results
     */
    private String matchedLanguage;

    private AutoCompletePrediction prediction;

    /**
     * Regional fence of the site
     */
    private String polygon;

    private Coordinate centerPoint;

    private String polyline;

    private List<EntryPoint> entryPoints;

    private boolean aoiFlag;

    private String description;

    private HotelInfo hotelInfo;

    private Restaurant restaurant;

    private List<String> reservationCardSource;

    private List<String> discountCardSource;

    /**
     * Parcelled between the two card-source lists, so its position in both parcel methods is fixed
     * by them.
     */
    private LiteFeedback liteFeedback;

    /**
     * True: A POI point
     */
    private boolean poiFlag;

    /**
     * True: City level
     */
    private boolean cityFlag;

    private String searchText;

    private String isReverseGeocode;

    private String reverseName;

    private BusSubway busSubway;

    private Records records;

    private int isReserved;

    private double distanceDiffMyLocation;

    /**
     * Stored and returned by reference and never parcelled, so a copy made through CREATOR has it
     * null.
     */
    private List<HotelSourceId> sourceIds;

    private PoiHotelPrice poiHotelPrice;

    private PetrolInfo petrolInfo;

    /**
     * Not parcelled; a Site read from a Parcel always starts with this false.
     */
    private boolean closeDetail = false;

    private String sourceType;

    /**
     * Counts setSourceType calls unless setSearchTime overwrites it; it is not parcelled.
     */
    private int searchTime;

    private Coordinate cloudLocation;

    /**
     * Not parcelled, so it reads back as 0 after a Parcel round trip.
     */
    private int toCommonAddressType;

    private boolean isNewPoiType;

    /**
     * Not parcelled; like closeDetail, it starts false on every unparcelled copy.
     */
    private boolean colletSite = false;

    // Whether the location is within the range of a marker click
    private boolean isLocationMarkerClick;

    // whether siteInfo are its own position
    private boolean isMyLocation = false;

    /**
     * If the icon id is not 0, it is a custom icon type
     */
    private int customIconId = 0;

    // whether the site could not be found
    @Ignore
    public boolean isNotExist;

    /**
     * Leaves every field at its default; getName and getSearchTime still return usable values (""
     * and 1).
     */
    public Site() {

    }

    public String getName() {
        // Null is mapped to an empty string so callers can display or compare the name without a
        // check; setName still stores null as given.
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLowerName() {
        if (name == null) {
            return "";
        }
        return name.toLowerCase(Locale.ENGLISH);
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public AddressDetail getAddress() {
        return address;
    }

    public void setAddress(AddressDetail address) {
        this.address = address;
    }

    public Coordinate getLocation() {
        return location;
    }

    public void setLocation(Coordinate location) {
        this.location = location;
    }

    public CoordinateBounds getViewport() {
        return viewport;
    }

    public void setViewport(CoordinateBounds viewport) {
        this.viewport = viewport;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public Poi getPoi() {
        return poi;
    }

    public void setPoi(Poi poi) {
        this.poi = poi;
    }

    public String getPoiType() {
        return poiType;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getServerOrderWeight() {
        return serverOrderWeight;
    }

    public void setServerOrderWeight(int serverOrderWeight) {
        this.serverOrderWeight = serverOrderWeight;
    }

    public int getLocalOrderWeight() {
        return localOrderWeight;
    }

    public void setLocalOrderWeight(int localOrderWeight) {
        this.localOrderWeight = localOrderWeight;
    }

    public String getMatchedLanguage() {
        return matchedLanguage;
    }

    public void setMatchedLanguage(String matchedLanguage) {
        this.matchedLanguage = matchedLanguage;
    }

    public AutoCompletePrediction getPrediction() {
        return prediction;
    }

    public void setPrediction(AutoCompletePrediction prediction) {
        this.prediction = prediction;
    }

    public String getPolygon() {
        return polygon;
    }

    public void setPolygon(String polygon) {
        this.polygon = polygon;
    }

    public Coordinate getCenterPoint() {
        return centerPoint;
    }

    public void setCenterPoint(Coordinate centerPoint) {
        this.centerPoint = centerPoint;
    }

    public String getPolyline() {
        return polyline;
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public List<EntryPoint> getEntryPoints() {
        return entryPoints;
    }

    public void setEntryPoints(List<EntryPoint> entryPoints) {
        this.entryPoints = entryPoints;
    }

    public boolean isAoiFlag() {
        return aoiFlag;
    }

    public void setAoiFlag(boolean aoiFlag) {
        this.aoiFlag = aoiFlag;
    }

    public boolean isPoiFlag() {
        return poiFlag;
    }

    public void setPoiFlag(boolean poiFlag) {
        this.poiFlag = poiFlag;
    }

    public boolean isCityFlag() {
        return cityFlag;
    }

    public void setCityFlag(boolean cityFlag) {
        this.cityFlag = cityFlag;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getIsReverseGeocode() {
        return isReverseGeocode;
    }

    public void setIsReverseGeocode(String isReverseGeocode) {
        this.isReverseGeocode = isReverseGeocode;
    }

    public String getReverseName() {
        return reverseName;
    }

    public void setReverseName(String reverseName) {
        this.reverseName = reverseName;
    }

    public BusSubway getBusSubway() {
        return busSubway;
    }

    public void setBusSubway(BusSubway busSubway) {
        this.busSubway = busSubway;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public HotelInfo getHotelInfo() {
        return hotelInfo;
    }

    public void setHotelInfo(HotelInfo hotelInfo) {
        this.hotelInfo = hotelInfo;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    public PoiHotelPrice getPoiHotelPrice() {
        return poiHotelPrice;
    }

    public void setPoiHotelPrice(PoiHotelPrice poiHotelPrice) {
        this.poiHotelPrice = poiHotelPrice;
    }

    public PetrolInfo getPetrolInfo() {
        return petrolInfo;
    }

    public void setPetrolInfo(PetrolInfo petrolInfo) {
        this.petrolInfo = petrolInfo;
    }

    public boolean isCloseDetail() {
        return closeDetail;
    }

    public void setCloseDetail(boolean closeDetail) {
        this.closeDetail = closeDetail;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        // Every call, even with the same value or null, adds one to searchTime before storing. Two
        // calls on a fresh Site make getSearchTime return 2, and a later setSearchTime overwrites
        // the count.
        this.searchTime++;
        this.sourceType = sourceType;
    }

    public List<String> getReservationCardSource() {
        return reservationCardSource;
    }

    public void setReservationCardSource(List<String> reservationCardSource) {
        this.reservationCardSource = reservationCardSource;
    }

    public List<String> getDiscountCardSource() {
        return discountCardSource;
    }

    public void setDiscountCardSource(List<String> discountCardSource) {
        this.discountCardSource = discountCardSource;
    }

    public LiteFeedback getLiteFeedback() {
        return liteFeedback;
    }

    public void setLiteFeedback(LiteFeedback liteFeedback) {
        this.liteFeedback = liteFeedback;
    }

    public int getSearchTime() {
        // An untouched counter reads as 1 rather than 0. A fresh Site gives 1, one setSourceType
        // call also gives 1, and three calls give 3, so no calls and one call look the same to
        // callers.
        return searchTime == 0 ? 1 : searchTime;
    }

    public void setSearchTime(int searchTime) {
        this.searchTime = searchTime;
    }

    public Coordinate getCloudLocation() {
        return cloudLocation;
    }

    public void setCloudLocation(Coordinate cloudLocation) {
        this.cloudLocation = cloudLocation;
    }

    public int getIsReserved() {
        return isReserved;
    }

    public void setIsReserved(int isReserved) {
        this.isReserved = isReserved;
    }

    public double getDistanceDiffMyLocation() {
        return distanceDiffMyLocation;
    }

    public void setDistanceDiffMyLocation(double distanceDiffMyLocation) {
        this.distanceDiffMyLocation = distanceDiffMyLocation;
    }

    public List<HotelSourceId> getSourceIds() {
        return sourceIds;
    }

    public void setSourceIds(List<HotelSourceId> sourceIds) {
        this.sourceIds = sourceIds;
    }

    public int getToCommonAddressType() {
        return toCommonAddressType;
    }

    public void setToCommonAddressType(int toCommonAddressType) {
        this.toCommonAddressType = toCommonAddressType;
    }

    public boolean isNewPoiType() {
        return isNewPoiType;
    }

    public void setIsNewPoiType(boolean newPoiType) {
        // Stores into isNewPoiType; the setter name is not derived from the field name.
        isNewPoiType = newPoiType;
    }

    public Records getRecords() {
        return records;
    }

    public void setRecords(Records records) {
        this.records = records;
    }

    public boolean isColletSite() {
        return colletSite;
    }

    public void setColletSite(boolean colletSite) {
        this.colletSite = colletSite;
    }

    public boolean isLocationMarkerClick() {
        return isLocationMarkerClick;
    }

    public void setLocationMarkerClick(boolean locationMarkerClick) {
        isLocationMarkerClick = locationMarkerClick;
    }

    public boolean isMyLocation() {
        return isMyLocation;
    }

    public void setMyLocation(boolean myLocation) {
        isMyLocation = myLocation;
    }

    public int getCustomIconId() {
        return customIconId;
    }

    public void setCustomIconId(int customIconId) {
        this.customIconId = customIconId;
    }

    @Override
    public Object clone() {
        try {
            // Object.clone copies fields shallowly. Reassigning a field on the copy leaves the
            // original alone, but poi, the coordinates, the lists and other nested objects are
            // shared, so mutating, say, getPoi() on the copy changes the original too. Callers
            // must cast the Object result and handle null.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Logs the failure and returns null instead of throwing, so the caller sees it only as
            // a null result.
            LogM.logError(TAG, "Catch CloneNotSupportedException when clone");
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these fields cross the parcel, in this order, and Site(Parcel) must repeat that
        // order. The other fields, such as the boolean flags, searchText, records, petrolInfo,
        // cloudLocation, customIconId and isNotExist, reset to their defaults on the reading side,
        // so searchTime reads back as 1.
        dest.writeString(status);
        dest.writeString(siteId);
        dest.writeString(name);
        dest.writeString(formatAddress);
        dest.writeParcelable(address, flags);
        dest.writeParcelable(location, flags);
        dest.writeParcelable(viewport, flags);
        dest.writeDouble(distance);
        dest.writeParcelable(poi, flags);
        dest.writeString(poiType);
        dest.writeString(matchedLanguage);
        dest.writeParcelable(prediction, flags);
        dest.writeString(polygon);
        dest.writeParcelable(centerPoint, flags);
        dest.writeString(polyline);
        dest.writeTypedList(entryPoints);
        // Booleans go through as the ints 1 or 0; the reader treats only 1 as true.
        dest.writeInt(aoiFlag ? 1 : 0);
        dest.writeInt(serverOrderWeight);
        dest.writeInt(localOrderWeight);
        dest.writeString(description);
        dest.writeParcelable(hotelInfo, flags);
        dest.writeParcelable(restaurant, flags);
        // liteFeedback sits between the two string lists; moving it on one side without the other
        // misaligns every later read.
        dest.writeStringList(reservationCardSource);
        dest.writeParcelable(liteFeedback, flags);
        dest.writeStringList(discountCardSource);
    }

    public Site(Parcel in) {
        // Reads mirror writeToParcel field by field. Field initializers run before this body, so
        // unparcelled fields such as closeDetail and customIconId hold false and 0.
        this.status = in.readString();
        this.siteId = in.readString();
        this.name = in.readString();
        this.formatAddress = in.readString();
        this.address = in.readParcelable(AddressDetail.class.getClassLoader());
        // The same Coordinate class loader serves centerPoint below, since both fields are
        // Coordinate.
        this.location = in.readParcelable(Coordinate.class.getClassLoader());
        this.viewport = in.readParcelable(CoordinateBounds.class.getClassLoader());
        this.distance = in.readDouble();
        // The nested Poi is rebuilt by Poi's own Parcel code, so its confidenceInfo, videos and
        // brandLogos come back null.
        this.poi = in.readParcelable(Poi.class.getClassLoader());
        this.poiType = in.readString();
        this.matchedLanguage = in.readString();
        this.prediction = in.readParcelable(AutoCompletePrediction.class.getClassLoader());
        this.polygon = in.readString();
        this.centerPoint = in.readParcelable(Coordinate.class.getClassLoader());
        this.polyline = in.readString();
        this.entryPoints = in.createTypedArrayList(EntryPoint.CREATOR);
        // Any value other than 1 reads as false.
        this.aoiFlag = in.readInt() == 1;
        this.serverOrderWeight = in.readInt();
        this.localOrderWeight = in.readInt();
        this.description = in.readString();
        this.hotelInfo = in.readParcelable(HotelInfo.class.getClassLoader());
        this.restaurant = in.readParcelable(Restaurant.class.getClassLoader());
        this.reservationCardSource = in.createStringArrayList();
        this.liteFeedback = in.readParcelable(LiteFeedback.class.getClassLoader());
        // discountCardSource is the last value in the parcel; a field added to writeToParcel must
        // be read after it here.
        this.discountCardSource = in.createStringArrayList();
    }

}
