/*
 * Builds site search requests and forwards them to SiteRequestUtil or TravelManager, covering
 * bounding-box search, hotel price lookup, text guides, autocomplete and text search. Each request
 * is filled with locale or service-country settings before it is sent. Autocomplete and text
 * search both go through TravelManager and turn its PoiDetail list into Site objects with
 * convertPoiDetails. Autocomplete wraps the travel callback in an RxJava Observable, while text
 * search calls the caller's DefaultObserver directly. Callers reach one shared instance through
 * getInstance.
 */
package com.huawei.petal.ride.search.repository;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.model.AddressDetail;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.CoordinateBounds;
import com.huawei.maps.businessbase.model.Poi;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.report.PerSessionReportUtil;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.businessbase.servicepermission.ServicePermissionData;
import com.huawei.maps.businessbase.siteservice.bean.BoundingSearchRequest;
import com.huawei.maps.businessbase.siteservice.bean.CpInfo;
import com.huawei.maps.businessbase.siteservice.bean.PoiHotelPriceRequest;
import com.huawei.maps.businessbase.siteservice.bean.PoiHotelPriceResponse;
import com.huawei.maps.businessbase.siteservice.bean.QueryAutoCompleteResponse;
import com.huawei.maps.businessbase.siteservice.bean.TextGuideResponse;
import com.huawei.maps.businessbase.siteservice.bean.TextGuideSearchRequest;
import com.huawei.maps.businessbase.siteservice.bean.TextSearchResponse;
import com.huawei.maps.businessbase.siteservice.util.SiteRequestUtil;
import com.huawei.maps.businessbase.utils.AGCSwitchUtil;
import com.huawei.maps.businessbase.utils.CoordinatesUtils;
import com.huawei.maps.businessbase.utils.DatePickerUtil;
import com.huawei.maps.businessbase.utils.LanguageUtil;
import com.huawei.maps.travel.init.repository.TravelManager;
import com.huawei.maps.travel.init.request.QueryAutoCompleteRequest;
import com.huawei.maps.travel.init.request.SearchByTextRequest;
import com.huawei.maps.travel.init.response.bean.LocationDto;
import com.huawei.maps.travel.init.response.bean.TravelQueryAutoCompleteResponse;
import com.huawei.maps.travelbusiness.network.ResponseData;
import com.huawei.maps.utils.CommonParamsUtil;
import com.huawei.petal.ride.search.model.RecommendSearchType;
import com.huawei.petal.ride.search.model.RecommendSearchTypeFactory;
import com.huawei.petal.ride.search.util.ReverseGeoUtil;
import com.huawei.petal.ride.search.util.SearchResultUtil;
import com.huawei.petal.ride.travel.report.TravelBIReportUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class SiteRepository {

    /**
     * Holds the shared instance; it stays null until the first getInstance call creates it.
     */
    public static SiteRepository instance;

    /**
     * Synchronized so that two threads making the first call at the same time still end up with a
     * single instance.
     */
    public static synchronized SiteRepository getInstance() {
        if (instance == null) {
            instance = new SiteRepository();
        }
        return instance;
    }


    /**
     * Searches sites matching the query inside the given bounds.
     */
    public void searchInBounds(Coordinate coordinate, CoordinateBounds bounds, String query, int pageIndex, DefaultObserver observer) {
        LogM.logWarning("SiteRepository", "SiteRepository search :");
        // Page size is fixed at SearchResultUtil.maxDisplayCount, so only pageIndex changes
        // between pages. Language and political view come from the current locale and permission
        // data at call time, and SiteRequestUtil.boundingSearch sends the result to the observer.
        BoundingSearchRequest request = new BoundingSearchRequest();
        request.setQuery(query);
        request.setPageIndex(pageIndex);
        request.setBounds(bounds);
        request.setPageSize(SearchResultUtil.maxDisplayCount);
        request.setLocation(coordinate);
        request.setChildren(true);
        request.setLanguage(LanguageUtil.getLocaleLanguageTag());
        request.setPoliticalView(ServicePermission.getPoliticalView());
        SiteRequestUtil.boundingSearch(request, observer);
    }



    public void searchHotelPrices(List<CpInfo> cpInfos, DefaultObserver<PoiHotelPriceResponse> observer) {
        LogM.logWarning("SiteRepository", "poiListPriceSearch start");
        // Fixed search defaults are 2 adults, 0 children, 1 room and platform "mobile". The stay
        // always runs from the current time to exactly one day later, whatever the local calendar
        // day boundaries are.
        PoiHotelPriceRequest request = new PoiHotelPriceRequest();
        Date date = new Date();
        long time = date.getTime();
        request.setCheckIn(DatePickerUtil.formatDate(time));
        // 24 * 60 * 60 * 1000 = 86,400,000 ms is computed in int, which fits, and is then widened
        // when added to the long timestamp. For example, time T gives a check-out of T +
        // 86,400,000.
        request.setCheckOut(DatePickerUtil.formatDate(time + 24 * 60 * 60 * 1000));
        request.setCpInfos(cpInfos);
        request.setLanguage(LanguageUtil.getLocaleLanguageTag());
        request.setUserCountry(ServicePermissionData.getInstance().getDeviceLocaleCountry());
        request.setAdultNum(2);
        request.setChildrenNum(0);
        request.setPlatform("mobile");
        request.setNumberOfRooms(1);
        SiteRequestUtil.getPoiHotelPrice(request, observer);
    }

    /**
     * get text guide.
     *
     * @param scene text guide scene
     * @return text guide response observable
     */
    public Observable<TextGuideResponse> getTextGuide(String scene) {
        TextGuideSearchRequest request = new TextGuideSearchRequest();
        // Unlike the other requests, this one uses the service country and SystemUtil's language
        // code rather than the locale language tag.
        request.setServiceCountry(ServicePermissionData.getInstance().getServiceCountry());
        request.setLanguage(SystemUtil.getLanguageCode());
        request.setScene(scene);

        return SiteRequestUtil.textGuideSearch(request);
    }


    /**
     * search completion
     *
     * @param searchText text to complete
     * @return completion response observable
     */
    public Observable<QueryAutoCompleteResponse> queryAutoComplete(String searchText) {
        LogM.logDebug("SiteRepository", "queryAutoComplete");

        QueryAutoCompleteRequest request = new QueryAutoCompleteRequest();
        request.setQuery(searchText);
        request.setLanguage(LanguageUtil.getLocaleLanguageTag());
        LocationDto locationDto = new LocationDto();

        // The search anchor is the user's location only when the zoom-country switch is on and
        // ReverseGeoUtil asks for the query position. In every other case it is the map's centre
        // coordinate.
        if (AGCSwitchUtil.isSearchByZoomCountryEnabled()) {
            if (ReverseGeoUtil.isUseQueryLatLng()) {
                com.huawei.map.mapapi.model.LatLng myLocation = MapHelper.getInstance().getUserLocation();
                locationDto.setLng(myLocation.longitude);
                locationDto.setLat(myLocation.latitude);
            } else {
                Coordinate coordinate = MapHelper.getInstance().getCenterCoordinate();
                locationDto.setLng(coordinate.getLng());
                locationDto.setLat(coordinate.getLat());
            }
        } else {
            Coordinate coordinate = MapHelper.getInstance().getCenterCoordinate();
            locationDto.setLng(coordinate.getLng());
            locationDto.setLat(coordinate.getLat());
        }
        request.setLocation(locationDto);
        // Observable.create delays the TravelManager call until something subscribes, so each
        // subscription sends a new request. subscribeOn(Schedulers.io()) starts that request on an
        // IO thread.
        Observable<QueryAutoCompleteResponse> observableCallback = Observable.create(
            new ObservableOnSubscribe<QueryAutoCompleteResponse>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<QueryAutoCompleteResponse> emitter) throws Exception {
                    TravelManager.getInstance().queryAutoComplete(request, new com.huawei.maps.travelbusiness.network.DefaultObserver<TravelQueryAutoCompleteResponse>() {
                        @Override
                        public void onFailure(int errorCode, @NonNull ResponseData errorResponse, String errorMessage) {
                            // The error text joins the server message and the code; for example,
                            // message "busy" with code 503 gives "busy errorCode:503". After
                            // onError the emitter has already terminated, so RxJava ignores the
                            // onComplete that follows.
                            emitter.onError(new Throwable(errorResponse.getMessage() + " errorCode:" + errorCode));
                            emitter.onComplete();
                        }

                        @Override
                        public void onSuccess(TravelQueryAutoCompleteResponse result) {
                            // Only code, return code, description and the converted sites are
                            // copied. Other fields of the travel response are dropped.
                            if (result != null) {
                                QueryAutoCompleteResponse response = new QueryAutoCompleteResponse();
                                response.setCode(result.getCode());
                                response.setReturnCode(result.getReturnCode());
                                response.setReturnDesc(result.getReturnDesc());

                                List<TravelQueryAutoCompleteResponse.PoiDetail> poiList = result.getData();
                                List<Site> siteList = convertPoiDetails(poiList);
                                response.setSites(siteList);
                                emitter.onNext(response);
                            } else {
                                // A null result still emits one empty response before completion,
                                // so subscribers get exactly one onNext in both branches.
                                emitter.onNext(new QueryAutoCompleteResponse());
                            }
                            emitter.onComplete();
                        }
                    });
                }
            }).subscribeOn(Schedulers.io());
        // Runs when this method is called, not when the Observable is subscribed, so the tile is
        // reported even if nobody subscribes. The anchor location is converted at zoom 14 and sent
        // as "x,y,14".
        CoordinatesUtils.TileCoordinates coordinates = CoordinatesUtils.latLngToTile(new LatLng(locationDto.getLat(), locationDto.getLng()), (short) 14);
        PerSessionReportUtil.reportTileId(coordinates.getTileX() + "," + coordinates.getTileY() + "," + (int) coordinates.getZoom());
        // The BI event is skipped for null or empty text. The shared search parameters go into the
        // ordered map first, and search_text is appended last.
        if (!TextUtils.isEmpty(searchText)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            TravelBIReportUtil.putSearchParams(params);
            params.put("search_text", searchText);
            TravelBIReportUtil.reportEventWithParams("hilive_sug_search", params);
        }

        return observableCallback;
    }

    /**
     * Provides the recommended search types.
     */
    public MutableLiveData<List<RecommendSearchType>> recommendSearchTypes() {
        // Each call returns a new LiveData whose value is already set. setValue must be called on
        // the main thread, so this method has the same requirement.
        MutableLiveData<List<RecommendSearchType>> liveData = new MutableLiveData<>();
        RecommendSearchTypeFactory factory = new RecommendSearchTypeFactory();
        List<RecommendSearchType> data = factory.getRecommendSearchTypes();
        liveData.setValue(data);
        return liveData;
    }

    public final List<Site> convertPoiDetails(List<TravelQueryAutoCompleteResponse.PoiDetail> poiList) {
        // A null list gives an empty, non-null list. Otherwise there is one Site per detail, in
        // the same order.
        List<Site> list = new ArrayList<>();
        if (poiList == null) {
            return list;
        }

        for (TravelQueryAutoCompleteResponse.PoiDetail poiDetail: poiList) {
            Site site = new Site();
            site.setName(poiDetail.getName());
            site.setDistance(poiDetail.getDistance());
            site.setFormatAddress(poiDetail.getFormatAddress());
            site.setSiteId(poiDetail.getSiteId());

            // The POI type is copied only when the detail carries a Poi. Without one, the Site's
            // poiType is left unset.
            if (poiDetail.getPoi() != null) {
                site.setPoiType(poiDetail.getPoi().getPoiType());
            }
            // An AddressDetail is attached even when the source has no address, so consumers get
            // an empty detail rather than null.
            AddressDetail detail = new AddressDetail();
            TravelQueryAutoCompleteResponse.Address address = poiDetail.getAddress();
            if (address != null) {
                detail.setSubAdminArea(address.getSubAdminArea());
                detail.setAdminArea(address.getAdminArea());
            }
            site.setAddress(detail);

            // Each single value from the source becomes a one-element array. The POI type string
            // is used for both the types and the translated types.
            Poi poi = new Poi();
            TravelQueryAutoCompleteResponse.Detail oldPoi = poiDetail.getPoi();
            if (oldPoi != null) {
                poi.setHwPoiTypeIds(new String[] {oldPoi.getHwPoiTypeIds()});
                poi.setHwPoiTypes(new String[] {oldPoi.getPoiType()});
                poi.setHwPoiTranslatedTypes(new String[] {oldPoi.getPoiType()});
            }
            site.setPoi(poi);

            // Latitude and longitude are copied into a new Coordinate so that Site holds the
            // businessbase type instead of LocationDto.
            Coordinate coordinate = new Coordinate();
            LocationDto oldLocation = poiDetail.getLocation();
            coordinate.setLng(oldLocation.getLng());
            coordinate.setLat(oldLocation.getLat());
            site.setLocation(coordinate);

            site.setSourceType(poiDetail.getSourceType());
            list.add(site);
        }
        return list;
    }

    public void searchByText(Coordinate coordinate, String query,int pageIndex,String cityName,
                             DefaultObserver observer) {
        // A null or empty query returns before any request, and the observer gets no callback,
        // neither success nor completion.
        if (TextUtils.isEmpty(query)) {
            LogM.logDebug("SiteRepository", "SiteRepository search input is null:");
            return;
        }
        LogM.logWarning("SiteRepository", "SiteRepository search :");
        SearchByTextRequest request = new SearchByTextRequest();
        request.setQuery(query);
        request.setCityName(CommonParamsUtil.getChannelId());
        request.setLanguage(LanguageUtil.getLocaleLanguageTag());
        request.setPageIndex(pageIndex);
        // Page size matches the bounding search, so the same display cap limits both kinds of
        // search.
        request.setPageSize(SearchResultUtil.maxDisplayCount);
        // set location when search poi around the your provided location
        LocationDto locationDto = new LocationDto();
        locationDto.setLng(coordinate.getLng());
        locationDto.setLat(coordinate.getLat());
        request.setLocation(locationDto);

        // get search result with observer callback
        TravelManager.getInstance().searchByText(request,
                new com.huawei.maps.travelbusiness.network.DefaultObserver<TravelQueryAutoCompleteResponse>() {

                    @Override
                    public void onFailure(int errorCode, @NonNull ResponseData errorResponse, String errorMessage) {
                        // convert the errorResponse to businessbase's ResponseData, then call callback
                        String errorJson = GsonUtil.toJson(errorResponse);
                        com.huawei.maps.businessbase.network.ResponseData baseResponseData =
                                (com.huawei.maps.businessbase.network.ResponseData) GsonUtil.fromJson(errorJson,
                                com.huawei.maps.businessbase.network.ResponseData.class);
                        // onFail is always followed by onComplete, so observers see the same
                        // end-of-request signal as on success.
                        observer.onFail(errorCode, baseResponseData, errorMessage);
                        observer.onComplete();
                    }

                    @Override
                    public void onSuccess(TravelQueryAutoCompleteResponse result) {
                        // construct business class TextSearchResponse
                        TextSearchResponse response = new TextSearchResponse();

                        // A null result still counts as success, with an empty TextSearchResponse,
                        // followed by completion.
                        if (result == null) {
                            observer.onSuccess(response);
                            observer.onComplete();
                            return;
                        }

                        response.setCode(result.getCode());
                        response.setReturnCode(result.getReturnCode());
                        response.setReturnDesc(result.getReturnDesc());

                        List<TravelQueryAutoCompleteResponse.PoiDetail> poiList = result.getData();
                        List<Site> siteList = convertPoiDetails(poiList);
                        response.setSites(siteList);
                        // The total count is the size of this converted page, not a server-side
                        // total; for example, 10 returned details give totalCount 10 even if more
                        // pages exist.
                        response.setTotalCount(siteList.size());

                        observer.onSuccess(response);
                        observer.onComplete();
                    }
                });
        // Called right after the request is handed to TravelManager, without waiting for its
        // outcome, so the tile is reported for both failed and successful searches.
        SiteRequestUtil.reportTileCoordinates(coordinate);
    }

}
