/*
 * Declares four POST calls for the HMS REST client that share one signature and differ only in
 * name. Each takes a request body and returns an RxJava Observable wrapping the HTTP Response
 * parsed as OfflineCountryMapResultBean.
 */
package com.huawei.maps.businessbase.offline.service;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;
import com.huawei.maps.businessbase.offline.bean.OfflineCountryMapResultBean;

import io.reactivex.rxjava3.core.Observable;

public interface MapOfflineService {
    @POST
    Observable<Response<OfflineCountryMapResultBean>> fetchCountryMaps
            (@Url String url, @Body RequestBody offlineMapBody);

    @POST
    Observable<Response<OfflineCountryMapResultBean>> fetchCountryMapUpdates
            (@Url String url, @Body RequestBody offlineMapBody);

    @POST
    Observable<Response<OfflineCountryMapResultBean>> fetchCountryMapDetails
            (@Url String url, @Body RequestBody offlineMapBody);

    @POST
    Observable<Response<OfflineCountryMapResultBean>> fetchCountryMapPackages
            (@Url String url, @Body RequestBody offlineMapBody);

}
