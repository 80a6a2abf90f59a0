/*
 * Declares the REST call used by SatelliteProviderUtil: a POST to a full URL given at call time,
 * whose body carries the country-code JSON and whose reply maps to SatelliteProviderResponse.
 */
package com.huawei.maps.businessbase.manager.tile.satellite;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;

import io.reactivex.rxjava3.core.Observable;

public interface SatelliteService {
    @POST
    Observable<Response<SatelliteProviderResponse>> getSatelliteProvider(@Url String url, @Body RequestBody body);
}
