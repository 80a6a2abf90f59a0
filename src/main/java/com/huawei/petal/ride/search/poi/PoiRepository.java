/*
 * Builds and sends place (POI) requests: detail, comment, recommendation and hotel-price lookups,
 * cloud config, reverse geocoding, nearby search, hotel offers, POI checks and opening state. Most
 * public methods fill a request bean or JSON object with the current language, political view,
 * location and site fields, then hand it to PoiRequestHelper, which does the network call. Results
 * reach callers in one of two ways: through a DefaultObserver they pass in, or through a
 * MutableLiveData that the method creates and returns at once, before any value is set. Nearby
 * search is the exception; it zips a reverse-geocode call with a nearby search itself and merges
 * the two replies into one response. The only shared state is the lazily created singleton.
 */
package com.huawei.petal.ride.search.poi;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.ConversationIDHolder;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.MapClientUtil;
import com.huawei.maps.app.common.utils.RequestIdUtil;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.model.bean.HotelSourceId;
import com.huawei.maps.businessbase.model.hotel.Hotel;
import com.huawei.maps.businessbase.model.location.MyLocation;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.MapNetUtils;
import com.huawei.maps.businessbase.network.NetworkConstant;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.network.converter.RequestBodyProviders;
import com.huawei.maps.businessbase.offline.OfflineSwitchHelper;
import com.huawei.maps.businessbase.retrievalservice.bean.OperateRequest;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.businessbase.servicepermission.ServicePermissionData;
import com.huawei.maps.businessbase.siteservice.bean.CpInfo;
import com.huawei.maps.businessbase.siteservice.bean.DetailSearchRequest;
import com.huawei.maps.businessbase.siteservice.bean.HotelDetailRequest;
import com.huawei.maps.businessbase.utils.DatePickerUtil;
import com.huawei.maps.businessbase.utils.LanguageUtil;
import com.huawei.maps.businessbase.utils.RequestAssembleUtil;
import com.huawei.maps.businessbase.utils.SiteRestUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PoiRepository {
    public static final String GET_HOTEL_RESERVATION_INFO = "getHotelReservationInfo";

    public static final String GET_RESTAURANT_JUST_EAT_INFO = "getRestaurantJustEatInfo";

    public static final String GET_RESTAURANT_RESERVATION_INFO = "getRestaurantReservationInfo";

    /**
     * Set as the return description of a merged nearby response when its reverse-geocode half did
     * not return code 200, even if the nearby half succeeded.
     */
    public static final String MSG_REVERSE_FAIL = "REVERSE_FAIL";

    private static final String METHOD_NAME_DETAIL_SEARCH = "detailSearch";

    private static final String PLATFORM_TYPE = "mobile";

    private static final String REQUEST_TYPE = "getPoiCard";

    private static final String SEARCH_ERROR_NORESULT = "010004";

    private static final String TAG = "PoiRepository";

    private static PoiRepository sInstance;

    /**
     * Lazy singleton; the method lock stops two threads that call first at the same time from each
     * creating an instance.
     */
    public static synchronized PoiRepository getInstance() {
        if (sInstance == null) {
            sInstance = new PoiRepository();
        }
        return sInstance;
    }

    /**
     * The place name goes into the request only when offline mode is allowed; otherwise the
     * request identifies the site by id alone.
     */
    private void offlineAddName(Site item, DetailSearchRequest request) {
        if (OfflineSwitchHelper.Companion.isOfflineAllowed()) {

            request.setName(item.getName());
        }
    }

    /**
     * Page 1 goes through the plain detail search with the comment section added, and later pages
     * go through the paged comment call. An empty siteId returns early without calling the
     * observer, so the caller gets no callback at all.
     */
    public void detailCommentSearch(int page, Site item, DefaultObserver observer, String query) {
        LogM.logDebug(TAG, "SiteRepository detailCommentSearch :");

        if (TextUtils.isEmpty(item.getSiteId())) {
            LogM.logError(TAG, "SiteRepository detailCommentSearch siteId is null:");
            return;
        }
        DetailSearchRequest request = new DetailSearchRequest();
        request.setSiteId(item.getSiteId());
        offlineAddName(item, request);
        request.setChildren(true);
        request.setLanguage(LanguageUtil.getSupportedLanguage());
        request.setLocation(item.getLocation());
        request.setPoliticalView(ServicePermission.getPoliticalView());
        // The comment section is added before the page branch, so both paths send a request that
        // carries the query.
        PoiRequestHelper.assembleCommentToRequest(request, query);
        if (page == 1) {
            PoiRequestHelper.detailSearch(request, observer);
        } else {
            PoiRequestHelper.detailCommentSearch(page, request, observer, query);
        }
    }

    /**
     * Unlike the other detail methods there is no empty-siteId guard, and only the hotel section
     * is requested. The returned LiveData is filled by PoiRequestHelper when the price reply
     * arrives.
     */
    public MutableLiveData<Hotel> detailHotelPriceSearch(String siteId, String language, Coordinate location) {
        DetailSearchRequest request = new DetailSearchRequest();
        request.setSiteId(siteId);
        request.setChildren(true);
        if (!TextUtils.isEmpty(language)) {
            request.setInputLanguage(language);
        }
        request.setLanguage(LanguageUtil.getSupportedLanguage());
        request.setLocation(location);
        request.setPoliticalView(ServicePermission.getPoliticalView());
        PoiRequestHelper.assembleHotelInformationToRequest(request);
        MutableLiveData<Hotel> liveData = new MutableLiveData<>();
        PoiRequestHelper.detailHotelPrice(liveData, request);

        return liveData;
    }

    /**
     * Children are turned off here, unlike the other detail searches, and only the recommendations
     * section is requested.
     */
    public void detailRecommendationsSearch(@NonNull Site item, @NonNull DefaultObserver observer) {
        LogM.logDebug(TAG, "SiteRepository detailRecommendationsSearch :");
        if (TextUtils.isEmpty(item.getSiteId())) {
            LogM.logError(TAG, "SiteRepository detailRecommendationsSearch siteId is null:");
            return;
        }

        DetailSearchRequest request = new DetailSearchRequest();
        request.setSiteId(item.getSiteId());
        offlineAddName(item, request);
        request.setChildren(false);
        // The site's matched language is sent as the input language only when it is set, so the
        // server falls back to its default otherwise.
        if (!TextUtils.isEmpty(item.getMatchedLanguage())) {
            request.setInputLanguage(item.getMatchedLanguage());
        }
        request.setLanguage(LanguageUtil.getSupportedLanguage());
        request.setLocation(item.getLocation());
        request.setPoliticalView(ServicePermission.getPoliticalView());
        PoiRequestHelper.assembleRecommendationsToRequest(request);
        PoiRequestHelper.detailSearch(request, observer);
    }

    /**
     * An empty siteId returns a LiveData that is never given a value, so observers simply receive
     * nothing. Otherwise the basic, hotel and industry sections are requested, and
     * jumpFillNearbyAddress is passed on to the helper with the app context.
     */
    public MutableLiveData<Site> detailSearch(String siteId, String name, String language,
            Coordinate location, boolean jumpFillNearbyAddress) {
        LogM.logDebug(TAG, "SiteRepository detailSearch :");
        MutableLiveData<Site> liveData = new MutableLiveData<>();
        if (TextUtils.isEmpty(siteId)) {
            LogM.logError(TAG, "SiteRepository detailSearch siteId is null:");
            return liveData;
        }

        DetailSearchRequest request = new DetailSearchRequest();
        request.setSiteId(siteId);
        request.setChildren(true);
        if (!TextUtils.isEmpty(language)) {
            request.setInputLanguage(language);
        }
        request.setLanguage(LanguageUtil.getSupportedLanguage());
        request.setLocation(location);
        request.setName(name);
        request.setPoliticalView(ServicePermission.getPoliticalView());
        PoiRequestHelper.assembleBasicToRequest(request);
        PoiRequestHelper.assembleHotelInformationToRequest(request);
        PoiRequestHelper.assembleIndustryInformationToRequest(request);
        Context context = CommonUtil.getContext();
        PoiRequestHelper.detailSearch(context, liveData, request, jumpFillNearbyAddress);
        return liveData;
    }

    /**
     * The request id is built from the init country code, or left as an empty string when that
     * code is empty. The country field always comes from the service-permission data.
     */
    public void getCloudConfig(String scene, DefaultObserver observer) {
        LogM.logDebug(TAG, "Get Cloud Config");
        OperateRequest request = new OperateRequest();
        request.setLanguage(LanguageUtil.getSupportedLanguage());
        request.setType(scene);
        request.setAppVersionCode(String.valueOf(SystemUtil.getVersionCode(CommonUtil.getContext())));
        String requestId = "";
        if (!TextUtils.isEmpty(AppInitConfigUtil.getCountryCode())) {
            requestId = RequestIdUtil.generateRequestId(AppInitConfigUtil.getCountryCode(),
                    "queryApiKeys");
        }
        request.setCountry(ServicePermissionData.getInstance().getServiceCountry());
        request.setRequestId(requestId);
        request.setConversationId(ConversationIDHolder.getConversationId());
        PoiRequestHelper.searchOperate(request, observer);
    }

    /**
     * Same as getCloudConfig, except that a non-empty countryCode overrides the service country.
     * For example, passing "" sends the service country, while passing "FR" sends "FR".
     */
    public void getCloudConfigByCountryCode(String scene, String countryCode, DefaultObserver observer) {
        LogM.logDebug(TAG, "Get Cloud Config");
        OperateRequest request = new OperateRequest();
        request.setLanguage(LanguageUtil.getSupportedLanguage());
        request.setType(scene);
        request.setAppVersionCode(String.valueOf(SystemUtil.getVersionCode(CommonUtil.getContext())));
        String requestId = "";
        if (!TextUtils.isEmpty(AppInitConfigUtil.getCountryCode())) {
            requestId = RequestIdUtil.generateRequestId(AppInitConfigUtil.getCountryCode(),
                    "queryApiKeys");
        }
        // An empty or null countryCode falls back to the service country, so the request always
        // carries a country value.
        request.setCountry(TextUtils.isEmpty(countryCode)
                ? ServicePermissionData.getInstance().getServiceCountry() : countryCode);
        request.setRequestId(requestId);
        request.setConversationId(ConversationIDHolder.getConversationId());
        PoiRequestHelper.searchOperate(request, observer);
    }

    /**
     * Returns null rather than an empty LiveData when the site has no location, so callers must
     * null-check the result. Otherwise the time zone of the location is looked up first, and the
     * callback computes the opening state from it.
     */
    public MutableLiveData<PoiOpenStateInfo> getOpenState(Site site) {
        MutableLiveData<PoiOpenStateInfo> resultInfo = new MutableLiveData<>();
        if (site.getLocation() == null) {
            return null;
        }

        PoiRequestHelper.getTimeZoneID(site.getLocation(), new SelfTimeZoneCallBack(resultInfo, site));
        return resultInfo;
    }

    /**
     * Turns a reverse-geocode reply into one Site. A null reply or a return code other than "0"
     * yields null. Code "0" with an empty site list yields a blank Site, not null. Only the first
     * returned site is used.
     */
    public Site getReverseGeocodeSite(ReverseGeocodeResponse rsp) {
        Site site = new Site();
        LogM.logDebug(TAG, "getReverseGeocodeSite start.");
        if (rsp == null) {
            LogM.logError(TAG, "the input param rsp is null.");
            return null;
        }

        String code = rsp.getReturnCode();
        LogM.logDebug(TAG, "returnCode is: " + code);
        if ("0".equals(code)) {
            LogM.logDebug(TAG, "getReverseGeocodeSite is succeed ");
            // Only the first translated POI type is taken. For example, a reply listing two types
            // gets the first type as its poiType.
            if (rsp.getSites().size() > 0) {
                Site rspSite = rsp.getSites().get(0);
                site.setFormatAddress(rspSite.getFormatAddress());
                if (rspSite.getPoi() != null && !ValidateUtil.isEmptyArray(rspSite.getPoi()
                        .getHwPoiTranslatedTypes())) {
                    site.setPoiType(rspSite.getPoi().getHwPoiTranslatedTypes()[0]);
                }
                site.setSiteId(rspSite.getSiteId());
                // A site without a name is labelled with its formatted address, so the result
                // always has a display string whenever the address exists.
                if (!TextUtils.isEmpty(rspSite.getName())) {
                    site.setName(rspSite.getName());
                } else {
                    site.setName(rspSite.getFormatAddress());
                }
                site.setLocation(rspSite.getLocation());
            }
        } else {
            LogM.logError(TAG, "getReverseGeocodeSite end but result is null.");
            site = null;
        }
        LogM.logDebug(TAG, "getReverseGeocodeSite end.");
        return site;
    }

    /**
     * <Invoke the reverse geocoding services>
     *
     * @param param param
     * @return Observable<ReverseGeocodeResponse>
     */
    public Observable<ReverseGeocodeResponse> getReverseGeocodebyLatLng(NearbySearchRequest param) {
        // Reverse geocoding parameter
        com.huawei.map.mapapi.model.LatLng latLng =
                new LatLng(param.getLocation().getLat(), param.getLocation().getLng());

        String apiKey = RequestAssembleUtil.getApiKey();
        Observable<Response<ReverseGeocodeResponse>> observable;

        String url = MapHttpClient.getSiteUrl() + SiteRestUtil.reverseGeocodeUrl(apiKey);
        RequestBody body;
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("appId", MapClientUtil.getSiteAppId());
            // The coordinate is sent as one "lat,lng" string. For example, latitude 48.85 and
            // longitude 2.35 become "48.85,2.35".
            requestJson.put("latlng", latLng.latitude + "," + latLng.longitude);
            requestJson.put("language", LanguageUtil.getLanguageWithScript());
            // Unlike reverseGeocode(Location), this body carries the search query of the nearby
            // request.
            requestJson.put("query", param.getQuery());
            requestJson.put("packageName", "com.huawei.maps.app");
            // The common request fields are added by RequestAssembleUtil after the specific
            // fields, and its return value replaces the local object.
            requestJson = RequestAssembleUtil.fillRequestBody(requestJson);

            body = RequestBodyProviders.create("application/json; charset=utf-8",
                    String.valueOf(requestJson).getBytes(NetworkConstant.UTF_8));
        } catch (JSONException e) {
            body = null;
            LogM.logError(TAG, "build reverseGeocode request body get exception!");
        }
        // Rest service
        observable =
                MapNetUtils.getInstance().getApi(PoiService.class).getReverseGeocodebyLatLng(url, body);
        // resultObservable unwraps the HTTP Response into the ReverseGeocodeResponse stream.
        return MapNetUtils.getInstance().resultObservable(observable);

    }

    /**
     * Never returns null: a null reply, a return code other than "0" or an empty site list all
     * give an empty list.
     */
    public List<Site> getReverseSiteList(ReverseGeocodeResponse rsp) {
        List<Site> siteList = new ArrayList<>();
        if (rsp == null) {
            LogM.logError(TAG, "the input param rsp is null.");
            return siteList;
        }

        String code = rsp.getReturnCode();
        LogM.logDebug(TAG, "getReverseSiteList returnCode is: " + code);
        if ("0".equals(code) && !ValidateUtil.isEmptyCollection(rsp.getSites())) {
            LogM.logDebug(TAG, "getReverseSiteList is succeed ");

            // Fixes up the reply's own Site objects in place, setting the POI type and using the
            // address when the name is empty. Null entries skip the fix-up but are still copied by
            // the addAll below.
            for (int i = 0; i < rsp.getSites().size(); i++) {
                Site rspSite = rsp.getSites().get(i);
                if (rspSite != null) {
                    if (rspSite.getPoi() != null && !ValidateUtil.isEmptyArray(rspSite.getPoi()
                            .getHwPoiTranslatedTypes())) {
                        rspSite.setPoiType(rspSite.getPoi().getHwPoiTranslatedTypes()[0]);
                    }

                    if (TextUtils.isEmpty(rspSite.getName())) {
                        rspSite.setName(rspSite.getFormatAddress());
                    }
                }
            }
            siteList.addAll(rsp.getSites());
        } else {
            LogM.logError(TAG, "getReverseSiteList end but result is null.");
        }
        LogM.logDebug(TAG, "getReverseSiteList end.");

        return siteList;
    }

    /**
     * Requests hotel offers for tonight: check-in today, check-out tomorrow, 2 adults, no
     * children, 1 room, mobile platform. The flag picks the list search or the detail search, and
     * both report to the same observer.
     */
    public void hotelDetailsInfoSearch(boolean hotelListRequest, Site data,
            DefaultObserver observer) {
        LogM.logDebug(TAG, "hotelDetailsInfoSearch start");
        HotelDetailRequest request = new HotelDetailRequest();
        Long todayData = DatePickerUtil.getTodayMillis();
        Long tomorrowData = DatePickerUtil.getTomorrowMillis();

        request.setCheckIn(DatePickerUtil.formatDate(todayData));
        request.setCheckOut(DatePickerUtil.formatDate(tomorrowData));

        List<HotelSourceId> selectHotelSourceInfo = data.getSourceIds();
        List<CpInfo> cpInfos = new ArrayList<>();
        // Each non-null source id becomes a provider entry with its code and id, and null entries
        // are dropped. For example, three sources with one null give two CpInfo entries.
        for (int i = 0; i < selectHotelSourceInfo.size(); i++) {
            if (selectHotelSourceInfo.get(i) != null) {
                String code = selectHotelSourceInfo.get(i).getCode();
                String id = selectHotelSourceInfo.get(i).getId();
                CpInfo cpInfo = new CpInfo(code, id);
                cpInfos.add(cpInfo);
            }
        }
        request.setCpInfos(cpInfos);
        request.setLanguage(LanguageUtil.getSupportedLanguage());
        request.setUserCountry(ServicePermissionData.getInstance().getDeviceLocaleCountry());
        request.setAdultNum(2);
        request.setChildrenNum(0);
        request.setPlatform(PLATFORM_TYPE);
        request.setNumberOfRooms(1);

        if (hotelListRequest) {
            PoiRequestHelper.searchTrivagoList(request, observer);
        } else {
            PoiRequestHelper.searchHotelDetails(request, observer);
        }
    }

    /**
     * Posts country code, POI id and type id, and the helper sets true or false on the returned
     * LiveData. If a put throws, the partly filled object is still sent.
     */
    public MutableLiveData<Boolean> isCheckPoiSuccess(String siteId, String hwPoiTypeId, String countryCode) {
        JSONObject requestJson = null;
        try {
            requestJson = new JSONObject();
            requestJson.put("countryCode", countryCode);
            requestJson.put("poiId", siteId);
            requestJson.put("hwPoiTypeId", hwPoiTypeId);

        } catch (JSONException e) {
            LogM.logError(TAG, "build checkPoiId request body get exception!");
        }
        // Rest service
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        PoiRequestHelper.checkPoi(liveData, requestJson);
        return liveData;
    }

    /**
     * Sends the reverse-geocode and nearby requests together and waits for both replies through
     * zip. The merged response goes to the returned LiveData with postValue, which is allowed from
     * any thread.
     */
    public MutableLiveData<SearchNearbyResponse> nearbySearch(NearbySearchRequest request) {
        MutableLiveData<SearchNearbyResponse> liveData = new MutableLiveData<>();

        Observable<ReverseGeocodeResponse> geocodeObservable = getReverseGeocodebyLatLng(request);
        Context context = CommonUtil.getContext();

        Observable<SearchNearbyResponse> nearby = PoiRequestHelper.searchNearby(context, request);
        if (geocodeObservable != null && nearby != null) {
            // zip pairs exactly one reply from each source, so the combiner runs once both replies
            // have arrived.
            Observable.zip(geocodeObservable, nearby, (geocodeResult, result) -> {
                SearchNearbyResponse response = new SearchNearbyResponse();
                // The search results are merged
                List<Site> sites = new ArrayList<>();
                // The instanceof checks also reject null results before they are used.
                if (geocodeResult instanceof ReverseGeocodeResponse) {
                    ReverseGeocodeResponse rsp = geocodeResult;
                    Site site = getReverseGeocodeSite(rsp);
                    if (site != null) {
                        // The geocoded entry takes the requested coordinate and a fixed label
                        // instead of the geocoder's values. It is put first in the list, but only
                        // when the request has no query.
                        site.setLocation(request.getLocation());
                        site.setName("[Marked Location]");
                        if (TextUtils.isEmpty(request.getQuery())) {
                            sites.add(site);
                        }
                    }
                }

                if (result instanceof SearchNearbyResponse) {
                    SearchNearbyResponse searchNearbyResponse = result;
                    if (searchNearbyResponse.getSites() != null) {
                        sites.addAll(searchNearbyResponse.getSites());
                    }
                }
                if (geocodeResult.getCode() != 200) {
                    response.setReturnDesc(MSG_REVERSE_FAIL);
                }

                // Code 201 is set only when both halves fail, and then the nearby return code is
                // passed on. If only the geocode fails, the result is 200 with REVERSE_FAIL. If
                // only the nearby search fails, the result is 200 with just the geocoded entry.
                if (geocodeResult.getCode() != 200
                        && result.getCode() != 200) {
                    response.setCode(201);
                    response.setReturnCode(result.getReturnCode());
                } else {
                    response.setCode(200);
                }

                response.setSites(sites);
                return response;
            }).subscribeOn(Schedulers.io()) // request threads
                    .observeOn(AndroidSchedulers.mainThread()) // callback thread
                    .subscribe(new MapDefaultObserver() {
                        @Override
                        public void onFail(int code, @NonNull ResponseData data, String msg) {
                            // On failure the LiveData gets an empty SearchNearbyResponse holding
                            // only the return code, so observers still receive a value.
                            ResponseData responseData = new SearchNearbyResponse();
                            responseData.setReturnCode(data.getReturnCode());
                            liveData.postValue((SearchNearbyResponse) responseData);
                        }

                        @Override
                        public void onSuccess(SearchNearbyResponse response) {
                            liveData.postValue(response);
                        }
                    });
        }
        return liveData;
    }

    /**
     * <Invoke the reverse geocoding services>
     *
     * @param location location
     * @return reverseGeocodeResponse the <code>MutableLiveData</code> object
     *     which is the reverse geocoding response
     */
    public MutableLiveData<Site> reverseGeocode(Location location) {
        double lat = location.getLatitude();
        double lng = location.getLongitude();

        // Reverse geocoding parameter
        com.huawei.map.mapapi.model.LatLng latLng = new LatLng(lat, lng);

        JSONObject param = null;
        try {
            param = new JSONObject();
            param.put("appId", MapClientUtil.getSiteAppId());
            param.put("latlng", latLng.latitude + "," + latLng.longitude);
            param.put("language", LanguageUtil.getLanguageWithScript());
            param.put("packageName", "com.huawei.maps.app");
            param = RequestAssembleUtil.fillRequestBody(param);
        } catch (JSONException e) {
            LogM.logError(TAG, "build reverseGeocode request body get exception!");
        }
        MutableLiveData<Site> liveData = new MutableLiveData<>();
        PoiRequestHelper.reverseGeocode(liveData, param, location instanceof MyLocation,
                new Coordinate(lat, lng));
        return liveData;
    }

    /**
     * <Invoke the reverse geocoding services>
     *
     * @param param param
     * @param observer observer
     */
    public void reverseGeocode(NearbySearchRequest param, DefaultObserver observer) {
        // Each call subscribes to a new request: the network runs on the io scheduler, and the
        // observer is called on the main thread.
        this.getReverseGeocodebyLatLng(param).subscribeOn(Schedulers.io()) // request threads
                .observeOn(AndroidSchedulers.mainThread()) // callback thread
                .subscribe(observer);
    }

    /**
     * The fullest detail search: the basic, hotel, industry, restaurant, travel, gas-station and
     * discount sections are all added before sending. An empty siteId returns early and the
     * observer is never called.
     */
    public void detailSearch(Site item, DefaultObserver observer) {
        LogM.logDebug(TAG, "SiteRepository detailSearch :");
        if (TextUtils.isEmpty(item.getSiteId())) {
            LogM.logError(TAG, "SiteRepository detailSearch2 siteId is null:");
            return;
        }

        DetailSearchRequest request = new DetailSearchRequest();
        request.setSiteId(item.getSiteId());
        offlineAddName(item, request);
        request.setChildren(true);
        if (!TextUtils.isEmpty(item.getMatchedLanguage())) {
            request.setInputLanguage(item.getMatchedLanguage());
        }
        request.setLanguage(LanguageUtil.getSupportedLanguage());
        request.setLocation(item.getLocation());
        request.setPoliticalView(ServicePermission.getPoliticalView());
        PoiRequestHelper.assembleBasicToRequest(request);
        PoiRequestHelper.assembleHotelInformationToRequest(request);
        PoiRequestHelper.assembleIndustryInformationToRequest(request);
        PoiRequestHelper.assembleRestaurantRequest(request);
        PoiRequestHelper.assembleTravelToRequest(request);
        PoiRequestHelper.assembleGasStationToRequest(request);
        PoiRequestHelper.assembleDiscountsToRequest(request);
        PoiRequestHelper.detailSearch(request, observer);
    }

    /**
     * An observer with empty callbacks. The only instance is the anonymous subclass in
     * nearbySearch, which overrides both callbacks.
     */
    public static class MapDefaultObserver extends DefaultObserver<SearchNearbyResponse> {
        private MapDefaultObserver() {}

        @Override
        public void onFail(int code, @NonNull ResponseData data, String msg) {}

        @Override
        public void onSuccess(SearchNearbyResponse response) {}
    }

    /**
     * Holds the result LiveData only weakly, so a pending time-zone lookup does not keep it alive.
     * If the caller has dropped the LiveData, the result is discarded. An error only logs and
     * leaves the LiveData unset.
     */
    public static class SelfTimeZoneCallBack implements PoiRequestHelper.TimeZoneCallback {
        private WeakReference<MutableLiveData<PoiOpenStateInfo>> weakReference;

        private Site site;

        public SelfTimeZoneCallBack(MutableLiveData<PoiOpenStateInfo> mutableLiveData, Site item) {
            weakReference = new WeakReference<>(mutableLiveData);
            site = item;
        }

        @Override
        public void onError(Exception e) {
            LogM.logError(TAG, "get POI OpeningInfo error ");
        }

        @Override
        public void onFinish(String timezoneId) {
            MutableLiveData<PoiOpenStateInfo> dataListMutableLiveData = weakReference.get();
            if (dataListMutableLiveData != null) {
                // LiveData.setValue must run on the main thread, so this relies on onFinish being
                // delivered there.
                dataListMutableLiveData.setValue(
                        TimeZoneUtil.getOpeningInfo(site, timezoneId));
            }
        }
    }
}
