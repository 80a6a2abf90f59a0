/*
 * REST interface for the place endpoints, declared with the restclient annotations. Every method
 * POSTs a prepared RequestBody to a full URL that the caller passes in through @Url. Each returns
 * an Observable of the raw Response, which callers unwrap.
 */
package com.huawei.petal.ride.search.poi;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.Header;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;
import com.huawei.maps.businessbase.comments.PoiCommentResponse;
import com.huawei.maps.businessbase.retrievalservice.bean.OperateResponse;
import com.huawei.maps.businessbase.siteservice.bean.DetailSearchResponse;
import com.huawei.maps.businessbase.siteservice.bean.HotelDetailResponse;
import com.huawei.maps.businessbase.siteservice.bean.TrivagoListResponse;
import com.huawei.maps.businessbase.timezone.bean.TimeZoneResponse;

import io.reactivex.rxjava3.core.Observable;

public interface PoiService {
    @POST
    Observable<Response<HotelDetailResponse>> getHotelPriceInfo(
            @Url String url, @Body RequestBody body);

    @POST
    Observable<Response<DetailSearchResponse>> siteSearch(
            @Url String url,
            @Body RequestBody body);

    @POST
    Observable<Response<OperateResponse>> searchOperate(
            @Url String url,
            @Body RequestBody body);

    @POST
    Observable<Response<SearchNearbyResponse>> serachNearby(
            @Url String url,
            @Body RequestBody body);

    /**
     * The only endpoint that also sends headers: the app client version and an Authorization value
     * supplied by the caller.
     */
    @POST
    Observable<Response<PoiCommentResponse>> poiComment(
            @Url String url,
            @Header("appClientVersion") String appClientVersion,
            @Header("Authorization") String access_token,
            @Body RequestBody body);

    @POST
    Observable<Response<TrivagoListResponse>> getTrivagoListInfo(
            @Url String url,
            @Body RequestBody body);

    @POST
    Observable<Response<ReverseGeocodeResponse>> getReverseGeocodebyLatLng(
            @Url String url, @Body RequestBody body);

    @POST
    Observable<Response<TimeZoneResponse>> getTimeZoneId(
            @Url String url, @Body RequestBody body);

    @POST
    Observable<Response<ShortUrlResponse>> generateShortURL(@Url String url,
            @Body RequestBody url_body);
}
