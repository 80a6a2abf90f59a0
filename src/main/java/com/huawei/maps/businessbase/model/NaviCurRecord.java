/*
 * Holds the single shared state of the route being planned or navigated: start and destination
 * names, ids, coordinates, POI type arrays, waypoints and collected-route strings. After most name
 * and coordinate changes it publishes itself through LiveData. Callers fill it through the
 * setFromInfo and setToInfo overloads, which accept raw coordinates, stored records, common
 * addresses, search sites or micromobility items and all route into the same private setters. Each
 * start, destination or waypoint coordinate that is set starts a country-id lookup, and the result
 * comes back through a callback into a per-coordinate cache. Read-side methods rebuild
 * RecordSiteInfo or Site objects from the fields, and the waypoint list is copied out, counted by
 * add source, and converted to and from JSON.
 */
package com.huawei.maps.businessbase.model;

import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.R;
import com.huawei.maps.businessbase.database.collectinfo.collectroute.CollectRouteInfo;
import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.manager.routeplan.NaviCurRecordData;
import com.huawei.maps.businessbase.manager.routeplan.RouteDataManager;
import com.huawei.maps.businessbase.mapnavi.HwMapNaviClient;
import com.huawei.maps.businessbase.model.micromobility.MicroMobilityCommonItem;
import com.huawei.maps.businessbase.model.navirecords.NaviRecords;
import com.huawei.maps.businessbase.model.navirecords.RecordSiteInfo;
import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.maps.businessbase.repository.NaviRecordsRepository;
import com.huawei.maps.businessbase.utils.MapRouteUtil;
import com.huawei.maps.businessbase.utils.SiteUtil;
import com.huawei.maps.utils.MapSharedPreUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Extends LiveData of its own type, so observers receive this same instance after each postValue.
 * postValue hands the update to the main thread, so several posts made in one call chain, such as
 * setToInfo, may reach observers as a single change.
 */
public class NaviCurRecord extends LiveData<NaviCurRecord> {

	public static final String NOT_REVERSEGEOCODE = "0";

	public static final String REVERSEGEOCODE = "1";

	private static final String TAG = "NaviCurRecordData";

	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully built object to
	 * other threads.
	 */
	private static volatile NaviCurRecord naviCurRecord;

	/**
	 * name of from site
	 */
	private String fromSiteName;

	/**
	 * id of from site
	 */
	private String fromSiteId;

	/**
	 * type of from site
	 */
	private String[] mFromHwPoiTypes;

	/**
	 * name of to site
	 */
	private String toSiteName;

	/**
	 * id of to site
	 */
	private String toSiteId;

	/**
	 * type of to site
	 */
	private String[] mToHwPoiTypes;

	/**
	 * tag of to common address site
	 */
	private int toCommonAddressType = 0;

	/**
	 * longitude of to site
	 */
	private double toLng;

	/**
	 * latitude of to site
	 */
	private double toLat;

	/**
	 * longitude of to marker site
	 */
	private double toMarkerLng;

	/**
	 * latitude of to marker site
	 */
	private double toMarkerLat;

	/**
	 * longitude of from site
	 */
	private double fromLng;

	/**
	 * latitude of from site
	 */
	private double fromLat;

	/**
	 * from which Bearing
	 */
	private int fromBearing;

	/**
	 * from nearby
	 */
	private boolean fromNearby;

	/**
	 * from micromobility directions
	 */
	private boolean fromMicromobilityDirections;

	/**
	 * site info being edited
	 */
	private RecordSiteInfo editSiteInfo;

	/**
	 * stop site infos between from and to site
	 */
	private List<RecordSiteInfo> mWayPointList = new CopyOnWriteArrayList<>();

	private List<NaviLatLng> trackPointList = new CopyOnWriteArrayList<>();

	private Poi mPoi;

	/**
	 * address of to site
	 */
	private AddressDetail mAddressDetail;

	private String mPoiType;

	private boolean mIsNewPoiType;

	private String mFormatAddress;

	private Records mRecords;

	public String getMatchedLanguage() {
		return matchedLanguage;
	}

	/**
	 * Changed by the destination setters only when the new value is not blank. clearCurNavi and
	 * clearToNavi reset it to empty, and getToSite copies it into the Site it builds.
	 */
	private String matchedLanguage;


	/**
	 * whether from site is a poi
	 */
	private boolean isFromPoiSite;

	/**
	 * whether to site is a poi
	 */
	private boolean isToPoiSite;

	/**
	 * String flag copied from common addresses or search sites and passed unchanged into the Site
	 * built by getToSite.
	 */
	private String isReverseGeocode;

	/**
	 * JSON array of strings, stored as given and parsed again on every getRoadLinkIdList call.
	 */
	private String roadLinkIdStringList;

	/**
	 * JSON array of NaviLatLng objects, parsed again on every getTrackPointList call.
	 */
	private String trackPointStringList;
	/*
	 * The number of stops passed during navigation
	 */
	private volatile int mStopNumsPassedDuringNavi = 0;

	/*
	 * The number of stops resulting from add operation by long click
	 */
	private volatile AtomicInteger mStopNumsAddByLongClick = new AtomicInteger();

	/*
	 * The number of stops resulting from add operation by search
	 */
	private volatile AtomicInteger mStopNumsAddedBySearch = new AtomicInteger();

	/**
	 * Country id cache keyed by coordinate. An empty or "invalid" entry counts as unknown and
	 * triggers a new lookup. The whole map is emptied when the destination or the whole route is
	 * cleared.
	 */
	private final ConcurrentHashMap<LatLng, String> mNaviPointCountryMap = new ConcurrentHashMap<>();

	/**
	 * singleton
	 *
	 * @return NaviCurRecord
	 */
	public static NaviCurRecord getInstance() {
		// The first check skips locking once the instance exists. The second check, inside the
		// lock, stops two threads that both saw null from each creating an instance.
		if (naviCurRecord == null) {
			synchronized (NaviCurRecord.class) {
				if (naviCurRecord == null) {
					naviCurRecord = new NaviCurRecord();
					return naviCurRecord;
				}
			}
		}
		return naviCurRecord;
	}

	public static String getTAG() {
		return "NaviCurRecordData";
	}

	private void queryCountryId(LatLng location) {
		// A missing key becomes an empty string, so both unknown and "invalid" ids send a query. A
		// coordinate that already has a real id is not queried again until the map is cleared.
		String countryId = Optional.ofNullable(mNaviPointCountryMap.get(location)).orElse("");
		if (TextUtils.isEmpty(countryId) || countryId.equals("invalid")) {
			// The result arrives through the singleton's callback, which writes into this same
			// cache.
			MapRouteUtil.queryCountryIdOfFromSite(location, getInstance().mQueryCoundIdCallback);
		}
	}

	/**
	 * Receives country-id lookup results; as an inner class it writes into the enclosing
	 * instance's cache.
	 */
	public class CountryIdQueryCallback {
		public void updateCountryId(LatLng point, String countryId) {
			LogM.logWarning(TAG, "updateCountryId " + "start");
			String existingCountryId = Optional.ofNullable(mNaviPointCountryMap.get(point)).orElse("");
			// Keeps the first usable id: a result is stored only if the current entry is empty or
			// "invalid", so a valid id is never replaced by a later answer for the same point.
			if (TextUtils.isEmpty(existingCountryId) || existingCountryId.equals("invalid")) {
				mNaviPointCountryMap.put(point, countryId);
			}
		}
	}

	/**
	 * A single callback instance, handed to every lookup that queryCountryId starts.
	 */
	public final CountryIdQueryCallback mQueryCoundIdCallback = new CountryIdQueryCallback();

	/**
	 * init from myloc
	 */
	public void initFromMyLoc() {
		// Fills the start with the current device location and the localized "my location" label,
		// marked as not a POI.
		Location location = LocationSourceHandler.getMyLocation();
		setFromInfo(location.getLatitude(), location.getLongitude(), false,
				CommonUtil.getContext().getString(R.string.mylocation));
	}

	public void setNaviFromSiteName(String fromSiteName) {
		this.fromSiteName = fromSiteName;
		postValue(this);
	}

	public String getFromSiteName() {
		return fromSiteName;
	}

	public void setNaviToSiteName(String toSiteName) {
		this.toSiteName = toSiteName;
		postValue(this);
	}

	public String getToSiteName() {
		return toSiteName;
	}

	/**
	 * Both coordinates are stored before the query, so the cache key matches the start point that
	 * getFromSiteCountryId reads later.
	 */
	private void setFromLocation(double fromLat, double fromLng) {
		this.fromLat = fromLat;
		this.fromLng = fromLng;
		queryCountryId(new LatLng(fromLat, fromLng));
		postValue(this);
	}

	/**
	 * set from poi info
	 *
	 * @param isFromPoi is poi from
	 * @param fromName  from name
	 */
	private void setFromPoiInfo(boolean isFromPoi, String fromName) {
		this.isFromPoiSite = isFromPoi;
		setNaviFromSiteName(fromName);
	}

	/**
	 * Moves only the destination point. Most destination setters also call setToMarkerLocation
	 * with the same values, but switchDestination with names moves only this point and not the
	 * marker.
	 */
	private void setToLocation(double toLat, double toLng) {
		this.toLat = toLat;
		this.toLng = toLng;
		queryCountryId(new LatLng(toLat, toLng));
		postValue(this);
	}

	private void setToMarkerLocation(double toMarkerLat, double toMarkerLng) {
		this.toMarkerLat = toMarkerLat;
		this.toMarkerLng = toMarkerLng;
		postValue(this);
	}

	/**
	 * set to poi info
	 *
	 * @param isToPoi is poi to
	 * @param toName  to name
	 */
	private void setToPoiInfo(boolean isToPoi, String toName) {
		this.isToPoiSite = isToPoi;
		setNaviToSiteName(toName);
	}

	/**
	 * Splits a comma-separated string: for example, "a,b" becomes ["a", "b"]. A blank string gives
	 * an empty array instead of one empty element.
	 */
	private String[] transformHwPoiTypes(String types) {
		if (ValidateUtil.isBlank(types)) {
			return new String[0];
		} else {
			return types.split(",");
		}
	}

	/**
	 * clear current navigation info
	 */
	public void clearCurNavi() {
		// Resets names, ids, language, waypoints, the country cache and the route strings.
		// Coordinates, POI type arrays and the common address type keep their last values.
		fromSiteName = "";
		fromSiteId = "";
		toSiteId = "";
		toSiteName = "";
		matchedLanguage = "";
		mWayPointList.clear();
		mNaviPointCountryMap.clear();
		roadLinkIdStringList = "";
		trackPointStringList = "";
		postValue(this);
	}

	public void clearToNavi() {
		// Like clearCurNavi, but keeps the start name and id. Waypoints and the whole country
		// cache are still cleared, including the start point's entry.
		toSiteId = "";
		toSiteName = "";
		matchedLanguage = "";
		mWayPointList.clear();
		mNaviPointCountryMap.clear();
		roadLinkIdStringList = "";
		trackPointStringList = "";
		postValue(this);
	}

	public int getFromBearing() {
		return fromBearing;
	}

	public boolean isFromNearby() {
		return fromNearby;
	}

	public void setFromNearby(boolean fromNearby) {
		this.fromNearby = fromNearby;
	}

	public void setFromBearing(int fromBearing) {
		this.fromBearing = fromBearing;
	}

	public boolean isFromMicromobilityDirections() {
		return fromMicromobilityDirections;
	}

	public void setFromMicromobilityDirections(boolean fromMicromobilityDirections) {
		this.fromMicromobilityDirections = fromMicromobilityDirections;
	}

	public int getToCommonAddressType() {
		return toCommonAddressType;
	}

	/**
	 * reset to common address type,
	 */
	public void resetToCommonAddressType() {
		toCommonAddressType = 0;
	}

	public double getToLat() {
		return toLat;
	}

	public double getToLng() {
		return toLng;
	}

	public double getToMarkerLat() {
		return toMarkerLat;
	}

	public double getToMarkerLng() {
		return toMarkerLng;
	}

	public double getFromLat() {
		return fromLat;
	}

	public double getFromLng() {
		return fromLng;
	}

	public boolean isFromPoiSite() {
		return isFromPoiSite;
	}

	public boolean isToPoiSite() {
		return isToPoiSite;
	}

	public void setStopNumsPassedDuringNavi(int nums) {
		// Written to shared preferences under "passed_stop_nums" on every call; the getter reads
		// only the in-memory value.
		mStopNumsPassedDuringNavi = nums;
		LogM.logWarning(TAG, "setStopNumsPassed " + mStopNumsPassedDuringNavi);
		MapSharedPreUtil.putInt("passed_stop_nums", nums, CommonUtil.getContext());
	}

	/**
	 * Get the number of stops have been passed during navigation
	 *
	 * @return The number of stops have been passed during navigation
	 */
	public int getStopNumsPassedDuringNavi() {
		LogM.logWarning(TAG, "getStopNumsPassed " + mStopNumsPassedDuringNavi);
		return mStopNumsPassedDuringNavi;
	}

	public AddressDetail getAddressDetail() {
		return mAddressDetail;
	}

	private void setAddress(AddressDetail address) {
		this.mAddressDetail = address;
	}

	public boolean hasWaypoints() {
		// When the start-site check in MapRouteUtil returns true, this reports no waypoints even
		// if the list holds some.
		boolean isEmpty = MapRouteUtil.checkFromSiteInBlacklist();
		if (isEmpty) {
			return false;
		}
		return mWayPointList.size() > 0;
	}

	public void setToInfo(double toLat, double toLng, boolean isToPoi, String toName, String matchedLanguage) {
		// A blank language leaves the previous matchedLanguage in place.
		if (!ValidateUtil.isBlank(matchedLanguage)) {
			setMatchedLanguage(matchedLanguage);
		}
		setToPoiInfo(isToPoi, toName);
		setToLocation(toLat, toLng);
		// The marker is placed on the same point as the destination.
		setToMarkerLocation(toLat, toLng);
	}

	public void setToInfo(RecordSiteInfo site) {
		// A null site only logs, and the current destination stays unchanged.
		if (site == null) {
			LogM.logError(TAG, "from site is null");
			return;
		}
		setToSiteId(site.getSiteId());
		setToHwPoiTypes(transformHwPoiTypes(site.getSiteHwPoiTypes()));
		setToInfo(site.getLatitude(), site.getLongitude(), site.isPoiSite(), site.getSiteName(),
				site.getMatchedLanguage());
		// Applied after the delegate call, which does not touch the common address type.
		toCommonAddressType = site.getAddressType();
	}

	public void setToInfo(NaviRecords record) {
		setToSiteId(record.getSiteId());
		setToHwPoiTypes(transformHwPoiTypes(record.getToHwPoiTypes()));
		setToInfo(record.getToLat(), record.getToLng(), record.isToPoiSite(), record.getToSiteName(),
				record.getMatchedLanguage());
	}

	/**
	 * Builds a new RecordSiteInfo on each call. A null type array is replaced by an empty one and
	 * stored back, so the joined types string comes out empty.
	 */
	public RecordSiteInfo getToPoint() {
		RecordSiteInfo siteInfo = new RecordSiteInfo();
		siteInfo.setSiteName(toSiteName);
		siteInfo.setLatitude(toLat);
		siteInfo.setLongitude(toLng);
		siteInfo.setSiteId(toSiteId);
		mToHwPoiTypes = Optional.ofNullable(mToHwPoiTypes).orElse(new String[0]);
		siteInfo.setSiteHwPoiTypes(TextUtils.join(",", mToHwPoiTypes));
		siteInfo.setAddressType(toCommonAddressType);
		siteInfo.setPoiSite(isToPoiSite);
		return siteInfo;
	}

	/**
	 * get from site
	 */
	public RecordSiteInfo getFromPoint() {
		// Start counterpart of getToPoint. Its address type is always 0, because the start carries
		// no common address tag here.
		RecordSiteInfo siteInfo = new RecordSiteInfo();
		siteInfo.setSiteName(fromSiteName);
		siteInfo.setLatitude(fromLat);
		siteInfo.setLongitude(fromLng);
		siteInfo.setSiteId(fromSiteId);
		mFromHwPoiTypes = Optional.ofNullable(mFromHwPoiTypes).orElse(new String[0]);
		siteInfo.setSiteHwPoiTypes(TextUtils.join(",", mFromHwPoiTypes));
		siteInfo.setAddressType(0);
		siteInfo.setPoiSite(isFromPoiSite);
		return siteInfo;
	}

	public String getIsReverseGeocode() {
		return isReverseGeocode;
	}

	public void setIsReverseGeocode(String isReverseGeocode) {
		this.isReverseGeocode = isReverseGeocode;
	}

	/**
	 * set from site info
	 *
	 * @param isFromPoi is poi from
	 * @param fromName  from name
	 */
	public void setFromInfo(double latitude, double longitude, boolean isFromPoi, String fromName) {
		// Sets the name and POI flag first, then the coordinates, which also starts a country
		// lookup for the start.
		setFromPoiInfo(isFromPoi, fromName);
		setFromLocation(latitude, longitude);
	}

	/**
	 * set from site info
	 *
	 * @param site site
	 */
	public void setFromInfo(RecordSiteInfo site) {
		if (site == null) {
			LogM.logError(TAG, "from site is null");
			return;
		}
		setFromSiteId(site.getSiteId());
		setFromHwPoiTypes(transformHwPoiTypes(site.getSiteHwPoiTypes()));
		setFromLocation(site.getLatitude(), site.getLongitude());
		setFromPoiInfo(site.isPoiSite(), site.getSiteName());
	}

	/**
	 * set from site info
	 *
	 * @param site site
	 */
	public void setFromInfo(Site site) {
		// Auto refresh is switched off before the null check, so this happens even when site is
		// null.
		RouteDataManager.getInstance().setAutoRefresh(false);
		if (site == null) {
			LogM.logError(TAG, "from site is null");
			return;
		}
		RouteDataManager.getInstance().setViaSite(site);
		setFromSiteId(site.getSiteId());
		setFromHwPoiTypes(Optional.ofNullable(site).map(Site::getPoi).map(Poi::getHwPoiTypes).orElse(new String[0]));
		// Without a location, the start coordinates keep their previous values while the id, types
		// and name change.
		if (site.getLocation() != null) {
			setFromLocation(site.getLocation().getLat(), site.getLocation().getLng());
		}
		setFromPoiInfo(SiteUtil.isValidSite(site), SiteUtil.getSiteDisplayName(site));
	}

	/**
	 * set from site info
	 *
	 * @param site site
	 */
	public void setFromInfo(MicroMobilityCommonItem site) {
		if (site == null) {
			LogM.logError(TAG, "from site is null");
			return;
		}
		// Only the coordinates and a title taken from NaviCurRecordData change. The site id, POI
		// flag and types keep the values of the previous start.
		setFromLocation(site.getLatitude(), site.getLongitude());
		setNaviFromSiteName(NaviCurRecordData.getFromSiteTitle());
	}

	public void initToMyLoc() {
		Location location = LocationSourceHandler.getMyLocation();
		setToInfo(location.getLatitude(), location.getLongitude(), false,
				CommonUtil.getContext().getString(R.string.mylocation), "");
	}

	/**
	 * set to site info from common address
	 *
	 * @param commonAddress common address info
	 * @param toName        to name
	 */
	public void setToInfo(CommonAddressRecords commonAddress, String toName) {
		// Address type mapping: addressType 0 with the home flag gives 1, addressType 0 without it
		// gives 2, and any other addressType gives 3. For example, addressType 5 ends as 3.
		isReverseGeocode = commonAddress.getIsReverseGeocode();
		toCommonAddressType = 3;
		if (commonAddress.getAddressType() == 0) {
			if (commonAddress.getIsHomeAddress()) {
				toCommonAddressType = 1;
			} else {
				toCommonAddressType = 2;
			}
		}
		setToSiteId(commonAddress.getSiteId());
		setToHwPoiTypes(transformHwPoiTypes(commonAddress.getHWPoiTypes()));

		// The POI flag comes from checking the stored name against its address. The displayed name
		// is the toName argument, not the stored name.
		boolean isToPoi = SiteUtil.isValidSiteName(commonAddress.getSiteName(),
				commonAddress.getSiteAddress());

		setToInfo(commonAddress.getLat(), commonAddress.getLng(), isToPoi, toName,
				commonAddress.getMatchedLanguage());
	}

	/**
	 * set to site info
	 *
	 * @param site site
	 */
	public void setToInfo(Site site) {
		// Auto refresh is turned off before the null check, so even a null site disables it.
		RouteDataManager.getInstance().setAutoRefresh(false);
		if (site == null) {
			LogM.logError(TAG, "to site is null");
			return;
		}
		RouteDataManager.getInstance().setToSiteCopy(site);
		// Taken from the site itself, replacing any value left by an earlier common address.
		toCommonAddressType = site.getToCommonAddressType();
		setToSiteId(site.getSiteId());
		setAddress(site.getAddress());
		// The destination and marker move only when the site has a location; otherwise both keep
		// their previous coordinates while the name, id and types change.
		if (site.getLocation() != null) {
			LogM.logWarning(TAG, "to location is poi");
			setToLocation(site.getLocation().getLat(), site.getLocation().getLng());
		}
		setToPoiInfo(SiteUtil.isValidSite(site), SiteUtil.getSiteDisplayName(site));
		if (site.getLocation() != null) {
			setToMarkerLocation(site.getLocation().getLat(), site.getLocation().getLng());
		}
		if (!ValidateUtil.isBlank(site.getMatchedLanguage())) {
			setMatchedLanguage(site.getMatchedLanguage());
		}
		setToHwPoiTypes(Optional.ofNullable(site).map(Site::getPoi).map(Poi::getHwPoiTypes).orElse(new String[0]));
	}

	/**
	 * get to site
	 *
	 * @return to site
	 */
	public Site getToSite() {
		// Builds a new Site on each call. Poi, POI type and format address are set only by
		// updateNaviCurInfo(Site), and the address also by setToInfo(Site). Other destination
		// setters leave these fields as they were.
		Site toSite = new Site();
		toSite.setSiteId(toSiteId);
		toSite.setIsReverseGeocode(isReverseGeocode);
		toSite.setName(toSiteName);
		toSite.setLocation(new Coordinate(toLat, toLng));
		toSite.setMatchedLanguage(matchedLanguage);
		toSite.setPoi(mPoi);
		toSite.setPoiType(mPoiType);
		toSite.setAddress(mAddressDetail);
		toSite.setFormatAddress(mFormatAddress);
		return toSite;
	}

	/**
	 * get a site holding only the to site coordinate
	 *
	 * @return site with to site coordinate
	 */
	public Site getCommuteSite() {
		Site commuteSite = new Site();
		commuteSite.setLocation(new Coordinate(toLat, toLng));
		return commuteSite;
	}

	public void switchDestination() {
		// The destination fields are saved first, because setToInfo overwrites them with the start
		// values. The common address type and the language are not swapped.
		double tempLat = toLat;
		double tempLng = toLng;
		String tempSiteId = toSiteId;
		String[] tempTypes = mToHwPoiTypes;
		String tempName = toSiteName;
		boolean isTempPoiSite = isToPoiSite;
		setToSiteId(fromSiteId);
		setToHwPoiTypes(mFromHwPoiTypes);
		setToInfo(fromLat, fromLng, isFromPoiSite, fromSiteName, "");
		setFromSiteId(tempSiteId);
		setFromHwPoiTypes(tempTypes);
		setFromInfo(tempLat, tempLng, isTempPoiSite, tempName);
	}

	public void switchDestination(String fromSiteName, String toSiteName) {
		// Coordinates swap only when the new start name differs from the current start but matches
		// the current destination. With start "A" and destination "B", a call with ("B", "A")
		// swaps the points. The names are then set in either case.
		if (!this.fromSiteName.equals(fromSiteName) && this.toSiteName.equals(fromSiteName)) {
			double tempLat = getFromLat();
			double tempLng = getFromLng();
			setFromLocation(getToLat(), getToLng());
			setToLocation(tempLat, tempLng);
		}
		setNaviToSiteName(toSiteName);
		setNaviFromSiteName(fromSiteName);
	}

	public String getToSiteId() {
		return toSiteId;
	}

	public void setToSiteId(String toSiteId) {
		this.toSiteId = toSiteId;
	}

	public void setFromSiteId(String siteId) {
		this.fromSiteId = siteId;
	}

	public String getFromSiteId() {
		return fromSiteId;
	}

	/**
	 * get all stops number
	 */
	public int getAllStopNums() {
		// Counts every stored waypoint, whatever its add source.
		return mWayPointList.size();
	}

	public int getStopNumsAddedBySearch() {
		return mStopNumsAddedBySearch.get();
	}

	public int getStopNumsAddByLongClick() {
		return mStopNumsAddByLongClick.get();
	}

	/**
	 * get site between
	 */
	public List<RecordSiteInfo> getWayPointList() {
		// Returns a shallow copy: changing the returned list leaves the stored one alone, but the
		// RecordSiteInfo elements are shared.
		return new ArrayList<>(mWayPointList);
	}

	/**
	 * set site between
	 */
	public void setWayPointList(List<RecordSiteInfo> list) {
		for (RecordSiteInfo site : list) {
			// Each new waypoint's country is queried before the list is replaced.
			queryCountryId(new LatLng(site.getLatitude(), site.getLongitude()));
		}
		mWayPointList.clear();
		mWayPointList.addAll(list);

		// The add-source counters are rebuilt from the list just stored.
		countWaypointNumByType();
	}

	/**
	 * mark all way points as not arrived and save the navi record
	 */
	public void resetWayPointsArrived() {
		// Works on a copy, but its elements are the stored objects, so the flag change reaches
		// them. setWayPointList then stores them again and recounts.
		List<RecordSiteInfo> wayPointList = getWayPointList();
		if (wayPointList.size() <= 0) {
			return;
		}
		for (RecordSiteInfo site : wayPointList) {
			site.setArrivedWayPoint(false);
		}
		setWayPointList(wayPointList);
		// The updated route, built by NaviCurRecordData, is written back through the records
		// repository.
		NaviRecords naviRecords = NaviCurRecordData.createNaviRecords("0");
		NaviRecordsRepository.getInstance().updateRecord(naviRecords);
	}

	private void countWaypointNumByType() {
		// Both counters restart from zero so they match the current list. Sources other than 1 and
		// 2 are counted by neither. Example: sources 2, 1, 0, 2 give 2 added by long click and 1
		// added by search.
		mStopNumsAddByLongClick.set(0);
		mStopNumsAddedBySearch.set(0);
		for (RecordSiteInfo item : mWayPointList) {
			int addMode = item.getWaypointAddSource();
			// 2: added by long click, 1: added by search
			if (2 == addMode) {
				mStopNumsAddByLongClick.incrementAndGet();
			} else {
				if (1 == addMode) {
					mStopNumsAddedBySearch.incrementAndGet();
				}
			}
		}
	}

	/**
	 * get way points that are on the current navi path
	 */
	public List<RecordSiteInfo> getNaviWayPointList() {
		// Keeps, in stored order, the waypoints whose coordinates equal a waypoint on the
		// navigation path. An empty path waypoint list gives an empty result.
		List<RecordSiteInfo> naviWayPointList = new ArrayList<>();
		List<NaviLatLng> wayPointList = HwMapNaviClient.getInstance().getNaviPath().getWayPoint();
		if (!ValidateUtil.isEmptyCollection(wayPointList)) {
			Optional.ofNullable(mWayPointList).ifPresent(pointList -> {
				for (RecordSiteInfo siteInfo : pointList) {
					if (wayPointList.contains(new NaviLatLng(siteInfo.getLatitude(), siteInfo.getLongitude()))) {
						naviWayPointList.add(siteInfo);
					}
				}
			});
		}
		return naviWayPointList;
	}

	/**
	 * convert site between to json
	 */
	public String convertWaypointToJson() {
		// Serializes the stored list as it is; convertWaypointToList reads back the same JSON
		// form.
		return GsonUtil.toJson(mWayPointList);
	}

	/**
	 * convert json to site between
	 */
	public List<RecordSiteInfo> convertWaypointToList(String jsonList) {
		List<RecordSiteInfo> result = new ArrayList<>();
		// Null input gives an empty list without calling the parser.
		if (jsonList != null) {
			result = GsonUtil.fromJsonList(jsonList, RecordSiteInfo.class);
		}
		return result;
	}

	/**
	 * get address info
	 */
	public Records getRecords() {
		return mRecords;
	}

	/**
	 * set address info
	 */
	public void setRecords(Records records) {
		this.mRecords = records;
	}

	/**
	 * update cur navi info with a collected route
	 *
	 */
	public void updateNaviCurInfoWithCollectedRoute(CollectRouteInfo collectRouteInfo) {
		// Replaces the start, destination, marker, waypoints and route strings with those of the
		// collected route. POI flags and type arrays are not taken from it.
		setNaviFromSiteName(collectRouteInfo.getStartDestName());
		setFromSiteId(collectRouteInfo.getStartSiteId());
		setFromLocation(collectRouteInfo.getStartLat(), collectRouteInfo.getStartLng());

		setNaviToSiteName(collectRouteInfo.getEndDestName());
		setToSiteId(collectRouteInfo.getEndSiteId());
		setToLocation(collectRouteInfo.getEndLat(), collectRouteInfo.getEndLng());
		setToMarkerLocation(collectRouteInfo.getEndLat(), collectRouteInfo.getEndLng());

		setWayPointList(convertWaypointToList(collectRouteInfo.getWayPointList()));
		// Null road link or track strings are ignored by their setters, so the previous values
		// stay.
		setRoadLinkIdStringList(collectRouteInfo.getRoadLinkIdStringList());
		setTrackPointList(collectRouteInfo.getTrackPointStringList());
	}

	/**
	 * update to site coordinate
	 *
	 */
	public void updateToSiteCoordinate(double latitude, double longitude) {
		setToLocation(latitude, longitude);
		setToMarkerLocation(latitude, longitude);
	}

	/**
	 * set from site info from common address
	 *
	 * @param commonAddress common address info
	 * @param fromName      from name
	 */
	public void setFromInfo(CommonAddressRecords commonAddress, String fromName) {
		// Sets the reverse geocode flag, id and types first, then hands the name, POI flag and
		// coordinates to the coordinate overload.
		isReverseGeocode = commonAddress.getIsReverseGeocode();
		setFromSiteId(commonAddress.getSiteId());
		setFromHwPoiTypes(transformHwPoiTypes(commonAddress.getHWPoiTypes()));
		setFromInfo(commonAddress.getLat(), commonAddress.getLng(),
				SiteUtil.isValidSiteName(commonAddress.getSiteName(), commonAddress.getSiteAddress()), fromName);
	}

	/*
	 * update navi info
	 */
	public void updateNaviCurInfo(NaviRecords naviRecords) {
		// Reset because a stored navigation record carries no common address type.
		// setToInfo(record) later sets the destination id and types again from the same record.
		toCommonAddressType = 0;
		setFromSiteId(naviRecords.getFromSiteId());
		setFromHwPoiTypes(transformHwPoiTypes(naviRecords.getFromHwPoiTypes()));
		setToSiteId(naviRecords.getSiteId());
		setToHwPoiTypes(transformHwPoiTypes(naviRecords.getToHwPoiTypes()));
		setFromInfo(naviRecords.getFromLat(), naviRecords.getFromLng(), naviRecords.isFromPoiSite(),
				naviRecords.getFromSiteName());
		setToInfo(naviRecords);
		setWayPointList(convertWaypointToList(naviRecords.getWaypoints()));
	}

	/**
	 * update navi info
	 *
	 * @param site site
	 */
	public void updateNaviCurInfo(Site site) {
		// Order matters here. initFromMyLoc replaces the start with the current location.
		// setToInfo(site) then rewrites the destination id and types set just above and disables
		// auto refresh. The POI, address and type fields read by getToSite are set last.
		isReverseGeocode = site.getIsReverseGeocode();
		setToSiteId(site.getSiteId());
		setRecords(site.getRecords());
		String[] hwPoiTypes = Optional.ofNullable(site).map(Site::getPoi).map(Poi::getHwPoiTypes).orElse(new String[0]);
		setToHwPoiTypes(hwPoiTypes);
		initFromMyLoc();
		setToInfo(site);
		setPoi(site.getPoi());
		setAddress(site.getAddress());
		setFormatAddress(site.getFormatAddress());
		setPoiType(site.getPoiType());
		setIsNewPoiType(site.isNewPoiType());
	}

	private void setPoi(Poi poi) {
		mPoi = poi;
	}

	private void setPoiType(String poiType) {
		mPoiType = poiType;
	}

	public boolean isNewPoiType() {
		return mIsNewPoiType;
	}

	private void setIsNewPoiType(boolean newPoiType) {
		mIsNewPoiType = newPoiType;
	}

	private void setFormatAddress(String formatAddress) {
		mFormatAddress = formatAddress;
	}

	public ArrayList<NaviLatLng> getTrackPointList() {
		// Parses the stored JSON on each call. A null string or a null parse result gives an empty
		// list.
		ArrayList<NaviLatLng> result = new ArrayList<>();
		if (trackPointStringList != null) {
			List<NaviLatLng> naviLatLngList = GsonUtil.fromJsonList(trackPointStringList, NaviLatLng.class);
			if (naviLatLngList != null) {
				result.addAll(naviLatLngList);
			}
		}
		return result;
	}

	public void setTrackPointList(String trackPointStringList) {
		// Null is ignored so the previous track stays; clearCurNavi and clearToNavi empty it with
		// an empty string instead.
		if (trackPointStringList == null) {
			return;
		}
		this.trackPointStringList = trackPointStringList;
	}

	public ArrayList<String> getRoadLinkIdList() {
		ArrayList<String> result = new ArrayList<>();
		// Same parsing rule as getTrackPointList: a null string or a null result gives an empty
		// list.
		if (roadLinkIdStringList != null) {
			List<String> idList = GsonUtil.fromJsonList(roadLinkIdStringList, String.class);
			if (idList != null) {
				result.addAll(idList);
			}
		}
		return result;
	}

	public void setRoadLinkIdStringList(String roadLinkIdStringList) {
		if (roadLinkIdStringList == null) {
			return;
		}
		this.roadLinkIdStringList = roadLinkIdStringList;
	}

	public String getFromSiteCountryId() {
		// Looks up the cache with a LatLng built from the current start. Until a lookup has
		// answered for that point, this returns "invalid".
		return Optional
				.ofNullable(mNaviPointCountryMap.get(new LatLng(fromLat, fromLng))).orElse("invalid");
	}

	public String[] getFromHwPoiTypes() {
		// Null becomes an empty array, and a clone is returned, so callers cannot change the
		// stored array.
		return Optional.ofNullable(mFromHwPoiTypes).orElse(new String[0]).clone();
	}

	public void setFromHwPoiTypes(String[] hwPoiTypes) {
		// Stores a clone, so later changes to the caller's array do not reach this record.
		this.mFromHwPoiTypes = Optional.ofNullable(hwPoiTypes).orElse(new String[0]).clone();
	}

	public String[] getToHwPoiTypes() {
		return Optional.ofNullable(mToHwPoiTypes).orElse(new String[0]).clone();
	}

	public void setToHwPoiTypes(String[] hwPoiTypes) {
		this.mToHwPoiTypes = Optional.ofNullable(hwPoiTypes).orElse(new String[0]).clone();
	}

	@NonNull
	public RecordSiteInfo getEditSiteInfo() {
		// Never returns null: a missing value gives a new empty RecordSiteInfo, which is not
		// stored.
		return Optional.ofNullable(editSiteInfo).orElse(new RecordSiteInfo()) ;
	}

	public void setEditSiteInfo(@NonNull RecordSiteInfo editSiteInfo) {
		this.editSiteInfo = editSiteInfo;
	}

	public void setMatchedLanguage(String matchedLanguage) {
		this.matchedLanguage = matchedLanguage;
	}
}
