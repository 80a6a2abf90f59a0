package com.huawei.maps.businessbase.siteservice;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;
import com.huawei.maps.businessbase.siteservice.bean.AlongSearchResEntity;
import com.huawei.maps.businessbase.siteservice.bean.BoundingSearchResponse;
import com.huawei.maps.businessbase.siteservice.bean.DetailSearchResponse;
import com.huawei.maps.businessbase.siteservice.bean.PoiHotelPriceResponse;
import com.huawei.maps.businessbase.siteservice.bean.TextGuideResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * Site service.
 */
public interface SiteService {

    /**
     * Along site search.
     *
     * @param url           request url
     * @param requestObject request object
     * @return the search response.
     */
    @POST
    Observable<Response<AlongSearchResEntity>> alongSearch(@Url String url, @Body RequestBody requestObject);

    /**
     * Bounding site search.
     *
     * @param url           request url
     * @param requestObject request object
     * @return the search response.
     */
    @POST
    Observable<Response<BoundingSearchResponse>> boundingSearch(@Url String url, @Body RequestBody requestObject);

    /**
     * Site search.
     *
     * @param url           request url
     * @param requestObject request object
     * @return the search response.
     */
    @POST
    Observable<Response<DetailSearchResponse>> siteSearch(@Url String url, @Body RequestBody requestObject);

    /**
     * Text guide search.
     *
     * @param url           request url
     * @param requestObject request object
     * @return the search response.
     */
    @POST
    Observable<Response<TextGuideResponse>> textGuideSearch(@Url String url, @Body RequestBody requestObject);

    /**
     * Hotel price search.
     *
     * @param url           request url
     * @param requestObject request object
     * @return the search response.
     */
    @POST
    Observable<Response<PoiHotelPriceResponse>> poiHotelPriceSearch(@Url String url, @Body RequestBody requestObject);
}
